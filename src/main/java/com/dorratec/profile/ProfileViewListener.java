package com.dorratec.profile;

/**
 * Clicks on the rows of ProfileView: the head, the preferences, settings and about-me rows, the
 * second and third account levels, and the photo check row with its state.
 */
public interface ProfileViewListener {
	public void onHeadClick();

	public void onPreferencesClick();

	public void onSettingsClick();

	public void onAboutMeClick();

	public void onSecondLevelClick();

	public void onThirdLevelClick();

	/**
	 * type is the check state the row held when it was tapped.
	 */
	public void onVerifyItemClick(int type);
}
