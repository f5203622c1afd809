/*
 * Dialog that inflates a layout holding a RoundProgressBar and forwards progress values to it.
 */
package com.dorratec.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.dorratec.R;
import com.dorratec.ui.widget.RoundProgressBar;

/**
 * 圆形进度
 */
public class RoundProgressDialog extends Dialog {
	private RoundProgressBar progressBar = null;

	public RoundProgressDialog(Context context) {
		super(context, R.style.d);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.be);

		progressBar = (RoundProgressBar) findViewById(R.id.jn);
	}

	/**
	 * progressBar is looked up only in onCreate, which runs when the dialog is first created or
	 * shown; before that the field is still null.
	 */
	public void setProgressValue(int rate) {
		progressBar.setProgress(rate);
	}
}
