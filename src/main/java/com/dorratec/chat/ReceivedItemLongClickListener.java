/*
 * A long press on a received item hands the message, the item view, its bubble and its content
 * layout to the listener.
 */
package com.dorratec.chat;

import android.view.View;

class ReceivedItemLongClickListener
  implements View.OnLongClickListener
{
  final ChatConversationReceivedItemView itemView;

  ReceivedItemLongClickListener(ChatConversationReceivedItemView paramChatConversationReceivedItemView)
  {
    this.itemView = paramChatConversationReceivedItemView;
  }

  @Override
  public boolean onLongClick(View paramView)
  {
    if (this.itemView.clickListener != null)
      this.itemView.clickListener.onMessageLongClicked(this.itemView.conversation, this.itemView, this.itemView.bubbleLayout, this.itemView.contentLayout);
    // Returning true even without a listener marks the press as consumed, so Android does not also
    // fire a normal click.
    return true;
  }
}
