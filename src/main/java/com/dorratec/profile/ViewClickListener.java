/*
 * Single callback that receives the clicked View.
 */
package com.dorratec.profile;

import android.view.View;

public interface ViewClickListener {
	public void onViewClick(View v);
}
