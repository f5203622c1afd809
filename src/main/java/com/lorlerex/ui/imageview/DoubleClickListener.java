/*
 * Callback that receives the rounded image view when it is double-tapped.
 */
package com.lorlerex.ui.imageview;

public interface DoubleClickListener {
	public  void onDoubleClick(RoundCornerImageView view);
}
