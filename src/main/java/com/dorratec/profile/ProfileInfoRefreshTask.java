package com.dorratec.profile;

import java.util.List;

/**
 * Binds the given gift records to the page's info view.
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
    profileinfoview.updateGifts(page.pageType, moments);
  }
}
