/*
 * When the list shows its first item with that item's top at the list's top edge, it asks the
 * conversation view to restore its position.
 */
package com.dorratec.chat;

import android.view.View;
import android.widget.AbsListView;

import com.lorlerex.report.ReportLogger;

class ChatScrollListener
  implements AbsListView.OnScrollListener
{
  final ChatConversationView conversationView;

  ChatScrollListener(ChatConversationView paramChatConversationView)
  {
    this.conversationView = paramChatConversationView;
  }

  @Override
  public void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3)
  {
    // The first int is the first visible position; any other value means the top is out of view,
    // so nothing happens.
    if (paramInt1 != 0)
      return;
    if (paramAbsListView == null)
    {
      // A null list is reported with code 19991 and otherwise ignored.
      ReportLogger.report(19991, "ChatConversationView-onScroll\uff0cAbsListView is null");
      return;
    }
    // An empty list has no first child
    View firstChild = paramAbsListView.getChildAt(0);
    // A partly scrolled first row has a negative top, so it does not count.
    if ((firstChild != null) && (firstChild.getTop() == 0))
      this.conversationView.restorePosition();
  }

  @Override
  public void onScrollStateChanged(AbsListView paramAbsListView, int paramInt)
  {
  }
}
