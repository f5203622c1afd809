/*
 * Builds the tile shown in the head strip for items without an id: an icon above a label, centred
 * in a vertical layout, over a rounded background whose colour depends on state. HeadListAdapter
 * creates it at head size with margins, and AddViewHolder wraps it so binding can attach a click
 * listener.
 */
package com.dorratec.blacklist;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorratec.R;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.ui.SpaTextView;

class AddButtonView extends LinearLayout {
	final HeadListView owner;

	public AddButtonView(HeadListView owner, Context context) {
		super(context);
		this.owner = owner;
		this.setOrientation(LinearLayout.VERTICAL);
		this.setGravity(Gravity.CENTER);
		// Both backgrounds share the same corner radius and differ only in colour, so the shape
		// stays fixed when the state changes.
		GradientDrawable selected = new GradientDrawable();
		selected.setShape(GradientDrawable.RECTANGLE);
		selected.setCornerRadius(ResourceUtils
				.getDimensionPixelSize(R.dimen.vq));
		selected.setColor(ResourceUtils.getColor(R.color.ik));
		GradientDrawable normal = new GradientDrawable();
		normal.setShape(GradientDrawable.RECTANGLE);
		normal.setCornerRadius(ResourceUtils
				.getDimensionPixelSize(R.dimen.vq));
		normal.setColor(ResourceUtils.getColor(R.color.ij));
		this.setBackgroundDrawable(ResourceUtils.getStateDrawable(
				normal,
				selected));
		ImageView add = new ImageView(getContext());
		add.setImageResource(R.drawable.wg);
		this.addView(add);
		SpaTextView label = new SpaTextView(getContext());
		label.setGravity(Gravity.CENTER_HORIZONTAL);
		label.setTextColor(ResourceUtils.getColor(R.color.b0));
		// The size comes from getDimensionPixelSize and is already in pixels, so the unit is PX to
		// avoid scaling it a second time.
		label.setTextSize(
				TypedValue.COMPLEX_UNIT_PX,
				ResourceUtils.getDimensionPixelSize(R.dimen.w6));
		label.setText(R.string.r4);
		this.addView(label);
	}

}
