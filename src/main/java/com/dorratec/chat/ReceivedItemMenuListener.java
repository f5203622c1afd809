/*
 * Handles taps on a received message's image view by its current state. A progress tap in state 1
 * loads the image; in state 6 it calls g_2 on the image view and drops back to state 1. An image
 * tap in state 4 opens the payload as a URL, and a long press raises onMessageLongClicked.
 */
package com.dorratec.chat;

import com.lorlerex.util.CodecUtils;
import com.libs.c.b.g_2;

class ReceivedItemMenuListener
  implements ChatImageListener
{
  final ChatConversationReceivedItemView itemView;

  ReceivedItemMenuListener(ChatConversationReceivedItemView paramChatConversationReceivedItemView)
  {
    this.itemView = paramChatConversationReceivedItemView;
  }

  @Override
  public void onProgressClick(ChatImageView paramChatImageView, int paramInt)
  {
    switch (paramInt)
    {
    default:
      return;
    case 1:
      this.itemView.loadImage();
      return;
    // State 6 leaves the switch to reach the code below.
    case 6:
    }
    g_2.a().a(this.itemView.headIndicator.getImageView());
    this.itemView.headIndicator.setCurrentState(1);
  }

  @Override
  public void onImageClick(ChatImageView paramChatImageView, int paramInt)
  {
    if ((this.itemView.clickListener == null) || (paramInt != 4))
      return;
    // The decrypted payload is deserialized to a String and passed on as is, without the path
    // normalization that the sending side applies.
    String str = (String)CodecUtils.deserialize(this.itemView.conversation.getDecryptedPayload());
    this.itemView.clickListener.onUrlClicked(str);
  }

  @Override
  public void onImageLongClick(ChatImageView paramChatImageView, int paramInt)
  {
    if (this.itemView.clickListener != null)
      this.itemView.clickListener.onMessageLongClicked(this.itemView.conversation, this.itemView, this.itemView.bubbleLayout, this.itemView.contentLayout);
  }
}
