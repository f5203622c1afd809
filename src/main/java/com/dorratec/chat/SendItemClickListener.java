/*
 * A click on a sent item passes its message to onMessageClicked, and is skipped when the listener
 * or the message is null.
 */
package com.dorratec.chat;

import android.view.View;

class SendItemClickListener
  implements View.OnClickListener
{
  final ChatConversationSendItemView itemView;

  SendItemClickListener(ChatConversationSendItemView paramChatConversationSendItemView)
  {
    this.itemView = paramChatConversationSendItemView;
  }

  @Override
  public void onClick(View paramView)
  {
    if ((this.itemView.clickListener == null) || (this.itemView.conversation == null))
      return;
    this.itemView.clickListener.onMessageClicked(this.itemView.conversation);
  }
}
