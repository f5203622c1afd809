/*
 * Receives the record chosen for sending along with an integer code.
 */
package com.dorratec.feed2;

import com.dorratec.db.generated.BookRecord;

public interface GiftSendListener {
    void onSend(BookRecord bookRecord, int i);
}
