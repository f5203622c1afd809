/*
 * Runs when a block action completes: it stores contact status 8 for the uin held by the chat
 * page's conversation view, then leaves that page.
 */
package com.dorratec.chat;

import com.dorratec.db.helper.ContactHandler;
import com.dorratec.utils.Callback;

class ChatBlockCallback
  implements Callback
{
  final ChatPage chatController;

  ChatBlockCallback(ChatPage paramChatPage)
  {
    this.chatController = paramChatPage;
  }

  @Override
  public void onComplete()
  {
    ContactHandler.getInstance().setContactStatus(this.chatController.conversationView.getUin(), 8);
    this.chatController.getPageContext().goBack(true);
  }
}
