/*
 * Notification settings list: two sections of switch rows, each mirroring a UserPreferences flag.
 * The constructor copies six flags into fields and builds the rows from them. Row clicks copy a
 * switch's new state into its field. getNotificationInfo compares the fields with the stored
 * flags, and only when something differs does it write all six back and return the bundle from
 * loadSecretBundle.
 */
package com.dorratec.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dorratec.R;
import com.dorratec.user.UserPreferences;
import com.lorlerex.network.proto.PageList;

public class SettingNotificationView extends SettingView implements
		SettingItemClickListener {

	/**
	 * These defaults are overwritten from UserPreferences in initView before any row is built.
	 */
	private boolean pushSound = true;
	private boolean pushVibrate = true;
	private boolean pushPreview = true;
	private boolean pushNews = true;
	private boolean pushActivity = true;
	/**
	 * Backs the row of type ITEM_SWITCH_HELLO and flag 211.
	 */
	private boolean pushMessage = true;

	public SettingNotificationView(Context context) {
		this(context, null);
	}

	public SettingNotificationView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SettingNotificationView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initView();
	}

	private void initView() {
		// Reads the flags before building the rows, so each switch starts in its stored state.
		pushSound = UserPreferences.getInstance().isSecretFlag201();
		pushVibrate = UserPreferences.getInstance().isSecretFlag202();
		pushPreview = UserPreferences.getInstance().isSecretFlag203();
		pushNews = UserPreferences.getInstance().isSecretFlag204();
		pushActivity = UserPreferences.getInstance().isSecretFlag206();
		pushMessage = UserPreferences.getInstance().isSecretFlag211();

		SettingItemView sectionItem = new SettingItemView(getContext(),
				SettingItem.createHeader(getResources().getString(
						R.string.j3)));
		addItem(sectionItem, null);
		SettingItemSwitchView soundItem = new SettingItemSwitchView(
				getContext(),
				SettingItem.createItem(
						getContext().getResources().getString(R.string.j4),
						View.VISIBLE, SettingItem.ITEM_SWITCH_SOUND),
				pushSound);
		// Each switch row gets this view as listener, while the headers get null and their clicks
		// reach no handler.
		addItem(soundItem, this);

		SettingItemSwitchView vibrateItem = new SettingItemSwitchView(
				getContext(),
				SettingItem.createItem(
						getContext().getResources().getString(R.string.j5),
						View.VISIBLE, SettingItem.ITEM_SWITCH_VIBRATE),
				pushVibrate);
		addItem(vibrateItem, this);

		SettingItemView sectionItem1 = new SettingItemView(getContext(),
				SettingItem.createHeader(getResources().getString(
						R.string.j6)));
		addItem(sectionItem1, null);

		SettingItemSwitchView newsItem = new SettingItemSwitchView(
				getContext(),
				SettingItem.createItem(
						getContext().getResources().getString(R.string.j7),
						View.VISIBLE, SettingItem.ITEM_SWITCH_NEWS), pushNews);
		addItem(newsItem, this);

		SettingItemSwitchView previwItem = new SettingItemSwitchView(
				getContext(),
				SettingItem.createItem(
						getContext().getResources().getString(R.string.j8),
						View.VISIBLE, SettingItem.ITEM_SWITCH_PREVIEW),
				pushPreview);
		addItem(previwItem, this);

		SettingItemSwitchView activityItem = new SettingItemSwitchView(
				getContext(),
				SettingItem.createItem(
						getContext().getResources().getString(R.string.j9),
						View.VISIBLE, SettingItem.ITEM_SWITCH_ACTIVITY),
				pushActivity);
		addItem(activityItem, this);

		SettingItemSwitchView helloItem = new SettingItemSwitchView(
				getContext(),
				SettingItem.createItem(
						getContext().getResources().getString(R.string.k0),
						View.VISIBLE, SettingItem.ITEM_SWITCH_HELLO),
				pushMessage);
		addItem(helloItem, this);

	}

	@Override
	public void onItemClick(SettingItemView view) {

		// The cast holds because initView gives this listener only to switch rows.
		SettingItemSwitchView switchView = (SettingItemSwitchView) view;
		SettingItem param = (SettingItem) view.getTag();

		// SettingItemSwitchView toggles before notifying, so isChecked already returns the new
		// value.
		switch (param.itemType) {
		case SettingItem.ITEM_SWITCH_SOUND:
			pushSound = switchView.isChecked();
			break;
		case SettingItem.ITEM_SWITCH_VIBRATE:
			pushVibrate = switchView.isChecked();
			break;
		case SettingItem.ITEM_SWITCH_NEWS:
			pushNews = switchView.isChecked();
			break;
		case SettingItem.ITEM_SWITCH_PREVIEW:
			pushPreview = switchView.isChecked();
			break;
		case SettingItem.ITEM_SWITCH_ACTIVITY:
			pushActivity = switchView.isChecked();
			break;
		case SettingItem.ITEM_SWITCH_HELLO:
			pushMessage = switchView.isChecked();
			break;
		}
	}

	public PageList getNotificationInfo() {

		// Returns null when every field still equals its stored flag. For example, toggling sound
		// on and then off again leaves nothing to save.
		if (pushSound == UserPreferences.getInstance().isSecretFlag201()
				&& pushVibrate == UserPreferences.getInstance()
						.isSecretFlag202()
				&& pushPreview == UserPreferences.getInstance()
						.isSecretFlag203()
				&& pushNews == UserPreferences.getInstance().isSecretFlag204()
				&& pushActivity == UserPreferences.getInstance()
						.isSecretFlag206()
				&& pushMessage == UserPreferences.getInstance()
						.isSecretFlag211()) {
			return null;
		}

		// Writes the flags before the bundle is loaded, so loadSecretBundle reads the new values.
		UserPreferences.getInstance().setSecretFlag201(pushSound);
		UserPreferences.getInstance().setSecretFlag202(pushVibrate);
		UserPreferences.getInstance().setSecretFlag204(pushNews);
		UserPreferences.getInstance().setSecretFlag203(pushPreview);
		UserPreferences.getInstance().setSecretFlag206(pushActivity);
		UserPreferences.getInstance().setSecretFlag211(pushMessage);
		return UserPreferences.getInstance().loadSecretBundle();
	}

}
