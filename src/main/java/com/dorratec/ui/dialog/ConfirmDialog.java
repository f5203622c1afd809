/*
 * Builds a confirmation dialog whose body is a padded vertical column of an icon, a title and a
 * message, all taken from fixed resources. The left button carries no listener, and the right
 * button's clicks go through ConfirmClickListener. When that listener fires, the location-settings
 * call comes before the caller's confirmListener, which may be null.
 */
package com.dorratec.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorratec.R;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.ui.SpaTextView;

public class ConfirmDialog  extends com.lorlerex.ui.BaseDialog {
	public ConfirmDialog(Context context, DialogInterface.OnClickListener confirmListener) {
		super(context);

		LinearLayout msgLayout = new LinearLayout(getContext());
		int padding = ResourceUtils.getDimensionPixelSize(R.dimen.h);
		msgLayout.setPadding(padding, padding, padding, padding);
		msgLayout.setOrientation(LinearLayout.VERTICAL);
		msgLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		
		ImageView promptView = new ImageView(getContext());
		promptView.setImageResource(R.drawable.y7);
		msgLayout.addView(promptView);

		SpaTextView titleView = new SpaTextView(getContext());
		titleView.setGravity(Gravity.CENTER_HORIZONTAL);
		titleView.setText(R.string.cl);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(R.dimen.k));
		titleView.setTextColor(ResourceUtils.getColor(R.color.o));
		// Explicit params are needed only for the bottom margin; a vertical LinearLayout would
		// otherwise give the same full width and wrapped height by default.
		LinearLayout.LayoutParams titleParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		titleParam.bottomMargin = ResourceUtils.getDimensionPixelSize(R.dimen.j);
		msgLayout.addView(titleView, titleParam);
		
		SpaTextView messageView = new SpaTextView(getContext());
		messageView.setGravity(Gravity.CENTER_HORIZONTAL);
		messageView.setText(R.string.ck);
		messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(R.dimen.l));
		messageView.setTextColor(ResourceUtils.getColor(R.color.p));
		msgLayout.addView(messageView);
		
		setCustomView(msgLayout);
		
		setLeftButton(R.string.cm, null);
		setRightButton(R.string.cn, new ConfirmClickListener(this, confirmListener));
	}

}
