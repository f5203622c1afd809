/*
 * Pull-to-refresh list that groups a topic's replies under its tags. fillItems flattens tags and
 * replies into items, with each tag header followed by rows of up to eight avatars, and
 * TopicAdapter2 reads that list to create and bind rows through this class. avatarSize is worked
 * out when an avatar row is created and read when rows are bound, and each avatar click consults
 * headClickListener.
 */
package com.dorratec.topic;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;

import com.dorratec.R;
import com.dorratec.db.generated.ActivityEntry;
import com.dorratec.db.generated.FeedEntry;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.network.proto.Endpoint;
import com.lorlerex.ui.SpaTextView;
import com.libs.pulltorefresh.PullToRefreshBase;
import com.libs.pulltorefresh.PullToRefreshRecyclerView;
import com.libs.recyclerview.LinearLayoutManager;
import com.libs.recyclerview.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class TopicRecyclerView extends PullToRefreshRecyclerView implements PullToRefreshBase.OnPullEventListener<RecyclerView>{
	private FeedEntry topic = null;
	private TopicAdapter2 adapter = null;
	/**
	 * Holds only Endpoint tags and List<ActivityEntry> chunks, in display order.
	 */
	List<Object>   items= null;
	private int avatarSize = 0;
	
	OnHeadClickListener headClickListener = null;
	
	/**
	 * Passed to every VipHeadView created for avatar rows.
	 */
	int headType = 0;
	
	public TopicRecyclerView(int page,Context context, FeedEntry feedEntry, List<ActivityEntry> replies) {
		super(context);	
		headType = page;
		items = new ArrayList<Object>();
		topic = feedEntry;
		initViews();
		// The adapter must exist before setReplies runs, because setReplies calls adapter.d().
		adapter = new TopicAdapter2(this);
		getRefreshableView().setAdapter(adapter);
		setReplies(replies);
	}
	private void fillItems(FeedEntry feedEntry, List<ActivityEntry> replies){
		List<Endpoint> list =feedEntry.parseTags();
		
		// With no tags the method returns before clearing, so items keeps what it held before.
		if(list==null||list.isEmpty()){
			return;
		}
		if(replies==null){
			replies = new ArrayList<ActivityEntry>();
		}
		items.clear();
		for(Endpoint tag:list){
			items.add(tag);
			boolean contain = false;
			List<ActivityEntry> item = new ArrayList<ActivityEntry>();
			// Replies are matched by priority and split into rows of eight, so 19 matching replies
			// give the header followed by rows of 8, 8 and 3.
			for(ActivityEntry entry:replies){
				if(tag.getPriority() == entry.decodeStat().getPriority()){
					contain = true;
					//maybe more items
					item.add(entry);
					if(item.size()==8){
						items.add(item);
						item = new ArrayList<ActivityEntry>();
					}
				}
			}
			// A tag with exactly 16 matches ends with an empty chunk, but contain is true, so its
			// header stays; only a tag with no match loses its header, which is the item just
			// added.
			if(item.size()>0){
				items.add(item);
			}else{
			if(!contain){
				items.remove(items.size()-1);
			}
			}
		}
		
	}
	public void setReplies(List<ActivityEntry> replies){
		fillItems(topic, replies);
		adapter.d();
		j();
	}
	private void initViews() {
		setBackgroundColor(Color.WHITE);
		
		getLoadingLayoutProxy().setPullLabel("");
		getLoadingLayoutProxy().setReleaseLabel("");
		getLoadingLayoutProxy().setRefreshingLabel("");
		setScrollingWhileRefreshingEnabled(true);
		// Pulling is enabled only from the start.
		setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		setLoadingDrawable(getResources().getDrawable(R.drawable.z8));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.b(LinearLayoutManager.VERTICAL);
		((RecyclerView)getRefreshableView()).setLayoutManager(layoutManager);
		setOnPullEventListener(this);
	}

	@Override
	public void onPullEvent(PullToRefreshBase<RecyclerView> refreshView, PullToRefreshBase.State state,
			PullToRefreshBase.Mode direction) {
		// Each pull state reapplies the loading drawable set in initViews.
		if (state == PullToRefreshBase.State.PULL_TO_REFRESH
				|| state == PullToRefreshBase.State.RELEASE_TO_REFRESH) {
			refreshView.setLoadingDrawable(getResources().getDrawable(
					R.drawable.z8));
		} else if (state == PullToRefreshBase.State.REFRESHING
				|| state == PullToRefreshBase.State.RESET) {
			refreshView.setLoadingDrawable(getResources().getDrawable(
					R.drawable.z8));
		}
	}
	void bindAvatarRow(RecyclerView.ViewHolder holder,int position){
		
		AvatarRowView view = (AvatarRowView)holder.itemView;
		// The cast relies on TopicAdapter2 giving type 1 only to non-Endpoint items, which are
		// always reply lists.
		List<ActivityEntry> item = (List<ActivityEntry>)items.get(position);
		view.bindAvatars(item,avatarSize);
	}
	void bindHeaderRow(RecyclerView.ViewHolder holder,int position){
		
		SpaTextView view = (SpaTextView)holder.itemView;
		Endpoint tag =(Endpoint)items.get(position);
		// A tag named A with count 12 reads "A(12)".
		view.setText(tag.getName()+"("+tag.getCount()+")");
	}
    final SpaTextView createHeaderView() {
        SpaTextView itemView = new SpaTextView(getContext());
        MarginLayoutParams marginLayoutParams = new MarginLayoutParams(LayoutParams.MATCH_PARENT, ResourceUtils.getDimensionPixelSize(R.dimen.v9));
        marginLayoutParams.bottomMargin = ResourceUtils.getDimensionPixelSize(R.dimen.vb);
        itemView.setLayoutParams(marginLayoutParams);
        itemView.setBackgroundResource(R.color.i9);
        itemView.setTextColor(ResourceUtils.getColor(R.color.i_));
        itemView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(R.dimen.v_));
        itemView.setPadding(ResourceUtils.getDimensionPixelSize(R.dimen.va), 0, 0, 0);
        itemView.setGravity(Gravity.CENTER_VERTICAL);
        return itemView;
    }
    final AvatarRowView createAvatarRow() {
        AvatarRowView avatarRowView = new AvatarRowView(this,getContext());
        MarginLayoutParams marginLayoutParams = new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        int margin =ResourceUtils.getDimensionPixelSize(R.dimen.vb);
        // Eight avatars plus seven gaps of 0.2 side fill 9.4 sides; a width of 1080 with 20 px
        // margins gives 1040 / 9.4, so 110 px. The value uses the width measured when this row is
        // created and overwrites the shared field for all rows.
        avatarSize = (int)((getMeasuredWidth()-2*margin)/9.4F);
     	marginLayoutParams.leftMargin = margin;
     	marginLayoutParams.rightMargin = margin;
     	// The bottom spacing matches the 0.2 gap between avatars.
     	marginLayoutParams.bottomMargin = (int)(avatarSize*0.2F);
    	
        avatarRowView.setLayoutParams(marginLayoutParams);
  
        return avatarRowView;
    }
    /**
     * Each HeadClickListener reads this at click time, so it can be set after rows exist.
     */
    public void setOnHeadClickListener(OnHeadClickListener headClickListener){
    	this.headClickListener = headClickListener;
    }
}
