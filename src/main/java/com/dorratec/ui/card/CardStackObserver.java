/*
 * Registered by CardStackView.setAdapter; each data change posts a refill of the stack to the
 * view's queue.
 */
package com.dorratec.ui.card;

import android.database.DataSetObserver;

class CardStackObserver extends DataSetObserver {
	
	final CardStackView stack;

	CardStackObserver(CardStackView parent2) {
		stack = parent2;
	}

	@Override
	public void onChanged() {
		stack.post(new CardStackRefreshTask(this));
	}
}
