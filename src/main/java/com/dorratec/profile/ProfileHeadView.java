/*
 * Header for a profile page: a square head-image pager sized to the screen width, with a name, a
 * summary, a lock icon and a VIP icon beneath it. bindProfile stores the profile and a mode, then
 * sets the texts, both icons and the pager images. Mode 2 chooses a different photo set, different
 * icon images and different click behavior from other modes. Clicks on the two icons go to the
 * verify and VIP crown listeners set from outside, and the getters expose the pager and sub-views
 * to the host page.
 */
package com.dorratec.profile;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorratec.R;
import com.dorratec.ui.imageview.LoadingImageView;
import com.dorratec.utils.DebugHelper;
import com.lorlerex.ui.SpaTextView;
import com.lorlerex.util.CheckUtils;
import com.lorlerex.util.DeviceInfo;

import java.util.List;

/**
 *
 * View显示用户的头像和头像集合
 *
 */

public class ProfileHeadView extends LinearLayout
    implements android.view.View.OnClickListener
{
    public ProfileHeadView(int pageId, Context context)
    {
        super(context);
        profile = null;
        headPaths = null;
        lockIcon = null;
        this.pageId = 0;
        // pageId must be set before initViews, which passes it to the pager.
        this.pageId = pageId;
        initViews();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
    }

    private void initViews()
    {
    	//添加界面
        LayoutInflater.from(getContext()).inflate(R.layout.ae, this);
        // Clipping is turned off, so children may draw outside this view's bounds and padding.
        this.setClipChildren(false);
        setClipToPadding(false);
        setOrientation(LinearLayout.VERTICAL);
        FrameLayout.LayoutParams layoutparams = new FrameLayout.LayoutParams(-1, -2);
        setLayoutParams(layoutparams);
        
        headPager = (HeadViewPager)findViewById(R.id.e6);
        headPager.setPageId(pageId);
        
        //设置头像View为正方形
        ViewGroup.LayoutParams layoutParams = headPager.getLayoutParams();
        // Both sides take the screen width; on a 1080 px wide screen the pager is 1080 by 1080.
        layoutParams.height = layoutParams.width = DeviceInfo.getScreenWidth();
        headPager.setLayoutParams(layoutParams);
        
        //设置用户信息
        nameText = (SpaTextView)findViewById(R.id.e_);
        descriptionText = (SpaTextView)findViewById(R.id.ec);
        lockIcon = (ImageView)findViewById(R.id.eb);
        lockIcon.setOnClickListener(this);
        findViewById(R.id.ea).setOnClickListener(this);
        findViewById(R.id.eb).setOnClickListener(this);
    }

    public int getHeadHeight()
    {
        // After initViews this equals the screen width.
        return headPager.getLayoutParams().height;
    }

    public void updateProfile(Profile profile1, int i, int j)
    {
        // No explicit list is passed, so the photo paths come from the profile according to mode
        // j.
        bindProfile(profile1, i, j, null);
    }

    public CycleImageViewPager getImageViewGallery()
    {
        return headPager;
    }

    public void setCurrentHeadPath(String s)
    {
        // The pager moves to the first path equal to s; with no match, an empty list or a null
        // list, it stays where it is.
        if(headPaths != null && !headPaths.isEmpty())
        {
            int i = headPaths.size();
            for(int j = 0; j < i; j++)
                if(!((String)headPaths.get(j)).equals(s));
                else
                {
                    headPager.setCurrentItem(j);
                    return;
                }

        }
    }
    
    ///设置用户信息
    public void bindProfile(Profile profile1, int i, int j, List<String> list)
    {
        // Mode and profile are stored before the null check, so binding null clears profile and
        // onClick stops forwarding VIP clicks.
        pageMode = j;
        profile = profile1;
        if(profile1 != null)
        {
            headPager.setUin(i);
            // An empty nickname leaves the previous name text in place.
            if(!TextUtils.isEmpty(profile.nickname))
                nameText.setText(profile.nickname);
            updateLockIcon(profile, j);
            setVipIcon(profile);
            // An explicit list wins; otherwise mode 2 calls getPhotoUrls(true) and every other
            // mode calls getPhotoUrls(false).
            if(list != null)
                headPaths = list;
            else
            if(j == 2)
                headPaths = profile.getPhotoUrls(true);
            else
                headPaths = profile.getPhotoUrls(false);
         
           descriptionText.setText(profile1.buildSummary());
            headPager.setImages(headPaths, profile.isHidden(), headPager.getRealCurrentItem());
            DebugHelper.updateViewState(nameText, i);
        }
    }

    public String getCurrentHeadPath()
    {
        String s;
        // Returns null when there are no paths, otherwise the path at the pager's current item.
        if(!CheckUtils.isNotEmpty(headPaths))
            s = null;
        else
            s = (String)headPaths.get(headPager.getCurrentItem());
        return s;
    }

    private void setVipIcon(Profile profile1)
    {
        ImageView imageview = (ImageView)findViewById(R.id.ea);
        // A hidden profile always shows a0o, mode 2 shows a0n, and anything else hides the icon.
        imageview.setVisibility(View.VISIBLE);
        if(profile1.isHidden())
            imageview.setImageResource(R.drawable.a0o);
        else
        if(!profile1.isHidden() && pageMode == 2)
            imageview.setImageResource(R.drawable.a0n);
        else
            imageview.setVisibility(View.GONE);
    }

    /**
     * Mode 2 always shows the icon: zm with no click action for super VIPs, and a clickable zl for
     * everyone else. Other modes show zm without a click action for verified profiles and hide the
     * icon otherwise.
     */
    private void updateLockIcon(Profile profile1, int i)
    {
        if(i == 2)
            if(profile1.isSuperVip())
            {
                lockIcon.setImageResource(R.drawable.zm);
                lockIcon.setVisibility(View.VISIBLE);
                lockIcon.setOnClickListener(null);
            } else
            {
                lockIcon.setImageResource(R.drawable.zl);
                lockIcon.setVisibility(View.VISIBLE);
                lockIcon.setOnClickListener(this);
            }
        else
        if(profile1.isVerified())
        {
            lockIcon.setImageResource(R.drawable.zm);
            lockIcon.setVisibility(View.VISIBLE);
            lockIcon.setOnClickListener(null);
        } else
        {
            lockIcon.setImageResource(R.drawable.zl);
            lockIcon.setVisibility(View.GONE);
            lockIcon.setOnClickListener(null);
        }
    }

    public CycleImageViewPager getUserHeadGallery()
    {
        return headPager;
    }

    public void setOnClickVerifyListener(OnVerifyClickListener onverifyclicklistener)
    {
        verifyListener = onverifyclicklistener;
    }

    public void setOnClickVipCrownListener(OnVipCrownClickListener onvipcrownclicklistener)
    {
        vipCrownListener = onvipcrownclicklistener;
    }
    
    @Override
    public void onClick(View view)
    {
        // VIP icon clicks report true with the nickname for hidden profiles, and false for visible
        // ones in mode 2; other cases are ignored.
        switch(view.getId())
        {
        case R.id.ea:
            if(vipCrownListener != null && profile != null)
            {
                if(!profile.isHidden() && 2 == pageMode)
                    vipCrownListener.onVipCrownClick(false, profile.nickname);
                else
                if(profile.isHidden())
                    vipCrownListener.onVipCrownClick(true, profile.nickname);
            }
            break;

        case R.id.eb:
            // The lock icon reaches verifyListener only while updateLockIcon leaves its click
            // listener set.
            if(verifyListener != null)
                verifyListener.onVerifyClick();
            break;

        default:
            break;
        }
    }

    public LoadingImageView getCurrentShowHead()
    {
        // The pager's current image view is cast to LoadingImageView.
        return (LoadingImageView)headPager.getCurrentShowImageView();
    }

    public FrameLayout getHeadView()
    {
        return (FrameLayout)findViewById(R.id.e5);
    }

    public View getUserNameLayout()
    {
        return findViewById(R.id.e9);
    }

    public View getMaskView()
    {
        return findViewById(R.id.e7);
    }

    public View getDescriptionLayout()
    {
        return findViewById(R.id.ec);
    }

    private HeadViewPager headPager;
    private Profile profile;
    private SpaTextView nameText;
    private SpaTextView descriptionText;
    /**
     * The last paths given to the pager, read by getCurrentHeadPath and setCurrentHeadPath.
     */
    private List<String> headPaths;
    private OnVerifyClickListener verifyListener;
    private OnVipCrownClickListener vipCrownListener;
    private ImageView lockIcon;
	/**
	 * Mode from the last bindProfile; 2 selects the alternate photo set and icon rules.
	 */
	private int pageMode;

	private int pageId;
}
