/*
 * Pages through a list of images in a loop by padding the list with a copy of the last image in
 * front and a copy of the first image at the end, so swiping past either edge lands on a page
 * showing the same picture. setImages builds or updates the padded pages and the adapter, and
 * toRealIndex maps a padded page index back to an image index. getRealCurrentItem, the select
 * methods and notifyPageSelected translate between the two kinds of index. The attached
 * ImageIndicator and OnCycleStateListener only ever get real indexes, while createPage and
 * bindPage are hooks subclasses override to build and refresh pages.
 */
package com.dorratec.profile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorratec.ui.imageview.LoadingImageView;
import com.dorratec.ui.widget.ImageIndicator;
import com.dorratec.ui.widget.OnCycleStateListener;
import com.dorratec.utils.ImageLoaderUtil;
import com.lorlerex.util.FileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 大头像的循环播放
 */
public class CycleImageViewPager extends ViewPager {
    private ImageIndicator indicator = null;
    /**
     * Told about page changes and, from onTouchEvent, when auto scrolling should pause or resume.
     */
    private OnCycleStateListener pagerChangedListener = null;
    /**
     * Only checked when a page is created, so it must be set before setImages for those pages to
     * become clickable.
     */
    ImageLoadListener imageClickListener = null;
    /**
     * Padded list currently shown; stays null until the first setImages call.
     */
    protected List<String> imageUrls = null;
    List<CyclePageItem> pageViews = null;
    /**
     * Passed to the image loader with every URL this pager loads.
     */
    private int pageId = 0;

    public CycleImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getPageId() {
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    // 当手动滑动时，停止自动滚动
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean ret;
        if (pagerChangedListener == null) {
            ret = super.onTouchEvent(ev);
        } else {
            // A press pauses auto scrolling, and lifting or cancelling the touch resumes it; the
            // event still goes to ViewPager, so swiping keeps working.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                pagerChangedListener.onAutoScrollChanged(true);
            }

            if (MotionEvent.ACTION_UP == ev.getAction() || MotionEvent.ACTION_CANCEL == ev.getAction()) {
                pagerChangedListener.onAutoScrollChanged(false);
            }

            ret = super.onTouchEvent(ev);
        }

        return ret;
    }

    /**
     * 绑定指示器
     */
    public void setIndicator(ImageIndicator indicator) {
        this.indicator = indicator;

        if (this.indicator != null) {
            // Brings a newly attached indicator up to date at once instead of waiting for the next
            // page change.
            this.indicator.setIndicators(getImageCount(), getRealCurrentItem());
        }
    }

    public int getRealCurrentItem() {
        return toRealIndex(getCurrentItem());
    }

    /**
     * 设置在长度范围内的 item 
     * @param item the item to select
     */
    public void setRealCurrentItem(int item) {
        // 如果只有一项图片 或者没有图片时, 都强制显示第一页
        if (getImageCount() <= 1) {
            setCurrentItem(0);
        } else {
            // 如果超过范围 则显示最后一页
            if (item >= getAdapter().getCount() - 2) {
                item = getAdapter().getCount() - 3;
            }

            setCurrentItem(item + 1);

        }
    }

    public void selectItem(int item, boolean smoothScroll) {
        // 如果只有一项图片 或者没有图片时, 都强制显示第一页
        if (getImageCount() <= 1) {
            setCurrentItem(0, smoothScroll);
        } else {
            // 如果超过范围 则显示最后一页
            if (item >= getAdapter().getCount() - 2) {
                item = getAdapter().getCount() - 3;
            }

            setCurrentItem(item + 1, smoothScroll);
        }
    }

    /**
     * 将图片列表转换成页面的数组 
     * 为实现循环效果, 在列表开头插入最后一项, 在列表结尾追加第一项
     * 
     * @param rawImageUrls
     * 
     * @param isAllowLarge
     *            未使用
     * @param defaultWidth 默认显示的项
     */
    public void setImages(List<String> rawImageUrls, boolean isAllowLarge, int defaultWidth) {
        // No images yields one page with an empty URL as a placeholder.
        if (rawImageUrls == null || rawImageUrls.size() == 0) {
            rawImageUrls = new ArrayList<String>();
            rawImageUrls.add("");
        }

        // 长度为1 时,不强制进行循环效果
        if (rawImageUrls.size() > 1) {
            // Copied so the caller's list is not changed by the padding.
            rawImageUrls = new ArrayList<String>(rawImageUrls);

            // The first image is saved before inserting, because the insertion shifts it to index
            // 1; for example, [A, B, C] becomes [C, A, B, C, A].
            String head = rawImageUrls.get(0);
            // 把最后一个元素插入到开头
            rawImageUrls.add(0, rawImageUrls.get(rawImageUrls.size() - 1));
            // 把首个元素追加到结尾, 保持循环效果
            rawImageUrls.add(rawImageUrls.size(), head);

        }
        // 首次加载或之前只有空图时重新创建页面, 否则更新已有页面
        if (getChildCount() == 0 || (imageUrls.size() == 1 && TextUtils.isEmpty(imageUrls.get(0)))) {
            //确定当前的存储的UrlList
            imageUrls = rawImageUrls;

            // A full rebuild happens when no pages exist yet or the current list is only the empty
            // placeholder; getChildCount is checked first, so imageUrls is not read while it is
            // still null.
            pageViews = new ArrayList<CyclePageItem>();

            int count = imageUrls.size();
            for (int i = 0; i < count; ++i) {
                pageViews.add(createPage(imageUrls.get(i), toRealIndex(i)));
            }

            setAdapter(new CycleImageAdapter(this, pageViews));
            // defaultWidth is used as the real index of the first image to show.
            setRealCurrentItem(defaultWidth);

            setOnPageChangeListener(new CyclePageChangeListener(this, this));

        } else {

            // Read before imageUrls is replaced, since toRealIndex uses the current list; this
            // position is restored at the end with selectItem.
            int realPageIndex = getRealCurrentItem();

            imageUrls = rawImageUrls;
            int oldsize = pageViews.size();
            int newsize = rawImageUrls.size();

            // 更新对应的列表 从尾部开始删除 多余的 Item View
            if (oldsize > newsize) {
                // Surplus pages are those past the new padded size; they are collected first and
                // then removed together.
                List<CyclePageItem> removeList = new ArrayList<CyclePageItem>();
                for (int removeIndex = newsize; removeIndex < oldsize; ++removeIndex) {
                    removeList.add(pageViews.get(removeIndex));
                }

                pageViews.removeAll(removeList);
                getAdapter().notifyDataSetChanged();
            } else if (oldsize < newsize) {
                // 加入新增的列表
                for (int index = oldsize; index < newsize; ++index) {
                    // New pages get their real indexes from the new list, which is already stored
                    // in imageUrls.
                    pageViews.add(createPage(rawImageUrls.get(index), toRealIndex(index)));
                }
                getAdapter().notifyDataSetChanged();
            }

            //更新图片
            for (int index = 0; index < newsize; ++index) {
                // Every page reloads its URL and is rebound, since the padding shifts which image
                // each kept page shows.
                ImageLoaderUtil.displayLoadingImageAlt(rawImageUrls.get(index), pageId,
                        FileUtils.isLocalPath(rawImageUrls.get(index)), pageViews.get(index).getImageView(), null);
                bindPage(pageViews.get(index), toRealIndex(index));
            }

            //恢复原来的位置
            selectItem(realPageIndex, false);

        }

    }

    /**
     * 创建一个图片显示控件
     * @param imageUrl 图片链接
     * @return 控件
     */
    protected LoadingImageView createImageView(String imageUrl) {
        LoadingImageView imageView = new LoadingImageView(getContext());
        imageView.setRoundRadius(0);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        boolean isLocalRes = FileUtils.isLocalPath(imageUrl);
        ImageLoaderUtil.displayLoadingImageAlt(imageUrl, pageId, isLocalRes, imageView, null);

        if (imageClickListener != null) {
            imageView.setOnClickListener(new PagerClickListener(this));
        }

        return imageView;
    }

    /**
     * 创建一个View
     * @param imageUrl url
     * @param index index
     * @return 页面项
     */
    public CyclePageItem createPage(String imageUrl, int index) {
        return new CycleImagePageItem(this, createImageView(imageUrl));
    }

    /**
     * 对于View 进行绑定
     * @param view view
     * @param index index
     * 
     */
    public void bindPage(CyclePageItem view, int index) {
        // Does nothing here; setImages calls it for each page on update so that subclasses can
        // refresh page state for the page's new real index.
        return;
    }

    /**
     * 获取当前显示的图片 View
     * @return ImageView,  null or not
     */
    public ImageView getCurrentShowImageView() {
        // Assumes setImages has installed a CycleImageAdapter.
        CycleImageAdapter adapter = (CycleImageAdapter) this.getAdapter();
        return adapter.getCurrentImage();
    }

    /**
     * 加载图片
     * @param postion postion
     */
    void loadImage(int postion) {
        if (pageViews == null || pageViews.isEmpty()) {
            return;
        }

        // Only the page at postion is touched, and only if it has no bitmap yet; a position
        // outside the list does nothing.
        for (int i = 0, count = pageViews.size(); i < count; i++) {
            if ((postion == i) && (pageViews.get(i).getImageView().getImageBitmap() == null)) {
                pageViews.get(i).getImageView().createContentView();
            }
        }
    }

    /**
     * 根据循环索引获取真实索引
     * @param index 循环索引
     * @return 真实索引
     */
    private int toRealIndex(int index) {
        // With more than one image the list is padded: index 0 is the copy of the last image
        // (imgSize - 3), and the last index is the copy of the first (0). For example, with 5
        // padded entries, 0 maps to 2, 4 to 0 and 2 to 1. With one entry or none, every index maps
        // to 0.
        int imgSize = imageUrls == null ? 0 : imageUrls.size();
        int realIndex = 0;
        if (imgSize > 1) {
            if (index == 0) {
                realIndex = imgSize - 3;
            } else if (index == imgSize - 1) {
                realIndex = 0;
            } else {
                realIndex = index - 1;
            }
        }
        return realIndex;
    }

    final void notifyPageSelected(int index) {
        // 通知监听者
        int realIndex = toRealIndex(index);
        if (indicator != null) {
            indicator.setIndicators(getImageCount(), realIndex);
        }

        if (pagerChangedListener != null) {
            pagerChangedListener.onPageIndexChanged(realIndex);
        }
    }

    public int getImageCount() {
        // An adapter with one page means one unpadded image; otherwise the two padding pages are
        // subtracted.
        return (getAdapter() == null) ? 0 : (getAdapter().getCount() == 1 ? 1 : getAdapter().getCount() - 2);
    }

    public void setOnImageClickListener(ImageLoadListener listener) {
        imageClickListener = listener;
    }

    public void setOnPagerChangedListener(OnCycleStateListener listener) {
        this.pagerChangedListener = listener;
    }

}
