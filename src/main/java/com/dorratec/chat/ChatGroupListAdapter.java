/*
 * Lists chat groups from ChatDaoHelper and reports row clicks. The mode passed in chooses both the
 * query and how each ChatGroupItemView is drawn. Mode 10 makes sure the default group exists and
 * lists visible groups, and any other mode lists unread groups.
 */
package com.dorratec.chat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorratec.db.generated.ReadingStateRecord;
import com.dorratec.db.helper.ChatDaoHelper;

import java.util.ArrayList;
import java.util.List;

public class ChatGroupListAdapter extends BaseAdapter implements android.view.View.OnClickListener {

	protected List<ReadingStateRecord> groups;
    protected Context context;
	private GroupClickListener onGroupClickListener = null;
    private int listType = 10;
    private int displayMode = 0;
    @Override
	public Object getItem(int position) {
		return getGroupAt(position);
	}

    public ChatGroupListAdapter(int mode, Context context) {
        super();
        displayMode = mode;
        this.context = context;
        listType = mode;
        reloadGroups();
    }

    public void reloadGroups() {
        List<ReadingStateRecord> gps = null;
        if (listType == 10) {
            ChatDaoHelper.getInstance().ensureDefaultGroup();
            gps = ChatDaoHelper.getInstance().getVisibleGroups();
        } else {
            gps = ChatDaoHelper.getInstance().getUnreadGroups();
        }
        // The same list object is cleared and refilled, and a null query result leaves it empty
        // rather than null, so getCount still works.
        if (groups == null) {
            groups = new ArrayList<ReadingStateRecord>();
        } else {
            groups.clear();
        }
        if (gps != null) {
            groups.addAll(gps);
        }
    }

    /**
     * reloadGroups alone does not tell the ListView; this method does when noti is true.
     */
    public void refreshGroups(boolean noti) {
        reloadGroups();

        if (noti) {
            notifyDataSetChanged();
        }
    }

	@Override
	public int getCount() {
        return groups.size();
	}

    public ReadingStateRecord getGroupAt(int position) {
        return groups.get(position);
	}

    @Override
    public long getItemId(int position) {
        return position;
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        ChatGroupItemView item;
		if (convertView == null) {
            item = new ChatGroupItemView(displayMode, context);
            // Only new rows get the adapter as their click listener, because reused rows already
            // carry it.
            item.setOnClickListener(this);
        } else {
            item = (ChatGroupItemView) convertView;
        }
        item.bind(getGroupAt(position));
        return item;
    }

	@Override
	public boolean areAllItemsEnabled() {
		return true;
	}

	@Override
	public boolean isEnabled(int position) {
		return true;
	}

	public void onEmptyPlaceholder() {
	}

    public void setOnGroupClickListener(GroupClickListener listener) {
        onGroupClickListener = listener;
	}

	@Override
	public void onClick(View v) {
        if (onGroupClickListener != null) {
            // Every row comes from getView, so the clicked view is a ChatGroupItemView, and the
            // group it was last bound to is reported.
            ChatGroupItemView gv = (ChatGroupItemView) v;
            onGroupClickListener.onGroupClick(gv.getGroup());
        }
	}
}
