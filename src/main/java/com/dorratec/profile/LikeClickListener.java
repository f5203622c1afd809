/*
 * Callback for a like toggle, where the boolean is true for a like and false for an unlike.
 */
package com.dorratec.profile;

public abstract interface LikeClickListener
{
  public abstract void onLikeClick(com.dorratec.db.generated.ConversationRecord m, boolean paramBoolean, int paramInt1, int paramInt2);
}
