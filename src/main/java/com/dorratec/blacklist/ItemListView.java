/*
 * Vertical card showing a title, a prompt, an icon, a stack of selectable record rows, and a
 * category line beneath them. The constructor builds the fixed parts once. buildList then creates
 * the row container and count text and calls setItems, which stores the list and lets refreshItems
 * replace every row. Rows are ProgressTextViews kept in itemViews in the same order as items,
 * which is how ItemClickListener maps a clicked view to its record. A later setItems call, as from
 * RefreshTask, rebuilds only the rows.
 */
package com.dorratec.blacklist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorratec.R;
import com.dorratec.db.generated.BookRecord;
import com.dorratec.ui.dialog.ProgressTextView;
import com.dorratec.ui.widget.BadgeDrawable;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.ui.SpaTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表项视图
 */
public class ItemListView extends LinearLayout {
    /**
     * 数据项列表
     */
    List<BookRecord> items = null;
    /**
     * 数据项视图列表
     */
    List<ProgressTextView> itemViews = null;
    /**
     * 用户选择回调
     */
    ItemSelectListener listener = null;

    /**
     * 列表头部视图
     */
    private View header = null;
    /**
     * 列表项主视图
     */
    private LinearLayout itemContainer = null;
    /**
     * 数量提示文本视图
     */
    private SpaTextView countText = null;

    /**
     * 指定上下文环境的构造函数
     *
     * @param ctx   上下文环境
     * @param items 列表数据
     */
    public ItemListView(final Context ctx, final boolean showingProgress,
                        final int select, final List<BookRecord> items, final ItemSelectListener listener) {
        super(ctx);
        this.listener = listener;
        initViews(showingProgress, items, select);
    }

    /**
     * 设置列表内容
     *
     * @param items            列表数据
     * @param showingProgress  是否显示进度
     * @param select           选中
     */
    public void setItems(List<BookRecord> items, final boolean showingProgress,
                         final int select) {
        // A null list becomes an empty one, so refreshItems clears the rows and returns early
        // instead of failing.
        if (null == items) {
            items = new ArrayList<BookRecord>();
        }
        // itemViews is created on first use. Later calls reuse it, and refreshItems empties it
        // before adding new rows.
        if (null == itemViews) {
            itemViews = new ArrayList<ProgressTextView>();
        }
        this.items = items;
        refreshItems(showingProgress, select);
    }

    /**
     * 初始化视图构件
     */
    private void initViews(final boolean showingProgress, final List<BookRecord> items, final int select) {
        //  整体采用上下结构
        setOrientation(LinearLayout.VERTICAL);
        // 设置背景
        setBackgroundResource(2131034274);
        setGravity(Gravity.CENTER);

        // 创建头部
        buildHeader();
        // The icon follows the header. buildList must run last because it creates itemContainer
        // and countText, which the first setItems call draws into.
        buildIcon();
        buildList(showingProgress, items, select);
    }

    /**
     * 创建头部
     */
    private void buildHeader() {
        SpaTextView title = new SpaTextView(getContext());
        title.setText(R.string.qs);
        title.setTextColor(ResourceUtils.getColor(R.color.ir));
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                ResourceUtils.getDimensionPixelSize(R.dimen.yk));
        Drawable tipDrawable = ResourceUtils
                .getDrawable(R.drawable.wg);
        // setCompoundDrawables uses the drawable's bounds as they are, so they are set to the
        // intrinsic size first; unset bounds would give the drawable no size.
        tipDrawable.setBounds(0, 0, tipDrawable.getIntrinsicWidth(),
                tipDrawable.getIntrinsicHeight());
        title.setCompoundDrawables(tipDrawable, null, null, null);
        title.setCompoundDrawablePadding(ResourceUtils
                .getDimensionPixelSize(R.dimen.yl));
        LinearLayout.LayoutParams titleLayout = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        titleLayout.bottomMargin = ResourceUtils
                .getDimensionPixelSize(R.dimen.ym);
        addView(title, titleLayout);

        SpaTextView prompts = new SpaTextView(getContext());
        prompts.setGravity(Gravity.CENTER_HORIZONTAL);
        prompts.setText(R.string.qt);
        prompts.setTextColor(ResourceUtils.getColor(R.color.is));
        prompts.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                ResourceUtils.getDimensionPixelSize(R.dimen.yn));
        LinearLayout.LayoutParams promptsLayout = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        promptsLayout.leftMargin = ResourceUtils
                .getDimensionPixelSize(R.dimen.yo);
        promptsLayout.rightMargin = ResourceUtils
                .getDimensionPixelSize(R.dimen.yo);
        addView(prompts, promptsLayout);
    }

    /**
     * 创建图标
     */
    private void buildIcon() {
        ImageView location = new ImageView(getContext());
        location.setImageResource(R.drawable.wi);
        LinearLayout.LayoutParams locationLayout = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        locationLayout.topMargin = ResourceUtils
                .getDimensionPixelSize(R.dimen.yp);
        addView(location, locationLayout);
    }

    /**
     * 创建列表
     */
    private void buildList(final boolean showingProgress, final List<BookRecord> items, final int select) {
        // itemContainer holds only the record rows, so refreshItems can remove and add rows
        // without disturbing the header, icon or count text.
        itemContainer = new LinearLayout(getContext());
        itemContainer.setOrientation(LinearLayout.VERTICAL);
        addView(itemContainer);

        countText = new SpaTextView(getContext());
        countText.setTextColor(ResourceUtils.getColor(R.color.it));
        countText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils
                .getDimensionPixelSize(R.dimen.yt));
        countText.setGravity(Gravity.CENTER_HORIZONTAL);
        countText.setPadding(ResourceUtils
                .getDimensionPixelSize(R.dimen.yv), ResourceUtils
                .getDimensionPixelSize(R.dimen.yu), ResourceUtils
                .getDimensionPixelSize(R.dimen.yv), 0);
        addView(countText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // 初始化项
        setItems(items, showingProgress, select);
    }

    /**
     * 刷新数据项
     *
     * @param showingProgress 是否显示进度条
     * @param select          选中项下标
     */
    public synchronized void refreshItems(final boolean showingProgress, int select) {
        // Removes every row added by the previous call, using itemViews as the record of what was
        // added, then empties that list.
        if (null != itemViews) {
            for (ProgressTextView itemView : itemViews) {
                itemContainer.removeView(itemView);
            }
            itemViews.clear();
        }

        // With no records the method stops after clearing, leaving no rows; countText keeps
        // whatever category it showed before.
        if (null == items || items.isEmpty()) {
            return;
        }

        int count = items.size();
        String category = "";
        // An out-of-range select is pulled back to the last row: with 3 records and select 5,
        // index 2 is highlighted. A negative select matches no index, so no row is highlighted.
        if (select >= count) {
            select = count - 1;
        }
        for (int ix = 0; ix < count; ++ix) {
            // Each row is full width with a fixed height. The first row takes a different
            // top-margin resource from the rest, and both sides share one margin.
            LinearLayout.LayoutParams itemLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    ResourceUtils.getDimensionPixelSize(R.dimen.z3));
            if (ix == 0) {
                itemLayout.topMargin = ResourceUtils
                        .getDimensionPixelSize(R.dimen.yq);
            } else {
                itemLayout.topMargin = ResourceUtils
                        .getDimensionPixelSize(R.dimen.yr);
            }
            itemLayout.leftMargin = ResourceUtils
                    .getDimensionPixelSize(R.dimen.z2);
            itemLayout.rightMargin = ResourceUtils
                    .getDimensionPixelSize(R.dimen.z2);
            ProgressTextView itemView = new ProgressTextView(
                    getContext());
            // Each row gets its own ItemClickListener, which finds the row by position in
            // itemViews at click time. Rows must therefore be added to itemViews in the same order
            // as items.
            itemView.setOnClickListener(new ItemClickListener(this));
            itemView.setLayoutParams(itemLayout);
            // In progress mode the row calls showProgress and no record text is bound. This
            // matters for the blank placeholder records that ProfileListWindow creates.
            if (showingProgress) {
                itemView.showProgress();
            } else {
                bindItem(itemView, items.get(ix));
            }

            // 标记选中
            if (ix == select) {
                itemView.updateStyle(true, true);
            } else {
                // Unselected rows get a stroke background built from two colors instead of the
                // selected style.
                itemView.setBackgroundDrawable(ProgressTextView
                        .createStrokeBackground(ResourceUtils.getColor(R.color.s),
                                ResourceUtils.getColor(R.color.t)));
            }

            // The row goes into the container and into itemViews together, keeping both aligned
            // with items.
            itemContainer.addView(itemView);
            // 保存到列表
            itemViews.add(itemView);
            // The category comes from the last record whose flag is set. For records flagged "x",
            // unflagged, flagged "y", the text becomes "y". Unflagged records leave the running
            // value unchanged, and this step runs in progress mode too.
            category = items.get(ix).isFlagSet() ? items.get(ix).getCategory() : category;
        }
        // A flagged record with a null category that no later flagged record overrides leaves null
        // here, so it becomes an empty string before display.
        if(category == null){
            category = "";
        }
        // 设置类别名字
        countText.setText(category);
    }

    /**
     * 绑定数据项
     *
     * @param itemView 项目视图
     * @param record   数据记录
     */
    private void bindItem(final ProgressTextView itemView, BookRecord record) {
        // Flagged records show a prefix string followed by the getCoverUrl value, with the prefix
        // drawn as a BadgeDrawable image span. Other records show that value as plain text.
        if (record.isFlagSet()) {
            String coverText = ResourceUtils.getString(R.string.qr)
                    + record.getCoverUrl();
            SpannableStringBuilder style = new SpannableStringBuilder(coverText);
            BadgeDrawable daySymbol = new BadgeDrawable();
            int hPadding = ResourceUtils.getDimensionPixelSize(R.dimen.yx);
            int vPadding = ResourceUtils.getDimensionPixelSize(R.dimen.yy);
            daySymbol.setTextSize((float) ResourceUtils.getDimensionPixelSize(R.dimen.yw));
            daySymbol.setText(ResourceUtils.getString(R.string.qr));
            daySymbol.setRightPadding(hPadding);
            daySymbol.setLeftPadding(hPadding);
            daySymbol.setTopPadding(vPadding);
            daySymbol.setBottomPadding(vPadding);
            daySymbol.setInsetRight(ResourceUtils
                    .getDimensionPixelSize(R.dimen.z0));
            daySymbol.setInsetBottom(ResourceUtils
                    .getDimensionPixelSize(R.dimen.yz));
            daySymbol.setCornerRadius(ResourceUtils
                    .getDimensionPixelSize(R.dimen.z1));
            daySymbol.setFillColor(ResourceUtils.getColor(R.color.y));
            daySymbol.setTextColor(ResourceUtils.getColor(R.color.s));
            // coverText begins with the prefix, so indexOf returns 0 and the span covers exactly
            // the prefix: for a 2-character prefix the span is [0, 2).
            style.setSpan(new ImageSpan(daySymbol), coverText.indexOf(ResourceUtils.getString(R.string.qr)), ResourceUtils.getString(R.string.qr).length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            itemView.textView.setText(style);
        } else {
            itemView.setText(record.getCoverUrl());
        }
        itemView.showText();
    }
}
