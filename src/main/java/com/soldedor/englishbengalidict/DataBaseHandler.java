/*
 * Serves a prebuilt dictionary database that ships in the app assets. On first access, when no
 * file exists at the app's database path, the getter overrides let SQLiteOpenHelper create an
 * empty file and then overwrite it with the asset copy. Later accesses use the file as it is. The
 * query methods return cursors over the Id, English and Hindi columns of the Dictionary table, and
 * callers must close those cursors.
 */
package com.soldedor.englishbengalidict;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DataBaseHandler  extends SQLiteOpenHelper {

    private static final String KEY_DOCID = "Id";
    private static final String KEY_ENGLISH  = "English";
    private static final String KEY_HINDI = "Hindi";
    private static final String TABLE_NAME = "Dictionary";
    private static final String dbName = "eng_beng_dict";
    /**
     * onUpgrade does nothing, so changing this number leaves the contents of an already copied
     * file untouched.
     */
    private static int dbVersion = 3;
    private Context context;
    private File dbFile;

    public DataBaseHandler(Context context) {
        super(context, dbName, null, dbVersion);
        this.context=context;
        this.dbFile = context.getDatabasePath(dbName);
    }

    /**
     * Left empty because the schema and rows come from the asset copy, not from SQL run here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
    @Override
    public synchronized SQLiteDatabase getWritableDatabase() {
        // The superclass call is made only to create the file and learn its path. The asset bytes
        // then replace the file's contents.
        if (!dbFile.exists()) {

            String myPath = super.getWritableDatabase().getPath();
            copyDataBase(myPath);
        }
        return super.getWritableDatabase();
    }

    @Override
    public synchronized SQLiteDatabase getReadableDatabase() {

        if (!dbFile.exists()) {

            String myPath = super.getReadableDatabase().getPath();
            copyDataBase(myPath);
        }

        return super.getReadableDatabase();
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // Write-ahead logging is switched off on every open on API 16 and later.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {

            db.disableWriteAheadLogging();
        }
    }

    /**
     * Streams the asset in 1024-byte chunks and replaces any existing content, since append is
     * false. An IOException is only printed, and whatever was already written stays in the file.
     */
    private void copyDataBase(String myPath) {
        try {

            InputStream in = context.getAssets().open("database/" + dbName);

            OutputStream os = new FileOutputStream(myPath, false);

            byte[] buffer = new byte[1024];
            int length= 0;

            while ((length = in.read(buffer)) > 0) {
                os.write(buffer, 0, length);
            }

            os.flush();
            os.close();
            in.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void opendb() {
        getReadableDatabase();
    }

    public void closebd() {
        close();
    }

    public Cursor getAllWord() {
        String allList[] = new String[]{KEY_DOCID, KEY_ENGLISH, KEY_HINDI};
        SQLiteDatabase sqliteDatabase = this.getReadableDatabase();
        return sqliteDatabase.query(TABLE_NAME, allList, null, null, null, null, null);
    }

    public Cursor getSingleWord(int value) {
        String allList[] = new String[]{KEY_DOCID, KEY_ENGLISH, KEY_HINDI};
        SQLiteDatabase sqliteDatabase = this.getReadableDatabase();
        // The int is concatenated into the selection, so getSingleWord(42) filters on Id = 42.
        return sqliteDatabase.query(TABLE_NAME, allList, "Id = "+value, null, null, null, null);
    }

    public void showData() {
        String message;

        Cursor c = getAllWord();

        // Logs English and Hindi (columns 1 and 2 of the projection) for each row. An empty table
        // logs nothing.
        if (c.moveToFirst()) {

            do {

                message = c.getString(1) + "  :  " + c.getString(2);

                Log.i("data : ", message + "");

            } while (c.moveToNext());
        }
        c.close();
    }
}
