/*
 * The pair of callbacks RecordClickListener chooses between when a record's first list item is
 * clicked.
 */
package com.dorratec.utils;

import com.dorratec.db.generated.FeedEntry;

public interface RecordActionCallback {
	void onPrimaryAction(FeedEntry feedEntry);
	
	void onSecondaryAction(FeedEntry feedEntry);
}
