/*
 * A single-field editor page whose page id is the fromPage code it was opened with, so the opener
 * can tell which field came back. navigateBack returns the text under "content", or null when it
 * is empty.
 */
package com.dorratec.profile;

import android.os.Bundle;

import com.dorratec.R;
import com.dorratec.main.window.BasePage;
import com.dorratec.main.window.PageWindow;
import com.lorlerex.util.UiUtils;

public class ProfileEditWindow extends BasePage {

	// 基础数据.
	private ProfileEditView editView = null;

	public ProfileEditWindow(int fromPage, String input, int userId) {
		editView = new ProfileEditView(getActivityContext());
		// Set before setMaxInputLength, whose own updateCounter call then counts this preset text.
		editView.setContent(input);

		String title = "", hintString = "";
		pageId.subId = userId;
		pageId.id = fromPage;

		// 24 and 31 share a 300-char limit and a taller input and differ only in title and hint;
		// 25 is single-line with suggestions, 32 is single-line without, and other codes leave
		// title and hint empty.
		switch (fromPage) {
		case 24:
		case 31:
			editView.setMaxInputLength(300);
			editView.setInputHeight(getResources2().getDimensionPixelSize(
					R.dimen.je));

			title = (24 == fromPage) ? getResources2()
					.getString(R.string.gd) : getResources2().getString(
					R.string.gf);
			hintString = (24 == fromPage) ? getResources2()
					.getString(R.string.ge) : getResources2().getString(
					R.string.gg);
			break;
		case 25:
			editView.setSingleLine();
			hintString = getResources2().getString(R.string.go);
			editView.setAssociativeId(R.array.d);
			title = getResources2().getString(R.string.gn);
			break;
		case 32:
			editView.setSingleLine();
			hintString = getResources2().getString(R.string.gi);
			title = getResources2().getString(R.string.gh);
			break;
		default:
			break;
		}

		this.pageData = PageWindow.createPageState(editView,
				2,
				title, 0, true);

		editView.setHint(hintString);
	}

	@Override
	public void refreshPage() {
		setParam(2, (byte) 1);
	}

	@Override
	public Bundle navigateBack() {
		super.navigateBack();
		UiUtils.hideKeyboard(editView);

		Bundle bundle = new Bundle();
		bundle.putString("content", editView.getContent());
		return bundle;
	}
}
