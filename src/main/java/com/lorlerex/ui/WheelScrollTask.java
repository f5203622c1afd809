package com.lorlerex.ui;

/**
 * Polled check for the end of a wheel scroll. If scrollY still equals the saved scrollPosition,
 * the scroll has stopped and the wheel settles on the nearest item. Otherwise it saves the new
 * position and posts wheel.snapTask again after snapDelay.
 */
class WheelScrollTask implements Runnable {

	final WheelView wheel;

	WheelScrollTask(WheelView wheel) {
		this.wheel = wheel;
	}

	@Override
	public void run() {
		int deltaY = wheel.getScrollY();
		int scrollbak = wheel.scrollPosition;
		if (scrollbak - deltaY == 0) {
			final int skip = scrollbak % wheel.itemHeight;
			final int where = scrollbak / wheel.itemHeight;
			if (skip == 0) {
				// 选中item
				wheel.selectedPosition = wheel.offset + where;
				wheel.notifySelected(false);
			} else {
				// Example with itemHeight 60: position 130 gives where 2 and skip 10, which is not
				// over 30, so it snaps back to 120. Position 160 gives skip 40, so it snaps
				// forward to 180.
				if (skip > wheel.itemHeight / 2) {
					// 移动到后面去
					wheel.post(new WheelForwardTask(this, skip, where));
				} else {
					// 移动到前面去
					wheel.post(new WheelBackTask(this, skip, where));
				}
			}
		} else {
			wheel.scrollPosition = wheel.getScrollY();
			wheel.postDelayed(wheel.snapTask, wheel.snapDelay);
		}
	}
}
