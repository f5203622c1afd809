package com.dorratec.feed2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorratec.R;
import com.dorratec.profile.ProfilePage;
import com.dorratec.server.StubServer;
import com.dorratec.setting.SignedInApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The notice lists (page 57) from MainActivity against the stub server: the tabs the server
 * configures, a tab's list fetched when chosen, a row opening the member's profile.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeListsJobTest extends SignedInApp {

    private static final int BRUNO = 100002;

    /** An endless animation (the home page's search button) would keep the looper busy. */
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void aVisitShowsInTheVisitedMembersVisitorsTabAndTheRowOpensTheVisitorsProfile() throws Exception {
        signIn("bruno@example.com", "bruno1234");
        // Bruno opens Clara's profile: a visit; David likes her
        ProfilePage.open("100003", null, null, null);
        awaitTop(ProfilePage.class);
        // The like is made on the server directly, from 100004 to 100003.
        StubServer.startIfNotRunning().like(100004, 100003);

        signIn("clara@example.com", "clara1234");
        app.get().showMenu();
        app.get().findViewById(R.id.iy).performClick();
        final TabbedListWindow notices = (TabbedListWindow) awaitTop(TabbedListWindow.class);
        awaitText(notices.pager, "Likes");
        awaitText(notices.pager, "Visitors");
        // the header counts the visits and likes the server keeps
        assertTrue(texts(notices.pager), texts(notices.pager).contains("Views\n1\nLikes\n1"));
        // Tab 12 is found by its type, since the server decides the tab order.
        notices.pager.setCurrentItem(notices.tabTypes.indexOf(12));
        awaitText(notices.pager, "Bruno");
        StatusUserRow row = null;
        // If more than one row matches, the last one is clicked.
        for (StatusUserRow candidate : findAll(notices.pager, StatusUserRow.class)) {
            if (texts(candidate).contains("Bruno")) {
                row = candidate;
            }
        }
        row.performClick();
        ProfilePage profile = (ProfilePage) awaitTop(ProfilePage.class);
        // The row opens the visitor's profile, not the visited member's.
        assertEquals(BRUNO, profile.getPageId().subId);
    }
}
