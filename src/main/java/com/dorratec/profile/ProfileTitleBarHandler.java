/*
 * Title bar listener for the profile page. Taps on buttons of type 2 or 11 hide the keyboard and
 * close the page. Holds are handed to the page's own onTitleBtnHold, and long clicks are left
 * unhandled.
 */
package com.dorratec.profile;

import com.dorratec.main.window.TitleBarButton;
import com.dorratec.main.window.TitleBarButtonListener;

class ProfileTitleBarHandler
  implements TitleBarButtonListener
{
  final ProfileTitleStyle owner;

  ProfileTitleBarHandler(ProfileTitleStyle profiletitlestyle)
  {
    owner = profiletitlestyle;
  }

  @Override
  public boolean onTitleBtnClick(TitleBarButton titlebarbutton)
  {
    boolean flag = true;
    if ((titlebarbutton.type != 2) && (titlebarbutton.type != 11))
    {
      // Any other button type returns false, leaving the tap to other handling.
      flag = false;
    }
    else
    {
      owner.page.getPageContext().hideKeyboard();
      owner.page.getPageContext().goBack(true);
    }
    return flag;
  }

  @Override
  public boolean onTitleBtnHold(TitleBarButton titlebarbutton)
  {
    return owner.page.onTitleBtnHold(titlebarbutton);
  }

  @Override
  public boolean onTitleBtnLongClick(TitleBarButton titlebarbutton)
  {
    return false;
  }
}
