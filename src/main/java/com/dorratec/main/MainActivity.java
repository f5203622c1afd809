package com.dorratec.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorratec.R;
import com.dorratec.login.LogoutEvent;
import com.dorratec.main.window.BasePage;
import com.dorratec.main.window.GestureViewFlipper;
import com.dorratec.main.window.MainWindowManager;
import com.dorratec.main.window.PageWindow;
import com.dorratec.main.window.SlidingMenuView;
import com.dorratec.main.window.TitleBarView;
import com.dorratec.notification.NotificationData;
import com.dorratec.notification.NotificationHelper;
import com.dorratec.profile.ProfileManager;
import com.dorratec.recommend.RecommendPage;
import com.dorratec.register.VerifyCodeWindow;
import com.dorratec.ui.dialog.ActivityResultDispatcher;
import com.libs.slidingmenu.SlidingMenu;
import com.lorlerex.app.BaseEngine;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.billing.BillingManager;
import com.lorlerex.locate.user.LoginManager;

import java.util.List;

/**
 * The one activity that shows every page: the sliding menu, and under it the shared title bar and
 * the page flipper that the PageWindow fills.
 */
public class MainActivity extends Activity {
    private SlidingMenu slidingMenu;
    private SlidingMenuView menuView;
    private TitleBarView titleBar;
    private FrameLayout titleBarContainer;
    private GestureViewFlipper flipper;
    /**
     * True only between onResume and onPause.
     */
    private boolean foreground = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any page is built, so AppContext.getActivity already returns this during
        // setup.
        BaseEngine.getInstance().setCurrentActivity(this);
        LayoutInflater inflater = getLayoutInflater();

        FrameLayout content = new FrameLayout(this);
        flipper = new GestureViewFlipper(this, null);
        flipper.init();
        content.addView(flipper, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The title bar sits here while the top page does not carry it in its own layout.
        titleBarContainer = new FrameLayout(this);
        content.addView(titleBarContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ResourceUtils.getDimensionPixelSize(R.dimen.ct)));
        // Inflated without a parent, so it can later be attached to the container or to a page's
        // own layout.
        titleBar = (TitleBarView) inflater.inflate(R.layout.ba, null);
        titleBar.initViews();
        // Undone in onDestroy; otherwise the manager keeps this title bar after the activity is
        // gone.
        titleBar.registerObserver();

        menuView = (SlidingMenuView) inflater.inflate(R.layout.main_menu, null);
        slidingMenu = new SlidingMenu(this);
        slidingMenu.setMenu(menuView);
        slidingMenu.setContent(content);
        menuView.initViews();
        menuView.attachMenu(slidingMenu);
        setContentView(slidingMenu);

        // The window manager gets the activity before the window is made and restarted.
        MainWindowManager.getInstance().setMainActivity(this);
        PageWindow window = new PageWindow(this);
        MainWindowManager.getInstance().setMainWindow(window);
        window.restart();
        // The launching intent goes through the same deep link handling as later ones.
        onNewIntent(getIntent());
    }

    /**
     * A deep link from DeepLinkService, luxy://android.app/<notification type>[/<uin>], opens the
     * page a notification of that type opens: at once when signed in, else after the start.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent without data or without path segments opens nothing.
        List<String> path = intent.getData() == null ? null : intent.getData().getPathSegments();
        if (path != null && !path.isEmpty() && TextUtils.isDigitsOnly(path.get(0))) {
            Bundle data = new Bundle();
            // Stamped with the signed-in uin, so the target counts as this account's notification.
            data.putInt("notifier_uin", LoginManager.getInstance().getUin());
            data.putInt("type", Integer.parseInt(path.get(0)));
            if (path.size() > 1 && TextUtils.isDigitsOnly(path.get(1))) {
                data.putInt("offline_msg_uin", Integer.parseInt(path.get(1)));
            }
            NotificationData target = NotificationHelper.getInstance().parseIntentData(data);
            // Before the boot finishes nothing opens here; resetContent opens the pending
            // notification after the home page.
            if (AppBootManager.getInstance().getState() == AppState.FINISH) {
                MainWindowManager.getInstance().handleNotification(target);
                // Cleared so that resetContent does not open the same page a second time.
                NotificationHelper.getInstance().clearPendingData();
            }
        }
    }

    /**
     * The first page: the login page without a session, the e-mail check while the address is not
     * verified, else the home page, followed by the page of a pending notification.
     */
    public void resetContent() {
        PageWindow window = MainWindowManager.getInstance().getMainWindow();
        if (AppBootManager.getInstance().getState() != AppState.FINISH) {
            // The login page learns whether a stored session may log in by itself.
            window.pushPage(new LogoutEvent(AppBootManager.getInstance().isAutoLogin()));
        } else if (ProfileManager.getInstance().getProfile().isFlagged()) {
            window.pushPage(new VerifyCodeWindow());
        } else {
            window.pushPage(new RecommendPage());
            NotificationData pending = NotificationHelper.getInstance().getPendingData();
            if (pending != null) {
                // A notification for another account names no page.
                pending.isValid();
                MainWindowManager.getInstance().handleNotification(pending);
                // Cleared so the notification opens only once.
                NotificationHelper.getInstance().clearPendingData();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        foreground = true;
        // In the foreground new messages are not turned into notifications.
        MainWindowManager.getInstance().setNotificationPending(false);
        BaseEngine.getInstance().setCurrentActivity(this);
        MainWindowManager.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        // Marked before super.onPause, so nothing that runs during the pause sees the activity as
        // in front.
        foreground = false;
        // In the background a new message, match or reply shows as a notification.
        MainWindowManager.getInstance().setNotificationPending(true);
        MainWindowManager.getInstance().onPause();
        super.onPause();
    }

    /**
     * The menu closes first; the root page is not popped, the app goes to the background instead.
     */
    @Override
    public void onBackPressed() {
        if (slidingMenu.isMenuShowing()) {
            closeMenu();
        } else if (!MainWindowManager.getInstance().handleBackPressed()) {
            // Moving the task back keeps the activity alive; finishing it would run onDestroy,
            // which stops the engine.
            moveTaskToBack(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result billing handles goes no further; any other goes to both the window manager and
        // the dispatcher.
        if (!BillingManager.getInstance().handleActivityResult(requestCode, resultCode, data)) {
            MainWindowManager.getInstance().onActivityResult(requestCode, resultCode, data);
            ActivityResultDispatcher.getInstance().dispatchActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The UI is gone: the engine hands over to the push service and the next start boots again.
     */
    @Override
    protected void onDestroy() {
        // Teardown order: observers and window first, then the activity references, then the
        // views, and the engine last.
        titleBar.unregisterObserver();
        PageWindow window = MainWindowManager.getInstance().getMainWindow();
        if (window != null) {
            window.release();
        }
        // Cleared so nothing reaches the destroyed activity or its window afterwards.
        MainWindowManager.getInstance().setMainWindow(null);
        MainWindowManager.getInstance().setMainActivity(null);
        BaseEngine.getInstance().clearCurrentActivity(this);
        // The views let go of their images while the image loader still runs.
        ((ViewGroup) getWindow().getDecorView()).removeAllViews();
        BaseEngine.getInstance().stop();
        // NOT_RUNNING makes the next start of the activity boot again.
        AppBootManager.getInstance().setState(AppState.NOT_RUNNING);
        super.onDestroy();
    }

    public TitleBarView getTitleBar() {
        return titleBar;
    }

    public GestureViewFlipper getFlipper() {
        return flipper;
    }

    public ViewGroup getTitleBarContainer() {
        return titleBarContainer;
    }

    public SlidingMenu getSlidingMenu() {
        return slidingMenu;
    }

    public void showMenu() {
        slidingMenu.showMenu();
    }

    public void closeMenu() {
        slidingMenu.showContent();
    }

    /**
     * Where a swipe opens the menu: the menu's touch mode (margin, full screen or none).
     */
    public void setSlideMode(int mode) {
        slidingMenu.setTouchModeAbove(mode);
    }

    /**
     * Blocks (or frees again) the swipe-back of the pages for the given flag.
     */
    public void setMenuState(long flag, boolean block) {
        flipper.setGestureFlag(flag, block);
    }

    public boolean isForeground() {
        return foreground;
    }
}
