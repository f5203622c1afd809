/*
 * Results of a detail request: plain success, or an item with an extra string that may be null.
 */
package com.dorratec.settings;

import com.dorratec.db.generated.BookRecord;

public interface ProfileCallback {
	
	public void onResult(BookRecord result,String key);
	public void onResultWithExtra(BookRecord result,String key,String price);

}
