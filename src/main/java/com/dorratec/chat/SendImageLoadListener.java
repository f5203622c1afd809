/*
 * Once a sent message's bitmap loads, it sets the message image view to a square whose sides come
 * from dimension lx; the other loader callbacks are empty.
 */
package com.dorratec.chat;

import android.graphics.Bitmap;
import android.view.View;

import com.dorratec.R;
import com.lorlerex.app.ResourceUtils;

class SendImageLoadListener
  implements com.libs.c.b.f.a
{
  final ChatConversationSendItemView itemView;

  SendImageLoadListener(ChatConversationSendItemView paramChatConversationSendItemView)
  {
    this.itemView = paramChatConversationSendItemView;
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
    // A null bitmap keeps the current size. This mirrors ReceivedImageLoadListener, but for the
    // send item view.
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
