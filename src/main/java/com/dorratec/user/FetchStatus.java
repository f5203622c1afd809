/*
 * Outcome codes of a fetch; each constant holds one settable message, which toString appends after
 * the constant's name.
 */
package com.dorratec.user;

public enum FetchStatus {
	
	SUCCESS,
	LOGIN_FAIL,
	TIMEOUT,
	AVATAR_FAIL,
	PROFILE_FAIL,
	ALBUM_FAIL,
	PROFILE_PHOTOS_FAIL;

	private String message = null;
	
	public void setMessage(String message) {
		this.message = message;
	}
	
	@Override
	public String toString() {
		return super.toString() + " " + message;
	}
}
