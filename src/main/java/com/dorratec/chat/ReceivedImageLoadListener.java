/*
 * Once a received image's bitmap arrives, it sizes the message image view to a square whose sides
 * both come from dimension lx; the other loader callbacks do nothing.
 */
package com.dorratec.chat;

import android.graphics.Bitmap;
import android.view.View;

import com.dorratec.R;
import com.lorlerex.app.ResourceUtils;

class ReceivedImageLoadListener
  implements com.libs.c.b.f.a
{
  final ChatConversationReceivedItemView itemView;

  ReceivedImageLoadListener(ChatConversationReceivedItemView paramChatConversationReceivedItemView)
  {
    this.itemView = paramChatConversationReceivedItemView;
  }

  @Override
  public void a(String paramString, View paramView)
  {
  }

  @Override
  public void a(String paramString, View paramView, com.libs.c.b.a.b paramb)
  {
  }

  @Override
  public void a(String paramString, View paramView, Bitmap paramBitmap)
  {
    // A null bitmap leaves the size as it is. The params are changed in place without a
    // requestLayout call here, so the new size takes effect on a later layout pass.
    if (paramBitmap != null)
    {
      this.itemView.messageImage.getLayoutParams().width = ResourceUtils.getDimensionPixelSize(R.dimen.lx);
      this.itemView.messageImage.getLayoutParams().height = ResourceUtils.getDimensionPixelSize(R.dimen.lx);
    }
  }

  @Override
  public void b(String paramString, View paramView)
  {
  }
}
