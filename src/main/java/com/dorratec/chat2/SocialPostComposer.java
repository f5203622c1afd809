/*
 * Post composer view: a top row with a text input and a rounded avatar image, above an inflated
 * options panel with two share toggles. Each toggle goes through ToggleClickListener. An
 * unselected toggle calls requestAuth, which shows a cancellable progress dialog and asks
 * SocialShare to sign in. SocialAuthResultHandler or ShareCancelListener then sets fbSelected or
 * twitterSelected, closes the dialog and clears authInProgress. updateStatus redraws a toggle's
 * two-line label and icon from the flags. The avatar forwards clicks to the constructor's
 * listener, and setBitmapImage loads the chosen image into it.
 */
package com.dorratec.chat2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorratec.R;
import com.dorratec.utils.DialogUtil;
import com.dorratec.utils.ImageLoaderUtil;
import com.dorratec.utils.ShareCallback;
import com.dorratec.utils.SocialShare;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.ui.SpaTextView;
import com.lorlerex.ui.imageview.RoundCornerImageView;

public class SocialPostComposer extends LinearLayout {
	
	private SpaTextView fbStatusView = null;
	/**
	 * The selection flags are written directly by the listener and handler classes; whoever
	 * changes one must call updateStatus to keep the label in step.
	 */
	boolean fbSelected = false;
	private SpaTextView twitterStatusView = null;
	boolean twitterSelected = false;
	
	String imagePath;
	RoundCornerImageView avatarView;
	private FrameLayout optionsContainer = null;
	
	EditText inputField;
	
	/**
	 * Shared dialog slot: requestAuth fills it, and the cancel, success and failure paths dismiss
	 * or replace it.
	 */
	Dialog progressDialog = null;
	/**
	 * While true, requestAuth ignores new calls; only a result or a cancel resets it.
	 */
	boolean authInProgress = false;
	private  OnClickListener clickListener = null;
	
	public SocialPostComposer(Context context, OnClickListener listener) {
		super(context);
		this.clickListener = listener;
		// initViews ends with refreshSelections, which needs the status views it looks up, so
		// construction order matters.
		initViews();
	}
	
	void initViews() {
		setOrientation(LinearLayout.VERTICAL);
		setBackgroundColor(Color.WHITE);
		
		LinearLayout wrapper = new LinearLayout(getContext());
		wrapper.setBackgroundResource(R.color.kd);
		wrapper.setOrientation(LinearLayout.HORIZONTAL);
		// The row height comes from a dimension resource; the input and avatar share this row.
		addView(wrapper,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.oz)));
		
		inputField = (EditText)View.inflate(getContext(), R.layout.y, null);
		inputField.setTextColor(getResources().getColor(R.color.fn));
		inputField.setHintTextColor(getResources().getColor(R.color.fw));
		inputField.setHint(getResources().getString(R.string.mo));
		inputField.setGravity(Gravity.LEFT | Gravity.TOP);
		// Removes the EditText's default background.
		inputField.setBackgroundDrawable(null);
		// Weight 1 lets the input take whatever width the fixed-size avatar leaves.
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
		param.gravity = android.view.Gravity.CENTER_VERTICAL;
		wrapper.addView(inputField, param);

		avatarView = new RoundCornerImageView(getContext());
		avatarView.setRoundRadius(getResources().getDimensionPixelSize(R.dimen.p2));
		avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		avatarView.setOnClickListener(clickListener);
		
		LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.p0), getResources().getDimensionPixelSize(R.dimen.p0));
		param2.rightMargin = getResources().getDimensionPixelSize(R.dimen.p1);
		param2.leftMargin = getResources().getDimensionPixelSize(R.dimen.p1);
		param2.bottomMargin = getResources().getDimensionPixelSize(R.dimen.p1);
		param2.gravity = android.view.Gravity.BOTTOM;
		wrapper.addView(avatarView, param2);

		// The options panel is inflated without a root and then added, so the findViewById lookups
		// below on this view only find its toggles after addView.
		optionsContainer = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.b2, null);
		addView(optionsContainer);
		
		fbStatusView = (SpaTextView)findViewById(R.id.ia);
		twitterStatusView = (SpaTextView)findViewById(R.id.ic);
		// One listener serves both toggles and tells them apart by view id.
		ToggleClickListener listener = new ToggleClickListener(this);
		findViewById(R.id.i_).setOnClickListener(listener);
		findViewById(R.id.ib).setOnClickListener(listener);
		
		// Both flags are false here, so this draws the unselected labels.
		refreshSelections();
	}
	
	// accountId: 0 = Facebook, 1 = Twitter
	void requestAuth(int accountId) {
		// A call made while a sign-in is running does nothing, so no second progress dialog is
		// opened.
		if(!authInProgress) {
			authInProgress = true;
			// The cancel listener gets the same accountId, so a cancel clears the matching
			// selection.
			progressDialog = DialogUtil.createProgressDialog(getContext(), R.string.bk, new ShareCancelListener(this, accountId));
			progressDialog.show();
			
			ShareCallback callback = new SocialAuthResultHandler(this, accountId);
			// Any id other than 1 signs in to Facebook.
			if(accountId == 1)
				SocialShare.loginTwitter(getContext(), callback);
			else
				SocialShare.loginFacebook(callback);
		}
	}

	/**
	 * Sets the flag directly, without a sign-in, and redraws row 0.
	 */
	public void setSelectFB(boolean select){
		fbSelected = select;
		updateStatus(fbSelected, 0);
	}
	
	public void setSelectTwitter(boolean select){
		twitterSelected = select;
		updateStatus(twitterSelected, 1);
	}
	
	public boolean isFbSelected(){
		return fbSelected;
	}

	public boolean isTwitterSelected(){
		return twitterSelected;
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		
		if(progressDialog != null)
			progressDialog.dismiss();
	}
	
	public void setOptionsVisible(boolean visible) {
		if(visible)
			optionsContainer.setVisibility(View.VISIBLE);
		else
			optionsContainer.setVisibility(View.GONE);
		// Redraws both labels after the visibility change.
		refreshSelections();
	}

	private void refreshSelections(){
		updateStatus(fbSelected, 0);
		updateStatus(twitterSelected, 1);		
	}
	
	/**
	 * Defaults are row 0, title ox, the unselected subtitle and color, and icon a1l. select swaps
	 * in the selected subtitle and color. accountId 0 keeps row 0 and uses a1n when selected.
	 * accountId 1 moves to the Twitter row with title oy and icon a1o or a1m. Any other id draws
	 * on row 0 with the defaults.
	 */
	final void updateStatus(boolean select, int accountId){
		String title = ResourceUtils.getString(R.string.ox);
		String subTitle = ResourceUtils.getString(R.string.p0);
		int subTitleColor = ResourceUtils.getColor(R.color.h7);
		SpaTextView targetView = fbStatusView;
		int drawableId = R.drawable.a1l;
		
		if(select){
			subTitleColor = ResourceUtils.getColor(R.color.h9);
			subTitle = ResourceUtils.getString(R.string.oz);			
		}
		
		if (accountId == 0){
			title = ResourceUtils.getString(R.string.ox);
			targetView = fbStatusView;
			if(select){
				drawableId = R.drawable.a1n;
			}
		} else if (accountId == 1){
			title = ResourceUtils.getString(R.string.oy);
			targetView = twitterStatusView;
			drawableId = select ? R.drawable.a1o : R.drawable.a1m;
		} 
		
		SpannableStringBuilder ssb = new SpannableStringBuilder(title + "\n" + subTitle);
		// The chosen color is applied to the title's characters, index 0 up to title.length().
		ssb.setSpan(new ForegroundColorSpan(subTitleColor), 0, title.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		// The size span runs from the first match of subTitle in the combined text to its end.
		// With title "A" and subtitle "B" the text is "A\nB", so the span covers indices 2 to 3.
		ssb.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.t4)), ssb.toString().indexOf(subTitle), ssb.toString().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		targetView.setText(ssb);
		
		Drawable dr = getResources().getDrawable(drawableId);
		// setCompoundDrawables uses the drawable's own bounds, so a square of dimension pe is set
		// first.
		dr.setBounds(0, 0, ResourceUtils.getDimensionPixelSize(R.dimen.pe), ResourceUtils.getDimensionPixelSize(R.dimen.pe));
		targetView.setCompoundDrawables(dr, null, null, null);
	}
	
	/**
	 * Returns an empty string rather than null when the field has no text.
	 */
	String getText() {
		return TextUtils.isEmpty(inputField.getText()) ? "" : inputField.getText().toString();
	}
	
	public void hideKeyboard(){
		InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(inputField.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
	}	
	
	public void showKeyboard(){
		inputField.requestFocus();
		// Puts the cursor after any existing text, or at 0 when the field is empty.
		inputField.setSelection((TextUtils.isEmpty(inputField.getText())) ? 0 : inputField.getText().length());
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(inputField,InputMethodManager.RESULT_UNCHANGED_SHOWN);
	}

	void setBitmapImage(String path) {
		// The path is kept in imagePath so callers can read which image was chosen.
		imagePath = path;
		ImageLoaderUtil.displayRawImage(path, avatarView, null);		
	}
}
