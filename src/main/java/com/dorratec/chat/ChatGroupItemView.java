package com.dorratec.chat;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorratec.R;
import com.dorratec.contact.ContactManager;
import com.dorratec.db.generated.ChatMessageEntity;
import com.dorratec.db.generated.ReadingStateRecord;
import com.dorratec.db.helper.ChatDaoHelper;
import com.dorratec.db.helper.ContactHandler;
import com.dorratec.profile.Profile;
import com.dorratec.ui.badge.VipHeadView;
import com.dorratec.utils.FormatUtils;
import com.dorratec.utils.ImageLoaderUtil;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.network.MsgPacket;
import com.lorlerex.network.NetworkManager;
import com.lorlerex.network.proto.Notice3;
import com.lorlerex.ui.SpaTextView;
import com.lorlerex.ui.badge.BadgeView;
import com.libs.imageloader.core.ImageDownloader;
import com.libs.emoji.EmojiconTextView;

/**
 * One row of the group list, built in code. The ids 1, 2 and 3 are what the RIGHT_OF rules between
 * the child views refer to.
 */
public class ChatGroupItemView extends RelativeLayout {
	ReadingStateRecord group;
	/****
	 * Header
	 */
	public VipHeadView headView = null;
	/****
	 * name
	 */
	public SpaTextView nameView = null;
	/****
	 * content
	 */
	public EmojiconTextView contentView = null;
	/****
	 * time
	 */
	public SpaTextView timeView = null;
	/****
	 * top divider
	 */
	public View topDivider = null;
	/****
	 * bottom divider
	 */
	public View bottomDivider = null;
	/****
	 * Badge
	 */
    public BadgeView badgeView = null;
    public FrameLayout badgeContainer = null;

	public View divider = null;

    public ImageView iconView = null;
	private String userId;
	private Profile profile;
	private boolean headerShown = false;
	private MsgPacket createMessageThumbnailRequest = null;
	private int displayMode = 0;
    Context context;

	public ChatGroupItemView(int mode, Context context) {
		super(context);
		displayMode = mode;
        this.context = context;
		initViews();
	}

	private void initViews() {
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT,
				getResources().getDimensionPixelSize(R.dimen.ej));
		setLayoutParams(lp);
		setBackgroundDrawable(getResources().getDrawable(R.drawable.tw));

		topDivider = new View(context);
		topDivider.setBackgroundColor(getResources().getColor(R.color.c9));
		topDivider.setVisibility(View.GONE);
		RelativeLayout.LayoutParams layParams = new RelativeLayout.LayoutParams(
				getResources().getDimensionPixelSize(R.dimen.br),
                getResources().getDimensionPixelSize(R.dimen.eq));
        layParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layParams.leftMargin = getResources().getDimensionPixelSize(
                R.dimen.en);
		topDivider.setLayoutParams(layParams);
		addView(topDivider);

		bottomDivider = new View(context);
		bottomDivider.setBackgroundColor(getResources().getColor(R.color.c9));
		bottomDivider.setVisibility(View.GONE);
		layParams = new RelativeLayout.LayoutParams(
				getResources().getDimensionPixelSize(R.dimen.br),
                getResources().getDimensionPixelSize(R.dimen.eq));
        layParams.addRule(RelativeLayout.ALIGN_BOTTOM);
        layParams.leftMargin = getResources().getDimensionPixelSize(
                R.dimen.en);
		bottomDivider.setLayoutParams(layParams);
		addView(bottomDivider);

        badgeContainer = new FrameLayout(context);
        // The head view is placed to the right of this id, so the id has to stay unique within the
        // row.
        badgeContainer.setId(1);
        badgeContainer.setVisibility(View.GONE);
		layParams = new RelativeLayout.LayoutParams(
                getResources().getDimensionPixelSize(R.dimen.f9),
				LayoutParams.MATCH_PARENT);
        badgeContainer.setLayoutParams(layParams);
        addView(badgeContainer);

        badgeView = new BadgeView(context);
        FrameLayout.LayoutParams bgp =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        getResources().getDimensionPixelSize(R.dimen.f7),
                        Gravity.CENTER);
        badgeView.setGravity(Gravity.CENTER);
        badgeView.setBackgroundDrawable(getResources().getDrawable(R.drawable.x6));
        badgeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(
                R.dimen.f8));
        badgeView.setLayoutParams(bgp);
        badgeContainer.addView(badgeView, bgp);
		headView = new VipHeadView(displayMode, context);
		headView.setId(2);
		headView.setImageHeight(getResources().getDimensionPixelSize(R.dimen.em));
		headView.setImageWidth(getResources().getDimensionPixelSize(R.dimen.em));
		layParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layParams.rightMargin = getResources().getDimensionPixelSize(
                R.dimen.el);
		layParams.addRule(RelativeLayout.CENTER_VERTICAL);
		layParams.addRule(RelativeLayout.RIGHT_OF, 1);
		headView.setLayoutParams(layParams);
		addView(headView);

		timeView = new SpaTextView(context);
        timeView.setGravity(Gravity.RIGHT);
		timeView.setTextColor(getResources().getColor(R.color.c_));
		timeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                .getDimensionPixelSize(R.dimen.ew));
		timeView.setVisibility(View.GONE);
		layParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layParams.rightMargin = getResources().getDimensionPixelSize(
                R.dimen.ep);
        layParams.topMargin = getResources().getDimensionPixelSize(
                R.dimen.er);
        layParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		timeView.setLayoutParams(layParams);
		addView(timeView);

		nameView = new SpaTextView(context);
		nameView.setGravity(Gravity.CENTER_VERTICAL);
		nameView.setTextColor(getResources().getColor(R.color.ca));
		nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.ex));
		layParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, getResources()
				.getDimensionPixelSize(R.dimen.eu));
        layParams.rightMargin = getResources().getDimensionPixelSize(
                R.dimen.ep);
        layParams.topMargin = getResources().getDimensionPixelSize(
                R.dimen.es);
        // The name sits to the right of the head view, which has id 2.
        layParams.addRule(RelativeLayout.RIGHT_OF, 2);
		nameView.setLayoutParams(layParams);
		addView(nameView);

		contentView = new EmojiconTextView(context);
		contentView.setSingleLine(true);
        contentView.setEllipsize(TextUtils.TruncateAt.END);
        contentView.setGravity(Gravity.BOTTOM);
		contentView.setTextColor(getResources().getColor(R.color.cb));
		contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(
                R.dimen.ey));
		layParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layParams.rightMargin = getResources().getDimensionPixelSize(
                R.dimen.ep);
        layParams.bottomMargin = getResources().getDimensionPixelSize(
                R.dimen.es);
        layParams.addRule(RelativeLayout.RIGHT_OF, 2);
        layParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		contentView.setLayoutParams(layParams);
		addView(contentView);

		divider = new View(context);
		divider.setBackgroundColor(getResources().getColor(R.color.c9));
		layParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.bq));
		layParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layParams.addRule(RelativeLayout.RIGHT_OF, 2);
		divider.setLayoutParams(layParams);
		addView(divider);

        iconView = new ImageView(context);
        iconView.setId(3);
        iconView.setImageResource(R.drawable.a0w);
        layParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layParams.addRule(RelativeLayout.CENTER_VERTICAL);
        iconView.setVisibility(View.GONE);
        addView(iconView, layParams);
	}

	public void showBadgeViews() {
		// Shows the time and badge views only once per row, the first time it is bound.
		if (!headerShown) {
            timeView.setVisibility(View.VISIBLE);
            badgeContainer.setVisibility(View.VISIBLE);
			headerShown = true;
		}
	}

	/**
	 * Fills the row from a group record. A null group leaves the previous contents in place.
	 */
	public void bind(ReadingStateRecord g) {
		showBadgeViews();
		if (g != null) {
			group = g;
			userId = g.getName();
            Notice3 contactInfo = ContactHandler.getInstance()
                    .getContactInfo(userId);
			if (contactInfo != null) {
				profile = new Profile(contactInfo);
			} else {
				profile = null;
			}

			if (profile != null) {
				// The group name is parsed as an integer user id here, so a name that is not
				// numeric throws NumberFormatException.
				headView.loadProfileImage(profile, Integer.valueOf(userId), 0, true, true, null);
			} else {
				headView.setBadgeVisible(false);
			}
			nameView.setTextColor(getResources().getColor(R.color.ca));

            // Status 6 shows a fixed name and icon with an empty message line and time, and the
            // badge shows the unread total.
            if (g.getStatus() != null && g.getStatus() == 6) {
				nameView.setText(getResources().getString(
						R.string.c6));
				LayoutParams lp = (LayoutParams) nameView.getLayoutParams();
				lp.topMargin = getResources()
                        .getDimensionPixelSize(R.dimen.et);
				headView.getImageView().setImageResource(R.drawable.xc);
				contentView.setText("");
				timeView.setText("");
                updateBadge();
            } else {
                LayoutParams lp = (LayoutParams) nameView.getLayoutParams();
                lp.topMargin = getResources()
                        .getDimensionPixelSize(R.dimen.es);
                if (profile == null) {
                    // The group named "1" gets a fixed label and icon without asking the network
                    // for a profile.
                    if (g.getName().equals(String.valueOf(1))) {
                        nameView.setText(getResources().getString(R.string.it));
                        headView.getImageView().setImageResource(R.drawable.x9);
                        updateBadge();
                    } else {
                        nameView.setText(getResources().getString(
                                R.string.i2));
                        ImageLoaderUtil.displayThumbnail(null, displayMode,
                                headView.getImageView(), null);
                        // When no contact info is stored, the profile is requested. The request is
                        // kept so it can be cancelled on detach, and the callback binds the row
                        // again once it arrives.
                        createMessageThumbnailRequest = ContactManager.getInstance().requestProfile(userId,
                                new ProfileLoadCallback(this));
                    }
				} else {
					if ("1".equals(profile.stateFlag)) {
						nameView.setTextColor(getResources()
								.getColor(R.color.b0));
					}
					nameView.setText(profile.nickname);
                    updateBadge();
				}

                if (g.needsPrompt()) {
                    if (!TextUtils.isEmpty(g.getNoteText())) {
                        String str1 = ResourceUtils.getString(R.string.iv);
                        String str2 = ResourceUtils.getString(R.string.ix) + g.getNoteText();
                        SpannableStringBuilder ssb = new SpannableStringBuilder(str1 + str2);
                        ForegroundColorSpan fcs = new ForegroundColorSpan(ResourceUtils.getColor(R.color.b2));
                        // Only the label text str1 gets the highlight colour. The note that
                        // follows keeps the default colour.
                        ssb.setSpan(fcs, 0, str1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        contentView.setText(ssb);
                    } else {
                        ChatMessageEntity msg = ChatManager.getInstance().findMessage(g);
                        if (msg != null && msg.getMsgType() == 2) {
                            String str1 = ResourceUtils.getString(R.string.iw);
                            String str2 = ResourceUtils.getString(R.string.ix) + g.getAvatar();
                            SpannableStringBuilder ssb = new SpannableStringBuilder(str1 + str2);
                            CenteredImageSpan ths = new CenteredImageSpan(this, getContext(), R.drawable.x8);
                            // The image span replaces the label text str1, and the rest of the
                            // text stays as it is.
                            ssb.setSpan(ths, 0, str1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            contentView.setText(ssb);
                        } else {
                            contentView.setText(g.getAvatar());
                        }
                    }
                    contentView.setTextColor(getResources().getColor(R.color.cb));
                } else {
                    // This unboxes the status, so a null status throws here, because this branch
                    // is not guarded by a null check.
                    if (g.getStatus() == 4) {
                        contentView.setText(R.string.ij);
                    }
                    contentView.setTextColor(getResources().getColor(R.color.b2));
                }

                timeView.setText(FormatUtils.formatMessageTime(g.getUpdatedAt()));
            }
		}

    }

    /**
     * Status 6 shows the total unread count, level 1 shows 1, and any other group shows its rank.
     */
    private void updateBadge() {
        if (group.getStatus() != null && group.getStatus() == 6) {
            badgeView.setBadgeNumber(ChatDaoHelper.getInstance().getUnreadTotal());
        } else if (group.getLevel() != null && group.getLevel().equals(1)) {
            badgeView.setBadgeNumber(1);
        } else {
            badgeView.setBadgeNumber(group.getRank());
        }
    }

	/*****
	 * Get the group
	 */
	public ReadingStateRecord getGroup() {
		return group;
	}

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the image load and the pending profile request so neither one writes into a
        // detached row.
        if (headView != null)
            ImageDownloader.getInstance().cancelDisplayTask(headView.getImageView());
        if (createMessageThumbnailRequest != null) {
            NetworkManager.getInstance().onRequestComplete(createMessageThumbnailRequest);
        }
        super.onDetachedFromWindow();
    }
}
