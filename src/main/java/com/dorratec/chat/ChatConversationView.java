/*
 * Hosts one conversation screen: a pinned-section message list fed by ChatConversationAdapter, an
 * input editor, and a delete button shown in place of the input for some groups. setupGroup must
 * run first; it finds the list and input views, creates the adapter and wires listeners, and
 * setGroup, refresh and updateUserInfo rely on the fields it fills. updateUserInfo chooses between
 * an empty-state header and the list and sets the input hint and visibility from the group's
 * state. A long-click on a message opens a ButtonBarPopup to copy or delete it; deleting collapses
 * the row with a height animation and hands the position to an animation end listener.
 */
package com.dorratec.chat;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dorratec.R;
import com.dorratec.db.generated.ChatMessageEntity;
import com.dorratec.db.generated.ReadingStateRecord;
import com.dorratec.db.helper.ChatDaoHelper;
import com.dorratec.main.window.FunctionPageId;
import com.dorratec.profile.Profile;
import com.dorratec.profile.ProfilePage;
import com.dorratec.ui.animation.HeightAnimation;
import com.dorratec.ui.popup.ButtonBarPopup;
import com.dorratec.ui.popup.OnButtonClickListener;
import com.dorratec.ui.widget.PinnedSectionListView;
import com.dorratec.ui.widget.SpaEditText;
import com.dorratec.utils.DialogUtil;
import com.dorratec.utils.ImageLoaderUtil;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.network.proto.Notice3;
import com.lorlerex.ui.SpaTextView;
import com.lorlerex.ui.imageview.RoundCornerImageView;
import com.lorlerex.util.UiUtils;

/**
 * 会话内容
 */
public class ChatConversationView extends FrameLayout implements
		View.OnClickListener, ChatItemActionListener, OnButtonClickListener {

	private PinnedSectionListView listView = null;

	public SpaEditText inputEdit;

	EditText inputText;

	private ChatConversationAdapter adapter;

	private Notice3 userInfo;

	ChatActionListener clickListener = null;

	// 会话对应的群组信息
	ReadingStateRecord group;

	private Dialog dialog = null;

	private SpaTextView deleteButton = null;

	private ButtonBarPopup popupMenu;

	/**
	 * Row view that the delete animation collapses when the next item does not pair with it; set
	 * on each long-click.
	 */
	private View popupAnchor = null;

	/**
	 * Container view collapsed instead when the next item is null-status or status 1; set on each
	 * long-click.
	 */
	private View popupAnchorView = null;

	/**
	 * Message chosen by the last long-click; the popup button handler copies or deletes it.
	 */
	private ChatMessageEntity selectedConversation = null;

	private Animation animation = null;

	private FunctionPageId functionPageId = null;

	private ChatStateListener deleteListener = null;

	/**
	 * Re-entrancy guard for restorePosition, so a nested call made while older messages are
	 * loading returns at once.
	 */
	private boolean adjusting = false;

	private int pageId = 0;

	public ChatConversationView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public int getPageId() {
		return pageId;
	}

	public void setPageId(int pageId) {
		this.pageId = pageId;
	}

	@Override
	protected void onDetachedFromWindow() {
		// Dismissing the dialog and popup here keeps them from staying on screen after this view's
		// window is gone.
		if (dialog != null) {
			dialog.dismiss();
		}

		if (popupMenu != null) {
			popupMenu.dismiss();
		}

		super.onDetachedFromWindow();
	}

	/**
	 * 设置群组
	 */
	protected void setupGroup(ReadingStateRecord group) {
		this.group = group;

		listView = (PinnedSectionListView) findViewById(R.id.b8);

		initAdapter(this.group);
		listView.setOnScrollListener(new ChatScrollListener(this));
		listView.setSectionShowHeight(getResources().getDimensionPixelSize(
				R.dimen.hc));
		listView.setDivider(null);

		inputEdit = (SpaEditText) findViewById(R.id.b9);

		inputEdit.setShowRoseImageView(true);
		inputEdit.setSpaEditTextListener(new ChatInputListener(this));

		inputText = this.inputEdit.editText;

		inputEdit.sendButton.setOnClickListener(new ChatSendClickListener(this));

		inputEdit.setOnRoseClickListener(new ResendClickListener(this));

		deleteButton = (SpaTextView) this.findViewById(R.id.b_);
	}

	public ReadingStateRecord getGroup() {
		return this.group;
	}

	public void setGroup(ReadingStateRecord group) {
		this.group = group;
		adapter.setGroup(group);
	}

	public String getUin() {
		return group.getName();
	}

	public void setOnChatNoticeClickListener(OnChatNoticeClickListener listener) {
		if (adapter != null) {
			adapter.setOnChatNoticeClickListener(listener);
		}
	}

	/**
	 * A done group gets selected position 3, any other group -1; the list then scrolls to its last
	 * item.
	 */
	private void initAdapter(ReadingStateRecord group) {
		adapter = new ChatConversationAdapter(getContext(), group);
		if (group.isDone()) {
			adapter.setSelectedPosition(3);
		} else {
			adapter.setSelectedPosition(-1);
		}
		listView.setAdapter(adapter);
		adapter.setOnConversationItemClickListener(this);
		scrollToBottom();
	}

	/**
	 * 保持滚动条的位置
	 */
	final void restorePosition() {
		// Loads older messages at the top and shifts the selection by the number added so the same
		// rows stay on screen: with row 2 first visible and 10 rows added, row 12 is selected.
		if (adjusting) {
			return;
		}

		adjusting = true;
		int firstVisiblePosition = listView.getFirstVisiblePosition();
		int add = adapter.loadMessages(true);
		if (add != 0) {
			listView.setSelection(firstVisiblePosition + add);
		}
		adjusting = false;
	}

	public void refresh() {

		// Rereads the group from the adapter, since the adapter may hold a newer copy, then
		// reapplies the last user info.
		group = ((ChatConversationAdapter) listView.getAdapter()).getGroup();

		updateUserInfo(userInfo);
	}

	public void updateUserInfo(Notice3 contact) {
		this.userInfo = contact;

		ListAdapter conversationAdapter = listView.getAdapter();

		// An empty adapter shows the header block in place of the list and binds it from the group
		// and user info.
		if (conversationAdapter.isEmpty()) {
			findViewById(R.id.b2).setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);

			bindHeader(group, userInfo);
		} else {
			findViewById(R.id.b2).setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}

		// Order matters: idle is checked before done, and status 3 only when neither holds; only
		// status 3 hides the input and shows the delete button.
		if (group.isIdle()) {
			inputText.setHint(getContext().getResources().getString(
					R.string.ia));
			inputEdit.setVisibility(View.VISIBLE);
			deleteButton.setVisibility(View.GONE);
		} else if (group.isDone()) {
			inputEdit.setVisibility(View.VISIBLE);
			deleteButton.setVisibility(View.GONE);

			// Hint shows how many of 5 remain against the group's counter 1: counter 3 gives 2
			// with the plural resource, counter 4 gives 1 with the singular one, and 5 or more
			// gives 0 with the singular one.
			int number = ChatDaoHelper.getInstance().getGroupByChatId(
					group.getName()).getCounter(1);
			if (number < 5) {
				number = 5 - number;

				if (number == 1) {
					inputText.setHint(getContext().getResources().getString(
							R.string.ic, number));
				} else {
					inputText.setHint(getContext().getResources().getString(
							R.string.ib, number));
				}
			} else if (number >= 5) {
				number = 0;
				inputText.setHint(getContext().getResources().getString(
						R.string.ic, number));
			}
		} else if (group.getStatus().intValue() == 3) {
			inputEdit.setVisibility(View.GONE);
			deleteButton.setVisibility(View.VISIBLE);
		} else {
			inputEdit.setVisibility(View.VISIBLE);
			deleteButton.setVisibility(View.GONE);
		}
	}

	public void refreshAdapter() {
		if (adapter != null) {
			adapter.refreshMessages(true);
		}
	}

	public void setOnConversationClickListener(ChatActionListener listener) {
		this.clickListener = listener;
	}

	public void clearInput() {
		inputText.setText("");
	}

	/**
	 * 绑定头像信息
	 */
	private void bindHeader(ReadingStateRecord group, Notice3 userInfo) {
		SpaTextView nickName = (SpaTextView) findViewById(R.id.b3);
		SpaTextView subTitle = (SpaTextView) findViewById(R.id.b4);
		RoundCornerImageView headImage = (RoundCornerImageView) findViewById(R.id.b5);
		SpaTextView description = (SpaTextView) findViewById(R.id.b6);
		SpaTextView unreadButton = (SpaTextView) findViewById(R.id.b7);

		subTitle.setVisibility(View.GONE);
		unreadButton.setVisibility(View.GONE);

		if (userInfo == null) {
			nickName.setText(getResources().getString(R.string.i5,
					getResources().getString(R.string.i2)));
		} else {
			nickName.setText(getResources().getString(R.string.i5,
					userInfo.getTitle()));
			ImageLoaderUtil.displayThumbnail(userInfo.getBody(),
					pageId, headImage, null);

			// The random line is picked only while the description is empty, so later rebinds keep
			// the same text.
			if (TextUtils.isEmpty(description.getText())) {
				String[] texts = ResourceUtils
						.getStringArray(R.array.r);
				// Math.random is below 1, so the index stays between 0 and length minus 1.
				description.setText(texts[(int) (Math.random() * texts.length)]);
			}
		}

		headImage.setOnClickListener(new ChatGroupClickListener(this, group));
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Touches outside the input close the keyboard and panels, but the event is still
		// dispatched normally either way.
		if (!UiUtils.isTouchOutside(ev, this.inputEdit)) {
			return super.dispatchTouchEvent(ev);
		}

		UiUtils.hideKeyboard(this.inputText);
		inputEdit.hidePanels();

		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 将列表滚动到底部
	 */
	final void scrollToBottom() {
		// Selecting the item count puts the list at its end; normal transcript mode then scrolls
		// to new items only while the end is already visible.
		listView.setSelection(listView.getCount());
		listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
	}

	@Override
	public void openProfile(String uin, boolean bMore) {
		ProfilePage.open(uin, functionPageId, new Profile(userInfo), null);
	}

	public void setFunctionPageId(FunctionPageId functionPageId) {
		this.functionPageId = functionPageId;
	}

	/**
	 * 点击消息后的对话框确认监听
	 */
	@Override
	public void onMessageClicked(ChatMessageEntity message) {
		dialog = DialogUtil.createDialogWithButton(
				getContext(),
				-1,
				R.string.ie,
				R.string.bh,
				R.string.b3,
				new  DeleteMessageClickListener(this, message));

		dialog.show();
	}

	/**
	 * 检查弹框或面板是否显示，显示则关闭
	 */
	public boolean handleBack() {
		// The popup is closed before the input panels are considered; true means the back press
		// was used up.
		boolean isHandled = false;
		if (this.popupMenu != null && this.popupMenu.isShowing()) {
			this.popupMenu.dismiss();
			isHandled = true;
		} else if (this.inputEdit != null && this.inputEdit.isPanelShowing()) {
			this.inputEdit.hidePanels();
			isHandled = true;
		}
		return isHandled;
	}

	private void showPopupAt(View anchor, View session) {
		// Centres the popup over the anchor and places it above: a 200 px anchor with 120 px
		// content gives x 40, and an 80 px anchor with a 60 px popup gives y -140. If the
		// session's bottom plus that offset is at or above the top (bottom 100 gives -40), the
		// popup drops below the anchor with the other background.
		int xOffset = anchor.getWidth() / 2
				- this.popupMenu.getContentWidth() / 2;
		int yOffset = -(anchor.getHeight() + this.popupMenu.getPopupHeight());
		if (session.getBottom() + yOffset <= 0) {
			yOffset = 0;
			this.popupMenu.setBackgroundRes(R.drawable.we);
		} else {
			this.popupMenu.setBackgroundRes(R.drawable.wd);
		}

		this.popupMenu.show(anchor, xOffset, yOffset);
	}

	@Override
	public void onButtonClick(int buttonId) {
		// Button 0 copies the selected message's display text, and button 1 deletes it by the
		// animated remove; the popup is dismissed first in both cases.
		this.popupMenu.dismiss();
		switch (buttonId) {
		case 0: {
			ClipboardManager clipboard = (ClipboardManager) getContext()
					.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText(this.selectedConversation.getDisplayText());
			break;
		}
		case 1: {
			int positon = ((ChatConversationAdapter) listView.getAdapter())
					.getMessagePosition(selectedConversation);
			animateRemove(positon);
			break;
		}
		}
	}

	public void animateRemove(int position) {
		// Looks at the item after the deleted one: when it is null or has a non-null status other
		// than 1, only the session row collapses; otherwise the larger container collapses, over
		// 200 ms either way.
		ChatMessageEntity toDeleteNext = (ChatMessageEntity) listView
				.getAdapter().getItem(position + 1);

		HeightAnimation removeAnimation;
		if (toDeleteNext == null || toDeleteNext.getStatus() != null
				&& toDeleteNext.getStatus() != 1) {
			removeAnimation = new HeightAnimation(this.popupAnchor, 0);
			removeAnimation.setDuration(200);
			popupAnchor.startAnimation(removeAnimation);
		} else {
			removeAnimation = new HeightAnimation(this.popupAnchorView, 0);
			removeAnimation.setDuration(200);
			popupAnchorView.startAnimation(removeAnimation);
		}

		removeAnimation.setAnimationListener(new AnimationEndListener(this, position));
	}

	/**
	 * Passes the items at position plus 1, position and position minus 1 to ChatManager as above,
	 * self and below, in that order.
	 */
	final void updateNeighbors(int position) {
		ChatMessageEntity above = (ChatMessageEntity) listView.getAdapter()
				.getItem(position + 1);
		ChatMessageEntity self = (ChatMessageEntity) listView.getAdapter()
				.getItem(position);
		ChatMessageEntity below = (ChatMessageEntity) listView.getAdapter()
				.getItem(position - 1);
		ChatManager.getInstance().onConversationDeleted(group, above, self, below);
	}

	@Override
	public void onMessageLongClicked(ChatMessageEntity message, View session,
			View container, View parent) {

		if (this.animation != null && !this.animation.hasEnded()) {
			return;
		}
		if (popupMenu == null) {
			this.popupMenu = new ButtonBarPopup(getContext().getResources()
					.getStringArray(R.array.n), getContext());
			this.popupMenu.setListener(this);
		}

		// Read-state-2 messages get a single-button popup; all others get the full button array.
		if (message.getReadState().intValue() == 2) {
			this.popupMenu.setButtonTexts((new String[] { ResourceUtils
					.getString(R.string.iu) }));
		} else {
			this.popupMenu.setButtonTexts(getContext().getResources()
					.getStringArray(R.array.n));
		}

		// An open popup is closed before the anchors and selection are replaced and the popup is
		// shown at the new row.
		if (this.popupMenu.isShowing()) {
			this.popupMenu.dismiss();
		}
		this.popupAnchor = session;
		this.popupAnchorView = container;
		this.selectedConversation = message;

		showPopupAt(parent, session);
	}

	public void setOnDeleteConversationClickListener(
			ChatStateListener listener) {
		this.deleteListener = listener;
		// The delete button gets its click handler only here, so it stays inert until a listener
		// is set; onClick then forwards to it.
		this.deleteButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (this.deleteListener != null) {
			this.deleteListener.onStateChanged();
		}
	}

	@Override
	public void onMessageResend(ChatMessageEntity message) {
		updateNeighbors(((ChatConversationAdapter) listView.getAdapter())
				.getMessagePosition(message));
	}

	@Override
	public void onUrlClicked(String url) {
		// A clicked URL is forwarded to the action listener as text to send.
		if (clickListener != null) {
			clickListener.onTextSend(url);
		}
	}

	public String getInputText() {
		return inputText.getText().toString();
	}

	public void hideInput() {
		this.inputEdit.resetPhotoPicker();
	}

}
