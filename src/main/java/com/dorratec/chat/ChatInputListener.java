/*
 * Forwards the input widget's events to the conversation view's click listener: dismissal scrolls
 * to the bottom, the primary action asks for onTextScrollTop, and submitted text is sent for the
 * view's group. Each forward is skipped when no listener is set.
 */
package com.dorratec.chat;

import android.text.TextUtils;

import com.dorratec.ui.widget.InputActionListener;

class ChatInputListener
  implements InputActionListener
{
  final ChatConversationView conversationView;

  ChatInputListener(ChatConversationView paramChatConversationView)
  {
    this.conversationView = paramChatConversationView;
  }

  @Override
  public void onDismiss()
  {
    if (this.conversationView.clickListener == null)
      return;
    this.conversationView.clickListener.onScrollBottom();
  }

  @Override
  public void onPrimaryAction()
  {
    if (this.conversationView.clickListener == null)
      return;
    this.conversationView.clickListener.onTextScrollTop();
  }

  @Override
  public void onTextSubmit(String paramString)
  {
    // isEmpty is true for null as well as zero length, so neither is sent nor scrolls the list.
    if (TextUtils.isEmpty(paramString))
      return;
    if (this.conversationView.clickListener != null)
      this.conversationView.clickListener.onGroupSend(this.conversationView.group, paramString);
    // Scrolls even when no listener took the text.
    this.conversationView.scrollToBottom();
  }
}
