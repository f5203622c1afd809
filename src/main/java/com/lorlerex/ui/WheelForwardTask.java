/*
 * Snaps the wheel forward to the start of the next item by scrolling to scrollPosition - skip +
 * itemHeight. It then selects offset + where + 1 and notifies with smooth false.
 */
package com.lorlerex.ui;

class WheelForwardTask implements Runnable {

	final WheelScrollTask parent;
	final int skip;
	final int where;

	WheelForwardTask(WheelScrollTask parent, int skip, int where) {
		this.parent = parent;
		this.skip = skip;
		this.where = where;
	}

	@Override
	public void run() {
		parent.wheel.smoothScrollTo(0, parent.wheel.scrollPosition
				- skip + parent.wheel.itemHeight);
		parent.wheel.selectedPosition = parent.wheel.offset + where +1;
		parent.wheel.notifySelected(false);
	}

}
