package com.dorratec.chat;

import android.view.View;

import com.dorratec.db.generated.ChatMessageEntity;

/**
 * Callbacks that chat message rows raise for clicks, long presses, resends, link taps and avatar
 * taps.
 */
public abstract interface ChatItemActionListener
{
  public abstract void onMessageClicked(ChatMessageEntity paramChatMessageEntity);

  /**
   * Receives the message entity, the row, its bubble and its content view, so a menu can be
   * anchored to them.
   */
  public abstract void onMessageLongClicked(ChatMessageEntity paramChatMessageEntity, View paramView1, View paramView2, View paramView3);

  public abstract void onMessageResend(ChatMessageEntity paramChatMessageEntity);

  public abstract void onUrlClicked(String paramString);

  public abstract void openProfile(String paramString, boolean paramBoolean);
}
