/*
 * Single shared instance that forwards activity results to one listener; while the listener field
 * is null, results are dropped.
 */
package com.lorlerex.app;

import android.content.Intent;

public class ActivityResultDispatcher {
	private static ActivityResultDispatcher instance = new ActivityResultDispatcher();
	private ActivityResultListener dispatcher = null;
	
	private ActivityResultDispatcher() {
	}
	
	public static ActivityResultDispatcher getInstance() {
		return instance;
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (dispatcher != null) {
			dispatcher.onActivityResult(requestCode, resultCode, data);
		}
	}

}
