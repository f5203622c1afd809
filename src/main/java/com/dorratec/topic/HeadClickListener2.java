/*
 * Handles taps on a reply row's avatar or name by passing that row's reply to the topic view's
 * discussion listener, when one is set.
 */
package com.dorratec.topic;

import android.view.View;

import com.dorratec.db.generated.ActivityEntry;

class HeadClickListener2
  implements View.OnClickListener
{
  final TopicAdapter3 adapter;
  final int position;

  HeadClickListener2(TopicAdapter3 paramTopicAdapter, int paramInt)
  {
    this.adapter = paramTopicAdapter;
    this.position = paramInt;
  }

  @Override
  public void onClick(View paramView)
  {
    // Row 0 is the header, so adapter position 1 maps to reply index 0.
    if (this.adapter.topicView.discussListener != null)
      this.adapter.topicView.discussListener.onReplyProfileClick((ActivityEntry)this.adapter.topicView.replies.get(this.position - 1));
  }
}
