/*
 * Backs a pull-to-refresh list of ConversationRecord rows, keeping real records and two
 * placeholder records in one list. The icon placeholder stands in when there is nothing to show,
 * and the footer placeholder is appended when an append brings nothing new. getItemType tells the
 * placeholders from records by reference, and getItemView builds a new view for a placeholder but
 * reuses LikeRowView instances for records. The constructor inserts the icon placeholder at once,
 * so the list is not empty before the first load. select uses the list view stored by
 * configurePullView on its first call, so configurePullView has to run first.
 */
package com.dorratec.chat2;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.dorratec.R;
import com.dorratec.db.generated.ConversationRecord;
import com.dorratec.ui.IconTipsView;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.ui.SpaTextView;
import com.lorlerex.ui.tabs.PullListAdapter;
import com.libs.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class MomentListAdapter extends PullListAdapter {

    /**
     * Holds records and placeholders together. getItems hands out this same list, so changes made
     * through it skip notifyDataSetChanged.
     */
    ArrayList<ConversationRecord> items = new ArrayList<>();
    LikeActionListener dataSource;
    Context context2;
    PullToRefreshListView listView;
    /**
     * When set, getPullMode returns BOTH and configurePullView registers this listener in
     * preference to startRefreshListener.
     */
    com.libs.pulltorefresh.p<ListView> refreshListener;
    /**
     * The public constructor passes null here, so in this class only refreshListener can be set.
     */
    com.libs.pulltorefresh.o<ListView> startRefreshListener;

    String title;

    /**
     * Starts true so only the first select call shows the refreshing spinner. Later selections
     * still call updateHeader() on the data source.
     */
    boolean refreshPending = true;

    /**
     * Created once and reused, so getItemType's == comparison keeps recognising it after it is
     * removed and added again.
     */
    private ConversationRecord iconItem = null;
    private ConversationRecord footerItem = null;
    /**
     * Values 1, 2 and 3 pick the icon drawable in createIconView; any other value leaves the icon
     * without an image.
     */
    private int iconStyle = 1;
    /**
     * Handed to every LikeRowView this adapter creates.
     */
    private int itemMode = 0;

    public MomentListAdapter(int itemMode, Context context, LikeActionListener dataSource, String title, int iconStyle, com.libs.pulltorefresh.p<ListView> refreshListener) {
        super(context);
        init(itemMode, context, dataSource, title, iconStyle, null, refreshListener);
    }

    private void init(int itemMode, Context context, LikeActionListener dataSource, String title, int iconStyle, com.libs.pulltorefresh.o<ListView> startRefreshListener, com.libs.pulltorefresh.p<ListView> refreshListener) {
        this.itemMode = itemMode;
        this.refreshListener = refreshListener;
        this.startRefreshListener = startRefreshListener;
        this.title = title;
        this.context2 = context;
        this.dataSource = dataSource;
        this.iconStyle = iconStyle;

        addIconItem();
    }

    /**
     * Clearing first means an empty or null list reaches the empty-list branch of updateItems and
     * puts the icon placeholder back.
     */
    public void replaceItems(List<ConversationRecord> items2) {
        items.clear();
        updateItems(items2, false);
    }

    public void appendItems(List<ConversationRecord> items2) {
        updateItems(items2, true);
    }

    /**
     * Three cases. New records replace the icon placeholder. Nothing new on an empty list re-adds
     * the icon. Nothing new on an append moves the footer to the end. With nothing new, a
     * non-empty list and bAppend false, nothing changes and no notification is sent.
     */
    public void updateItems(List<ConversationRecord> items2, boolean bAppend) {
        if (items2 != null && !items2.isEmpty()) {
            // Only the icon placeholder is taken out here. A footer placeholder already in the
            // list stays where it is, and the new records go after it.
            items.remove(iconItem);
            items.addAll(items2);
            notifyDataSetChanged();
        } else if (items.isEmpty()) {
            addIconItem();
            notifyDataSetChanged();
        } else if (bAppend) {
            // Removing before adding keeps at most one footer placeholder in the list, at the last
            // position.
            items.remove(footerItem);
            addFooterItem();
            notifyDataSetChanged();
        }
    }

    public void removeItem(ConversationRecord info) {
        if (items.indexOf(info) >= 0) {
            items.remove(info);
            notifyDataSetChanged();
        }
    }

    /**
     * The record is added before the icon placeholder is removed, so pos counts the placeholder.
     * For example, [icon] with insertItem(0, r) gives [r, icon], then [r]. A pos beyond the list
     * size makes ArrayList.add throw IndexOutOfBoundsException.
     */
    public void insertItem(int pos, ConversationRecord info) {
        items.add(pos, info);
        items.remove(iconItem);
        notifyDataSetChanged();
    }

    public void refreshItem(ConversationRecord info) {
        updateItem(info, true);
    }

    /**
     * Matches by indexOf, which uses equals. Matching entries are updated in place and unmatched
     * records are skipped, not added. One notification follows the whole loop, even if nothing
     * matched.
     */
    public void mergeItems(List<ConversationRecord> infos) {
        if (infos == null || infos.isEmpty())
            return;
        for (ConversationRecord record : infos) {
            int pos = items.indexOf(record);
            if (pos < 0)
                continue;
            items.get(pos).copyFrom(record);
        }
        notifyDataSetChanged();
    }

    /**
     * Passing refresh as false lets a caller update several records and notify once.
     */
    public void updateItem(ConversationRecord info, boolean refresh) {
        int pos = items.indexOf(info);
        if (pos >= 0) {
            items.get(pos).copyFrom(info);
            if (refresh)
                notifyDataSetChanged();
        }
    }

    private void addIconItem() {
        if (iconItem == null) {
            iconItem = new ConversationRecord();
        }
        items.add(iconItem);
    }

    private void addFooterItem() {
        if (footerItem == null) {
            footerItem = new ConversationRecord();
        }
        items.add(footerItem);
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int position) {
        // Ids follow position, so a record's id shifts when records are inserted or removed before
        // it.
        return position;
    }

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_ICON = 1;
    private static final int TYPE_FOOTER = 2;

    @Override
    public int getItemTypeCount() {
        // Three types, numbered 0 to 2, as returned by getItemType.
        return TYPE_FOOTER + 1;
    }

    @Override
    public int getItemType(int position) {
        ConversationRecord item = items.get(position);
        return (item == iconItem ? TYPE_ICON : (item == footerItem ? TYPE_FOOTER : TYPE_ITEM));
    }

    private View createIconView() {
        IconTipsView icon = new IconTipsView(context2);
        switch (iconStyle) {
            case 1:
                icon.setIconImageResource(R.drawable.z1);
                break;
            case 2:
                icon.setIconImageResource(R.drawable.z4);
                break;
            case 3:
                icon.setIconImageResource(R.drawable.z6);
                break;
            default:
                break;
        }
        return icon;
    }

    @Override
    public View getItemView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        switch (getItemType(position)) {
            case TYPE_ICON:
                // Placeholder views are built anew on every call. convertView is only reused for
                // record rows.
                view = createIconView();
                break;
            case TYPE_FOOTER:
                view = createFooterView();
                break;
            case TYPE_ITEM:
                LikeRowView item = null;
                // A recycled view is used only if it is a LikeRowView. A recycled icon or footer
                // view is dropped and a new row is built.
                if (convertView != null && convertView instanceof LikeRowView) {
                    item = (LikeRowView) convertView;
                } else {
                    item = new LikeRowView(itemMode, context2);
                }
                // The animation is reset before bind, and the listener is set again each time,
                // because a recycled row keeps the state of the record it showed last.
                item.resetAnimation();
                item.bind(items.get(position));
                item.listener = dataSource;
                view = item;
                break;
        }
        return view;
    }

    private View createFooterView() {
        SpaTextView text = new SpaTextView(context2);
        // Height and text size come from dimension resources in pixels, so the text size uses
        // COMPLEX_UNIT_PX to avoid being scaled a second time.
        text.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtils.getDimensionPixelSize(R.dimen.pf)));
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(R.dimen.pg));
        text.setTextColor(ResourceUtils.getColor(R.color.g0));
        text.setGravity(Gravity.CENTER);
        text.setText(R.string.np);
        text.setShadowLayer(10, 0, ResourceUtils.getDimensionPixelSize(R.dimen.ph), ResourceUtils.getColor(R.color.g1));
        return text;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void select() {
        if (refreshPending) {
            refreshPending = false;
            // Runs only on the first selection, because refreshPending is cleared just before.
            listView.k();
        }
        // updateHeader is called on every selection, but only when the data source is a
        // MomentsPage.
        if (dataSource instanceof MomentsPage)
            ((MomentsPage)dataSource).updateHeader();
    }

    @Override
    public void deselect() {

    }

    @Override
    public void configurePullView(PullToRefreshListView listView) {
        this.listView = listView;
        // If both listeners are set, only refreshListener is registered.
        if (refreshListener != null) {
            listView.setOnRefreshListener(refreshListener);
        } else if (startRefreshListener != null) {
            listView.setOnRefreshListener(startRefreshListener);
        }
    }

    @Override
    public com.libs.pulltorefresh.l getPullMode() {
        // BOTH only when refreshListener is set. In every other case the result is
        // PULL_FROM_START.
        return refreshListener != null ? com.libs.pulltorefresh.l.BOTH : (startRefreshListener != null ? com.libs.pulltorefresh.l.PULL_FROM_START : com.libs.pulltorefresh.l.PULL_FROM_START);
    }

    public PullToRefreshListView getListView() {
        return listView;
    }

    public ArrayList<ConversationRecord> getItems() {
        return items;
    }
}
