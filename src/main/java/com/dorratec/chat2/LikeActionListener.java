/*
 * Callbacks LikeRowView sends for row taps; onLikeToggled receives the new like state and the
 * detail's text.
 */
package com.dorratec.chat2;

import com.lorlerex.network.proto.Message2;

public interface LikeActionListener
{
	void onHeadClick(Message2 rec);
	void onLikeToggled(boolean flag, String s);
	void onCommentClick(Message2 rec);
	void onShareClick(Message2 rec);
	void onAvatarStripClick(Message2 rec);
}
