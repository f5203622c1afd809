/*
 * On a send-button click, it passes the conversation's group and the input box's current text to
 * onGroupEdit, then scrolls to the bottom. Unlike onTextSubmit, the text goes on as typed, empty
 * included.
 */
package com.dorratec.chat;

import android.view.View;

class ChatSendClickListener
  implements View.OnClickListener
{
  final ChatConversationView conversationView;

  ChatSendClickListener(ChatConversationView paramChatConversationView)
  {
    this.conversationView = paramChatConversationView;
  }

  @Override
  public void onClick(View paramView)
  {
    if (this.conversationView.clickListener != null)
      this.conversationView.clickListener.onGroupEdit(this.conversationView.group, this.conversationView.inputText.getText().toString());
    this.conversationView.scrollToBottom();
  }
}
