/*
 * Vertical cell showing a gift image above a count prefixed with "x". The constructor builds both
 * children with sizes and colors from resources. bindGift fills them from the record's
 * SearchResult, loading the image through Universal Image Loader.
 */
package com.dorratec.profile;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorratec.R;
import com.dorratec.db.generated.AccountRecord;
import com.dorratec.utils.FormatUtils;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.network.proto.SearchResult;
import com.lorlerex.ui.SpaTextView;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

class ProfileGiftView extends LinearLayout
{

    public ProfileGiftView(final ProfileGiftItem owner, Context context)
    {
        super(context);
        giftImage = null;
        countText = null;
        this.owner = owner;
        setGravity(Gravity.CENTER_HORIZONTAL);
        setOrientation(LinearLayout.VERTICAL);
        giftImage = new ImageView(getContext());
        giftImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Drawable y0 shows until binding, and the load options reuse it for loading, empty and
        // failed images.
        giftImage.setImageResource(R.drawable.y0);
        // The image gets a fixed width and height from dimensions i8 and i7.
        android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(ResourceUtils.getDimensionPixelSize(R.dimen.i8), ResourceUtils.getDimensionPixelSize(R.dimen.i7));
        addView(giftImage, layoutparams);
        countText = new SpaTextView(getContext());
        // In pixels, matching the pixel size read from the resources.
        countText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(R.dimen.i6));
        countText.setGravity(Gravity.CENTER);
        countText.setTextColor(ResourceUtils.getColor(R.color.dc));
        // The count spans the full width, wraps its height, and sits below the image with a top
        // margin from dimension ia.
        android.widget.LinearLayout.LayoutParams layoutparams1 = new android.widget.LinearLayout.LayoutParams(-1, -2);
        layoutparams1.topMargin = ResourceUtils.getDimensionPixelSize(R.dimen.ia);
        addView(countText, layoutparams1);
    }

    public void bindGift(int i, AccountRecord accountrecord)
    {
        SearchResult gift = accountrecord.getProfile();
        ImageViewAware imageaware = new com.libs.c.b.e.d(i, giftImage);
        // RGB_565 uses two bytes per pixel, where ARGB_8888 uses four. Images fade in over 400 ms
        // and are cached both in memory and on disk.
        ImageLoader.getInstance().displayImage(gift.getUrl(), imageaware, (new Builder()).bitmapConfig(Bitmap.Config.RGB_565).showImageOnLoading(R.drawable.y0).showImageForEmptyUri(R.drawable.y0).showImageOnFail(R.drawable.y0).displayer(new FadeInBitmapDisplayer(400)).cacheInMemory(true).cacheOnDisk(true).build(), null);
        // The text is "x" followed by FormatUtils.formatWithCommas of the gift count.
        countText.setText((new StringBuilder("x")).append(FormatUtils.formatWithCommas(gift.getCount())).toString());
    }

    private ImageView giftImage;
    private SpaTextView countText;
    private final ProfileGiftItem owner;
}
