/*
 * Builds a profile screen: a ScrollView holding the head view above the info view, with a
 * two-button bar laid over the bottom whose clicks reach an OnBottomBtnClickListener by view id.
 * View mode 2 changes three things: the scroll area keeps no bottom margin, the view follows
 * ProfileManager changes while attached to a window, and getMyProfile returns the shown profile.
 * The constructor only builds the views; profile data reaches them through refresh or setProfile.
 * Most other methods forward listeners and data to the head and info views.
 */
package com.dorratec.profile;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.dorratec.R;
import com.dorratec.db.generated.AccountRecord;
import com.dorratec.db.generated.ConversationRecord;
import com.dorratec.ui.widget.ImageIndicator;
import com.dorratec.ui.widget.OnCycleStateListener;
import com.lorlerex.ui.SpaTextView;

import java.util.List;

public class ProfileContainerView extends FrameLayout implements View.OnClickListener {
	
	private ScrollView scrollView = null;
	private FrameLayout rightBtnLayout = null;
	private ProfileHeadView headView = null;
	private ProfileInfoView infoView = null;
	private LinearLayout bottomBtns = null;
	private SpaTextView leftButtonText = null;
	private SpaTextView rightButtonText = null;
	private int userType = 0;
	private ProfileChangeListener2 attachListener = null;
	/**
	 * Package-visible so that ImageClickCallback can read it when an image event arrives; null
	 * means head clicks are ignored.
	 */
	OnHeadClickListener headClickListener = null;
	/**
	 * Profile bound to the head and info views; ProfileChangeListener2 replaces it in view mode 2.
	 */
	Profile profile;
	private int flag;
	
	public ProfileContainerView(int type, Context context, Profile info, int viewMode, int flag) {
		super(context);
		userType = type;
		this.profile = info;
		this.flag = flag;
		// viewMode must be set before initViews, which reads it to choose the scroll view margin.
		this.viewMode = viewMode;
		initViews();
	}
	
	private void initViews() {
		setClipChildren(false);
		setClipToPadding(false);
		scrollView = new ScrollView(getContext());
		scrollView.setVerticalScrollBarEnabled(false);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Outside mode 2, the scroll view ends hc above the bottom, the same height as the bottom
		// buttons, so the bar covers no content.
		if (viewMode != 2) {
			lp.bottomMargin = getResources().getDimensionPixelSize(R.dimen.hc);	
		}
		addView(scrollView, lp);
		// The bottom bar is added after the scroll view so the FrameLayout draws it on top.
		initBottomBar();
		LinearLayout tLayout = new LinearLayout(getContext());
		tLayout.setClipChildren(false);
		tLayout.setClipToPadding(false);
		tLayout.setOrientation(LinearLayout.VERTICAL);
		scrollView.addView(tLayout);
		headView = new ProfileHeadView(userType, getContext());
		tLayout.addView(headView);
		
		infoView = new ProfileInfoView(userType, getContext());
		tLayout.addView(infoView);
	}
	
	private void initBottomBar() {
		bottomBtns = new LinearLayout(getContext());
		bottomBtns.setBackgroundResource(R.color.bq);
		bottomBtns.setOrientation(LinearLayout.HORIZONTAL);
		FrameLayout leftBtnLayout = new FrameLayout(getContext());
		leftBtnLayout.setOnClickListener(this);
		// Ids 0 and 1 are what onClick switches on to tell the two buttons apart.
		leftBtnLayout.setId(0);
		leftButtonText = createButton(R.drawable.zy, R.string.f8);
		leftBtnLayout.addView(leftButtonText);
		// Width 0 with weight 1 on both buttons splits the bar into equal halves around the
		// divider.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, getResources().getDimensionPixelSize(R.dimen.hc), 1);
		bottomBtns.addView(leftBtnLayout, lp);
		
		View splitLine = new View(getContext());
		splitLine.setBackgroundResource(R.color.d3);
		lp = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.br),
				getResources().getDimensionPixelSize(R.dimen.hb));
		lp.topMargin = getResources().getDimensionPixelSize(R.dimen.hd);
		lp.bottomMargin = getResources().getDimensionPixelSize(R.dimen.hd);
		bottomBtns.addView(splitLine, lp);
		rightBtnLayout = new FrameLayout(getContext());		
		rightButtonText = createButton(R.drawable.zq, R.string.cq);
		rightBtnLayout.setId(1);
		rightBtnLayout.addView(rightButtonText);
		rightBtnLayout.setOnClickListener(this);
		lp = new LinearLayout.LayoutParams(0, getResources().getDimensionPixelSize(R.dimen.hc), 1);
		bottomBtns.addView(rightBtnLayout, lp);
		LayoutParams flp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
		addView(bottomBtns, flp);
	}
	
	private SpaTextView createButton(int icon, int text) {
		SpaTextView button = new SpaTextView(getContext());
		button.setGravity(Gravity.CENTER_VERTICAL);
		button.setText(text);
		Drawable d = getResources().getDrawable(icon);
		// setCompoundDrawables uses the drawable's bounds as given, so the bounds are set to its
		// intrinsic size first; the icon sits left of the text.
		d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		button.setCompoundDrawables(d, null, null, null);
		button.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.he));	
		button.setTextColor(getResources().getColorStateList(R.drawable.u2));
		button.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.hf));
		LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);		
		button.setLayoutParams(lp);
		return button;
	}

	public ProfileInfoView getProfileInfoView()
	{
		return this.infoView;
	}
	
	public ScrollView getProfileScrollView()
	{
		return this.scrollView;
	}
		
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		if(2 == this.viewMode)
		{	
			// A new listener is made on each attach and removed on detach, so ProfileManager holds
			// it only while this view is attached.
			attachListener = new ProfileChangeListener2(this);
			ProfileManager.getInstance().addListener(attachListener);
		}

	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		
		if(null != attachListener)
		{
			ProfileManager.getInstance().removeListener(attachListener);
		}
	}

	public void setOnClickHeadListener(OnHeadClickListener listener) {
		headClickListener = listener;
		// The callback reads headClickListener only when it fires, so passing null here silences
		// head clicks.
		headView.getImageViewGallery().setOnImageClickListener(new ImageClickCallback(this));
	}

	public ProfileHeadView getHeadView() {
		return this.headView;
	}
	
	public LinearLayout getBottomBtns() {
		return bottomBtns;
	}

	public String getIncomeStr() {
		return profile.type12Value;
	}
	
	private OnBottomBtnClickListener bottomBtnListener = null;
	public void setBottomBtnClickListener(OnBottomBtnClickListener listener) {
		bottomBtnListener = listener;
	}
	
	int viewMode;
	private Profile selfProfile;
	/**
	 * Mode 2 returns the shown profile; other modes return the copy taken by the last refresh,
	 * which is null until refresh has run.
	 */
	public Profile getMyProfile() {
		if(2 == viewMode)
		{
			return this.profile;
		}
		else
		{
			return selfProfile;
		}
	}
	
	public Profile getProfile() {
		return profile;
	}
 
	public void refresh() {			
		if (viewMode == 2) {
			// In mode 2, selfProfile becomes a fresh Profile(false), which getMyProfile does not
			// read in that mode.
			selfProfile = new Profile(false);
		}else {
			selfProfile = ProfileManager.getInstance().getProfileCopy();
		}	
		// Both child views are re-bound from the current profile with the same flag and view mode.
		headView.updateProfile(profile, flag, viewMode);	
		infoView.bindProfile(profile, viewMode, flag);
	}

	public void setInfoRecords(int pageType,List<AccountRecord> records,List<ConversationRecord> conversationRecords) {
		infoView.bindGiftsAndPhotos(pageType,records,conversationRecords);
	}	
	
	public void setProfile(Profile profile) {
		this.profile = profile;
		// The profile is stored first so that refresh binds the new one.
		refresh();
	}
	
	public void setBottomBtnsVisible(boolean visible) {
		bottomBtns.setVisibility(visible ? VISIBLE : GONE);
	}

	@Override
	public void onClick(View v) {
		// Any id other than 0 or 1, or a missing listener, makes the click a no-op.
		switch (v.getId()) {
		case 0:
			if (bottomBtnListener != null) {
				bottomBtnListener.onLeftClick();
			}
			break;
		case 1:
			if (bottomBtnListener != null) {
				bottomBtnListener.onRightClick();
			}
			break;
		}
	}

	public void setOnClickVerifyListener(OnVerifyClickListener mListener) {
		headView.setOnClickVerifyListener(mListener);
	}

	public void setOnClickVipCrownListener(OnVipCrownClickListener mListener) {
		headView.setOnClickVipCrownListener(mListener);
	}

	public void setOnProfileInfoViewClickListener(
			ProfileInfoListener mProfileInfoListener) {
		infoView.setOnProfileInfoViewClickListener(mProfileInfoListener);
	}

	public int getHeadImageCount() {
		return headView.getUserHeadGallery().getImageCount();
	}

	public void setOnImageChangeListener(OnCycleStateListener onCycleStateListener) {
		headView.getUserHeadGallery().setOnPagerChangedListener(onCycleStateListener);
	}

	public void setUserHeadIndicator(ImageIndicator mImageIndicator) {
		headView.getUserHeadGallery().setIndicator(mImageIndicator);
	}
}
