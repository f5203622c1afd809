/*
 * Base data source for CardStackView, where subclasses fill items in loadItems. loadItems runs
 * once in the constructor and again on each refreshData call. Positions double as item ids, and
 * prepareCard and onCardRecycled are empty hooks the stack calls as cards move up or are swiped
 * away.
 */
package com.dorratec.ui.card;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.List;

//卡片队列数据适配器
public abstract class CardStackAdapter<T> extends BaseAdapter {

	//当前上下文
	protected Context context;

	//卡片数据
	protected List<T> items; 
	
	public CardStackAdapter(Context context)  {
		this.context = context;
		// This runs before any subclass constructor body, so subclass fields are still unassigned.
		loadItems();
	}

	//刷新数据
	public void refreshData(boolean isChanged) {
		loadItems();
		if (isChanged) {
			notifyDataSetChanged();
		}
	}
	
	//返回卡片数量
	@Override
	public int getCount() {
		return items.size();
	}

	//返回指定卡片的数据
	@Override
	public T getItem(int position) {
		return items.get(position);
	}
	
	//返回卡片的ID
	@Override
	public long getItemId(int position) {
		return position;
	}

	public void prepareCard(int position, View contentView) {
	}

	public void onCardRecycled(View view) {
	
	}
	
	//加载卡片数据
	public abstract void loadItems();
}
