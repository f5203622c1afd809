/*
 * Page that hosts the register or reset form, acts as its StepListener and reacts to app boot
 * events. The constructor builds the form and then its title bar frame. onResume sets the
 * background and registers a MainEventListener with AppBootManager. navigateBack removes that
 * listener and recycles the background. Each step callback reports an event and pushes a follow-up
 * page, and a registration event replaces the whole page stack with RegisterWindow2.
 */
package com.dorratec.register;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.dorratec.R;
import com.dorratec.info.InfoPage;
import com.dorratec.main.AppBootManager;
import com.dorratec.main.AppContext;
import com.dorratec.main.StateListener;
import com.dorratec.main.window.BasePage;
import com.dorratec.main.window.PageStack;
import com.dorratec.profile.Profile;
import com.dorratec.utils.DialogUtil;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.report.ReportLogger;
import com.lorlerex.util.BitmapUtils;

public class RegisterWindow extends BasePage implements StepListener
{
    /**
     * MainEventTask reads this field, and RegisterContentView returns it as its content view.
     */
    RegisterFormView formView = null;
	private StateListener eventListener;

	public RegisterWindow(boolean resetMode)
	{
        super();
        pageId.id = 53;
        // Has to exist before the content view is created, because createContentView returns
        // formView.
        formView = new RegisterFormView(this.getActivityContext(), resetMode, this);
        RegisterContentView sview = new RegisterContentView(this, this.getActivityContext(), resetMode);
        pageData = new PageStack();
        pageData.view = sview;
        pageData.scrollable = false;
        pageData.state = 1;
	}

    @Override
    public void onResume()
    {
        super.onResume();
        BitmapUtils.setBackgroundImage(pageData.view, R.drawable.a1d);
		// Each resume registers a new listener and keeps it in eventListener, which navigateBack
		// removes.
		eventListener = new MainEventListener(this);
		AppBootManager.getInstance().addListener(eventListener);
    }

    @Override
    public void onOpened()
    {
        // Pan mode shifts the window to keep the focused field visible while the keyboard is open,
        // instead of resizing the window.
        setAdjustPan();
        super.onOpened();
    }

    private void setAdjustResize()
    {
        android.view.Window window = AppContext.getInstance().getActivity().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        window.setAttributes(attributes);
    }

    private void setAdjustPan()
    {
        android.view.Window window = AppContext.getInstance().getActivity().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;
        window.setAttributes(attributes);
    }

	public void startRegister(Profile profile)
	{
		// Clearing the stack first makes RegisterWindow2 the only page, so going back cannot
		// return to this form.
		this.getPageContext().clearPages();
		getPageContext().pushPage(new RegisterWindow2(profile));
	}

	final void showErrorDialog()
	{
		DialogUtil.createOneButtonDialog(this.getActivityContext(), R.string.d1,
				R.string.d2, null).show();
	}

	@Override
	public Bundle navigateBack()
	{
		AppBootManager.getInstance().removeListener(eventListener);
        BitmapUtils.recycleBackground(pageData.view);
        // Going back switches the window to resize mode, the opposite of onOpened.
        setAdjustResize();
        return super.navigateBack();
	}

    @Override
    public void refreshPage()
    {
        setParam(2, (byte) 2);
    }

    @Override
    public void onStepStart(RegisterFormView view)
    {
        // The event is reported under pageId.id, which the constructor set to the same 53 that the
        // form uses in its own reports.
        ReportLogger.report(pageId.id, 10603, 20006);
        // Called from LoginLinkSpan on the form's link line.
        getPageContext().pushPage(new ResetPasswordActivity());
    }

    @Override
    public void onStepEnd(RegisterFormView view)
    {
        ReportLogger.report(pageId.id, 10603, 20007);
        // Called from ServiceLinkClickListener, the first agreement link.
        getPageContext().pushPage(new InfoPage(ResourceUtils.getString(R.string.ji), ResourceUtils.getString(R.string.jl)));
    }

    @Override
    public void onStepCancel(RegisterFormView view)
    {
        ReportLogger.report(pageId.id, 10603, 20008);
        // Called from PrivacyLinkClickListener, the second agreement link.
        getPageContext().pushPage(new InfoPage(ResourceUtils.getString(R.string.jh), ResourceUtils.getString(R.string.jk)));
    }
}
