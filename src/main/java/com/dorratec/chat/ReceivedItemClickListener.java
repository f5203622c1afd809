package com.dorratec.chat;

import android.view.View;

class ReceivedItemClickListener
  implements View.OnClickListener
{
  final ChatConversationReceivedItemView itemView;

  ReceivedItemClickListener(ChatConversationReceivedItemView paramChatConversationReceivedItemView)
  {
    this.itemView = paramChatConversationReceivedItemView;
  }

  /**
   * A tap on a received item sends that message's text again through sendText with the flag set to
   * false.
   */
  @Override
  public void onClick(View paramView)
  {
    if ((this.itemView.clickListener == null) || (this.itemView.conversation == null))
      return;
    this.itemView.clickListener.sendText(this.itemView.conversation.getSender(), false);
  }
}
