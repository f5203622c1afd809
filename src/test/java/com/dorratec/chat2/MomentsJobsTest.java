/*
 * Runs the moments feature under Robolectric against the stub server, posting as one member and
 * checking, as others, what the server hands back. A post goes either through the
 * ImageUploadWindow composer (compose types the text, post taps the right title button) or, for a
 * picture already on the web, straight to MessageManager through postFrom. awaitPosted and
 * newestMoment read MomentsDbHelper for the signed-in user's rows, treating state 0 as posted.
 * List checks find LikeRowView and UploadRowView rows inside the page's pager and read the
 * MomentListAdapter behind its PullToRefreshListView. Frames are paused before each test so the
 * looper can go idle.
 */
package com.dorratec.chat2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dorratec.R;
import com.dorratec.db.generated.ConversationRecord;
import com.dorratec.db.helper.MomentsDbHelper;
import com.dorratec.main.window.BasePage;
import com.dorratec.main.window.MainWindowManager;
import com.dorratec.main.window.TitleBarButton;
import com.dorratec.profile.ProfileMomentsWindow;
import com.dorratec.profile.ProfilePage;
import com.dorratec.recommend.RecommendPage;
import com.dorratec.server.StubServer;
import com.dorratec.setting.SignedInApp;
import com.dorratec.topic.OtherMember;
import com.dorratec.ui.imageview.LoadingImageView;
import com.dorratec.utils.FormatUtils;
import com.libs.pulltorefresh.PullToRefreshBase;
import com.libs.pulltorefresh.PullToRefreshListView;
import com.lorlerex.locate.user.LoginManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

/**
 * Moments from MainActivity against the stub server: posting a picture with a text (pages 13 and
 * 14), another member's nearby list, like and comment, the poster's likers (15) and comments (16),
 * the list's order and paging, and a post whose upload failed.
 */
@RunWith(RobolectricTestRunner.class)
public class MomentsJobsTest extends SignedInApp {

    /** An endless animation (the home page's search button) would keep the looper busy. */
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void aMomentPostedByOneMemberShowsInTheOthersListAndTheirLikeAndCommentReachThePoster() throws Exception {
        signIn("anna@example.com", "anna1234");
        openMoments();
        post(photo(), "Sunset at the river");
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return newestMoment() != null && newestMoment().getState() == 0;
            }
        });
        // The uid of the poster's newest moment is the key used to find the same moment in other
        // members' lists.
        String posted = newestMoment().getUid();

        signIn("bruno@example.com", "bruno1234");
        MomentsPage list = openMoments();
        // awaitRow returns only once a row is bound to this uid, that is, once the other member's
        // list has fetched the post.
        final LikeRowView row = awaitRow(list, posted);
        assertTrue(texts(row).contains("Anna"));
        // the picture is the uploaded one, served by the server
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((LoadingImageView) find(row, LoadingImageView.class)).getImageBitmap() != null;
            }
        });
        // like with the heart button, then comment
        row.findViewById(3).performClick();
        idle(500);
        assertTrue(texts(row).contains("1 like"));
        // The row's view with id 5 opens the comments page, a MessageListWindow, where the comment
        // is typed and sent.
        row.findViewById(5).performClick();
        MessageListWindow comments = (MessageListWindow) awaitTop(MessageListWindow.class);
        comments.listView.inputView.editText.setText("Lovely light!");
        comments.listView.inputView.sendButton.performClick();
        awaitText(comments.listView, "Bruno Lovely light!");
        // leaving the moments sends the like
        awaitSettled();
        // awaitSettled runs before goBack so the comment's send finishes before the page is left.
        MainWindowManager.getInstance().getMainWindow().goBack(true);
        awaitTop(MomentsPage.class);
        openHome();

        signIn("anna@example.com", "anna1234");
        list = openMoments();
        // Back as the poster, the same uid finds her own row, which must show both the like count
        // and the other member's comment.
        LikeRowView mine = awaitRow(list, posted);
        awaitText(mine, "1 like");
        mine.findViewById(5).performClick();
        comments = (MessageListWindow) awaitTop(MessageListWindow.class);
        awaitText(comments.listView, "Bruno Lovely light!");
        awaitSettled();
        MainWindowManager.getInstance().getMainWindow().goBack(true);
        awaitTop(MomentsPage.class);
        // The row's view with id 7 opens the likers list, a ChatListWindow, which must name the
        // member who liked it.
        mine.findViewById(7).performClick();
        ChatListWindow likers = (ChatListWindow) awaitTop(ChatListWindow.class);
        awaitText(likers.listView, "Bruno");

        // her profile's moments page dates the moment by the time the server keeps
        ProfilePage.tryOpenSelfProfile(false);
        final BasePage profile = awaitTop(ProfilePage.class);
        // Class.forName supplies the class that find searches for; tapping that view on the
        // profile opens its moments page.
        Class<?> photo = Class.forName("com.dorratec.profile.PhotoImageView");
        await(() -> find(profile.getPageData().view, photo) != null);
        ((View) find(profile.getPageData().view, photo)).performClick();
        BasePage page = awaitTop(ProfileMomentsWindow.class);
        awaitText(page.getPageData().view, "Sunset at the river");
        // The expected text is the caption, five spaces, then formatSecondsAgo of the stored
        // timestamp in seconds; for 1700000000000 ms, that is formatSecondsAgo(1700000000).
        assertTrue(texts(page.getPageData().view), texts(page.getPageData().view).contains(
                "Sunset at the river     " + FormatUtils.formatSecondsAgo((int) (newestMoment().getDetail().getTimestamp() / 1000))));
    }

    @Test
    public void anotherMembersLikeAndCommentsReachThePostersNoticesAndBadges() throws Exception {
        signIn("anna@example.com", "anna1234");
        openMoments();
        post(photo(), "Sunset at the river");
        await(() -> newestMoment() != null && newestMoment().getState() == 0);
        String posted = newestMoment().getUid();
        openHome();
        // while she is signed in, the server's notices make her app fetch them
        OtherMember bruno = OtherMember.signIn("bruno@example.com", "bruno1234");
        bruno.like(posted);
        bruno.comment(posted, "Lovely light!");
        // Two unread moment notices, the like and the comment, must be stored before the menu
        // badge on R.id.iz is expected to read 2.
        await(() -> MomentsDbHelper.getInstance().getUnreadTotal() == 2);
        app.get().showMenu();
        awaitText(app.get().findViewById(R.id.iz), "2");
        // while she is away: the notice waiting at sign-in makes her app fetch it
        signIn("clara@example.com", "clara1234");
        bruno.comment(posted, "And the river!");
        bruno.close();
        signIn("anna@example.com", "anna1234");
        // Once the waiting comment is fetched, the unread comments number 2 and the badge reads 3.
        await(() -> MomentsDbHelper.getInstance().getUnreadCommentCount() == 2);
        app.get().showMenu();
        awaitText(app.get().findViewById(R.id.iz), "3");
        openMoments();
        // The title bar's button at position -2 opens the notices page, an UploadListWindow.
        titleButton(app.get().getTitleBar(), -2).performClick();
        UploadListWindow notices = (UploadListWindow) awaitTop(UploadListWindow.class);
        awaitText(notices.uploadList, "Bruno And the river!");
        assertEquals(3, notices.uploadList.adapter.a());
    }

    @Test
    public void theNearbyListShowsTheNewestFirstAndPullingUpLoadsThePageAfter() throws Exception {
        // more moments than a page (the server's is 20): 21 of Clara's, then one of David's
        signIn("clara@example.com", "clara1234");
        openMoments();
        for (int i = 0; i < 21; i++) {
            // Twenty-one posts, one more than a server page; with the one posted next by another
            // member there are 22, so the first page holds that newest post plus 19 of these,
            // leaving two for the pull.
            postFrom("http://127.0.0.1:" + StubServer.HTTP_PORT + "/img/clara" + i + ".jpg");
        }
        // Waiting until all 21 are posted means the other member's moment is made after every one
        // of them.
        awaitPosted(21);
        signIn("david@example.com", "david1234");
        openMoments();
        postFrom("http://127.0.0.1:" + StubServer.HTTP_PORT + "/img/david.jpg");
        awaitPosted(1);

        signIn("elena@example.com", "elena1234");
        MomentsPage list = openMoments();
        final MomentListAdapter rows = adapter(list);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The first page is complete when the adapter holds exactly 20 moments,
                // placeholder rows excluded.
                return moments(rows).size() == 20;
            }
        });
        awaitText(list.pager, "David");
        List<ConversationRecord> first = moments(rows);
        assertEquals("David", first.get(0).getDetail().getTarget().getTitle());
        for (int i = 1; i < first.size(); i++) {
            // Timestamps must not increase from row to row; equal times pass.
            assertTrue(first.get(i - 1).getDetail().getTimestamp() >= first.get(i).getDetail().getTimestamp());
        }
        // the pull from the list's end asks for the moments past the last one shown
        PullToRefreshListView pull = find(list.pager, PullToRefreshListView.class);
        pull.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pull.k();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return moments(rows).size() > 20;
            }
        });
        List<ConversationRecord> all = moments(rows);
        // The first 20 rows must be unchanged and each appended row no newer than the 20th, so
        // paging only appends older moments.
        assertEquals(first, all.subList(0, 20));
        for (ConversationRecord older : all.subList(20, all.size())) {
            assertTrue(older.getDetail().getTimestamp() <= first.get(19).getDetail().getTimestamp());
        }
    }

    @Test
    public void aMomentWhoseUploadFailedIsKeptAndPostedOnRetry() throws Exception {
        signIn("farid@example.com", "farid1234");
        MomentsPage list = openMoments();
        File photo = photo();
        BasePage composer = compose(photo, "Stars tonight");
        // the picture is gone by the time it is sent: the upload fails
        assertTrue(photo.delete());
        titleButton(composer.pageData.view, -1).performClick();
        awaitTop(MomentsPage.class);
        awaitText(list.pager, "Upload Failed");
        ConversationRecord failed = MomentsDbHelper.getInstance().getFailedMoments().get(0);
        // The failed moment stays in the database with state 2 and appears in the pager as an
        // upload row.
        assertEquals(Integer.valueOf(2), failed.getState());

        // Writing a 40x30 JPEG to the same path gives the retry its file again.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // The retry control is the first ImageView inside the upload row's actionContainer.
        View retry = find(((UploadRowView) find(list.pager, UploadRowView.class)).actionContainer, android.widget.ImageView.class);
        retry.performClick();
        final String uid = failed.getUid();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ConversationRecord moment = MomentsDbHelper.getInstance().findMomentsById(uid);
                // Success means state 0 and a getPrimaryName that holds an http address rather
                // than the local file path.
                return moment.getState() == 0 && moment.getPrimaryName().startsWith("http://");
            }
        });
        // Once no failed moment remains, getFailedMoments returns null, not an empty list.
        assertTrue(MomentsDbHelper.getInstance().getFailedMoments() == null);
        assertTrue(!texts(list.pager).contains("Upload Failed"));
    }

    // ------------------------------------------------------------------ the app

    /** The sliding menu's moments entry (page 13). */
    private MomentsPage openMoments() throws Exception {
        app.get().showMenu();
        // R.id.iz is the menu's moments entry, the same view whose badge the notices test reads.
        app.get().findViewById(R.id.iz).performClick();
        return (MomentsPage) awaitTop(MomentsPage.class);
    }

    private void openHome() throws Exception {
        app.get().showMenu();
        // R.id.iw is the menu entry for the home page, a RecommendPage.
        app.get().findViewById(R.id.iw).performClick();
        awaitTop(RecommendPage.class);
    }

    /** The composer the cropped photo opens (page 14), with the text typed. */
    private static BasePage compose(File photo, String text) throws Exception {
        // The composer is pushed directly with the photo's absolute path; awaitSettled lets it
        // finish setting up before the text is typed.
        MainWindowManager.getInstance().getMainWindow().pushPage(new ImageUploadWindow(photo.getAbsolutePath()));
        BasePage composer = awaitTop(ImageUploadWindow.class);
        awaitSettled();
        ((EditText) find(composer.pageData.view, EditText.class)).setText(text);
        return composer;
    }

    /** Composes and taps Post. */
    private static void post(File photo, String text) throws Exception {
        // Position -1 is the right title button; after it is tapped the moments list is back on
        // top.
        titleButton(compose(photo, text).pageData.view, -1).performClick();
        awaitTop(MomentsPage.class);
    }

    /** A moment of a picture already on the web: no upload, the post goes out at once. */
    private static void postFrom(String url) {
        TaskState task = new TaskState();
        task.remoteUrl = url;
        // The id is the user's uin followed by System.nanoTime, so uin 7 and nanoTime 42 give
        // "742", distinct for each call within a run.
        task.messageId = "" + LoginManager.getInstance().getUin() + System.nanoTime();
        task.title = url;
        MessageManager.getInstance().sendMessage(task, false);
    }

    private static void awaitPosted(final int count) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                int posted = 0;
                for (ConversationRecord moment : MomentsDbHelper.getInstance().findMomentsByUser(
                        String.valueOf(LoginManager.getInstance().getUin()))) {
                    // Only rows in state 0 count, and reaching count or more ends the wait.
                    posted += moment.getState() == 0 ? 1 : 0;
                }
                return posted >= count;
            }
        });
    }

    private static File photo() throws Exception {
        File photo = File.createTempFile("moment", ".jpg");
        // A 64x48 all-black JPEG in a temp file gives the composer a real image file to load.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        return photo;
    }

    /** The user's own newest moment as stored. */
    private static ConversationRecord newestMoment() {
        ConversationRecord newest = null;
        for (ConversationRecord moment : MomentsDbHelper.getInstance().findMomentsByUser(
                String.valueOf(LoginManager.getInstance().getUin()))) {
            // Strict comparison keeps the first of several moments with equal timestamps; the
            // result is null when the user has none.
            if (newest == null || moment.getDetail().getTimestamp() > newest.getDetail().getTimestamp()) {
                newest = moment;
            }
        }
        return newest;
    }

    private static MomentListAdapter adapter(final MomentsPage list) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The pull-to-refresh list appears only after the page loads, so it is awaited
                // before getRefreshableView gives the ListView whose adapter is cast.
                return find(list.pager, PullToRefreshListView.class) != null;
            }
        });
        ListView view = ((PullToRefreshListView) find(list.pager, PullToRefreshListView.class)).getRefreshableView();
        return (MomentListAdapter) view.getAdapter();
    }

    /** The moments a list holds, without its placeholder rows. */
    private static List<ConversationRecord> moments(MomentListAdapter rows) {
        List<ConversationRecord> moments = new ArrayList<ConversationRecord>();
        for (ConversationRecord item : rows.getItems()) {
            // Rows with a null getDetail are placeholders, so only rows with a detail count toward
            // the page sizes asserted.
            if (item.getDetail() != null) {
                moments.add(item);
            }
        }
        return moments;
    }

    private static LikeRowView awaitRow(final MomentsPage list, final String uid) throws Exception {
        final LikeRowView[] row = new LikeRowView[1];
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // row[0] is reset on each poll so a row rebound to another moment is not kept;
                // when several rows match, the last one wins.
                row[0] = null;
                for (LikeRowView candidate : findAll(list.pager, LikeRowView.class)) {
                    if (candidate.item != null && uid.equals(candidate.item.getUid())) {
                        row[0] = candidate;
                    }
                }
                return row[0] != null;
            }
        });
        return row[0];
    }

    /** A title bar button of the page at its position (1 left, 0 title, -1 right). */
    private static View titleButton(View page, int position) {
        for (View view : findAll(page, View.class)) {
            // A button is recognised by a TitleBarButton tag with a matching position; null comes
            // back when no view has one, as on a page without that button.
            if (view.getTag() instanceof TitleBarButton && ((TitleBarButton) view.getTag()).position == position) {
                return view;
            }
        }
        return null;
    }
}
