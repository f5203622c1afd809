package com.dorratec.profile;

import android.content.DialogInterface;

/**
 * Marks the exit as confirmed before exiting, so the page can tell a confirmed exit apart.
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
    page.confirmed = true;
    page.exit(true);
  }
}
