/*
 * Consumes every touch event by returning true, so the user cannot drag the login background's
 * scroll view.
 */
package com.dorratec.login;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class NoTouchListener implements android.view.View.OnTouchListener
{
	final FacebookLoginView	view;

	NoTouchListener(FacebookLoginView loginView)
	{
		view	= loginView;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View touchedView, MotionEvent event)
	{
		return true;
	}
	
}
