/*
 * Builds a vertical, horizontally centered stack of an image above a centered caption, both
 * created once in the constructor; callers then fill them through the four setters, which forward
 * to the two child views.
 */
package com.dorratec.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorratec.R;
import com.lorlerex.ui.SpaTextView;
import com.lorlerex.util.UiUtils;

public class IconTipsView extends LinearLayout {//带说明文字的图标
	private ImageView  iconView=null;
	private SpaTextView tipsView=null;
	public IconTipsView(Context context) {
		super(context);
		initLayout();
	}
	private void initLayout(){
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		
		LayoutParams p1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Both children span the full width, so the image and the text are centered inside their
		// own bounds; all margins and sizes come from dimension resources.
		p1.topMargin=this.getResources().getDimensionPixelSize(R.dimen.vg);
		iconView=new ImageView(getContext());
		addView(iconView, p1);
		
		LayoutParams p2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		p2.topMargin=this.getResources().getDimensionPixelOffset(R.dimen.vh);
		p2.rightMargin=this.getResources().getDimensionPixelSize(R.dimen.vi);
		p2.leftMargin=this.getResources().getDimensionPixelSize(R.dimen.vi);
		tipsView=new SpaTextView(getContext());
		tipsView.setTextColor(this.getResources().getColor(R.color.ia));
		// The size is given in raw pixels because the resource value is already converted, so
		// density scaling is not applied a second time.
		tipsView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimensionPixelSize(R.dimen.vj));
		tipsView.setGravity(Gravity.CENTER);
		tipsView.setTypeface(UiUtils.getGloberBoldFont());
		addView(tipsView,p2);
	}
	public void setIconImageResource(int resid){
		iconView.setImageResource(resid);
	}
	public void setIconImage(Drawable d){
		iconView.setImageDrawable(d);
	}
	public void setTips(int textResid){
		tipsView.setText(textResid);
	}
	public void setTips(String tips){
		tipsView.setText(tips);
	}
}
