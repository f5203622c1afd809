/*
 * Drives sign-up, password reset and e-mail verification through MainActivity's real pages under
 * Robolectric, against the stub server. Each test first calls openForm, which builds a fresh
 * activity into the inherited app field and waits for the login page; the later steps all act on
 * that activity. A step never acts on a page until awaitTopPage reports it on top and settled. The
 * sign-up test plays the camera app by writing a JPEG through the content link the capture intent
 * carries, then checks what the server stored for the new account after the mailed link is opened.
 */
package com.dorratec.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorratec.R;
import com.dorratec.login.LogoutEvent;
import com.dorratec.main.AppBootManager;
import com.dorratec.main.AppState;
import com.dorratec.main.MainActivity;
import com.dorratec.main.window.BasePage;
import com.lorlerex.util.CameraHelper;
import com.dorratec.photofilter.CropWindow;
import com.dorratec.photofilter.PhotoFilterWindow;
import com.dorratec.recommend.RecommendPage;
import com.dorratec.server.StubServer;
import com.dorratec.setting.SignedInApp;
import com.lorlerex.network.proto.Notice3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.OutputStream;
import java.net.URL;
import java.util.Scanner;

/**
 * Signing up by e-mail through its steps (53, the profile form, 50, 69, 49) and the mailed link that
 * verifies the address (55), and resetting the password (54), from MainActivity against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobsTest extends SignedInApp {

    @Test
    public void signUpThroughItsStepsAndTheMailedLinkEndsOnTheHomePageWithTheAccountInTheServersStore() throws Exception {
        // The nano time makes each run's address one the running stub server has not seen, which
        // the free-address check below depends on.
        String mail = "new" + System.nanoTime() + "@example.com";
        RegisterWindow form = openForm(R.id.cz);
        type(form.getPageData().view, R.id.ig, mail);
        type(form.getPageData().view, R.id.ij, "secret1234");
        // Final so the await lambda can capture it; the button only gets a click listener after
        // the server's check answers.
        final View sign = form.getPageData().view.findViewById(R.id.im);
        // the e-mail check (cmd 71) finds it free
        await(() -> sign.hasOnClickListeners());
        sign.performClick();

        RegisterWindow2 info = (RegisterWindow2) awaitTopPage(RegisterWindow2.class);
        View view = info.getPageData().view;
        type(view, R.id.hs, "Nina");
        pick(view, R.id.ht, 0);
        pick(view, R.id.hu, 1);
        pick(view, R.id.hx, 0);
        // touch sends a down and an up, not a click; clickText returns false when no shown text
        // matches, so the assert catches a missing dialog button.
        touch(view.findViewById(R.id.hw));
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.get().getString(R.string.a)));
        // the tag page: one tag chosen, back to the form
        touch(view.findViewById(R.id.hv));
        TagChooseWindow tags = (TagChooseWindow) awaitTopPage(TagChooseWindow.class);
        // The first entry of the tag array; the list's toString checked below is "[tag]" only if
        // exactly this one tag survived the back press.
        String tag = app.get().getResources().getStringArray(R.array.g)[0];
        assertTrue(clickText(tags.tagLayout, tag));
        // Back leaves the tag page; the form must be on top again before its submit button is
        // clicked.
        app.get().onBackPressed();
        awaitTopPage(RegisterWindow2.class);
        view.findViewById(R.id.hy).performClick();
        assertEquals("[" + tag + "]", info.registerView.getEthnicitySeekList().toString());

        RegisterActivity intro = (RegisterActivity) awaitTopPage(RegisterActivity.class);
        type(intro.getPageData().view, R.id.hm, "Swimmer and reader, looking for long walks by the sea.");
        intro.getPageData().view.findViewById(R.id.hj).performClick();

        HeadCropWindow head = (HeadCropWindow) awaitTopPage(HeadCropWindow.class);
        head.cropView.findViewById(R.id.he).performClick();
        PhotoFilterWindow pictures = (PhotoFilterWindow) awaitTopPage(PhotoFilterWindow.class);
        // the camera takes a picture
        Robolectric.buildContentProvider(MediaScanner.class).create("media");
        pictures.openCamera();
        // the camera app may write the photo only through the granted content link it is handed
        Intent taken = shadowOf(app.get()).getNextStartedActivityForResult().intent;
        Uri output = taken.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        assertTrue((taken.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);
        // A solid 400 by 400 picture, written through the resolver as the camera app would write
        // it.
        Bitmap photo = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xff3366cc);
        OutputStream out = app.get().getContentResolver().openOutputStream(output);
        photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        // The bytes must land in the cache file CameraHelper.getPhotoFile names, which is also the
        // file CameraPhotoProvider opens for that link.
        assertTrue(CameraHelper.getPhotoFile().length() > 0);
        // The result carries an empty data intent, so the app has to find the photo in the fixed
        // cache file rather than in the result.
        shadowOf(app.get()).receiveResult(taken, Activity.RESULT_OK, new Intent());
        awaitTopPage(CropWindow.class);
        // Waits before the crop page's confirm text is looked up, as awaitTopPage does for pages
        // that are still opening.
        idle(500);
        assertTrue(clickText(app.get().getWindow().getDecorView(), app.get().getString(R.string.bg)));
        awaitTopPage(HeadCropWindow.class);
        head.cropView.findViewById(R.id.hj).performClick();

        // the new address is verified first: the link of the sign-up mail, opened, lets the member in
        VerifyCodeWindow verify = (VerifyCodeWindow) awaitTopPage(VerifyCodeWindow.class);
        assertTrue(texts(verify.contentView).contains(mail));
        String link = StubServer.startIfNotRunning().verifyLink(mail);
        // Opening the stream performs the server's verification; the closed stream's content is
        // not needed.
        new URL(link).openStream().close();
        awaitTopPage(RecommendPage.class);
        // the link works once
        assertEquals("This link is no longer valid.", new Scanner(new URL(link).openStream(), "UTF-8").nextLine());
        // Reads the account back from the stub server's own store, so the checks below see what
        // the server kept, not what the app shows.
        Notice3 profile = StubServer.startIfNotRunning().profile(4, mail);
        assertEquals("Nina", profile.getTitle());
        assertEquals("Swimmer and reader, looking for long walks by the sea.", term(profile, 32));
        assertEquals("M", term(profile, 6));
        assertEquals("19800101", term(profile, 10));
        // the avatar: the cropped picture, uploaded (cmd 23) and served by the server
        assertTrue(term(profile, 33), term(profile, 33).startsWith("http://127.0.0.1:" + StubServer.HTTP_PORT + "/img/"));
        // which the profile body names as the head photo; no earlier head went to the extra photos
        assertEquals(term(profile, 33), profile.getBody());
        assertNull(term(profile, 36));
    }

    @Test
    public void resetPasswordSendsTheServersMailAndGoesBackToTheForm() throws Exception {
        RegisterWindow form = openForm(R.id.d0);
        TextView forgot = (TextView) form.getPageData().view.findViewById(R.id.il);
        Spanned text = (Spanned) forgot.getText();
        // Takes the first clickable span of the forgot-password text as the reset link and calls
        // it directly, since a click on the TextView would not pick a span.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(forgot);
        ResetPasswordActivity reset = (ResetPasswordActivity) awaitTopPage(ResetPasswordActivity.class);
        type(reset.emailInput, R.id.hz, "bruno@example.com");
        reset.emailInput.findViewById(R.id.i1).performClick();
        // the server's answer shows; closing it goes back to the form
        awaitDialog("A reset link was sent to bruno@example.com.");
        ShadowDialog.getLatestDialog().dismiss();
        awaitTopPage(RegisterWindow.class);
    }

    /** A member who must verify the e-mail: the page names it, resending waits, changing the e-mail logs out. */
    @Test
    public void verifyEmailPageWaitsToResendAndLogsOutToChangeTheEmail() throws Exception {
        // Makes the account with this id one that must verify its e-mail, so signing in lands on
        // the verify page instead of the home page.
        StubServer.startIfNotRunning().requireVerification(100003);
        RegisterWindow form = openForm(R.id.d0);
        type(form.getPageData().view, R.id.ig, "clara@example.com");
        type(form.getPageData().view, R.id.ij, "clara1234");
        form.getPageData().view.findViewById(R.id.im).performClick();
        VerifyCodeWindow verify = (VerifyCodeWindow) awaitTopPage(VerifyCodeWindow.class);
        assertTrue(texts(verify.contentView).contains("clara@example.com"));
        // No click listener yet means the resend button is still waiting.
        assertFalse(verify.resendButton.hasOnClickListeners());

        TextView policy = (TextView) verify.contentView.findViewById(R.id.jq);
        Spanned text = (Spanned) policy.getText();
        // Keeps the span that starts latest in the text; the test takes that last link to be the
        // one that changes the e-mail.
        ClickableSpan change = null;
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            if (change == null || text.getSpanStart(span) > text.getSpanStart(change)) {
                change = span;
            }
        }
        change.onClick(policy);
        // the logout (cmd 1) answered: the login page again
        await(() -> AppBootManager.getInstance().getState() == AppState.LOGIN && top() instanceof LogoutEvent);
    }

    /** Stands in for the device's media scanner: a file handed to another app is shared as it is. */
    public static class MediaScanner extends ContentProvider {
        /**
         * Ignores method and extras; the answer holds only a file link to arg under
         * Intent.EXTRA_STREAM.
         */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        /**
         * Returning true marks the provider as loaded; the other members answer null or zero
         * because the test never queries, inserts, deletes or updates through it.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private RegisterWindow openForm(int button) throws Exception {
        // A new activity on every call, so no page of an earlier test stays on the stack.
        app = Robolectric.buildActivity(MainActivity.class).setup();
        // The button is clicked only once boot has reached the login state and the login page is
        // on top; a click earlier could hit a page still being replaced.
        await(() -> AppBootManager.getInstance().getState() == AppState.LOGIN && top() instanceof LogoutEvent);
        app.get().findViewById(button).performClick();
        return (RegisterWindow) awaitTopPage(RegisterWindow.class);
    }

    /** Taps a row of the form and picks the list dialog's item. */
    private static void pick(View form, int row, int item) {
        // Opens the row's list dialog; the main looper is idled before the click so the dialog's
        // posted work has run.
        touch(form.findViewById(row));
        ListView list = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        shadowOf(Looper.getMainLooper()).idle();
        // Builds the item's view from the adapter instead of using a child, because the list may
        // not have laid out its children yet.
        list.performItemClick(list.getAdapter().getView(item, null, list), item, item);
    }

    /** A form row takes the finger's touch down as its tap. */
    private static void touch(View row) {
        // Form rows act on the touch events themselves, and performClick would not reach a touch
        // listener; the up event is sent as well so handlers that act on ACTION_UP fire too.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    static boolean clickText(View view, String text) {
        // Depth-first, the first shown TextView whose whole text equals the given text; hidden
        // copies are skipped by isShown.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        // False when nothing matched, so every caller wraps the call in assertTrue.
        return false;
    }

    private static BasePage awaitTopPage(final Class<?> type) throws Exception {
        // Waits for the page class to be on top, then idles so the window has finished its
        // transition before the caller pushes or clicks anything.
        awaitTop(type);
        // the page has finished opening (a window busy with a transition takes no new page)
        idle(1000);
        return top();
    }
}
