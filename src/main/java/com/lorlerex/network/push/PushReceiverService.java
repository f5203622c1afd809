/*
 * Foreground service that keeps a push connection and polls the server while mode is 2. Commands
 * from PushBinder, connect callbacks and packet responses all arrive as PushHandler messages and
 * run one at a time on the main looper. The usual path goes from keepAlive to tryConnect to
 * connect, whose ConnectCallback posts message 0 to onConnectResult. That posts message 4 to
 * dispatchCommand and back to keepAlive, which then sends a request and rearms itself.
 */
package com.lorlerex.network.push;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Process;

import com.lorlerex.app.BaseEngine;
import com.lorlerex.locate.user.LoginManager;
import com.lorlerex.locate.user.UserSession;
import com.lorlerex.network.AlarmReceiver;
import com.lorlerex.network.MsgPacket;
import com.lorlerex.network.NetworkManager;
import com.lorlerex.network.PacketListener;
import com.lorlerex.network.proto.RecordBatch;
import com.lorlerex.network.proto.ResponseInfo;
import com.lorlerex.network.request.NetworkUtils;
import com.lorlerex.network.request.Request;
import com.lorlerex.settings.AppSettings;
import com.lorlerex.util.AppLogger;

import java.util.List;

@SuppressLint("Wakelock")
public class PushReceiverService extends Service implements PacketListener {
	
	protected static final int notificationId = AppLogger.isVerbose ? 1 : 0;
	protected static Notification foregroundNotification = null;
	
	private final IBinder binder = new PushBinder(this);
	
	private PowerManager.WakeLock wakeLock;
	
	PushHandler handler = null;
	
	NetworkManager pushConnection;
	
	// 1: connection is dropped, 2: connection is kept alive
	int mode = 2;
	// 0: stopped, 1: idle, 2: connecting, 3: connected, 4: keep-alive request pending
	int state = 0;
	
	int failCount = 0;
	
	private static PushReceiverService instance;
	
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate() {
		wakeLock = ((PowerManager) getSystemService(POWER_SERVICE)).newWakeLock(
				PowerManager.PARTIAL_WAKE_LOCK, "SPA_PUSH");
		handler = new PushHandler(this, Looper.getMainLooper());
		instance = this;
		AppSettings.getInstance().run(null);
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		onStart(intent, startId);
		return START_NOT_STICKY;
	}
	
	@Override
	public void onStart(Intent intent, int startId) {
		if (state != 0) {
			
		}
		startForegroundNotification();
		if (intent != null) {
			// A null intent leaves state unchanged; any real start moves a stopped service to idle
			// so tryConnect can proceed.
			if (state == 0)
				state = 1;
			String action = intent.getAction();
			if (!PushConnectionManager.ACTION_DEFAULT.equals(action)) {
				if (PushConnectionManager.ACTION_NETWORK_CHANGED
						.equals(action)) {
					updateAlarm();
				} else if (PushConnectionManager.ACTION_CHECKPUSH
						.equals(action)) {
                    
                }
			}
		}
	}
	
	@Override
	public void onDestroy() {
		stopForeground(true);
		instance = null;
		Process.killProcess(Process.myPid());
	}
	
	@Override
	public boolean onUnbind(Intent intent) {
		return false;
	}
	
	final void acquireWakeLock() {
		wakeLock.acquire();
	}
	
	final void releaseWakeLock() {
		wakeLock.release();
	}
	
	/**
	 * Connects only from idle with a network present; entering state 2 makes PushHandler defer
	 * other messages until the result arrives. An existing connection is reported as an immediate
	 * success.
	 */
	private void tryConnect() {
		if (NetworkUtils.isNetworkAvailable()
				&& state == 1) {
			state = 2;
			if (pushConnection == null) {
				connect();
			} else {
				onConnectResult(true);
			}
		}
	}
	
	private void disconnect() {
		if (state != 0) {
			// Drops any pending keep-alive timer so it cannot fire after the connection is closed.
			handler.removeMessages(1);
			if (pushConnection != null) {
				closeConnection();
			}
			state = 1;
		}
	}
	
	private void connect() {
		LoginManager.getInstance().clearLoginState();
		UserSession.getInstance().run(null);
		if (!UserSession.getInstance().hasUin(false)
				|| LoginManager.getInstance().getUin() == 0
				|| LoginManager.getInstance().getSessionKey() == null) {
			// Without a uin and session key, auto start is turned off, then a failure result and a
			// stop are posted. The result is queued first so state leaves 2 before message 2 is
			// handled instead of being deferred.
			PushConnectionManager.setAutoStartEnabled(false);
			handler.obtainMessage(0,
					"no uin or seesionkey, can't conncet to server")
					.sendToTarget();
			handler.obtainMessage(2).sendToTarget();
		} else {
			PushConnectionManager.setAutoStartEnabled(true);
			BaseEngine.getInstance().pushBoot(new ConnectCallback(this));
		}
	}
	
	private void closeConnection() {
		BaseEngine.getInstance().stop();
		pushConnection = null;
	}
	
	void onConnectResult(boolean result) {
		if (state == 2) {
			state = result ? 3 : 1;
		}
		// Any connect result resets the timeout counter used by PushRequestListener.
		failCount = 0;
		if (!result) {
			closeConnection();
		} else if (pushConnection != null
				&& mode == 2) {
			// Message 4 runs dispatchCommand with the current mode, which in mode 2 leads to
			// keepAlive and the first request.
			handler.obtainMessage(4)
					.sendToTarget();
		}
	}
	
	final void stopPushService() {
		state = 0;
		if (mode == 2)
			AlarmReceiver.scheduleHeartbeat(false);
		instance = null;
		stopSelf();
	}
	
	final void keepAlive() {
		// In mode 1 no polling happens; a pending-request state falls back to connected.
		if (mode != 2) {
			if (state == 4) {
				state = 3;
			}
			return;
		}
		if (NetworkUtils.isNetworkAvailable()) {
			if (state == 3
					|| state == 4) {
				handler.removeMessages(1);
				state = 4;
				sendLoginRequest();
				// Timer for the next poll. onPacket posts message 1 on each response, and the
				// removeMessages call above cancels a timer still queued. For example, a reply
				// after 2 s starts the next request then instead of at 30 s.
				handler.sendMessageDelayed(
						handler.obtainMessage(1),
						30000L);
			} else {
				tryConnect();
			}
		}
	}
	
	private boolean sendLoginRequest() {
		MsgPacket request;
		boolean isSuccess = false;
		// Passes the last notify time and sequence so the server continues from the previous poll;
		// PushRequestListener updates them on success.
		request = BaseEngine.getNetworkService()
				.createRequest(UserSession.getInstance().getLastNotifyTime(),
						UserSession.getInstance().getLastNotifySeq(),
						new PushRequestListener(this, new RecordBatch()));
		if (request != null) {
			NetworkManager.getInstance().sendRequest(request);
			isSuccess = true;
		}
		return isSuccess;
	}
	
	void dispatchCommand(int cmd) {
		switch (cmd) {
		case 1:
			disconnect();
			break;
		case 2:
			keepAlive();
			break;
		default:
			break;
		}
	}
	
	final void onAccountChanged() {
		// Acts only when the logged-in uin differs from the one in AppSettings. The connection is
		// reset to idle and the current mode applied again, so mode 2 reconnects.
		if (LoginManager.getInstance().getUin() != AppSettings.getInstance()
				.getUin()) {
			disconnect();
			dispatchCommand(mode);
		}
	}
	
	public void startForegroundNotification() {
		if (foregroundNotification == null) {
			if (BaseEngine.getPushManager() != null) {
				foregroundNotification = BaseEngine.getPushManager()
						.createNotification(this);
			}
		}
		if (foregroundNotification != null) {
			startForeground(notificationId, foregroundNotification);
		}
	}
	
	public void updateAlarm() {
		NetworkUtils.isConnected(this);
		if (NetworkUtils.isNetworkAvailable()) {
			AlarmReceiver.scheduleHeartbeat(true);
		}
	}
	
	@Override
	public void onPacket(int respId, Request<?> req) {
		handler.obtainMessage(1).sendToTarget();
	}
	
	public void sendMessages(List<ResponseInfo> messageList) {
		if (BaseEngine.getPushManager() != null) {
			BaseEngine
					.getPushManager()
					.onPushEvent(1,
							messageList);
		}
	}
}
