/*
 * Exposes the settings table through a content provider. Each operation turns the URI into a table
 * and a selection with SettingsUri and runs it on the helper's database. SQLite errors are
 * swallowed, so callers get null from query and insert, or 0 from delete and update. getContentUri
 * builds the authority from the app title in the engine config.
 */
package com.lorlerex.settings;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.text.TextUtils;

import com.lorlerex.app.BaseEngine;
import com.lorlerex.app.AppConfig;

public class SettingsProvider extends ContentProvider {
	private SettingsDbHelper dbHelper;
	
	private static Uri baseUri = null;
	public static Uri getContentUri() {
		AppConfig config = BaseEngine.getInstance().getConfig();
		if (null == config || TextUtils.isEmpty(config.title))
			return null;
		
		baseUri = Uri.parse("content://" + config.title.toLowerCase() + "_settings/" + "pub");
		return baseUri;
	}
	
    @Override
    public boolean onCreate() {
    	dbHelper = new SettingsDbHelper(this, getContext());
        return true;
    }
    
    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
    	// A URI with a name segment ignores the caller's selection and matches that name instead.
    	SettingsUri settingsUri = new SettingsUri(uri, selection, selectionArgs);
        Cursor ret = null;
        try {
        	SQLiteDatabase db = dbHelper.getReadableDatabase();
        	ret = db.query(settingsUri.table, projection,
        			settingsUri.selection, settingsUri.selectionArgs, null, null, sortOrder);
        } catch (SQLiteException e) {
        }
        return ret;
    }
    
    @Override
    public String getType(Uri uri) {
        return null;
    }
    
	@Override
	public Uri insert(Uri uri, ContentValues values) {
        Uri result = null;
    	SettingsUri settingsUri = new SettingsUri(uri, null, null);
        try {
        	SQLiteDatabase db = dbHelper.getWritableDatabase();
        	long rowId = db.insert(settingsUri.table, null, values);
            // The result is the base content URI plus the inserted name, or null if the insert
            // failed or no title is configured. Because the name column replaces on conflict,
            // inserting an existing name again still gives a new row id.
            if (rowId > 0) {
            	Uri retUri = getContentUri();
            	if (retUri != null) {
            		result = Uri.withAppendedPath(getContentUri(), values.getAsString("name"));
            	}
            }
        } catch (SQLiteException e) {
        }
        return result;
	}
	
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = 0;
    	SettingsUri settingsUri = new SettingsUri(uri, selection, selectionArgs);
        try {
        	SQLiteDatabase db = dbHelper.getWritableDatabase();
        	count = db.delete(settingsUri.table, settingsUri.selection, settingsUri.selectionArgs);
        } catch (SQLiteException exception) {
        }
        return count;
	}
    
	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
        int count = 0;
    	SettingsUri settingsUri = new SettingsUri(uri, selection, selectionArgs);
        try {
        	SQLiteDatabase db = dbHelper.getWritableDatabase();
        	count = db.update(settingsUri.table, values, settingsUri.selection, settingsUri.selectionArgs);
        } catch (SQLiteException e) {
        }
        return count;
	}
}
