/*
 * When the action dialog completes, flags the moments window so navigateBack reports a blacklist
 * addition, then closes the window.
 */
package com.dorratec.profile;

import com.dorratec.utils.Callback;

class MoreDialogCallback implements Callback
{
  final MoreClickHandler owner;

  MoreDialogCallback(MoreClickHandler paramMoreClickHandler)
  {
    this.owner = paramMoreClickHandler;
  }

  @Override
  public void onComplete()
  {
    this.owner.owner.addToBlackList = true;
    this.owner.owner.getPageContext().goBack(true);
  }
}
