package com.dorratec.profile;

/**
 * Runs on the handler and swaps the changed record into the view's list.
 */
class ReplaceMomentTask
  implements Runnable
{
  final ProfileMomentsWindow owner;
  final com.dorratec.db.generated.ConversationRecord moment;

  ReplaceMomentTask(ProfileMomentsWindow paramProfileMomentsWindow, com.dorratec.db.generated.ConversationRecord paramConversationRecord)
  {
    this.owner = paramProfileMomentsWindow;
    this.moment = paramConversationRecord;
  }

  @Override
  public void run()
  {
    // momentsView is read when the task runs on the handler, not when it was posted.
    this.owner.momentsView.replaceMoment(this.moment);
  }
}
