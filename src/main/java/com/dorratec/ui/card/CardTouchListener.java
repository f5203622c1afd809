/*
 * Turns touch events on the front card into drags, clicks and releases, writing the down point and
 * drag offsets straight into the stack's fields. A gesture that starts during an animation is
 * marked swiping and ignored until the next down. A drag that starts within edgeWidth of the left
 * screen edge keeps a zero offset.
 */
package com.dorratec.ui.card;

import android.view.MotionEvent;
import android.view.View;

//拖动事件管理
class CardTouchListener implements View.OnTouchListener {
	final CardStackView stack;

	CardTouchListener(CardStackView parent2) {
		stack = parent2;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean handler = false;
		
		if (stack.dragEnabled && stack.isTopCard(v)) {
			//多点事件
			int action = event.getAction() & 0xFF;
			if (stack.animating) {
				//动画中按下，本次手势不处理
				if (action == 0) {
					stack.swiping = true;
				}
			} else {
				int rawX = (int) event.getRawX();
				int rawY = (int) event.getRawY();
				switch(action) {
				// 按下事件
				case 0: {
					stack.swiping = false;
					stack.downX = rawX;
					stack.downY = rawY;
					break;
				}
				// 滑动事件
				case 2: {
					if (stack.swiping) {
						return false;
					}
					
					// Offsets use raw screen positions, so a down at x 100 and a move to x 160
					// give dragX 60.
					stack.dragX = stack.downX <= stack.edgeWidth ? 0 : rawX - stack.downX;
					stack.dragY = stack.downX <= stack.edgeWidth ? 0 : rawY - stack.downY;
					if ((Math.abs(stack.dragX) > stack.touchSlop || Math.abs(stack.dragY) > stack.touchSlop)
							&& stack.topCard == null) {
						stack.setTopCard(v);
						// The first move beyond touchSlop claims the card and removes up to
						// touchSlop per axis, so dragX 40 with a slop of 16 leaves 24 on that
						// event.
						stack.carryX = Math.min(Math.abs(stack.dragX), stack.touchSlop) * (stack.dragX > 0 ? 1 : -1);
						stack.carryY = Math.min(Math.abs(stack.dragY), stack.touchSlop) * (stack.dragY > 0 ? 1 : -1);
						stack.dragX -= stack.carryX;
						stack.dragY -= stack.carryY;
					}

					v.setTranslationX(stack.dragX);
					v.setTranslationY(stack.dragY);

					//重新布局
					stack.layoutCards();
					break;
				}
				// 取消事件
				case 3:
					// 抬起事件
				case 1: {
					if (stack.swiping) {
						return false;
					}
					// A release that never claimed the card and stayed within touchSlop counts as
					// a click on the front card.
					if (stack.topCard != null) {
						stack.onSwipeReleased(false);
						stack.carryX = 0;
						stack.carryY = 0;
					} else if (stack.cardListener != null && Math.abs(rawX - stack.downX) < stack.touchSlop 
							&& Math.abs(rawY - stack.downY) < stack.touchSlop) {
						// 没有移动，认为是点击事件
						stack.cardListener.onCardClicked(stack.cards.peek());
					}
					break;
				}
				default:
					break;
				}
				// Every event that gets this far while nothing is animating is consumed.
				handler = true;
			}
		}
		
		return handler;
	}
}
