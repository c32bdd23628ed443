/*
 * Serves a prebuilt SQLite word table shipped in the assets at database/beng_wod. The first time a
 * database is requested and no file exists, the helper creates an empty file and copyDataBase
 * overwrites it with the asset. onCreate and onUpgrade do nothing, so the asset supplies the
 * schema. getSingleWord and getAllWord return cursors over the Wod table, which callers must
 * close.
 */
package com.soldedor.englishbengalidict;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class WODDataBaseHandler extends SQLiteOpenHelper {

    private static final String dbName = "beng_wod";
    private static final String TABLE_NAME = "Wod";
    private static int dbVersion = 1;
    private Context context;
    private File dbFile;

    // specify column names of the table
    private static final String KEY_DOCID = "Id";
    private static final String KEY_ENGLISH = "English";
    private static final String KEY_MEAN = "Mean";
    private static final String KEY_HINDI = "Hindi";


    public WODDataBaseHandler(Context context){
        super(context, dbName, null, dbVersion);
        this.context = context;
        dbFile = context.getDatabasePath(dbName);
    }



    public void onCreate(SQLiteDatabase db) {

    }

    public void onUpgrade(SQLiteDatabase db, int oldVer, int newVer) {
    }

    @Override public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // Keeps the rollback journal instead of write-ahead logging, so the data stays in the
        // single file that copyDataBase writes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            db.disableWriteAheadLogging();
    }

    synchronized public SQLiteDatabase getWritableDatabase() {
        if(!dbFile.exists()){
            // The first super call creates and opens the file so its path is known; the copy then
            // overwrites it, and the second call returns the helper's database.
            // getReadableDatabase follows the same steps.
            copyDataBase(super.getWritableDatabase().getPath());
        }
        return super.getWritableDatabase();
    }


    synchronized public SQLiteDatabase getReadableDatabase() {
        if(!dbFile.exists()){
            copyDataBase(super.getReadableDatabase().getPath());
        }
        return super.getReadableDatabase();
    }

    private void copyDataBase(String dbPath) {
        try {
            InputStream assestDB = context.getAssets().open("database/"+dbName);

            // false opens the file for overwrite, not append; the buffer is copied 1024 bytes at a
            // time until read reports the end of the stream.
            OutputStream appDB = new FileOutputStream(dbPath, false);
            byte[] buffer = new byte[1024];
            int length;

            while ((length = assestDB.read(buffer)) > 0) {
                appDB.write(buffer, 0, length);
            }
            appDB.flush();
            appDB.close();
            assestDB.close();

        } catch (IOException e){
            // An IOException is only printed, leaving the file as the helper created it.
            e.printStackTrace();
        }
    }

    // method to populate database
    public void opendb(){
        // Called for its side effect: on first run this triggers the asset copy.
        this.getReadableDatabase();
    }

    public void closebd(){
        this.close();
    }

    // method to get all words of the table
    public Cursor getAllWord() {
        SQLiteDatabase db = this.getReadableDatabase();
        return db.query(TABLE_NAME, new String[]{KEY_DOCID, KEY_ENGLISH, KEY_HINDI, KEY_MEAN}, null, null, null, null, null);
    }

    public Cursor getSingleWord(int Id) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Id is an int, so only a number is concatenated into the selection. Columns come back as
        // Id, English, Hindi, Mean, the order in which showData reads them by position.
        return db.query(TABLE_NAME, new String[]{KEY_DOCID, KEY_ENGLISH, KEY_HINDI, KEY_MEAN}, KEY_DOCID + " = "+Id, null, null, null, null);
    }

    public void showData(){
        Cursor cursor = getAllWord();
        if(cursor.moveToFirst()) {
            do {
                String index;
                index =cursor.getString(1) + "  :  " + cursor.getString(2);


                Log.i("data : ", index+"");
            } while (cursor.moveToNext());
        }
        cursor.close();
    }


}
