package com.dorratec.photofilter;

import android.hardware.Camera;

/**
 * 照相机的监听
 */
public interface CameraPanelListener {

	/** 即将拍照 */
	public void onTakingPicture();

	/** 点击取消 */
	public void onCancelClicked();

	/** 提示框关闭 */
	public void onDialogClosed();

	/**
	 * 拍照完成
	 *
	 * @param data
	 *            照片数据
	 * @param camera
	 *            相机引用
	 */
	public void onPictureTaken(byte[] data, Camera camera);
}
