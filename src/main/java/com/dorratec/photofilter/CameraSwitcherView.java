/*
 * Holds a camera panel and a photo preview in one frame and shows one of them at a time. A
 * captured photo switches to the preview, while retake or back switches to the camera. Cancel,
 * dialog closing and a confirmed photo are passed on to PhotoFilterCallback.
 */
package com.dorratec.photofilter;

import android.content.Context;
import android.hardware.Camera;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 拍照页面容器，切换于{@link CameraPanel}和{@link PhotoActionView}页面
 */
public class CameraSwitcherView extends FrameLayout implements
		CameraPanelListener {

	/** 相机页面 */
	private CameraPanel cameraPanel = null;
	/** 展示页面 */
	private PhotoActionView pictureView = null;

	/** 拍照页面 回调 */
	PhotoFilterCallback callback = null;

	public CameraSwitcherView(Context context, PhotoFilterCallback callback) {
		super(context);
		this.callback = callback;
		showCamera();
	}

	@Override
	public void onTakingPicture() {
	}

	@Override
	public void onCancelClicked() {
		if (callback != null) {
			callback.onCancel();
		}
	}

	@Override
	public void onDialogClosed() {
		if (callback != null) {
			callback.onDialogClosed();
		}
	}

	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		// The preview is made visible first, which hides the camera panel and stops its preview,
		// and only then is the data handed to it.
		showPicture();
		pictureView.setShowPicData(data);
	}

	/**
	 * 处理返回按钮按下
	 * 
	 * @return true代表处理了返回事件
	 */
	public boolean onBackPressed() {
		boolean handled = false;

		// Back from the photo preview returns to the camera and is consumed. Back from the camera
		// releases it and returns false, so the caller handles the event.
		if (pictureView != null && pictureView.getVisibility() == View.VISIBLE) {
			showCamera();
			handled = true;
		} else {
			cameraPanel.releaseCamera();
		}

		return handled;
	}

	/** 显示拍照界面 */
	final void showCamera() {
		if (cameraPanel == null) {
			cameraPanel = new CameraPanel(getContext(), this);
			addView(cameraPanel);
		} else if (cameraPanel.getVisibility() != View.VISIBLE) {
			cameraPanel.setVisibility(View.VISIBLE);
		}

		if (pictureView != null) {
			pictureView.setVisibility(View.GONE);
		}
	}

	private void showPicture() {
		if (pictureView == null) {
			pictureView = new PhotoActionView(getContext(), new SwitcherListener(this));
			addView(pictureView);
		}

		pictureView.setVisibility(View.VISIBLE);

		if (cameraPanel != null) {
			cameraPanel.setVisibility(View.GONE);
		}
	}

	/**
	 * 释放拍照资源
	 */
	public void releaseCamera() {
		if (cameraPanel != null) {
			cameraPanel.releaseCamera();
		}
	}
}
