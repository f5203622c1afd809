/*
 * Drives one conversation page. It builds a ChatConversationView for a ReadingStateRecord group,
 * registers with ChatManager for data and message changes and requests the peer's profile. It then
 * routes the view's callbacks into sends (text, files, camera or picked photos), dialogs, and
 * profile or report pages. Lifecycle order matters: the constructor adds the ChatManager
 * listeners, onOpened registers an image content observer and may show covers, onPause removes the
 * listeners, observer and billing callback and hands over the input text, and navigateBack may
 * delete the group before nulling conversationView. Data changes that arrive while the page cannot
 * refresh are deferred through pendingRefresh.
 */
package com.dorratec.chat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.dorratec.R;
import com.dorratec.contact.ContactManager;
import com.dorratec.cover.CoverActivity;
import com.dorratec.db.generated.ContactRecord;
import com.dorratec.db.generated.EventRecord;
import com.dorratec.db.generated.Message2;
import com.dorratec.db.generated.ReadingStateRecord;
import com.dorratec.db.helper.ChatDaoHelper;
import com.dorratec.db.helper.ContactHandler;
import com.dorratec.db.helper.GiftStats;
import com.dorratec.db.helper.RecommendDaoHelper;
import com.dorratec.info.InfoPage;
import com.dorratec.feed2.PromoDialog;
import com.dorratec.main.window.BasePage;
import com.dorratec.main.window.MainWindowManager;
import com.dorratec.main.window.PageWindow;
import com.dorratec.main.window.TitleBarButton;
import com.dorratec.notification.NotificationHelper;
import com.dorratec.photofilter.ImageGridView;
import com.dorratec.photofilter.PhotoFilterWindow;
import com.dorratec.profile.Profile;
import com.dorratec.profile.ProfileManager;
import com.dorratec.profile.ProfilePage;
import com.dorratec.profile.ReportPage;
import com.dorratec.recommend.RecommendManager;
import com.dorratec.settings.DataSyncManager;
import com.dorratec.ui.photo.PhotoParams;
import com.dorratec.ui.photo.PhotoPreviewWindow;
import com.dorratec.user.UserPreferences;
import com.dorratec.utils.DialogUtil;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.billing.BillingManager;
import com.lorlerex.billing.ResultCallback;
import com.lorlerex.network.MsgPacket;
import com.lorlerex.network.NetworkManager;
import com.lorlerex.network.proto.Account;
import com.lorlerex.network.proto.Notice3;
import com.lorlerex.network.proto.RequestInfo2;
import com.lorlerex.util.CameraHelper;
import com.libs.c.b.g_2;

import java.io.File;
import java.util.ArrayList;

public class ChatPage extends BasePage implements ChatActionListener,
		ChatStateListener, ChatRefreshListener, OnGroupChangedListener,
		OnChatNoticeClickListener {

	/**
	 * Holds whichever list, confirm or progress dialog was shown last, since each show method
	 * overwrites it; dismissDialog in onPause closes only that latest one.
	 */
	public Dialog dialog = null;
	Notice3 profileData = null;
	ChatConversationView conversationView = null;
	/**
	 * Handle returned by requestProfile; onPause passes it to NetworkManager.onRequestComplete.
	 */
	private MsgPacket requestHandle = null;
	private PromoDialog actionDialog = null;
	/**
	 * Set when onDataChanged arrives while canShowPrompt is false. refreshIfPending then reloads
	 * on activity resume or in onEnter.
	 */
	private boolean pendingRefresh = false;

	/**
	 * onPause checks for null before unregistering, so a pause without a prior onOpened skips the
	 * unregister call.
	 */
	private ChatContentObserver imageObserver = null;

	public ChatPage(ReadingStateRecord group, boolean fromMessageList) {

		pageId.id = 12;
		// Integer.valueOf throws NumberFormatException for a non-numeric group name; the same
		// parse appears in several handlers below.
		pageId.subId = Integer.valueOf(group.getName());

		profileData = ContactHandler.getInstance()
				.getContactInfo(group.getName());

		conversationView = (ChatConversationView) inflateView(R.layout.f);
		conversationView.setPageId(pageId.id);
		conversationView.setupGroup(group);
		conversationView.setFunctionPageId(pageId);
		conversationView.setOnConversationClickListener(this);
		conversationView.setOnChatNoticeClickListener(this);
		conversationView.setOnDeleteConversationClickListener(this);

		// Only the group named 100000 gets 1 as the fourth argument; every other group gets 4. The
		// same number selects the info-page branch in onTitleBtnHold.
		boolean enableSending = String.valueOf(100000).equals(group.getName());
		pageData = PageWindow.createPageState(
				conversationView, 2,
				profileData != null ? profileData.getTitle() : null,
				enableSending ? 1 : 4, fromMessageList);
		pageData.first().selected = true;

		// The ChatLoadListener wrapping this page receives the profile response.
		requestHandle = ContactManager.getInstance().requestProfile(
				group.getName(), new ChatLoadListener(this));

		conversationView.updateUserInfo(profileData);

		ChatManager.getInstance().addListener(this);
		ChatManager.getInstance().addMessageListener(this);
		NotificationHelper.getInstance().cancelNotifications(
				getActivityContext(), 5);

		if (group != null) {
			// Prefills the input box with the group's note text. onPause later hands the current
			// input to ChatManager.updateText.
			conversationView.inputEdit.editText.setText(group.getNoteText());
		}
	}

	@Override
	public boolean isOverlay() {
		return conversationView.handleBack();
	}

	@Override
	public void onOpened() {
		pageData.currentIndex = 1;
		pageData.state = 1;

		// Passes the group's title and 10 to getGroupMessageStats; showPromotion then decides
		// whether to show the gift cover.
		showPromotion(ChatDaoHelper.getInstance()
				.getGroupMessageStats(
						getGroup() == null ? null : getGroup()
								.getTitle(), 10));

		ChatManager.getInstance().resendMessage(
				conversationView.getGroup(), true);

		// Registered here and unregistered in onPause; onOpened and onPause must stay paired or
		// observers leak.
		imageObserver = new ChatContentObserver(this, null);
		getActivityContext().getContentResolver().registerContentObserver(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true,
				imageObserver);
		checkCoverPrompt();
		super.onOpened();
	}

	/**
	 * Shows the promotion cover at most once, only while no cover is already showing and once its
	 * background picture (the promotion's locale field) is in the disk cache.
	 */
	private void checkCoverPrompt() {
		if (CoverActivity.isCoverShowing()) {
			return;
		}

		if (UserPreferences.getInstance().isFirstEnterOtherProfileOrMessage()) {
			ContactRecord profile = DataSyncManager.getInstance().getLatestProfile();
			if (profile != null) {
				RequestInfo2 conf = profile.getDetail();
				if (conf != null
						&& g_2.a().a(conf.getLocale(), (com.libs.c.b.e.b) null)) {
					CoverActivity.showDefaultPromotionCover(this,
							conf.getLocale(), 0);
					// The first-entry flag is cleared only after the cover is shown, so a missing
					// profile, detail or cached picture leaves the prompt armed for a later call,
					// including the one from onActivityResult type 4.
					UserPreferences.getInstance().setFirstEnterOtherProfileOrMessage(false);
				}
			}
		}
	}

	private void showPromotion(GiftStats stats) {
		// A null stats object or a total below 1 shows nothing; otherwise the gift cover uses
		// stats.topGiftId.
		if (stats != null) {
			if (stats.total >= 1) {
				CoverActivity.showGiftCover(R.drawable.xt, stats.topGiftId, null, false);
			}
		}
	}

	@Override
	public void refreshPage() {
		setParam(2, (byte) 1);
	}

	@Override
	public void onPause() {
		super.onPause();
		dismissDialog();
		ChatManager.getInstance().removeListener(this);
		ChatManager.getInstance().removeMessageListener(this);

		if (requestHandle != null) {
			NetworkManager.getInstance().onRequestComplete(requestHandle);
		}
		ReadingStateRecord groupRecord = getGroup();
		if (groupRecord != null) {
			ChatManager.getInstance()
					.resendMessage(groupRecord, true);
		}

		BillingManager.getInstance().setCallback((ResultCallback) null);
		// Hands the unsent input text for this group to ChatManager.updateText.
		ChatManager.getInstance().updateText(getGroup(),
				conversationView.getInputText());

		if (imageObserver != null) {
			getActivityContext().getContentResolver().unregisterContentObserver(
					imageObserver);
			imageObserver = null;
		}
	}

	private void dismissDialog() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	@Override
	public void onDataChanged() {
		// Refreshes at once only when this page is the top page and no notification is pending;
		// otherwise it records the change for refreshIfPending.
		if (canShowPrompt()) {
			pendingRefresh = false;
			reloadMessages();
		} else {
			pendingRefresh = true;
		}
	}

	private void refreshIfPending() {
		// pendingRefresh is not cleared here, so it stays true until an onDataChanged call arrives
		// while canShowPrompt holds.
		if (pendingRefresh) {
			reloadMessages();
		}
	}

	private void reloadMessages() {
		refreshConversationView();
		showPromotion(ChatDaoHelper.getInstance()
				.getGroupMessageStats(getGroup().getTitle(), 10));
		// reloadMessages passes false to resendMessage, while onOpened and onPause pass true.
		ChatManager.getInstance().resendMessage(
				conversationView.getGroup(), false);
	}

	private boolean canShowPrompt() {
		return getPageContext().isTopPage(pageId)
				&& !MainWindowManager.getInstance().isNotificationPending();
	}

	@Override
	public void onActivityResume() {
		refreshIfPending();
		super.onActivityResume();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 5 carries a type extra that defaults to Integer.MAX_VALUE when absent,
		// which falls through to default. Type 4 retries the cover prompt, and type 5 opens the
		// action sheet when the rose flag in the extras is true.
		if (requestCode == 5) {
			if (data == null)
				return;
			int type = data.getIntExtra("type", 0x7fffffff);
			switch (type) {
			case 4: {
				checkCoverPrompt();
				break;
			}
			case 5: {
				Bundle resultBag = data.getExtras();
				if (resultBag.getBoolean(
						"promotion_card_is_click_send_rose", false)) {

					showActionSheet(conversationView.getGroup());
				}
				break;
			}
			default:
				break;
			}
		} else if (requestCode == 4) {
			if (resultCode == Activity.RESULT_OK) {
				// Request code 4 matches the camera launch in onTextScrollTop; the captured photo is
				// read from the shared cache path.
				String photoPath = ImageGridView.getCachePath();
				if (!TextUtils.isEmpty(photoPath)) {
					onGroupSend(this.conversationView.getGroup(), photoPath);
				}

			}

		}
	}

	private void refreshConversationView() {
		if (conversationView != null) {
			conversationView.refreshAdapter();
			conversationView.refresh();
		}
	}

	@Override
	public void onGroupChanged(ReadingStateRecord group) {
		// Only a changed group with the same id as the shown one is applied; changes to other
		// groups are ignored.
		if (group.getId() == conversationView.getGroup().getId()) {
			conversationView.setGroup(group);
			refreshConversationView();
		}
	}

	@Override
	public void onStateChanged() {
		// 删除会话记录
		ChatDaoHelper.getInstance()
				.deleteGroupById(conversationView.getUin());
		getPageContext().goBack(true);
	}

	public ReadingStateRecord getGroup() {
		return conversationView == null ? null
				: conversationView.getGroup();
	}

	@Override
	public void onGroupEdit(ReadingStateRecord group, String content) {
		// Whitespace-only content is dropped, and content must be non-null because trim is called
		// on it. handleGiftCheck runs before sendText and clearInput.
		if (TextUtils.isEmpty(content.trim())) {
			return;
		}

		handleGiftCheck(group);

		ChatManager.getInstance().sendText(group, content);
		conversationView.clearInput();
	}

	void handleGiftCheck(ReadingStateRecord group) {
		// Acts only on a group whose counters are cleared and whose status is 1. It may increment
		// today's temp-chat count when isPremiumUser is true and the profile is not ready. It then
		// calls getOrCreateGroup with Integer.MAX_VALUE, the group's update time, 6 and true, and
		// finally marks the peer's recommendation with false.
		if (group.isCountersCleared() && group.getStatus() != null
				&& group.getStatus().intValue() == 1) {
			if (ProfileManager.getInstance().getProfile()
					.isPremiumUser()
					&& !ProfileManager.getInstance().isProfileReady()) {
				UserPreferences.getInstance().incrementTodayTempChatTimes();
			}

			ChatDaoHelper
					.getInstance().getOrCreateGroup(
							Integer.MAX_VALUE, group
									.getUpdatedAt().longValue(),
							6, true);

			RecommendManager.getInstance().markRecommendation(
					getFriendRecord(), false, null);
		}
	}

	@Override
	public void onGroupDelete(ReadingStateRecord group) {
		showActionSheet(group);
	}

	@Override
	public void onGroupSend(ReadingStateRecord group, String fileName) {
		ChatManager.getInstance().sendFile(group,
				new File(fileName));
	}

	@Override
	public void onTextAction(String text) {
		ProfilePage.open(text, pageId, new Profile(profileData), null);
	}

	@Override
	public boolean onTitleBtnHold(TitleBarButton button) {
		int uin = Integer.valueOf(conversationView.getUin())
				.intValue();
		// The uin 100000 records the FAQ click and pushes an info page; any other uin opens the
		// more menu. The hold is always reported as handled.
		if (uin == 100000) {
			UserPreferences.getInstance().setClickedFaqInLucianaChat(true);
			getPageContext().pushPage(new InfoPage(
					ResourceUtils.getString(R.string.jj),
					ResourceUtils.getString(R.string.jm)));
		} else {
			showMoreMenu();
		}
		return true;
	}

	final void openUserProfile() {
		if (conversationView != null) {
			ProfilePage.open(conversationView.getUin(), pageId,
					new Profile(profileData), null);
		}
	}

	private void showMoreMenu() {
		// Nothing is shown until profileData has loaded. Special contacts get five items with an
		// extra second entry and ChatOptionsDialogListener; others get four items and
		// ChatSecondaryOptionsListener, so item positions differ between the two listeners.
		if (profileData != null) {
			boolean isSpecial = ContactHandler.getInstance()
					.isSpecial(conversationView.getUin());
			if (isSpecial) {
				dialog = DialogUtil.createListDialog(
						getActivityContext(),
						-1,
						new String[] {
								getResources2().getString(R.string.bp),
								getResources2().getString(R.string.c1),
								getResources2().getString(R.string.bm),
								getResources2().getString(R.string.by),
								getResources2().getString(R.string.bh) },
						new ChatOptionsDialogListener(this));
			} else {
				dialog = DialogUtil.createListDialog(
						getActivityContext(),
						-1,
						new String[] {
								getResources2().getString(R.string.bp),
								getResources2().getString(R.string.bm),
								getResources2().getString(R.string.by),
								getResources2().getString(R.string.bh) },
						new ChatSecondaryOptionsListener(this));
			}
			dialog.show();
		}
	}

	public void showGiftPage() {
		getPageContext().pushPage(
				new ReportPage(Integer.valueOf(
						conversationView.getUin()).intValue(), null, 1));
	}

	final void showReport() {
		// profileData must be loaded before this is called, because its title is read directly;
		// the same holds for showBlock.
		dialog = DialogUtil.showConfirmDialog(getActivityContext(),
				profileData.getTitle(),
				conversationView.getUin(),
				new ChatConfirmListener(this));
		dialog.show();
	}

	final void showBlock() {
		dialog = DialogUtil.showDeleteConfirmDialog(getActivityContext(),
				Integer.valueOf(conversationView.getUin()).intValue(),
				profileData.getTitle(), new ChatBlockCallback(this));
		dialog.show();
	}

	@Override
	public void onEnter(BasePage pageData, Bundle resultData) {
		refreshIfPending();
		// Handles results of child pages. A result from page id 2 with key_need_close_page set
		// closes this page too, and one from page id 22 sends a chosen picture path as a file.
		if (resultData != null) {
			if (pageData.getPageId().matches(2)) {

				if (resultData.getBoolean("key_need_close_page", false)) {
					getPageContext().goBack(true);
				}

			} else if (pageData.getPageId().matches(22)) {
				if (resultData != null) {
					String choosedPicPath = resultData
							.getString("bundle_choose_pic_path");
					if (!TextUtils.isEmpty(choosedPicPath)) {
						this.onGroupSend(this.conversationView.getGroup(),
								choosedPicPath);
					}
				}
			}
		}

		super.onEnter(pageData, resultData);
	}

	@Override
	public Bundle navigateBack() {

		Integer status = conversationView.getGroup()
				.getStatus();
		// A group with status 1 and cleared counters, the same condition handleGiftCheck tests, is
		// deleted on leaving. conversationView is nulled afterwards, so getGroup returns null from
		// then on.
		if (status != null && status.intValue() == 1
				&& conversationView.getGroup().isCountersCleared()) {
			ChatDaoHelper.getInstance().deleteGroupById(
					conversationView.getUin());
		}
		conversationView = null;

		if (actionDialog != null) {
			actionDialog.dismiss();
		}
		return super.navigateBack();
	}

	@Override
	public void onRoseClick() {
		// Rejects the recommendation, deletes the group and closes the page, the same
		// delete-and-close sequence as onStateChanged.
		RecommendManager.getInstance().rejectRecommendation(
				getFriendRecord(), null);
		// 删除会话记录
		ChatDaoHelper.getInstance()
				.deleteGroupById(conversationView.getUin());
		getPageContext().goBack(true);
	}

	@Override
	public void onGiftClick() {
		// The progress dialog is kept in dialog; ChatTransferListener receives the result of
		// markRecommendation.
		dialog = DialogUtil.createProgressDialog(getActivityContext(),
				R.string.b1, null);
		dialog.show();
		RecommendManager.getInstance().markRecommendation(
				getFriendRecord(), true, new ChatTransferListener(this));
	}

	final void showDeleteConfirm() {
		dialog = DialogUtil
				.createDialogWithButton(getActivityContext(),
						R.string.bd, -1, R.string.bh,
						R.string.bi, new ChatDialogCancelListener(
								this));
		dialog.show();
	}

	private EventRecord getFriendRecord() {
		// Looks up a stored recommendation by group name. If there is none, it builds one from the
		// cached contact's payload and extra messages, falling back to a new Account whose rank is
		// the numeric group name, and stamps it with the group's update time.
		EventRecord friendRecord = null;
		ReadingStateRecord currentGroup = conversationView.getGroup();
		friendRecord = RecommendDaoHelper.getInstance().findByUin(
				currentGroup.getName());
		if (friendRecord == null) {
			Message2 cacheE = ContactHandler.getInstance()
					.findContact(currentGroup.getName());
			Notice3 bean = cacheE == null ? null : cacheE
					.getPayloadMessage();
			Account user = cacheE == null ? null : cacheE
					.getExtraMessage();
			if (user == null) {
				user = new Account();
				user.setRank(Integer.valueOf(
						currentGroup.getName()).intValue());
			}
			friendRecord = RecommendDaoHelper.getInstance()
					.createRecommend(user, bean,
							currentGroup.getUpdatedAt().longValue());
		}
		return friendRecord;
	}

	@Override
	public void onTextScrollTop() {
		CameraHelper.launchCamera((Activity) getActivityContext(),
				4);
	}

	@Override
	public void onScrollBottom() {
		getPageContext().pushPage(
				new PhotoFilterWindow());
	}

	@Override
	public void onTextSend(String content) {
		// Wraps the content in a one-item list inside PhotoParams with enabled set, then pushes a
		// PhotoPreviewWindow with 2 as its second argument.
		ArrayList<String> list = new ArrayList<String>();
		list.add(content);
		PhotoParams params = new PhotoParams();
		params.items = list;
		params.enabled = true;
		getPageContext().pushPage(
				new PhotoPreviewWindow(params,
						(byte) 2));
	}

	@Override
	public void onLeave(BasePage pageData) {
		// Dismisses the action sheet when another page covers this one; navigateBack does the same
		// on exit.
		if (actionDialog != null) {
			actionDialog.dismiss();
		}
		super.onLeave(pageData);
	}

	private void showActionSheet(ReadingStateRecord group) {
		// Keeps the dialog in actionDialog so that onLeave and navigateBack can dismiss it;
		// ChatItemClickCallback receives the item clicks for this group.
		actionDialog = PromoDialog.obtain(
				Integer.valueOf(group.getName()).intValue(),
				new ChatItemClickCallback(this, group),
				pageId.id);
		actionDialog.show();
	}
}
