/*
 * Login page that hosts FacebookLoginView and reacts to AppBootManager states. The constructor
 * builds the handler, state listener and Facebook callback before using them, registers the
 * listener, and starts boot through the handler when the app is NOT_RUNNING. loginPending gates
 * the buttons. While it is false, a login tap only shows loading or restarts a failed boot, and
 * accept and cancel do nothing. StateChangeTask and the failure paths set it true, and
 * startFacebookLogin clears it. navigateBack releases the listener, handler, scroll loop and
 * Facebook helper.
 */
package com.dorratec.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.dorratec.R;
import com.dorratec.main.AppBootManager;
import com.dorratec.main.AppContext;
import com.dorratec.main.AppState;
import com.dorratec.main.StateListener;
import com.dorratec.main.window.BasePage;
import com.dorratec.main.window.PageStack;
import com.dorratec.profile.Profile;
import com.dorratec.register.RegisterWindow;
import com.dorratec.register.RegisterWindow2;
import com.dorratec.user.FacebookHelper;
import com.dorratec.user.ResultCallback;
import com.dorratec.utils.DebugHelper;
import com.dorratec.utils.DialogUtil;
import com.lorlerex.report.EventTimer;
import com.lorlerex.report.ReportLogger;
import com.lorlerex.util.MessageHandler;

public class LogoutEvent extends BasePage implements LoginButtonListener
{
	FacebookLoginView	loginView	= null;
	private StateListener stateListener = null;
	FacebookHelper facebookHelper = null;
	private ResultCallback facebookListener = null;
	boolean		loginPending	= false;
	/**
	 * When true, a LOGIN state starts Facebook login even without a tap on the login button.
	 */
	boolean		autoLogin		= false;
	private MessageHandler handler = null;

	public LogoutEvent(boolean autoLogin)
	{
		this.autoLogin = autoLogin;
		
		loginView = new FacebookLoginView(this.getActivityContext(), this, false);
		pageId.id = 47;
		pageData = new PageStack();
		pageData.view = loginView;
		pageData.scrollable = false;
		pageData.state = 0;
		
		// Must run before the addListener and sendEmptyMessage calls below, which use the objects
		// it creates.
		initComponents();
		DebugHelper.swapViews(loginView, loginView.getLoginLayout());
		AppBootManager.getInstance().addListener(stateListener);
		if (AppBootManager.getInstance().getState() == AppState.NOT_RUNNING) {
			handler.sendEmptyMessage(0);
		}
		EventTimer.getInstance().start(10502, false);
	}

	@Override
	public boolean canSlideBack() {
		return true;
	}

	@Override
	public void onEnter(BasePage lastPageId, Bundle sender) {
		// Pairs with onLeave, so state changes reach the page only while it is entered.
		AppBootManager.getInstance().addListener(stateListener);
		super.onEnter(lastPageId, sender);
	}

	@Override
	public void onLeave(BasePage nextPageId) {
		AppBootManager.getInstance().removeListener(stateListener);
		super.onLeave(nextPageId);
	}

	@Override
	public Bundle navigateBack() {
		AppBootManager.getInstance().removeListener(stateListener);
		handler.unregister();
		loginView.releaseScrollHandler();
		if (facebookHelper != null) {
			facebookHelper.release();
		}
		return super.navigateBack();
	}

	private void initComponents() {
		createHandler();
		createStateListener();
		createFacebookListener();
	}
	
	private void createHandler() {
		handler = new LoginHandler(this, 0);
	}
	
	private void createStateListener() {
		stateListener = new LoginStateListener(this);
	}
	
	public void startFacebookLogin() {
		loginView.setFacebookButtonLoading(true);
		// An existing helper is reinitialised rather than replaced, and a new one is bound to the
		// current activity. loginPending is cleared first, so further taps only show loading until
		// a result or a state sets it again.
		if (facebookHelper == null) {
			facebookHelper = new FacebookHelper(AppContext.getInstance().getActivity());
		} else {
			facebookHelper.initialize();
		}
		loginPending = false;
		facebookHelper.login(facebookListener);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results that arrive before any helper exists go only to the base class.
		if (facebookHelper != null) {
			facebookHelper.handleActivityResult(AppContext.getInstance().getActivity(), requestCode, resultCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	private void createFacebookListener() {
		facebookListener = new FacebookCallbackImpl(this);
	}
	
	public void postLoading(boolean loading) {
		// Goes through LoginHandler message 1, so callers such as FacebookCallbackImpl update the
		// button where that handler runs.
		handler.obtainMessage(1, loading).sendToTarget();	
	}

	@Override
	public void refreshPage() {
		this.setParam(2, (byte)0);
	}

	@Override
	public void onLoginClicked(FacebookLoginView view) {
		ReportLogger.report(pageId.id, 10603, 
				20001);
		// The loading state set here is what StateChangeTask checks on LOGIN, so a tap made before
		// login is ready starts Facebook login once it is.
		loginView.setFacebookButtonLoading(true);
		if (AppBootManager.getInstance().getState() == AppState.BOOT_FAILED) {
			AppBootManager.getInstance().startBoot();
		} else if (loginPending) {
			startFacebookLogin();
		}
	}

	@Override
	public void onAcceptClicked(FacebookLoginView view) {
		ReportLogger.report(pageId.id, 10603, 
				20003);
		// Accept and cancel both open RegisterWindow, with true for accept and false for cancel.
		if (loginPending) {
			this.getPageContext().pushPage(new RegisterWindow(true));
		}
	}

	@Override
	public void onCancelClicked(FacebookLoginView view) {
		ReportLogger.report(pageId.id, 10603, 
				20002);
		if (loginPending) {
			this.getPageContext().pushPage(new RegisterWindow(false));
		}
	}

	public void startRegistration(Profile p1) {
		// This page is removed before RegisterWindow2 is pushed, so it is not left beneath the
		// registration page.
		this.getPageContext().removePage(this);
		this.getPageContext().pushPage(new RegisterWindow2(p1));
	}

	public void showLoginError() {
		// Sets loginPending and stops the loading state before the error dialog, so a later tap
		// can retry.
		loginPending = true;
		loginView.setFacebookButtonLoading(false);
		Dialog dialog = DialogUtil.createOneButtonDialog(this.getActivityContext(), 
				R.string.d1,
				R.string.d2, 
				null);
		dialog.show();
	}
	
}
