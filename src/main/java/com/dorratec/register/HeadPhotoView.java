/*
 * A registration panel that shows the user's head image in a square container, with age text while
 * the image loads and the name and summary once it arrives. setHeadPath starts the load, either by
 * user id or from a file, and shows the loading state; HeadImageLoadListener ends that state on
 * success and may keep the bitmap. Taps are dispatched by view id to the HeadPhotoCallback, and
 * two clickable spans reach the same callback through the capture and pick listeners.
 * HeadLayoutListener writes the square size into headLayoutWidth after the first measured layout.
 */
package com.dorratec.register;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.dorratec.R;
import com.dorratec.profile.Profile;
import com.dorratec.ui.imageview.LoadingImageView;
import com.dorratec.utils.ImageLoaderUtil;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.ui.SpaTextView;
import com.lorlerex.util.UiUtils;
import com.libs.imageloader.core.ImageDownloader;

import java.io.File;

public class HeadPhotoView extends RelativeLayout implements android.view.View.OnClickListener {

    /**
     * i is the sex type passed to every image load, and s is the first head path. initViews must
     * run before bindData, because bindData looks up the inflated views and setHeadPath needs
     * headImage.
     */
    public HeadPhotoView(int i, String s, Context context, Profile profile, HeadPhotoCallback headphotocallback) {
        super(context);
        headLayoutWidth = 0;
        this.profile = null;
        callback = null;
        headPath = null;
        facebookHeadBmp = null;
        sexType = 0;
        sexType = i;
        headPath = s;
        callback = headphotocallback;
        this.profile = profile;
        initViews();
        bindData();
    }

    private void bindData()
    {
        ((SpaTextView)findViewById(R.id.hh)).setText(profile.nickname);
        ((SpaTextView)findViewById(R.id.hg)).setText(profile.buildSummary());
        String s = ResourceUtils.getString(R.string.de);
        String s1 = ResourceUtils.getString(R.string.df);
        String s2 = ResourceUtils.getString(R.string.dg);
        SpaTextView spatextview = (SpaTextView)findViewById(R.id.hi);
        // Color 0 is fully transparent, so a tapped span shows no highlight block.
        spatextview.setHighlightColor(0);
        // The three strings make up the span text; the two listeners route the span taps to
        // onCaptureClick and onPickClick.
        UiUtils.setDualClickableSpans(spatextview, s, s1, s2, ResourceUtils.getColor(R.color.ax), new HeadPhotoCaptureListener(this), new HeadPhotoPickListener(this));
        setHeadPath(headPath);
    }

    private void initViews()
    {
        LayoutInflater.from(getContext()).inflate(R.layout.av, this);
        headContainer = (FrameLayout)findViewById(R.id.hc);
        ageText = (SpaTextView)findViewById(R.id.hd);
        headImage = (LoadingImageView)findViewById(R.id.he);
        headImage.setBkgColorResource(R.color.e5);
        headImage.setRadii(ResourceUtils.getDimensionPixelSize(R.dimen.ka), ResourceUtils.getDimensionPixelSize(R.dimen.ka));
        headImage.setOnClickListener(this);
        contentView = findViewById(R.id.hf);
        nameText = (SpaTextView)findViewById(R.id.hh);
        sexText = (SpaTextView)findViewById(R.id.hg);
        headImage.setRoundRadius(getResources().getDimensionPixelSize(R.dimen.ka));
        // The container's width is known only after measuring, so squaring it waits for the first
        // global layout.
        UiUtils.onGlobalLayoutOnce(headContainer, new HeadLayoutListener(this));
        findViewById(R.id.hj).setOnClickListener(this);
    }

    public int getHeadLayoutWidth()
    {
        return headLayoutWidth;
    }

    @Override
    public void onClick(View view)
    {
        // Only the head image and the submit view are registered with this listener; any other id
        // is ignored, and a null callback drops the tap.
        switch (view.getId())
        {
        case R.id.he:
            if(callback != null)
                callback.onHeadImageClick(this);
            break;
        case R.id.hj:
            if(callback != null)
                callback.onSubmitClick(this);
            break;
        default:
            break;
        }
    }

    public void setHeadPath(String s)
    {
        headPath = s;
        // Shows the loading state first; a successful load through HeadImageLoadListener switches
        // it back.
        setStateVisible(true);
        if(TextUtils.isEmpty(s))
        {
            ImageLoaderUtil.displayLargeLoadingImage(profile.userId, sexType, true, headImage, new HeadImageLoadListener(this));
        } else
        {
            // Cancels any display task still pending on headImage before the file load starts, so
            // an earlier request does not complete after it.
            ImageDownloader.getInstance().cancelDisplayTask(headImage);
            ImageLoaderUtil.displayLargeLoadingImage(Uri.fromFile(new File(s)).toString(), sexType, true, headImage, new HeadImageLoadListener(this));
        }
    }

    /**
     * contentView is made visible in both cases. true shows only the age text, while false hides
     * it and shows the name and summary texts.
     */
    public void setStateVisible(boolean flag)
    {
        contentView.setVisibility(View.VISIBLE);
        if(flag)
        {
            ageText.setVisibility(View.VISIBLE);
            nameText.setVisibility(View.GONE);
            sexText.setVisibility(View.GONE);
        } else
        {
            ageText.setVisibility(View.GONE);
            nameText.setVisibility(View.VISIBLE);
            sexText.setVisibility(View.VISIBLE);
        }
    }

    public Bitmap getFacebookHeadBmp()
    {
        return facebookHeadBmp;
    }

    public void resetHeadImage()
    {
        headImage.updateShader();
    }

    private LoadingImageView headImage;
    private View contentView;
    private SpaTextView nameText;
    private SpaTextView sexText;
    private SpaTextView ageText;
    /**
     * Stays 0 until HeadLayoutListener stores the measured container width.
     */
    int headLayoutWidth;
    private Profile profile;
    HeadPhotoCallback callback;
    private String headPath;
    /**
     * Written by HeadImageLoadListener only for bitmaps from a non-local source.
     */
    Bitmap facebookHeadBmp;
    private int sexType;
    FrameLayout headContainer;
}
