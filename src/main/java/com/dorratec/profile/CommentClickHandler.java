/*
 * Opens the comment page for a moment. When the moments view reports a comment tap, a
 * MessageListWindow for the record's detail is pushed onto the page stack, and the index and total
 * are ignored.
 */
package com.dorratec.profile;

import com.dorratec.chat2.MessageListWindow;

class CommentClickHandler
  implements CommentClickListener
{
  final ProfileMomentsWindow owner;

  CommentClickHandler(ProfileMomentsWindow paramProfileMomentsWindow)
  {
    this.owner = paramProfileMomentsWindow;
  }

  @Override
  public void onCommentClick(com.dorratec.db.generated.ConversationRecord moment, int currentIndex, int totalSize)
  {
    this.owner.getPageContext().pushPage(new MessageListWindow(moment.getDetail()));
  }
}
