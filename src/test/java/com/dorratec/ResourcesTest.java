/*
 * Checks under Robolectric that the built resources match what the view code expects. The spinner
 * pair layout must inflate its two spinners and text rows, and hard-coded resource numbers must
 * resolve to their named resources. Styled widgets must also find each attribute at a fixed index.
 */
package com.dorratec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.dorratec.ui.widget.SpinnerPairLayout;
import com.lorlerex.StyleableAttrs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resource package joins the view code: layouts, ids, numbers and attribute indices. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void heightPickerInflatesItsSpinnersAndRows() {
		String[] feet = context.getResources().getStringArray(R.array.e);
		SpinnerPairLayout picker = new SpinnerPairLayout(context, R.array.e, R.array.f);

		Spinner left = (Spinner) picker.findViewById(R.id.jl);
		Spinner right = (Spinner) picker.findViewById(R.id.jm);
		// The spinners must be the layout's first two children, left then right.
		assertSame(left, picker.getChildAt(0));
		assertSame(right, picker.getChildAt(1));
		SpinnerAdapter rows = left.getAdapter();
		assertEquals(feet.length, rows.getCount());
		// The right spinner must list exactly 12 rows.
		assertEquals(12, right.getAdapter().getCount());
		// ArrayAdapter without a text view id needs layouts whose root is a TextView
		View row = rows.getView(1, null, left);
		View dropDownRow = rows.getDropDownView(1, null, left);
		// Row 1 must show entry 1 of the same array the picker was given.
		assertEquals(feet[1], ((TextView) row).getText().toString());
		assertTrue(dropDownRow instanceof TextView);

		picker.setLeftContent(feet[1]);
		assertEquals(feet[1], picker.getLeftContent());
		picker.setLeftContent(feet[0]);
		// Choosing entry 0 makes getLeftContent return null, so the first entry counts as no
		// value.
		assertNull(picker.getLeftContent());
	}

	@Test
	public void numbersTheCodeUsesNameTheirResources() {
		Resources res = context.getResources();
		// These literal ids must keep naming these resources, so a resource change that shifts the
		// numbers fails here.
		assertEquals("com.dorratec:color/profile_edit_bkg", res.getResourceName(2131034274));
		assertEquals("com.dorratec:dimen/photo_item_margin", res.getResourceName(2131099986));
		assertEquals("com.dorratec:id/login_title_explain", res.getResourceName(2131231058));
		assertTrue(res.getDimensionPixelSize(2131099986) > 0);
	}

	@Test
	public void widgetsReadEachAttributeAtTheIndexTheyUse() {
		// One attribute set serves all five lookups, and each styleable array picks up only the
		// attributes it lists.
		AttributeSet attrs = Robolectric.buildAttributeSet()
				.addAttribute(R.attr.badgeTextContent, "3")
				.addAttribute(R.attr.badgeTextIsShow, "true")
				.addAttribute(R.attr.minTextSize, "9px")
				.addAttribute(R.attr.tagTextSize, "11px")
				.addAttribute(R.attr.rightValue, "60")
				.addAttribute(R.attr.maxValueName, "80+")
				.build();

		TypedArray badge = context.obtainStyledAttributes(attrs, StyleableAttrs.badge);
		// The index is the attribute's position in the array: 12 for badgeTextContent and 4 for
		// badgeTextIsShow.
		assertEquals("3", badge.getString(12));
		assertTrue(badge.getBoolean(4, false));
		badge.recycle();
		TypedArray scale = context.obtainStyledAttributes(attrs, StyleableAttrs.AutoScaleTextView);
		// 9px stays 9 pixels, since px takes no density scaling.
		assertEquals(9, scale.getDimensionPixelSize(0, 0));
		scale.recycle();
		TypedArray hobby = context.obtainStyledAttributes(attrs, EditInfoStyleable.ProfileHobbyItem);
		// Index 3 of ProfileHobbyItem, index 7 of rangeSeekBar and index 1 of rangeSeekView must
		// hold tagTextSize, rightValue and maxValueName.
		assertEquals(11, hobby.getDimensionPixelSize(3, 0));
		hobby.recycle();
		TypedArray bar = context.obtainStyledAttributes(attrs, EditInfoStyleable.rangeSeekBar);
		assertEquals(60, bar.getInteger(7, 0));
		bar.recycle();
		TypedArray view = context.obtainStyledAttributes(attrs, EditInfoStyleable.rangeSeekView);
		assertEquals("80+", view.getString(1));
		view.recycle();
	}
}
