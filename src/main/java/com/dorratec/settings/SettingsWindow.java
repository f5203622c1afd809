/*
 * Settings page that builds up to three SettingItems from a stored term bundle and shows them in a
 * SettingsListView inside a titled frame. buildItems reads the terms in order: one key creates an
 * item from a non-empty value, and other keys set that item's selected flag, sortIndex or subtitle
 * only if it already exists. Selecting a row pushes an InfoPage carrying the item's subtitle.
 * contentView is built before the adapter that returns it as the page content.
 */
package com.dorratec.settings;

import android.text.TextUtils;

import com.dorratec.R;
import com.dorratec.info.InfoPage;
import com.dorratec.db.helper.UserProfileCache;
import com.dorratec.main.window.BasePage;
import com.dorratec.main.window.PageStack;
import com.dorratec.profile.Profile;
import com.dorratec.user.UserPreferences;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.network.proto.Term;

import java.util.ArrayList;
import java.util.List;

public class SettingsWindow extends BasePage implements SettingsItemListener{

	SettingsListView contentView = null;

	public SettingsWindow() {
		super();

		pageId.id = 70;
		
		// 构造内容视图
		contentView = new SettingsListView(getActivityContext(),buildItems(),this);
		
		// 构造窗口框架数据适配器
		SettingsWindowAdapter adapter = new SettingsWindowAdapter(this,
				getActivityContext());

		// 创建页面数据结构
		pageData = new PageStack();
		pageData.view = adapter;
		pageData.enabled = false;
		pageData.state = 3;

		return;
	}

	@Override
	public void refreshPage() {
		setParam(2, (byte) 0);
		return ;
	}
	
	/**
	 * Bundle order matters: a key that changes an item, such as 346, 351 or 354 for meet, is
	 * ignored if it comes before the key that creates it (345). For example, terms 345 = "A" then
	 * 354 = "x" give one item titled A with subtitle x. Values for the selected and sort keys must
	 * be decimal integers, or Integer.valueOf throws. sortIndex is stored but does not affect the
	 * fixed order meet, fill, find.
	 */
	private List<SettingItem> buildItems() {
		List<SettingItem> data = null;
		SettingItem meet = null;
		SettingItem fill = null;
		SettingItem find = null;

		List<Term> terms = UserPreferences.getInstance().loadContactBundle()
				.getItems();

		if (terms != null) {
			for (Term term : terms) {
				switch (term.getKey()) {
				case 345:
					if (!TextUtils.isEmpty(term.getValue())) {
						meet = new SettingItem();
						meet.title = term.getValue();
					}
					break;
				case 346:
					if (meet != null) {
						// selected is true only when Profile.findTypeValue, given the term's value
						// as an int and the cached profile, returns "1".
						meet.selected = "1"
								.equals(Profile.findTypeValue(
										Integer.valueOf(term.getValue())
												.intValue(),
										UserProfileCache.getInstance()
												.getProfile()));
					}
					break;
				case 347:
					if (!TextUtils.isEmpty(term.getValue())) {
						fill = new SettingItem();
						fill.title = term.getValue();
					}
					break;
				case 348:
					if (fill != null) {
						fill.selected = "1"
								.equals(Profile.findTypeValue(
										Integer.valueOf(term.getValue())
												.intValue(),
										UserProfileCache.getInstance()
												.getProfile()));
					}
					break;
				case 349:
					if (!TextUtils.isEmpty(term.getValue())) {
						find = new SettingItem();
						find.title = term.getValue();
					}
					break;
				case 350:
					if (find != null) {
						find.selected = "1"
								.equals(Profile.findTypeValue(
										Integer.valueOf(term.getValue())
												.intValue(),
										UserProfileCache.getInstance()
												.getProfile()));
					}
					break;
				case 351:
					if (meet != null) {
						meet.sortIndex = Integer.valueOf(term.getValue());
					}
					break;
				case 352:
					if (fill != null) {
						fill.sortIndex = Integer.valueOf(term.getValue());
					}
					break;
				case 353:
					if (find != null) {
						find.sortIndex = Integer.valueOf(term.getValue());
					}
					break;
				case 354:
					if (meet != null) {
						meet.subtitle = term.getValue();
					}
					break;
				case 355:
					if (fill != null) {
						fill.subtitle = term.getValue();
					}
					break;
				case 356:
					if (find != null) {
						find.subtitle = term.getValue();
					}
					break;
				}
			}

			data = new ArrayList<SettingItem>();

			if (meet != null) {
				data.add(meet);
			}

			if (fill != null) {
				data.add(fill);
			}

			if (find != null) {
				data.add(find);
			}
		}

		// Null when the bundle has no term list; SettingsListView then adds no rows.
		return data;
	}

	@Override
	public void onItemSelected(SettingItem item) {
		// item.subtitle stays null if no subtitle key came for this item, and it is passed on as
		// is.
		getPageContext().pushPage(
				new InfoPage(ResourceUtils
						.getString(R.string.ra), item.subtitle));
		return;
	}
}
