package com.dorratec.profile;

import android.content.DialogInterface;

/**
 * After the unmatch is confirmed the page closes and tells the page below to close too.
 */
class ProfilePageConfirmClickListener
  implements DialogInterface.OnClickListener
{
  final ProfilePage page;

  ProfilePageConfirmClickListener(ProfilePage profilepage)
  {
    page = profilepage;
  }

  @Override
  public void onClick(DialogInterface dialoginterface, int i)
  {
    page.needClosePage = true;
    page.rejectRecommend(true);
  }
}
