/*
 * Scrollable profile screen that inflates its layout, styles the account level, verify and info
 * items, and forwards their clicks to a ProfileViewListener. bindProfile fills it for either the
 * signed-in user or someone else. Only the own profile gets the avatar from the stored head path,
 * the premium badge check and the contact term shown in infoItemF. All forwarding is skipped while
 * the listener is null.
 */
package com.dorratec.profile;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.dorratec.R;
import com.dorratec.main.BadgeNumberManager;
import com.dorratec.user.UserPreferences;
import com.dorratec.utils.ImageLoaderUtil;
import com.lorlerex.network.proto.Term;
import com.lorlerex.ui.badge.BadgeImageView;
import com.lorlerex.ui.badge.BadgeView;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.locate.user.LoginManager;

import java.util.List;

public class ProfileView extends ScrollView implements View.OnClickListener,ProfileItemListener,ProfileStateListener{

	/**
	 * Whatever id the creator passes; bindProfile hands it to both image loader calls.
	 */
	private int userId = 0;
	private BadgeImageView headImage = null;
	private AccountLevelItem accountLevelItem = null;
	private ProfileEditInfoVerifyItem verifyItem = null;
	private ProfileEditInfoItem infoItemD = null;
	private BadgeView badgeView = null;
	private ProfileEditInfoItem infoItemF = null;
	private ProfileEditInfoItem infoItemG = null;
	private ProfileViewListener listener = null;
	
	public ProfileView(int userId, Context ctx,ProfileViewListener listener) {
		super(ctx);
		this.userId = userId;
		this.listener = listener;
		setVerticalScrollBarEnabled(false);
		initViews();
	}

	private void initViews(){
		setFillViewport(true);
		LayoutInflater.from(getContext()).inflate(R.layout.a_, this);
		headImage = (BadgeImageView) findViewById(R.id.de);
		View editProfile = findViewById(R.id.dd);
		editProfile.setOnClickListener(this);
		accountLevelItem = (AccountLevelItem) findViewById(R.id.dh);
		accountLevelItem.setOnAccountLevelItemClickListener(this);
		verifyItem = (ProfileEditInfoVerifyItem) findViewById(R.id.di);
		verifyItem.setTitleTextViewTextSize(ResourceUtils.getDimensionPixelSize(R.dimen.ih));
		verifyItem.getContentLayout().setBackgroundDrawable(null);
		verifyItem.setBackgroundResource(R.color.k4);
		verifyItem.setOnVerifyItemClickListener(this);
		// Setting leftMargin to 0 makes this divider start at the item's left edge. The cast
		// relies on the inflated layout giving margin params.
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) verifyItem.divider.getLayoutParams();
		layoutParams.leftMargin = 0;
		verifyItem.divider.setBackgroundResource(R.color.dl);
		verifyItem.getTitleView().setTextColor(ResourceUtils.getColor(R.color.dn));
		infoItemD = (ProfileEditInfoItem) findViewById(R.id.dj);
		styleInfoItem(infoItemD,true);
		badgeView = (BadgeView) findViewById(R.id.dk);
		badgeView.setSquareSize();
		// The discovery badge shows only until discovery has been entered once; a click on R.id.dj
		// records that and hides the badge.
		if (!UserPreferences.getInstance().isEnteredDiscovery()) {
			badgeView.setBadgeVisible(true);
		}else {
			badgeView.setBadgeVisible(false);
		}	
		infoItemF = (ProfileEditInfoItem) findViewById(R.id.dl);		
		styleInfoItem(infoItemF,true);		
		infoItemG =(ProfileEditInfoItem) findViewById(R.id.dm);
		styleInfoItem(infoItemG,true);
		ViewGroup.MarginLayoutParams infoItemHlayoutParams = (ViewGroup.MarginLayoutParams) infoItemG.divider.getLayoutParams();		
		infoItemHlayoutParams.leftMargin = 0;
	}
	
	/**
	 * With isChangeBg the item gets a right-side drawable, a pressed/normal color background and
	 * this view as its click listener. Without it, the item gets a flat background and no click
	 * handling here.
	 */
	private void styleInfoItem(ProfileEditInfoItem infoItem , boolean isChangeBg){
		infoItem.setTitleTextViewTextSize(ResourceUtils.getDimensionPixelSize(R.dimen.ih));
		infoItem.divider.setBackgroundResource(R.color.dl);
		infoItem.getTitleView().setTextColor(ResourceUtils.getColor(R.color.dn));
		if(isChangeBg){
			infoItem.setContentViewDrawableRight(R.drawable.a0b);
			infoItem.getContentLayout().setBackgroundDrawable(null);
			Drawable pressed = new ColorDrawable(getResources().getColor(
					R.color.k4));
			Drawable normal =  new ColorDrawable(getResources().getColor(
					R.color.k5));
			Drawable backgrond = ResourceUtils.getStateDrawable(pressed,
					normal);
			infoItem.setBackgroundDrawable(backgrond);
			infoItem.setOnClickListener(this);
		}else {
			infoItem.getContentLayout().setBackgroundDrawable(null);
			infoItem.setContentViewDrawableRight(null);
			infoItem.setBackgroundResource(R.color.k4);
		}
	}
	
	
	public void bindProfile(Profile profile,int uin){
		accountLevelItem.update(profile,uin);
		verifyItem.setVerifyState(profile,uin);
		if (uin==LoginManager.getInstance().getUin()) {//绑定到自己身上
			ImageLoaderUtil.displayAvatar(ProfileManager.getInstance().getSecondHeadPath(), userId, headImage.getImageView(), null);
			// The premium badge shows only when hasNoPremiumFlag is false.
			if (!ProfileManager.getInstance().hasNoPremiumFlag()) {
				headImage.setBadgeTextViewBkg(R.drawable.a00);
				headImage.setBadgeTextGravity(Gravity.RIGHT|Gravity.BOTTOM);
				headImage.setBadgeTextHeight(getResources().getDimensionPixelSize(R.dimen.a0q));
				headImage.setBadgeTextWidth(getResources().getDimensionPixelSize(R.dimen.a0q));
				headImage.setBadgeVisible(true);
			}else {
				headImage.setBadgeVisible(false);
			}			
			String selfValue = null;			
			List<Term> selfTerms = UserPreferences.getInstance().loadContactBundle().getItems();
			if (selfTerms!=null) {
				// break leaves the switch but not the loop, so if several terms have key 338 the
				// last one wins. No match or a null list leaves null content.
				for (Term term:selfTerms) {
					switch (term.getKey()) {
					case 338:
						selfValue = term.getValue();
						break;
					}
				}
			}
			infoItemF.setContentTextColor(ResourceUtils.getColor(R.color.b0));
			infoItemF.setContent(selfValue);		
		}else {//绑定到别人身上
			// Other users get a thumbnail looked up by profile.userId; their badge and infoItemF
			// are left as they are.
			ImageLoaderUtil.displayThumbnail(profile.userId, userId, headImage.getImageView(), null);
		}		
	}

	@Override
	public void onClick(View v) {
		// Clicks are ignored entirely when no listener is set, including the badge clearing below.
		if (listener!=null) {
			switch (v.getId()) {
			case R.id.dd:
				listener.onHeadClick();
				break;
			case R.id.dj:
				listener.onPreferencesClick();
				// Saving the flag keeps the badge hidden on later builds, because initViews checks
				// it; badge 0 is also cleared in BadgeNumberManager.
				UserPreferences.getInstance().setEnteredDiscovery(true);
				BadgeNumberManager.getInstance().clearBadge(0);
				badgeView.setBadgeVisible(false);
				break;
			case R.id.dm:
				listener.onSettingsClick();
				break;
			case R.id.dl:
				listener.onAboutMeClick();
				break;
			}
			
		}
	}

	@Override
	public void onStateA() {
		
		
	}

	@Override
	public void onStateB() {
		if (listener!=null) {
			listener.onSecondLevelClick();
		}
		
	}

	@Override
	public void onStateC() {
		if (listener!=null) {
			listener.onThirdLevelClick();
		}
	}

	@Override
	public void onItemClick(int type) {
		if (listener!=null) {
			listener.onVerifyItemClick(type);
		}
		
	}
   
	
}
