/*
 * Runnable that applies a captured enabled flag to the window's ad button when it runs.
 */
package com.dorratec.settings;

class AdEnableTask implements Runnable {
	final VipWindow window;
	final boolean mark;

	AdEnableTask(VipWindow vipWindow, boolean flag) {
		window = vipWindow;
		mark = flag;
	}

	@Override
	public void run() {
		window.contentView.setAdBtnEnable(mark);
	}
}
