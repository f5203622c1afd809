/*
 * Hands the page's current moments to the profile info view as photos, and is posted by
 * ProfileDataListener after a successful load.
 */
package com.dorratec.profile;

class ProfileInfoUpdateTask
  implements Runnable
{
  final ProfileDataListener listener;

  ProfileInfoUpdateTask(ProfileDataListener profiledatalistener)
  {
    listener = profiledatalistener;
  }

  @Override
  public void run()
  {
    listener.page.profileView.getProfileInfoView().updatePhotos(listener.page.moments);
  }
}
