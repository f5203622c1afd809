/*
 * Wraps a round-corner image and a BadgeView in one FrameLayout, with the image centred under the
 * badge. Construction builds the image, either from createImageView or as a default one, and then
 * adds the badge. It then applies the image size, source and background read from the shared badge
 * attributes. The other methods forward badge text, number, visibility, margins and styling to the
 * BadgeView, and image size or gravity to the image's layout params. A badge click goes through
 * this view's onClick to an OnBadgeTextClickListener, which receives this container.
 */
package com.lorlerex.ui.badge;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lorlerex.StyleableAttrs;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.ui.imageview.RoundCornerImageView;

public class BadgeImageView extends FrameLayout implements View.OnClickListener {

    private RoundCornerImageView imageView;
    private BadgeView badgeView;

    private OnBadgeTextClickListener clickListener = null;

    /**
     * Kept only for callers through getPath and setPath; nothing in this view reads it.
     */
    private String path = null;//临时路径

    public BadgeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(attrs);
    }

    public BadgeImageView(Context context) {
        this(context, null);
    }

    public BadgeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initViews(AttributeSet attrs) {
        RoundCornerImageView tempView = createImageView();
        // A null from createImageView falls back to a plain RoundCornerImageView.
        if (tempView == null) {
            imageView = new RoundCornerImageView(getContext());
        } else {
            imageView = tempView;
        }
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        // The image is added before the badge so the badge draws on top. Adding it here also gives
        // it the layout params that setImageWidth and setImageHeight write to below.
        addView(imageView, layoutParams);
        // BadgeView reads these same attrs in its own constructor, so the badge colour, size,
        // margins, visibility and text come from this view's XML.
        badgeView = new BadgeView(getContext(), attrs);
        addView(badgeView);
        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableAttrs.badge);
        // Indexes 8 to 11 of the badge styleable are read as image height, width, source and
        // background. A missing size gives 0 pixels, and a missing resource gives -1, which the
        // checks below skip.
        int imgWidth = a.getDimensionPixelSize(9, 0);
        int imgHeight = a.getDimensionPixelSize(8, 0);
        int imgSrc = a.getResourceId(10, -1);
        int imgBkg = a.getResourceId(11, -1);
        a.recycle();
        setImageWidth(imgWidth);
        setImageHeight(imgHeight);
        if (imgSrc != -1) imageView.setImageResource(imgSrc);
        if (imgBkg != -1) imageView.setBackgroundResource(imgBkg);
    }

    public void setImageViewSrc(int resourceId) {
        imageView.setImageResource(resourceId);
    }

    //子类实现
    public RoundCornerImageView createImageView() {
        // This is called from the constructor, so an override runs before the subclass's own field
        // initialisers. Returning null keeps the default image.
        return null;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setBadgeTextGravity(int gravity) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) badgeView.getLayoutParams();
        params.gravity = gravity;
    }

    public void setImageGravity(int gravity) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        params.gravity = gravity;
    }

    public void setBadgeTextTopMargin(int topMargin) {
        badgeView.setTopMargin(topMargin);
    }

    public void setBadgeTextBottomMargin(int bottomMargin) {
        badgeView.setBottomMargin(bottomMargin);
    }

    public void setBadgeTextRightMargin(int rightMargin) {
        badgeView.setRightMargin(rightMargin);
    }

    public void setBadgeTextLeftMargin(int leftMargin) {
        badgeView.setLeftMargin(leftMargin);
    }

    public void setBadgeFakeBoldText(boolean fakeBold) {
        badgeView.getPaint().setFakeBoldText(fakeBold);
    }

    public void setImageWidth(int widthPixels) {
        imageView.getLayoutParams().width = widthPixels;
    }

    public void setImageHeight(int heightPixels) {
        imageView.getLayoutParams().height = heightPixels;
    }

    public RoundCornerImageView getImageView() {
        return imageView;
    }

    public BadgeView getBadgeView() {
        return badgeView;
    }

    public void setBadgeVisible(boolean visible) {
        badgeView.setBadgeVisible(visible);
    }

    /**
     * setBadgeNumber decides visibility again, so showBadgeNumber(0) still leaves the badge
     * hidden.
     */
    public void showBadgeNumber(int number) {
        badgeView.setBadgeVisible(true);
        setBadgeNumber(number);
    }

    public void setBadgeNumber(int number) {
        badgeView.setBadgeNumber(number);
    }

    public void setBadgeTextColor(int color) {
        badgeView.setTextColor(color);
    }

    public void setBadgeTextViewBkg(int resourceId) {
        badgeView.setBackgroundResource(resourceId);
    }

    public void setBadgeTextViewBkg(Bitmap bitmap) {
        badgeView.setBackgroundDrawable(ResourceUtils.toDrawable(bitmap));
    }

    public void setSingleLine(boolean singleLine) {
        badgeView.setSingleLine(singleLine);
    }

    public void setBadgeTextViewBkg(Drawable drawable) {
        badgeView.setBackgroundDrawable(drawable);
    }

    public void setBadgeText(String text) {
        badgeView.setText(text);
    }

    public void setBadgeTextHeight(int height) {
        badgeView.getLayoutParams().height = height;
    }

    public void setBadgeTextWidth(int width) {
        badgeView.getLayoutParams().width = width;
    }

    public void setBadgeTextSize(int spSize) {
        // The value is applied as a pixel size.
        badgeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, spSize);
    }

    public void setOnBadgeTextClickListener(OnBadgeTextClickListener clickListener) {
        this.clickListener = clickListener;
        // This view becomes the badge's click handler. The stored listener is only checked at
        // click time, so a null listener leaves clicks with no effect.
        badgeView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The listener receives this container, not the clicked BadgeView.
        if (clickListener != null) clickListener.onBadgeTextClick(this);
    }

}
