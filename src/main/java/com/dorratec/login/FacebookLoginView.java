/*
 * Builds the login screen: a login frame, accept and cancel controls, and a background image in a
 * horizontal scroll view that touch cannot move. Clicks on the three controls go to a
 * LoginButtonListener. setFacebookButtonLoading swaps the login icon for a progress bar, and
 * isLoading reads that state back from the bar's visibility. On attach, ScrollHandler starts
 * moving the image back and forth; releaseScrollHandler unregisters it, and detach only recycles
 * the background.
 */
package com.dorratec.login;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.dorratec.R;
import com.lorlerex.ui.SpaTextView;
import com.lorlerex.util.BitmapUtils;
import com.lorlerex.util.MessageHandler;

public class FacebookLoginView extends RelativeLayout implements
		View.OnClickListener
{
	private MessageHandler			scrollHandler	= null;
	private FrameLayout				loginLayout		= null;
	private LinearLayout			buttonLayout	= null;
	private LoginButtonListener		listener		= null;
	private ImageView				loginIcon;
	private ProgressBar				progressBar;
	HorizontalScrollView			scrollView;
	ImageView						scrollImage;

	public FacebookLoginView(Context context,
			LoginButtonListener listener, boolean t)
	{
		super(context);
		this.listener = listener;
		LayoutInflater inflater = LayoutInflater.from(this.getContext());
		inflater.inflate(R.layout.a7, this);

		buttonLayout = (LinearLayout) findViewById(R.id.cy);
		loginLayout = (FrameLayout) findViewById(R.id.d1);
		loginLayout.setOnClickListener(this);

		loginIcon = (ImageView) findViewById(R.id.d2);
		progressBar = (ProgressBar) findViewById(R.id.d3);

		SpannableStringBuilder ssb = new SpannableStringBuilder(getResources()
				.getString(R.string.d0)
				+ getResources().getString(R.string.cz));
		// Only the second string is resized, from the end of the first string to the end of both:
		// lengths 5 and 3 give the range 5 to 8. INCLUSIVE_EXCLUSIVE makes text inserted at the
		// span's start take the size.
		ssb.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.c0)),
				getResources().getString(R.string.d0).length(),
				(getResources().getString(R.string.d0) + getResources().getString(R.string.cz))
						.length(),
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

		(( SpaTextView ) findViewById(R.id.d4)).setText(ssb);
		findViewById(R.id.cz).setOnClickListener(this);
		findViewById(R.id.d0).setOnClickListener(this);

		scrollView = (HorizontalScrollView) findViewById(R.id.cv);
		// Consumes every touch so the user cannot drag the image; only ScrollHandler moves it.
		scrollView.setOnTouchListener(new NoTouchListener(this));
		
		scrollImage = (ImageView) findViewById(R.id.cw);
		scrollImage.setImageResource(R.drawable.w9);
		
		scrollHandler = new ScrollHandler(this, 100);
	}
	

	public FrameLayout getLoginLayout() 
	{
		return loginLayout;
	}
	
	public void setFacebookButtonLoading(boolean loading)
	{
		// Forces the content visible first, so the loading state never sits on hidden controls.
		setContentVisible(true);
		loginIcon.setVisibility(loading ? View.GONE : View.VISIBLE);
		progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
	}

	public void setContentVisible(boolean visible) {
		if (visible) {
			buttonLayout.setVisibility(View.VISIBLE);
			loginLayout.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the hidden controls' space in the layout, so showing them again does
			// not shift anything.
			buttonLayout.setVisibility(View.INVISIBLE);
			loginLayout.setVisibility(View.INVISIBLE);
		}
	}
	
	public boolean isLoading() {
		// No separate flag is kept, so StateChangeTask sees whatever setFacebookButtonLoading last
		// set.
		return progressBar.getVisibility() == View.VISIBLE;
	}
	
	@Override
	protected void onAttachedToWindow()
	{
		// Message 101 begins the loop by scrolling toward the image's right end; ScrollHandler
		// alternates direction on its own after that.
		scrollHandler.sendEmptyMessage(101);
		super.onAttachedToWindow();
	}

	public void releaseScrollHandler() {
		// The field is nulled after unregistering, so a second call does nothing.
		if (scrollHandler != null) {
			scrollHandler.unregister();
			scrollHandler = null;
		}
	}
	
	@Override
	protected void onDetachedFromWindow()
	{
		BitmapUtils.recycleBackground(this);
		super.onDetachedFromWindow();
	}
	
	@Override
	public void onClick(View v)
	{
		// Each click is dropped when no listener was given.
		switch (v.getId())
		{
		case R.id.cz:
			if (listener != null)
				listener.onAcceptClicked(FacebookLoginView.this);
			break;
		case R.id.d0:
			if (listener != null)
				listener.onCancelClicked(FacebookLoginView.this);
			break;
		case R.id.d1:
			if (listener != null)
				listener.onLoginClicked(FacebookLoginView.this);
			break;
		default:
			break;
		}
	}



}
