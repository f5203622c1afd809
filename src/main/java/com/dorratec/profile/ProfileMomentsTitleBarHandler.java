/*
 * Title bar listener for the moments window. Only the hold callback acts: it closes the window
 * through the page context and returns true. Taps and long clicks return false, so they stay
 * unhandled.
 */
package com.dorratec.profile;

import com.dorratec.main.window.TitleBarButton;
import com.dorratec.main.window.TitleBarButtonListener;

class ProfileMomentsTitleBarHandler
  implements TitleBarButtonListener
{
  final ProfileMomentsTitleStyle owner;

  ProfileMomentsTitleBarHandler(ProfileMomentsTitleStyle paramProfileMomentsTitleStyle)
  {
    this.owner = paramProfileMomentsTitleStyle;
  }

  @Override
  public boolean onTitleBtnClick(TitleBarButton paramTitleBarButton)
  {
    return false;
  }

  @Override
  public boolean onTitleBtnHold(TitleBarButton paramTitleBarButton)
  {
    this.owner.owner.getPageContext().goBack(true);
    return true;
  }

  @Override
  public boolean onTitleBtnLongClick(TitleBarButton paramTitleBarButton)
  {
    return false;
  }
}
