/*
 * Cycles through a user's head images, building each page as a HeadPageView. On the logged-in
 * user's own profile, when ProfileManager's hasNoPremiumFlag is false, the page mapped to real
 * index 0 shows a placeholder with text and an image. setUin must be called before setImages for
 * new pages to see it.
 */
package com.dorratec.profile;

import android.content.Context;
import android.util.AttributeSet;

import com.dorratec.R;
import com.lorlerex.locate.user.LoginManager;

public class HeadViewPager extends CycleImageViewPager {
    private int uin = 0;

    public HeadViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUin(int uin) {
        this.uin = uin;
    }

    @Override
    public CyclePageItem createPage(String imageUrl, int index) {
        HeadPagerItem pagerItem = new HeadPagerItem(this, new HeadPageView(this, getContext(), imageUrl));
        configureHeadPage(pagerItem, index);
        return pagerItem;
    }

    @Override
    public void bindPage(CyclePageItem view, int index) {
        configureHeadPage((HeadPagerItem) view, index);
    }

    private void configureHeadPage(HeadPagerItem pager, int index) {
        // Cleared first, so a page rebound to another index loses an earlier placeholder.
        pager.getHeadView().setPlaceholderVisible(false);
        if (LoginManager.getInstance().getUin() == uin) {
            if (ProfileManager.getInstance().hasNoPremiumFlag()) {
                return;
            }

            if (index == 0) {
                pager.getHeadView().setPlaceholderVisible(true);
                pager.getHeadView().setPlaceholderText(R.string.ft);
                pager.getHeadView().setPlaceholderImage(R.drawable.a00);
            }
        }

    }

}
