/*
 * Exercises the topic screens end to end under Robolectric, with test members taking turns in one
 * app and, where a member must act from outside the app, an OtherMember connection. Tests reach
 * each screen through shared helpers: openTopics, newPost and post drive the menu, the title-bar
 * buttons and the choice dialog, and openTopic enters a row. Most checks read what is laid out
 * rather than adapter data: a list is laid out tall enough for every row to exist as a view, its
 * TextView texts are collected, and the test waits until the expected text appears.
 */
package com.dorratec.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorratec.R;
import com.dorratec.db.generated.ActivityEntry;
import com.dorratec.db.helper.TopicReplyDaoHelper;
import com.dorratec.main.window.BasePage;
import com.dorratec.main.window.TitleBarButton;
import com.dorratec.setting.SignedInApp;
import com.dorratec.ui.widget.NumTipsEditText;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.ui.badge.BadgeTextView;
import com.lorlerex.ui.badge.BadgeView;
import com.libs.pulltorefresh.PullToRefreshBase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Topics from MainActivity against the stub server (pages 33 list, 35 detail, 38/39 post): one
 * member posts, the other finds the topic in the newest list and replies, the poster gets the
 * reply notice (cmd 72) on the menu's badge; the lists and a topic's replies page on, and a post
 * needs its title (and a poll two options).
 */
@RunWith(RobolectricTestRunner.class)
public class TopicJobsTest extends SignedInApp {

    @After
    public void settleFirst() throws Exception {
        if (app != null) {
            // animations end first: their handler outlives the test
            idle(1000);
        }
    }

    @Test
    public void topicPostedByOneMemberIsListedForTheOtherWhoRepliesAndThePosterGetsTheNotice() throws Exception {
        // The nanoTime suffix keeps the title unique per run, so rows left by earlier runs against
        // the same server cannot satisfy the waits.
        String title = "Best sunset spot in Valencia? " + System.nanoTime();
        signIn("elena@example.com", "elena1234");
        TopicListWindow topics = openTopics();
        post(topics, title);
        // the own post heads the newest tab at once
        awaitRow(topics.allTopicsAdapter, title);

        // The second member signs in to the same app; finding the row now shows that the server
        // lists the topic to others.
        signIn("farid@example.com", "farid1234");
        topics = openTopics();
        View row = awaitRow(topics.allTopicsAdapter, title);
        // the summary line names the poster
        assertTrue(join(textsOf(row)), join(textsOf(row)).contains("Elena"));
        TopicDetailWindow detail = openTopic(row);
        detail.topicView.replyEditor.editText.setText("The old port, around eight.");
        detail.topicView.replyEditor.sendButton.performClick();
        // The topic's summary holds its key: the reply store is queried by it here, and
        // OtherMember.reply addresses it later.
        final String key = detail.topic.getSummary();
        // sent: the server's answer marks the stored reply
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<ActivityEntry> replies = TopicReplyDaoHelper.getInstance().getRepliesByTopic(key);
                return replies != null && replies.get(0).getRank() == 1;
            }
        });

        // Farid replies again from his phone while Elena has the app open: the notice counts on
        // the menu's topics entry and shows as a notification
        signIn("elena@example.com", "elena1234");
        // The second member now acts over its own connection while the first holds the app's
        // session, so the reply reaches her from the server.
        OtherMember farid = OtherMember.signIn("farid@example.com", "farid1234");
        farid.reply(key, "Or the lighthouse?");
        // reply returns only after the server accepted it, so closing straight away cannot cut it
        // off.
        farid.close();
        app.get().showMenu();
        // The badge sits on the menu's topics entry, the same j0 view that openTopics taps.
        final BadgeView badge = ((BadgeTextView) app.get().findViewById(R.id.j0)).getBadgeView();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Visible is not enough: the text must be exactly "1", one counted notice.
                return badge.getVisibility() == View.VISIBLE && "1".equals(badge.getText().toString());
            }
        });
        final NotificationManager notifications = (NotificationManager) app.get().getSystemService(Context.NOTIFICATION_SERVICE);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Passes once any posted notification's content text equals the pw string; other
                // notifications are ignored.
                for (Notification notice : shadowOf(notifications).getAllNotifications()) {
                    if (ResourceUtils.getString(R.string.pw).equals(shadowOf(notice).getContentText().toString())) {
                        return true;
                    }
                }
                return false;
            }
        });
        // her topic, opened from the newest tab, shows both replies
        topics = openTopics();
        detail = openTopic(awaitRow(topics.allTopicsAdapter, title));
        awaitLaidOut(detail.topicView, "Or the lighthouse?");
        awaitLaidOut(detail.topicView, "The old port, around eight.");
    }

    @Test
    public void newestListPagesOnPastItsOldestTopicWhenPulledFromTheEnd() throws Exception {
        // The posts go over a separate connection, so all 25 topics exist before any member opens
        // the list.
        OtherMember farid = OtherMember.signIn("farid@example.com", "farid1234");
        String batch = "Page " + System.nanoTime() + " #";
        // 25 is more than one page of 20, leaving five for the second page.
        for (int i = 1; i <= 25; i++) {
            farid.post(batch + i);
        }
        farid.close();
        // one who posted nothing: the own posts head the newest tab
        signIn("grace@example.com", "grace1234");
        TopicListWindow topics = openTopics();
        // a page is 20 topics, newest first
        awaitRow(topics.allTopicsAdapter, batch + 25);
        awaitRow(topics.allTopicsAdapter, batch + 6);
        assertEquals(20, topics.allTopicsAdapter.getTopics().size());
        // #5 can be checked on the joined text because "#5" is not a substring of any of #6 to
        // #25, whereas "#1" would match #10 to #19.
        assertFalse(join(rowTexts(topics.allTopicsAdapter)).contains(batch + 5));
        pullFromEnd(topics.allTopicsAdapter.getListView());
        // #1 is found by exact text, so a row for #10 to #19 does not satisfy this wait.
        awaitRow(topics.allTopicsAdapter, batch + 1);
        List<String> shown = rowTexts(topics.allTopicsAdapter);
        // Each of the 25 titles must show exactly once, so the second page added #5 to #1 without
        // repeating any from the first.
        for (int i = 1; i <= 25; i++) {
            assertEquals(batch + i, 1, count(shown, batch + i));
        }
    }

    @Test
    public void topicRepliesShowNewestFirstAndPageOnWhenPulledFromTheEnd() throws Exception {
        OtherMember farid = OtherMember.signIn("farid@example.com", "farid1234");
        String title = "Twenty-five replies " + System.nanoTime();
        String key = farid.post(title);
        // 25 replies make one page of 20 plus five, on a topic made from outside the app.
        for (int i = 1; i <= 25; i++) {
            farid.reply(key, title + " / " + i);
        }
        farid.close();
        signIn("elena@example.com", "elena1234");
        TopicListWindow topics = openTopics();
        TopicDetailWindow detail = openTopic(awaitRow(topics.allTopicsAdapter, title));
        // Newest first: replies 25 to 6 make the first page, and 5 to 1 wait for the pull.
        awaitLaidOut(detail.topicView, title + " / 25");
        awaitLaidOut(detail.topicView, title + " / 6");
        // contains on the list compares whole texts, so the title ending "/ 5" is not matched by
        // the one ending "/ 25".
        assertFalse(textsOf(detail.topicView).contains(title + " / 5"));
        pullFromEnd(detail.topicView.getContentRecyclerView());
        awaitLaidOut(detail.topicView, title + " / 1");
        // Reply 6, the last of the first page, must appear exactly once after paging, so the next
        // page starts past it.
        assertEquals(1, count(textsOf(detail.topicView), title + " / 6"));
    }

    @Test
    public void topicIsRefusedWithoutATitleAndAPollWithoutTwoOptions() throws Exception {
        signIn("elena@example.com", "elena1234");
        TopicListWindow topics = openTopics();
        // jc picks a plain topic; the right title-bar button is the post button, and it starts
        // disabled.
        TopicPostWindow post = (TopicPostWindow) newPost(topics, R.id.jc, TopicPostWindow.class);
        assertFalse(rightButton().isEnabled());
        // a description alone posts nothing
        ((NumTipsEditText) post.editView.getChildAt(1)).getInputEdit().setText("Beaches, sunsets, tapas");
        assertFalse(rightButton().isEnabled());
        post.editView.titleEdit.getInputEdit().setText("Summer plans?");
        assertTrue(rightButton().isEnabled());
        // Clearing the title disables posting again, so the button follows the text on each
        // change.
        post.editView.titleEdit.getInputEdit().setText("");
        assertFalse(rightButton().isEnabled());
        // leaving a draft asks first; discarding it goes back
        tapLeft();
        // The left button does not leave yet: the draft page stays on top until the dialog is
        // answered.
        assertTrue(top() == post);
        // Tapping the c_ entry of that dialog discards the draft and returns to the list.
        tapText(ShadowDialog.getLatestDialog(), ResourceUtils.getString(R.string.c_));
        awaitTop(TopicListWindow.class);

        // jd picks a poll, whose page has its own compose view with the title and option boxes.
        TopicPostWindow2 poll = (TopicPostWindow2) newPost(topics, R.id.jd, TopicPostWindow2.class);
        poll.composeView.titleEdit.getInputEdit().setText("Beach or mountains?");
        poll.composeView.optionEdits.get(0).setText("Beach");
        // A title plus one option is not enough; the second option enables posting.
        assertFalse(rightButton().isEnabled());
        poll.composeView.optionEdits.get(1).setText("Mountains");
        assertTrue(rightButton().isEnabled());
        // With two options but no title, posting is off again.
        poll.composeView.titleEdit.getInputEdit().setText("");
        assertFalse(rightButton().isEnabled());
    }

    @Test
    public void pollPostedByOneMemberTakesTheOthersVote() throws Exception {
        final String title = "Beach or mountains? " + System.nanoTime();
        signIn("elena@example.com", "elena1234");
        TopicListWindow topics = openTopics();
        TopicPostWindow2 poll = (TopicPostWindow2) newPost(topics, R.id.jd, TopicPostWindow2.class);
        poll.composeView.titleEdit.getInputEdit().setText(title);
        poll.composeView.optionEdits.get(0).setText("Beach");
        poll.composeView.optionEdits.get(1).setText("Mountains");
        // The right button posts the poll, and being back on the list marks the post as done.
        tapRight();
        awaitTop(TopicListWindow.class);

        signIn("farid@example.com", "farid1234");
        topics = openTopics();
        // the polls tab
        topics.tabPager.setCurrentItem(1);
        // The poll row is looked up in hotTopicsAdapter, the adapter behind tab 1.
        View row = awaitRow(topics.hotTopicsAdapter, title);
        // The row view is a TopicItemView, and its topic summary is the key the vote is stored
        // under.
        final String key = ((TopicItemView) row).topic.getSummary();
        // find returns the innermost OptionItemView showing "Beach", so the click lands on that
        // option, not on the whole row.
        find(row, OptionItemView.class, "Beach").performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<ActivityEntry> votes = TopicReplyDaoHelper.getInstance().getRepliesByTopic(key);
                // The vote is stored like a reply of the topic; the wait needs kind 2 and rank 1
                // on it.
                return votes != null && votes.get(0).getKind() == 2 && votes.get(0).getRank() == 1;
            }
        });
        // refreshed, the poll shows the server's count: one vote, all of it for the beach
        topics.hotTopicsAdapter.getListView().k();
        final TopicAdapter polls = topics.hotTopicsAdapter;
        // The count text is "1" followed by the pa string, found anywhere in the row's joined
        // texts.
        final String vote = "1" + ResourceUtils.getString(R.string.pa);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // The row is looked up afresh on each poll, since a refresh can rebuild the list's
                // views.
                List<String> shown = textsOf(row(polls, title));
                // One vote of one gives 100% for the chosen option and 0% for the other, each
                // compared as a whole text.
                return join(shown).contains(vote) && shown.contains("100%") && shown.contains("0%");
            }
        });
    }

    @Test
    public void ownTopicDeletedFromItsPageIsGoneFromTheOthersList() throws Exception {
        String title = "Selling my old bike " + System.nanoTime();
        String other = "Anyone for a ride on Sunday? " + System.nanoTime();
        OtherMember farid = OtherMember.signIn("farid@example.com", "farid1234");
        // The second member posts first, so that member's newest list later has a row to wait for,
        // which proves the list has loaded.
        farid.post(other);
        farid.close();
        signIn("elena@example.com", "elena1234");
        TopicListWindow topics = openTopics();
        post(topics, title);
        openTopic(awaitRow(topics.allTopicsAdapter, title));
        // its page's menu offers the owner to delete, and asks once more
        tapRight();
        // The ca text is tapped twice: once in the menu, and once in the confirmation that
        // follows.
        tapText(ShadowDialog.getLatestDialog(), ResourceUtils.getString(R.string.ca));
        tapText(ShadowDialog.getLatestDialog(), ResourceUtils.getString(R.string.ca));
        awaitTop(TopicListWindow.class);
        // There is no wait here: the row must already be gone from this member's list when the
        // list is back on top.
        assertFalse(rowTexts(topics.allTopicsAdapter).contains(title));

        signIn("farid@example.com", "farid1234");
        topics = openTopics();
        // the newest list loads from the server (the older topic is there), and the topic is not in it
        awaitRow(topics.allTopicsAdapter, other);
        // Checked only after the older topic's row shows, so an empty, not yet loaded list cannot
        // pass.
        assertFalse(rowTexts(topics.allTopicsAdapter).contains(title));
    }

    // ------------------------------------------------------------------ the app

    /** The sliding menu's topics entry. */
    private TopicListWindow openTopics() throws Exception {
        app.get().showMenu();
        app.get().findViewById(R.id.j0).performClick();
        return (TopicListWindow) awaitTop(TopicListWindow.class);
    }

    /**
     * The list's new-post button: the introduction first (its agree button), then the choice of a
     * topic (jc) or a poll (jd).
     */
    private BasePage newPost(TopicListWindow topics, int choice, Class<?> page) throws Exception {
        // The list's right button starts a new post; when it opens the introduction page instead,
        // that page's right button agrees and goes on.
        tapRight();
        if (top() instanceof TopicWindow) {
            tapRight();
        }
        // The choice dialog is recognised by having a jc view, and the requested choice is then
        // clicked in that same dialog.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.jc) != null;
            }
        });
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        return awaitTop(page);
    }

    /**
     * The topic's page of the row, once it has opened and its replies are in (a reply landing
     * after a logout would find the member's database closed).
     */
    private static TopicDetailWindow openTopic(View row) throws Exception {
        row.performClick();
        final TopicDetailWindow detail = (TopicDetailWindow) awaitTop(TopicDetailWindow.class);
        idle(1000);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !detail.topicView.getContentRecyclerView().i();
            }
        });
        return detail;
    }

    /** The title bar's right button of the top page (its own bar, or the window's). */
    private View rightButton() throws Exception {
        // -1 selects the right side and 1 the left, because titleButton matches on the sign of the
        // button's position.
        return titleButton(-1);
    }

    private View titleButton(int side) throws Exception {
        // Idles first, so the button found reflects the last action's effects.
        idle(1000);
        // The top page's own view is searched first, and the app's title bar only when that view
        // has no button on that side.
        View button = titleButton(top().getPageData().view, side);
        return button != null ? button : titleButton(app.get().getTitleBar(), side);
    }

    private void tapRight() throws Exception {
        titleButton(-1).performClick();
        idle(1000);
    }

    private void tapLeft() throws Exception {
        titleButton(1).performClick();
        idle(1000);
    }

    private static View titleButton(View view, int side) {
        // Matches on the sign of the TitleBarButton tag's position: negative is right, positive is
        // left, and position 0 matches neither.
        if (view.getTag() instanceof TitleBarButton && Integer.signum(((TitleBarButton) view.getTag()).position) == side) {
            return view;
        }
        // Searches depth-first with children in order, and the first match wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = titleButton(((ViewGroup) view).getChildAt(i), side);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the dialog's button or list item showing the text. */
    private static void tapText(Dialog dialog, String text) throws Exception {
        assertTrue(dialog.isShowing());
        View root = dialog.getWindow().getDecorView();
        // The dialog is measured at 480 wide and at most 800 tall, then laid out, so its views
        // have real sizes before the text is searched.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 480, root.getMeasuredHeight());
        View view = find(root, View.class, text);
        assertNotNull(text, view);
        // Climbs from the view showing the text to the first ancestor with a click listener, or
        // stops at a list item.
        while (!view.hasOnClickListeners() && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        // A list item is clicked through its AdapterView with its position and id, since item
        // clicks go to the list's item listener rather than to the row.
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        idle(1000);
    }

    /** The first view of the type in the tree that shows the text (in itself or below). */
    static <T extends View> T find(View view, Class<T> type, String text) {
        // A view of the type that shows the text still hands over to a deeper view of the same
        // type when one matches, so the innermost match is returned: a row and its option both
        // show "Beach", and the option wins.
        if (type.isInstance(view) && textsOf(view).contains(text)) {
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    T found = find(((ViewGroup) view).getChildAt(i), type, text);
                    if (found != null) {
                        return found;
                    }
                }
            }
            return type.cast(view);
        }
        // A view that is not of the type, or does not show the text, is searched below.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Posts a topic with the title from the list's new-post button, back on the list. */
    private void post(TopicListWindow topics, String title) throws Exception {
        TopicPostWindow post = (TopicPostWindow) newPost(topics, R.id.jc, TopicPostWindow.class);
        // Only the title is filled, which alone enables posting.
        post.editView.titleEdit.getInputEdit().setText(title);
        tapRight();
        awaitTop(TopicListWindow.class);
    }

    /** The user's pull past the end of a list. */
    private static void pullFromEnd(PullToRefreshBase<?> list) {
        list.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_END);
        list.k();
        // Idling the main looper runs whatever the pull posted before the caller starts waiting.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of the tab's list showing the text, once it shows. */
    private static View awaitRow(final TopicAdapter tab, final String text) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return row(tab, text) != null;
            }
        });
        // The row is looked up again because the wait's condition only reports that it exists.
        return row(tab, text);
    }

    private static View row(TopicAdapter tab, String text) {
        ListView list = layOut(tab);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Matches a whole text of the row, so "#1" does not match a row showing "#10".
            if (textsOf(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static List<String> rowTexts(TopicAdapter tab) {
        return textsOf(layOut(tab));
    }

    private static ListView layOut(TopicAdapter tab) {
        ListView list = (ListView) tab.getListView().getRefreshableView();
        // An exact 480 by 20000 layout gives the ListView room to create a child for every row; at
        // screen height it would hold children only for the visible ones.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        return list;
    }

    private static void awaitLaidOut(final View view, final String text) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Measured and laid out again on every poll, since replies that arrive later are
                // not laid out until then.
                view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
                view.layout(0, 0, 480, 20000);
                return textsOf(view).contains(text);
            }
        });
    }

    static List<String> textsOf(View view) {
        List<String> out = new ArrayList<String>();
        // TextView subclasses such as buttons and edit boxes count too, and texts come in
        // depth-first order.
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(textsOf(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private static String join(List<String> texts) {
        // The separator keeps texts apart in failure messages and in contains checks on the joined
        // string.
        return String.join(" | ", texts);
    }

    private static int count(List<String> texts, String text) {
        int n = 0;
        for (String t : texts) {
            // Counts texts that are equal as a whole, not ones that merely contain it.
            n += t.equals(text) ? 1 : 0;
        }
        return n;
    }
}
