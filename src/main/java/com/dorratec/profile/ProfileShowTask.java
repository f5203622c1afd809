/*
 * Runnable that pushes the given profile page onto the main window's page stack.
 */
package com.dorratec.profile;

import com.dorratec.main.window.MainWindowManager;

final class ProfileShowTask
  implements Runnable
{
  final ProfilePage page;

  ProfileShowTask(ProfilePage profilepage)
  {
    page = profilepage;
  }

  @Override
  public void run()
  {
    MainWindowManager.getInstance().getMainWindow().pushPage(page);
  }
}
