package com.dorratec.register;

import android.os.Bundle;

import com.dorratec.R;
import com.dorratec.main.window.BasePage;
import com.dorratec.main.window.PageStack;
import com.dorratec.profile.Profile;
import com.lorlerex.util.BitmapUtils;

/**
 * Register page that edits the profile's introduction text and then passes the profile to
 * HeadCropWindow along with a crop path. The path survives navigation: navigateBack returns it in
 * a bundle under bundle_crop_path, and onEnter reads it back when the page is entered from a page
 * whose id matches 49. The introduction is written back to the profile both on submit and when
 * leaving.
 */
public class RegisterActivity extends BasePage implements OnInputSubmitListener
{

	TextInputView	inputView	= null;
	private Profile	profile		= null;
	private String	cropPath	= null;

	public RegisterActivity(Profile profile1, String s)
	{
		cropPath = s;
		pageId.id = 69;
		profile = profile1;
		inputView = new TextInputView(getActivityContext(), this);
		inputView.setText(profile1.introduction);
		SimpleRegisterContentView simpleregistercontentview = new SimpleRegisterContentView(this, getActivityContext());
		pageData = new PageStack();
		pageData.view = simpleregistercontentview;
		pageData.scrollable = false;
		pageData.state = 3;
	}

	@Override
	public Bundle navigateBack()
	{
		BitmapUtils.recycleBackground(pageData.view);
		profile.introduction = inputView.getText();
		Bundle bundle = new Bundle();
		bundle.putString("bundle_crop_path", cropPath);
		return bundle;
	}

	@Override
	public void onEnter(BasePage basepage, Bundle bundle)
	{
		super.onEnter(basepage, bundle);
		if (bundle != null && basepage != null && basepage.getPageId().matches(49))
		{
			cropPath = bundle.getString("bundle_crop_path", null);
		}
	}

	@Override
	public void onInputSubmit(TextInputView textinputview)
	{
		profile.introduction = textinputview.getText();
		getPageContext().pushPage(new HeadCropWindow(profile, cropPath));
	}

	@Override
	public void onResume()
	{
		// The background is set before super.onResume; navigateBack recycles it, so each resume
		// loads it again.
		BitmapUtils.setBackgroundImage(pageData.view, R.drawable.a1d);
		super.onResume();
	}

	@Override
	public void refreshPage()
	{
		setParam(2, (byte) 0);
	}
}
