/*
 * Draws a copy of the current section row over the top of the list. PinnedSectionScrollListener is
 * installed as the list's own scroll listener and forwards to any outside listener. The view, its
 * position and its offset are held in shared fields. Creation, pushing and clearing happen in
 * ensurePinnedSection, createPinnedSection and clearPinnedSection. dispatchDraw only paints what
 * those fields describe, after the real rows. setAdapter moves the data observer to the new
 * adapter. A restore of saved state posts a rebuild, to run once the rows are laid out again.
 */
package com.dorratec.ui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * List whose section rows (the view types a PinnedSectionAdapter marks as pinned) stay drawn over
 * the list's top while the rows of their section scroll under them; the next section row pushes
 * the pinned one up and takes its place.
 */
public class PinnedSectionListView extends ListView {
    /** The scroll listener set from outside; PinnedSectionScrollListener calls it first. */
    AbsListView.OnScrollListener delegateScrollListener;
    /**
     * Moved by setAdapter from the old adapter to the new one, so it only follows the adapter the
     * list shows.
     */
    private final DataSetObserver dataSetObserver = new PinnedSectionDataObserver(this);

    /**
     * Built from the adapter but never added as a child; it exists only to be painted in
     * dispatchDraw.
     */
    private View pinnedView;
    /**
     * -1 whenever pinnedView is null.
     */
    private int pinnedPosition = -1;
    // Negative while the next section row pushes the pinned one up.
    private int pinnedOffset;
    // Height of the shadow drawn under the pinned row; 0 draws none.
    private int sectionShowHeight;
    private GradientDrawable shadowDrawable;

    public PinnedSectionListView(Context context) {
        super(context);
        init();
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PinnedSectionListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Calls super so the internal listener is the one ListView calls; the override below
        // stores outside listeners instead.
        super.setOnScrollListener(new PinnedSectionScrollListener(this));
    }

    public void setSectionShowHeight(int height) {
        sectionShowHeight = height;
        // The gradient is made on the first call and reused; later calls only change the height.
        if (shadowDrawable == null) {
            shadowDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[] { 0x80a0a0a0, 0x00a0a0a0 });
        }
        invalidate();
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        // Does not call super, so an outside listener never replaces the internal one; it is
        // reached through delegateScrollListener.
        delegateScrollListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        ListAdapter old = getAdapter();
        if (old != null) old.unregisterDataSetObserver(dataSetObserver);
        if (adapter != null) adapter.registerDataSetObserver(dataSetObserver);
        // Keeping the same adapter keeps the pinned row. A new adapter drops it, because the row
        // was built from the old data.
        if (old != adapter) clearPinnedSection();
        super.setAdapter(adapter);
    }

    static boolean isPinnedItemViewType(ListAdapter adapter, int viewType) {
        // With header or footer views the list's adapter is a wrapper, so the pinned check asks
        // the wrapped adapter.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter instanceof PinnedSectionAdapter && ((PinnedSectionAdapter) adapter).isPinnedViewType(viewType);
    }

    /** The nearest section row at or above position, or -1. */
    int findSectionPosition(int position) {
        ListAdapter adapter = getAdapter();
        if (adapter == null) return -1;
        // Starts at the last index when position is past the end: position 10 with 6 items starts
        // at 5. An empty adapter gives -1 at once.
        for (int i = Math.min(position, adapter.getCount() - 1); i >= 0; i--) {
            if (isPinnedItemViewType(adapter, adapter.getItemViewType(i))) return i;
        }
        return -1;
    }

    void ensurePinnedSection(int sectionPosition, int firstVisibleItem, int visibleItemCount) {
        if (pinnedView != null && pinnedPosition != sectionPosition) clearPinnedSection();
        // Creation fails with no adapter, a position past the end, or a list not yet measured;
        // then nothing is pinned this time.
        if (pinnedView == null && !createPinnedSection(sectionPosition)) return;

        // A following section row that reaches the pinned row's bottom pushes it up.
        pinnedOffset = 0;
        ListAdapter adapter = getAdapter();
        int last = firstVisibleItem + visibleItemCount;
        // Looks only at visible rows after the section. Child index is position minus
        // firstVisibleItem.
        for (int i = Math.max(sectionPosition + 1, firstVisibleItem); i < last; i++) {
            if (isPinnedItemViewType(adapter, adapter.getItemViewType(i))) {
                View next = getChildAt(i - firstVisibleItem);
                int pinnedBottom = getPaddingTop() + pinnedView.getHeight();
                if (next != null && next.getTop() < pinnedBottom) {
                    // Example: padding top 0, pinned height 40, next section top 25 gives offset
                    // -15, so the pinned row is drawn 15 px higher. Only the first following
                    // section row counts.
                    pinnedOffset = next.getTop() - pinnedBottom;
                }
                break;
            }
        }
        invalidate();
    }

    private boolean createPinnedSection(int position) {
        ListAdapter adapter = getAdapter();
        if (adapter == null || position >= adapter.getCount() || getWidth() == 0) return false;
        // A null convertView gives a view of its own, not one the list recycles for its rows.
        View view = adapter.getView(position, null, this);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // A positive layout height is used exactly. Otherwise the height is unspecified, so the
        // row takes its own measured height.
        int heightSpec = lp != null && lp.height > 0
                ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
        // Laid out at the origin; dispatchDraw moves it into place with a canvas translate.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        pinnedView = view;
        pinnedPosition = position;
        return true;
    }

    void clearPinnedSection() {
        if (pinnedView != null) {
            pinnedView = null;
            pinnedPosition = -1;
            pinnedOffset = 0;
            invalidate();
        }
    }

    void recreatePinnedSection() {
        clearPinnedSection();
        ListAdapter adapter = getAdapter();
        // Without laid-out children the first and last visible positions mean nothing, so nothing
        // is pinned.
        if (adapter == null || adapter.getCount() == 0 || getChildCount() == 0) return;
        int first = getFirstVisiblePosition();
        int section = findSectionPosition(first);
        if (section == -1) return;
        // Visible count is last minus first plus one: first 3, last 9 gives 7.
        ensurePinnedSection(section, first, getLastVisiblePosition() - first + 1);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
        // The rows are laid out again only after this call, so the pinned row is rebuilt later.
        post(new PinnedSectionRefresher(this));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the rows, so the pinned row covers them.
        super.dispatchDraw(canvas);
        if (pinnedView == null) return;
        int top = getPaddingTop() + pinnedOffset;
        canvas.save();
        // The clip starts at the top padding, so a row pushed up by a negative offset is cut off
        // there instead of drawing over the padding.
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight());
        canvas.translate(getPaddingLeft(), top);
        drawChild(canvas, pinnedView, getDrawingTime());
        if (shadowDrawable != null && sectionShowHeight > 0) {
            // In the translated canvas, the shadow sits just below the pinned row and is
            // sectionShowHeight tall.
            shadowDrawable.setBounds(0, pinnedView.getHeight(), pinnedView.getWidth(),
                    pinnedView.getHeight() + sectionShowHeight);
            shadowDrawable.draw(canvas);
        }
        // Undoes the clip and translate, so later drawing is unaffected.
        canvas.restore();
    }
}
