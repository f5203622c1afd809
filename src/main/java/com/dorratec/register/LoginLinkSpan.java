/*
 * Clickable span on the form's link line. It draws bold text and, if the form is not loading, asks
 * the form's StepListener to start its step.
 */
package com.dorratec.register;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class LoginLinkSpan extends ClickableSpan
{
	final RegisterFormView owner;
	LoginLinkSpan(RegisterFormView owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void updateDrawState(TextPaint ds)
	{
		ds.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
	}
	
	@Override
	public void onClick(View widget)
	{
		if (owner.listener != null && !owner.isLoading())
		{
			owner.listener.onStepStart(owner);
		}
	}
}
