/*
 * Dialog button click handler with the same behaviour as ButtonClickListener. It notifies the
 * optional listener with this dialog and which 0, then always dismisses the dialog.
 */
package com.lorlerex.ui;

import android.content.DialogInterface;
import android.view.View;

/** 内部点击监听器 */
class DialogClickListener implements View.OnClickListener{

	final BaseDialog dialog;
	final DialogInterface.OnClickListener listener;
	
	DialogClickListener(BaseDialog dialog, DialogInterface.OnClickListener listener){
		this.dialog = dialog;
		this.listener = listener;
	}
	
	@Override
	public void onClick(View v) {
		if(this.listener != null){
			this.listener.onClick(this.dialog, 0);
		}
		this.dialog.dismiss();
	}
	
}
