/*
 * Passes the touch-scroll flag to the page's slide state inverted, so true sets it false and false
 * sets it true.
 */
package com.dorratec.profile;

class ProfilePageCallback
  implements OnTouchScrollListener
{
  final ProfilePage page;

  ProfilePageCallback(ProfilePage paramProfilePage)
  {
    this.page = paramProfilePage;
  }

  @Override
  public void onTouchScroll(boolean paramBoolean)
  {
    this.page.updateSlideState(!paramBoolean);
  }
}
