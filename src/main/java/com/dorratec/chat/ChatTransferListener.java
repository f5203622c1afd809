/*
 * Reacts to a recommendation being added or removed from the chat page. Both paths first dismiss
 * the page's dialog if one is open. Adding sets the conversation group's status to 0 in
 * ChatManager and stores the int as mapped by RelationCodeMapper, while removing shows the delete
 * confirmation and stores 0 for the record.
 */
package com.dorratec.chat;

import com.dorratec.contact.RecommendListener;
import com.dorratec.contact.RelationCodeMapper;
import com.dorratec.db.generated.EventRecord;
import com.dorratec.db.helper.RecommendDaoHelper;

class ChatTransferListener
  implements RecommendListener
{
  final ChatPage chatController;

  ChatTransferListener(ChatPage paramChatPage)
  {
    this.chatController = paramChatPage;
  }

  @Override
  public void onRecommendAdded(EventRecord paramEventRecord, int paramInt)
  {
    if (this.chatController.dialog != null)
      this.chatController.dialog.dismiss();
    ChatManager.getInstance().updateStatus(this.chatController.conversationView.getGroup(), 0);
    RecommendDaoHelper.getInstance().updateStatus(paramEventRecord, RelationCodeMapper.toServerType(paramInt));
  }

  @Override
  public void onRecommendRemoved(EventRecord paramEventRecord, int paramInt)
  {
    if (this.chatController.dialog != null)
      this.chatController.dialog.dismiss();
    this.chatController.showDeleteConfirm();
    RecommendDaoHelper.getInstance().updateStatus(paramEventRecord, 0);
  }
}
