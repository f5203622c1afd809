/*
 * Passes the bound message's sender and false to openProfile; a missing listener or message makes
 * the click a no-op.
 */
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
   * A tap on a received item's avatar opens its sender's profile.
   */
  @Override
  public void onClick(View paramView)
  {
    if ((this.itemView.clickListener == null) || (this.itemView.conversation == null))
      return;
    this.itemView.clickListener.openProfile(this.itemView.conversation.getSender(), false);
  }
}
