/*
 * A page that hosts RegisterInfoView and acts as its step listener. The next step starts a profile
 * fetch with the form's filter groups and pushes RegisterActivity with the profile and any crop
 * path, while the back step pushes the choice page. Results return in onEnter: a choice list from
 * page 50 goes into the form, and a crop path from page 69 is stored. While open, the page listens
 * for app state changes and switches the soft input mode, with onOpened and onPause each setting a
 * different one.
 */
package com.dorratec.register;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.dorratec.R;
import com.dorratec.main.AppBootManager;
import com.dorratec.main.AppContext;
import com.dorratec.main.StateListener;
import com.dorratec.main.window.BasePage;
import com.dorratec.main.window.PageStack;
import com.dorratec.profile.Profile;
import com.dorratec.profile.ProfileCallback;
import com.dorratec.profile.ProfileManager;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.report.EventTimer;

import java.util.ArrayList;

public class RegisterWindow2 extends BasePage implements RegisterStepListener {


    /**
     * A null profile is replaced with new Profile(true), so profile and registerView are never
     * built from null.
     */
    public RegisterWindow2(Profile profile1) {
        registerView = null;
        windowListener = null;
        profile = null;
        cropPath = null;
        Profile profile2;
        if (profile1 == null)
            profile2 = new Profile(true);
        else
            profile2 = profile1;
        profile = profile2;
        // The view is created with this page as its listener, before pageData refers to it.
        registerView = new RegisterInfoView(getActivityContext(), profile, this);
        pageId.id = 47;
        pageData = new PageStack();
        pageData.view = registerView;
        pageData.scrollable = false;
        pageData.state = 3;
        EventTimer.getInstance().cancel(Integer.valueOf(10502));
    }

    @Override
    public void onEnter(BasePage basepage, Bundle bundle)
    {
        super.onEnter(basepage, bundle);
        // Results are read only when both a bundle and the previous page are present. For page 50,
        // choose type 1 is the only one handled.
        if(bundle != null && basepage != null)
        {
            if(basepage.getPageId().matches(50))
            {
                ArrayList<String> arraylist = bundle.getStringArrayList("bundle_tag_choose_list");
                switch(bundle.getInt("bundle_tag_choose_type"))
                {
                case 1:
                    registerView.setEthnicities(arraylist);
                    break;

                default:
                    break;
                }
            } else
            if(basepage.getPageId().matches(69))
                cropPath = bundle.getString("bundle_crop_path", null);
        }
    }

    @Override
    public void onPause()
    {
        // Switches the soft input mode back before the page pauses.
        enablePanSoftInput();
        super.onPause();
    }

    @Override
    public boolean isOverlay()
    {
        return true;
    }

    @Override
    public void onOpened()
    {
        // Registers the state listener each time the page is opened, replacing any earlier one;
        // navigateBack removes the last one.
        AppBootManager.getInstance().removeListener(windowListener);
        windowListener = new RegisterWindowListener(this);
        AppBootManager.getInstance().addListener(windowListener);
        enableResizeSoftInput();
        super.onOpened();
    }

    private void enableResizeSoftInput()
    {
        Window window = AppContext.getInstance().getActivity().getWindow();
        WindowManager.LayoutParams layoutparams = window.getAttributes();
        // 32 and 16 are the platform's adjust-pan and adjust-resize soft input modes; onOpened and
        // onPause switch between them.
        layoutparams.softInputMode = 32;
        window.setAttributes(layoutparams);
    }

    private void enablePanSoftInput()
    {
        Window window = AppContext.getInstance().getActivity().getWindow();
        WindowManager.LayoutParams layoutparams = window.getAttributes();
        layoutparams.softInputMode = 16;
        window.setAttributes(layoutparams);
    }

    @Override
    public Bundle navigateBack()
    {
        // Removes the listener that onOpened added; it is null if the page was never opened.
        AppBootManager.getInstance().removeListener(windowListener);
        return super.navigateBack();
    }

    @Override
    public void refreshPage()
    {
        setParam(2, (byte) 0);
    }

    @Override
    public boolean canSlideBack()
    {
        return true;
    }

    @Override
    public void onNextStep(RegisterInfoView registerinfoview)
    {
        // The fetch runs with a null callback and filter groups built from the current choice
        // list. The pushed page then receives cropPath, which is null until a crop result has
        // arrived.
        ProfileManager.getInstance().startProfileFetch((ProfileCallback) null, registerView.getFilterInfo());
        RegisterActivity registeractivity = new RegisterActivity(profile, cropPath);
        getPageContext().pushPage(registeractivity);
    }

    @Override
    public void onBackStep(RegisterInfoView registerinfoview)
    {
        // Opens the choice page with a copy of the current list preselected; its result comes
        // back through onEnter (setEthnicities clears its own list before taking the result).
        TagChooseWindow tagchoosewindow = new TagChooseWindow(ResourceUtils.getString(R.string.hr), 1, ResourceUtils.getStringArray(R.array.g), new ArrayList<String>(registerView.getEthnicitySeekList()));
        getPageContext().pushPage(tagchoosewindow);
    }

    RegisterInfoView registerView;
    /**
     * Replaced on every onOpened and removed in navigateBack.
     */
    private StateListener windowListener;
    private Profile profile;
    private String cropPath;
}
