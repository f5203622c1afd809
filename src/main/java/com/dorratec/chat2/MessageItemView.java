/*
 * Builds one list row for a comment-style entry (Profile2) or a like-style entry (SyncRequest):
 * avatar on the left, name with text and a relative time in the middle, an optional picture on the
 * right and a divider below. setItemdata picks the binder by the data's runtime type. Each binder
 * removes and rebuilds every child view before filling it, so a reused row never keeps old text,
 * spans or drawables. Envelope data wraps either kind, chosen by its code, and adds the picture
 * named by its metadata.
 */
package com.dorratec.chat2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorratec.R;
import com.dorratec.profile.Profile;
import com.dorratec.profile.ProfileManager;
import com.dorratec.ui.badge.VipHeadView;
import com.dorratec.ui.imageview.LoadingImageView;
import com.dorratec.utils.BitmapCallback;
import com.dorratec.utils.FormatUtils;
import com.dorratec.utils.ImageLoaderUtil;
import com.lorlerex.locate.user.LoginManager;
import com.lorlerex.network.proto.Envelope;
import com.lorlerex.network.proto.Profile2;
import com.lorlerex.network.proto.SyncRequest;
import com.lorlerex.util.UiUtils;
import com.libs.emoji.EmojiconTextView;

public class MessageItemView extends LinearLayout {

	final ChatAdapter adapter;
	VipHeadView headView;
	EmojiconTextView contentText;
	EmojiconTextView timeText;
	LoadingImageView imageView;
	/**
	 * The last object passed to setItemdata, kept as given, including Envelope wrappers.
	 */
	Object itemData;

	public MessageItemView(ChatAdapter adapter, Context context) {
		super(context);
		this.adapter = adapter;
		// Builds the empty layout once; each bind call builds it again.
		this.initViews();
	}

	/**
	 * Creates fresh child views and assigns them to the fields. Any caller must first remove the
	 * old children, or the row holds two copies.
	 */
	void initViews() {
		this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		this.setOrientation(LinearLayout.VERTICAL);

		LinearLayout container = new LinearLayout(this.getContext());
		container.setOrientation(LinearLayout.HORIZONTAL);
		container.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.on));
		// The head view takes the adapter's page id as well as the view's context.
		this.headView = new VipHeadView(this.adapter.columns, this.getContext());
		int headSize = getResources().getDimensionPixelSize(R.dimen.o0);
		LinearLayout.LayoutParams fp = new LinearLayout.LayoutParams(headSize, headSize);
		fp.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
		fp.leftMargin = getResources().getDimensionPixelSize(R.dimen.op);
		fp.rightMargin = getResources().getDimensionPixelSize(R.dimen.oo);
		container.addView(this.headView, fp);

		// 昵称/内容

		LinearLayout vp = new LinearLayout(this.getContext());
		vp.setOrientation(LinearLayout.VERTICAL);
		// Weight 1 makes the text column take the width left between the avatar and the picture,
		// which keeps the picture at the right edge.
		LinearLayout.LayoutParams flp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, 1);
		flp.gravity = Gravity.CENTER_VERTICAL;
		container.addView(vp, flp);

		this.contentText = new EmojiconTextView(this.getContext());
		this.contentText.setGravity(Gravity.TOP);
		this.contentText.setTextColor(getResources().getColor(R.color.fg));
		this.contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
				.getDimensionPixelSize(R.dimen.oe));
		LinearLayout.LayoutParams tlp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		vp.addView(this.contentText, tlp);

		this.timeText = new EmojiconTextView(this.getContext());
		this.timeText.setGravity(Gravity.TOP);
		this.timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.oe));
		this.timeText.setTextColor(getResources().getColor(R.color.fg));
		LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		vp.addView(this.timeText, rlp);

		// 图片

		this.imageView = new LoadingImageView(this.getContext());
		this.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		this.imageView.setRadii(0, 0);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				getResources().getDimensionPixelSize(R.dimen.p8),
				getResources().getDimensionPixelSize(R.dimen.p8));
		lp.gravity = Gravity.CENTER_VERTICAL;
		lp.rightMargin = getResources().getDimensionPixelSize(R.dimen.op);
		container.addView(this.imageView, lp);

		// 底端分隔线
		View bottomLine = new View(this.getContext());
		bottomLine.setBackgroundDrawable(getResources().getDrawable(R.drawable.xm));
		LinearLayout.LayoutParams ylp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		ylp.gravity = Gravity.CENTER_VERTICAL;
		LinearLayout.LayoutParams clp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				getResources().getDimensionPixelSize(R.dimen.oq));
		// Indents the divider so it starts under the text column. For example, a 40px avatar with
		// 10px left and 12px right margins gives a 62px indent.
		clp.leftMargin = headSize + fp.leftMargin + fp.rightMargin;
		this.addView(container, ylp);
		this.addView(bottomLine, clp);
	}

	/**
	 * Rebuilds the row for a Profile2. A null profile or width 3 hides the row.
	 */
	private void bindChatItem(Profile2 profile) {

		this.removeAllViews();
		this.initViews();
		if (profile == null || profile.getWidth() == 3) {
			// 删除的留言不显示
			this.setVisibility(GONE);
		} else {
			this.setVisibility(VISIBLE);
			String name = "";
			// The row's own user shows the logged-in profile's title and head. Any other user
			// shows the device's title and head. With neither, name stays empty and no head is
			// loaded.
			if (profile.getCode() == LoginManager.getInstance().getUin()) {
				name = ProfileManager.getInstance().getProfileInfo().getTitle();
				this.headView.loadUserHead(ProfileManager.getInstance().getProfileInfo(), 2);
			} else if (profile.getDevice() != null) {
				name = profile.getDevice().getTitle();
				this.headView.loadProfile(new Profile(profile.getDevice()), profile.getCode(), 2, true);
			}
			this.headView.setOnClickListener(new ProfileClickListener(this, profile));
			if (!TextUtils.isEmpty(name)) {
				// The trailing space separates name from reply text; with no name, only the
				// reply text is shown.
				name += " ";
			}
			// The content becomes "name reply", and only the name part is clickable and tinted. If
			// both are empty, the freshly built text view stays blank.
			String reply = profile.getKind().getMessage();
			if (!TextUtils.isEmpty(name + reply)) {
				UiUtils.setClickableSpan(this.contentText, name + reply, name, getResources().getColor(R.color.b0),
						new ProfileOpenListener(this, profile));
			}
			this.timeText.setText(FormatUtils.formatTimeAgo(profile.getTimestamp()));
			// Hidden here; setItemdata shows it again for Envelope data.
			this.imageView.setVisibility(GONE);
		}
	}

	/**
	 * Rebuilds the row for a SyncRequest. A null request or count 3 hides the row.
	 */
	private void bindFeedItem(SyncRequest profile) {

		this.removeAllViews();
		this.initViews();
		if (profile == null || profile.getCount() == 3) {
			// 删除的赞不显示
			this.setVisibility(GONE);
		} else {
			// Starts as null, so a request with no matching user and no payload shows no name and
			// no icon.
			String name = null;
			if (profile.getType() == LoginManager.getInstance().getUin()) {
				name = ProfileManager.getInstance().getProfileInfo().getTitle();
				this.headView.loadUserHead(ProfileManager.getInstance().getProfileInfo(), 2);
			} else if (profile.getPayload() != null) {
				name = profile.getPayload().getTitle();
				this.headView.loadProfile(new Profile(profile.getPayload()), profile.getType(), 2, true);
			}
			this.headView.setOnClickListener(new UserProfileClickListener(this, profile));
			// The name alone is the clickable text. A drawable sized R.dimen.or square is placed
			// to its right.
			if (!TextUtils.isEmpty(name)) {
				UiUtils.setClickableSpan(this.contentText, name, name, getResources().getColor(R.color.b0),
						new UserProfileTapListener(this, profile));
				Drawable drawable = getResources().getDrawable(R.drawable.z7);
				drawable.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.or), getResources().getDimensionPixelSize(R.dimen.or));
				this.contentText.setCompoundDrawables(null, null, drawable, null);
			}
			this.timeText.setText(FormatUtils.formatTimeAgo(profile.getTimestamp()));
			this.imageView.setVisibility(GONE);
		}
	}

	/**
	 * Profile2 goes to bindChatItem and SyncRequest goes to bindFeedItem. An Envelope is unwrapped
	 * by its code, then gets its picture. Other types change nothing.
	 */
	public void setItemdata(Object data) {
		this.itemData = data;
		if (data instanceof Profile2) {
			this.bindChatItem((Profile2) data);
		} else if (data instanceof Envelope) {
			Envelope work = (Envelope) data;
			// Code 1 binds the wrapped Profile2 and code 2 binds the wrapped SyncRequest. Any
			// other code skips the rebuild, and the picture goes into the existing views.
			if (work.getCode() == 1) {
				this.bindChatItem(work.getConfig());
			} else if (work.getCode() == 2) {
				this.bindFeedItem(work.getDetail());
			}
			// Must follow the bind, because binding replaces imageView; loading into the old
			// instance would not show.
			ImageLoaderUtil.displaySmallLoadingImage(work.getMetadata().getName(), this.adapter.columns, this.imageView,
					(BitmapCallback) null);
			this.imageView.setVisibility(VISIBLE);

		} else if (data instanceof SyncRequest) {
			this.bindFeedItem((SyncRequest) data);
		}
	}
}
