/*
 * Recycler adapter for the topic detail list. Row 0 is a header that the topic view binds, later
 * rows show the topic view's replies, and a single empty-hint row stands in when there are none.
 * The count, view-type, create and bind methods all share this layout: type 1 is the header, type
 * 2 a reply and type 3 the empty hint.
 */
package com.dorratec.topic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dorratec.R;
import com.dorratec.db.generated.ActivityEntry;
import com.lorlerex.app.ResourceUtils;

class TopicAdapter3 extends com.libs.recyclerview.al<com.libs.recyclerview.bh>
{
  final TopicView topicView;

  TopicAdapter3(TopicView paramTopicView)
  {
    this.topicView = paramTopicView;
  }

  @Override
  public int a()
  {
    int i;
    // With 3 replies the count is 4, the header plus each reply; with null or no replies it is 2,
    // the header plus the empty hint.
    if ((this.topicView.replies != null) && (!this.topicView.replies.isEmpty()))
      i = 1 + this.topicView.replies.size();
    else
      i = 2;
    return i;
  }

  @Override
  public void a(com.libs.recyclerview.bh parambh, int paramInt)
  {
    // The type is recomputed from the position, so it matches the type chosen when the holder was
    // created.
    switch (a(paramInt))
    {
    case 1:
      this.topicView.bindHeader((ViewGroup)parambh.d);
      break;
    case 2:
    {
      TopicUserHeaderView localTopicUserHeaderView = (TopicUserHeaderView)parambh.d;
      localTopicUserHeaderView.setOnClickHeadOrNameListener(new HeadClickListener2(this, paramInt));
      // Position minus one skips the header, so position 1 binds reply 0.
      localTopicUserHeaderView.bindData((ActivityEntry)this.topicView.replies.get(paramInt - 1));
      break;
    }
    case 3:
      this.topicView.addEmptyHint((FrameLayout)parambh.d);
      break;
    default:
      break;
    }
  }

  @Override
  public int a(int paramInt)
  {
    // Position 0 is always type 1; position 1 is type 3 only when there are no replies, and every
    // other position is type 2.
    int i = 1;
    if (paramInt != 0) {
      if((this.topicView.replies == null || this.topicView.replies.isEmpty()) && paramInt == 1)
      {
          i= 3;
      }
      else
      {
        i = 2;
      }
    }
    return i;
  }

  @Override
  public com.libs.recyclerview.bh a(ViewGroup parent, int paramInt)
  {
    TopicViewHolder2 holder = null;
    switch(paramInt)
    {
      case 1:
        // Inflated with a null parent, so the row gets no layout params from the list at inflation
        // time.
        View headView = LayoutInflater.from(this.topicView.getContext()).inflate(R.layout.bc, null);
         holder = new TopicViewHolder2(this,headView);
         break;
      case 2:
        TopicUserHeaderView headerView=new TopicUserHeaderView(topicView.listType,this.topicView.getContext());
         holder = new TopicViewHolder2(this, headerView);
         break;
      case 3:
        FrameLayout emptyLayout = new FrameLayout(this.topicView.getContext());
        // -1 is MATCH_PARENT; the hint's height comes from a dimension resource.
        emptyLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, ResourceUtils.getDimensionPixelSize(R.dimen.uo)));
        holder = new TopicViewHolder2(this, emptyLayout);
        break;
    }
    return holder;
  }
}
