/*
 * Runs as an unbound Android service that starts a ServerThread when it is created and closes the
 * server socket when it is destroyed. openDeepLink turns a host string into a view intent for the
 * app's own URI scheme and launches it.
 */
package com.lorlerex.network.deeplink;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import java.io.IOException;
import java.net.ServerSocket;

public class DeepLinkService extends Service {
	ServerSocket serverSocket = null;

	ExpiringSet<String> linkQueue = null;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		startServer();
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		stopServer();
		super.onDestroy();
	}

	private void startServer() {
		if (serverSocket == null) {
			ServerThread serverThread = new ServerThread(this);
			serverThread.start();
		}
	}

	/**
	 * Errors from close are ignored, and the field is cleared only after a close that succeeds.
	 */
	private void stopServer() {
		if (serverSocket != null) {
			try {
				serverSocket.close();
				serverSocket = null;
			} catch (IOException e) {
			}
		}
	}

	final void openDeepLink(String host) {
		Intent i = new Intent();
		i.setAction(Intent.ACTION_VIEW);
		i.addCategory(Intent.CATEGORY_DEFAULT);
		i.addCategory(Intent.CATEGORY_BROWSABLE);
		Uri uri = Uri.parse("luxy://android.app/" + host);
		i.setData(uri);
		// Needed because the activity is started from a service context, which has no task of its
		// own.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
	}
}
