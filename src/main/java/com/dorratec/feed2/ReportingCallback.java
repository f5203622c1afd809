/*
 * Profile callback bound to a report code. A plain result always retries the host's request for
 * the alias. When a record came back, it also logs the record's unique key and the report code. A
 * result with extra logs the cover URL when there is a record, and always shows a notification
 * using the tip, or a default string when the tip is empty.
 */
package com.dorratec.feed2;

import android.text.TextUtils;

import com.dorratec.R;
import com.dorratec.db.generated.BookRecord;
import com.dorratec.main.AppContext;
import com.dorratec.notification.NotificationHelper;
import com.dorratec.settings.ProfileCallback;
import com.lorlerex.report.ReportLogger;
import com.lorlerex.app.ResourceUtils;

class ReportingCallback implements ProfileCallback {

	final int reportCode;
	final PromoManager owner;

	ReportingCallback(PromoManager owner, int reportCode) {
		this.owner = owner;
		this.reportCode = reportCode;
	}

	@Override
	public void onResult(BookRecord record, String alias) {
		this.owner.retryRequest(alias);
		if (record != null) {
			ReportLogger.report(60, 10707, record.getUniqueKey());
			ReportLogger.report(10709, String.valueOf(reportCode));
		}
	}

	@Override
	public void onResultWithExtra(BookRecord record, String url, String tip) {
		if (record != null) {
			ReportLogger.report(60, 10708, record.getCoverUrl());
		}
		NotificationHelper.getInstance().notifyMessage(AppContext.getInstance().getContext(),
				ResourceUtils.getString(R.string.b1), TextUtils.isEmpty(tip) ? ResourceUtils.getString(R.string.cs) : tip,
				13, 1, false);
	}
}
