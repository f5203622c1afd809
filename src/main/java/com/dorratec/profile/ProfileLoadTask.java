/*
 * Fetches the profile that ProfileManager holds and passes it to the page's applyProfile.
 */
package com.dorratec.profile;

class ProfileLoadTask
  implements Runnable
{
  final ProfilePage page;

  ProfileLoadTask(ProfilePage profilepage)
  {
    page = profilepage;
  }

  @Override
  public void run()
  {
    Profile profile = ProfileManager.getInstance().getProfile();
    page.applyProfile(profile);
  }
}
