/*
 * Scroll listener that CardSquareView installs on its grid; when the state argument is 0 it resets
 * the owner's remembered position and item id before calling aw's handler.
 */
package com.dorratec.feed;

import com.libs.recyclerview.RecyclerView;
import com.libs.recyclerview.aw;

class CardSquareScrollListener extends aw {

	final CardSquareView owner;

	CardSquareScrollListener(CardSquareView view) {
		owner = view;
	}

	@Override
	public void a(RecyclerView recyclerView, int dx, int dy) {
		super.a(recyclerView, dx, dy);

		return;
	}

	@Override
	public void a(RecyclerView recyclerView, int state) {
		// 滑动停止
		if (state == 0) {
			owner.resetPosition();
		}

		super.a(recyclerView, state);
		return;
	}
}
