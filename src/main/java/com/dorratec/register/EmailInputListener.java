/*
 * Callback through which EmailInputView reports a tap on its next button.
 */
package com.dorratec.register;

public interface EmailInputListener
{
	void onNextClick(EmailInputView v);
}
