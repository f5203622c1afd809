/*
 * Feeds a chat list for one group from ChatDaoHelper. Messages are kept in one synchronized list
 * in load order, with older batches appended at the end, and the list is shown reversed, so the
 * last entry sits at position 0. Once every stored message of the group is loaded and its notice
 * is not hidden, a null entry is appended to stand for that notice. getItemViewType maps each
 * entry to a received, sent or notice row, and getView inflates or reuses the matching view and
 * gives it the listeners.
 */
package com.dorratec.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorratec.R;
import com.dorratec.db.generated.ChatMessageEntity;
import com.dorratec.db.generated.ReadingStateRecord;
import com.dorratec.db.helper.ChatDaoHelper;
import com.dorratec.ui.widget.PinnedSectionAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChatConversationAdapter extends BaseAdapter implements PinnedSectionAdapter {
    /**
     * getViewTypeCount returns this array's length, 4, so every type that getItemViewType returns
     * (0 to 3) must stay below it.
     */
    private static final int[] VIEW_TYPES = { 0, 1, 2, 3 };
    protected Context context = null;
    private ReadingStateRecord group = null;
    protected ArrayList<ChatMessageEntity> messages = new ArrayList<ChatMessageEntity>();
    private LayoutInflater inflater;
    private ChatItemActionListener itemClickListener = null;
    private OnChatNoticeClickListener noticeClickListener = null;
    @Override
	public Object getItem(int position) {
		return getMessage(position);
	}
	private int selectedPosition = -1;

    /**
     * The group must be non-null, because the first batch is loaded here straight away and reading
     * it uses the group's title.
     */
    public ChatConversationAdapter(Context context, ReadingStateRecord group) {
        super();
        this.context = context;
        this.group = group;
        inflater = LayoutInflater.from(context);
        loadMessages(true);
    }

    public int loadMessages(boolean noti, int size) {
        // A size of zero or less falls back to 20 entries.
        int loadSize = 20;
        if (size > 0) {
            loadSize = size;
        }
        int addSize = 0;
        synchronized (messages) {
            List<ChatMessageEntity> loadMsgs = null;
            // isEmpty is tested first because isOnlyPlaceholder reads the last element and would
            // throw on an empty list. A list holding only the notice entry is cleared and reloaded
            // from the start.
            if (messages.isEmpty() || isOnlyPlaceholder()) {
                messages.clear();
                loadMsgs = ChatDaoHelper.getInstance().getRecentConversations(group.getTitle(), loadSize);
            } else {
                // Otherwise the next batch is fetched before the last real message's local id and
                // appended after it.
                loadMsgs = ChatDaoHelper.getInstance().getConversationsBefore(group.getTitle(),
                        getLastMessageId(), loadSize);
            }
            if (loadMsgs == null || loadMsgs.isEmpty()){
            } else {
                messages.addAll(loadMsgs);
                addSize = loadMsgs.size();
            }
            // everything is loaded: a null entry stands for the notice at the top
            if (!group.isNoticeHidden()
                    && messages.size() == ChatDaoHelper.getInstance().countConversations(group.getTitle())) {
                // The count check includes any earlier null. With 12 stored messages loaded, the
                // null makes 13 entries, so a later call that adds nothing does not append a
                // second one.
                messages.add(null);
                addSize += 1;
            }
        }
        // The return value counts the notice entry too, and observers are notified only when
        // something was added.
        if (noti && addSize != 0) {
            notifyDataSetChanged();
        }
        return addSize;
    }

    public int loadMessages(boolean noti) {
        return loadMessages(noti, 20);
    }

    public void refreshMessages(boolean noti) {
        synchronized (messages) {
            List<ChatMessageEntity> loadMsgs = null;
            if (messages.isEmpty() || isOnlyPlaceholder()) {
                messages.clear();
                loadMsgs = ChatDaoHelper.getInstance().getRecentConversations(group.getTitle(),20);
            } else {
                loadMsgs = ChatDaoHelper.getInstance().getConversationsSince(group.getTitle(),
                        getLastMessageId());
            }
            if (loadMsgs == null){
            } else {
                // A non-null result replaces the whole list rather than being appended, so an
                // empty result clears it; a null result leaves the list as it was.
                messages.clear();
                messages.addAll(loadMsgs);
            }
            if (!group.isNoticeHidden()
                    && messages.size() == ChatDaoHelper.getInstance().countConversations(group.getTitle())) {
                messages.add(null);
            }
        }
        // Unlike loadMessages, this notifies whenever asked, even when nothing changed.
        if (noti) {
            notifyDataSetChanged();
        }
    }

    private long getLastMessageId() {
        synchronized (messages) {
            // A trailing null is the notice entry, not a message, so the id comes from the entry
            // before it.
            if (hasLoadMorePlaceholder()) {
                return messages.get(messages.size() - 2).getLocalId(); // ID of last message of this group
            } else {
                return messages.get(messages.size() - 1).getLocalId(); // ID of last message of this group
            }
        }
    }

    private boolean hasLoadMorePlaceholder() {
        synchronized (messages) {
            return messages.get(messages.size() - 1) == null;
        }
    }

    private boolean isOnlyPlaceholder() {
        synchronized (messages) {
            return hasLoadMorePlaceholder() && messages.size() == 1;
        }
    }

	@Override
	public int getCount() {
		return messages.size();
	}

	public ChatMessageEntity getMessage(int position) {
		synchronized (messages) {
			return position < messages.size() && position >= 0 ? messages.get(position) : null;
		}
	}

    @Override
    public long getItemId(int position) {
        return position;
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View convertedView = null;
		// Display position is turned into a list index. With four entries, position 0 reads index
		// 3 and position 3 reads index 0.
		ChatMessageEntity message = messages.get(toReversedIndex(position));
		if (getItemViewType(position) == 2 || getItemViewType(position) == 3) {
            ChatNoticeView chatNoticeView;
            // ListView passes back only a view of the type getItemViewType gave this position, so
            // each cast matches its branch.
            if (convertView != null) {
                chatNoticeView = (ChatNoticeView) convertView;
                convertedView = chatNoticeView;
            } else {
                chatNoticeView = new ChatNoticeView(context);
                convertedView = chatNoticeView;
            }
            chatNoticeView.bindNotice(group, message);
            chatNoticeView.setOnChatNoticeClickListener(noticeClickListener);
        } else {
			if (getItemViewType(position) == 1) {
                ChatConversationSendItemView sendItem;
                if (convertView != null) {
                    sendItem = (ChatConversationSendItemView) convertView;
                    convertedView = sendItem;
                } else {
                    sendItem = (ChatConversationSendItemView) inflater.inflate(R.layout.d, parent, false);
                    convertedView = sendItem;
                }

				sendItem.bind(message);
                sendItem.setOnConversationItemClickListener(itemClickListener);
                sendItem.getContentLayout().setVisibility(View.VISIBLE);
                sendItem.setVisibility(View.VISIBLE);
			} else {
                ChatConversationReceivedItemView receivedItem;
                if (convertView != null) {
                    receivedItem = (ChatConversationReceivedItemView) convertView;
                    convertedView = receivedItem;
                } else {
                    receivedItem = (ChatConversationReceivedItemView) inflater.inflate(R.layout.c, parent, false);
                    convertedView = receivedItem;
                }
				receivedItem.bind(message);
                receivedItem.setOnConversationItemClickListener(itemClickListener);
                receivedItem.getContentLayout().setVisibility(View.VISIBLE);
                receivedItem.setVisibility(View.VISIBLE);
			}
		}
		return convertedView;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return true;
	}

	@Override
	public boolean isEnabled(int position) {
		return true;
	}

	private int toReversedIndex(int position) {
		return messages.size() - position - 1;
	}

	@Override
	public int getItemViewType(int position) {
		int viewType = 1;
		int index = toReversedIndex(position);

        // A null entry gives type 3, and so does an out-of-range index, because getMessage returns
        // null there. Read state 5 gives a notice row (2), subtype 1 a sent row (1), and anything
        // else a received row (0).
        if (getMessage(index) == null && !group.isNoticeHidden())
            viewType = 3;
        else if (getMessage(index) == null)
            viewType = 3;
        else if (getMessage(index).getReadState() != null && getMessage(index).getReadState() == 5)
			viewType = 2;
        else
            viewType = getMessage(index).getSubType() != null && getMessage(index).getSubType() == 1 ? 1 : 0;

		return viewType;
	}

	@Override
	public int getViewTypeCount() {
		return VIEW_TYPES.length;
	}

    public void setOnConversationItemClickListener(ChatItemActionListener listener) {
        itemClickListener = listener;
    }

    public void setOnChatNoticeClickListener(OnChatNoticeClickListener listener) {
        noticeClickListener = listener;
    }

    public ReadingStateRecord getGroup() {
        return group;
    }

    public void setGroup(ReadingStateRecord group) {
        this.group = group;
    }

    /**
     * The index is in list order, not display order, and it is -1 when the message is absent.
     */
    public int getMessagePosition(ChatMessageEntity msg) {
        return messages.indexOf(msg);
    }

	@Override
	public boolean isPinnedViewType(int viewType) {
		// Compares a view type with selectedPosition. With the default of -1, nothing is pinned
		// until setSelectedPosition is called.
		return viewType == selectedPosition;
	}
	
	public void setSelectedPosition(int selectedPosition){
		this.selectedPosition = selectedPosition;
	}

}
