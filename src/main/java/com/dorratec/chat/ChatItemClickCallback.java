/*
 * Gift-send listener bound to one chat page and one ReadingStateRecord. On send it first runs the
 * page's gift check for that record, then hands the record, the chosen BookRecord and the int to
 * ChatManager.
 */
package com.dorratec.chat;

import com.dorratec.db.generated.BookRecord;
import com.dorratec.db.generated.ReadingStateRecord;
import com.dorratec.feed2.GiftSendListener;

class ChatItemClickCallback
  implements GiftSendListener
{
  final ChatPage chatController;
  final ReadingStateRecord conversation;

  ChatItemClickCallback(ChatPage paramChatPage, ReadingStateRecord paramReadingStateRecord)
  {
    this.chatController = paramChatPage;
    this.conversation = paramReadingStateRecord;
  }

  @Override
  public void onSend(BookRecord paramBookRecord, int paramInt)
  {
    this.chatController.handleGiftCheck(this.conversation);
    ChatManager.getInstance().sendRecord(this.conversation, paramBookRecord, paramInt);
  }
}
