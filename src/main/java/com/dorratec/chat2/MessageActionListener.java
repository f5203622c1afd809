/*
 * Callbacks that a MessageListView raises for item clicks and for messages typed and sent.
 */
package com.dorratec.chat2;

import com.lorlerex.network.proto.Profile2;

public interface MessageActionListener {
    void onItemClick(MessageItemView view);
    void onSendMessage(Profile2 message);
}
