/*
 * Page that shows a user's moments in ProfileMomentsView2 under a title bar and answers the
 * actions the view reports. Comment, more and likes-strip taps are wired to small handler classes.
 * Dialogs they open are kept in confirmDialog so onPause can dismiss them. While open, the page
 * listens to MessageManager and swaps changed records into the view. On leaving, it syncs, stops
 * listening and returns a Bundle saying whether moments were deleted and whether the user was
 * blacklisted.
 */
package com.dorratec.profile;

import android.app.Dialog;
import android.os.Bundle;

import com.dorratec.R;
import com.dorratec.chat2.MessageListener;
import com.dorratec.chat2.MessageManager;
import com.dorratec.chat2.TaskState;
import com.dorratec.main.window.BasePage;
import com.dorratec.main.window.PageStack;
import com.dorratec.main.window.TitleBarButton;
import com.dorratec.utils.DialogUtil;
import com.lorlerex.network.proto.Message2;
import com.lorlerex.util.MessageHandler;

import java.util.List;

public class ProfileMomentsWindow extends BasePage
  implements MessageListener
{
  /**
   * The dialog last opened by the more or choice handlers; onPause dismisses it.
   */
  Dialog confirmDialog = null;
  Profile profile = null;
  /**
   * Set after a delete and returned from navigateBack under key_need_refresh_moments.
   */
  boolean needRefresh = false;
  ProfileMomentsView2 momentsView = null;
  /**
   * Set by MoreDialogCallback and returned under key_add_to_black_list.
   */
  boolean addToBlackList = false;
  /**
   * Owner of the moments, compared with the logged-in uin to choose between the delete list and
   * the action dialog.
   */
  int uid;

  public ProfileMomentsWindow(List<com.dorratec.db.generated.ConversationRecord> moments, int index, int uid, Profile profile, int momentRecords)
  {
    this.pageId.id = 3;
    this.uid = uid;
    this.profile = profile;
    // The page type, 3, is passed as the view's pageId argument.
    this.momentsView = new ProfileMomentsView2(this.pageId.id, getActivityContext(), moments, index, momentRecords);
    this.momentsView.setOnImageViewerCommentClickListener(new CommentClickHandler(this));
    this.momentsView.setOnImageViewerMoreClickListener(new MoreClickHandler(this));
    this.momentsView.setOnImageViewerLikeViewsClickListener(new LikeViewsClickHandler(this));
    ProfileMomentsTitleStyle localProfileMomentsTitleStyle = new ProfileMomentsTitleStyle(this, getActivityContext());
    this.pageData = new PageStack();
    this.pageData.view = localProfileMomentsTitleStyle;
    this.pageData.scrollable = false;
    this.pageData.state = 3;
  }

  Dialog createConfirmDialog(Message2 item, int index)
  {
    // Two entries, ca then bh; ChoiceDialogClickListener acts only on entry 0.
    return DialogUtil.createListDialog(getActivityContext(), -1, new String[] { getActivityContext().getResources().getString(R.string.ca), getActivityContext().getResources().getString(R.string.bh) }, new ChoiceDialogClickListener(this, item, index));
  }

  final Dialog createDeleteDialog(Message2 item, int index)
  {
    return DialogUtil.createResourceConfirmDialog(getActivityContext(), R.string.ns, R.string.nt, R.string.bh, R.string.ca, null, new DeleteMomentClickListener(this, item, index));
  }

  @Override
  public Bundle navigateBack()
  {
    super.navigateBack();
    MessageManager.getInstance().syncConversations();
    MessageManager.getInstance().syncRecords();
    MessageManager.getInstance().removeListener(this);
    Bundle localBundle = new Bundle();
    localBundle.putBoolean("key_need_refresh_moments", this.needRefresh);
    localBundle.putBoolean("key_add_to_black_list", this.addToBlackList);
    return localBundle;
  }

  @Override
  public void onOpened()
  {
    // Starts listening once opened; navigateBack stops listening again.
    MessageManager.getInstance().addListener(this);
    super.onOpened();
  }

  @Override
  public void onMessageRemoved(com.dorratec.db.generated.ConversationRecord message)
  {
  }

  @Override
  public void onMessageChanged(com.dorratec.db.generated.ConversationRecord message)
  {
    // The swap into the view runs as a task posted through MessageHandler rather than inside this
    // callback.
    MessageHandler.post2(new ReplaceMomentTask(this, message));
  }

  @Override
  public void onMessageStatusChanged(com.dorratec.db.generated.ConversationRecord message, int status)
  {
  }

  @Override
  public void onMessagesLoaded(List<com.dorratec.db.generated.ConversationRecord> entries)
  {
  }

  @Override
  public void onMessagesPageAppended(List<com.dorratec.db.generated.ConversationRecord> entries, int index, boolean finished)
  {
  }

  @Override
  public void onMessagesPageLoaded(List<com.dorratec.db.generated.ConversationRecord> entries, int index, boolean finished)
  {
  }

  @Override
  public void onPause()
  {
    super.onPause();
    if (this.confirmDialog != null)
      this.confirmDialog.dismiss();
  }

  @Override
  public void onTaskChanged(TaskState task)
  {
  }

  @Override
  public boolean onTitleBtnHold(TitleBarButton btn)
  {
    // As in the title bar handler, a hold on a title button closes the page.
    getPageContext().goBack(true);
    return true;
  }

  @Override
  public void refreshPage()
  {
    setParam(2, (byte)0);
  }
}
