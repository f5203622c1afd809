/*
 * Hides the chat page's conversation input each time the watched content changes.
 */
package com.dorratec.chat;

import android.database.ContentObserver;
import android.os.Handler;

class ChatContentObserver extends ContentObserver
{
  final ChatPage chatController;

  public ChatContentObserver(ChatPage paramChatPage, Handler paramHandler)
  {
    // onChange is posted to this handler's thread, and since it touches a view that handler should
    // belong to the UI thread.
    super(paramHandler);
    this.chatController = paramChatPage;
  }

  @Override
  public void onChange(boolean paramBoolean)
  {
    this.chatController.conversationView.hideInput();
    super.onChange(paramBoolean);
  }
}
