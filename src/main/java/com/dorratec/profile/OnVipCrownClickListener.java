/*
 * Callback for a VIP crown click, carrying whether to show and a tips string.
 */
package com.dorratec.profile;

public interface OnVipCrownClickListener 
{
	void onVipCrownClick(boolean show, String tips);
}
