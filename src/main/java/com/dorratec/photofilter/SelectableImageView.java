/*
 * Grid image view that draws a selection look over its image. When selected, it strokes a border
 * around the whole view and draws a badge bitmap in the bottom-right corner. It keeps its own
 * selected flag instead of the View one and redraws only when that flag changes.
 */
package com.dorratec.photofilter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.dorratec.R;
import com.dorratec.ui.imageview.LoadingImageView;
import com.lorlerex.app.ResourceUtils;

class SelectableImageView extends LoadingImageView {
    final ImageGridView owner;
    private Paint borderPaint2 = null;
    private Paint fillPaint = null;
    private Bitmap badgeBitmap = null;
    private Rect bounds = null;
    private boolean selected = false;

    public SelectableImageView(ImageGridView gridView, Context context) {
        super(context);
        owner = gridView;

        borderPaint2 = new Paint();
        borderPaint2.setAntiAlias(true);
        borderPaint2.setStyle(Paint.Style.STROKE);
        borderPaint2.setColor(ResourceUtils.getColor(R.color.j7));
        borderPaint2.setStrokeWidth(ResourceUtils.getDimensionPixelSize(R.dimen.pj));
        bounds = new Rect();
        fillPaint = new Paint();
        this.setRoundRadius(0);
    }

    @Override
    public void setSelected(boolean value) {
        if (selected != value) {
            selected = value;
            invalidate();
        }
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (selected) {
            // Bounds are refreshed on every draw, so the border follows size changes.
            bounds.set(0, 0, getWidth(), getHeight());

            // The badge is decoded on the first selected draw and then reused.
            if (badgeBitmap == null) {
                badgeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.xg);
            }
            canvas.drawRect(bounds, borderPaint2);
            // Offsetting by the badge size puts its bottom-right corner on the view's bottom-right
            // corner.
            canvas.drawBitmap(badgeBitmap, getWidth() - badgeBitmap.getWidth(), getHeight() - badgeBitmap.getHeight(), fillPaint);
        }
    }
}
