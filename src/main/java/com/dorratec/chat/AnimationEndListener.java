/*
 * Animation callback that holds a conversation view and a row position, and at animation end
 * passes that position to the view's updateNeighbors; the start and repeat callbacks do nothing.
 */
package com.dorratec.chat;

import android.view.animation.Animation;

/**
 * Deletes the message once its row has shrunk away.
 */
class AnimationEndListener implements Animation.AnimationListener {
	final ChatConversationView conversationView;
	final int position;

	AnimationEndListener(ChatConversationView conversationView, int position) {
		this.conversationView = conversationView;
		this.position = position;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		conversationView.updateNeighbors(position);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
