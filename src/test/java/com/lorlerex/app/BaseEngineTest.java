/*
 * Checks the engine's boot through a callback that records each result, then idles the main looper
 * so the queued boot tasks finish before the state, the alarm count and the login outcome are
 * checked. The fixture clears the static RSA ciphers and login state, initialises the engine with
 * a config that has no RSA key, and registers the settings content provider. The single test then
 * puts a generated public key on that same config object and boots again, so the failed boot must
 * come first.
 */
package com.lorlerex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.List;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.lorlerex.locate.user.LoginManager;
import com.lorlerex.network.NetworkManager;
import com.lorlerex.network.proto.Account;
import com.lorlerex.settings.SettingsProvider;
import com.lorlerex.util.CryptoUtil;

/**
 * The engine's boot: its task queue fails the boot when the RSA key is missing, a failed boot can
 * be started again, and only a boot that succeeds schedules the heartbeat and lets login run.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseEngineTest {

	/**
	 * One entry per boot callback in call order, so the second boot's result is read at index 1.
	 */
	private final List<Boolean> results = new ArrayList<Boolean>();
	/**
	 * Login error codes, with 0 appended when onFinish runs; after each login the test reads the
	 * next index.
	 */
	private final List<Integer> loginErrors = new ArrayList<Integer>();
	/**
	 * Kept so the test can set the token on the very object the engine already holds, between the
	 * two boots.
	 */
	private AppConfig config;

	@Before
	public void setUp() {
		// The RSA ciphers and the login are static: an earlier test would leave its key and session.
		CryptoUtil.rsaEncryptCipher = null;
		CryptoUtil.rsaDecryptCipher = null;
		LoginManager.getInstance().clearLoginState();
		BaseEngine.init(RuntimeEnvironment.getApplication());
		config = new AppConfig();
		config.title = "dorratec";
		config.description = "127.0.0.1";
		config.hint = "127.0.0.1";
		BaseEngine.getInstance().setConfig(config);
		Robolectric.setupContentProvider(SettingsProvider.class, "dorratec_settings");
	}

	private void boot() {
		BaseEngine.getInstance().boot(new ResultListener() {
			@Override
			public void onResult(boolean success) {
				results.add(success);
			}
		});
		// The boot tasks run on the main looper; idling it here lets them all finish, so results
		// is filled before boot() returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void login() {
		BaseEngine.getInstance().login(new LoginCallback() {
			@Override
			public void onSuccess(Account account, boolean isNewUser) {
			}

			@Override
			public void onError(Account account, int errorCode) {
				loginErrors.add(errorCode);
			}

			@Override
			public void onFinish() {
				// A 0 here marks onFinish, which the test tells apart from the error code 100 of
				// the failed boot.
				loginErrors.add(0);
			}
		});
	}

	/**
	 * Counts alarms held by the Robolectric AlarmManager shadow; the test expects none after the
	 * failed boot and one after the good one.
	 */
	private int scheduledAlarms() {
		AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
		return shadowOf(alarms).getScheduledAlarms().size();
	}

	@Test
	public void aMissingKeyFailsTheBootAndAKeyLetsTheNextBootSucceed() throws Exception {
		boot();
		assertEquals(1, results.size());
		assertFalse(results.get(0));
		assertTrue(BaseEngine.getInstance().checkState(BaseState.BOOT_FAILED));
		assertEquals(0, scheduledAlarms());
		login();
		assertEquals(Integer.valueOf(100), loginErrors.get(0));

		// Any encoded RSA public key does here; the engine accepts a new boot after one that ended
		// in BOOT_FAILED.
		config.token = KeyPairGenerator.getInstance("RSA").generateKeyPair().getPublic().getEncoded();
		boot();
		assertEquals(2, results.size());
		assertTrue(results.get(1));
		assertTrue(BaseEngine.getInstance().checkState(BaseState.BOOT_SUCCESS));
		assertEquals(1, scheduledAlarms());
		// No stored session: login asks for an account.
		login();
		assertEquals(Integer.valueOf(0), loginErrors.get(1));
		NetworkManager.getInstance().reset();
	}
}
