/*
 * Base for pages hosted in the main PageWindow. Each page keeps an id, a PageStack of title
 * buttons, and the active and finished flags. It forwards inflating, title, menu and activity
 * calls to that window. Subclasses supply refreshPage, which runs on each resume and enter. The
 * title methods edit pageData.pages and then push the result to the window.
 */
package com.dorratec.main.window;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.dorratec.main.PageNavigator;
import com.libs.c.b.g_2;

/** 全部页面的基类，提供通用的方法供子类使用 */
public abstract class BasePage implements TitleBarButtonListener {
	private PageWindow pageContext = MainWindowManager.getInstance().getMainWindow();
	public FunctionPageId pageId = null;
	public PageStack pageData = null;

	/**
	 * Starts true. onPause and onLeave clear it, and only onEnter sets it again, because onResume
	 * just refreshes.
	 */
	private boolean active = true;
	private boolean finished = false;

	/**
	 * pageData stays null here, so it has to be set before navigateBack, setTitle or
	 * setTitleButtons read it.
	 */
	public BasePage() {
		pageId = new FunctionPageId();
		pageData = null;
	}

	public PageWindow getPageContext() {
		return pageContext;
	}

	public final FunctionPageId getPageId() {
		return pageId;
	}

	public final PageStack getPageData() {
		return pageData;
	}

	@Override
	public String toString() {
		return "[page" + pageId + "]" + pageData;
	}

	public final Context getActivityContext() {
		return pageContext.getContext();
	}

	public void onActivityPause() {}

	public void onResume() {
		refreshPage();
	}

	public void onPause() {
		active = false;
	}

	public void onStart() {}

	public void onStop() {}

	public void onActivityResume() {}

	public void onOpened() {}

	/**
	 * When the stack has resetOnTouch, f.a runs for this page's id and then for 0, both times with
	 * g_2.a().d(). The navigator is then asked for this page's own id. Always returns null.
	 */
	public Bundle navigateBack() {
		if (pageData.resetOnTouch) {
			com.libs.c.c.f.a(pageId.id, (com.libs.c.a.b.b) g_2.a().d());
			com.libs.c.c.f.a(0, (com.libs.c.a.b.b) g_2.a().d());
		}
		PageNavigator.getInstance().navigateTo(pageId);
		return null;
	}

	void markFinished() {
		finished = true;
	}

	public boolean isFinished() {
		return finished;
	}

	public boolean isOverlay() {
		return false;
	}

	public boolean canSlideBack() {
		return false;
	}

	public void onSlide(float slideOffset) {} // does nothing but good to override 

	public void onLeave(BasePage currentPage) {
		active = false;
	}

	/**
	 * refreshPage runs before active is set, so during that refresh isActive() still reports the
	 * value left by the last leave or pause.
	 */
	public void onEnter(BasePage lastPage, Bundle param) {
		refreshPage();
		active = true;
	}

	public void onEnterAnimEnd() {}

	public void onLeaveAnimEnd() {}

	public LayoutInflater getInflater() {
		return pageContext.getInflater();
	}

	/**
	 * The page container is used only for layout params, since attach is false. Returns null when
	 * the window gives no inflater.
	 */
	public View inflateView(int resourceId) {
		LayoutInflater inflater = pageContext.getInflater();
		return inflater == null ? null : inflater.inflate(resourceId, pageContext.getPageContainer(),
				false);
	}

	public abstract void refreshPage();

	public Resources getResources2() {
		return getActivityContext().getResources();
	}

	public void setParam(int transformEffect, byte accuracy) {
		pageContext.setSlideMode(transformEffect, accuracy);
	}

	public void setState(long effectHint, boolean lighting) {
		pageContext.setMenuState(effectHint, lighting);
	}

	public void setTitle(String title) {
		// Reuses the stack's first button. When there is none, it appends a centre text title
		// (position 0, type 1) and then overwrites its text.
		TitleBarButton button = pageData.first();
		if (button == null) {
			button = new TitleBarButton(0, 1);
			pageData.pages.add(button);
		}
		button.text = title;
		pageContext.setTitleButton(button);
	}

	@Override
	public boolean onTitleBtnClick(TitleBarButton button) {
		boolean handled = true;
		if (button.type == 2 || button.type == 14) {
			pageContext.hideKeyboard();
			pageContext.goBack(true);
		} else if (button.type == 3 || button.type == 7) {
			pageContext.hideKeyboard();
			pageContext.openMenu();
		} else {
			handled = false;
		}
		return handled;
	}
	
	@Override
	public boolean onTitleBtnLongClick(TitleBarButton btnInfo) {
		return false;
	}

	@Override
	public boolean onTitleBtnHold(TitleBarButton btnInfo) {
		return false;
	}
	
	/**
	 * Positions are forced to 1, 0 and -1 before each addOrReplace. A null argument keeps the
	 * existing button at that spot, and the whole stack is applied once at the end.
	 */
	public void setTitleButtons(TitleBarButton left, TitleBarButton center, TitleBarButton right) {
		if (left != null) {
			left.position = 1;
			TitleBarButton.addOrReplace(pageData.pages, left);
		}
		if (center != null) {
			center.position = 0;
			TitleBarButton.addOrReplace(pageData.pages, center);
		}
		if (right != null) {
			right.position = -1;
			TitleBarButton.addOrReplace(pageData.pages, right);
		}
		pageContext.applyPageState(pageData);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {}

	public void startActivityForResult(Intent intent, int request) {
		pageContext.startPageForResult(intent, request);
	}

	public boolean isActive() {
		return active;
	}
}
