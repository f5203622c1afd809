package com.libs.simplefacebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.libs.facebook.model.GraphObject;
import com.libs.simplefacebook.entities.Album;
import com.libs.simplefacebook.entities.Location;
import com.libs.simplefacebook.entities.Photo;
import com.libs.simplefacebook.entities.Profile;
import com.libs.simplefacebook.entities.Work;
import com.libs.simplefacebook.listeners.OnActionListener;
import com.libs.simplefacebook.listeners.OnAlbumsListener;
import com.libs.simplefacebook.listeners.OnErrorListener;
import com.libs.simplefacebook.listeners.OnLoginListener;
import com.libs.simplefacebook.listeners.OnLogoutListener;
import com.libs.simplefacebook.listeners.OnPhotosListener;
import com.libs.simplefacebook.listeners.OnProfileListener;
import com.libs.simplefacebook.listeners.OnPublishListener;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for Simple Facebook (Facebook sign-in and Graph requests). There is no Facebook here:
 * login always succeeds as one fixed local identity and holds an access token made from its id;
 * the profile, the avatar ("me/picture"), the albums and photos are that identity's; publishing
 * posts nowhere and answers a new post id. Answers arrive on the main thread, as after a round
 * trip.
 */
public class SimpleFacebook {

    static final String ID = "100000000000001";
    private static final String PICTURE = "https://graph.facebook.com/" + ID + "/picture";
    private static final String PROFILE_ALBUM = ID + "_profile";

    private static SimpleFacebook instance = null;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String accessToken = null;
    private int posts = 0;

    private SimpleFacebook() {
    }

    /** Login needs no activity here; the one passed is not kept. */
    public static SimpleFacebook getInstance(Activity activity) {
        if (instance == null) {
            instance = new SimpleFacebook();
        }
        return instance;
    }

    /** The instance a getInstance(Activity) made, or null. */
    public static SimpleFacebook getInstance() {
        return instance;
    }

    /** Nothing is held for an activity here, so there is nothing to release. */
    public void clean() {
    }

    /** Login opens no activity here, so no result is Facebook's. */
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }

    public boolean isLogin() {
        return accessToken != null;
    }

    public void login(final OnLoginListener listener) {
        accessToken = "local-access-token-" + ID;
        handler.post(listener::onLogin);
    }

    public void logout(final OnLogoutListener listener) {
        accessToken = null;
        handler.post(listener::onLogout);
    }

    public void getProfile(final OnProfileListener listener) {
        answer(listener, new Profile(ID, "Local", "Tester", "local.tester@localhost", "female",
                "03/15/1990", new Location("Local City, Local Country"), null,
                Collections.singletonList(new Work("Tester")), null));
    }

    /**
     * Answers "picture" (the avatar, {"data": {"url", "width", "height"}}) and fails any other
     * edge. The listener gets its result type's create(GraphObject) of the answer, or the answer
     * itself when its class names no result type.
     */
    public void get(String entityId, String edge, Bundle params, final OnActionListener<?> listener) {
        if (!"picture".equals(edge)) {
            fail(listener, "unknown edge: " + edge);
            return;
        }
        String width = String.valueOf(params.getInt("width", 200));
        Map<String, Object> data = new HashMap<>();
        data.put("url", PICTURE + "?width=" + width);
        // Width and height are both the asked width, as strings. Graph answers numbers and honours
        // its own height.
        data.put("width", width);
        data.put("height", width);
        Object result = GraphObject.Factory.create(Collections.<String, Object>singletonMap("data", data), GraphObject.class);
        Type type = listener.getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            try {
                result = ((Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0])
                        .getMethod("create", GraphObject.class).invoke(null, result);
            } catch (ReflectiveOperationException e) {
                fail(listener, e.toString());
                return;
            }
        }
        answer(listener, result);
    }

    /** The identity has one album, its "profile" album. */
    public void getAlbums(OnAlbumsListener listener) {
        answer(listener, Collections.singletonList(new Album(PROFILE_ALBUM, "profile")));
    }

    /** The profile album holds the identity's picture; other albums are empty. */
    public void getPhotos(String albumId, OnPhotosListener listener) {
        answer(listener, PROFILE_ALBUM.equals(albumId)
                ? Collections.singletonList(new Photo(PICTURE)) : Collections.<Photo>emptyList());
    }

    public void publish(Photo photo, boolean showDialog, OnPublishListener listener) {
        // The photo and showDialog are ignored and nothing is uploaded, where Simple Facebook
        // posts the photo to the account.
        answer(listener, ID + "_" + (++posts));
    }

    private void answer(final OnActionListener<?> listener, final Object result) {
        if (accessToken == null) {
            fail(listener, "not logged in");
        } else {
            handler.post(() -> listener.onComplete(result));
        }
    }

    private void fail(final OnErrorListener listener, final String reason) {
        handler.post(() -> listener.onFail(reason));
    }
}
