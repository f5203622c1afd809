/*
 * Exit-dialog handler that pops the upload page with goBack(true), whatever button index arrives.
 */
package com.dorratec.chat2;

import android.content.DialogInterface;

class ImageUploadDialogListener implements android.content.DialogInterface.OnClickListener {
	final ImageUploadWindow owner;

	ImageUploadDialogListener(ImageUploadWindow ivw)
	{owner = ivw;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i)
	{
		owner.getPageContext().goBack(true);
	}
}
