/*
 * Combines a full-size ViewPager with a top bar holding tab titles, an underline indicator and
 * optional dividers. The bar sits in a PullDrawerLayout, optionally wrapped in a
 * HorizontalScrollView. setTabs and addTabs rebuild the title strip and then reload every page
 * view from the TabItem list into pages, which TabPagerAdapter serves. Page selection is reported
 * through the indicator; it recolours titles, calls select or deselect on every TabItem, re-binds
 * the drawer to the new page's pull list and forwards to an optional outside listener. Indicator
 * colour, badge colours and typeface are read only when tabs are built, so set them before adding
 * tabs.
 */
package com.lorlerex.ui.tabs;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.dorratec.R;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.ui.badge.BadgeTextView;
import com.lorlerex.util.DeviceInfo;
import com.libs.indicator.UnderlinePageIndicator;
import com.libs.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/***
 * Tab视图
 */
public class TabPagerView extends FrameLayout implements
		OnPageChangeListener {

	// 显示高度
	private static final int tabHeight = ResourceUtils
			.getDimensionPixelSize(R.dimen.a5);

	/**
	 * Holds the title strip, indicator and dividers. tabHeight is both its maxOffset and its
	 * height here, so a full slide moves it by its whole height.
	 */
	private PullDrawerLayout drawer;
	private LinearLayout tabStrip;
	private Typeface typeface;
	/**
	 * Package-visible so TabClickListener can switch pages.
	 */
	ViewPager viewPager;
	private PagerAdapter adapter;

	// 选项卡集合
	private List<TabItem> tabs;
	private int normalTextColor;
	private int selectedTextColor;
	private int indicatorColor;
	private int badgeColor;
	private int badgeTextColor;

	/**
	 * Page views in tab order. TabPagerAdapter serves them by index, and reload empties and
	 * refills the list.
	 */
	List<View> pages = new ArrayList<View>();

	private boolean showDividers = true;
	/**
	 * 页变化监听器
	 **/
	private OnPageChangeListener pageChangeListener = null;

	/**
	 * 滑动
	 **/
	private boolean scrollable = false;

	/**
	 * 滑动
	 **/
	private HorizontalScrollView scrollView = null;

	public TabPagerView(Context context) {
		this(context, false);
	}

	/**
	 * @param context
	 * @param auto
	 *            是否可滑动
	 */
	public TabPagerView(Context context, boolean auto) {
		// Defaults to dividers shown; the one-argument constructor is also not scrollable.
		this(context, auto, true);
	}

	/**
	 * @param context
	 * @param scrollable
	 *            是否可滑动
	 * @param showDividers
	 *            是否显示分割线
	 */
	public TabPagerView(Context context, boolean scrollable,
			boolean showDividers) {
		super(context);
		this.scrollable = scrollable;
		this.showDividers = showDividers;
		initViews();
	}

	/**
	 * @return 当前选中索引
	 */
	public int getCurrentItem() {
		return viewPager.getCurrentItem();
	}

	/**
	 * @param listener
	 *            监听器
	 */
	public void setOnPageChangeListener(OnPageChangeListener listener) {
		this.pageChangeListener = listener;
	}

	/**
	 * @param index
	 *            要选中的索引
	 */
	public void setCurrentItem(int index) {
		viewPager.setCurrentItem(index);
	}

	private void initViews() {
		viewPager = new ViewPager(getContext());
		adapter = createPagerAdapter();
		// The adapter is attached while pages is still empty; reload detaches it and reattaches it
		// after filling pages.
		viewPager.setAdapter(adapter);
		// The pager is added first, so the drawer added afterwards is drawn over the pager's top
		// edge.
		addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, Gravity.TOP));

		tabs = new ArrayList<TabItem>();
		drawer = new PullDrawerLayout(getContext(), tabHeight);
		drawer.getDrawerContent().setOrientation(LinearLayout.VERTICAL);
		drawer.getDrawerContent().setClipChildren(false);
		drawer.getDrawerContent().setGravity(Gravity.CENTER_VERTICAL);

		if (scrollable) {
			scrollView = new HorizontalScrollView(getContext());
			// fillViewport stretches the drawer to at least the screen width when the tabs
			// together are narrower.
			scrollView.setFillViewport(true);
			scrollView.setHorizontalScrollBarEnabled(false);
			scrollView.addView(drawer);
			scrollView.setMinimumWidth(DeviceInfo.getScreenWidth());
			addView(scrollView, new LayoutParams(
					LayoutParams.MATCH_PARENT, tabHeight, Gravity.TOP));
		} else {
			addView(drawer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					tabHeight, Gravity.TOP));
		}
	}

	/**
	 * @param indicatorColor
	 *            Tab下划线颜色
	 */
	public void setIndicatorColor(int indicatorColor) {
		this.indicatorColor = indicatorColor;
	}

	/**
	 *
	 * @param backgroundColor
	 *            TabStrip背景颜色
	 *
	 * @param selectedTextColor
	 *            Tab选中文本颜色
	 *
	 * @param normalTextColor
	 *            Tab普通文本颜色
	 *
	 * @param typeface
	 *            Tab字体样式
	 */
	public void setTabStyle(int backgroundColor, int selectedTextColor,
			int normalTextColor, Typeface typeface) {
		// The background is applied at once. The typeface is used only when tab views are next
		// built, and the text colours when titles are next recoloured.
		drawer.getDrawerContent().setBackgroundColor(backgroundColor);
		this.selectedTextColor = selectedTextColor;
		this.normalTextColor = normalTextColor;
		this.typeface = typeface;
	}

	/**
	 *
	 * @param badgeTextColor
	 *            Badge字体颜色
	 *
	 * @param badgeColor
	 *            Badge背景颜色
	 */
	public void setBadgeStyle(int badgeTextColor, int badgeColor) {
		this.badgeTextColor = badgeTextColor;
		this.badgeColor = badgeColor;
	}

	private PagerAdapter createPagerAdapter() {
		return new TabPagerAdapter(this);
	}

	private void notifySelected(int pos) {
		// Only the tab at pos gets select() and every other tab gets deselect(); an out-of-range
		// pos deselects all of them.
		for (int i = 0; i < tabs.size(); i++) {
			if (pos == i) {
				tabs.get(i).select();
			} else {
				tabs.get(i).deselect();
			}
		}
	}

	private void rebuildTabs() {
		// The whole bar is hidden when there are zero tabs or one tab.
		drawer.setVisibility(isSingle() ? View.GONE : View.VISIBLE);
		drawer.getDrawerContent().removeAllViews();

		// createTabViews replaces tabStrip with a new strip, so it must run before tabStrip is
		// added below.
		List<View> vs = createTabViews();

		final int hm = ResourceUtils.getDimensionPixelSize(R.dimen.a6);

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT, 1f);
		lp.gravity = Gravity.CENTER;
		// Side margins apply only in the fixed layout; in the scrollable layout the strip and
		// indicator run to the edges.
		if (!scrollable) {
			lp.rightMargin = hm;
			lp.leftMargin = hm;
		}
		drawer.getDrawerContent().addView(tabStrip, lp);

		View indicator = createIndicator(vs);
		lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				ResourceUtils.getDimensionPixelSize(R.dimen.a8));
		if (!scrollable) {
			lp.rightMargin = hm;
			lp.leftMargin = hm;
		}
		drawer.getDrawerContent().addView(indicator, lp);

		// Appends two one-pixel lines below the indicator, each coloured from its own resource.
		if (showDividers) {
			View dT = new View(getContext());
			dT.setBackgroundColor(ResourceUtils.getColor(R.color.h));
			View dB = new View(getContext());
			dB.setBackgroundColor(ResourceUtils.getColor(R.color.i));

			drawer.getDrawerContent().addView(dT, LayoutParams.MATCH_PARENT, 1);
			drawer.getDrawerContent().addView(dB, LayoutParams.MATCH_PARENT, 1);
		}

		// Titles start coloured as if page 0 were selected, whatever page is current.
		updateTextColors(0);
	}

	private List<View> createTabViews() {
		List<View> vs = new ArrayList<View>();
		tabStrip = new LinearLayout(getContext());
		tabStrip.setGravity(Gravity.CENTER_HORIZONTAL);
		tabStrip.setClipChildren(false);
		tabStrip.setOrientation(LinearLayout.HORIZONTAL);
		for (int i = 0, size = tabs.size(); i < size; i++) {
			// Index i becomes the view's id and so the page number used on click. scrollable is
			// passed as hasSingleHeader, which chooses wrap-content sizing.
			BadgeTextView v = createTabView(tabs.get(i).getTitle(), i, scrollable);
			tabStrip.addView(v);
			vs.add(v);
		}
		return vs;
	}

	private View createIndicator(List<View> vs) {
		UnderlinePageIndicator indicator = new UnderlinePageIndicator(
				getContext());
		indicator.setSelectedColor(indicatorColor);
		indicator.setViewPager(viewPager);
		indicator.setFades(false);
		if (!scrollable) {
			indicator.setPadding(ResourceUtils
					.getDimensionPixelSize(R.dimen.a7));
		} else {
			// For scrollable tabs the underline width is three quarters of the narrowest title
			// text; for example, a narrowest width of 80 gives 60. That width is passed to the
			// indicator together with the tab views.
			int r = Integer.MAX_VALUE;
			for (int i = 0; i < vs.size(); i++) {
				int tmp = ((BadgeTextView) vs.get(i)).getTextWidth();
				if (tmp < r) {
					r = tmp;
				}
			}
			r = r * 3 / 4;
			indicator.a(vs, r);
		}
		// This view listens on the indicator, so page events come from there; the outside listener
		// is only stored and forwarded to.
		indicator.setOnPageChangeListener(this);
		return indicator;
	}

	private void updateTextColors(int pos) {
		// tabStrip is null until the first rebuildTabs, so earlier page events recolour nothing.
		if (tabStrip != null) {
			int size = tabStrip.getChildCount();
			// Casts each child to BadgeTextView, which holds because createTabViews adds only
			// BadgeTextView instances.
			for (int i = 0; i < size; i++) {
				((BadgeTextView) tabStrip.getChildAt(i)).getContentView()
						.setTextColor(
								pos == i ? selectedTextColor : normalTextColor);
			}
		}
	}

	private BadgeTextView createTabView(String text, int pos,
			boolean hasSingleHeader) {
		BadgeTextView _parent = new BadgeTextView(getContext());
		// The id equals the tab index, which TabClickListener uses as the page number.
		_parent.setId(pos);
		_parent.setOnClickListener(new TabClickListener(this));

		_parent.getContentView().setGravity(Gravity.CENTER);
		_parent.getContentView().setTextSize(TypedValue.COMPLEX_UNIT_PX,
                ResourceUtils.getDimensionPixelSize(R.dimen.a_));
		_parent.getContentView().setText(text);

		if (typeface != null) {
			_parent.getContentView().setTypeface(typeface);
		}
		_parent.getContentView().setGravity(Gravity.CENTER);
		_parent.getBadgeView().setTextColor(badgeTextColor);
		// SRC_ATOP tints the badge background with badgeColor and keeps the background's own alpha
		// shape.
		_parent.getBadgeView().getBackground()
				.setColorFilter(badgeColor, PorterDuff.Mode.SRC_ATOP);

		// When true, each tab wraps its text with side padding; otherwise tabs share the strip
		// width equally by weight.
		if (hasSingleHeader) {
			int padding = ResourceUtils
					.getDimensionPixelSize(R.dimen.a9);
			_parent.setPadding(padding, 0, padding, 0);
			LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.MATCH_PARENT, 0f);
			_parent.setLayoutParams(lParams);
		} else {
			LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT, 1f);
			_parent.setLayoutParams(lParams);
		}
		return _parent;
	}

	private void reload() {
		// The adapter is detached while pages is rebuilt, so the pager never reads a half-filled
		// list.
		viewPager.setAdapter(null);
		pages.clear();
		for (TabItem i : tabs) {
			// Each item learns from the total tab count whether to skip the placeholder, before
			// its view is created. A lone tab therefore gets no placeholder, matching the hidden
			// bar.
			i.setHeaderless(isSingle());
			pages.add(i.createView());
		}
		// The drawer starts out tracking page 0's pull list.
		bindPullView(0);
		adapter.notifyDataSetChanged();
		viewPager.setAdapter(adapter);
	}

	/**
	 * @param pos
	 *            位置
	 */
	public void bindPullView(int pos) {
		// Out-of-range positions, and pages that are not pull-to-refresh lists, leave the drawer
		// attached to its previous list.
		if (pos < pages.size()) {
			View v = pages.get(pos);
			if (v instanceof PullToRefreshListView) {
				drawer.attachPullView((PullToRefreshListView) v);
			}
		}
	}

	public void setTabs(TabItem... items) {
		// Appends the given items to any existing tabs.
		addTabs(Arrays.asList(items));
	}

	public void addTabs(List<? extends TabItem> items) {
		this.tabs.addAll(items);
		// Order matters: rebuildTabs reads titles and the new count, and then reload builds pages
		// using the same isSingle result.
		rebuildTabs();
		reload();
	}

	public boolean isSingle() {
		// True for zero or one tab. It decides both the hidden bar and the headerless pages.
		return this.tabs.size() <= 1;
	}

	@Override
	public void onPageSelected(int arg0) {
		// Internal updates run first, so the outside listener sees titles, selection and drawer
		// binding already switched.
		updateTextColors(arg0);
		notifySelected(arg0);
		bindPullView(arg0);
		if (scrollable) {
			scrollTabIntoView(arg0);
		}
		if (this.pageChangeListener != null) {
			pageChangeListener.onPageSelected(arg0);
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		// Each scroll callback snaps the drawer to offset 0 without animation.
		drawer.close(false);
		if (this.pageChangeListener != null) {
			pageChangeListener.onPageScrolled(arg0, arg1, arg2);
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		if (this.pageChangeListener != null) {
			pageChangeListener.onPageScrollStateChanged(arg0);
		}
	}

	/**
	 * @param count
	 *            项数
	 * @param pos
	 *            位置
	 *
	 *            设置条目项目数
	 */
	public void setBadgeCount(int count, int pos) {
		// Out-of-range positions are ignored. tabStrip must already exist, so call this only after
		// tabs are added.
		if (pos < tabStrip.getChildCount()) {
			View view = tabStrip.getChildAt(pos);
			((BadgeTextView) view).setBadgeNumberAnimated(count, count > 0);
		}
	}

	/**
	 * @param position
	 *            要滑动到视线的索引
	 *
	 *            滑动Tab到可视区域
	 */
	public void scrollTabIntoView(int position) {
		// Does nothing unless scrollable. Example with screen width 720 and scrollX 100: a tab
		// whose right edge is 900 lies 800 in, so the view scrolls by 80. A tab whose left edge is
		// 60 scrolls by -40.
		if (position < tabStrip.getChildCount() && scrollView != null) {
			View cView = tabStrip.getChildAt(position);

			int scrollX = scrollView.getScrollX();
			if (cView.getRight() - scrollX > DeviceInfo.getScreenWidth()) {
				scrollView.smoothScrollBy(cView.getRight() - scrollX
						- DeviceInfo.getScreenWidth(), 0);
			} else if (cView.getLeft() - scrollX < 0) {
				scrollView.smoothScrollBy(cView.getLeft() - scrollX, 0);
			}
		}
	}
}
