/*
 * Takes app state changes and posts each one to the form view as a MainEventTask, so the handling
 * runs on the UI thread.
 */
package com.dorratec.register;

import com.dorratec.main.AppState;
import com.dorratec.main.StateListener;

class MainEventListener implements StateListener
{
	final RegisterWindow owner;
	MainEventListener(RegisterWindow owner)
	{
		this.owner = owner;
	}
	
	// 注意：这个回调不在主线程中，注意使用主线程操作UI
	@Override
	public void onStateChanged(AppState newState)
	{
        owner.formView.post(new MainEventTask(this, newState));
	}
}
