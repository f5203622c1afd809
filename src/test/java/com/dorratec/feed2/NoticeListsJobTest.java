package com.dorratec.feed2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorratec.R;
import com.dorratec.main.AppBootManager;
import com.dorratec.main.AppState;
import com.dorratec.main.MainActivity;
import com.dorratec.main.window.BasePage;
import com.dorratec.main.window.MainWindowManager;
import com.dorratec.profile.Profile;
import com.dorratec.profile.ProfilePage;
import com.dorratec.recommend.RecommendPage;
import com.dorratec.server.StubServer;
import com.lorlerex.ui.tabs.TabPagerView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The notice lists (page 57) from MainActivity against the stub server: the tabs the server
 * configures, a tab's list fetched when chosen, a row opening the member's profile.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeListsJobTest {

    private static final int BRUNO = 100002;

    private ActivityController<MainActivity> app;

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.startIfNotRunning();
    }

    @After
    public void closeApp() {
        if (app != null) {
            app.pause().stop().destroy();
        }
    }

    @Test
    public void aVisitShowsInTheVisitedMembersVisitorsTabAndTheRowOpensTheVisitorsProfile() throws Exception {
        signIn("bruno@example.com", "bruno1234");
        // Bruno opens Clara's profile: a visit
        ProfilePage.open("100003", null, null, null);
        awaitTopPage(ProfilePage.class);

        signIn("clara@example.com", "clara1234");
        app.get().showMenu();
        app.get().findViewById(R.id.iy).performClick();
        final TabbedListWindow notices = (TabbedListWindow) awaitTopPage(TabbedListWindow.class);
        awaitText(notices.pager, "Likes");
        awaitText(notices.pager, "Visitors");
        notices.pager.setCurrentItem(notices.tabTypes.indexOf(12));
        awaitText(notices.pager, "Bruno");
        StatusUserRow row = null;
        for (StatusUserRow candidate : findAll(notices.pager, StatusUserRow.class)) {
            if (texts(candidate).contains("Bruno")) {
                row = candidate;
            }
        }
        row.performClick();
        ProfilePage profile = (ProfilePage) awaitTopPage(ProfilePage.class);
        assertEquals(BRUNO, profile.getPageId().subId);
    }

    // ------------------------------------------------------------------ the app

    /** Starts the app, or signs the member in after a logout, and waits for the home page. */
    private void signIn(String mail, String password) throws Exception {
        if (app == null) {
            // an endless animation (the home page's search button) would keep the looper busy
            ShadowChoreographer.setPaused(true);
            app = Robolectric.buildActivity(MainActivity.class).setup();
            await(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return AppBootManager.getInstance().getState() == AppState.LOGIN
                            || AppBootManager.getInstance().getState() == AppState.FINISH;
                }
            });
        }
        if (AppBootManager.getInstance().getState() == AppState.FINISH) {
            // a page still sliding in takes no other page: the login page would not show
            await(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return !MainWindowManager.getInstance().getMainWindow().isTransitioning();
                }
            });
            AppBootManager.getInstance().postLogout(false);
        }
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppBootManager.getInstance().getState() == AppState.LOGIN;
            }
        });
        Profile profile = new Profile(false);
        profile.type7Value = mail;
        AppBootManager.getInstance().loginByEmail(mail, password, profile.buildRequest(false), false);
        awaitTopPage(RecommendPage.class);
    }

    private static BasePage awaitTopPage(final Class<?> type) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return type.isInstance(MainWindowManager.getInstance().getMainWindow().getTopPage());
            }
        });
        return MainWindowManager.getInstance().getMainWindow().getTopPage();
    }

    private static void awaitText(final View root, final String text) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(root).contains(text);
            }
        });
    }

    /** Runs the main looper (a frame at a time) until the condition holds; replies come on other threads. */
    private static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }

    /** The visible texts under the view. */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                out.append('[').append(((TextView) view).getText()).append(']');
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    out.append(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return out.toString();
    }

    private static <T> T find(View view, Class<T> type) {
        List<T> all = findAll(view, type);
        return all.isEmpty() ? null : all.get(0);
    }

    private static <T> List<T> findAll(View view, Class<T> type) {
        List<T> out = new ArrayList<T>();
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(findAll(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return out;
    }
}
