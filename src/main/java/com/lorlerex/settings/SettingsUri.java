/*
 * Splits a settings URI into a table and a selection. The first path segment is the table, and a
 * second segment, as in pub/key_uin, replaces the caller's selection with name=? on that value.
 */
package com.lorlerex.settings;

import android.net.Uri;

import java.util.List;

class SettingsUri {
	public String table;
	public String selection;
	public String[] selectionArgs;
	
    SettingsUri(Uri uri, String selection, String[] selectionArgs) {
    	final List<String> path = uri.getPathSegments();
    	table = path.get(0);
    	if (path.size() > 1) {
    		this.selection = "name=?";
    		this.selectionArgs = new String[] {path.get(1)};
    	} else {
    		this.selection = selection;
    		this.selectionArgs = selectionArgs;
    	}
    }
}
