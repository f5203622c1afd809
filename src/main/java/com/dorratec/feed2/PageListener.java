/*
 * Callbacks for a paged record list: loaded records, load-state changes and reset.
 */
package com.dorratec.feed2;

import com.dorratec.db.generated.AccountRecord;

import java.util.List;

public interface PageListener {

	void onLoaded(List<AccountRecord> records);

	void onStateChanged(boolean isLoadMore);

	void onReset();
}
