/*
 * When a profile arrives, it refreshes the conversation view if one exists, then stores the
 * profile on the page, shows its title and reapplies the page's state.
 */
package com.dorratec.chat;

import com.dorratec.contact.ProfileCallback;
import com.lorlerex.network.proto.Notice3;

class ChatLoadListener
  implements ProfileCallback
{
  final ChatPage chatController;

  ChatLoadListener(ChatPage paramChatPage)
  {
    this.chatController = paramChatPage;
  }

  @Override
  public void onProfileLoaded(Notice3 paramNotice3)
  {
    // The view may not exist yet; the profile, the title and the page state are still updated
    // either way.
    if (this.chatController.conversationView != null)
    {
      this.chatController.conversationView.refreshAdapter();
      this.chatController.conversationView.updateUserInfo(paramNotice3);
    }
    this.chatController.profileData = paramNotice3;
    this.chatController.setTitle(paramNotice3.getTitle());
    this.chatController.getPageContext().applyPageState(this.chatController.pageData);
  }
}
