/*
 * Drives a page with two forms, chosen by constructor: a list form backed by an UploadTabView
 * pager and title bar buttons, and a detail form that shows one conversation record in a
 * LikeRowView inside a scroll view. A null detailView marks the list form, and many callbacks
 * branch on it. The page registers with MessageManager on open and unregisters on back. Its
 * message callbacks post Runnable tasks through MessageHandler.post2, and those tasks change the
 * pager or the detail view. Share clicks keep their dialog in actionDialog so navigateBack can
 * dismiss it.
 */
package com.dorratec.chat2;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ScrollView;

import com.dorratec.R;
import com.dorratec.db.generated.ConversationRecord;
import com.dorratec.main.window.BasePage;
import com.dorratec.main.window.PageStack;
import com.dorratec.main.window.PageWindow;
import com.dorratec.main.window.TitleBarButton;
import com.dorratec.notification.NotificationHelper;
import com.dorratec.photofilter.CropWindow;
import com.dorratec.photofilter.PhotoFilterWindow;
import com.dorratec.profile.Profile;
import com.dorratec.profile.ProfilePage;
import com.dorratec.user.UserPreferences;
import com.dorratec.utils.DialogUtil;
import com.lorlerex.app.LocationHelper;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.locate.user.LoginManager;
import com.lorlerex.network.proto.Details;
import com.lorlerex.network.proto.Message2;
import com.lorlerex.util.BitmapUtils;
import com.lorlerex.util.FileTaskManager;
import com.lorlerex.util.MessageHandler;

import java.util.List;

public class MomentsPage extends BasePage implements MessageListener,
		LikeActionListener {

	/**
	 * Assigned only by the list constructor and null in the detail form, so every use of it sits
	 * behind a detailView null check.
	 */
	UploadTabView pager;
	/**
	 * Non-null only in the detail form; this field alone decides which form the page is in.
	 */
	LikeRowView detailView = null;
	/**
	 * When it is non-null with a non-empty author, the title bar offers the photo action;
	 * otherwise the first button shows a prompt and the last button is disabled.
	 */
	Details currentUser;
	private Dialog confirmDialog = null;
	/**
	 * Package-visible so ConfirmDialogListener can swap in the confirm dialog; navigateBack
	 * dismisses whatever it holds in either form.
	 */
	Dialog actionDialog = null;

	/**
	 * Builds the list form. The pager gets a ProfileOrderListener, which sends paging requests to
	 * MessageManager. The first button starts with an icon, the last button stays disabled until
	 * updateHeader finds an author, and a RefreshRunnable is submitted to FileTaskManager.
	 */
	public MomentsPage() {
		pageId.id = 13;
		pager = new UploadTabView(pageId.id, getActivityContext(),
				this, new ProfileOrderListener(this));

		pageData = PageWindow.createPageState(pager, 7,
				getResources2().getString(R.string.mh),
				8, false);
		pageData.pages.add(new TitleBarButton(-2,
				9));
		pageData.first().icon = getResources2().getDrawable(R.drawable.z2);
		pageData.last().enabled = false;

		FileTaskManager.getInstance().submit(
				new RefreshRunnable(this));
	}
	
	/**
	 * Builds the detail form around one record, with this page set as the detail view's listener;
	 * pager stays null.
	 */
	public MomentsPage(ConversationRecord item) {
		pageId.id = 28;
		detailView = new LikeRowView(pageId.id, getActivityContext());
		
		detailView.bind(item);
		detailView.listener = this;
		ScrollView	s = new ScrollView(getActivityContext());
		s.setBackgroundResource(R.color.kd);
		s.addView(detailView);
		ScrollHeaderPage p = new ScrollHeaderPage(this, getActivityContext(), s);
		pageData = new PageStack();
		pageData.view = p;
		pageData.scrollable = false;
		pageData.state = 3;
	}
	
	/**
	 * Does nothing unless this page is on top. In the no-author branch, the two-line label gets
	 * one absolute size over the first line, newline included, and another over the second. For
	 * example, a 4-character first line makes s 5 long, so the first span covers 0 to 5 and the
	 * second starts at 5. A ShowPageRunnable is posted after either branch.
	 */
	final void updateHeader() {
		if (this.getPageContext().isTopPage(pageId)) {
			if (currentUser != null
					&& !TextUtils.isEmpty(currentUser.getAuthor())) {
				pageData.first().icon = null;
				pageData.first().text = ResourceUtils
						.getString(R.string.mg);
				pageData.last().enabled = true;
			} else {
				String s = getResources2().getString(
				R.string.mi)
				+ "\n";
				String ss = getResources2().getString(
				R.string.mj);
				SpannableStringBuilder ssb = new SpannableStringBuilder(
				s + ss);
				ssb.setSpan(new AbsoluteSizeSpan(
				this.getActivityContext()
				.getResources()
				.getDimensionPixelSize(R.dimen.ol)),
				0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				ssb.setSpan(new AbsoluteSizeSpan(
				this.getActivityContext()
				.getResources()
				.getDimensionPixelSize(R.dimen.om)),
				s.length(), s.length() + ss.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				pageData.first().icon = getResources2().getDrawable(
						R.drawable.z2);
				pageData.first().text = ssb;
				pageData.last().enabled = false;
			}
			MessageHandler.post2(new ShowPageRunnable(this));
		}
	}
	
	@Override
	public void onOpened() {
		super.onOpened();
		MessageManager.getInstance().addListener(this);
		// Listener registration above applies to both forms. Only the list form fills the pager
		// from loadMessages(1) in mode 1, calls stopLoading, cancels notifications 9 and 8, and
		// asks for a server sync.
		if (detailView == null) {
			if (currentUser != null) {
				updateHeader();
			}
			pager.addItems(MessageManager.getInstance().loadMessages(1), 
					1);
			pager.stopLoading();
			NotificationHelper.getInstance().cancelNotifications(
					getActivityContext(),
					9);
			NotificationHelper.getInstance().cancelNotifications(
					getActivityContext(),
					8);
			MessageManager.getInstance().syncFromServer();
		}
	}
	
	@Override
	public Bundle navigateBack() {
		// Unregisters before anything else, so no message callback posts more tasks against the
		// page being left.
		MessageManager.getInstance().removeListener(this);
		if (actionDialog != null) {
			actionDialog.dismiss();
			actionDialog = null;
		}
		if (detailView != null) {
			return super.navigateBack();
		} else {
			// Only the list form can own confirmDialog, and only it has a pager whose background
			// is recycled before the conversation and record syncs start.
			if (confirmDialog != null) {
				confirmDialog.dismiss();
				confirmDialog = null;
			}
			BitmapUtils.recycleBackground(pager);
			MessageManager.getInstance().syncConversations();
			MessageManager.getInstance().syncRecords();
			return super.navigateBack();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onEnter(BasePage lastPage, Bundle sender) {
		super.onEnter(lastPage, sender);
		if ( detailView == null) {
			this.getPageContext().refreshTitleBar();

			// Returning from CropWindow opens ImageUploadWindow only when the bundle is present
			// and holds a non-empty "bundle_croped_photo_path"; otherwise nothing is pushed.
			if ( lastPage instanceof CropWindow ) {
				String path = null;
				if ( sender != null ) {
					path = sender.getString("bundle_croped_photo_path");
				}
				if (!TextUtils.isEmpty(path)) {
					this.getPageContext().pushPage(new ImageUploadWindow(path));
				}
			} else if ( lastPage instanceof PhotoFilterWindow ) {
				PhotoFilterWindow.restoreSelectedPath(sender, this.getPageContext());
			}
		}
	}
	
	@Override
	public void refreshPage() {
		// Picks the first setParam argument by form and tab: 2 in the detail form, 1 when the
		// pager shows tab 0, and 0 for any other tab.
		if (detailView != null) {
			this.setParam(2, (byte)0);
		} else if (pager.getCurrentViewIndex() == 0) {
			this.setParam(1, (byte)0);
		} else {
			this.setParam(0, (byte)0);
		}
	}

	@Override
	public boolean onTitleBtnHold(TitleBarButton button) {
		// In the detail form, any button goes back and reports the event as handled. In the list
		// form, button -1 returns true only when it opens PhotoFilterWindow, which needs an
		// author. Button -2 opens UploadListWindow but still returns false.
		if (detailView != null) {
			this.getPageContext().goBack(true);
			return true;
		} else {
			if (button.position == -1) {
				if (currentUser != null
						&& !TextUtils.isEmpty(currentUser.getAuthor())) {
					this.getPageContext().pushPage(new PhotoFilterWindow());
					return true;
				}
			} else if (button.position == -2) {
				this.getPageContext().pushPage(new UploadListWindow());
				this.getPageContext().refreshTitleBar();
			}
			return false;
		}
	}
	@Override
	public boolean onTitleBtnLongClick(TitleBarButton button) {
		// Returns true in both forms. The list form starts the place request at once when GPS is
		// on or the dialog was already shown today; otherwise it shows the callback dialog and
		// keeps it in confirmDialog.
		if (detailView == null) {
			if (LocationHelper.getInstance().isGpsEnabled() || 
					UserPreferences.getInstance().hasShowedGpsDialogToday()) {
				startRefreshTimer();
			} else {
				Dialog dialog = DialogUtil.createCallbackDialog(
						getActivityContext(), null);
				confirmDialog = dialog;
				dialog.setOnShowListener(new DialogShowListener(this));
				dialog.show();
			}
		}
		return true;
	}
	
	/**
	 * Resets the first button's text and reapplies the page state before asking LocationHelper for
	 * a place, with 30000L and a ResultCallback bound to this page.
	 */
	private void startRefreshTimer() {
		pageData.first().text = getResources2().getString(
				R.string.mh);
		getPageContext().applyPageState(pageData);
		LocationHelper.getInstance().requestPlace(30000L, 
				new ResultCallback(this), true);
	}

	@Override
	public void onMessagesPageLoaded(List<ConversationRecord> result, int mode,
			boolean initial) {
		// Like the appended and loaded callbacks, this ignores the detail form and hands the list
		// and mode to a posted runnable instead of touching the pager here.
		if (detailView == null) {
			MessageHandler.post2(new ListLoadRunnable(this, initial,
					result, mode));
		}
	}

	@Override
	public void onMessagesPageAppended(List<ConversationRecord> result,
			int mode, boolean last) {
		if (detailView == null) {
			MessageHandler.post2(new ListPullRunnable(this, last,
					result, mode));
		}
	}

	@Override
	public void onMessageRemoved(ConversationRecord item) {
		if (detailView != null) {
			// Only the removal of the displayed conversation matters. getUid must be non-null for
			// equals.
			if (item.getUid().equals(detailView.item.getUid())) {
				MessageHandler.post2(new PageStateRunnable(this));
			}
		} else {
			// In the list form, the record is removed from the pager by a posted RemoveItemTask.
			MessageHandler.post2(new RemoveItemTask(this, item));
		}
	}

	@Override
	public void onMessageChanged(ConversationRecord item) {
		// In the detail form on top, only detailView.item is replaced and nothing is rebound; off
		// top, ShowDetailTask rebinds the view. The list form defers to ReplaceItemTask, which
		// checks the top page when it runs.
		if (detailView != null) {
			if (this.getPageContext().isTopPage(pageId)) {
				detailView.item = item;
			} else {
				MessageHandler.post2(new ShowDetailTask(this, item));
			}
		} else {
			MessageHandler.post2(new ReplaceItemTask(this, item));
		}
	}

	@Override
	public void onMessageStatusChanged(ConversationRecord item, int status) {
		if (detailView == null) {
			// The status value becomes the pager index at which InsertItemTask inserts the record.
			MessageHandler.post2(new InsertItemTask(this, item, status));
		}
	}

	@Override
	public void onHeadClick(Message2 plugerMsg2) {
		// The target id is turned into a string by concatenation for ProfilePage.open.
		ProfilePage.open("" + plugerMsg2.getTarget().getId(),
				null, new Profile(plugerMsg2.getTarget()), null);
	}

	@Override
	public void onLikeToggled(boolean group, String text) {
		MessageManager.getInstance().sendTextMessage(group, text);
	}

	@Override
	public void onCommentClick(Message2 m) {
		this.getPageContext().pushPage(new MessageListWindow(m));
	}

	@Override
	public void onShareClick(Message2 message2) {
		// A message whose target id equals the logged-in uin gets a two-entry list dialog, and
		// entry 0 reaches buildConfirmDialog through ConfirmDialogListener. Any other message gets
		// the shared action dialog.
		if (message2.getTarget().getId() == LoginManager.getInstance()
				.getUin()) {
			actionDialog = DialogUtil.createListDialog(
					getActivityContext(), 
					-1,
					new String[] {
							getActivityContext().getResources().getString(
									R.string.ca),
							getActivityContext().getResources().getString(
									R.string.bh) }, new ConfirmDialogListener(MomentsPage.this, message2));
		} else {
			actionDialog = DialogUtil.showActionDialog(getActivityContext(),
					this.getPageContext(), message2.getTarget().getId(),
					message2.getTarget().getTitle(), message2.getText(), 5, null);
		}
		actionDialog.show();
	}
	
	/**
	 * Called from ConfirmDialogListener; the ConfirmClickListener gets the same message, so the
	 * confirmed action applies to it.
	 */
	final Dialog buildConfirmDialog(Message2 message2) {
		return DialogUtil.createResourceConfirmDialog(getActivityContext(),
				R.string.ns, R.string.nt, R.string.bh,
				R.string.ca, null, new ConfirmClickListener(MomentsPage.this,
						message2));
	}
	
	
	@Override
	public void onAvatarStripClick(Message2 m) {
		this.getPageContext().pushPage(new ChatListWindow(m));
	}

	@Override
	public void onTaskChanged(TaskState task) {
		// Posted in both forms, unlike the list callbacks.
		MessageHandler.post2(new SetProcessRunnable(this, task));
	}

	@Override
	public void onMessagesLoaded(List<ConversationRecord> list) {
		if (detailView == null) {
			MessageHandler.post2(new ListUpdateRunnable(this, list));
		}
	}
}
