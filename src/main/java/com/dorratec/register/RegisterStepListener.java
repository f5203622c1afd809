package com.dorratec.register;

/**
 * Callbacks for moving forward or back from a RegisterInfoView step.
 */
public interface RegisterStepListener
{

	public abstract void onNextStep(RegisterInfoView registerinfoview);

	public abstract void onBackStep(RegisterInfoView registerinfoview);
}
