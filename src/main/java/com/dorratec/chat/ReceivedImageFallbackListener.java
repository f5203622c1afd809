/*
 * Loader callback for a received item's image. When the bitmap callback fires and
 * tryLoadCachedImage does not handle the URL, it starts a second load of the stored URL into the
 * head indicator's image view, with progress shown there. The a variant taking a b argument, and
 * b, set the indicator to state 1; a(String, View) does nothing.
 */
package com.dorratec.chat;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.dorratec.utils.ImageLoaderUtil;
import com.libs.c.b.f_2;

class ReceivedImageFallbackListener
  implements com.libs.c.b.f.a
{
  final String imageUrl;
  final ChatConversationReceivedItemView itemView;

  ReceivedImageFallbackListener(ChatConversationReceivedItemView paramChatConversationReceivedItemView, String paramString)
  {
    this.itemView = paramChatConversationReceivedItemView;
    this.imageUrl = paramString;
  }

  @Override
  public void a(String paramString, View paramView)
  {
  }

  @Override
  public void a(String paramString, View paramView, com.libs.c.b.a.b paramb)
  {
    this.itemView.headIndicator.setCurrentState(1);
  }

  @Override
  public void a(String paramString, View paramView, Bitmap paramBitmap)
  {
    // A true result means the cached copy was used, so the indicator is left as it is.
    if (this.itemView.tryLoadCachedImage(this.imageUrl))
      return;
    this.itemView.headIndicator.setCurrentState(6);
    // The progress listener gets this instance so it can reach itemView; RGB_565 stores two bytes
    // per pixel against four for ARGB_8888.
    ImageLoaderUtil.loadImageWithOptions(this.imageUrl, -1, this.itemView.pageId, null, this.itemView.headIndicator.getImageView(), null,
        new f_2().a(true).b(true).a((Drawable) null).c(null).b(null).a(Bitmap.Config.RGB_565).a(),
        new ReceivedImageProgressListener(this));
  }

  @Override
  public void b(String paramString, View paramView)
  {
    this.itemView.headIndicator.setCurrentState(1);
  }
}
