/*
 * Process-wide singleton that forwards activity results, in registration order, to every
 * registered dialog; dialogs add themselves on show and remove themselves on dismiss.
 */
package com.dorratec.ui.dialog;

import android.content.Intent;

import java.util.ArrayList;

public class ActivityResultDispatcher {
	private static ActivityResultDispatcher instance = new ActivityResultDispatcher();
	public static ActivityResultDispatcher getInstance() {
		return instance;
	}
	
	private ActivityResultDispatcher() {
		listeners = new ArrayList<BaseDialog>();
	}
	ArrayList<BaseDialog> listeners;

	/**
	 * Duplicates are kept, and remove drops only the first matching entry.
	 */
	public void addListener(BaseDialog listener){
		listeners.add(listener);
	}
	public void removeListener(BaseDialog listener){
		listeners.remove(listener);
	}
	public void dispatchActivityResult(int requestCode, int resultCode, Intent data){
		if (listeners.isEmpty() == false){
			for (int i = 0; i < listeners.size(); i++) {
				listeners.get(i).onActivityResult(requestCode, resultCode, data);
			}
		}
	}	
}
