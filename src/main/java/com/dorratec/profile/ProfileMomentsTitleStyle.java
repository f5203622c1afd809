/*
 * Frames the moments window's view under a title bar. createContentView returns the owner's
 * prebuilt momentsView. setTitleBarStyle sets the bar colour, adds one text button and hands
 * button events to ProfileMomentsTitleBarHandler, which closes the window on hold.
 */
package com.dorratec.profile;

import android.content.Context;
import android.view.View;

import com.dorratec.R;
import com.dorratec.main.window.TitleBarButton;
import com.dorratec.main.window.TitleBarFrame;
import com.dorratec.main.window.TitleBarView;
import com.lorlerex.app.ResourceUtils;

class ProfileMomentsTitleStyle extends TitleBarFrame
{
  final ProfileMomentsWindow owner;

  ProfileMomentsTitleStyle(ProfileMomentsWindow paramProfileMomentsWindow, Context paramContext)
  {
    super(paramContext);
    this.owner = paramProfileMomentsWindow;
  }

  @Override
  public View createContentView()
  {
    // The window creates momentsView before this frame, so the view already exists when the frame
    // asks for its content.
    return this.owner.momentsView;
  }

  @Override
  public void setTitleBarStyle(TitleBarView paramTitleBarView)
  {
    paramTitleBarView.setTitleBkg(ResourceUtils.getColor(R.color.az));
    TitleBarButton localTitleBarButton = new TitleBarButton(-1, 1);
    localTitleBarButton.text = ResourceUtils.getString(R.string.bg);
    localTitleBarButton.sortKey = ResourceUtils.getColor(R.color.ax);
    paramTitleBarView.setTitleBtn(localTitleBarButton);
    paramTitleBarView.setOnTitleBarClickListener(new ProfileMomentsTitleBarHandler(this));
  }
}
