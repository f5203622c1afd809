/*
 * Closes the profile page through its page context when the head is clicked.
 */
package com.dorratec.profile;

class ProfileTitleCallback
  implements OnHeadClickListener
{
  final ProfilePage page;

  ProfileTitleCallback(ProfilePage profilepage)
  {
    page = profilepage;
  }

  @Override
  public void onHeadClick()
  {
    page.getPageContext().goBack(true);
  }
}
