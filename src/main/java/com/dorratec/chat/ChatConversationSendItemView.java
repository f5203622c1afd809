/*
 * Renders one outgoing chat message row and follows its send progress. bind returns early for a
 * null message or message type 3; otherwise it binds the date, uses the message type to choose
 * between a sweeping progress view and the resend view, and uses the read state to choose between
 * an image inside the bubble (2), text with a small image (6) or plain text. An image message with
 * type 0 registers this view with ChatManager as a task listener keyed by its local id.
 * onStateChange then stores the highest progress seen on the message and passes it to a handler
 * instead of touching views directly.
 */
package com.dorratec.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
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
import com.dorratec.ui.widget.AlarmProgressView;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.network.proto.CountRequest;
import com.lorlerex.network.proto.SearchRequest;
import com.lorlerex.util.CodecUtils;
import com.lorlerex.util.FileUtils;
import com.libs.emoji.EmojiconTextView;
import com.libs.imageloader.core.DisplayOptions;
import com.libs.imageloader.core.DisplayOptionsBuilder;
import com.libs.imageloader.core.ImageDownloader;

/**
 * 发送的消息会话Item
 */
public class ChatConversationSendItemView extends LinearLayout implements
		ChatStateListener2 {

	LinearLayout contentLayout = null;

	private EmojiconTextView messageText = null;

	LinearLayout bubbleLayout = null;

	private ChatConversationDateView dateView = null;

	private AlarmProgressView progressView = null;

	private boolean viewsInited = false;

	ChatMessageEntity conversation;

	private View resendView = null;

	ChatItemActionListener clickListener = null;

	/**
	 * Receives progress updates from onStateChange as messages with what set to 0 and the progress
	 * in arg1.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new SendUploadProgressHandler(this);

	ImageView messageImage = null;

	private int pageId = 0;

	public int getPageId() {
		return pageId;
	}

	public void setPageId(int pageId) {
		this.pageId = pageId;
	}

	/**
	 * Created lazily by setupImage and kept in the bubble; text binds hide it instead of removing
	 * it.
	 */
	ChatImageView imageContainer;

	public ChatConversationSendItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ChatConversationSendItemView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public void initViews() {
		if (!viewsInited) {

			this.messageText = (EmojiconTextView) this
					.findViewById(R.id.as);

			messageImage = (ImageView) this.findViewById(R.id.ar);

			this.bubbleLayout = (LinearLayout) this.findViewById(R.id.aq);
			this.contentLayout = (LinearLayout) this.findViewById(R.id.ao);

			this.bubbleLayout.setOnLongClickListener(new SendItemLongClickListener(this));

			this.dateView = (ChatConversationDateView) this
					.findViewById(R.id.an);

			this.progressView = (AlarmProgressView) this
					.findViewById(R.id.au);
			resendView = this.findViewById(R.id.at);
			resendView.setOnClickListener(new SendItemClickListener(this));
			viewsInited = true;

		}
	}

	/**
	 * 绑定会话
	 */
	public void bind(ChatMessageEntity conversation) {
		initViews();
		// A null message type is not treated as 3 here, so the later default of 1 applies.
		if (conversation == null
				|| (conversation.getMsgType() != null
						&& conversation.getMsgType().intValue() == 3)) {
			return;
		}
		this.conversation = conversation;

		this.dateView.bindConversation(conversation);

		// The message type doubles as the send state, with null taken as 1.
		int state;
		if (this.conversation.getMsgType() == null) {
			state = 1;
		} else {
			state = this.conversation.getMsgType();
		}

		// Only state 0 runs the sweep; every other state stops it, so a recycled row does not keep
		// animating.
		if (state == 0) {
			progressView.setVisibility(View.VISIBLE);
			progressView.startSweep();
		} else {
			progressView.stopSweep();
			progressView.setVisibility(View.GONE);
		}

		// The resend view shows only when progress is hidden: visible for state 2, invisible but
		// still taking space for state 1, gone otherwise. Progress is visible only for state 0, so
		// the outer else covers that state.
		if (progressView.getVisibility() != View.VISIBLE) {
			if (state == 2) {
				resendView.setVisibility(View.VISIBLE);
			} else if (state == 1) {
				resendView.setVisibility(View.INVISIBLE);
			} else {
				resendView.setVisibility(View.GONE);
			}
		} else {
			resendView.setVisibility(View.GONE);
		}

		// Read state 2 hides the progress and resend views even if the checks above showed them,
		// and puts the image view inside the bubble.
		if (conversation.getReadState().intValue() == 2) {

			messageText.setVisibility(View.GONE);
			messageImage.setVisibility(View.GONE);
			progressView.setVisibility(View.GONE);
			progressView.stopSweep();
			resendView.setVisibility(View.GONE);

			ViewGroup.MarginLayoutParams params = (MarginLayoutParams) this.bubbleLayout
					.getLayoutParams();
			params.rightMargin = 0;

			bubbleLayout.setBackgroundDrawable(null);
			setupImage();
			// Only a message still in state 0 needs progress callbacks, so only then is this view
			// registered.
			if (state == 0) {
				ChatManager.getInstance().addTaskListener(this,
						conversation.getLocalId());
			}
		} else {
			// Sets the default text colour and bubble here; bindImageMessage overrides both for
			// read state 6.
			messageText.setTextColor(ResourceUtils.getColor(R.color.eh));

			bubbleLayout.setBackgroundResource(R.drawable.x3);

			ViewGroup.MarginLayoutParams params = (MarginLayoutParams) this.bubbleLayout
					.getLayoutParams();
			// The bubble's right margin is set in both branches, since a recycled row may switch
			// between kinds.
			params.rightMargin = ResourceUtils
					.getDimensionPixelSize(R.dimen.lv);

			messageText.setVisibility(View.VISIBLE);

			if (imageContainer != null) {
				imageContainer.setVisibility(View.GONE);
			}

			if (conversation.getReadState().intValue() == 6) {
				messageImage.setVisibility(View.VISIBLE);
				bindImageMessage(conversation);
			} else {
				messageImage.setVisibility(View.GONE);
				messageText.setText(this.conversation.getDisplayText());
			}
		}
	}

	/**
	 * Works like the received row's version, but keeps the display text whole and uses its own
	 * colour, bubble and placeholder; the count is coloured where it first appears, and an empty
	 * count gives an empty span at 0.
	 */
	private void bindImageMessage(ChatMessageEntity conversation) {

		messageText.setTextColor(ResourceUtils.getColor(R.color.ei));
		bubbleLayout.setBackgroundResource(R.drawable.x4);

		messageImage.setImageResource(R.drawable.wx);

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
		// Resetting to wrap content clears any fixed size left on this recycled view by an earlier
		// binding.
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
					new SendImageLoadListener(this));
		}

		String orgStr = this.conversation.getDisplayText();
		SpannableStringBuilder ssb = new SpannableStringBuilder(
				this.conversation.getDisplayText());
		ssb.setSpan(new ForegroundColorSpan(ResourceUtils
				.getColor(R.color.es)), orgStr.indexOf(title), orgStr.indexOf(title)
				+ title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		this.messageText.setText(ssb);
	}

	/**
	 * 设置图片
	 */
	private void setupImage() {

		if (imageContainer == null) {
			imageContainer = new ChatImageView(getContext(), true,
					new SendItemMenuListener(this));
			bubbleLayout.addView(imageContainer);
		}

		// Maps the message type to an image state: 0 becomes state 2 and replays the stored ack
		// progress (null taken as 0) through onStateChange, 2 becomes 3, anything else 5.
		imageContainer.setImageSize(conversation);

		imageContainer.setVisibility(View.VISIBLE);
		if (conversation.getMsgType().intValue() == 0) {
			imageContainer.setCurrentState(2);
			Integer ack = conversation.getAckState();
			if (ack == null) {
				ack = Integer.valueOf(0);
			}
			onStateChange(ack);

		} else if (conversation.getMsgType().intValue() == 2) {
			imageContainer.setCurrentState(3);
		} else {
			imageContainer.setCurrentState(5);
		}

		// Unlike the received row, this image is kept in the memory cache only, not on disk.
		DisplayOptions options = new DisplayOptionsBuilder()
				.cacheInMemory(true)
				.cacheOnDisk(false)

				.loadingImage(
						ResourceUtils.getDrawable(R.drawable.a0t))
				.failImage(ResourceUtils.getDrawable(R.drawable.a0t))
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new com.libs.imageloader.core.display.FadeInDisplayer(400)).build();

		String uri = (String) CodecUtils.deserialize(conversation
				.getDecryptedPayload());

		// A local path is first turned into a file URI for the loader; any other value is passed
		// as is.
		if (FileUtils.isLocalPath(uri)) {
		    ImageDownloader.getInstance().display(FileUtils.toFileUri(uri),
		            imageContainer.getImageView(), options);
		} else {
		    ImageDownloader.getInstance().display(uri,
		            imageContainer.getImageView(), options);
		}
	}

	public ChatMessageEntity getConversation() {
		return conversation;
	}

	public void setOnConversationItemClickListener(
			ChatItemActionListener listener) {
		this.clickListener = listener;
	}

	public LinearLayout getContentLayout() {
		return this.contentLayout;
	}

	/**
	 * Acts only on read state 2 and keeps the stored ack progress from going down: with 40 stored,
	 * a call with 30 leaves 40 and sends 40, while a call with 60 stores and sends 60. setupImage
	 * replays the stored value, which just sends it again.
	 */
	@Override
	public void onStateChange(int percent) {
		if (conversation.getReadState().intValue() == 2) {

			Message msg = new Message();
			msg.what = 0;
			Integer ack = conversation.getAckState();
			if (ack == null) {
				ack = Integer.valueOf(0);
			}
			if (percent >= ack.intValue()) {
				conversation.setAckState(Integer.valueOf(percent));
			}
			msg.arg1 = conversation.getAckState();
			handler.sendMessage(msg);
		}
	}
}
