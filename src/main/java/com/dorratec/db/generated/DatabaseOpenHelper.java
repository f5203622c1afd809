/*
 * Opens the SQLite database at schema version 135 and builds every generated table when the file
 * is first created; subclasses must supply onUpgrade.
 */
package com.dorratec.db.generated;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class DatabaseOpenHelper extends SQLiteOpenHelper {
   public DatabaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
      super(context, name, factory, 135);
   }

   @Override
   public void onCreate(SQLiteDatabase database) {
      GeneratedDaoMaster.createAllTables(database, false);
   }
}
