/*
 * Keeps one process-wide holder for the current MainActivity and its PageWindow. It forwards back
 * presses, activity results, resume and pause to the window when one is registered; without a
 * window it does nothing or returns a fixed answer. Notification taps come in through
 * openNotification, which brings MainActivity to the front and unwinds the page stack unless the
 * wanted page is already on top. It then has handleNotification open the page matching the
 * notification's FunctionPageId. Both the activity and the window must be registered with
 * setMainActivity and setMainWindow before a notification can be opened, and release drops the
 * window again.
 */
package com.dorratec.main.window;

import android.content.Context;
import android.content.Intent;

import com.dorratec.chat.ChatWindow;
import com.dorratec.main.MainActivity;
import com.dorratec.notification.NotificationData;
import com.dorratec.profile.ProfilePage;
import com.dorratec.recommend.RecommendPage;
import com.dorratec.topic.TopicListWindow;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public class MainWindowManager {

    /**
     * Pages are held through soft references, so the garbage collector may reclaim them under
     * memory pressure; in this class the map is only ever emptied, by clearPageCache.
     */
    private HashMap<String, SoftReference<BasePage>> pageCache;
    private MainActivity mainActivity;
    private PageWindow mainWindow;
    /**
     * A flag that is only stored and read back here; nothing in this class acts on it.
     */
    private boolean notificationPending;
    /**
     * Created lazily by getInstance and never reset.
     */
    private static MainWindowManager instance = null;

    private MainWindowManager() {
        this.pageCache = new HashMap();
        this.mainActivity = null;
        this.mainWindow = null;
        this.notificationPending = false;
    }

    /**
     * The outer null check skips locking once the instance exists; the inner check, made under the
     * class lock, stops two threads that both saw null from each building an instance.
     */
    public static MainWindowManager getInstance() {
        if (instance == null)
            synchronized (MainWindowManager.class) {
                if (instance == null) {
                    instance = new MainWindowManager();
                }
            }
        return instance;
    }

    public boolean containsPageId(int pageId) {
        return this.mainWindow != null && mainWindow.containsPageId(pageId);
    }

    public PageWindow getMainWindow() {
        return mainWindow;
    }

    public void setMainWindow(PageWindow mainWindow) {
        this.mainWindow = mainWindow;
    }

    public boolean isTopPage(FunctionPageId paramPageId) {
        return this.mainWindow != null && this.mainWindow.isTopPage(paramPageId);
    }

    public void setMainActivity(MainActivity activity) {
        this.mainActivity = activity;
    }

    public void clearPageCache() {
        this.pageCache.clear();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (this.mainWindow != null)
            this.mainWindow.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * False when no window is registered, so the press is reported as not handled.
     */
    public boolean handleBackPressed() {
        return this.mainWindow != null && this.mainWindow.onBackPressed();
    }

    public void onResume() {
        if (this.mainWindow != null)
            this.mainWindow.onResume();
    }

    public void onPause() {
        if (this.mainWindow != null)
            this.mainWindow.onPause();
    }

    /**
     * With no window registered this still answers true, as if only one page were open.
     */
    public boolean hasSinglePage() {
        return this.mainWindow == null || this.mainWindow.getPageCount() <= 1;
    }

    /**
     * Starts an unanimated back on the window with its pendingBack flag set, then forgets the
     * window, so every forwarding method here becomes a no-op until setMainWindow is called again.
     */
    public void release() {
        if (this.mainWindow != null) {
            this.mainWindow.goBackAfterInput(false);
            this.mainWindow = null;
        }
    }

    public void setNotificationPending(boolean notificationPending) {
        this.notificationPending = notificationPending;
    }

    public boolean isNotificationPending() {
        return this.notificationPending;
    }

    public void openNotification(Context context, NotificationData notificationData) {
        // Does nothing unless an activity and a window are registered and the notification names a page.
        if (notificationData != null && notificationData.getPageId() != null && this.mainActivity != null
                && this.mainWindow != null) {
            Intent intent = new Intent(this.mainActivity, MainActivity.class);
            // NEW_TASK lets startActivity work from a non-activity context, and CLEAR_TOP brings
            // an existing MainActivity to the front and finishes any activities stacked above it.
            int intentFlag = Intent.FLAG_ACTIVITY_NEW_TASK;
            intentFlag |= Intent.FLAG_ACTIVITY_CLEAR_TOP;
            intent.setFlags(intentFlag);
            context.startActivity(intent);
            // The activity's menu is closed before any page change.
            mainActivity.closeMenu();
            FunctionPageId pageId = notificationData.getPageId();
            // mainWindow was null-checked above.
            if (this.mainWindow.getPageCount() > 0) {
                // Already showing the target page: only clear the notification
                if (this.mainWindow.isTopPage(pageId)) {
                    notificationData.clearNotifications(this.mainActivity);
                    return;
                }
                // Otherwise the stack is unwound without animation, starting from the top, before
                // the target page is opened; with an empty stack this step is skipped.
                mainWindow.goBackAfterInput(false);
            }
            // The boolean result is not used here.
            handleNotification(notificationData);
        }
    }

    /**
     * Returns true only when a page was opened. Cases 1-4, 21, 24 and 25 open the user's own
     * profile. Notifications are cleared for any non-null page id, even unhandled ones.
     */
    public boolean handleNotification(NotificationData notificationData) {
        // The page-pushing cases call mainWindow without a null check, so a window must be
        // registered; openNotification checks this before calling.
        boolean handled = false;
        if (notificationData != null) {
            FunctionPageId pageId = notificationData.getPageId();
            if (pageId != null) {
                // Only the id part selects the target; subId is used only by the chat cases, where
                // it is passed to openChatById.
                switch (pageId.id) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 21:
                    case 24:
                    case 25:
                        handled = ProfilePage.tryOpenSelfProfile(false);
                        break;
                    // Ids 5 to 9 all push a new RecommendPage, whichever of them arrives.
                    case 5:
                    case 6:
                    case 7:
                        mainWindow.pushPage(new RecommendPage());
                        handled = true;
                        break;
                    case 8:
                        mainWindow.pushPage(new RecommendPage());
                        handled = true;
                        break;
                    case 9:
                        mainWindow.pushPage(new RecommendPage());
                        handled = true;
                        break;
                    case 10:
                    case 11:
                    case 12:
                    case 75:
                        // If openChatById reports failure, a fresh ChatWindow(false, 10) is pushed
                        // instead, so these ids count as handled either way.
                        if (!WindowNavigator.openChatById(pageId.subId, false, false)) {
                            mainWindow.pushPage(new ChatWindow(false, 10));
                        }
                        handled = true;
                        break;
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                    case 27:
                        WindowNavigator.openSearch();
                        handled = true;
                        break;
                    case 33:
                        mainWindow.pushPage(new TopicListWindow(true));
                        handled = true;
                        break;
                    // Unlisted ids open nothing and leave handled false.
                    default:
                        break;
                }
                notificationData.clearNotifications(this.mainActivity);
            }
        }
        return handled;
    }
}
