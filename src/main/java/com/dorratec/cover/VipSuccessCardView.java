/*
 * A card shown after a VIP purchase. It inflates its layout, sets the inner card container's size
 * from dimensions, and shows the name in a custom font with a gradient. It can also show the share
 * controls. After the container's first layout it captures a bitmap of the container, which the
 * activity later saves for sharing. Share taps go to the registered VipSuccessCallback.
 */
package com.dorratec.cover;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dorratec.R;
import com.lorlerex.ui.SpaTextView;
import com.lorlerex.util.BitmapUtils;
import com.lorlerex.util.UiUtils;

public class VipSuccessCardView extends LinearLayout
{
	private String gender = "M";
	VipSuccessCallback listener = null;
	
	Bitmap snapshot = null;
	FrameLayout cardContainer = null;
	
	public VipSuccessCardView(Context context, String name, String mGender, boolean isShowShare) 
	{
		super(context);
		
		LayoutInflater.from(context).inflate(R.layout.bl, this);
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		
		cardContainer = (FrameLayout) findViewById(R.id.k6);
		// Width and height come from dimension resources and replace the values in the layout.
		cardContainer.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.nb);
		cardContainer.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.nc);
		
		gender = mGender;
		SpaTextView nameTextView = (SpaTextView)findViewById(R.id.k7);
		nameTextView.setText(name);
		nameTextView.setTypeface(UiUtils.getKleymisskyFont());
		// Must run after setText and setTypeface, because the gradient size is measured from the
		// current text and paint.
		setShader(nameTextView);
		findViewById(R.id.k8).setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// Taps made before a listener is set do nothing.
				if(listener != null)
					listener.onShareClick();
			}
		});
		
		// Both views are shown or removed together. GONE also frees the space they take.
		if (isShowShare) 
		{
			findViewById(R.id.k8).setVisibility(View.VISIBLE);
			findViewById(R.id.k_).setVisibility(View.VISIBLE);
		} 
		else 
		{
			findViewById(R.id.k8).setVisibility(View.GONE);
			findViewById(R.id.k_).setVisibility(View.GONE);
		}		
		
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER;
		setLayoutParams(lp);
		
		UiUtils.onGlobalLayoutOnce(cardContainer, new ViewTreeObserver.OnGlobalLayoutListener() {
			
			@Override
			public void onGlobalLayout()
			{
				// Runs once, after layout, when the measured size is available. Until then
				// getCardContentSnapshot returns null.
				snapshot = BitmapUtils.captureView(cardContainer, cardContainer.getMeasuredWidth(), cardContainer.getMeasuredHeight());
			}
		});
	}
	
	public Bitmap getCardContentSnapshot() {
		return snapshot;
	}
	
	private void setShader(SpaTextView mNameTextView) {
		int width = UiUtils.measureTextWidth(mNameTextView.getText()
				.toString(), mNameTextView.getPaint(),
				(int) mNameTextView.getTextSize());
		int height = UiUtils.measureTextHeight(mNameTextView.getPaint(),
				(int) mNameTextView.getTextSize());
		// The gradient runs from the text's top-left corner to its measured width and height, and
		// is mirrored beyond that.
		LinearGradient linearGradient = new LinearGradient(0, 0, width, height,
				getResources().getColor(R.color.f9), getResources()
						.getColor(R.color.f_), Shader.TileMode.MIRROR);
		mNameTextView.getPaint().setShader(linearGradient);
	}	
	
	public void setOnVipSuccessCardClickListener(VipSuccessCallback vipListener)
	{
		listener = vipListener;
	}
}
