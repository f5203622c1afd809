/*
 * A cover that builds and shows a non-cancelable dialog in its constructor. It reports type 3 when
 * the dialog is dismissed.
 */
package com.dorratec.cover;

import android.content.Context;
import android.content.DialogInterface;

import com.dorratec.R;
import com.dorratec.main.AppBootManager;
import com.lorlerex.ui.BaseDialog;
import com.lorlerex.ui.DialogBuilder;

public class DialogCoverView extends CoverView 
{
	BaseDialog dialog = null;
	
	public DialogCoverView(Context context, int type, String title, String msg, String positiveText, String negativeText)
	{
		super(context);
		
		DialogBuilder builder = new DialogBuilder(context);
		// The presets for the dialog type are applied first. Any non-null title or message passed
		// in then replaces them.
		buildDialog(type, builder); 
		
		if(title != null)
			builder.setTitle(title);
		
		if(msg != null)
			builder.setMessage(msg);
		
		if(positiveText != null)
			builder.setNegativeButton(positiveText, null);
		
		if(negativeText != null)
			builder.setPositiveButton(negativeText, null);
		
		dialog = builder.create();
		// Not cancelable, so Back does not dismiss the dialog.
		dialog.setCancelable(false);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) 
			{
				// Cleared first, so handleBackPress returns false once the dialog is gone.
				DialogCoverView.this.dialog = null;
				if(resultListener != null)
					resultListener.onCoverResult(3, null);
			}
		});
		dialog.show();
	}
	
	private void buildDialog(int dialogType, DialogBuilder builder)
	{
		switch(dialogType) 
		{
		// Type 1 presets its title, its message and a button that posts a logout. Other types add
		// nothing.
		case 1:
			builder.setTitle(R.string.bu).setMessage(R.string.bv).setNegativeButton(R.string.bc, new DialogInterface.OnClickListener() 
			{
				@Override
				public void onClick(DialogInterface arg0, int arg1) 
				{
					AppBootManager.getInstance().postLogout(false);
				}
			});
			break;
		}
	}
	
	@Override
	public boolean handleBackPress()
	{
		return (dialog != null && dialog.isShowing());
	}
}
