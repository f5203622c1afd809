/*
 * Builds one selectable level tile: a frame with a centered avatar image, and a centered text
 * label below it in a vertical layout. The selected or unselected look comes from drawables and
 * color lists that setSelectedState rebuilds. The constructor calls it once with false, so a new
 * tile starts unselected. Callers then fill the tile through setAvatarDrawable, setLabelText and
 * setSize, and setSize resizes only the frame.
 */
package com.dorratec.profile;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorratec.R;
import com.lorlerex.ui.SpaTextView;
import com.lorlerex.app.ResourceUtils;

class AccountLevelItemView extends LinearLayout{
	
	private FrameLayout frame = null;
	private ImageView avatar = null;
	private SpaTextView label = null;
	
	/**
	 * The item this tile was created for; final and set once in the constructor.
	 */
	final AccountLevelItem accountLevelItem;
	
	public AccountLevelItemView(AccountLevelItem accountLevelItem,Context context){
		this(accountLevelItem,context, null);
	}
	
	public AccountLevelItemView(AccountLevelItem accountLevelItem,Context context, AttributeSet attrs) {
		super(context, attrs);
		this.accountLevelItem=accountLevelItem;
		setOrientation(VERTICAL);		
		frame=new FrameLayout(getContext());
		avatar=new ImageView(getContext());
		// Gravity.CENTER keeps the avatar in the middle of the frame however setSize later sizes
		// the frame.
		FrameLayout.LayoutParams layoutParams=new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,Gravity.CENTER);		
		frame.addView(avatar, layoutParams);		
		addView(frame);
		label=new SpaTextView(getContext());
		LinearLayout.LayoutParams labelLayoutParams=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		labelLayoutParams.topMargin=getResources().getDimensionPixelSize(R.dimen.jo);
		label.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.iu));
		label.setGravity(Gravity.CENTER_HORIZONTAL);
		addView(label, labelLayoutParams);
		// Must run after frame and label exist, because setSelectedState writes to both of them.
		setSelectedState(false);
		setClickable(true);
	}
	
	/**
	 * The two states swap which color pair is used. bg1 gets the stroke color and bg2 the text
	 * color, both oval outlines of the same width, and new drawables are built on every call.
	 */
	public void setSelectedState(boolean isSelected){
		int textColorId,strokeColorId;
		if (isSelected) {
			textColorId=R.color.b0;
			strokeColorId=R.color.b1;
		}else {
			textColorId=R.color.ip;
			strokeColorId=R.color.iq;
		}
		GradientDrawable bg1=new GradientDrawable();
		bg1.setShape(GradientDrawable.OVAL);
		bg1.setStroke(getResources().getDimensionPixelSize(R.dimen.bs), getResources().getColor(strokeColorId));
		GradientDrawable bg2=new GradientDrawable();
		bg2.setShape(GradientDrawable.OVAL);
		bg2.setStroke(getResources().getDimensionPixelSize(R.dimen.bs), getResources().getColor(textColorId));
		StateListDrawable background = ResourceUtils.getStateDrawable(bg2,bg1);
		label.setTextColor(ResourceUtils.getColorStateList(textColorId, strokeColorId));
		frame.setBackgroundDrawable(background);
	}
	
	public void setAvatarDrawable(Drawable drawable){
		avatar.setImageDrawable(drawable);
	}
	
	/**
	 * Makes only the frame a square of size by size pixels, editing its existing params in place
	 * when it has them.
	 */
	public void setSize(int size){
		ViewGroup.LayoutParams layoutParams = frame.getLayoutParams();
		if (layoutParams==null) {
			layoutParams=new LinearLayout.LayoutParams(size, size);
			frame.setLayoutParams(layoutParams);
		}else {
			layoutParams.width=size;
			layoutParams.height=size;
		}
	}
	
	public void setLabelText(int id){
		label.setText(id);
	}
	
	
}
