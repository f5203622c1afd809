/*
 * Builds one settings row from a SettingItem, in one of two forms. An unselected item shows its
 * title without the last space-separated word and puts that word in a right-aligned text with a
 * trailing drawable. Clicks on that row go to the listener through InfoItemClickListener. A
 * selected item shows the full title at half opacity, with a check icon, a different background,
 * and no click handling.
 */
package com.dorratec.settings;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;

import com.dorratec.R;
import com.dorratec.profile.ProfileEditInfoItemBase;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.ui.SpaTextView;

public class SettingInfoItemView extends ProfileEditInfoItemBase {

	private ImageView iconView = null;

	public SettingInfoItemView(Context context, SettingItem item,
			SettingItemClickListener listener) {
		super(context);

		// 构造界面
		if (!item.selected) {

			// 显示小提示
			String subtitle = item.getShortTitle();
			// The title must be non-empty, because getShortTitle returns null for an empty title
			// and replace would then throw; SettingsListView skips such items. replace removes
			// every occurrence of the word: for "Meet new people" the short title is "people", and
			// the row shows "Meet new ".
			getTitleView().setText(item.title.replace(subtitle, ""));
			SpaTextView textView = new SpaTextView(context);
			textView.setGravity(Gravity.RIGHT);
			textView.setText(subtitle);
			textView.setTextColor(ResourceUtils.getColor(R.color.b0));
			
			Drawable dra =ResourceUtils.getDrawable(R.drawable.a0b);
			// setCompoundDrawables uses the drawable's bounds as given, so they are set to its
			// intrinsic size first.
			dra.setBounds(0, 0, dra.getIntrinsicWidth(),dra.getIntrinsicHeight());
			textView.setCompoundDrawables(null, null, dra, null); 
			textView.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.zm));
			addContentView(textView);

			// 添加点击事件
			setOnClickListener(new InfoItemClickListener(this, listener, item));
		} else {

			// 显示已选中小对号
			iconView = new ImageView(getContext());
			iconView.setScaleType(ImageView.ScaleType.FIT_END);
			iconView.setImageResource(R.drawable.a1k);
			addContentView(iconView);
			getTitleView().setAlpha(0.5f);

			// 更改底色
			setClickable(false);
			getContentLayout().setBackgroundResource(R.color.dp);
			getTitleView().setText(item.title);

		}
	}
}
