/*
 * Logs in to Facebook through SimpleFacebook, gathers the user's profile, avatar picture data and
 * profile-album photos, and turns them into the app's Account, Notice3 and Profile objects. login
 * stores a callback; on success LoginListener calls refresh, which bumps requestId, clears the
 * three results and starts three requests whose listeners fill profile, avatarData and photos.
 * Each listener calls dispatchResult: a failure reaches the callback at once, while success
 * reaches it only when all three results are set. A timeout posted on the shared MessageHandler
 * can end the wait with TIMEOUT, and the callback is cleared after the first result so it fires
 * once.
 */
package com.dorratec.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dorratec.main.AppContext;
import com.dorratec.utils.DebugHelper;
import com.dorratec.utils.FormatUtils;
import com.lorlerex.network.proto.Account;
import com.lorlerex.network.proto.Notice3;
import com.lorlerex.network.proto.Term;
import com.lorlerex.report.ReportLogger;
import com.lorlerex.util.MessageHandler;
import com.libs.simplefacebook.Permission;
import com.libs.simplefacebook.SimpleFacebook;
import com.libs.simplefacebook.entities.Location;
import com.libs.simplefacebook.entities.Photo;
import com.libs.simplefacebook.entities.Profile;
import com.libs.simplefacebook.entities.Work;

import java.util.ArrayList;
import java.util.List;

public class FacebookHelper {

    private SimpleFacebook facebook;
    private Activity activity;
    /**
     * Cleared after the first onDone or onResult, so later dispatches and the timeout do nothing.
     */
    ResultCallback callback = null;

    /**
     * Package-visible so the listeners can write their results here; null means "not yet fetched"
     * for the current request.
     */
    Profile profile = null;
    MyGraphAvatarData avatarData = null;
    List<Photo> photos;
    /**
     * Raised by each refresh; listeners made with an older id ignore their answers.
     */
    int requestId = 0;

    /**
     * initialize must run before any fetch, because facebook and timeoutRunnable are only set
     * there.
     */
    private boolean initialized = false;
    private Runnable timeoutRunnable;

    public FacebookHelper(Activity activity) {
        this.activity = activity;
        initialized = false;
    }

    /**
     * Repeated calls do nothing until release resets the flag.
     */
    public void initialize() {
        if (!initialized) {
            facebook = SimpleFacebook.getInstance(activity);
            timeoutRunnable = new TimeoutRunnable(this);
            initialized = true;
        }
    }

    /**
     * Cleans up the SDK only if initialized, and cancels a pending timeout; a later login
     * initializes again.
     */
    public void release() {
        if (initialized) {
            facebook.clean();
        }
        MessageHandler.getHandler().removeCallbacks(timeoutRunnable);
        initialized = false;
    }

    /**
     * Must be forwarded from the activity's onActivityResult so the SDK can finish its login flow;
     * ignored before initialize.
     */
    public void handleActivityResult(Activity activity, final int requestCode, final int resultCode, final Intent data) {
        if (initialized) {
            facebook.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public static final Permission[] PERMISSIONS = {
            Permission.PUBLIC_PROFILE,
            Permission.EMAIL,
            Permission.USER_BIRTHDAY,
            Permission.USER_PHOTOS,
            Permission.USER_LOCATION,
            Permission.USER_ABOUT_ME,
            Permission.USER_WORK_HISTORY,
            Permission.USER_RELIGION_POLITICS,
            Permission.PUBLISH_ACTION
    };

    /**
     * Replaces any earlier callback. If DebugHelper reports a login, no request is made here.
     */
    public void login(ResultCallback cb) {
        callback = cb;

        initialize();

        if (!DebugHelper.isFacebookLoggedIn(this)) {
            if (facebook.isLogin()) {
                // An existing SDK session is logged out first, so the login below starts without
                // it.
                FacebookHelper.logout();
            }

            facebook.login(new LoginListener(this));
        }
    }

    /**
     * Static so it works without a helper instance. It uses the current activity when AppContext
     * has one, otherwise the SDK's existing instance, and does nothing if that is null.
     */
    public static void logout() {
        SimpleFacebook helper;
        Activity activity = AppContext.getInstance().getActivity();
        if (activity != null) {
            helper = SimpleFacebook.getInstance(activity);
        } else {
            helper = SimpleFacebook.getInstance();
        }
        if (helper != null) {
            helper.logout(new LogoutListener());
        }
    }

    /**
     * Returns null until a profile is fetched; otherwise the account gets id 1 and the profile id
     * as its name.
     */
    public Account buildUserIdentity() {
        Account account;
        if (this.profile == null) {
            return null;
        } else {
            account = new Account();
            account.setId(1);
            String name = profile.getId();
            if (name != null) {
                account.setName(name);
            }
            return account;
        }
    }

    /**
     * Returns null until profile, avatar data and photos are all set. Fields are added as keyed
     * Terms, and null values are skipped.
     */
    public Notice3 buildUserInfo() {
        Notice3 info = null;
        if (profile != null && avatarData != null && photos != null) {
            info = new Notice3();
            addUserInfoField(info, 1, profile.getId());
            addUserInfoField(info, 7, sanitize(profile.getEmail()));
            String firstName = sanitize(profile.getFirstName());
            String lastName = sanitize(profile.getLastName());
            // The title is the first name plus the last name's initial: first "Al", last "Bo"
            // gives "Al B.". A missing last name leaves "Al " with a trailing space.
            StringBuilder shortNameBuilder = new StringBuilder(firstName + " ");
            if (!TextUtils.isEmpty(lastName)) {
                shortNameBuilder.append(lastName.charAt(0)).append(".");
            }
            info.setTitle(shortNameBuilder.toString());
            // The body holds the Graph picture URL for the profile id at width 640.
            info.setBody(String.format("https://graph.facebook.com/%s/picture?width=640", profile.getId()));


            addUserInfoField(info, 6, com.dorratec.profile.Profile.toGenderCode(profile.getGender()));

            String birthday = profile.getBirthday();
            // Only 10-character birthdays are reordered, as chars 6-9, then 0-1, then 3-4, so
            // "AB/CD/EFGH" becomes "EFGHABCD"; other lengths add no field.
            if (birthday != null && birthday.length() == 10) {
                birthday = birthday.substring(6, 10) + birthday.substring(0, 2) + birthday.substring(3, 5);
                addUserInfoField(info, 10, birthday);
            }

            // Receives the reordered birthday, or the raw one (possibly null) when it was not 10
            // characters.
            DebugHelper.syncProfile(info, profile, birthday, avatarData.getUrl());
        }
        return info;
    }

    /**
     * Returns null with a report when there is no profile. If avatar data or photos are still
     * missing, it reports that and builds the profile without those parts.
     */
    public com.dorratec.profile.Profile buildProfile() {
        com.dorratec.profile.Profile inner = null;
        if (profile == null) {
            ReportLogger.report(19991, "get profile null from facebook");
            return inner;
        } else {
            if (avatarData == null || photos == null) {
                ReportLogger.report(19991, "get profile before facebook fetch finished");
            }
            inner = new com.dorratec.profile.Profile(true);

            inner.userId = avatarData == null ? null : avatarData.getUrl();

            // Photo 0 is skipped and at most five follow: with 8 photos, indices 1 to 5 are taken.
            // With one photo or none, favoriteList is not set.
            if (photos != null && photos.size() > 1) {
                final int size = Math.min(photos.size(), 6);
                inner.favoriteList = new ArrayList<String>();

                for (int i = 1; i < size; i++) {
                    inner.favoriteList.add(photos.get(i).getSource());
                }
            }


            inner.type1Value = profile.getId();
            inner.type2Value = sanitize(profile.getFirstName());
            inner.type3Value = sanitize(profile.getLastName());
            // Same first-name-plus-initial rule as buildUserInfo; nickname and type5Value get the
            // same text.
            StringBuilder shortNameBuilder = new StringBuilder(inner.type2Value + " ");
            if (!TextUtils.isEmpty(inner.type3Value)) {
                shortNameBuilder.append(inner.type3Value.charAt(0)).append(".");
            }
            inner.nickname = shortNameBuilder.toString();
            inner.type5Value = shortNameBuilder.toString();
            inner.gender = com.dorratec.profile.Profile.toGenderCode(profile.getGender());
            inner.type7Value = sanitize(profile.getEmail());

            Location location = profile.getLocation();
            if (location != null && location.getName() != null && !location.getName().isEmpty()) {
                String full = location.getName();
                inner.locationText = full;
                int comma = full.indexOf(",");
                // Splits "Town, Region" at the first comma into type9Value "Town" and type8Value
                // "Region", both trimmed. A comma at index 0 or 1, or as the last character, keeps
                // the whole text in type9Value.
                if ((comma > 1) && (comma < (full.length() - 1))) {
                    inner.type9Value = full.substring(0, comma).trim();
                    inner.type8Value = full.substring(comma + 1).trim();
                } else {
                    inner.type9Value = sanitize(full);
                }
            }

            inner.introduction = sanitize(profile.getBio());

            List<Work> workList = profile.getWork();
            if (workList != null && !workList.isEmpty()) {
                // Only the first work entry's description is used, and it is not passed through
                // sanitize.
                inner.type15Value = workList.get(0).getDescription();
            }

            inner.type18Value = sanitize(profile.getReligion());

            String birthday = sanitize(profile.getBirthday());
            if (birthday != null && birthday.length() == 10) {
                // Reads chars 6-9, 3-4 and 0-1 as numbers. A parse failure leaves age unset, but
                // the birthday is still reordered and stored below.
                try {
                    int year = Integer.valueOf(birthday.substring(6, 10));
                    int month = Integer.valueOf(birthday.substring(3, 5));
                    int day = Integer.valueOf(birthday.substring(0, 2));

                    inner.age = "" + FormatUtils.getAge(year, day, month);
                } catch (Exception e) {
                }

                // make yyyyMMdd
                birthday = birthday.substring(6, 10) + birthday.substring(0, 2) + birthday.substring(3, 5);
                inner.birthday = birthday;
            }
        }

        return inner;
    }

    /**
     * Maps null, empty and the literal text "null" to null, so such fields are stored as absent.
     */
    private String sanitize(final String s) {
        if (TextUtils.isEmpty(s) || s.equals("null")) {
            return null;
        } else {
            return s;
        }
    }

    /**
     * Adds nothing for a null value, so absent data leaves no empty section.
     */
    private void addUserInfoField(Notice3 info, int key, String value) {
        if (value != null) {
            Term section = new Term();
            section.setKey(key);
            section.setValue(value);
            info.addSections(section);
        }
    }

    /**
     * Fetches the basics
     */
    final void refresh() {
        // Incrementing first makes every listener from an earlier refresh stale. Clearing the
        // fields makes dispatchResult wait for the new answers.
        requestId++;

        //reset state
        profile = null;
        avatarData = null;
        photos = null;

        fetchProfile(requestId);
        fetchAvatar(requestId);
        fetchAlbums(requestId);
    }

    protected void fetchProfile(int id) {
        // The 25-second timeout is posted here once per refresh. It is removed when a dispatch
        // reaches the callback, or by release.
        MessageHandler.getHandler().postDelayed(timeoutRunnable, 25000);
        facebook.getProfile(new ProfileListener(this, id));
    }

    protected void fetchAvatar(int id) {
        Bundle params = new Bundle(2);
        // With redirect false, Graph answers with picture data (url, width, height) instead of the
        // image itself.
        params.putBoolean("redirect", false);
        params.putInt("width", 1000);
        facebook.get("me", "picture", params, new AvatarListener(this, id));
    }

    protected void fetchAlbums(int id) {
        if (facebook != null) {
            facebook.getAlbums(new AlbumsListener(this, id));
        }
    }

    /**
     * Called by AlbumsListener with the profile album id and the same request id, so the photos
     * count for that refresh.
     */
    protected void fetchPhotos(final String albumId, int id) {
        if (facebook != null) {
            facebook.getPhotos(albumId, new ProfilePhotosListener(this, id));
        }
    }

    /**
     * Does nothing without a callback. SUCCESS is held back until profile, avatarData and photos
     * are all non-null; any other status is delivered at once. In both cases the timeout is
     * removed and the callback cleared, so it fires once.
     */
    void dispatchResult(FetchStatus status) {
        if (callback != null) {
            if (status == FetchStatus.SUCCESS) {
                if (profile != null && avatarData != null && photos != null) {
                    MessageHandler.getHandler().removeCallbacks(timeoutRunnable);
                    callback.onDone();
                    callback = null;
                }
            } else {
                MessageHandler.getHandler().removeCallbacks(timeoutRunnable);
                callback.onResult(status);
                callback = null;
            }

        }
    }

}
