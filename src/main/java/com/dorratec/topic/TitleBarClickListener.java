/*
 * Title bar listener for the topic page. A click goes back. A hold first records that the user
 * agreed to the topic introduction and then goes back. A long click is left unhandled.
 */
package com.dorratec.topic;

import com.dorratec.main.window.TitleBarButton;
import com.dorratec.main.window.TitleBarButtonListener;
import com.dorratec.user.UserPreferences;

class TitleBarClickListener
  implements TitleBarButtonListener
{
  final TopicTitleBarWindow titleWindow;

  TitleBarClickListener(TopicTitleBarWindow paramTopicTitleBarWindow)
  {
    this.titleWindow = paramTopicTitleBarWindow;
  }

  @Override
  public boolean onTitleBtnClick(TitleBarButton paramTitleBarButton)
  {
    this.titleWindow.window.getPageContext().goBack(true);
    return true;
  }

  @Override
  public boolean onTitleBtnHold(TitleBarButton paramTitleBarButton)
  {
    UserPreferences.getInstance().setAgreedTopicIntroduce(true);
    this.titleWindow.window.getPageContext().goBack(true);
    return true;
  }

  @Override
  public boolean onTitleBtnLongClick(TitleBarButton paramTitleBarButton)
  {
    // Returning false reports the long click as not consumed.
    return false;
  }
}
