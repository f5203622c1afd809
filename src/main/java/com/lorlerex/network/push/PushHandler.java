/*
 * Main-looper handler that runs each push service command under the service's wake lock, acquired
 * before each dispatch and released after it even if handling throws.
 */
package com.lorlerex.network.push;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

class PushHandler extends Handler {
	final PushReceiverService service;
	
	public PushHandler(PushReceiverService service, Looper looper) {
		super(looper);
		this.service = service;
	}
	
	@Override
	public void dispatchMessage(Message msg) {
		service.acquireWakeLock();
		try {
			super.dispatchMessage(msg);
		} finally {
			service.releaseWakeLock();
		}
	}
	
	@Override
	public void handleMessage(Message msg) {
		// While connecting, only connect results and mode changes are handled; the rest is retried later
		if (service.state == 2) {
			switch (msg.what) {
			case 0:
			case 3:
				break;
			default:
				// A copy is needed because the original message is recycled once dispatch returns;
				// deferred messages come back every 500 ms until state leaves 2.
				sendMessageDelayed(Message.obtain(msg), 500);
				return;
			}
		}
		switch (msg.what) {
		case 0:
			// Success unless obj is a non-empty String; for example, ConnectCallback's "error"
			// gives false and a null obj gives true.
			boolean ok = !(msg.obj instanceof String)
					|| TextUtils.isEmpty((String) msg.obj);
			service.onConnectResult(ok);
			break;
		case 1:
			service.keepAlive();
			break;
		case 2:
			service.stopPushService();
			break;
		case 3:
			service.mode = msg.arg1;
			service.dispatchCommand(service.mode);
			break;
		case 4:
			service.dispatchCommand(service.mode);
			break;
		case 5:
			service.updateAlarm();
			break;
		case 6:
			service.onAccountChanged();
			break;
		}
	}
}
