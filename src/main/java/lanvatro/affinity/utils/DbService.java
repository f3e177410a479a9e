/*
 * Reads and writes scores keyed by a string id in a database obtained from DbHelper. A caller
 * opens the database, calls exists, get or insert on the shared database field, then closes it;
 * those calls need open to have run first.
 */
package lanvatro.affinity.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DbService {

	private DbHelper dbHelper;
	private SQLiteDatabase database;

	public DbService(Context context) {
		dbHelper = new DbHelper(context, null);
	}

	public void open() {
		database = dbHelper.getWritableDatabase();
	}

	public void close() {
		database.close();
	}

	public boolean exists(String id){
		Cursor cursor = database.rawQuery("select 1 from " + DbHelper.RESULTS + " where "
				+ DbHelper.ID + " = ?", new String[] { id });
		boolean exists = cursor.getCount() > 0;

		cursor.close();

		return exists;
	}

	/**
	 * Returns true only when the id was absent and a row was written; an existing id keeps its old
	 * score.
	 */
	public boolean insert(String id, int result) {
		boolean flag = false;

		if (!exists(id)) {
			ContentValues cv = new ContentValues();

			cv.put(DbHelper.ID, id);
			cv.put(DbHelper.RESULT, result);
			database.insert(DbHelper.RESULTS, null, cv);
			flag = true;
		}

		return flag;
	}

	public int get(String id) {
		int result;

		Cursor cursor = database.rawQuery("select "
				+ DbHelper.RESULT + " from " + DbHelper.RESULTS
				+ " where " + DbHelper.ID + " = ?", new String[] { id });

		if(cursor.getCount() > 0){
			cursor.moveToFirst();
			result = cursor.getInt(cursor.getColumnIndex(DbHelper.RESULT));
		}else{
			// -1 marks an id with no row.
			result = -1;
		}

		cursor.close();

		return result;
	}



}
