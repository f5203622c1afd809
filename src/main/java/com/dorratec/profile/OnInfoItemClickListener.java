/*
 * One callback that receives the clicked ProfileEditInfoItem view itself.
 */
package com.dorratec.profile;

public interface OnInfoItemClickListener {
	public void onInfoItemClick(ProfileEditInfoItem view);
}
