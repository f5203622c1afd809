/*
 * Receives loaded records for a profile page. Only when the flag is true are they stored in the
 * page's moments, and a task is posted through MessageHandler to show them.
 */
package com.dorratec.profile;

import com.dorratec.chat2.MessagesCallback;
import com.lorlerex.util.MessageHandler;

import java.util.List;

class ProfileDataListener
  implements MessagesCallback
{
  final ProfilePage page;

  ProfileDataListener(ProfilePage profilepage)
  {
    page = profilepage;
  }

  @Override
  public void onResult(List<com.dorratec.db.generated.ConversationRecord> list, boolean flag)
  {
    if (flag)
    {
      page.moments = list;
      MessageHandler.post2(new ProfileInfoUpdateTask(this));
    }
  }
}
