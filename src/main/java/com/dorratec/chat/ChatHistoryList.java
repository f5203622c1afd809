/*
 * A vertical list view of chat messages that owns the messages list its ChatHistoryAdapter reads.
 * setMessages swaps that list and then calls the adapter's d.
 */
package com.dorratec.chat;

import android.content.Context;

import com.dorratec.R;
import com.dorratec.db.generated.ChatMessageEntity;
import com.libs.recyclerview.LinearLayoutManager;
import com.libs.recyclerview.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ChatHistoryList extends RecyclerView {
	List<ChatMessageEntity> messages = null;
	private ChatHistoryAdapter adapter = null;

	public ChatHistoryList(Context context) {
		super(context);
		setBackgroundResource(R.color.b8);
		messages = new ArrayList<ChatMessageEntity>();
		setLayoutManager(new LinearLayoutManager(context));
		adapter = new ChatHistoryAdapter(this);
		this.setAdapter(adapter);
	}

	public void setMessages(List<ChatMessageEntity> data) {
		// Null or empty input becomes a fresh empty list. Any other list is kept by reference
		// rather than copied, so later changes the caller makes to it reach the adapter.
		List<ChatMessageEntity> copy = (data == null || data.isEmpty()) ? new ArrayList<ChatMessageEntity>()
				: data;
		messages.clear();
		messages = copy;
		// refresh the list with the new data
		adapter.d();
	}

}
