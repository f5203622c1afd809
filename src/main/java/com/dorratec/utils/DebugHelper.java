/*
 * Static hooks that callers can invoke freely. Nearly every method body is empty,
 * isFacebookLoggedIn answers false, identity hands back its argument, and logMessage forwards to
 * AppLogger. The public boolean flags are shared mutable state that no method here reads. The only
 * flag that is read is the private loggingEnabled, and only saveRecord and saveRecords read it.
 */
package com.dorratec.utils;

import android.view.View;
import android.widget.ImageView;

import com.dorratec.db.generated.EventRecord;
import com.dorratec.user.FacebookHelper;
import com.lorlerex.network.proto.Notice3;
import com.lorlerex.network.proto.Record2;
import com.lorlerex.util.AppLogger;
import com.libs.simplefacebook.entities.Profile;

import java.util.List;

public class DebugHelper {
	
	/**
	 * While false, saveRecord and saveRecords return at their first statement.
	 */
	private static boolean loggingEnabled = false;

	public static boolean debugEnabled = false;
	public static boolean traceEnabled = false;
	public static boolean verboseEnabled = false;
	public static boolean strictMode = false;
	public static boolean testMode = false;

	private static List<PreferenceItemListener> pendingRequests = null;
	private static PreferenceItemListener currentRequest = null;

	public static boolean offlineMode = false;
	private static int retryCount = 0;

	public static void updateViewState(View v, int state){
	}

	public static void onReset() {
	}

	public static void swapViews(View v1, View v2){
	}

	public static void onStateChanged(int state){
	}

	/**
	 * Answers false without consulting the helper, so callers always take their logged-out path.
	 */
	public static boolean isFacebookLoggedIn(FacebookHelper facebookHelper) {
		return false;
	}

	public static void syncProfile(Notice3 n, Profile p, String ethnicityText, String ageText) {
	}

	public static void onSyncComplete(){
	}

	/**
	 * Returns the argument unchanged, null included.
	 */
	public static String identity(String cur){
		return cur;
	}

	public static void onCountChanged(int count){
	}

	public static void clearImage(ImageView photo){
	}

	public static void logMessage(String message){
		AppLogger.logMessage(message);
	}

	public static void onErrorMessage(String message){
	}

	public static void onStart(){
	}

	public static void hideView(View view){
	}

	public static void saveRecord(EventRecord rec){
		if(!loggingEnabled){
			return;
		}
	}

	public static void saveRecords(List<Record2> records){
		if(!loggingEnabled){
			return;
		}
	}
}
