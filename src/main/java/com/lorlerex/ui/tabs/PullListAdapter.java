/*
 * Base list adapter for a tab page. Unless headerless is set, it inserts a LoadingView placeholder
 * row at list position 0 and shifts every subclass item down by one. Subclasses describe their
 * rows with 0-based positions through getItemView, getItemCount, getItemType and getItemTypeCount,
 * and the final overrides translate list positions and view types into that space. createView
 * builds the PullToRefreshListView page, picks PullAlphaListener or PullOpaqueListener by
 * headerless, and attaches this adapter last. headerless should therefore be set before createView
 * runs, because it changes counts, types and the chosen listener.
 */
package com.lorlerex.ui.tabs;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.dorratec.R;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.ui.widget.LoadingView;
import com.libs.pulltorefresh.PullToRefreshListView;
import com.libs.pulltorefresh.l;

public abstract class PullListAdapter extends BaseAdapter implements TabItem {

    /**
     * When true, there is no placeholder row, and getCount, getViewTypeCount, getItemViewType and
     * the pull listener all change accordingly.
     */
    boolean headerless = false;

    protected Context context;

    /**
     * 构造函数
     *
     * @param context
     */
    public PullListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void setHeaderless(boolean headerless) {
        this.headerless = headerless;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View o = null;
        if (headerless) {
            o = getItemView(position, convertView, parent);
        } else {
            if (position == 0) {
                LoadingView view = null;
                // A recycled LoadingView is reused. The placeholder's height is headerHeight minus
                // the a4 dimension.
                if (convertView instanceof LoadingView) {
                    view = (LoadingView) convertView;
                } else {
                    view = new LoadingView(context);
                }
                view.setLayoutParams(new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT, headerHeight
                                - ResourceUtils
                                        .getDimensionPixelSize(R.dimen.a4)));
                o = view;
            } else {
                // A recycled placeholder is withheld from subclass rows, so getItemView never
                // receives a LoadingView as its view.
                if(convertView instanceof LoadingView){
                    convertView = null;
                }
                // Example: with the header present, list position 3 maps to subclass item 2.
                o = getItemView(position - 1, convertView, parent);
            }
        }
        return o;
    }

    @Override
    public int getViewTypeCount() {
        // Type 0 is reserved for the placeholder, so two subclass types give three view types.
        return getItemTypeCount() + (headerless ? 0 : 1);
    }

    @Override
    public final int getItemViewType(int position) {
        // Subclass types must lie in 0..getItemTypeCount()-1 so the shifted values stay below
        // getViewTypeCount, as ListView requires.
        return headerless ? getItemType(position)
                : (position == 0 ? 0 : (getItemType(position - 1) + 1));
    }

    @Override
    public final int getCount() {
        // The placeholder counts as one extra row, so an empty subclass still shows one row when a
        // header is used.
        return getItemCount() + (headerless ? 0 : 1);
    }

    /**
     * Subclasses may override this to change the pull mode passed to the list.
     */
    public l getPullMode() {
        return l.PULL_FROM_START;
    }

    @Override
    public View createView() {
        PullToRefreshListView _parent = new PullToRefreshListView(context,
                getPullMode());
        ListView list = _parent.getRefreshableView();
        // A fully transparent selector removes the pressed-row highlight.
        list.setSelector(new ColorDrawable(0));
        // One drawable instance is both handed to the pull listener and set as the loading
        // drawable, so the listener's alpha changes show up in the loading indicator.
        final Drawable loadingDrawable = ResourceUtils.getTintedDrawable(R.drawable.zh);
        if (!headerless) {
            _parent.setOnPullEventListener(new PullAlphaListener(this, loadingDrawable));
        } else {
            _parent.setOnPullEventListener(new PullOpaqueListener(this, loadingDrawable));
        }
        // 设置下拉刷新效果。
        _parent.setLoadingDrawable(loadingDrawable);
        _parent.setDividerPadding(0);
        _parent.getRefreshableView().setDividerHeight(0);
        // configurePullView runs before setAdapter, so subclass changes to the list are in place
        // when data is first bound.
        configurePullView(_parent);
        _parent.setAdapter(this);
        return _parent;
    }

    /**
     * Static, so it is resolved once at class initialisation; ResourceUtils must be able to answer
     * by then.
     */
    private static final int headerHeight = ResourceUtils
            .getDimensionPixelSize(R.dimen.a5);

    /**
     * 创建视图
     *
     * @param position
     *            索引
     * @param view
     *            源视图
     * @param parent
     *            父容器
     *
     * @return 视图
     */
    public abstract View getItemView(int position, View view, ViewGroup parent);

    /**
     * 配置返回的View
     *
     * @param view
     *            下拉刷新视图
     */
    public abstract void configurePullView(PullToRefreshListView view);

    /**
     *
     * @return 条目类型数量
     */
    public abstract int getItemTypeCount();

    /**
     *
     * @return 条目数量
     */
    public abstract int getItemCount();

    /**
     * @param position
     *            索引
     * @return 条目类型
     */
    public abstract int getItemType(int position);

}
