/*
 * Callback fired when the row of liker head views is tapped.
 */
package com.dorratec.profile;

public abstract interface LikeViewsClickListener
{
  public abstract void onLikeViewsClick(com.dorratec.db.generated.ConversationRecord m);
}
