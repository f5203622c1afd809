/*
 * Holds one pending ResultCallback per connect attempt: a newer attempt fails the older one, and
 * invokeCallback fires it at most once. The binder field is set in onServiceConnected and cleared
 * on disconnect, and each forwarding call is skipped while it is null, with RemoteException
 * ignored. It also stores the auto-start preference and starts DeepLinkService.
 */
package com.lorlerex.network.push;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.RemoteException;

import com.lorlerex.app.BaseEngine;
import com.lorlerex.app.TaskStep;
import com.lorlerex.network.deeplink.DeepLinkService;

/**
 * Client of PushReceiverService. Starts and binds the service and forwards
 * calls to it.
 */
public class PushConnectionManager implements ServiceConnection {
	public static final String ACTION_DEFAULT  = "com.lorlerex.service.ACTION_DEFAULT";

	public static final String ACTION_CHECKPUSH = "com.lorlerex.service.ACTION_CHECKPUSH";

	public static final String ACTION_NETWORK_CHANGED = "com.lorlerex.service.ACTION_NETWORKCHG";
	
	private static PushConnectionManager instance = null;
	
	private IPushReceiverService binder = null;
	
	private ResultCallback callback = null;
	
	private boolean connecting = false;
	
	public static PushConnectionManager getInstance() {
		if (PushConnectionManager.instance == null) {
			synchronized (PushConnectionManager.class) {
				if (PushConnectionManager.instance == null) {
					PushConnectionManager.instance = new PushConnectionManager();
				}
			}
		}
		return PushConnectionManager.instance;
	}
	
	/**
	 * A callback still waiting is told false before it is replaced. If already bound, the new
	 * callback gets true at once. Otherwise the service is started with the given action and, if
	 * startService found it, bound with flags 0, so the result arrives later through
	 * onServiceConnected. A null from startService or any exception reports false.
	 */
	public synchronized void connectWithCallback(String action,
			ResultCallback callback) {
		boolean success = false;
		if (this.callback != null) {
			this.callback.onResult(success);
		}
		this.callback = callback;
		if (binder != null) {
			success = true;
			invokeCallback(success);
		} else {
			Context context = BaseEngine.getInstance().getContext();
			Intent intent = new Intent(context, PushReceiverService.class);
			intent.setAction(action);
			try {
				if (context.startService(intent) == null) {
					invokeCallback(success);
				} else {
					context.bindService(intent, this, 0);
				}
			} catch (Exception e) {
				invokeCallback(success);
			}
		}
	}
	
	@Override
	public void onServiceConnected(ComponentName className, IBinder service) {
		binder = PushReceiverStub.asInterface(service);
		boolean success = true;
		invokeCallback(success);
	}
	
	@Override
	public void onServiceDisconnected(ComponentName className) {
		binder = null;
		boolean success = false;
		invokeCallback(success);
	}

	/**
	 * Clearing the field after the call keeps a later result, such as a disconnect after a
	 * successful connect, from reaching the same callback twice.
	 */
	protected void invokeCallback(boolean result) {
		if (callback != null) {
			callback.onResult(result);
			callback = null;
		}
	}

	public void notifyNetworkChanged() {
		if (binder != null) {
			try {
				binder.onNetworkChanged();
			} catch (RemoteException e) {
			}
		}
	}
	
	public synchronized void startDeepLinkService() {
		Context context = BaseEngine.getInstance().getContext();
		Intent intent = new Intent(context, DeepLinkService.class);
		intent.setAction("com.lorlerex.network.deeplink.DeepLinkService");
		try {
			if (context.startService(intent) != null) {
				context.startService(intent);
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * When already bound and setMode(2) gets through, no new connect is needed. Otherwise
	 * ReconnectCallback repeats the account notice and mode 2 once the attempt reports.
	 */
	public void connect(String action) {
		notifyAccountChanged();
		if (!(binder != null && setRemoteMode(2))) {
			connectWithCallback(action, new ReconnectCallback(this));
		}
	}
	
	public void connectDefault(TaskStep listener) {
		ActionCallback cb = new ActionCallback(this, listener);
		connectWithCallback(ACTION_DEFAULT, cb);
	}
	
	/**
	 * Returns true only when the call reached a bound service without RemoteException.
	 */
	protected boolean setRemoteMode(int mode) {
		if (binder != null) {
			try {
				binder.setMode(mode);
				return true;
			} catch (RemoteException e) {
			}
		}
		return false;
	}
	
	public static boolean isAutoStartEnabled() {
		SharedPreferences pref = BaseEngine.getInstance().getContext()
				.getSharedPreferences("public_settings", 0);
		return pref.getBoolean("key_auto_start_service", true);
	}
	
	public static void setAutoStartEnabled(boolean autoStart) {
		SharedPreferences pref = BaseEngine.getInstance().getContext()
				.getSharedPreferences("public_settings", 0);
		try {
			// commit writes synchronously, and an OutOfMemoryError here is passed to BaseEngine
			// instead of propagating.
			pref.edit().putBoolean("key_auto_start_service", autoStart).commit();
		} catch (OutOfMemoryError e) {
			BaseEngine.getInstance().onOutOfMemory(e);
		}
	}
	
	/**
	 * Does nothing in the service process. In UI mode it only clears connecting. Otherwise it
	 * sends one account notice to a bound service and then suppresses further notices until a
	 * UI-mode call clears the flag.
	 */
	public void notifyAccountChanged() {
		if (BaseEngine.getInstance().isServiceProcess()) {
			return;
		}
		if (BaseEngine.getInstance().isUiMode()) {
			connecting = false;
			return;
		}
		if (binder != null && !connecting) {
			connecting = true;
			try {
				binder.onAccountChanged();
			} catch (RemoteException e) {
			}
		}
	}
}
