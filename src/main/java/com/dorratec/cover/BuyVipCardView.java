/*
 * A card offering a VIP purchase. It inflates its layout into itself, can replace the message
 * text, and passes taps on its two buttons to a BuyVipCallback. The card sizes itself to its
 * content and centres itself in a FrameLayout parent.
 */
package com.dorratec.cover;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dorratec.R;
import com.lorlerex.ui.SpaTextView;
import com.lorlerex.ui.imageview.RoundCornerImageView;

public class BuyVipCardView extends FrameLayout implements View.OnClickListener {
	private BuyVipCallback buyVipListener = null;

	public BuyVipCardView(Context context, String msg) {
		super(context);

		LayoutInflater.from(getContext()).inflate(R.layout.b, this);

		// A null or empty message keeps whatever text the layout already has.
		if (!TextUtils.isEmpty(msg))
			((SpaTextView)findViewById(R.id.ak)).setText(msg);

		findViewById(R.id.am).setOnClickListener(this);
		findViewById(R.id.al).setOnClickListener(this);
		RoundCornerImageView v = (RoundCornerImageView)findViewById(R.id.ai);
		v.setRoundRadius(getResources().getDimensionPixelSize(R.dimen.mv));
		v.setImageResource(R.drawable.wn);
		
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		setLayoutParams(params);
	}
	
	public void setOnBuyVipClickListener(BuyVipCallback vipListener) {
		buyVipListener = vipListener;
	}

	@Override
	public void onClick(View v) {
		// Taps are ignored until a listener is set. Id am maps to onCancel and id al maps to
		// onBuyVip.
		if (buyVipListener != null) {
			switch (v.getId()) {
			case R.id.am:
				buyVipListener.onCancel();
				break;

			case R.id.al:
				buyVipListener.onBuyVip();
				break;
			}
		}
	}
}
