/*
 * Front-camera capture view: a preview surface, with a bottom bar over it that holds a cancel text
 * button and a shutter image. The camera is opened and configured when the surface is created, and
 * preview then starts or stops as the panel's visibility changes. A shutter tap calls takePicture,
 * whose result reaches CameraPanelListener through TakePictureCallback. Cancel notifies the
 * listener and releases the camera. A failure while opening or configuring shows a one-button
 * dialog, and its dismissal is reported through CameraDismissListener.
 */
package com.dorratec.photofilter;

import android.app.Dialog;
import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorratec.R;
import com.dorratec.utils.DialogUtil;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.ui.SpaTextView;

import java.lang.reflect.Method;
import java.util.List;

/**
 * 相机拍照界面
 */
public class CameraPanel extends FrameLayout implements SurfaceHolder.Callback,
        View.OnClickListener {

    /** 底部栏 */
    private FrameLayout bottomBar = null;
    /** 取消按钮 */
    private SpaTextView cancelButton = null;
    /** 照相机 */
    private Camera camera = null;

    /** 控件宽度 */
    private int viewWidth = 0;
    /** 预览视图 */
    private CameraSurfaceView surfaceView = null;
    /** 拍照按钮 */
    private ImageView shutterButton = null;

	/** 图片拍照监听 */
	CameraPanelListener listener = null;

    /** 提示框 */
    private Dialog dialog = null;

    /**
     * The listener may be null, and every callback site checks it. The views are built here, but
     * the camera only starts once the preview surface has been created.
     */
    public CameraPanel(Context context, CameraPanelListener listener) {
        super(context);
        this.listener = listener;
        initViews();
    }

    private void initViews() {
        // Order matters because the two buttons are added into bottomBar, which must exist first.
        addPreviewAndBar();
        addCancelButton();
        addShutterButton();
    }

    // 创建预览控件，确定当前UI框架
    private void addPreviewAndBar() {
        surfaceView = new CameraSurfaceView(getContext());
        // Registering this panel as the holder callback is what makes surfaceCreated call
        // startCamera.
        surfaceView.getHolder().addCallback(this);

        // The surface is added first, so the bottom bar, added after it, draws on top.
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));

        // 底部栏
        bottomBar = new FrameLayout(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                ResourceUtils.getDimensionPixelSize(R.dimen.a13),
                Gravity.BOTTOM);

        bottomBar.setBackgroundResource(R.color.az);
        addView(bottomBar, params);
    }

    // 创建取消按钮控件
    private void addCancelButton() {
        cancelButton = new SpaTextView(getContext());
        cancelButton.setGravity(Gravity.CENTER_VERTICAL);
        cancelButton.setText(R.string.t7);
        cancelButton.setTextColor(ResourceUtils.getColor(R.color.ax));
        cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                ResourceUtils.getDimensionPixelSize(R.dimen.a14));

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.LEFT| Gravity.CENTER_VERTICAL);

        params.leftMargin = ResourceUtils.getDimensionPixelSize(R.dimen.a15);
        cancelButton.setOnClickListener(this);
        bottomBar.addView(cancelButton, params);
    }

    // 创建拍照按钮控件
    private void addShutterButton() {
        shutterButton = new ImageView(getContext());
        shutterButton.setImageResource(R.drawable.wq);
        shutterButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        shutterButton.setOnClickListener(this);
        bottomBar.addView(shutterButton, params);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        startCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // viewWidth caps the preview size chosen in setCameraPreviewSize, and it stays 0 until the
        // first measure pass.
        this.viewWidth = getMeasuredWidth();
    }

    /**
     * Opens the first front-facing camera, or reuses one that is already open, then configures it,
     * binds it to the preview surface and starts preview. With no front camera it shows a dialog
     * with message t5. Any exception shows message t6 and releases the camera, so a later attempt
     * opens it again.
     */
    private void startCamera() {
        try {
            int cameraId = findFrontCameraId();

            if (cameraId == -1) {
                showErrorDialog(R.string.bd, R.string.t5);
            } else {
                if (camera == null) {
                    camera = Camera.open(cameraId);
                }

				configureCamera();
				camera.setPreviewDisplay(surfaceView.getHolder());
                startPreview();
            }

        } catch (Exception e) {
            showErrorDialog(R.string.bd, R.string.t6);
            releaseCamera();
        }
    }

	// 配置参数
	private void configureCamera() {
			// Orientation and sizes are chosen on the fetched Parameters and then applied together
			// in one setParameters call.
			if (camera != null) {
				Camera.Parameters parameters = camera.getParameters();
				setCameraOrientation(parameters, camera);
				setCameraPreviewSize(parameters);
				camera.setParameters(parameters);
			}
	}

    /**
     * Orientation is set to 90 degrees, so a preview size's height is matched against the view's
     * width. The method only acts when more than one preview size is supported.
     */
    private void setCameraPreviewSize(Camera.Parameters parameters) {
        List<Camera.Size> sizeList = parameters.getSupportedPreviewSizes();
        if (sizeList.size() > 1) {
            Camera.Size prevSize = null;
            int h = 0;
            int w = 0;

            // 获取不超过控件宽度的最大尺寸
            for (Camera.Size prev : sizeList) {
                // Keeps the size with the greatest height that is not above viewWidth, and the
                // first one seen wins a tie. Example: with viewWidth 1080 and sizes 2560x1440,
                // 1920x1080 and 1280x720, it picks 1920x1080, because 1440 exceeds 1080.
                if ((prev.height > h) && (prev.height <= viewWidth)) {
                    w = prev.width;
                    h = prev.height;
                }
            }

            // 没有尺寸则返回
            if (w == 0 || h == 0) {
                // Reached when no height fits, which is always the case while viewWidth is still
                // 0. Picture size and layout are then left unchanged, but configureCamera still
                // writes the parameters.
                return;
            }

            parameters.setPreviewSize(w, h);

            // 屏幕的宽高从新计算
            if (h < getWidth() || w < getHeight()) {
                float wSized = (float) surfaceView.getWidth() / (float) h;
                float hSized = (float) surfaceView.getHeight() / (float) w;
                float scale = Math.max(wSized, hSized);

                surfaceView.getLayoutParams().width = (int) (h * scale);
                surfaceView.getLayoutParams().height = (int) (w * scale);
            }

            // 查找高度相同的图片尺寸
            List<Camera.Size> imageSizeList = parameters.getSupportedPictureSizes();
            boolean setted = false;

            for (Camera.Size imageSize : imageSizeList) {
                if (imageSize.height == h) {
                    parameters.setPictureSize(imageSize.width, imageSize.height);
                    setted = true;
                    break;
                }
            }

            // 没有找到则取中间的值
            if (!setted) {
                // The fallback is the middle entry of the supported list; with 7 entries that is
                // index 3.
                prevSize = imageSizeList.get(imageSizeList.size() / 2);
                parameters.setPictureSize(prevSize.width, prevSize.height);
            }
            // Needed so the changed surface layout params take effect.
            requestLayout();
        }
    }

    /**
     * The dialog is kept in a field so onDetachedFromWindow can dismiss it, and its dismiss
     * listener reports the closing to CameraPanelListener.onDialogClosed.
     */
    private void showErrorDialog(int title, int msg) {
        dialog = DialogUtil.createOneButtonDialog(getContext(), title, msg,
                null);
        dialog.setOnDismissListener(new CameraDismissListener(this));
        dialog.show();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Dismissing a dialog that is still showing also fires CameraDismissListener, so the
        // listener learns of the closing even when the panel is removed.
        if (dialog != null) {
            dialog.dismiss();
        }

        super.onDetachedFromWindow();
    }

    /**
     * Returns the index of the first camera that reports front facing, or -1 when none does;
     * startCamera turns -1 into an error dialog.
     */
    private int findFrontCameraId() {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int cameraCount = Camera.getNumberOfCameras();
        for (int i = 0; i < cameraCount; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return i;
            }
        }
        return -1;
    }

    private void setCameraOrientation(Camera.Parameters parameters, Camera camera) {
        // On SDK level 8 and above, the display orientation is set to 90 through reflection. Older
        // levels only set the rotation parameter to 90.
        int version = Integer.parseInt(Build.VERSION.SDK);

        if (version >= 8) {
            applyDisplayOrientation(camera, 90);
        } else {
            parameters.setRotation(90);
        }
    }

    /**
     * The method is looked up by name at run time. Any failure in the lookup or the call is
     * ignored, and the display orientation stays as it was.
     */
    private void applyDisplayOrientation(Camera camera, int orientation) {
        try {
            Class<?> clazz = camera.getClass();
            Method method = clazz.getMethod("setDisplayOrientation", int.class);

            if (method != null) {
                method.invoke(camera, orientation);
            }
        } catch (Exception e) {
        }
    }

	/** 停止预览 */
	public void stopPreview() {
		// Does nothing to the camera after releaseCamera, or when no camera was opened.
		if (camera != null) {
			camera.stopPreview();
		}
		// Detaches the camera from the surface view even when no camera is open.
		surfaceView.setCamera(null);
	}

	/** 开始预览 */
	public void startPreview() {
		// Does nothing until the camera is opened; startCamera calls this itself once opening
		// succeeds.
		if (camera != null) {
			camera.startPreview();
			surfaceView.setCamera(camera);
		}
	}

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Showing the panel again restarts preview and re-enables the buttons that a shutter tap
        // disabled. Hiding it only stops preview, and the camera stays open.
        if(visibility == View.VISIBLE) {
            startPreview();
            shutterButton.setClickable(true);
            cancelButton.setClickable(true);
        } else if(visibility == View.GONE || visibility == View.INVISIBLE) {
            stopPreview();
        }
    }

    /** 释放拍照资源 */
    public void releaseCamera() {
        // Preview is stopped before release. The field is cleared so repeated calls do nothing and
        // startCamera opens a new camera.
        if(camera != null) {
			stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Both buttons stay disabled until the panel is shown again, so a second tap cannot start
        // another capture. onTakingPicture is sent before takePicture.
        if (v == shutterButton && camera != null) {
            shutterButton.setClickable(false);
            cancelButton.setClickable(false);
			// 通知准备拍照
			if(listener != null) {
				listener.onTakingPicture();
			}

            camera.takePicture(null, null, new TakePictureCallback(this));
        } else if (v == cancelButton && listener != null) {
			// 通知取消拍照
			listener.onCancelClicked();
            // Cancel acts only when a listener is set. The listener is told first, and then the
            // camera is released.
            releaseCamera();
        }
    }
}
