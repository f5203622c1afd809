/*
 * Runs a stack of BasePage screens inside the activity's GestureViewFlipper and keeps one shared
 * TitleBarView in step with the page on top. pushPage wraps the page view, pushes the page and
 * starts the flipper's entry animation. popPage only starts the exit animation;
 * popPageWithAnimation later either reports a pushed page as opened, or pops the stack and
 * switches to the page beneath, going back again while pendingBack is set. The title bar sits
 * either in the activity's container above the flipper or inside a scrollable page's own wrapper,
 * and switchTitleBar moves it between the two. Activity lifecycle calls, results and title-button
 * taps go to the top page, and restart must run before the friend and profile listeners, which
 * post through refreshTimer, are active.
 */
package com.dorratec.main.window;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dorratec.R;
import com.dorratec.contact.ContactManager;
import com.dorratec.contact.FriendUpdateListener;
import com.dorratec.main.AppBootManager;
import com.dorratec.main.AppState;
import com.dorratec.main.MainActivity;
import com.dorratec.notification.NotificationHelper;
import com.dorratec.profile.ProfileChangeListener;
import com.dorratec.profile.ProfileManager;
import com.dorratec.recommend.EnvelopDialog;
import com.dorratec.recommend.EnvelopListener;
import com.dorratec.user.UserPreferences;
import com.dorratec.utils.DebugHelper;
import com.dorratec.utils.DialogUtil;
import com.lorlerex.util.AppLogger;
import com.lorlerex.util.MessageHandler;
import com.lorlerex.network.proto.Notice3;
import com.lorlerex.report.ReportLogger;
import com.lorlerex.settings.AppSettings;
import com.libs.c.b.g_2;

import java.util.Collections;
import java.util.Iterator;
import java.util.Stack;

public final class PageWindow implements FriendUpdateListener,
        TitleBarButtonListener, ProfileChangeListener, EnvelopListener {


    /**
     * The top of the stack is the visible page; getPageAt(1) is the top and getPageAt(2) the page
     * beneath it.
     */
    private Stack<BasePage> pageStack;

    MainActivity activity;
    TitleBarView titleBar = null;
    private GestureViewFlipper flipper = null;
    private TransitionCallback transitionHandler = null;
    /**
     * Defaults that stay in place until setSlideMode forwards new values to the activity and the
     * flipper.
     */
    private int slideMode = 2;

    private byte gestureMode = 0;
    /**
     * When set, each completed pop starts another goBack, unwinding the stack until it is empty,
     * at which point the flag is cleared.
     */
    protected boolean pendingBack = false;
    /**
     * A page whose onOpened was held back because the activity was not in the foreground;
     * onPageOpened and onStop deliver it.
     */
    private BasePage openedPage = null;
    /**
     * Created by registerListeners, so it is null until restart has run; onFriendUpdate and
     * onCancel post messages through it.
     */
    private MessageHandler refreshTimer = null;

    /**
     * The dialogs are kept in fields so that release can dismiss whichever of them are showing.
     */
    EnvelopDialog recommendDialog = null;
    Dialog confirmDialog = null;
    private Dialog tipDialog = null;

    /**
     * Takes the title bar and flipper from the activity and makes this window the title bar's
     * click listener; the data listeners are registered later, by restart.
     */
    public PageWindow(MainActivity activity) {
        this.activity = activity;
        this.titleBar = this.activity.getTitleBar();
        this.flipper = this.activity.getFlipper();
        this.pageStack = new Stack();
        this.transitionHandler = new WindowCallbackImpl(this);
        this.titleBar.setOnTitleBarClickListener(this);
    }

    private void registerListeners() {
        this.refreshTimer = new PageMessageHandler(this, 200);
        ContactManager.getInstance().addListener(this);
        ProfileManager.getInstance().addListener(this);
    }

    /**
     * Dismisses any dialog still held and unregisters from the contact and profile managers; the
     * page stack itself is left as it is.
     */
    public void release() {
        if (this.refreshTimer != null) {
            this.refreshTimer.unregister();
        }
        if (this.recommendDialog != null) {
            this.recommendDialog.dismiss();
        }
        if (this.confirmDialog != null) {
            this.confirmDialog.dismiss();
        }
        if (this.tipDialog != null) {
            this.tipDialog.dismiss();
        }
        this.activity.closeMenu();
        ContactManager.getInstance().removeListener(this);
        ProfileManager.getInstance().removeListener(this);
    }

    final void showExitDialog() {
        ReportLogger.report(10105);
        this.confirmDialog = DialogUtil
                .createResourceConfirmDialog(
                        getContext(),
                        -1,
                        R.string.et,
                        R.string.bb,
                        R.string.eu,
                        new CancelClickListener(this),
                        new ConfirmDialogListener(this));

        confirmDialog.show();
    }

    final void showTipDialog() {
        this.tipDialog = DialogUtil.createDialogWithButton(getContext(),
                -1, R.string.f1, R.string.bh, R.string.c3,
                new ReloadClickListener(this));
        this.tipDialog.show();
    }

    public void showRecommendDialog(int type, Notice3 paramInvite) {
        this.recommendDialog = new EnvelopDialog((Activity) getContext(),
                type, paramInvite);
        // The dialog reports send and cancel back to this window through EnvelopListener, that is,
        // onSend and onCancel.
        this.recommendDialog.setListener(this);
        this.recommendDialog
                .setOnDismissListener(new DialogDismissListener(this));
        this.recommendDialog.show();
        NotificationHelper.getInstance().cancelNotifications(getContext(), 2);
        NotificationHelper.getInstance().cancelNotifications(getContext(), 3);
    }

    /**
     * Detaches the page view from any previous parent first, because an Android view may have only
     * one parent and addView would throw otherwise. The vertical LinearLayout wrapper is what
     * switchTitleBar and attachTitleBar look for when they place the title bar inside a page, at
     * index 0 above the content.
     */
    private View wrapPageView(PageStack previousState, PageStack nextState) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.TRANSPARENT);
        if ((nextState.view.getParent() instanceof ViewGroup)) {
            ((ViewGroup) nextState.view.getParent())
                    .removeView(nextState.view);
        }
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.addView(nextState.view, layoutParam);
        // The title bar is moved in its animated, start-of-transition mode, from the previous top
        // page to the new one.
        switchTitleBar(true, previousState, nextState);
        return layout;
    }

    /**
     * Returns false and changes nothing when the page has no data or no view, or while the flipper
     * is busy; otherwise the page is pushed and true is returned.
     */
    public boolean pushPage(BasePage paramPage) {
        PageStack itemData = paramPage.getPageData();
        if (itemData == null || itemData.view == null) {
            return false;
        }
        if (this.flipper.isBusy()) {
            return false;
        }
        if (paramPage.getPageId().matches(0))
            DebugHelper.logMessage("no pageId");
        ReportLogger.report(paramPage.getPageId().id, 10600);
        // Read before the push, so this is the page being covered.
        BasePage topPage = getPageAt(1);
        // The reset comes before wrapping and sorting, so a non-scrollable page enters with an
        // empty button list and default title colours.
        resetPageState(itemData);
        View localView = wrapPageView(topPage == null ? null : topPage.pageData, itemData);
        // Sorts the title buttons with TitleBarButton.compareTo; the three buttons from
        // createPageState end up in position order 1, 0, -1.
        Collections.sort(itemData.pages);
        // Pushed before onLeave and onResume run, so both callbacks already see the new page on
        // top.
        pageStack.push(paramPage);
        if (topPage != null) {
            topPage.onLeave(paramPage);
        }
        paramPage.onResume();

        // State 0 uses the plain transition; a non-zero state prefers the page's own inAnimator
        // when it has one.
        if (itemData.state == 0) {
            flipper.addPageWithTransition(localView, itemData.state, this.transitionHandler);
        } else if (itemData.inAnimator != null)
            this.flipper.addPage(localView, itemData.inAnimator, this.transitionHandler);
        else
            this.flipper.addPageWithTransition(localView, itemData.state, this.transitionHandler);

        return true;
    }

    public boolean isTopPage(FunctionPageId pageId) {
        BasePage topPage = getTopPage();
        if ((topPage == null) || (!topPage.getPageId().equals(pageId)))
            return false;
        return true;
    }

    /**
     * An empty stack counts as success. An animated back reuses the page's own state byte as the
     * transition, so a page with state 0 gets transition 0 either way.
     */
    public boolean goBack(boolean animated) {
        BasePage page = getTopPage();
        if (page == null) {
            return true;
        }
        return popPage(animated ? page.pageData.state : (byte) 0);
    }

    /**
     * Only starts the removal; the stack is popped later, in popPageWithAnimation. Returns false
     * and leaves everything unchanged while the flipper or the title bar is animating.
     */
    public boolean popPage(byte transition) {
        if (isTransitioning())
            return false;
        // An empty stack also ends any pendingBack chain.
        if (this.pageStack.isEmpty()) {
            this.pendingBack = false;
            return true;
        }
        BasePage page = getTopPage();
        BasePage nextPage = getPreviousPage();
        // The title bar is moved, animated, from the leaving page toward the page beneath before
        // the exit animation begins.
        switchTitleBar(true, page.pageData, nextPage == null ? null : nextPage.pageData);
        ReportLogger.report(page.getPageId().id, 10601);
        page.onPause();
        // Transition 0 never uses outAnimator; any other value uses the page's outAnimator when
        // one is set.
        if (transition == 0)
            this.flipper.removeCurrentWithTransition(transition);
        else if (page.pageData.outAnimator != null) {
            this.flipper.removeCurrentPage(page.pageData.outAnimator);
        } else {
            this.flipper.removeCurrentWithTransition(transition);
        }
        return true;
    }

    /**
     * Removes a page at once, without animation. The flipper holds the wrapper built by
     * wrapPageView, so the view's parent is removed when it has one; the Bundle returned by
     * navigateBack is discarded here.
     */
    public void removePage(BasePage page) {
        this.pageStack.remove(page);
        ViewParent parent = page.getPageData().view.getParent();
        if ((parent instanceof View)) {
            this.flipper.removePage((View) parent);
        } else {
            this.flipper.removePage(page.getPageData().view);
        }
        page.onPause();
        page.navigateBack();
    }

    /**
     * Each pass removes the current top page, so the loop ends once the stack is empty.
     */
    public void clearPages() {
        while (true) {
            BasePage page = getTopPage();
            if (page == null) {
                break;
            }
            removePage(page);
        }

    }

    /**
     * The keyboard is hidden before the page leaves, and pendingBack makes popPageWithAnimation
     * keep going back after this pop.
     */
    public boolean goBackAfterInput(boolean animated) {
        this.pendingBack = true;
        hideKeyboard();
        return goBack(animated);
    }

    /**
     * An overlay page swallows the press and returns true without popping; a single remaining page
     * is never popped by back, and the press is reported unhandled with false.
     */
    public boolean onBackPressed() {
        boolean result = false;
        BasePage page = getTopPage();
        if (page == null) {
            return result;
        }
        if (page.isOverlay()) {
            return true;
        }
        if (getPageCount() != 1) {
            result = goBack(true);
        }
        return result;
    }

    /**
     * Returns the top page's canSlideBack answer, or false when there are no pages.
     */
    public boolean isTopPageBusy() {
        BasePage page = getTopPage();
        if (page == null)
            return false;
        return page.canSlideBack();
    }

    public void onResume() {
        BasePage page = getTopPage();
        if (page != null)
            page.onActivityResume();
    }

    public void onPause() {
        BasePage page = getTopPage();
        if (page != null)
            page.onActivityPause();
    }


    /**
     * Changes the given state in place: state 0 moves currentIndex to 0, and a non-scrollable page
     * loses all its title buttons and falls back to colour 0 with a transparent bottom line.
     * Example: a state from createPageState with animate false arrives with currentIndex 1 and
     * leaves with 0.
     */
    public void resetPageState(PageStack pageStack) {
        if (pageStack.state == 0)
            pageStack.currentIndex = 0;
        if (!pageStack.scrollable) {
            pageStack.pages.clear();
            pageStack.titleBkgColor = 0;
            pageStack.titleBottomLineColor = Color.TRANSPARENT;
        }
    }

    /**
     * Builds a state with three buttons: position 1 holds leftBtnType, position 0 is a type-1
     * title button carrying the text, and position -1 holds rightBtnType. state is 1 when animate
     * is true and 0 otherwise, and currentIndex starts at 1.
     */
    public static PageStack createPageState(View paramView, int leftBtnType, CharSequence text, int rightBtnType, boolean animate) {
        PageStack paramPageStack = new PageStack();
        paramPageStack.view = paramView;
        paramPageStack.pages.add(new TitleBarButton(1, leftBtnType));
        TitleBarButton titlebtn = new TitleBarButton(0, 1);
        titlebtn.text = text;
        paramPageStack.pages.add(titlebtn);
        paramPageStack.pages.add(new TitleBarButton(-1, rightBtnType));
        paramPageStack.state = (animate ? (byte) 1 : (byte) 0);
        paramPageStack.currentIndex = 1;
        return paramPageStack;
    }

    public int getPageCount() {
        return this.pageStack.size();
    }

    // Moves the shared title bar between the activity container and the pages' own layouts
    public void switchTitleBar(boolean animated, PageStack oldPageState, PageStack newPageState) {
        LinearLayout oldParent = null;
        LinearLayout newParent = null;
        if ((oldPageState != null) && (oldPageState.view != null) && (oldPageState.view.getParent() instanceof LinearLayout)) {
            oldParent = (LinearLayout) oldPageState.view.getParent();
        }
        if ((newPageState != null) && (newPageState.view != null) && (newPageState.view.getParent() instanceof LinearLayout)) {
            newParent = (LinearLayout) newPageState.view.getParent();
        }
        // A page counts as in-view only when it is scrollable and its view already sits in a
        // LinearLayout wrapper; when both pages are in-view, the bar is not moved at all.
        boolean isOldInView = (oldPageState != null) && (oldPageState.scrollable) && (oldParent != null);
        boolean isNewInView = (newPageState != null) && (newPageState.scrollable) && (newParent != null);

        if ((!isOldInView) || (!isNewInView))
            if (animated) {
                if ((isOldInView) || (oldPageState == null)) {
                    this.activity.getTitleBarContainer().removeView(this.titleBar);
                    ((FrameLayout.LayoutParams) this.flipper.getLayoutParams()).setMargins(0, 0, 0, 0);
                }
                if ((isOldInView) && (this.titleBar.getParent() == null))
                    attachTitleBar(oldParent);
                else if (isNewInView) {
                    attachTitleBar(newParent);
                }
            } else {
                // Non-animated mode, used once a transition settles: the bar is pulled out of
                // whichever page wrapper holds it, and when the new page is in-view or absent it
                // goes back into the activity's container with the flipper's top margin set to
                // PageStack.edgeWidth.
                if (isOldInView)
                    oldParent.removeView(this.titleBar);
                else if (isNewInView) {
                    newParent.removeView(this.titleBar);
                }
                if ((isNewInView) || (newPageState == null)) {
                    attachTitleBar(this.activity.getTitleBarContainer());
                    ((FrameLayout.LayoutParams) this.flipper.getLayoutParams()).setMargins(0, PageStack.edgeWidth, 0, 0);
                }
            }
    }

    /**
     * Does nothing when the bar is already in that group or when its current parent is not a
     * ViewGroup; index 0 puts the bar first, above the page content in a vertical wrapper.
     */
    protected void attachTitleBar(ViewGroup paramViewGroup) {
        if (this.titleBar.getParent() == paramViewGroup) {
            return;
        }
        if (this.titleBar.getParent() != null) {
            if (!(this.titleBar.getParent() instanceof ViewGroup)) {
                return;
            }
            ((ViewGroup) this.titleBar.getParent()).removeView(this.titleBar);
        }
        paramViewGroup.addView(this.titleBar, 0);
    }


    public void onPageOpened(BasePage page) {

        PageStack oldPageState;
        // A page whose opening was held back in the background is told now, before the next one opens.
        if (this.openedPage != null) {
            AppLogger.logMessage("Miss OnOpened for " + this.openedPage);
            this.openedPage.onOpened();
            this.openedPage = null;
        }
        if (page == null)
            return;

        // Settles the title bar, unanimated, for the new top page and the page beneath it, then
        // loads the page's buttons and colours into the bar.
        PageStack newPageState = page.getPageData();
        BasePage pagePrevious = getPreviousPage();
        if (pagePrevious != null) {
            oldPageState = pagePrevious.pageData;
        } else {
            oldPageState = null;
        }
        switchTitleBar(false, oldPageState, newPageState);
        applyPageState(newPageState);

        // In the foreground the page is told at once that it is open; in the background it is
        // tracked and told later.
        if (!this.activity.isForeground())
            this.openedPage = page;
        else
            page.onOpened();
    }


    /**
     * The Bundle returned by the old page's navigateBack is passed to the new page's onEnter, and
     * the old page is marked finished before the new one enters.
     */
    public void switchPage(BasePage oldPage, BasePage newPage) {
        switchTitleBar(false, oldPage == null ? null : oldPage.pageData,
                newPage == null ? null : newPage.pageData);
        Bundle bundle = null;
        if (oldPage != null) {
            bundle = oldPage.navigateBack();
            oldPage.markFinished();
        }
        if (newPage != null) {

            applyPageState(newPage.getPageData());
            ReportLogger.report(newPage.getPageId().id, 10602);
            newPage.onEnter(oldPage, bundle);
        }

    }

    public LayoutInflater getInflater() {
        return this.activity.getLayoutInflater();
    }

    public ViewGroup getPageContainer() {
        return this.flipper;
    }

    public Context getContext() {
        return this.activity;
    }

    /**
     * Keeps both values and forwards them, the first to the activity and the second to the
     * flipper.
     */
    public void setSlideMode(int i, byte b) {
        this.slideMode = i;
        this.gestureMode = b;
        this.activity.setSlideMode(this.slideMode);
        this.flipper.setGestureMode(this.gestureMode);
    }

    public void setMenuState(long delay, boolean animated) {
        this.activity.setMenuState(delay, animated);
    }

    public void setTitleButton(TitleBarButton button) {
        this.titleBar.setTitleBtn(button);
    }

    /**
     * Title-button events are dropped with false during a transition; otherwise they go to the top
     * page, and true is returned even when the stack is empty.
     */
    @Override
    public boolean onTitleBtnClick(TitleBarButton button) {
        if (isTransitioning()) {
            return false;
        }
        BasePage page = getTopPage();
        if (page != null) {
            page.onTitleBtnClick(button);
        }
        return true;
    }

    @Override
    public boolean onTitleBtnLongClick(TitleBarButton button) {
        if (isTransitioning()) {
            return false;
        }
        BasePage page = getTopPage();
        if (page != null) {
            page.onTitleBtnLongClick(button);
        }
        return true;
    }

    @Override
    public boolean onTitleBtnHold(TitleBarButton button) {
        if (isTransitioning()) {
            return false;
        }
        BasePage page = getTopPage();
        if (page != null) {
            page.onTitleBtnHold(button);
        }
        return true;
    }

    /**
     * popPage and the three title-button handlers refuse to act while this is true.
     */
    public boolean isTransitioning() {
        return (this.flipper.isBusy())
                || (this.titleBar.isAnimating());
    }

    public void openMenu() {
        this.activity.showMenu();
    }

    public void hideMenu() {
        this.activity.closeMenu();
    }

    public boolean isMenuOpen() {
        return this.activity.getSlidingMenu().isMenuShowing();
    }

    public BasePage getTopPage() {
        if (this.pageStack.isEmpty()) {
            return null;
        }
        return (BasePage) this.pageStack.peek();
    }

    public BasePage getPreviousPage() {
        BasePage page = getPageAt(2);
        return page;
    }

    /**
     * Counts from the top, starting at 1: with 3 pages, index 1 reads slot 2 and index 2 reads
     * slot 1. Returns null when the stack has fewer pages than index.
     */
    public BasePage getPageAt(int index) {
        if (this.pageStack.size() >= index) {
            return (BasePage) this.pageStack.get(this.pageStack.size() - index);
        }
        return null;
    }


    /**
     * Steers the title bar while a gesture or transition runs. With forwardNext set, the top page
     * is the source and the page beneath is the target, otherwise the reverse, and the source's
     * enabled flag sets the flipper's child clipping. Two scrollable pages get the source's
     * buttons, set at once when fromItemIndex is true and animated over duration otherwise. Any
     * other pair first loads the source's state if it is scrollable, then moves the bar, animated,
     * from the target to the source.
     */
    void animateTransition(boolean fromItemIndex, boolean forwardNext, long duration) {
        BasePage page;
        if (forwardNext)
            page = getTopPage();
        else
            page = getPreviousPage();
        if ((page == null) || (page.getPageData() == null)) {
            return;
        }
        PageStack oldPageState = page.getPageData();
        this.flipper.setClipChildren(oldPageState.enabled);
        if (forwardNext)
            page = getPreviousPage();
        else
            page = getTopPage();
        if ((page == null) || (page.getPageData() == null)) {
            return;
        }
        PageStack currPage = page.getPageData();
        if ((currPage.scrollable) && (oldPageState.scrollable)) {
            if (fromItemIndex) {
                this.titleBar.setTitleBtnsWithBkg(oldPageState.pages, oldPageState.titleBkgColor, oldPageState.titleBottomLineColor);
            } else {
                int index = forwardNext ? oldPageState.currentIndex : currPage.currentIndex;
                this.titleBar.animateTitleBtns(forwardNext, oldPageState.pages, index, oldPageState.titleBkgColor, oldPageState.titleBottomLineColor, duration);
            }
        } else {
            if (oldPageState.scrollable) {
                applyPageState(oldPageState);
            }
            switchTitleBar(true, currPage, oldPageState);
        }
    }

    /**
     * With fromItemIndex true and forwardNext false, the page beneath the top becomes the source,
     * so for two scrollable pages its buttons and colours are set on the bar at once.
     */
    final void resetTransition() {
        animateTransition(true, false, 0L);
    }

    /**
     * Null is ignored. The state goes through resetPageState first, so a non-scrollable page's
     * buttons are cleared before they reach the bar.
     */
    public void applyPageState(PageStack pageStack) {
        if (pageStack == null) {
            return;
        }
        resetPageState(pageStack);
        this.flipper.setClipChildren(pageStack.enabled);
        this.titleBar.setTitleBtns(pageStack.pages);
        this.titleBar.setTitleBkg(pageStack.titleBkgColor);
        this.titleBar.setTitleBottomLineBkg(pageStack.titleBottomLineColor);
        this.titleBar.updateViews();
    }

    public void onActivityResult(int requestCode, int responseCode, Intent paramIntent) {
        BasePage page = getTopPage();
        if (page != null) {
            page.onActivityResult(requestCode, responseCode, paramIntent);
        }
    }

    /**
     * Delivers any onOpened held back while in the background before calling the top page.
     */
    public void onStop() {
        if (this.openedPage != null) {
            this.openedPage.onOpened();
            this.openedPage = null;
        }
        if (getTopPage() != null)
            getTopPage().onStart();
    }

    public void onStart() {
        if (getTopPage() != null)
            getTopPage().onStop();
    }

    public void onSlideOffset(float offset) {
        if (getTopPage() != null)
            getTopPage().onSlide(offset);
    }

    public void onMenuOpened() {
        if (getTopPage() != null)
            getTopPage().onEnterAnimEnd();
    }

    public void onMenuClosed() {
        if (getTopPage() != null)
            getTopPage().onLeaveAnimEnd();
    }

    public void startPageForResult(Intent intent, int requestCode) {
        if (this.activity != null) {
            this.activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Uses the decor view's window token, so the keyboard is hidden whichever view holds focus;
     * HIDE_NOT_ALWAYS leaves a keyboard shown with SHOW_FORCED in place.
     */
    public void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(this.activity.getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public TitleBarView getTitleBar() {
        return this.titleBar;
    }

    public void refreshTitleBar() {
        this.titleBar.refreshBadges();
    }

    public void setSlidingEnabled2(boolean enable) {
        this.activity.getSlidingMenu().setSlidingEnabled(enable);
    }

    /**
     * Finishes a flipper transition. If the title bar is still animating, the same arguments are
     * handed to a DeferredAction set as the bar's animation-end callback, and nothing else happens
     * now.
     */
    void popPageWithAnimation(byte transition, boolean animated) {
        // Wait for the title bar animation to finish before continuing
        if (this.titleBar.isAnimating()) {
            this.titleBar.setOnTitleBarAnimationEndCallback(new DeferredAction(this, transition, animated));
            return;
        }
        if (AppBootManager.getInstance().getState() == AppState.FINISH)
            g_2.a().h();
        BasePage page = getTopPage();
        // animated true marks the end of a push: the new top page is reported as opened, and the
        // stack is left alone.
        if (animated) {
            onPageOpened(page);
            return;
        }
        // The pop happens only here, after the exit animation, and then the page beneath is
        // switched in.
        this.pageStack.pop();
        switchPage(page, getPageAt(1));
        // Example: goBackAfterInput(false) sets pendingBack and pops with transition 0; each time
        // this runs for such a pop, goBack(false) starts the next pop, until the stack is empty
        // and pendingBack is cleared. Transition 1 keeps the later pops animated.
        if (this.pageStack.isEmpty()) {
            this.pendingBack = false;
        } else {
            if (!this.pendingBack) {
                return;
            }
            goBack(transition == 1 ? true : false);
        }
    }

    public boolean isActivityResumed() {
        return this.activity.isForeground();
    }

    /**
     * Scans the whole stack, not just the top, using FunctionPageId.matches on each page's id.
     */
    public boolean containsPageId(int pageIdProp) {
        if ((this.pageStack == null) || (this.pageStack.isEmpty())) {
            return false;
        }
        Iterator<BasePage> iterator = this.pageStack.iterator();
        while (iterator.hasNext()) {
            if (((BasePage) iterator.next()).getPageId().matches(pageIdProp)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onFriendUpdate(int accountId, Notice3 invite) {
        // Posts message 200 with the account id and invite only when the invite has a title, the
        // profile is not restricted, and the top page is not FunctionPageId(12, accountId);
        // refreshTimer must exist, so restart has to have run.
        if (invite != null
                && !TextUtils.isEmpty(invite.getTitle())
                && !ProfileManager.getInstance().getProfile().isRestricted()
                && !isTopPage(new FunctionPageId(12, accountId))) {
            this.refreshTimer.obtainMessage(200, accountId,
                    0, invite).sendToTarget();
        }
    }

    @Override
    public void onSend(int accountid) {
        WindowNavigator.openChatById(accountid, true, false);
    }

    @Override
    public void onCancel() {
        // Acts only when no match-rate prompt is due and at least 3 matches are counted: it stores
        // the current build number and time, sets the count back to 0 and posts message 201.
        // Example: matchTimes 2 does nothing, while 3 is reset to 0.
        if (!UserPreferences.getInstance().isMatchRateDue()) {
            int matchTimes = UserPreferences.getInstance().getMatchTimes();
            if (matchTimes >= 3) {
                UserPreferences.getInstance().setMatchRateVersion(
                        AppSettings.buildNumber);
                UserPreferences.getInstance().setMatchRateTime(
                        System.currentTimeMillis());
                UserPreferences.getInstance().setMatchTimes(0);
                this.refreshTimer.obtainMessage(201).sendToTarget();
            }
        }
    }

    /**
     * Pages are removed and the activity content is reset before the listeners and refreshTimer
     * are set up.
     */
    public void restart() {
        clearPages();
        this.activity.resetContent();
        registerListeners();
    }

    @Override
    public void onProfileChanged() {
        // Posts a StartupRunnable only when flag bit 27 is unset, the profile is restricted, and
        // no page matching id 62 is anywhere in the stack.
        if ((!ProfileManager.getInstance().getProfile().hasFlagBit27())
                && (ProfileManager.getInstance().getProfile().isRestricted())
                && (!containsPageId(62)))
            MessageHandler.post2(new StartupRunnable(this));
    }

}
