/*
 * Callback for avatar taps, given the reply entry behind the tapped avatar.
 */
package com.dorratec.topic;

import com.dorratec.db.generated.ActivityEntry;

public interface OnHeadClickListener {
	void onHeadClick(ActivityEntry entry);
}
