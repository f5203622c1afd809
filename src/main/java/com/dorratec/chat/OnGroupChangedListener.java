/*
 * Single callback that receives an updated ReadingStateRecord group.
 */
package com.dorratec.chat;

import com.dorratec.db.generated.ReadingStateRecord;

public interface OnGroupChangedListener {
	public void onGroupChanged(ReadingStateRecord group);

}
