/*
 * Head view for one conversation item in the strip: bindItem stores the item, builds a Profile
 * from its decoded data, loads that profile and then loads the head image. The path is the item's
 * label when it is not empty, otherwise the profile's userId, and getCurrentHeadPath makes the
 * same choice. createImageView supplies a LoadingImageView, which refreshHead depends on when it
 * casts the image view.
 */
package com.dorratec.blacklist;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import com.dorratec.R;
import com.dorratec.db.generated.ConversationItem;
import com.dorratec.profile.Profile;
import com.dorratec.ui.badge.VipHeadView;
import com.dorratec.ui.imageview.LoadingImageView;
import com.dorratec.utils.ImageLoaderUtil;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.ui.imageview.RoundCornerImageView;
import com.lorlerex.util.UiUtils;

public class VipHeadImageView extends VipHeadView {
	final HeadListView owner;
	private ConversationItem item = null;
	private Profile profile = null;
	private String uin = null;

	@Override
	public RoundCornerImageView createImageView() {
		return createDefaultImage();
	}

	public VipHeadImageView(HeadListView owner,
			int pageId,
			Context context) {
		super(pageId, context);
		this.owner = owner;
		getImageView().setRadii(
				ResourceUtils.getDimensionPixelSize(R.dimen.vq),
				ResourceUtils.getDimensionPixelSize(R.dimen.vq));
	}

	public LoadingImageView createDefaultImage() {
		return new LoadingImageView(getContext());
	}

	public void setPrioHeadPath(String path) {
		// Must run after bindItem, which is where item and profile are set; the path is stored on
		// the item, so a later rebind of the same item keeps it.
		item.setLabel(path);
		refreshHead(true);
	}

	public String getUin() {
		return uin;
	}

	public void bindItem(ConversationItem item) {
		this.item = item;
		uin = item.getUserId();
		profile = new Profile(item.getDecoded());
		// The user id must parse as a decimal integer, or Integer.valueOf throws
		// NumberFormatException.
		loadProfile(profile, Integer.valueOf(item.getUserId()), 3, false);
		if (profile.isHidden()) {
			setBadgeTextGravity(Gravity.RIGHT | Gravity.TOP);
			setBadgeTextTopMargin(ResourceUtils
					.getDimensionPixelSize(R.dimen.w5));
		}
		refreshHead(true);
	}

	private void refreshHead(boolean prio) {
		String prioHead = null;
		String normalHead = null;
		String iconPath = null;
		if (prio) {
			if (!TextUtils.isEmpty(item.getLabel())) {
				prioHead = item.getLabel();
			} else {
				prioHead = profile.userId;
			}
			iconPath = prioHead;
		} else {
			normalHead = profile.userId;
			iconPath = normalHead;
		}
		setPath(iconPath);
		// The old drawable is cleared before loading starts, so a reused view does not show the
		// previous item's head while the new one loads.
		getImageView().setImageDrawable(null);
		ImageLoaderUtil.loadImage(
				iconPath,
				(int) UiUtils.dpToPx(256f / 4.8f),
				owner.imageMode,
				false,
				true,
				null,
				(LoadingImageView) getImageView(),
				null);
		((LoadingImageView) getImageView()).setBkgColorResource(R.color.b9);
	}

	public String getCurrentHeadPath() {
		return TextUtils.isEmpty(item.getLabel()) ? profile.userId : item.getLabel();
	}
}
