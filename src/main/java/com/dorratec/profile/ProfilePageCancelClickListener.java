/*
 * Dialog button handler that opens the page's chat, whichever button index it receives.
 */
package com.dorratec.profile;

import android.content.DialogInterface;

class ProfilePageCancelClickListener
  implements DialogInterface.OnClickListener
{
  final ProfilePage page;

  ProfilePageCancelClickListener(ProfilePage profilepage)
  {
    page = profilepage;
  }

  @Override
  public void onClick(DialogInterface dialoginterface, int i)
  {
    page.openChat();
  }
}
