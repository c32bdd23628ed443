/*
 * Stores looked-up words in one SQLite table, History, inside the "history" database, with at most
 * one row per SubId. Each public method opens its own writable connection through open(), and most
 * close it before returning. getAllWord and getSingleWord instead return a live cursor and leave
 * the connection open, so callers close the cursor and then call close(). addEntry checks
 * getUniqueId first so a SubId is never inserted twice.
 */
package com.soldedor.englishbengalidict;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

public class HistoryDataBaseHandler extends SQLiteOpenHelper {
	private static final String DBName = "history";
	private static final int VERSION = 2;
	private static final String TABLE_NAME = "History";
	private static final String KEY_ID = "Id", KEY_SUBID = "SubId",

	KEY_ENGLISH = "English", KEY_HINDI = "Hindi";


	/**
	 * The current connection, replaced on every open(); close() acts on whichever connection was
	 * opened last.
	 */
	private SQLiteDatabase db;

	public HistoryDataBaseHandler(Context context) {
		super(context, DBName, null, VERSION);
	}

	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
		// Write-ahead logging is turned off on API 16 and above, where this call exists.
		if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
			db.disableWriteAheadLogging();
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		db.execSQL("CREATE TABLE IF NOT EXISTS "
				+ TABLE_NAME
				+ "("
				+ KEY_ID
				+ " INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ KEY_SUBID
				+ " INTEGER, " + KEY_ENGLISH + " TEXT,"
				+ KEY_HINDI + " TEXT)");
	}

	/**
	 * onCreate uses IF NOT EXISTS, so an upgrade keeps the existing table and its rows as they
	 * are. A changed column list in onCreate would not reach an existing table.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		onCreate(db);
	}

	public HistoryDataBaseHandler open() throws SQLException {
		db = this.getWritableDatabase();
		return this;
	}

	public void close() {
		db.close();
	}

	/**
	 * Duplicates are skipped silently. A word already in history keeps its old Id, so looking it
	 * up again does not move it to the top of getAllWord's newest-first order.
	 */
	public void addEntry(ListModel model) {
		if (!getUniqueId(model.getId())) {
			open();
			ContentValues cv = new ContentValues();

			cv.put(KEY_SUBID, model.getId());
			cv.put(KEY_ENGLISH, model.getEnglish());
			cv.put(KEY_HINDI, model.getHindi());
			db.insert(TABLE_NAME, null, cv);
			close();
		}
	}

	public Cursor getAllWord() {
		open();
		String[] columns = new String[] { KEY_ID, KEY_SUBID,

		KEY_ENGLISH, KEY_HINDI };

		// Id is AUTOINCREMENT, so sorting by descending Id lists the most recently inserted row
		// first.
		Cursor cursor = db.query(TABLE_NAME, columns, null, null, null, null,
				KEY_ID + " DESC");
		return cursor;

	}

	public Cursor getSingleWord(int wordId) {
		open();
		String[] columns = new String[] { KEY_ID, KEY_SUBID,

		KEY_ENGLISH, KEY_HINDI };

		String where = KEY_SUBID + " = " + wordId;
		Cursor cursor = db.query(TABLE_NAME, columns, where, null, null, null,
				null);

		return cursor;

	}

	/**
	 * Returns true when any row has the given SubId. It opens and closes its own connection, which
	 * is why addEntry calls open() again afterwards.
	 */
	private Boolean getUniqueId(int wordId) {
		boolean exist = false;

		open();
		String[] columns = new String[] { KEY_ID, KEY_SUBID,

		KEY_ENGLISH, KEY_HINDI, };

		String where = KEY_SUBID + " = " + wordId;
		Cursor cursor = db.query(TABLE_NAME, columns, where, null, null, null,
				null);

		if (cursor.getCount() > 0) {
			exist = true;
			cursor.close();
			close();
			return exist;
		} else {
			cursor.close();
			close();
			return exist;
		}

	}
	
	/**
	 * Removes every row but keeps the table. AUTOINCREMENT goes on counting from the old highest
	 * Id.
	 */
	public void deleteEntry(){
		open();
		db.delete(TABLE_NAME, null, null);
		close();
	}

}
