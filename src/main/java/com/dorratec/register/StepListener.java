/*
 * Reports the start, end and cancel of a step, each with its RegisterFormView.
 */
package com.dorratec.register;

public interface StepListener {

	public void onStepStart(RegisterFormView view);

	public void onStepEnd(RegisterFormView view);

	public void onStepCancel(RegisterFormView view);

}
