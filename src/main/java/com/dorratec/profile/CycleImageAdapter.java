/*
 * Pager adapter over a list of CyclePageItem entries. Each page shows its item's prebuilt view,
 * tagged with its position. The adapter also remembers the image view of whichever page the pager
 * marks as primary. Because it keeps the list it was given, changes to that list show up on the
 * next getCount and instantiateItem calls.
 */
package com.dorratec.profile;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class CycleImageAdapter extends PagerAdapter
{
  final CycleImageViewPager pager;
  private ImageView currentImage = null;
  private List<CyclePageItem> pageViews;

  public CycleImageAdapter(CycleImageViewPager paramCycleImageViewPager, List paramList)
  {
    this.pager = paramCycleImageViewPager;
    this.pageViews = paramList;
  }

  @Override
  public void destroyItem(ViewGroup paramViewGroup, int paramInt, Object paramObject)
  {
    paramViewGroup.removeView((View)paramObject);
  }

  @Override
  public int getCount()
  {
    return this.pageViews.size();
  }

  public ImageView getCurrentImage()
  {
    return this.currentImage;
  }

  @Override
  public int getItemPosition(Object paramObject)
  {
    // PagerAdapter.POSITION_NONE (-2) makes every page be rebuilt on notifyDataSetChanged, so
    // removals and reorders in the list are picked up.
    return -2;
  }

  @Override
  public Object instantiateItem(ViewGroup paramViewGroup, int paramInt)
  {
    View localView = this.pageViews.get(paramInt).getView();
    paramViewGroup.addView(localView);
    localView.setTag(Integer.valueOf(paramInt));
    return localView;
  }

  @Override
  public boolean isViewFromObject(View paramView, Object paramObject)
  {
    return paramView == paramObject;
  }

  @Override
  public void setPrimaryItem(ViewGroup paramViewGroup, int paramInt, Object paramObject)
  {
    super.setPrimaryItem(paramViewGroup, paramInt, paramObject);
    // Updated each time the pager settles its primary page, so getCurrentImage follows the visible
    // page.
    this.currentImage = this.pageViews.get(paramInt).getImageView();
  }
}
