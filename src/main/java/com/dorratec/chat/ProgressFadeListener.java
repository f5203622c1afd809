/*
 * When the upload-complete fade ends, hides the ring and resets its alpha to fully opaque so that
 * a later state can show it again.
 */
package com.dorratec.chat;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * 进度淡出
 */
class ProgressFadeListener extends AnimatorListenerAdapter {
	final ChatImageView owner;

	ProgressFadeListener(ChatImageView owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		owner.progressView.setAlpha(1);
		owner.progressView.setVisibility(View.GONE);
		super.onAnimationEnd(animation);
	}
}
