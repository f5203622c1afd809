/*
 * Reads and writes string values in the private "public_settings" preferences of the engine's
 * context.
 */
package com.lorlerex.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorlerex.app.BaseEngine;

/**
 * Values kept in the shared "public_settings" preferences.
 */
public class PrefUtils {

	private static SharedPreferences getPrefs() {
		return BaseEngine.getInstance().getContext().getSharedPreferences("public_settings", Context.MODE_PRIVATE);
	}

	public static String getUniqueId() {
		return getPrefs().getString("L_UNIQUE", null);
	}

	public static void putString(String key, String value) {
		// commit writes before it returns, and its success result is dropped.
		getPrefs().edit().putString(key, value).commit();
	}
}
