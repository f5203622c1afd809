/*
 * Animates the drawer's offset from startOffset toward startOffset + delta. On every frame it
 * writes the truncated value into drawer.offset and scrolls the drawer to its negation, so offset
 * and scroll position stay in step.
 */
package com.lorlerex.ui.tabs;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class DrawerOffsetAnimation extends Animation{

	final PullDrawerLayout drawer;

	final float startOffset;
	final float delta;

	DrawerOffsetAnimation(PullDrawerLayout drawer, float startOffset, float delta){
		this.drawer = drawer;
		this.startOffset = startOffset;
		this.delta = delta;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		drawer.offset = (int) (startOffset + delta * interpolatedTime);
		drawer.scrollTo(0, -drawer.offset);
	}

}
