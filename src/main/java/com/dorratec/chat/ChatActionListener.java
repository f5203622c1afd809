/*
 * Callbacks a chat screen raises. Text events carry a string, group events carry a
 * ReadingStateRecord, and the scroll events carry nothing.
 */
package com.dorratec.chat;

import com.dorratec.db.generated.ReadingStateRecord;

/****
 * Group operation monitor
 * 
 *
 */
public interface ChatActionListener {
    void onTextScrollTop();

    void onTextAction(String gorup);

    void onTextSend(String gorup);

    void onGroupSend(ReadingStateRecord gorup, String text);

    void onGroupEdit(ReadingStateRecord g, String text);

    void onScrollBottom();

    void onGroupDelete(ReadingStateRecord gorup);

}
