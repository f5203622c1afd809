/*
 * Single-method callback that receives the clicked View.
 */
package com.dorratec.register;

import android.view.View;

public interface OnViewClickListener {

	public void onViewClick(View view);

}
