package com.dorratec.notification;

import static com.dorratec.setting.SignedInApp.await;
import static com.dorratec.setting.SignedInApp.top;

import com.dorratec.main.AppBootManager;
import com.dorratec.main.AppState;
import com.dorratec.main.MainActivity;
import com.dorratec.profile.Profile;
import com.dorratec.recommend.RecommendPage;
import com.lorlerex.locate.user.LoginManager;
import com.lorlerex.network.NetworkManager;
import com.lorlerex.util.CryptoUtil;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

/** The app started as the launcher starts it and signed in by e-mail as the login form does, with the stub server running. */
public final class SignedInApp {

    private SignedInApp() {
    }

    public static ActivityController<MainActivity> start(String mail, String password) throws Exception {
        CryptoUtil.rsaEncryptCipher = null;
        CryptoUtil.rsaDecryptCipher = null;
        LoginManager.getInstance().clearLoginState();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return AppBootManager.getInstance().getState() == AppState.LOGIN && NetworkManager.getInstance().isConnected();
            }
        });
        Profile profile = new Profile(false);
        profile.type7Value = mail;
        AppBootManager.getInstance().loginByEmail(mail, password, profile.buildRequest(false), false);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return top() instanceof RecommendPage;
            }
        });
        return controller;
    }
}
