/*
 * Checks that settings written through the settings provider's content URI and those written with
 * SettingsStore are the same data. setUp initialises the engine and registers the provider under
 * the authority "dorratec_settings". The test then writes through one path and reads through the
 * other.
 */
package com.lorlerex.settings;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.lorlerex.app.AppConfig;
import com.lorlerex.app.BaseEngine;

/**
 * The settings the UI and the push process share go through the provider's URI: a value put
 * there is read back by name, and putting a name again replaces its row.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsProviderTest {

	@Before
	public void setUp() {
		BaseEngine.init(RuntimeEnvironment.getApplication());
		AppConfig config = new AppConfig();
		config.title = "Dorratec";
		BaseEngine.getInstance().setConfig(config);
		Robolectric.setupContentProvider(SettingsProvider.class, "dorratec_settings");
	}

	/**
	 * Queries the whole table with no projection or selection and returns its row count.
	 */
	private int rows(ContentResolver resolver) {
		Cursor cursor = resolver.query(SettingsProvider.getContentUri(), null, null, null, null);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	@Test
	public void aValuePutThroughTheUriIsReadByNameAndReplacedByTheNextPut() {
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		assertEquals(Uri.parse("content://dorratec_settings/pub"), SettingsProvider.getContentUri());

		ContentValues values = new ContentValues();
		values.put("name", "key_uin");
		values.put("value", "1001");
		resolver.insert(SettingsProvider.getContentUri(), values);
		// The value is inserted as the text "1001", yet getInt reads it as the number 1001.
		assertEquals(1001, SettingsStore.getInt("key_uin", 0));

		SettingsStore.putInt("key_uin", 1002);
		// Appending the name to the URI selects that one setting's row.
		Cursor cursor = resolver.query(Uri.withAppendedPath(SettingsProvider.getContentUri(), "key_uin"),
				new String[] {"value"}, null, null, null);
		cursor.moveToFirst();
		assertEquals("1002", cursor.getString(0));
		cursor.close();
		// After an insert and a putInt for the same name, one row shows the second write replaced
		// the first.
		assertEquals(1, rows(resolver));

		// A name that was never stored gives the default passed in.
		assertEquals(7, SettingsStore.getInt("missing", 7));
	}
}
