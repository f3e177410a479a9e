/*
 * Creates the SQLite file affinity.db at version 1 with a single results table that maps a text id
 * to an integer result. The table and column names are public so that other classes can build
 * queries from them.
 */
package lanvatro.affinity.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper {

	public static final String RESULTS = "results";
	public static final String ID = "id";
	public static final String RESULT = "result";

	private static final String DB_NAME = "affinity.db";
	private static final int DB_VERSION = 1;

	public DbHelper(Context context, CursorFactory factory) {
		super(context, DB_NAME, factory, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Because id is the primary key, SQLite rejects a second row with the same id, so each id
		// keeps exactly one result.
		db.execSQL("create table " + RESULTS + " (" + ID + " text primary key, "
				+ RESULT + " integer)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
