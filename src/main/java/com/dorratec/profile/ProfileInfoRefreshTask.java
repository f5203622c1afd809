package com.dorratec.profile;

import java.util.List;

/**
 * Binds the page's current profile together with the given moments.
 */
class ProfileInfoRefreshTask
  implements Runnable
{
  final ProfilePage page;
  final List moments;

  ProfileInfoRefreshTask(ProfilePage profilepage, List list)
  {
    page = profilepage;
    moments = list;
  }

  @Override
  public void run()
  {
    ProfileInfoView profileinfoview = page.profileView.getProfileInfoView();
    Profile profile = page.getCurrentProfile();
    profileinfoview.bindData(profile, moments);
  }
}
