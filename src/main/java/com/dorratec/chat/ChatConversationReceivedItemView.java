/*
 * Renders one incoming chat message row. initViews looks up child views in the inflated layout
 * once and wires a long-click on the bubble and a click on the avatar; bind calls it first, so
 * bind can run again and again on a recycled row. bind picks one of three layouts by read state: 2
 * draws a ChatImageView inside a bubble with no background, 6 shows text with a small image and a
 * coloured count, and any other value shows plain text. It then loads the sender's avatar,
 * cancelling any pending load on that view first.
 */
package com.dorratec.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorratec.R;
import com.dorratec.db.generated.ChatMessageEntity;
import com.dorratec.db.helper.ContactHandler;
import com.dorratec.profile.ProfileManager;
import com.dorratec.utils.ImageLoaderUtil;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.network.proto.CountRequest;
import com.lorlerex.network.proto.Notice3;
import com.lorlerex.network.proto.SearchRequest;
import com.lorlerex.ui.imageview.RoundCornerImageView;
import com.lorlerex.util.CodecUtils;
import com.libs.emoji.EmojiconTextView;
import com.libs.imageloader.core.DisplayOptions;
import com.libs.imageloader.core.DisplayOptionsBuilder;
import com.libs.imageloader.core.ImageDownloader;

/**
 * 接收消息Item
 */
public class ChatConversationReceivedItemView extends LinearLayout {

	LinearLayout contentLayout = null;

	private RoundCornerImageView avatarView = null;

	private EmojiconTextView messageText = null;

	private ChatConversationDateView dateView = null;

	/**
	 * Guards initViews so child lookups and listener wiring happen only once per view instance.
	 */
	private boolean viewsInited = false;

	ChatMessageEntity conversation;

	/**
	 * Created lazily by setupImage and added to the bubble, then reused by later read-state-2
	 * binds; other kinds of bind hide it rather than remove it.
	 */
	ChatImageView headIndicator;

	LinearLayout bubbleLayout = null;

	ChatItemActionListener clickListener = null;

	ImageView messageImage = null;

	/**
	 * Page id handed to every image loader call this row makes, for the avatar and for the image
	 * content.
	 */
	int pageId = 0;

	public int getPageId() {
		return pageId;
	}

	public void setPageId(int pageId) {
		this.pageId = pageId;
	}

	public ChatConversationReceivedItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ChatConversationReceivedItemView(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void initViews() {
		if (!viewsInited) {

			this.avatarView = (RoundCornerImageView) this
					.findViewById(R.id.ap);

			this.messageText = (EmojiconTextView) this
					.findViewById(R.id.as);

			this.messageImage = (ImageView) this.findViewById(R.id.ar);

			this.contentLayout = (LinearLayout) this.findViewById(R.id.ao);
			this.bubbleLayout = (LinearLayout) this.findViewById(R.id.aq);
			this.bubbleLayout
					.setOnLongClickListener(new ReceivedItemLongClickListener(this));

			this.dateView = (ChatConversationDateView) this
					.findViewById(R.id.an);

			this.avatarView.setOnClickListener(new ReceivedItemClickListener(
					this));

			viewsInited = true;

		}

	}

	/**
	 * 绑定收到的会话
	 */
	public void bind(ChatMessageEntity conversation) {
		initViews();

		if (conversation != null) {
			this.conversation = conversation;

			this.dateView.bindConversation(conversation);

			// Each branch sets both the avatar top margin and the bubble left margin, because a
			// recycled row may switch between kinds and would otherwise keep the other kind's
			// margins.
			if (conversation.getReadState().intValue() == 2) {
				messageText.setVisibility(View.GONE);
				messageImage.setVisibility(View.GONE);
				bubbleLayout.setBackgroundDrawable(null);

				ViewGroup.MarginLayoutParams params = (MarginLayoutParams) this.avatarView
						.getLayoutParams();
				params.topMargin = ResourceUtils
						.getDimensionPixelSize(R.dimen.lt);

				params = (MarginLayoutParams) this.bubbleLayout
						.getLayoutParams();
				params.leftMargin = 0;
				setupImage();
			} else {
				ViewGroup.MarginLayoutParams params = (MarginLayoutParams) this.bubbleLayout
						.getLayoutParams();
				params.leftMargin = ResourceUtils
						.getDimensionPixelSize(R.dimen.lv);

				params = (MarginLayoutParams) this.avatarView.getLayoutParams();
				params.topMargin = 0;

				bubbleLayout.setBackgroundResource(R.drawable.x2);
				messageText.setVisibility(View.VISIBLE);

				if (headIndicator != null) {
					headIndicator.setVisibility(View.GONE);
				}

				if (conversation.getReadState().intValue() == 6) {
					messageImage.setVisibility(View.VISIBLE);
					bindImageMessage(conversation);
				} else {
					messageImage.setVisibility(View.GONE);
					messageText.setText(this.conversation.getDisplayText());
				}
			}

			// Cancelling first stops a late result for the row's previous message from being drawn
			// over this binding's avatar.
			ImageDownloader.getInstance().cancelDisplayTask(avatarView);
			String headUrl = "";
			// Sub-type 1 uses the profile's second head path; any other sub-type looks up the
			// contact by the message sender, and falls back to an empty URL when no contact is
			// found.
			if (this.conversation.getSubType().intValue() == 1) {
				headUrl = ProfileManager.getInstance().getSecondHeadPath();
			} else {
				Notice3 contact = ContactHandler.getInstance()
						.getContactInfo(this.conversation.getSender());

				headUrl = contact == null ? "" : contact.getBody();
			}
			ImageLoaderUtil.displayAvatar(headUrl, pageId, this.avatarView,
					null);
		}
	}

	/**
	 * Shows a placeholder, loads the URL from the network payload's filter message when it is
	 * non-empty, and sets the display text with one string resource removed. The count from the
	 * message info, as text, is coloured where it first occurs: for count 3 in "ab 3", the span
	 * runs from index 3 to 4.
	 */
	private void bindImageMessage(ChatMessageEntity conversation) {

		messageImage.setImageResource(R.drawable.ww);

		String title = "";

		String url = null;

		SearchRequest netPayload = conversation.getNetworkMessage();
		if (netPayload != null) {
			url = netPayload.getFilter().getMessage();
		}

		CountRequest lbsPayload = conversation.getMessageInfo();
		if (lbsPayload != null) {
			title = String.valueOf(lbsPayload.getCount());
		}

		// Resetting to wrap content on every bind clears any fixed size left on this recycled
		// image view by an earlier binding.
		messageImage.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
		messageImage.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

		if (!TextUtils.isEmpty(url)) {
			ImageDownloader.getInstance().display(
					url,
					messageImage,
					new DisplayOptionsBuilder()
							.bitmapConfig(Bitmap.Config.RGB_565)
							.loadingImage((Drawable) null).emptyUriImage(null)
							.failImage(null).cacheInMemory(true)
							.cacheOnDisk(true).build(),
					new ReceivedImageLoadListener(this));
		}

		// With no message info the title stays empty, indexOf returns 0 and the span covers
		// nothing.
		String orgStr = this.conversation.getDisplayText().replace(
				ResourceUtils.getString(R.string.iq), "");
		SpannableStringBuilder ssb = new SpannableStringBuilder(orgStr);
		ssb.setSpan(new ForegroundColorSpan(ResourceUtils
				.getColor(R.color.es)), orgStr.indexOf(title), orgStr.indexOf(title)
				+ title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		this.messageText.setText(ssb);
	}

	/**
	 * 设置图片
	 */
	private void setupImage() {

		// The image view is made once per row and kept in the bubble; later calls only resize and
		// show it.
		if (headIndicator == null) {
			headIndicator = new ChatImageView(getContext(), false,
					new ReceivedItemMenuListener(this));
			bubbleLayout.addView(headIndicator);
		}

		headIndicator.setImageSize(conversation);
		headIndicator.setVisibility(View.VISIBLE);
		loadImage();
	}

	/**
	 * 加载图片
	 */
	final void loadImage() {
		headIndicator.setImageSize(conversation);
		headIndicator.setCurrentState(0);
		headIndicator.setLoadProgress(0.0f);

		String url = (String) CodecUtils.deserialize(conversation
				.getDecryptedPayload());

		if (!tryLoadCachedImage(url)) {

			DisplayOptions options = new DisplayOptionsBuilder()
					.cacheInMemory(true)
					.cacheOnDisk(true)
					.loadingImage(
							ResourceUtils.getDrawable(R.drawable.a0t))
					.failImage(ResourceUtils.getDrawable(R.drawable.a0t))
					.emptyUriImage(
							ResourceUtils.getDrawable(R.drawable.a0t))
					.bitmapConfig(Bitmap.Config.RGB_565)
					.displayer(new com.libs.imageloader.core.display.FadeInDisplayer(400)).build();

			ImageLoaderUtil.loadImageWithMode(url,
					180, pageId, 2,
					null, headIndicator.getImageView(),
					new ReceivedImageFallbackListener(this, url), options, null);
		}
	}

	/**
	 * 从缓存中加载图片
	 */
	boolean tryLoadCachedImage(String url) {
		// Reports whether the image was already cached; when it was, sets state 4 and displays it
		// directly, and the true result makes loadImage skip the network load.
		boolean useCache;
		if (ImageLoaderUtil.isImageCached(-1, url)) {
			useCache = true;
		} else {
			useCache = false;
		}

		if (useCache) {
			headIndicator.setCurrentState(4);

			ImageLoaderUtil.displayImageWithListener(url, pageId, -1,
					headIndicator.getImageView(), null, null);
		}

		return useCache;
	}

	public ChatMessageEntity getConversation() {
		return conversation;
	}

	@Override
	protected void onDetachedFromWindow() {
		// Cancels any pending avatar load so it does not finish after the row has left the window.
		if (this.avatarView != null) {
			ImageDownloader.getInstance().cancelDisplayTask(avatarView);
		}

		super.onDetachedFromWindow();
	}

	public void setOnConversationItemClickListener(
			ChatItemActionListener listener) {
		this.clickListener = listener;
	}

	public LinearLayout getContentLayout() {
		return this.contentLayout;
	}

}
