/*
 * Keeps the crop frame in picture pixels and maps it to the view through the image matrix plus
 * padding, both to draw the dimmed surround and to hit-test corners within handleRadius. Touch
 * moves are divided by the matrix's x scale before drag shifts or resizes the frame, clamped to
 * the picture. Resizing holds the opposite corner fixed and keeps each side at least a tenth of
 * the picture's shorter side. Setting a bitmap, toggling the fixed ratio, or calling a(x, y) while
 * the ratio is fixed recentres the largest frame that fits.
 */
package com.libs.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Stand-in for the edmodo cropper's CropImageView (with the app's constructor) under the names
 * this app uses: shows the picture whole with a crop frame over it, the outside dimmed. Dragging
 * inside the frame moves it, dragging a corner resizes it (keeping the aspect ratio a(x, y) when
 * setFixedAspectRatio(true)). setGuidelines: 0 never, 1 while touched, 2 always show the thirds.
 * getCroppedImage() returns the framed part of the picture.
 */
public class CropImageView extends ImageView {
	private static final int MOVE = 4;

	private Bitmap bitmap;
	/** The frame, in picture pixels. */
	private final RectF crop = new RectF();
	private boolean fixedAspectRatio;
	private int aspectX = 1;
	private int aspectY = 1;
	private int guidelines = 1;

	private final Paint dim = new Paint();
	private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint guide = new Paint();
	private final float handleRadius;
	private int handle = -1;
	private float lastX;
	private float lastY;

	public CropImageView(Context context, Bitmap bitmap) {
		super(context);
		setScaleType(ScaleType.FIT_CENTER);
		float density = getResources().getDisplayMetrics().density;
		handleRadius = 24 * density;
		dim.setColor(Color.argb(0x88, 0, 0, 0));
		border.setColor(Color.WHITE);
		border.setStyle(Paint.Style.STROKE);
		border.setStrokeWidth(2 * density);
		guide.setColor(Color.argb(0xaa, 0xff, 0xff, 0xff));
		guide.setStrokeWidth(density);
		setImageBitmap(bitmap);
	}

	@Override
	public void setImageBitmap(Bitmap bitmap) {
		super.setImageBitmap(bitmap);
		this.bitmap = bitmap;
		resetFrame();
	}

	public void setFixedAspectRatio(boolean fixed) {
		fixedAspectRatio = fixed;
		resetFrame();
	}

	/** setAspectRatio */
	public void a(int x, int y) {
		aspectX = x;
		aspectY = y;
		if (fixedAspectRatio) {
			resetFrame();
		}
	}

	public void setGuidelines(int mode) {
		guidelines = mode;
		invalidate();
	}

	public Bitmap getCroppedImage() {
		if (bitmap == null) {
			return null;
		}
		int left = Math.round(crop.left);
		int top = Math.round(crop.top);
		int width = Math.max(1, Math.min(Math.round(crop.width()), bitmap.getWidth() - left));
		int height = Math.max(1, Math.min(Math.round(crop.height()), bitmap.getHeight() - top));
		return Bitmap.createBitmap(bitmap, left, top, width, height);
	}

	/** The largest frame of the ratio (or the whole picture) centred on the picture. */
	private void resetFrame() {
		if (bitmap == null) {
			return;
		}
		float width = bitmap.getWidth();
		float height = bitmap.getHeight();
		if (fixedAspectRatio && aspectX > 0 && aspectY > 0) {
			float ratio = (float) aspectX / aspectY;
			if (width / height > ratio) {
				width = height * ratio;
			} else {
				height = width / ratio;
			}
		}
		float left = (bitmap.getWidth() - width) / 2;
		float top = (bitmap.getHeight() - height) / 2;
		crop.set(left, top, left + width, top + height);
		invalidate();
	}

	/** The frame in view coordinates. */
	private RectF frameOnScreen() {
		RectF frame = new RectF(crop);
		Matrix matrix = new Matrix(getImageMatrix());
		matrix.postTranslate(getPaddingLeft(), getPaddingTop());
		matrix.mapRect(frame);
		return frame;
	}

	private float pictureScale() {
		float[] values = new float[9];
		getImageMatrix().getValues(values);
		return values[Matrix.MSCALE_X] > 0 ? values[Matrix.MSCALE_X] : 1f;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (bitmap == null) {
			return;
		}
		RectF frame = frameOnScreen();
		canvas.drawRect(0, 0, getWidth(), frame.top, dim);
		canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), dim);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, dim);
		canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, dim);
		canvas.drawRect(frame, border);
		if (guidelines == 2 || (guidelines == 1 && handle >= 0)) {
			for (int i = 1; i < 3; i++) {
				float x = frame.left + frame.width() * i / 3;
				float y = frame.top + frame.height() * i / 3;
				canvas.drawLine(x, frame.top, x, frame.bottom, guide);
				canvas.drawLine(frame.left, y, frame.right, y, guide);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (bitmap == null) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			handle = findHandle(event.getX(), event.getY());
			lastX = event.getX();
			lastY = event.getY();
			if (handle >= 0 && getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			invalidate();
			return handle >= 0;
		case MotionEvent.ACTION_MOVE:
			if (handle >= 0) {
				float scale = pictureScale();
				drag((event.getX() - lastX) / scale, (event.getY() - lastY) / scale);
				lastX = event.getX();
				lastY = event.getY();
				invalidate();
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			handle = -1;
			invalidate();
			return true;
		}
		return false;
	}

	/** 0 to 3: the corners (left-top, right-top, right-bottom, left-bottom); MOVE inside; -1 outside. */
	private int findHandle(float x, float y) {
		RectF frame = frameOnScreen();
		float[][] corners = { { frame.left, frame.top }, { frame.right, frame.top }, { frame.right, frame.bottom },
				{ frame.left, frame.bottom } };
		for (int i = 0; i < corners.length; i++) {
			if (Math.hypot(x - corners[i][0], y - corners[i][1]) <= handleRadius) {
				return i;
			}
		}
		return frame.contains(x, y) ? MOVE : -1;
	}

	private void drag(float dx, float dy) {
		float maxX = bitmap.getWidth();
		float maxY = bitmap.getHeight();
		if (handle == MOVE) {
			dx = Math.max(-crop.left, Math.min(dx, maxX - crop.right));
			dy = Math.max(-crop.top, Math.min(dy, maxY - crop.bottom));
			crop.offset(dx, dy);
			return;
		}
		float min = Math.min(maxX, maxY) / 10;
		boolean right = handle == 1 || handle == 2;
		boolean bottom = handle == 2 || handle == 3;
		float width = Math.max(min, crop.width() + (right ? dx : -dx));
		float height = Math.max(min, crop.height() + (bottom ? dy : -dy));
		if (fixedAspectRatio && aspectX > 0 && aspectY > 0) {
			height = width * aspectY / aspectX;
		}
		// The opposite corner stays put; the frame may not leave the picture.
		float anchorX = right ? crop.left : crop.right;
		float anchorY = bottom ? crop.top : crop.bottom;
		float roomX = right ? maxX - anchorX : anchorX;
		float roomY = bottom ? maxY - anchorY : anchorY;
		float fit = Math.min(1f, Math.min(roomX / width, roomY / height));
		if (fixedAspectRatio) {
			width *= fit;
			height *= fit;
		} else {
			width = Math.min(width, roomX);
			height = Math.min(height, roomY);
		}
		crop.set(right ? anchorX : anchorX - width, bottom ? anchorY : anchorY - height,
				right ? anchorX + width : anchorX, bottom ? anchorY + height : anchorY);
	}
}
