/*
 * Builds one list row for an image item: a header with avatar, name, time and count text, the
 * image with a hidden overlay and heart, an avatar strip, up to four comment lines, and comment,
 * like and share buttons. The constructor lays out the views once, and bind() refills them from a
 * ConversationRecord and resets per-item state. onClick routes taps by view id to
 * LikeActionListener. Like taps and image double-taps go through toggleLike, which changes only
 * the displayed like state, count and strip. Animation flags block another toggle until the
 * running animation ends.
 */
package com.dorratec.chat2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorratec.R;
import com.dorratec.db.generated.ConversationRecord;
import com.dorratec.profile.Profile;
import com.dorratec.profile.ProfileManager;
import com.dorratec.ui.badge.VipHeadView;
import com.dorratec.ui.imageview.LoadingImageView;
import com.dorratec.ui.widget.MaskHorizontalViews;
import com.dorratec.utils.AnimationUtil;
import com.dorratec.utils.BitmapCallback;
import com.dorratec.utils.DebugHelper;
import com.dorratec.utils.FormatUtils;
import com.dorratec.utils.ImageLoaderUtil;
import com.lorlerex.locate.user.LoginManager;
import com.lorlerex.network.proto.Message2;
import com.lorlerex.network.proto.Profile2;
import com.lorlerex.network.proto.SyncRequest;
import com.lorlerex.util.DeviceInfo;
import com.lorlerex.util.UiUtils;
import com.lorlerex.app.ResourceUtils;
import com.libs.emoji.EmojiconTextView;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are built for a list, since the root gets AbsListView.LayoutParams, so every field that
 * shows item data must be reset in bind() or a recycled row keeps the previous item's state.
 */
public class LikeRowView extends LinearLayout implements View.OnClickListener
{

	/**
	 * Summed in animateLike to give the grow phase its length: 0 + 380 + 200 + 120 = 700 ms.
	 */
	private static final long[] animDelays = { 0, 380, 200, 120 };
	/**
	 * Only the last entry, 1.2, is read; it is the heart's starting scale in the fly-down phase.
	 */
	private static final float[] scaleFactors = { 0.64f, 1.5f, 1, 1.2f };
	private Context context;
	private VipHeadView selfHead;
	private EmojiconTextView nameView;
	private EmojiconTextView infoView;
	private EmojiconTextView likesText;
	private LinearLayout commentsContainer;

	/**
	 * Set by bind(); onClick and the helper listener classes read item.getDetail() from it.
	 */
	ConversationRecord item;
	/**
	 * onClick returns early while this is null, but animateLike and the helper listener classes
	 * call it directly, so it must be set before those can fire.
	 */
	public LikeActionListener listener;
	private FrameLayout imageContainer = null;
	View overlayView = null;
	ImageView heartView = null;
	private MaskHorizontalViews avatarStrip = null;
	/**
	 * The strip avatar for the logged-in user, if one was built; toggleLike pops this same view on
	 * unlike and creates it on demand for a like.
	 */
	private VipHeadView myHead = null;

	private com.libs.c.b.e.d imageHolder;
	/**
	 * True from a like-button tap until its pulse animation ends, when ClickAnimationListener
	 * clears it.
	 */
	boolean isClicking = false;
	/**
	 * True while the double-tap heart animation runs; LikeAnimationListener clears it at the end.
	 */
	boolean isAnimating = false;
	/**
	 * Like state and like count as currently displayed; set in bind() and updated by toggleLike.
	 */
	private boolean isLiked = false;
	private int likeCount = 0;
	/**
	 * Width given to the constructor and passed on to avatar views, the image holder and image
	 * loading; it must be set before initViews() runs.
	 */
	private int imageWidth = 0;
	/**
	 * Package-visible so LikeAnimationListener can set its image when the heart animation ends.
	 */
	ImageView likeButton;
	private ImageView commentButton;

	@Override
	public void onClick(View v)
	{
		if (listener == null)
		{
			return;
		}
		// Ids are the small integers assigned in initViews(): 1 head, 3 like, 5 comment, 6 share,
		// 7 avatar strip. Changing one there needs the matching case here.
		switch (v.getId())
		{
		case 1:
			listener.onHeadClick(item.getDetail());
			break;
		case 3:
			// The toggle runs first, so the callback gets the new state; isClicking then stays
			// true until the pulse ends, so quick repeated taps cannot toggle again mid-pulse.
			if (!isBusy())
			{
				isClicking = true;
				boolean flag = toggleLike();
				AnimationUtil.createPulseAnimator(likeButton, new ClickAnimationListener(this)).start();
				listener.onLikeToggled(flag, item.getDetail().getText());
			}
			break;
		case 5:
			listener.onCommentClick(item.getDetail());
			break;
		case 4:
			listener.onCommentClick(item.getDetail());
			break;
		case 6:
			listener.onShareClick(item.getDetail());
			break;
		case 7:
			listener.onAvatarStripClick(item.getDetail());
			break;

		}
	}

	/**
	 * A toggle is refused while the heart animation, the like-button pulse or the avatar strip's
	 * own animation is still running.
	 */
	private boolean isBusy()
	{
		return isAnimating || isClicking || avatarStrip.isAnimating();
	}

	int horizontalMargin;
	int topSpacing;

	/**
	 * image is kept as imageWidth; it and ctx are stored before initViews(), which reads both.
	 */
	public LikeRowView(int image, Context ctx)
	{
		super(ctx);
		imageWidth = image;
		context = ctx;

		// Margins
		horizontalMargin = getResources().getDimensionPixelSize(R.dimen.oa);
		topSpacing = getResources().getDimensionPixelSize(R.dimen.ob);

		initViews();

	}

	/**
	 * Order matters here: updateHeights needs item, the like state is read before the strip is
	 * filled, and refreshComments reads the strip visibility set just above it.
	 */
	public void bind(ConversationRecord item)
	{
		this.item = item;
		// Cleared so an avatar view from the previous item is not popped by a toggle;
		// createAvatarView sets it again if the logged-in user is among the avatars built below.
		myHead = null;
		// Flags are dropped so a recycled row is not left blocked by an animation that belonged to
		// the old item.
		isClicking = false;
		isAnimating = false;

		// A null target shows an empty name rather than the old item's name.
		if (item.getDetail().getTarget() == null)
		{
			nameView.setText("");
		}
		else
		{
			nameView.setText(item.getDetail().getTarget().getTitle());
		}
		infoView.setText(FormatUtils.formatTimeAgo(item.getDetail().getTimestamp()));
		// The author is passed as an empty string when the location is null.
		likesText.setText(FormatUtils.formatCount(item.getDetail().getLocation() == null ? "" : item
		        .getDetail().getLocation().getAuthor(), item.getDetail().getStep()));
		updateHeights();
		avatarStrip.clear();
		// Liked only if some attachment carries the logged-in uin with count 1.
		isLiked = hasLiked(item.getDetail().getAttachmentsList());
		if (isLiked)
		{
			likeButton.setImageResource(R.drawable.z7);
		}
		else
		{
			likeButton.setImageResource(R.drawable.z5);
		}
		// At most five avatars are built; buildAvatarViews also sets myHead if it meets the
		// logged-in uin.
		List<View> likeViews = buildAvatarViews(this.getContext(), this.item.getDetail(), 5);
		int count = countLikes(this.item.getDetail());
		likeCount = count;
		// With no likes the strip stays hidden and empty after the clear above, and
		// refreshComments then gives the comments their own top margin.
		if (count == 0)
		{
			avatarStrip.setVisibility(View.GONE);
		}
		else
		{
			avatarStrip.setVisibility(View.VISIBLE);
			avatarStrip.setMaskViews(likeViews);
			setLikesViewNumber(count);
		}
		// Clear out the old image
		imageHolder.g().setImageBitmap(null);
		this.item.getDetail().getEntry(0).getName();
		// Loaded by the item's primary name at imageWidth with no callback; the view's height was
		// already fixed by updateHeights.
		ImageLoaderUtil.displayLoadingImageDefault(this.item.getPrimaryName(), imageWidth,
		        (LoadingImageView) imageHolder.g(), (BitmapCallback) null);
		// Update the "self" bits
		selfHead.loadUserHead(this.item.getDetail().getTarget(), 2);
		// Must follow the strip visibility update above, since the comment list's top margin
		// depends on it.
		refreshComments();
	}

	/**
	 * Uses string nq for more than one like and nr otherwise, formatting the count into it; for
	 * example, 1 uses nr and 2 uses nq.
	 */
	private void setLikesViewNumber(int count)
	{
		if (count > 1)
		{
			avatarStrip.setTipsStr(getResources().getString(R.string.nq, count));
		}
		else
		{
			avatarStrip.setTipsStr(getResources().getString(R.string.nr, count));
		}
	}

	/**
	 * Counts attachments whose count field is 1; for example, counts 1, 3, 1 give 2. A null or
	 * empty list gives 0.
	 */
	private int countLikes(Message2 detail)
	{
		int count = 0;
		if (detail.getAttachmentsList() != null && !detail.getAttachmentsList().isEmpty())
		{
			for (SyncRequest m : detail.getAttachmentsList())
			{
				count = m.getCount() == 1 ? (count + 1) : count;
			}
		}
		return count;
	}

	/**
	 * Returns true at the first attachment whose type equals the logged-in uin and whose count is
	 * 1; a null or empty list gives false.
	 */
	private boolean hasLiked(List<SyncRequest> attachments)
	{
		if (attachments != null && !attachments.isEmpty())
		{
			for (SyncRequest m : attachments)
			{
				if (m.getType() == LoginManager.getInstance().getUin() && m.getCount() == 1)
				{
					return true;
				}
			}
		}
		return false;
	}

	// Photo height scaled to the screen width, aspect capped at 853:640
	public static int computeImageHeight(ConversationRecord mRecord)
	{
		int h;
		// The entry's size over its priority is scaled to a 640 base in float, so size 800 with
		// priority 1000 gives 512. A zero priority throws nothing; a resulting infinity casts to
		// Integer.MAX_VALUE, and the cap below limits it.
		h = (int) ((float) mRecord.getDetail().getEntry(0).getSize() / mRecord.getDetail().getEntry(0).getPriority() * 640);
		// Caps the base height, so size 2000 over priority 1000 (1280) becomes 853.
		h = h > 853 ? 853 : h;
		// Rescales from the 640 base to the screen width: 512 on a 1080 px screen gives 864, and
		// the capped 853 gives 1439.
		return (int) ((float) h / 640 * DeviceInfo.getScreenWidth());
	}

	/**
	 * The overlay and image view get the same computed height, so the overlay covers the whole
	 * image.
	 */
	private void updateHeights()
	{
		int imageHeight = computeImageHeight(this.item);
		overlayView.getLayoutParams().height = imageHeight;
		imageHolder.g().getLayoutParams().height = imageHeight;
	}

	/**
	 * Walks attachments in order and stops once maxViews avatars exist; entries with count 3 get
	 * none. For example, with maxViews 5 and seven attachments where the second has count 3,
	 * avatars come from entries 1 and 3 to 6.
	 */
	private List<View> buildAvatarViews(Context ctx, Message2 rec, int maxViews)
	{
		List<View> avatarViews = new ArrayList<View>();

		List<SyncRequest> attachments = rec.getAttachmentsList();
		if (attachments != null && !attachments.isEmpty())
		{
			// Load any that exist, in order
			int row = 0;
			for (; row < attachments.size() && avatarViews.size() < maxViews; row++)
			{
				SyncRequest m = attachments.get(row);
				if (m.getCount() != 3)
				{
					avatarViews.add(createAvatarView(ctx, new Profile(m.getPayload()), m.getType()));
				}
			}
		}
		return avatarViews;
	}

	/**
	 * Every avatar uses dimension oc for both sides. The view for the logged-in uin is remembered
	 * in myHead so toggleLike can remove that exact view.
	 */
	private VipHeadView createAvatarView(Context ctx, Profile p, int uin)
	{
		VipHeadView retv = new VipHeadView(imageWidth, ctx);
		int size = ctx.getResources().getDimensionPixelSize(R.dimen.oc);
		retv.setImageWidth(size);
		retv.setImageHeight(size);
		retv.loadProfile(p, uin, 2, true);
		if (uin == LoginManager.getInstance().getUin())
		{
			myHead = retv;
		}
		return retv;
	}

	/**
	 * Hides the heart and overlay and clears any view animation set on them.
	 */
	public void resetAnimation()
	{
		heartView.clearAnimation();
		heartView.setVisibility(View.INVISIBLE);
		overlayView.clearAnimation();
		overlayView.setVisibility(View.GONE);
	}

	/**
	 * Removes all old lines first, so calling it again rebuilds the list rather than adding to it.
	 */
	void refreshComments()
	{
		commentsContainer.removeAllViews();
		commentsContainer.setVisibility(View.VISIBLE);
		LayoutParams lp = (LayoutParams) commentsContainer.getLayoutParams();
		// The o9 margin is used only when the avatar strip is hidden; a visible strip sits between
		// the image and the comments with its own o9 top margin.
		if (avatarStrip.getVisibility() == VISIBLE)
		{
			lp.topMargin = 0;
		}
		else
		{
			lp.topMargin = getResources().getDimensionPixelSize(
			        R.dimen.o9);
		}
		commentsContainer.setLayoutParams(lp);
		int space = getResources().getDimensionPixelSize(R.dimen.of);
		List<Profile2> comments = item.getDetail().getRecordsList();
		// A null or empty comment list shows one type 3 hint line instead.
		if (item == null || comments == null || comments.size() == 0)
		{
			LayoutParams llp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			llp.leftMargin = space;
			commentsContainer.addView(createCommentView(null, 3, 0), llp);
			return;
		}
		// Positions 0 to 2 become comment lines, and position 3, if present, becomes one summary
		// line carrying getRank(). Entries with width 3 are skipped and not replaced. Five plain
		// comments give three lines plus the summary; a list whose entries up to position 3 all
		// have width 3 leaves the container empty.
		for (int position = 0; position < 4; position++)
		{
			if (position < comments.size() && comments.get(position).getWidth() != 3)
			{
				LayoutParams llp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				llp.leftMargin = space;
				if (position <= 2)
				{
					commentsContainer.addView(createCommentView(comments.get(position), 1, 0), llp);
				}
				else
				{
					commentsContainer.addView(createCommentView(null, 2, item.getDetail().getRank()), llp);
				}
			}
		}
	}

	/**
	 * Type 1 with a non-null rec builds a comment line, type 2 a summary line showing sum, and
	 * type 3 the no-comments hint; any other combination returns an empty styled view.
	 */
	EmojiconTextView createCommentView(Profile2 rec, int type, int sum)
	{
		EmojiconTextView retv = new EmojiconTextView(context);
		retv.setMaxLines(4);
		retv.setEllipsize(TextUtils.TruncateAt.END);
		retv.setTextColor(ResourceUtils.getColor(R.color.fg));
		retv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
		        (float) getResources()
		                .getDimensionPixelSize(R.dimen.oe));
		if (rec != null && type == 1)
		{
			String place = "";
			if (rec.getDevice() != null)
			{
				place = rec.getDevice().getTitle();
			}
			// When the device title is missing and the comment's code is the logged-in uin, the
			// user's own profile title is used.
			if (TextUtils.isEmpty(place) && rec.getCode() == LoginManager.getInstance().getUin())
			{
				place = ProfileManager.getInstance().getProfileInfo().getTitle();
			}
			if (!TextUtils.isEmpty(place))
			{
				// The trailing space keeps place and text apart; an empty place stays empty, so
				// the line shows only the text.
				place += " ";
			}
			String who = rec.getKind().getMessage();
			String strWho = place + who;
			// Only the place prefix is made clickable, in colour b0.
			UiUtils.setClickableSpan(retv, strWho, place, getResources().getColor(R.color.b0),
			        new TagProfileListener(this));
			// TagProfileListener reads this tag to get the code of the profile to open.
			retv.setTag(rec);
		}
		else if (type == 2)
		{
			retv.setTextColor(getResources().getColor(R.color.b0));
			// The text is n6, the count, then n7, separated by spaces; a tap reaches
			// onCommentClick through TextClickListener.
			retv.setText(getResources().getString(R.string.n6) + " " + sum + " "
			        + getResources().getString(R.string.n7));
			retv.setOnClickListener(new TextClickListener(this));
		}
		else if (type == 3)
		{
			retv.setTextColor(getResources().getColor(R.color.b0));
			retv.setText(ResourceUtils.getString(R.string.ne));
			retv.setOnClickListener(new HintClickListener(this));
		}
		return retv;
	}

	/**
	 * Builds the fixed view tree once: header, image frame, two dividers, avatar strip, comments,
	 * buttons and two more dividers, all inside one vertical container added to this row.
	 */
	private void initViews()
	{
		// 初始化布局
		setOrientation(VERTICAL);

		Resources res = getResources();
		setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		LinearLayout container = new LinearLayout(context);
		// With child clipping off, the heart can draw outside the image frame as it flies down
		// toward the like button.
		container.setClipChildren(false);
		container.setOrientation(LinearLayout.VERTICAL);
		LinearLayout topHolder = new LinearLayout(context);
		topHolder.setOrientation(LinearLayout.HORIZONTAL);
		container.addView(topHolder, new LayoutParams(LayoutParams.MATCH_PARENT, res
		        .getDimensionPixelSize(R.dimen.nz)));
		selfHead = new VipHeadView(imageWidth, context);
		selfHead.setOnClickListener(this);
		// Ids 1, 3, 5, 6 and 7 are the values onClick switches on; id 2 on the name container has
		// no case there.
		selfHead.setId(1);
		LayoutParams llp = new LayoutParams(res
		        .getDimensionPixelSize(R.dimen.o0), res.getDimensionPixelSize(R.dimen.o0));
		llp.leftMargin = res.getDimensionPixelSize(R.dimen.ny);
		llp.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
		// 个人头像
		topHolder.addView(selfHead, llp);
		LinearLayout nameContainer = new LinearLayout(context);
		nameContainer.setId(2);
		nameContainer.setOrientation(LinearLayout.VERTICAL);
		nameView = new EmojiconTextView(context);
		nameView.setTextColor(ResourceUtils.getColor(R.color.b0));
		nameView.setGravity(Gravity.BOTTOM);
		nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
		        (float) res.getDimensionPixelSize(R.dimen.o3));
		// 名字布局
		llp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1.0f);
		nameContainer.addView(nameView, llp);
		infoView = new EmojiconTextView(context);
		infoView.setTextColor(ResourceUtils.getColor(R.color.fg));
		infoView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
		        (float) res.getDimensionPixelSize(R.dimen.o4));
		infoView.setGravity(Gravity.TOP);
		llp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1.0f);
		nameContainer.addView(infoView, llp);
		llp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1.0f);
		llp.leftMargin = res.getDimensionPixelSize(R.dimen.o2);
		// 名字时间的布局
		topHolder.addView(nameContainer, llp);

		LinearLayout likesLayout = new LinearLayout(context);
		likesLayout.setOrientation(LinearLayout.HORIZONTAL);
		ImageView likeIcon = new ImageView(context);
		Drawable d = getResources().getDrawable(R.drawable.yz);
		d.setColorFilter(ResourceUtils.getColor(R.color.fg), PorterDuff.Mode.SRC_ATOP);
		likeIcon.setImageDrawable(d);
		llp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		llp.gravity = Gravity.CENTER_VERTICAL;
		likesLayout.addView(likeIcon, llp);
		likesText = new EmojiconTextView(context);
		likesText.setTextColor(ResourceUtils.getColor(R.color.fg));
		likesText.setGravity(Gravity.CENTER_VERTICAL);
		llp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		llp.rightMargin = res.getDimensionPixelSize(R.dimen.o6);
		llp.leftMargin = res.getDimensionPixelSize(R.dimen.o7);
		likesLayout.addView(likesText, llp);
		llp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		llp.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
		topHolder.addView(likesLayout, llp);
		imageContainer = new FrameLayout(this.getContext());
		LoadingImageView imageView = new LoadingImageView(context);
		// A double-tap on the image runs animateLike, the second way to toggle a like besides the
		// button.
		imageView.setOnDoubleClickListener(new LikeDoubleClickListener(this));
		imageView.setRoundRadius(0);
		imageView.setBkgColor(android.R.color.transparent);
		imageHolder = new com.libs.c.b.e.d(imageWidth, imageView);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(DeviceInfo.getScreenWidth(),
		        ViewGroup.LayoutParams.WRAP_CONTENT);
		imageContainer.addView(imageView, flp);
		// 透明层
		overlayView = new View(context);
		// The overlay and heart start hidden; LikeAnimationListener shows them only while the
		// animation runs.
		overlayView.setVisibility(View.GONE);
		overlayView.setBackgroundResource(R.color.b3);
		flp = new FrameLayout.LayoutParams(DeviceInfo.getScreenWidth(),
		        ViewGroup.LayoutParams.WRAP_CONTENT);
		imageContainer.addView(overlayView, flp);
		heartView = new ImageView(context);
		heartView.setVisibility(View.INVISIBLE);
		heartView.setImageResource(R.drawable.zf);
		flp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
		        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		// The heart is centred in the frame, and that centre is the starting point of its flight
		// in animateLike.
		imageContainer.addView(heartView, flp);
		DebugHelper.clearImage(imageView);
		// 添加图片布局
		container.addView(imageContainer, new LayoutParams(
		        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// 分割线
		View divider = new View(getContext());
		divider.setBackgroundResource(R.color.fy);
		container.addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, getResources()
		        .getDimensionPixelSize(R.dimen.bq)));
		divider = new View(context);
		divider.setBackgroundResource(R.color.fz);
		container.addView(divider, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, getResources()
		        .getDimensionPixelSize(R.dimen.bq)));
		// The strip's height (o8) and top margin (o9) are what animateLike adds to the like
		// button's position when the strip has just become visible.
		avatarStrip = new MaskHorizontalViews(context);
		avatarStrip.setTipsTextColor(ResourceUtils.getColor(R.color.fg));
		avatarStrip.setId(7);
		avatarStrip.setOnClickListener(this);
		llp = new LayoutParams(LayoutParams.MATCH_PARENT, res
		        .getDimensionPixelSize(R.dimen.o8));
		llp.leftMargin = res.getDimensionPixelSize(R.dimen.oa);
		llp.topMargin = res.getDimensionPixelSize(R.dimen.o9);
		llp.gravity = Gravity.LEFT;
		container.addView(avatarStrip, llp);

		commentsContainer = new LinearLayout(context);
		commentsContainer.setOrientation(LinearLayout.VERTICAL);
		llp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Default margin only; refreshComments sets it again on every bind.
		llp.topMargin = res.getDimensionPixelSize(R.dimen.o9);
		container.addView(commentsContainer, llp);

		LinearLayout buttons = new LinearLayout(context);
		buttons.setOrientation(LinearLayout.HORIZONTAL);
		commentButton = new ImageView(context);
		commentButton.setId(5);
		commentButton.setOnClickListener(this);
		commentButton.setImageDrawable(getResources().getDrawable(R.drawable.z_));
		llp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		llp.rightMargin = res.getDimensionPixelSize(R.dimen.oj);
		llp.gravity = Gravity.CENTER_VERTICAL;
		buttons.addView(commentButton, llp);
		likeButton = new ImageView(context);
		likeButton.setOnClickListener(this);
		likeButton.setId(3);
		// The tag starts empty; setLikeRed stores an attachment here.
		likeButton.setTag(null);
		likeButton.setImageDrawable(getResources().getDrawable(R.drawable.z5));
		buttons.addView(likeButton, llp);
		ImageView shareButton = new ImageView(context);
		shareButton.setOnClickListener(this);
		shareButton.setId(6);
		shareButton.setImageDrawable(getResources().getDrawable(R.drawable.za));
		llp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		llp.rightMargin = res.getDimensionPixelSize(R.dimen.oi);
		llp.gravity = Gravity.CENTER_VERTICAL;
		buttons.addView(shareButton, llp);
		llp = new LayoutParams(LayoutParams.WRAP_CONTENT, res
		        .getDimensionPixelSize(R.dimen.o_));
		llp.gravity = Gravity.RIGHT;
		llp.topMargin = res.getDimensionPixelSize(R.dimen.oh);
		llp.bottomMargin = res.getDimensionPixelSize(R.dimen.og);
		container.addView(buttons, llp);
		// 添加分割线
		divider = new View(getContext());
		divider.setBackgroundResource(R.color.fy);
		container.addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, getResources()
		        .getDimensionPixelSize(R.dimen.bq)));
		divider = new View(context);
		divider.setBackgroundResource(R.color.fz);
		container.addView(divider, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, getResources()
		        .getDimensionPixelSize(R.dimen.bq)));
		addView(container);
	}

	/**
	 * Runs on an image double-tap. If the toggle unlikes, the listener is only told. If it likes,
	 * the listener is told and the heart animation starts, with isAnimating blocking further
	 * toggles until it ends.
	 */
	final void animateLike()
	{
		if (!isBusy())
		{
			// Count before the toggle, used to tell whether the strip was hidden until this
			// toggle.
			int sum = likeCount;
			boolean liked = toggleLike();
			if (!liked)
			{
				listener.onLikeToggled(liked, item.getDetail().getText());
			}
			else
			{
				listener.onLikeToggled(liked, item.getDetail().getText());
				isAnimating = true;
				// The animation sequence goes like this:
				// 1. Fade in the semi-transparent black background
				// 2. Grow the heart in the middle
				// 3. Fly the heart down to the like button, shrinking it down
				// 4. Fade out the black
				// 5. Reset the heart
				AnimatorSet mainSet = new AnimatorSet();
				// Part 1 + 2
				AnimatorSet growSet = new AnimatorSet();
				// The grow phase lasts the sum of animDelays, 700 ms; the overlay fade-in and the
				// heart scale-up share it.
				long growT = 0;
				for (long dur : animDelays)
				{
					growT += dur;
				}
				growSet.playTogether(ObjectAnimator.ofFloat(overlayView, "alpha", 0f, 1f).setDuration(
				        growT));
				AnimatorSet scaleUpSet = new AnimatorSet();
				scaleUpSet.playTogether(ObjectAnimator.ofFloat(heartView, "scaleX", 0.0f, 1.0f), ObjectAnimator
				        .ofFloat(heartView, "scaleY", 0.0f, 1.0f));
				scaleUpSet.setDuration(growT);
				// The overshoot makes the heart swell past full size before it settles at 1.
				scaleUpSet.setInterpolator(new OvershootInterpolator());
				growSet.playTogether(scaleUpSet);
				// Part 3 + 4
				AnimatorSet backSet = new AnimatorSet();
				int[] dstLoc = UiUtils.getViewCenter(heartView);
				int[] endLoc = UiUtils.getViewCenter(likeButton);
				// With no previous likes, toggleLike has just made the strip visible, but it only
				// pushes the buttons down by its height plus top margin in the next layout pass,
				// so the target is moved by that amount here.
				if (sum == 0)
				{
					ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) avatarStrip.getLayoutParams();
					endLoc[1] = endLoc[1] + p.height + p.topMargin;
				}
				// Ends the heart at the like button's width; for example, a 40 px button and a 160
				// px heart give 0.25.
				float endScale = (float) likeButton.getWidth() / (float) heartView.getWidth();
				backSet.playTogether(ObjectAnimator.ofFloat(overlayView, "alpha", 1f, 0f), ObjectAnimator
				        .ofFloat(heartView, "scaleX",
				                scaleFactors[scaleFactors.length - 1], endScale)
				        , ObjectAnimator.ofFloat(heartView, "scaleY",
				                scaleFactors[scaleFactors.length - 1], endScale)
				        , ObjectAnimator.ofFloat(heartView, "translationX",
				                0.f, endLoc[0] - dstLoc[0])
				        , ObjectAnimator.ofFloat(heartView, "translationY",
				                0.f, endLoc[1] - dstLoc[1]));
				// The fly-down phase takes 750 ms after the 700 ms grow phase, 1450 ms in all.
				backSet.setDuration(750);
				mainSet.playSequentially(growSet, backSet);
				mainSet.addListener(new LikeAnimationListener(this));
				mainSet.start();
			}
		}
	}

	/**
	 * Changes only the button image and tag; isLiked and likeCount stay as they are.
	 */
	void setLikeRed(SyncRequest m)
	{
		likeButton.setImageDrawable(getResources().getDrawable(R.drawable.z7));
		likeButton.setTag(m);
	}

	// 点赞操作
	private boolean toggleLike()
	{
		// Taken from the displayed state, so the server data is not touched here; only the
		// displayed count moves by one.
		int sum = likeCount;
		boolean liked;
		// Unlike removes myHead from the strip and lowers the count by one; like adds it and
		// raises the count. For example, unliked with 0 likes becomes liked with 1, a visible
		// strip and string nr.
		if (isLiked)
		{
			avatarStrip.popMaskView(myHead);
			likeButton.setImageResource(R.drawable.z5);
			liked = false;
			sum--;
		}
		else
		{
			// Built from the current profile and uin only when bind() found no avatar for this
			// user among the first five, and its image is then loaded here.
			if (myHead == null)
			{
				myHead =
				        createAvatarView(getContext(), ProfileManager.getInstance().getProfile(), LoginManager
				                .getInstance().getUin());
				ImageLoaderUtil.displayAvatar(myHead.getPath(), imageWidth,
						myHead.getImageView(), null);
			}
			avatarStrip.pushMaskView(myHead);
			likeButton.setImageResource(R.drawable.z7);
			liked = true;
			sum++;
		}
		isLiked = liked;
		likeCount = sum;
		// A count of zero hides the strip, so unliking the only like leaves no strip or count
		// text.
		if (sum == 0)
		{
			avatarStrip.setVisibility(GONE);
		}
		else
		{
			avatarStrip.setVisibility(VISIBLE);
			setLikesViewNumber(sum);
		}
		return liked;
	}
}
