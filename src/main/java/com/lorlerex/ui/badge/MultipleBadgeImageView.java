/*
 * Hosts one round-corner image inside a FrameLayout, sized and filled from the shared badge
 * attributes. initView reads and recycles the attributes, then builds the image at a fixed pixel
 * size and adds it at the left, vertically centred. setImageGravity later changes that placement
 * through the same params.
 */
package com.lorlerex.ui.badge;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.lorlerex.StyleableAttrs;
import com.lorlerex.ui.imageview.RoundCornerImageView;

import java.util.List;

public class MultipleBadgeImageView extends FrameLayout {

    private RoundCornerImageView imageView;
    private List<BadgeView> badgeViews = null;

    public MultipleBadgeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    public MultipleBadgeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableAttrs.badge);
        // A missing size attribute gives 0 pixels. A missing resource gives -1, which leaves the
        // image source or background unset.
        int imgWidth = a.getDimensionPixelSize(9, 0);
        int imgHeight = a.getDimensionPixelSize(8, 0);
        int imgSrc = a.getResourceId(10, -1);
        int bkgRes = a.getResourceId(11, -1);
        a.recycle();
        //创建图片
        imageView = new RoundCornerImageView(getContext());
        if (imgSrc != -1) imageView.setImageResource(imgSrc);
        if (bkgRes != -1) imageView.setBackgroundResource(bkgRes);
        // The size goes straight into new params rather than wrapping content, so the image keeps
        // exactly these pixel dimensions.
        FrameLayout.LayoutParams imgParam = new FrameLayout.LayoutParams(imgWidth, imgHeight);
        imgParam.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        addView(imageView, imgParam);
    }

    public void setImageGravity(int gravity) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        params.gravity = gravity;
    }

    public RoundCornerImageView getImageView() {
        return imageView;
    }

}
