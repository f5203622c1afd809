/*
 * A photo pager that tells a tap from a swipe: every touch event is watched and then handed to the
 * base pager unchanged. A touch that stays within 10 pixels of its down point counts as a tap.
 * When setData has enabled tap toggling, taps go through a main-thread handler with a 250 ms
 * delay.
 */
package com.dorratec.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.dorratec.ui.photo.PhotoParams;

public class PhotoViewPager extends HackyViewPager {
	int touchDownX = -1;
	int touchDownY = -1;
	boolean moved = false;
	boolean tapToggleEnabled = false;
	Handler tapHandler = new PhotoPagerHandler(this, Looper.getMainLooper());
	OnPagerReadyListener pageTapListener = null;
	PhotoPagerAdapter adapter;
	
	
	public PhotoViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PhotoViewPager(Context context, OnPagerReadyListener listener) {
		super(context);
		this.pageTapListener = listener;
		adapter = new PhotoPagerAdapter(this);
		setAdapter(adapter);
	}

	public void setData(PhotoParams paramsData) {
		// Null or empty data leaves the current adapter and page untouched.
		if (paramsData == null || paramsData.items == null || paramsData.items.size() == 0)
			return;
		tapToggleEnabled = paramsData.enabled;
		adapter = new PhotoPagerAdapter(this);
		adapter.photos = paramsData;
		setAdapter(adapter);
		// This runs after setAdapter, so the start position indexes the new adapter's items.
		setCurrentItem(paramsData.position);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			this.touchDownX = (int) ev.getX();
			this.touchDownY = (int) ev.getY();
			break;
		case MotionEvent.ACTION_UP:
			if (!moved && tapToggleEnabled) {
				handleSingleTap();
			}
			moved = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// Moving more than 10 pixels on either axis from the down point marks the gesture as a
			// drag. moved is reset only on ACTION_UP.
			if (Math.abs(touchDownX - ev.getX()) > 10 || Math.abs(touchDownY - ev.getY()) > 10){
				moved = true;
			}
			break;
		default:
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	void handleSingleTap() {
		// A second tap within 250 ms finds message 1 still pending and cancels it, so a double tap
		// delivers nothing. A lone tap is delivered after the delay.
		if (tapHandler.hasMessages(1)) {
			tapHandler.removeMessages(1);
		} else {
			tapHandler.sendEmptyMessageDelayed(1, 250);
		}
	}
}
