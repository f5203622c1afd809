/*
 * Crop editor layout. A CropImageView locked to a fixed aspect ratio takes the free space. When
 * the constructor gets no ratio, a bar of RatioItemView buttons below it offers the five presets.
 * A click checks the tapped button, unchecks the rest and passes that preset's two numbers to the
 * crop image view. CropWindow also calls applySelectedRatio after layout to reapply the current
 * preset. getCroppedImage returns the crop image view's cropped result.
 */
package com.dorratec.photofilter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.dorratec.R;
import com.libs.crop.CropImageView;

import java.util.ArrayList;

public class CropView extends LinearLayout implements View.OnClickListener {
    /**
     * This is the first entry of ratioPresets, so it is used when the constructor gets a null
     * ratio.
     */
    public static AspectRatio DEFAULT_RATIO = new AspectRatio(1, 1);
    /**
     * The order here sets the button order and the meaning of selectedIndex: 0 is 1:1, 1 is 4:3,
     * and so on up to 4 for 2:3.
     */
    private static ArrayList<AspectRatio> ratioPresets = new ArrayList<AspectRatio>();
    static {
        ratioPresets.add(DEFAULT_RATIO);
        ratioPresets.add(new AspectRatio(4, 3));
        ratioPresets.add(new AspectRatio(3, 2));
        ratioPresets.add(new AspectRatio(3, 4));
        ratioPresets.add(new AspectRatio(2, 3));
    }

    private CropImageView cropImage = null;
    private LinearLayout ratioBar = null;
    private Bitmap sourceBitmap = null;
    private ArrayList<RatioItemView> ratioItems = null;
    /**
     * Index into ratioPresets; it starts at 0 (1:1) and changes only on a ratio-button click.
     */
    private int selectedIndex = 0;

    /**
     * bitmap may be null: CropWindow passes null and supplies the image later through
     * setCropBitmap.
     */
    public CropView(Context context, Bitmap bitmap, AspectRatio initialRatio) {
        super(context);
        sourceBitmap = bitmap;
        setupCrop(initialRatio);
    }

    public void setCropBitmap(Bitmap bitmap) {
        cropImage.setImageBitmap(bitmap);
    }

    /**
     * INVISIBLE rather than GONE keeps the crop image's space in the layout while it is hidden.
     */
    public void setCropVisible(boolean visible) {
        if (visible)
            cropImage.setVisibility(View.VISIBLE);
        else
            cropImage.setVisibility(View.INVISIBLE);
    }

    public Bitmap getCroppedImage() {
        return cropImage.getCroppedImage();
    }

    private void setupCrop(AspectRatio initialRatio) {
        setOrientation(LinearLayout.VERTICAL);
        // The crop image is created before applyRatio configures it. It is added with weight 1, so
        // it takes all the height the ratio bar leaves.
        cropImage = new CropImageView(getContext(), sourceBitmap);

        if (initialRatio == null) {
            applyRatio(ratioPresets.get(0));
        } else {
            applyRatio(initialRatio);
        }
        addView(cropImage, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
        // The ratio picker is only offered when no fixed ratio was requested
        if (initialRatio == null) {
            buildRatioBar();
        }
    }

    /**
     * Builds one RatioItemView per preset, each given equal width through weight 1 and this view
     * as click listener; the button at selectedIndex starts checked.
     */
    private void buildRatioBar() {
        ratioBar = new LinearLayout(getContext());
        ratioBar.setPadding(0, getResources().getDimensionPixelSize(R.dimen.vl), 0, getResources().getDimensionPixelSize(R.dimen.vl));
        ratioBar.setOrientation(LinearLayout.HORIZONTAL);
        ratioBar.setGravity(Gravity.CENTER_VERTICAL);
        ratioBar.setBackgroundResource(R.color.ic);
        LinearLayout.LayoutParams ratioBarParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.vk));
        ratioBarParams.topMargin = getResources().getDimensionPixelSize(R.dimen.vm);
        addView(ratioBar, ratioBarParams);

        ratioItems = new ArrayList<RatioItemView>();
        // Largest side, in pixels, of each preview box; RatioItemView scales both ratio numbers to
        // fit it.
        int maxItemSize = getResources().getDimensionPixelSize(R.dimen.vo);
        final int size = ratioPresets.size();
        for (int i = 0; i < size; i++) {
            AspectRatio ratio = ratioPresets.get(i);
            RatioItemView item = new RatioItemView(this, getContext(), maxItemSize, ratio);
            item.setOnClickListener(this);
            ratioItems.add(item);
            ratioBar.addView(item, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1.0f));

            if (i == selectedIndex) {
                item.setChecked(true);
            } else {
                item.setChecked(false);
            }
        }
    }

    private void applyRatio(AspectRatio ratio) {
        // Fixed-ratio mode is switched on before the ratio numbers are passed to the crop image
        // view.
        cropImage.setFixedAspectRatio(true);
        cropImage.a(ratio.ratioX, ratio.ratioY);
        cropImage.setGuidelines(2);
    }

    @Override
    public void onClick(View v) {
        // Matches the clicked view by identity against the ratio buttons; the match is checked,
        // recorded and applied, and every other button is unchecked.
        final int size = ratioItems.size();
        for (int i = 0; i < size; i++) {
            RatioItemView item = ratioItems.get(i);
            if (item == v) {
                item.setChecked(true);
                selectedIndex = i;
                applySelectedRatio();
            } else {
                item.setChecked(false);
            }
        }
    }

    public void applySelectedRatio() {
        AspectRatio ratio = ratioPresets.get(selectedIndex);
        cropImage.a(ratio.ratioX, ratio.ratioY);
    }
}
