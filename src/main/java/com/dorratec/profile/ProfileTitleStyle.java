/*
 * Builds the profile page's title bar and supplies the page's profileView as content. A leading
 * button and an indicator built from the head image count are always added. pageType 2 then adds a
 * text button, type 1 adds two more buttons, and type 0 adds one unless the user id is 100000.
 * Styling also stores the bar on the page and sets the page's show animation.
 */
package com.dorratec.profile;

import android.content.Context;
import android.view.View;

import com.dorratec.R;
import com.dorratec.main.window.TitleBarButton;
import com.dorratec.main.window.TitleBarFrame;
import com.dorratec.main.window.TitleBarView;

import java.util.ArrayList;
import java.util.List;

class ProfileTitleStyle extends TitleBarFrame
{
  final ProfilePage page;

  ProfileTitleStyle(ProfilePage profilepage, Context context)
  {
    super(context);
    page = profilepage;
  }

  @Override
  public View createContentView()
  {
    return page.profileView;
  }

  @Override
  public void setTitleBarStyle(TitleBarView titlebarview)
  {
    page.titleBar = titlebarview;
    List<TitleBarButton> arraylist = new ArrayList<TitleBarButton>();
    TitleBarButton titlebarbutton = new TitleBarButton(1, 11);
    arraylist.add(titlebarbutton);
    // The indicator depends on the profile view's head image count, so profileView must exist
    // before the bar is styled.
    int i = page.profileView.getHeadImageCount();
    TitleBarButton titlebarbutton1 = page.createIndicatorButton(i);
    arraylist.add(titlebarbutton1);
    if (page.pageType == 2)
    {
      TitleBarButton titlebarbutton3 = new TitleBarButton(-1, 1);
      String s2 = getResources().getString(R.string.f5);
      titlebarbutton3.text = s2;
      arraylist.add(titlebarbutton3);
    }
    else if (page.pageType == 1)
    {
      TitleBarButton titlebarbutton2 = new TitleBarButton(-1, 19);
      arraylist.add(titlebarbutton2);
      TitleBarButton titlebarbutton4 = new TitleBarButton(-2, 18);
      arraylist.add(titlebarbutton4);
    }
    else if (page.pageType == 0)
    {
      if (page.userId != 100000)
      {
        TitleBarButton titlebarbutton5 = new TitleBarButton(-1, 6);
        arraylist.add(titlebarbutton5);
      }
    }
    page.pageData.inAnimator = page.buildShowAnimation();
    titlebarview.setTitleBtns(arraylist);
    ProfileTitleBarHandler profiletitlebarhandler = new ProfileTitleBarHandler(this);
    titlebarview.setOnTitleBarClickListener(profiletitlebarhandler);
  }
}
