/*
 * View holder for the topic list that keeps the adapter which created it.
 */
package com.dorratec.topic;

import android.view.View;

class TopicViewHolder2 extends com.libs.recyclerview.bh
{
  final TopicAdapter3 adapter;

  public TopicViewHolder2(TopicAdapter3 paramTopicAdapter, View paramView)
  {
    super(paramView);
    this.adapter = paramTopicAdapter;
  }
}
