/*
 * Shows up to eight reply avatars in one horizontal row for TopicRecyclerView; the eight head
 * views are built once and then rebound for each list, with unused ones hidden.
 */
package com.dorratec.topic;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.dorratec.db.generated.ActivityEntry;
import com.dorratec.ui.badge.VipHeadView;

import java.util.ArrayList;
import java.util.List;

class AvatarRowView extends LinearLayout{
	 private List<VipHeadView> avatars = null;
	final  TopicRecyclerView owner;
	 public AvatarRowView(TopicRecyclerView owner,Context context) {
		 
		super(context);
		this.owner = owner;
		avatars = null;
	    setOrientation(LinearLayout.HORIZONTAL);
        avatars = new ArrayList<VipHeadView>();
        // Eight matches the chunk size used by fillItems, so a row always has one view for each
        // entry it is given.
        for (int i =0; i <8; i++) {
            VipHeadView view = new VipHeadView(owner.headType,getContext());
            avatars.add(view);
            addView(view);
        }
	}
	public void bindAvatars(List<ActivityEntry> list,int size){
		int viewSize = avatars.size();
		for(int i=0;i<viewSize;i++){
			VipHeadView view = avatars.get(i);
			if(i<list.size()){
				view.setVisibility(View.VISIBLE);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
				// Spacing is 0.2 of the side, so 110 px avatars get a 22 px gap; the view at index
				// 7 gets none.
				if(i!=viewSize-1)
				lp.rightMargin = (int)(size*0.2F);
				
				view.setLayoutParams(lp);
				view.setOnClickListener(new HeadClickListener(owner,list.get(i)));
				view.loadUserHead(list.get(i).getExtra(),0);
			}else{
				view.setVisibility(View.GONE);
			}
		}
	}
}
