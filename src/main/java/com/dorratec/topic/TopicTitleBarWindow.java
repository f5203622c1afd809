/*
 * Title bar frame for the topic page; its content is the page's scroll view, and its bar gets
 * three title strings and a listener that handles back navigation.
 */
package com.dorratec.topic;

import android.content.Context;
import android.view.View;

import com.dorratec.R;
import com.dorratec.main.window.TitleBarFrame;
import com.dorratec.main.window.TitleBarView;

class TopicTitleBarWindow extends TitleBarFrame
{
  final TopicWindow window;

  TopicTitleBarWindow(TopicWindow paramTopicWindow, Context paramContext)
  {
    super(paramContext);
    this.window = paramTopicWindow;
  }

  @Override
  public View createContentView()
  {
    // TopicWindow builds this scroll view before creating the frame, so it is already set here.
    return this.window.scrollView;
  }

  @Override
  public void setTitleBarStyle(TitleBarView paramTitleBarView)
  {
    paramTitleBarView.setTitles(R.string.bh, R.string.px, R.string.b5);
    paramTitleBarView.setOnTitleBarClickListener(new TitleBarClickListener(this));
  }
}
