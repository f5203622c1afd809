package com.dorratec.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorratec.R;
import com.dorratec.db.helper.ChatDaoHelper;
import com.dorratec.db.helper.ContactHandler;
import com.dorratec.feed.CardListWindow;
import com.dorratec.main.AppContext;
import com.dorratec.main.window.MainWindowManager;
import com.dorratec.main.window.TitleBarButton;
import com.dorratec.setting.SignedInApp;
import com.lorlerex.util.DeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The home page's jobs from MainActivity against the stub server and its seeded members: liking
 * cards into a match, the day's quota running out, and the card square with its sort options.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class RecommendJobsTest extends SignedInApp {

    /** Signs in on the login page, as the e-mail form does, and waits for the dealt cards. */
    private RecommendPage signInToCards(String email, String password) throws Exception {
        signIn(email, password);
        final RecommendPage page = (RecommendPage) top();
        // Waits for status 4 with the stack shown. The idle lets the dealing animations end before
        // the top card is read.
        await(() -> page.gameStatus == 4 && page.cardStack.getVisibility() == View.VISIBLE);
        idle(3000);
        return page;
    }

    private static String topName(RecommendPage page) {
        return ((RecommendCardViewItem) page.cardStack.getTopCard()).nameView.getText().toString();
    }

    /** Drags the top card a third of the screen sideways and lets go; the first swipe asks to confirm. */
    private static void swipe(RecommendPage page, boolean right) throws Exception {
        View card = page.cardStack.getTopCard();
        // Starts in the middle of the screen and ends a third of the width to the side.
        float x = DeviceInfo.getScreenWidth() / 2f;
        float to = x + (right ? 1 : -1) * DeviceInfo.getScreenWidth() / 3f;
        long t = SystemClock.uptimeMillis();
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 400, 0));
        // The drag passes its midpoint before its end, so it arrives as movement and not as one
        // jump.
        card.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (x + to) / 2, 400, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, to, 400, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, to, 400, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The confirm dialog's button differs by direction.
        clickDialog(string(right ? R.string.f6 : R.string.f7));
        idle(1000);
    }

    /** The visible texts under the view, in layout order. */
    private static List<String> texts(View view, List<String> texts) {
        if (view.getVisibility() == View.VISIBLE) {
            // Empty texts are left out, so lists only hold what a user would read.
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts(((ViewGroup) view).getChildAt(i), texts);
                }
            }
        }
        return texts;
    }

    private List<String> screen() {
        return texts(app.get().getWindow().getDecorView(), new ArrayList<String>());
    }

    /** Clicks the title bar button at the position (1 left, 0 middle, -1 right). */
    private void tapTitle(int position) throws Exception {
        View button = titleButton(app.get().getWindow().getDecorView(), position);
        assertNotNull(button);
        button.performClick();
        idle(1000);
    }

    private static View titleButton(View view, int position) {
        // Matches by the tag's position. isShown also checks the ancestors, so hidden title bars
        // of pages below are skipped. The first match in layout order wins, unlike find.
        if (view.getTag() instanceof TitleBarButton && ((TitleBarButton) view.getTag()).position == position
                && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = titleButton(((ViewGroup) view).getChildAt(i), position);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aLikeThatMatchesShowsTheDialogAndTheFriend() throws Exception {
        // Bruno likes Anna, the first card of his stack
        final RecommendPage bruno = signInToCards("bruno@example.com", "bruno1234");
        assertEquals("Anna", topName(bruno));
        swipe(bruno, true);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Bruno's one like takes the quota to 9, and Anna's card has left the top.
                return RecommendManager.getInstance().getRemainingQuota() == 9 && !"Anna".equals(topName(bruno));
            }
        });
        // Gives Bruno's like time to reach the server before Anna signs in on the same app.
        idle(2000);

        // Anna likes him back: the envelope names Bruno and he is her friend
        RecommendPage anna = signInToCards("anna@example.com", "anna1234");
        assertEquals("Bruno", topName(anna));
        // Rounded down to a whole second: 12,345 ms becomes 12,000. A match stamped within that
        // second still passes the check.
        long start = System.currentTimeMillis() / 1000 * 1000;
        swipe(anna, true);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof EnvelopDialog;
            }
        });
        List<String> envelope = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<String>());
        assertTrue(envelope.toString(), envelope.contains("Bruno") && envelope.contains("It's a match!"));
        // Bruno's uin 100002 is now one of her contacts.
        assertNotNull(ContactHandler.getInstance().findContact("100002"));
        // the match's chat is dated by the match
        assertTrue(ChatDaoHelper.getInstance().getGroupByChatId("100002").getUpdatedAt() >= start);

        // answered, the match does not come back at her next sign-in
        ShadowDialog.getLatestDialog().findViewById(R.id.gf).performClick();
        signIn("anna@example.com", "anna1234");
        // The envelope was answered before this sign-in, so it must not come back.
        assertNoMatchDialog();
    }

    @Test
    public void theQuotaStopsTheStackWhenUsedUp() throws Exception {
        // earlier today Clara used two rounds and all but one card of the third
        Calendar today = Calendar.getInstance();
        // Clara's preferences are stored under her uin, 100003.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("100003", 0);
        // Today is stored as year × 1000 + day of year, so day 45 of year Y is Y × 1000 + 45.
        // Matching today keeps the counts below from being reset.
        prefs.edit().putLong("key_current_match_date", today.get(Calendar.YEAR) * 1000L + today.get(Calendar.DAY_OF_YEAR))
                .putInt("key_rest_match", 1).putInt("key_rest_round", 0).commit();
        final RecommendPage page = signInToCards("clara@example.com", "clara1234");
        // Only the one remaining card is dealt.
        assertEquals(1, page.cardStack.getCards().size());
        assertEquals("Anna", topName(page));

        swipe(page, true);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The liked last card empties the stack, and the page moves to status 3.
                return page.cardStack.isStackEmpty() && page.gameStatus == 3;
            }
        });
        assertTrue(screen().toString(), screen().contains(
                "You have used all 3 rounds of cards for today. Finish your profile or Get VIP for more."));
        // the play button deals nothing more today
        app.get().findViewById(R.id.h7).performClick();
        idle(3000);
        assertTrue(page.cardStack.isStackEmpty());

        // the liked card waits in the likes list
        app.get().findViewById(R.id.h6).performClick();
        idle(3000);
        // The likes list opens as a page over the home page.
        assertTrue(MainWindowManager.getInstance().getMainWindow().getTopPage() instanceof RecommendWindow);
        assertTrue(screen().toString(), screen().contains("Anna"));
    }

    @Test
    public void theCardSquareListsTheMembersInTheChosenOrder() throws Exception {
        // a sort from an ended VIP time is not kept for a member who is not VIP
        RuntimeEnvironment.getApplication().getSharedPreferences("100002", 0).edit()
                .putInt("key_card_square_sort_index", 4).commit();
        // The stored sort index 4 is set before sign-in, so it is read as Bruno starts.
        signInToCards("bruno@example.com", "bruno1234");
        // The right title button opens the card square.
        tapTitle(-1);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen().contains("Mateo");
            }
        });
        assertTrue(MainWindowManager.getInstance().getMainWindow().getTopPage() instanceof CardListWindow);
        List<String> shown = screen();
        // The stored VIP sort was dropped: the square opens sorted as Recommended, Anna before
        // Mateo.
        assertTrue(shown.toString(), shown.contains("Recommended") && shown.indexOf("Anna") < shown.indexOf("Mateo"));

        // The middle title button opens the sort dialog.
        tapTitle(0);
        clickDialog("Newest");
        idle(1000);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<String> shown = screen();
                return shown.contains("Newest") && shown.indexOf("Mateo") < shown.indexOf("Anna");
            }
        });

        // "Online now" is one of the options for VIP members only: Bruno is offered VIP instead
        tapTitle(0);
        clickDialog("Online now");
        // Instead of sorting, a VIP offer comes up.
        idle(1000);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<String>())
                .contains("Get VIP"));
        // The order stays on Newest, since the VIP-only choice was not applied.
        assertTrue(screen().contains("Newest"));
    }
}
