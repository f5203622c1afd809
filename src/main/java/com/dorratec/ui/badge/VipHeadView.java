/*
 * Shows a user's avatar in a badge-capable image view, starting from a default drawable and
 * filling it from a Profile or a Notice2 record. loadProfileImage turns the badge on or off from
 * the profile's hidden flag, styles it by badgeType, picks the image path and then hands the path,
 * pageId and the inner image view to ImageLoaderUtil. When the uin is the logged-in user's,
 * ProfileManager's local data replaces the passed profile and its path. setLayoutParams copies
 * fixed pixel sizes to the inner image while fitImageSize is set.
 */
package com.dorratec.ui.badge;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

import com.dorratec.R;
import com.dorratec.profile.Profile;
import com.dorratec.profile.ProfileManager;
import com.dorratec.utils.ImageLoaderUtil;
import com.lorlerex.locate.user.LoginManager;
import com.lorlerex.network.proto.Notice2;
import com.lorlerex.ui.badge.BadgeImageView;
import com.libs.c.b.c.b;
import com.libs.c.b.f.a;
import com.libs.c.b.f_2;

public class VipHeadView extends BadgeImageView {
	/**
	 * When true, fixed pixel sizes passed to setLayoutParams are also applied to the inner image.
	 */
	private boolean fitImageSize = true;
	/**
	 * Sent with every ImageLoaderUtil request; it stays 0 unless set by the first constructor or
	 * by setPageId.
	 */
	private int pageId = 0;

	public VipHeadView(int idValue, Context context) {
		super(context);
		this.pageId = idValue;
		setDefaultImage();
	}

	public VipHeadView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setDefaultImage();
	}

	public VipHeadView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		setDefaultImage();
	}

	public int getPageId() {
		return pageId;
	}

	public void setPageId(int pageId) {
		this.pageId = pageId;
	}

	public void setSetImageSizeFitHeadView(boolean flag) {
		fitImageSize = flag;
	}

	private void setDefaultImage() {
		getImageView().setImageDrawable(getResources().getDrawable(R.drawable.yg));
	}

	/**
	 * Shortcut that never loads a mask and passes no listener.
	 */
	public void loadProfile(final Profile profile, int uin, int badgeType, boolean zoomBlurEffect) {
		loadProfileImage(profile, uin, badgeType, false, zoomBlurEffect, null);
	}

	public void loadProfileImage(final Profile userProfile, int uin, int badgeType, boolean loadMask, boolean zoomBlurEffect, a listener) {
		Profile profile = userProfile;
		int profileUin = uin;
		// 当前登录用户使用本地资料
		if (profileUin == LoginManager.getInstance().getUin()) {
			profile = ProfileManager.getInstance().getProfile();
		}
		// profile must be non-null here, whichever source it came from.
		if (profile.isHidden()) {
			setBadgeVisible(true);
			setBadgeTextGravity(Gravity.BOTTOM | Gravity.RIGHT);
			// Types 0 and 1 share one background, and any value outside 0 to 3 keeps the previous
			// background.
			if (badgeType == 0) {
				setBadgeTextViewBkg(R.drawable.x7);
			} else if (badgeType == 1) {
				setBadgeTextViewBkg(R.drawable.x7);
			} else if (badgeType == 2) {
				setBadgeTextViewBkg(R.drawable.z3);
			} else if (badgeType == 3) {
				setBadgeTextViewBkg(R.drawable.ws);
			}
			// Bottom margin is 3% of the image view's layout width, so a 200 px width gives 6 px;
			// the image view must already have layout params.
			setBadgeTextBottomMargin((int) (getImageView().getLayoutParams().width * 0.03));
			setBadgeTextHeight(getResources().getDimensionPixelSize(R.dimen.ln));
			setBadgeTextWidth(getResources().getDimensionPixelSize(R.dimen.ln));
		} else {
			setBadgeVisible(false);
		}
		// The logged-in user's path comes from ProfileManager, and everyone else's path is the
		// profile's userId.
		if (LoginManager.getInstance().getUin() == profileUin) {
			setPath(ProfileManager.getInstance().getSecondHeadPath());
		} else {
			setPath(profile.userId);
		}
		// Without zoomBlurEffect no image is requested, and only the badge and path change.
		if (zoomBlurEffect) {
			f_2 dspOptions = new f_2()
					.a(Bitmap.Config.RGB_565)
					.a(R.drawable.yg)
					.b(R.drawable.yg)
					.c(R.drawable.yg)
					.a(true)
					.b(true);
			if (loadMask) {
				dspOptions.a(new b(800));
			}
			ImageLoaderUtil.displayAvatarWithOptions(getPath(), pageId, getImageView(), dspOptions.a(), listener);
		}
	}

	public void loadUserHead(Notice2 userInfo, int type) {
		// A null record reloads whatever path is currently set.
		if (userInfo == null) {
			resetImage();
		} else {
			// Records always request the image, with zoomBlurEffect on and no mask.
			Profile object = new Profile(userInfo);
			loadProfileImage(object, userInfo.getId(), type, false, true, null);
		}
	}

	private void resetImage() {
		ImageLoaderUtil.displayAvatar(getPath(), pageId, getImageView(), null);
	}
	
	@Override
	public void setLayoutParams(ViewGroup.LayoutParams params) {
		// Both sides must be concrete sizes: 120x120 is copied to the image, while WRAP_CONTENT by
		// 120 is not.
		if (fitImageSize && params.width != ViewGroup.LayoutParams.MATCH_PARENT && params.width != ViewGroup.LayoutParams.WRAP_CONTENT
				&& params.height != ViewGroup.LayoutParams.MATCH_PARENT && params.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
			setImageHeight(params.height);
			setImageWidth(params.width);
		}
		super.setLayoutParams(params);
	}
}
