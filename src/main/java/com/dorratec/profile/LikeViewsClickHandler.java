/*
 * Answers a tap on the likes strip by pushing a ChatListWindow for the tapped moment's detail onto
 * the owning window's page stack.
 */
package com.dorratec.profile;

import com.dorratec.chat2.ChatListWindow;

class LikeViewsClickHandler
  implements LikeViewsClickListener
{
  final ProfileMomentsWindow owner;

  LikeViewsClickHandler(ProfileMomentsWindow paramProfileMomentsWindow)
  {
    this.owner = paramProfileMomentsWindow;
  }

  @Override
  public void onLikeViewsClick(com.dorratec.db.generated.ConversationRecord moment)
  {
    this.owner.getPageContext().pushPage(new ChatListWindow(moment.getDetail()));
  }
}
