/*
 * Callback the moments view fires when its comment button is tapped.
 */
package com.dorratec.profile;

public abstract interface CommentClickListener
{
  public abstract void onCommentClick(com.dorratec.db.generated.ConversationRecord m, int paramInt1, int paramInt2);
}
