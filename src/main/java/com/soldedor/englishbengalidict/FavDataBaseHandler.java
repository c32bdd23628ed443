/*
 * Stores favourite words in a History table inside the fav database. addEntry, getUniqueId and
 * deleteEntry each call open to put a writable connection into the shared db field, then close it.
 * getAllWord and getSingleWord leave the connection open, so the caller must close it after
 * reading the cursor.
 */
package com.soldedor.englishbengalidict;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

public class FavDataBaseHandler extends SQLiteOpenHelper {
    private static final String KEY_ID = "Id";
    private static final String KEY_SUBID = "SubId";
    private static final String KEY_ENGLISH = "English";
    private static final String KEY_HINDI = "Hindi";
    private static final String TABLE_NAME = "History";
    private static final String DBName = "fav";
    /**
     * Set by open. The close override closes this field, so close needs an earlier call to open.
     */
    private SQLiteDatabase db;

    public FavDataBaseHandler(Context context) {
        super(context, DBName, null, 2);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            db.disableWriteAheadLogging();

        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // SubId holds the dictionary word's id, while Id is this table's own autoincrement key.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(Id INTEGER PRIMARY KEY AUTOINCREMENT," + KEY_SUBID + " INTEGER, " + KEY_ENGLISH + " TEXT," + KEY_HINDI + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs the create statement again. IF NOT EXISTS keeps an existing table and its rows.
        onCreate(db);
    }

    public FavDataBaseHandler open() throws SQLException {
        db = this.getWritableDatabase();
        return this;
    }

    @Override
    public void close() {
        db.close();
    }

    public void addEntry(ListModel results) {
        // A word whose id is already stored as a SubId is skipped, so repeats add no row.
        // getUniqueId closes its connection, so open has to run again before the insert.
        if(!getUniqueId(results.getId())) {
            open();
            ContentValues cv = new ContentValues();
            cv.put(KEY_SUBID, results.getId());
            cv.put(KEY_ENGLISH, results.getEnglish());
            cv.put(KEY_HINDI, results.getHindi());
            db.insert(TABLE_NAME, null, cv);
            close();
        }
    }

    public Cursor getAllWord() {
        open();
        String allList[] = new String[]{KEY_ID,KEY_SUBID, KEY_ENGLISH, KEY_HINDI};
        return db.query(TABLE_NAME, allList, null, null, null, null, KEY_ENGLISH + " ASC");
    }

    public Cursor getSingleWord(int value) {
        open();
        String allList[] = new String[]{KEY_ID, KEY_SUBID, KEY_ENGLISH, KEY_HINDI};
        // The id is concatenated into the selection, so getSingleWord(7) filters on SubId = 7.
        return db.query(TABLE_NAME, allList, KEY_SUBID + " = " + value, null, null, null, null);
    }

    public Boolean getUniqueId(int value) {
        open();
        String allList[] = new String[]{KEY_ID, KEY_SUBID, KEY_ENGLISH, KEY_HINDI};
        Cursor recordSet = db.query(TABLE_NAME, allList, KEY_SUBID + " = " + value, null, null, null, null);
        // Returns true when at least one row has this SubId. The cursor and the connection are
        // closed on both paths.
        if(recordSet.getCount()>0){
            recordSet.close();
            close();
            return true;
        }else {
            recordSet.close();
            close();
            return false;
        }
    }

    public void deleteEntry() {
        open();
        // A null where clause deletes every row but keeps the table.
        db.delete(TABLE_NAME,null,null);
        close();
    }
}
