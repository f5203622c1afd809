/*
 * Static entry points that package a report into an Intent and start ReportService with it; the
 * service does the recording and sending. A report carries a key, an optional page id (0 when
 * omitted), an optional string value, and the logged-in uin when it is not 0. requestFlush asks
 * the service to send what it has stored.
 */
package com.lorlerex.report;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lorlerex.app.BaseEngine;
import com.lorlerex.locate.user.LoginManager;

// Static report logger functions
public class ReportLogger {

	/**
	 * Read once when the class is first loaded, so BaseEngine must already have its context by
	 * then.
	 */
	static Context context = BaseEngine.getInstance().getContext();
	
	public static void report(int reportKey) {
		sendReport(0, reportKey, null);
	}

	public static void report(int pageId, int reportKey) {
		sendReport(pageId, reportKey, null);
	}

	public static void report(int reportKey, String value) {
		sendReport(0, reportKey, value);
	}

	public static void report(int pageId, int reportKey, String value) {
		sendReport(pageId, reportKey, value);
	}

    public static void report(int pageId, int reportKey, int value) {
        sendReport(pageId, reportKey, String.valueOf(value));
    }
    
	// Report a throwable's stack trace
	public static void reportException(Throwable exception) {
		// Stack traces go under the fixed key 19990.
		sendReport(0, 19990, Log.getStackTraceString(exception));
	}

	public static void reportValue(String value, double valueToReport) {
		
	}
	
	private static void sendReport(int pageId,int reportKey, String value) {
		Intent intent = new Intent();
		intent.setClass(context, ReportService.class);
		// The service treats type 2 as a single report and type 1 as a flush.
		intent.putExtra("report_type", 2);
		intent.putExtra("report_page_id", pageId);
		intent.putExtra("report_key", reportKey);
		if (null != value) {
			intent.putExtra("report_value", value);
		}
		int uin = LoginManager.getInstance().getUin();
		if (uin != 0) {
			intent.putExtra("report_uin", uin);
		}
		context.startService(intent);
	}

	public static void requestFlush() {
		Intent intent = new Intent();
		intent.setClass(context, ReportService.class);
		intent.putExtra("report_type", 1);
		context.startService(intent);
	}
}
