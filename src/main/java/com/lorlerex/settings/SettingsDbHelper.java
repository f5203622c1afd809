/*
 * Creates the single "pub" table of name/value text pairs in settings.db, which SettingsProvider
 * reads and writes.
 */
package com.lorlerex.settings;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class SettingsDbHelper extends SQLiteOpenHelper {
	final SettingsProvider provider;
	
	public SettingsDbHelper(final SettingsProvider provider,final Context context) {
		super(context, "settings.db", null, 1);
		this.provider = provider;
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// ON CONFLICT REPLACE on name means inserting an existing name replaces its row, so an
		// insert stores the latest value.
		db.execSQL(
				"CREATE TABLE " + "pub" + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
						+ "name" + " TEXT UNIQUE ON CONFLICT REPLACE,"
						+ "value" + " TEXT"
						+ ");");
		
		db.execSQL(
				"CREATE INDEX " + "settingsIndex1 ON " + "pub"
						+ " (" + "name"  + ");");
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Sending downgrades to the empty onUpgrade keeps the database as it is, instead of the
		// base class's default of throwing.
		onUpgrade(db, oldVersion, newVersion);
	}
}
