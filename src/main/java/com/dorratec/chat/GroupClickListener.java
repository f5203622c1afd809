package com.dorratec.chat;

import com.dorratec.db.generated.ReadingStateRecord;

/****
 * Group click listener
 * 
 *
 */
public interface GroupClickListener {
    /**
     * Clicked a group
     */
    void onGroupClick(ReadingStateRecord groups);
}
