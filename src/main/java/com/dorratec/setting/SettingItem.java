/*
 * Plain data describing one settings row, with shared pixel sizes and colours read from resources
 * once, when the class initialises. Factory methods fill the fields for four kinds of row, and
 * SettingItemView.bindItem copies them onto a row view. itemType lets click handlers tell rows
 * apart.
 */
package com.dorratec.setting;

import android.view.Gravity;
import android.view.View;

import com.dorratec.R;
import com.lorlerex.app.ResourceUtils;

public class SettingItem {
	/**
	 * These static values are read once at class initialisation and shared by every row.
	 */
	public static final int ITEM_HEIGHT = ResourceUtils
			.getDimensionPixelSize(R.dimen.m2);
	public static final int ITEM_HEIGHT_LARGE = ResourceUtils
			.getDimensionPixelSize(R.dimen.m3);

	public static final int TEXT_COLOR_NORMAL = ResourceUtils
			.getColor(R.color.ey);
	public static final int TEXT_COLOR_SECONDARY = ResourceUtils
			.getColor(R.color.ex);
	public static final int TEXT_COLOR_HINT = ResourceUtils
			.getColor(R.color.ez);

	public static final int BACKGROUND_COLOR = ResourceUtils
			.getColor(R.color.ev);
	public static final int BACKGROUND_COLOR_SECTION = ResourceUtils
			.getColor(R.color.eu);

	public static final int MARGIN_LEFT = ResourceUtils
			.getDimensionPixelSize(R.dimen.m4);
	public static final int MARGIN_TOP = ResourceUtils
			.getDimensionPixelSize(R.dimen.m5);

	public static final int TEXT_SIZE = ResourceUtils
			.getDimensionPixelSize(R.dimen.iu);
	public static final int TEXT_SIZE_SMALL = ResourceUtils
			.getDimensionPixelSize(R.dimen.j_);

	public int textColor = TEXT_COLOR_NORMAL;
	public String title = null;
	public int backgroundColor = BACKGROUND_COLOR;
	/**
	 * bindItem applies this to the row's divider, not to the row itself.
	 */
	public int visibility = View.VISIBLE;
	public int height = ITEM_HEIGHT;
	public int gravity = (Gravity.CENTER);
	/**
	 * -1 matches none of the ITEM_ constants below, so type-based switches ignore such rows.
	 */
	public int itemType = -1;
	public int leftMargin = 0;
	public int bottomMargin = 0;
	public int topMargin = 0;
	public int textSize = TEXT_SIZE;

	/**
	 * Each constant is distinct, as the switch statements on itemType require.
	 */
	public static final int ITEM_LOGOUT = 2;
	public static final int ITEM_SWITCH_SOUND = 9;
	public static final int ITEM_SWITCH_VIBRATE = 10;
	public static final int ITEM_SWITCH_NEWS = 11;
	public static final int ITEM_SWITCH_PREVIEW = 12;
	public static final int ITEM_SWITCH_ACTIVITY = 13;
	public static final int ITEM_SWITCH_HELLO = 20;
	public static final int ITEM_VIP = 17;
	public static final int ITEM_WEIXIN = 18;
	public static final int ITEM_AVATAR = 21;

	/**
	 * Builds a typed row with left-aligned, vertically centred text indented by MARGIN_LEFT;
	 * visibility sets the divider.
	 */
	public static SettingItem createItem(String title, int visibility,
			int itemType) {
		SettingItem item = new SettingItem();
		item.title = title;
		item.visibility = visibility;
		item.itemType = itemType;
		item.gravity = (Gravity.LEFT | Gravity.CENTER_VERTICAL);
		item.leftMargin = MARGIN_LEFT;

		return item;
	}

	/**
	 * Same as createItem, but itemType stays -1, for rows whose clicks are not dispatched by type.
	 */
	public static SettingItem createItemVisible(String title, int visibility) {
		SettingItem item = new SettingItem();
		item.title = title;
		item.visibility = visibility;
		item.gravity = (Gravity.LEFT | Gravity.CENTER_VERTICAL);
		item.leftMargin = MARGIN_LEFT;

		return item;
	}

	/**
	 * Builds a blank separator: no title, no divider, ITEM_HEIGHT_LARGE tall, with the section
	 * background.
	 */
	public static SettingItem createSpacer() {
		SettingItem item = new SettingItem();
		item.visibility = View.GONE;
		item.height = ITEM_HEIGHT_LARGE;
		item.itemType = -1;
		item.backgroundColor = BACKGROUND_COLOR_SECTION;

		return item;
	}

	/**
	 * Builds a section title in the secondary colour, with text at the bottom left, MARGIN_TOP
	 * below it and no divider.
	 */
	public static SettingItem createHeader(String title) {
		SettingItem item = new SettingItem();
		item.visibility = View.GONE;
		item.itemType = -1;
		item.textColor = TEXT_COLOR_SECONDARY;
		item.gravity = Gravity.BOTTOM | Gravity.LEFT;
		item.backgroundColor = BACKGROUND_COLOR_SECTION;
		item.title = title;
		item.bottomMargin = MARGIN_TOP;
		item.leftMargin = MARGIN_LEFT;

		return item;
	}

	/**
	 * Builds a section note like a header, but with text at the top left, MARGIN_TOP above it and
	 * the smaller text size.
	 */
	public static SettingItem createFooter(String title) {
		SettingItem item = new SettingItem();
		item.visibility = View.GONE;
		item.itemType = -1;
		item.textColor = TEXT_COLOR_SECONDARY;
		item.gravity = Gravity.TOP | Gravity.LEFT;
		item.backgroundColor = BACKGROUND_COLOR_SECTION;
		item.title = title;
		item.topMargin = MARGIN_TOP;
		item.leftMargin = MARGIN_LEFT;
		item.textSize = TEXT_SIZE_SMALL;

		return item;
	}
}
