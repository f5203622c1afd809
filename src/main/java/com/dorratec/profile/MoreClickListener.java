/*
 * Callback for the more button, given the record, the pager's current item and the moment count.
 */
package com.dorratec.profile;

public abstract interface MoreClickListener
{
  public abstract void onMoreClick(com.dorratec.db.generated.ConversationRecord m, int paramInt1, int paramInt2);
}
