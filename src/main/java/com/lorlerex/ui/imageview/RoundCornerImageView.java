/*
 * Image view that draws its picture clipped to a circle, a uniform rounded rectangle, or separate
 * top and bottom corner radii, with an optional border and a tinted mask drawn over it. Each image
 * setter turns the drawable into a bitmap. updateShader wraps that bitmap in a BitmapShader placed
 * by the center-crop matrix from updateMatrix, and onDraw fills shapes with that shader. Size
 * changes rebuild this geometry because the rects come from getWidth and getHeight. Both radii
 * default to Integer.MAX_VALUE, which means a circle; if both are zero, normal ImageView drawing
 * is used. Touches go through a gesture detector so that a double tap reaches the
 * DoubleClickListener.
 */
package com.lorlerex.ui.imageview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.widget.ImageView;

import com.lorlerex.app.BaseEngine;

/**
 * 圆角图像显示，支持双击和裁剪
 * 
 */
@SuppressLint("ClickableViewAccessibility")
public class RoundCornerImageView extends ImageView {

	// 设置默认scaleType
	private static final ScaleType defaultScaleType = ScaleType.CENTER_CROP;
	/**
	 * ARGB_8888 keeps an alpha channel, so drawables rendered into the bitmap keep their
	 * transparency.
	 */
	private static final Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
	public com.libs.image.core.view.ImageViewHelper viewHelper;
	// imageview image bitmap
	protected Bitmap imageBitmap;

	/**
	 * viewRect covers the whole view; topRect and bottomRect are overlapping parts of it, used
	 * only when the two radii differ.
	 */
	private final RectF viewRect = new RectF();
	private final RectF topRect = new RectF();
	private final RectF bottomRect = new RectF();

	private final Matrix imageMatrix = new Matrix();
	private final Paint imagePaint = new Paint();
	private BitmapShader shader;
	private int bitmapWidth;
	private int bitmapHeight;

	/**
	 * Both radii at Integer.MAX_VALUE select circle drawing in onDraw; both at 0 select plain
	 * rectangular drawing.
	 */
	protected int topRadius = Integer.MAX_VALUE;
	protected int bottomRadius = Integer.MAX_VALUE;

	// 圆形图像
	private float radius;

	private int borderWidth = 0;
	private Paint borderPaint;
	private int borderColor = 0;

	private Paint maskPaint;
	private int maskColor = 0;

	private int viewWidth = 0;
	private int viewHeight = 0;

	DoubleClickListener doubleClickListener = null;
	GestureDetector gestureDetector = null;

	public RoundCornerImageView(Context context) {
		this(context, null);
	}

	public RoundCornerImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundCornerImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		createContentView();
		// This is the view's only touch listener, so a later setOnTouchListener call replaces it
		// and double taps are no longer detected.
		setOnTouchListener(new ImageTouchListener(RoundCornerImageView.this));
		gestureDetector = new GestureDetector(getContext(), new DoubleTapListener(RoundCornerImageView.this));
	}

	private void createContentView() {
		super.setScaleType(defaultScaleType);
		viewHelper = new com.libs.image.core.view.ImageViewHelper(this);

		borderPaint = new Paint();
		borderPaint.setAntiAlias(true);
		borderPaint.setStyle(Paint.Style.STROKE);

		maskPaint = new Paint();
		maskPaint.setAntiAlias(true);

		imagePaint.setAntiAlias(true);
		// imageBitmap may already hold a bitmap stored while the superclass constructor ran,
		// before imagePaint existed; this call builds the shader for it.
		updateShader();
	}

	public void setRoundRadius(int roundRadius) {
		// 0 gives square corners and Integer.MAX_VALUE gives a circle.
		setRadii(roundRadius, roundRadius);
	}

	public void setRadii(int topRadius, int bottomRadius) {
		// Only redraws; the topRect and bottomRect split is recomputed in updateShader, which runs
		// on size or image changes.
		if (this.topRadius != topRadius || this.bottomRadius != bottomRadius) {
			this.topRadius = topRadius;
			this.bottomRadius = bottomRadius;
			this.invalidate();
		}
	}

	public void setBorderWidth(int width) {
		if (borderWidth != width) {
			// A negative width is stored as 0, which turns the border off in onDraw.
			borderWidth = (width > 0) ? width : 0;
			borderPaint.setStrokeWidth(width);
			this.invalidate();
		}
	}

	public void setBorderColor(int color) {
		// Color 0 (fully transparent) also means "no border" in onDraw.
		if (borderColor != color) {
			borderColor = color;
			borderPaint.setColor(borderColor);
			this.invalidate();
		}
	}

	public void setMaskColor(int color) {
		// Color 0 means no mask overlay is drawn.
		if (maskColor != color) {
			maskColor = color;
			maskPaint.setColor(maskColor);
			this.invalidate();
		}
	}

	@Override
	public ScaleType getScaleType() {
		return defaultScaleType;
	}

	@Override
	public void setScaleType(ScaleType scaleType) {
		// Any requested type is ignored; the view is kept at CENTER_CROP.
		if (scaleType != defaultScaleType) {
		}
		super.setScaleType(defaultScaleType);
	}

	/**
	 * Changes only how the superclass draws when both radii are 0; the rounded paths always crop
	 * through updateMatrix.
	 */
	public void setSuperScaleType(ScaleType scaleType) {
		super.setScaleType(scaleType);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The border and mask are rectangles over viewRect drawn on top of ImageView's own
		// drawing.
		if (topRadius == 0 && bottomRadius == 0) { // 不需要圆角
			super.onDraw(canvas);
			if (borderColor != 0 && borderWidth > 0) {
				canvas.drawRect(viewRect, borderPaint);
			}
			if (maskColor != 0) {
				canvas.drawRect(viewRect, maskPaint);
			}
		} else {
			if (getDrawable() == null) {
				return;
			} else {
				if (topRadius == Integer.MAX_VALUE && bottomRadius == Integer.MAX_VALUE) {
					// The fill radius from updateShader is half the shorter side.
					canvas.drawCircle(viewWidth / 2, viewHeight / 2, radius, imagePaint);
					if (borderColor != 0 && borderWidth > 0) {
						// The border circle is inset by half the stroke so the stroke stays
						// inside: a 100x80 view with a 4px border gives radius (80-4)/2=38, so the
						// stroke spans 36..40.
						canvas.drawCircle(viewWidth / 2, viewHeight / 2, (Math.min(viewWidth, viewHeight) - borderWidth) / 2, borderPaint);
					}
					if (maskColor != 0) {
						canvas.drawCircle(viewWidth / 2, viewHeight / 2, Math.min(viewWidth, viewHeight) / 2, maskPaint);
					}
				} else {
					// Equal positive radii other than Integer.MAX_VALUE need a single round rect.
					if (topRadius == bottomRadius && topRadius > 0) { // 都是0时不画圆角就行
						canvas.drawRoundRect(viewRect, topRadius, topRadius, imagePaint);
						if (borderColor != 0 && borderWidth > 0) {
							canvas.drawRoundRect(viewRect, topRadius, topRadius, borderPaint);
						}
						if (maskColor != 0) {
							canvas.drawRoundRect(viewRect, topRadius, topRadius, maskPaint);
						}
					} else {
						// Different radii draw topRect and bottomRect, each rounded by its own
						// radius; no border is drawn here, and a negative radius draws nothing.
						if (topRadius >= 0 && bottomRadius >= 0) {
							if (imageBitmap != null) {
								drawCorner(canvas, topRect, topRadius);
								drawCorner(canvas, bottomRect, bottomRadius);
							}
						}
					}
				}

			}
		}
	}

	protected void drawCorner(Canvas canvas, RectF rect, int radius) {
		// A radius of 0 gives square corners, and the mask repeats the same shape.
		if (radius == 0) {
			canvas.drawRect(rect, imagePaint);
		} else {
			canvas.drawRoundRect(rect, radius, radius, imagePaint);
		}
		if (maskColor != 0) {
			if (radius == 0) {
				canvas.drawRect(rect, maskPaint);
			} else {
				canvas.drawRoundRect(rect, radius, radius, maskPaint);
			}
		}

	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// viewWidth and viewHeight set the circle center; updateShader reads the new size for the
		// rects.
		viewWidth = w;
		viewHeight = h;
		updateShader();
	}

	public Bitmap getImageBitmap() {
		return imageBitmap;
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// A BitmapDrawable hands over its own bitmap; other drawables are rendered into a new one.
		imageBitmap = drawableToBitmap(drawable);
		updateShader();
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		// Reads the drawable back because the superclass resolved the resource.
		imageBitmap = drawableToBitmap(getDrawable());
		updateShader();
	}

	@Override
	public void setImageURI(Uri uri) {
		super.setImageURI(uri);
		imageBitmap = drawableToBitmap(getDrawable());
		updateShader();
	}

	private Bitmap drawableToBitmap(Drawable drawable) {
		if (drawable == null) {
			return null;
		}

		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		try {
			Bitmap bitmap;

			int drawableWidth = drawable.getIntrinsicWidth();
			int drawableHeight = drawable.getIntrinsicHeight();
			// Drawables with no intrinsic size, such as colors, report -1 and are rendered at 2x2.
			if (drawableWidth <= 0)
				drawableWidth = 2;
			if (drawableHeight <= 0)
				drawableHeight = 2;
			bitmap = Bitmap.createBitmap(drawableWidth, drawableHeight, RoundCornerImageView.bitmapConfig);
			Canvas canvas = new Canvas(bitmap);
			drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
			drawable.draw(canvas);
			return bitmap;
		} catch (OutOfMemoryError e) {
			// If rendering runs out of memory, the error is passed to BaseEngine and null is
			// returned.
			BaseEngine.getInstance().onOutOfMemory(e);
		}
		return null;
	}

	private void updateShader() {
		// imagePaint is null while ImageView's constructor calls the overridden image setters,
		// because field initializers have not run yet.
		if (imageBitmap == null || imagePaint == null) {
			return;
		}
		// CLAMP extends the edge pixels across any area the matrix leaves uncovered.
		shader = new BitmapShader(imageBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		imagePaint.setShader(shader);

		bitmapHeight = imageBitmap.getHeight();
		bitmapWidth = imageBitmap.getWidth();

		final int left = 0;
		final int top = 0;
		final int right = left + getWidth();
		final int bottom = top + getHeight();
		viewRect.set(left, top, right, bottom);
		radius = Math.min(viewRect.height() / 2, viewRect.width() / 2);

		topRect.set(viewRect);
		bottomRect.set(viewRect);
		if (topRadius == bottomRadius) {
			// do nothing
		} else {
			// Example: height 100, top 10, bottom 20 gives topRect 0..80 and bottomRect 10..100,
			// so each rect's inner rounded ends lie inside the other rect.
			topRect.bottom = (viewRect.bottom - bottomRadius);
			bottomRect.top = (viewRect.top + topRadius);
		}

		updateMatrix();
		invalidate();
	}

	// custom SCALE_TYPE = CENTER_CROP;
	private void updateMatrix() {
		float dx = 0, dy = 0;
		imageMatrix.set(null);
		float scale = 0;
		// Cross-multiplying avoids division. A 200x100 bitmap in a 100x100 view gives 20000 >
		// 10000, so scale = 1.0 and dx = (100-200)/2 = -50, cropping 50px from each side.
		if (bitmapWidth * viewRect.height() > viewRect.width() * bitmapHeight) {
			scale = (float) viewRect.height() / (float) bitmapHeight;
			dx = (viewRect.width() - bitmapWidth * scale) * 0.5f;
		} else {
			scale = (float) viewRect.width() / (float) bitmapWidth;
			dy = (viewRect.height() - bitmapHeight * scale) * 0.5f;
		}

		imageMatrix.setScale(scale, scale);
		// The offset is rounded to whole pixels.
		imageMatrix.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
		// This relies on updateShader having just created the shader; updateMatrix is only called
		// from there.
		shader.setLocalMatrix(imageMatrix);
	}

	public void setOnDoubleClickListener(DoubleClickListener listener) {
		setClickable(true);
		// DoubleTapListener reads this on each double tap; null turns the callback off.
		this.doubleClickListener = listener;
	}
}
