/*
 * Snaps the wheel back by the leftover skip pixels to the top of item where. It then records
 * offset + where as the selection and notifies with smooth false.
 */
package com.lorlerex.ui;

class WheelBackTask implements Runnable {

	final WheelScrollTask parent;
	final int skip;
	final int where;

	WheelBackTask(WheelScrollTask parent, int skip, int where) {
		this.parent = parent;
		this.skip = skip;
		this.where = where;
	}

	@Override
	public void run() {
		parent.wheel
				.smoothScrollTo(0, parent.wheel.scrollPosition - skip);
		parent.wheel.selectedPosition = parent.wheel.offset + where;
		parent.wheel.notifySelected(false);
	}

}
