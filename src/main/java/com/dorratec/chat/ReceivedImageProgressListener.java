/*
 * Mirrors image load progress on the received item's head indicator, reached through the parent
 * listener's itemView.
 */
package com.dorratec.chat;

import android.view.View;

class ReceivedImageProgressListener
  implements com.libs.c.b.f.b
{
  final ReceivedImageFallbackListener parentListener;

  ReceivedImageProgressListener(ReceivedImageFallbackListener paramReceivedImageFallbackListener)
  {
    this.parentListener = paramReceivedImageFallbackListener;
  }

  @Override
  public void a(String paramString, View paramView, int paramInt1, int paramInt2)
  {
    // The indicator is set to state 4 once both counts match, and to 6 before that.
    if (paramInt1 == paramInt2)
      this.parentListener.itemView.headIndicator.setCurrentState(4);
    else
      this.parentListener.itemView.headIndicator.setCurrentState(6);
    // Casting to float makes this float division: 30 of 120 gives 0.25, and a zero total yields
    // NaN or infinity rather than throwing.
    this.parentListener.itemView.headIndicator.setLoadProgress((float) paramInt1 / paramInt2);
  }
}
