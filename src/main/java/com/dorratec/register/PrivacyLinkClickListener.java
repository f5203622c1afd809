/*
 * A tap on the second agreement link calls onStepCancel on the form's StepListener, unless the
 * form is loading.
 */
package com.dorratec.register;

import android.view.View;

import com.lorlerex.util.SpanClickListener;

class PrivacyLinkClickListener implements SpanClickListener
{
	final RegisterFormView owner;
	PrivacyLinkClickListener(RegisterFormView owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onSpanClick(View v)
	{
		if (owner.listener != null && !owner.isLoading())
		{
			owner.listener.onStepCancel(owner);
		}
	}
}
