/*
 * Background thread that creates a Looper, hands it to LocationHelper, requests location updates
 * and then loops to deliver them.
 */
package com.lorlerex.app;

import android.os.Looper;

class LocationThread extends Thread {

	final LocationHelper helper;

	LocationThread(LocationHelper helper) {
		this.helper = helper;
	}

	@Override
	public void run() {
		this.setName("LocationThread");// 线程名字
		Looper.prepare();

		helper.looper = Looper.myLooper();
		helper.requestUpdates();
		Looper.loop();
	}
}
