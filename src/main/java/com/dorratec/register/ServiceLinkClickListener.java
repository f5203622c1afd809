/*
 * A tap on the first agreement link calls onStepEnd on the form's StepListener, unless the form is
 * loading.
 */
package com.dorratec.register;

import android.view.View;

import com.lorlerex.util.SpanClickListener;

class ServiceLinkClickListener implements SpanClickListener
{
	final RegisterFormView owner;
	ServiceLinkClickListener(RegisterFormView owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onSpanClick(View v)
	{
		if (owner.listener != null && !owner.isLoading())
		{
			owner.listener.onStepEnd(owner);
		}
	}
}
