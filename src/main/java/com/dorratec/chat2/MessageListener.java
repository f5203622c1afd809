/*
 * Callbacks a listener implements to hear of removed, changed and status-changed
 * ConversationRecords, TaskState progress, and loaded or appended pages of records.
 */
package com.dorratec.chat2;

import com.dorratec.db.generated.ConversationRecord;

import java.util.List;

public interface MessageListener {
    void onMessageRemoved(ConversationRecord message);

    void onMessageStatusChanged(ConversationRecord message, int preStatus);

    void onTaskChanged(TaskState task);

    void onMessagesLoaded(List<ConversationRecord> msgs);

    void onMessagesPageLoaded(List<ConversationRecord> msgs, int pageNumber, boolean isRefresh);

    void onMessageChanged(ConversationRecord message);

    void onMessagesPageAppended(List<ConversationRecord> msgs, int pageNumber, boolean isRefresh);
}
