/*
 * A long press on a sent item hands the message, the item, its bubble and its content layout to
 * onMessageLongClicked. It returns true even with no listener, so the press is always consumed.
 */
package com.dorratec.chat;

import android.view.View;

class SendItemLongClickListener
  implements View.OnLongClickListener
{
  final ChatConversationSendItemView itemView;

  SendItemLongClickListener(ChatConversationSendItemView paramChatConversationSendItemView)
  {
    this.itemView = paramChatConversationSendItemView;
  }

  @Override
  public boolean onLongClick(View paramView)
  {
    if (this.itemView.clickListener != null)
      this.itemView.clickListener.onMessageLongClicked(this.itemView.conversation, this.itemView, this.itemView.bubbleLayout, this.itemView.contentLayout);
    return true;
  }
}
