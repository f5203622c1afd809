/*
 * A vertical ScrollView that shows strings as fixed-height rows, padded with offset blank rows at
 * the top and bottom so the first and last real items can reach the middle slot. The view is sized
 * to visibleCount = 2*offset+1 rows. Every scroll change recolors the row nearest the middle with
 * the theme color. On finger release, scheduleScrollCheck posts snapTask after snapDelay ms.
 * selectedPosition indexes the padded list, while getSeletedIndex and setSelectedIndex work on
 * real-item indices, offset apart. notifySelected reports only positions that differ from the last
 * one reported.
 */
package com.lorlerex.ui;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.dorratec.R;
import com.lorlerex.app.BaseEngine;
import com.lorlerex.util.CheckUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮控件.
 * 
 */
public class WheelView extends ScrollView {

    private Context context;
    /** 内容区域 */
    private LinearLayout contentLayout;

    /** 选中的序号 */
    int selectedPosition = 1;
    /** 上一次通知的序号 */
    private int notifiedPosition = 1;

    /** 可显示的项目序号的偏移量(对称的) */
    int offset = 1;

    /** 可显示的项目数 */
    private int visibleCount;

    /** 每项高度 */
    int itemHeight;

    /** 文本列表 */
    private List<String> items;

    /** 线画笔 */
    Paint linePaint;

    /** 选择变化通知 */
    private OnWheelItemSelectedListener selectedListener;

    /** 滚动方向 {@code 0:下，1:上} */
    private int scrollDirection = -1;

    public WheelView(Context context) {
        super(context);
        initViews(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    /**
     * 设置文本列表
     * 
     * @param items
     *            文本列表
     */
    public void setItems(List<String> items) {
        // The list object is kept and cleared, and the caller's items are copied in.
        if (this.items == null) {
            this.items = new ArrayList<String>();
        }
        this.items.clear();
        this.items.addAll(items);

        // 上下增加偏移空白项目
        for (int i = 0; i < offset; i++) {
            // Each pass adds one blank at the front and one at the end, so offset 1 with items a,
            // b, c gives "", a, b, c, "".
            this.items.add(0, "");
            this.items.add("");
        }

        rebuildItems();
    }

    /**
     * 获取偏移量.
     * 
     * @return the offset
     */
    public int getOffset() {
        return offset;
    }

    /**
     * 设置偏移量.
     * 
     * @param offset
     *            the offset to set
     */
    public void setOffset(int offset) {
        // setOffset must be called before setItems, because the padding and visibleCount use
        // offset there. getScrollBounds also caches it on its first call.
        this.offset = offset;
    }

    /**
     * 初始化
     * 
     * @param context
     *            上下文
     */
    private void initViews(Context context) {
        this.context = context;

        // 不显示滚动条
        this.setVerticalScrollBarEnabled(false);

        // 内容区域
        contentLayout = new LinearLayout(context);
        contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        this.addView(contentLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // A single snap task is created here and reposted by each scheduleScrollCheck.
        snapTask = new WheelScrollTask(this);
    }

    int snapDelay = 50;
    int scrollPosition;

    Runnable snapTask = null;

    public void scheduleScrollCheck() {
        scrollPosition = this.getScrollY();

        // The scroll position is recorded now, and the task runs snapDelay ms later (50 by
        // default).
        postDelayed(snapTask, snapDelay);
    }

    /**
     * 重新创建列表
     */
    private void rebuildItems() {
        contentLayout.removeAllViews();

        // With offset 1, three rows are visible.
        visibleCount = offset * 2 + 1;

        for (int i = 0, count = items.size(); i < count; i++) {
            SpaTextView itemView = createItemView(items.get(i));

            contentLayout.addView(itemView);
        }

        // This local named offset holds the scroll Y, not the field, and is used only to recolor
        // the rows.
        int offset = getScrollY();
        highlightSelected(offset);
    }

    /**
     * 构造结构
     * 
     * @param text
     *            文本
     * @return 项目视图
     */
    private SpaTextView createItemView(String text) {
        // 创建
        SpaTextView txtView = new SpaTextView(context);
        txtView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        txtView.setSingleLine(true);
        int fontSize = getResources().getDimensionPixelSize(R.dimen.e);
        txtView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        txtView.setText(text);
        txtView.setGravity(Gravity.CENTER);
        int padding = getResources().getDimensionPixelSize(R.dimen.f);

        txtView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, padding));
        // itemHeight is fixed by the first item created. The content and the wheel become
        // itemHeight*visibleCount tall, so 40 px rows with 3 visible give 120 px. The cast needs
        // the wheel to already have LinearLayout params, as DatePickerView sets them before
        // calling setItems.
        if (itemHeight == 0) {
            itemHeight = padding;
            contentLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight * visibleCount));

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.getLayoutParams();

            this.setLayoutParams(new LinearLayout.LayoutParams(params.width, itemHeight * visibleCount));
        }

        return txtView;
    }

    /**
     * @see android.widget.ScrollView#onScrollChanged(int, int, int, int)
     */
    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // Recoloring happens on every scroll step. The direction is then recorded as 1 for
        // scrolling down the list and 0 otherwise.
        highlightSelected(y);

        if (y > oldy) {
            scrollDirection = 1;
        } else {
            scrollDirection = 0;
        }
    }

    /**
     * 设置选中高亮显示
     * 
     * @param scrollY
     *            纵向滚动位置
     */
    private void highlightSelected(int scrollY) {
        int position = offset + (scrollY / itemHeight);

        // This rounds to the nearest row. With itemHeight 40 and offset 1, scrollY 100 gives row 2
        // with a remainder of 20, which is not over 20, so position 3. scrollY 105 has a remainder
        // of 25, so position 4.
        int yoffset = (scrollY % itemHeight);
        int itemPosition = scrollY / itemHeight;
        if (yoffset == 0) {
            position = offset + itemPosition;
        } else if (yoffset > (itemHeight / 2)) {
            position = offset + itemPosition + 1;
        } else {
            position = offset + itemPosition;
        }

        int count = contentLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            SpaTextView tv = (SpaTextView) contentLayout.getChildAt(i);
            if (tv == null) {
                break;
            }

            // position is an index into the padded list, the same numbering as the children.
            if (position == i) {
                tv.setTextColor(BaseEngine.getInstance().getConfig().getThemeColor());
            } else {
                tv.setTextColor(this.getResources().getColor(R.color.l));
            }
        }

    }

    int[] scrollBounds;

    final int[] getScrollBounds() {
        if (this.scrollBounds == null) {
            this.scrollBounds = new int[2];

            // Computed once and then cached. With itemHeight 40 and offset 1 the bounds are 40 and
            // 80, so later changes to itemHeight or offset are not reflected.
            this.scrollBounds[0] = itemHeight * offset;
            this.scrollBounds[1] = itemHeight * (offset + 1);
        }

        return scrollBounds;
    }

    /**
     * @see android.view.View#setBackgroundDrawable(android.graphics.drawable.Drawable)
     */
    @Override
    public void setBackgroundDrawable(Drawable d) {
        // The argument is ignored, and a WheelDividerDrawable is always installed. The paint is
        // created once, with the theme color and a stroke width from a dimension resource.
        if (this.linePaint == null) {
            this.linePaint = new Paint();
            this.linePaint.setColor(BaseEngine.getInstance().getConfig().getThemeColor());
            this.linePaint.setStrokeWidth(this.getResources().getDimensionPixelSize(R.dimen.d));
        }

        Drawable lineDrawable = new WheelDividerDrawable(this);
        super.setBackgroundDrawable(lineDrawable);
    }

    int viewWidth;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The width is recorded and the divider background reinstalled on every size change.
        viewWidth = w;

        setBackgroundDrawable(null);
    }

    /**
     * 通知选中改变
     * 
     * @param bySnap
     *            是否通过自动捕获对齐中间项目来产生的改变
     */
    void notifySelected(boolean bySnap) {
        // Repeated notifications for the same position are suppressed. Because notifiedPosition
        // starts at 1, the first selection of padded position 1 is not reported.
        if (notifiedPosition != selectedPosition) {
            notifiedPosition = selectedPosition;

            if (selectedListener != null) {
                selectedListener.onWheelItemSelected(selectedPosition, items.get(selectedPosition), this, bySnap);
            }
        }
    }

    /**
     * 设置选中的序号.
     * 
     * @param index
     *            选中的序号
     * @param bySnap
     *            是否通过自动捕获对齐中间项目来产生的改变
     */
    public void setSelectedIndex(int index, boolean bySnap) {
        // With no items set, the call is ignored.
        if (!CheckUtils.isNotEmpty(items)) {
            return;
        }

        // 矫正索引
        if (index < 0) {
            index = 0;
        } else if (index >= items.size() - offset * 2) {
            index = items.size() - offset * 2 - 1;
        }

        // If the position is unchanged, only a snap-style notification is attempted. Otherwise
        // selectedPosition is updated at once, so getSeletedIndex reflects it before the posted
        // WheelSnapTask runs.
        if (selectedPosition == offset + index) {
            notifySelected(true);
        } else {
            selectedPosition = offset + index;
            this.post(new WheelSnapTask(this, bySnap, index));
        }
    }

    /**
     * 获取选中的项目值
     * 
     * @return 选中的项目值
     */
    public String getSeletedItem() {
        return items.get(selectedPosition);
    }

    /**
     * 获取选中项目序号.
     * 
     * @return the seletedIndex
     */
    public int getSeletedIndex() {
        // Converts the padded position back to a real-item index.
        return selectedPosition - offset;
    }

    /**
     * @see android.widget.ScrollView#fling(int)
     */
    @Override
    public void fling(int velocityY) {
        // Fling speed is cut to a third, so a velocity of 3000 becomes 1000.
        super.fling(velocityY / 3);
    }

    /**
     * @see android.widget.ScrollView#onTouchEvent(android.view.MotionEvent)
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The snap check is scheduled only on finger release, and the event still goes to
        // ScrollView.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            scheduleScrollCheck();
        }

        return super.onTouchEvent(ev);
    }

    /**
     * 设置选择变化监听器
     * 
     * @param selectedListener
     *            选择变化监听器
     */
    public void setOnWheelViewSelectedListener(OnWheelItemSelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }
}
