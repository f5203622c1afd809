/*
 * Handles taps on a sent message's image view. A progress tap in state 2 asks for confirmation
 * before a resend, and in state 3 acts as a click on the message. An image tap opens the payload
 * as a normalized path, and a long press raises onMessageLongClicked.
 */
package com.dorratec.chat;

import com.dorratec.main.AppContext;
import com.dorratec.utils.DialogUtil;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.util.CodecUtils;
import com.lorlerex.util.FileUtils;
import com.dorratec.R;

class SendItemMenuListener
  implements ChatImageListener
{
  final ChatConversationSendItemView itemView;

  SendItemMenuListener(ChatConversationSendItemView paramChatConversationSendItemView)
  {
    this.itemView = paramChatConversationSendItemView;
  }

  @Override
  public void onProgressClick(ChatImageView paramChatImageView, int paramInt)
  {
    switch (paramInt)
    {
    default:
      return;
    case 2:
      // The dialog has no title and uses string im with buttons bh and bc. The listener passed
      // last is a SendResendConfirmListener holding this instance, so it can reach itemView.
      DialogUtil.createStringConfirmDialog(AppContext.getInstance().getActivity(), null, ResourceUtils.getString(R.string.im), R.string.bh, R.string.bc, null, new SendResendConfirmListener(this)).show();
      return;
    // State 3 leaves the switch for the click path below, which needs both the listener and the
    // message.
    case 3:
    }
    if ((this.itemView.clickListener == null) || (this.itemView.conversation == null))
      return;
    this.itemView.clickListener.onMessageClicked(this.itemView.conversation);
  }

  @Override
  public void onImageClick(ChatImageView paramChatImageView, int paramInt)
  {
    if (this.itemView.clickListener == null)
      return;
    String str = (String)CodecUtils.deserialize(this.itemView.conversation.getDecryptedPayload());
    // Here the deserialized payload is a file path and is normalized before it is handed on,
    // unlike on the received side.
    str = FileUtils.normalizePath(str);
    this.itemView.clickListener.onUrlClicked(str);
  }

  @Override
  public void onImageLongClick(ChatImageView paramChatImageView, int paramInt)
  {
    if (this.itemView.clickListener != null)
      this.itemView.clickListener.onMessageLongClicked(this.itemView.conversation, this.itemView, this.itemView.bubbleLayout, this.itemView.contentLayout);
  }
}
