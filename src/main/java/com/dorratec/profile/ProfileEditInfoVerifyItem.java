/*
 * Shows a profile's photo check state as coloured text in the row's content area and reports the
 * state on tap. The row listens to its own clicks from construction; setVerifyState then fills in
 * the text, stores the level for later taps, and decides whether the row is clickable.
 */
package com.dorratec.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import com.dorratec.R;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.locate.user.LoginManager;
import com.lorlerex.ui.SpaTextView;

/**
 * Profile row showing the photo check state (the profile's level: 0 no photo, 1 under review,
 * 2 approved, 5 refused); a tap reports that state to the listener.
 */
public class ProfileEditInfoVerifyItem extends ProfileEditInfoItemBase implements View.OnClickListener {

	private SpaTextView stateView = null;
	private ProfileItemListener verifyListener = null;
	/**
	 * The last level passed to setVerifyState; it stays 0 until that call, and onClick reports
	 * this value.
	 */
	private int verifyType = 0;

	public ProfileEditInfoVerifyItem(Context context) {
		super(context);
		initState();
	}

	public ProfileEditInfoVerifyItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		initState();
	}

	private void initState() {
		// Taken from resources here, so the title replaces any android:text the base constructor
		// read from a layout.
		setTitle(ResourceUtils.getString(R.string.hn));
		stateView = new SpaTextView(getContext());
		stateView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		stateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(R.dimen.iu));
		stateView.setSingleLine();
		addContentView(stateView);
		// Setting the listener makes the row clickable until setVerifyState decides by uin.
		setOnClickListener(this);
	}

	public void setOnVerifyItemClickListener(ProfileItemListener listener) {
		verifyListener = listener;
	}

	/**
	 * Only the logged-in user's own row takes taps.
	 */
	public void setVerifyState(Profile profile, int uin) {
		verifyType = profile.getLevel();
		switch (verifyType) {
		case 0:
			stateView.setText(R.string.ss);
			stateView.setTextColor(ResourceUtils.getColor(R.color.b0));
			break;
		case 1:
			stateView.setText(R.string.st);
			stateView.setTextColor(ResourceUtils.getColor(R.color.dt));
			break;
		case 5:
			stateView.setText(R.string.ss);
			stateView.setTextColor(ResourceUtils.getColor(R.color.b2));
			break;
		// Any other level, including 2, leaves the state text empty.
		default:
			stateView.setText(null);
			break;
		}
		// Compared with the uin LoginManager holds now, so another user's profile shows its state
		// but ignores taps.
		setClickable(uin == LoginManager.getInstance().getUin());
	}

	@Override
	public void onClick(View v) {
		if (verifyListener != null) {
			verifyListener.onItemClick(verifyType);
		}
	}
}
