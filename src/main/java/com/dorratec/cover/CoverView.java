/*
 * Abstract base for full-screen covers. It sets a background colour and a match-parent size, and
 * holds the listener that subclasses notify when they finish.
 */
package com.dorratec.cover;

import android.content.Context;
import android.widget.FrameLayout;

import com.dorratec.R;
import com.lorlerex.app.ResourceUtils;

public abstract class CoverView extends FrameLayout
{
	public CoverResultListener resultListener = null;
	
	public CoverView(Context context)
	{
		super(context);
		initView();		
	}

	private void initView() 
	{		
		setBackgroundColor(ResourceUtils.getColor(R.color.b7));
		setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}
	
	public void setOnRemoveCoverViewListener(CoverResultListener listener) 
	{
		// A null listener is ignored, so the previous listener stays in place.
		if (listener != null) 
			resultListener = listener;
	}
	
	public abstract boolean handleBackPress();
}
