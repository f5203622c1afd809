/*
 * Receives a list of records and whether loading it succeeded.
 */
package com.dorratec.chat2;

import com.dorratec.db.generated.ConversationRecord;

import java.util.List;

public interface MessagesCallback {
    void onResult(List<ConversationRecord> messages, final boolean success);
}
