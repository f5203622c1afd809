/*
 * Static get and put for string and int settings, going through the content resolver to
 * SettingsProvider's table. Ints are stored as decimal strings.
 */
package com.lorlerex.settings;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;

import com.lorlerex.app.BaseEngine;

// Static setting store functions
public class SettingsStore {
	private static final String[] PROJECTION_VALUE = new String[] {"value"};
	
	public static int getInt(String name, int defaultValue) {
		int ret = defaultValue;
		String valueStr = getString(name);
		if (valueStr != null) {
			try {
				// A stored value that is not a decimal int gives defaultValue.
				ret = Integer.parseInt(valueStr);
			} catch (NumberFormatException exception) {
			}
		}
		return ret;
	}

	public static boolean putInt(String name, int value) {
		return putString(name, Integer.toString(value));
	}

	public static String getString(String name) {
		return getString(name, null);
	}
	
	public static String getString(String name, String defaultValue) {
		String ret = defaultValue;
		ContentResolver resolver = BaseEngine.getInstance().getContext().getContentResolver();
		// Appending the name makes SettingsUri match a single row by name, as in .../pub/key_uin.
		Uri uri = Uri.withAppendedPath(SettingsProvider.getContentUri(), name);

		Cursor cursor = null;
		try {
			cursor = resolver.query(uri, PROJECTION_VALUE, null, null, null); 
			if (cursor != null && cursor.moveToFirst()) {
				ret = cursor.getString(0);
			}
		} catch (SQLException e) {
		} catch (Throwable e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		
		return ret;
	}
	
	public static boolean putString(String name, String value) {
		boolean ret = false;
		ContentResolver resolver = BaseEngine.getInstance().getContext().getContentResolver();
		
		try {
			ContentValues values = new ContentValues();
			values.put("name", name);
			values.put("value", value);
			resolver.insert(SettingsProvider.getContentUri(), values);
			// true means the insert call did not throw; it does not check that the provider
			// returned a URI.
			ret = true;
		} catch (SQLException e) {
		} catch (Throwable e) {
		}
		return ret;
	}
}
