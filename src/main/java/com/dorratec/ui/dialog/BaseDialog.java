/*
 * Dialog bound to an Activity that resizes and repositions its window to match the activity's
 * fullscreen state each time it starts or its focus changes. While showing, it is registered with
 * ActivityResultDispatcher, so subclasses receive results through onActivityResult. When
 * animateOnFocus is set, window animations are cleared when focus is lost and restored 100 ms
 * after focus returns, via WindowAnimationRunnable.
 */
package com.dorratec.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.dorratec.R;
import com.lorlerex.util.DeviceInfo;

public class BaseDialog extends Dialog {
	protected Activity activity = null;
	int windowAnimations;
	boolean animateOnFocus = false;

	public BaseDialog(Activity context) {
		this(context, R.style.s);
	}

	public BaseDialog(Activity context, int theme) {
		super(context, theme);
		activity = context;
		setupWindow();
	}

	private void setupWindow() {
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER);
	}

	public void setTransparentBackground() {
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
	}

	protected void delayWindowAnimation() {
		WindowAnimationRunnable runnable = new WindowAnimationRunnable(this);
		// The Handler binds to the calling thread's looper, so this must run on a thread that has
		// one, normally the UI thread.
		new Handler().postDelayed(runnable, 100);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (animateOnFocus) {
			if (hasFocus) {
				delayWindowAnimation();
			} else {
				getWindow().setWindowAnimations(0);
			}
		}
		
		// 补充布局
		applyLayout();
		super.onWindowFocusChanged(hasFocus);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		applyLayout();
	}

	public void applyLayout() {
		adjustDialogLayout(this, true);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
	}
	
	/**
	 * Example: with the activity not fullscreen, a screen reported as 1920 by 1080 and a status
	 * bar of 72 give y 72 and, when forced, a 1080 by 1848 window, with the short side as width
	 * whatever the orientation.
	 */
	public void adjustDialogLayout(Dialog d, boolean bForceNotShowStatusBar) {
		if (d != null) {
			Window window = d.getWindow();
			Window mainWindow = activity.getWindow();
			boolean bTransStatusFlagSet = (mainWindow.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN;
			
			if (bTransStatusFlagSet){
				window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			} else {
				window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
			
			
			int statubar = bTransStatusFlagSet ? 0 : DeviceInfo.getStatusBarHeight();
			// 需要将对话框移动到状态栏下面
			window.getAttributes().y = statubar;
			if (bForceNotShowStatusBar){
				window.setLayout(Math.min(DeviceInfo.getScreenWidth(), DeviceInfo.getScreenHeight()), Math.max(DeviceInfo.getScreenWidth(), DeviceInfo.getScreenHeight()) - statubar);
			} else {
				window.setLayout(DeviceInfo.getScreenWidth(), DeviceInfo.getScreenHeight() - statubar);
			}
		}
	}
	
	@Override
	public void show() {
		ActivityResultDispatcher.getInstance().addListener(this);
		super.show();
	}
	
	@Override
	public void dismiss() {
		ActivityResultDispatcher.getInstance().removeListener(this);
		super.dismiss();
	}
	
	/**
	 * Empty hook that ActivityResultDispatcher calls for each result while this dialog is showing.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		
	}

}
