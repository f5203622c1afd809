package com.dorratec.profile;

/**
 * Runs on the handler and swaps the removed record into the view's list; it does not remove it.
 */
class RemoveMomentTask
  implements Runnable
{
  final ProfileMomentsWindow owner;
  final com.dorratec.db.generated.ConversationRecord moment;

  RemoveMomentTask(ProfileMomentsWindow paramProfileMomentsWindow, com.dorratec.db.generated.ConversationRecord paramConversationRecord)
  {
    this.owner = paramProfileMomentsWindow;
    this.moment = paramConversationRecord;
  }

  @Override
  public void run()
  {
    this.owner.momentsView.replaceMoment(this.moment);
  }
}
