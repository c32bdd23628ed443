/*
 * Manages the quiz question database, which ships as an asset and is copied to device storage on
 * first use. Both database getters check for a file under a fixed data path. If it is missing,
 * they let SQLiteOpenHelper create the file and then overwrite it from the asset. getAllQuestions
 * reads the questions for one category. deleteQuestions and insertQuestions let callers clear and
 * refill the table, and each closes the connection it opened.
 */
package com.soldedor.englishbengalidict;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/*
 * Its a sqlite database operation class
 * */
public class DataBaseHandlerQuestion extends SQLiteOpenHelper {

    //Database name
    private static final String dbName = "BenQuiz";
    //Database version
    private static final int dbVersion = 1;
    /**
     * Kept so the class can reach the assets and delete the database by name.
     */
    private Context context;
    //Database path
    private static final String DB_PATH = "/data/data/" + "com.soldedor.englishbengalidict" + "/databases";
    //Database file
    private File dbFile;
    //Name of question table
    private static final String TABLE_NAME = "Question";
    //column name of question table
    private static final String
            KEY_DOCID = "Id"
            , KEY_QUESID = "ques_id"
            , KEY_CATID = "cat_id"
            , KEY_QUESTION = "question"
            , KEY_ANS_A = "ans_a"
            , KEY_ANS_B = "ans_b"
            , KEY_ANS_C = "ans_c"
            , KEY_ANS_D = "ans_d";

    /*
     * Constructor for dbName and dbVersion
     * */
    public DataBaseHandlerQuestion(Context context) {
        super(context, dbName, null, dbVersion);
        this.context = context;
        // The existence check uses this fixed path rather than the helper's own database path, so
        // the copy runs only while the file is absent here.
        this.dbFile = new File(DB_PATH, dbName);
    }

    /*
     * To get writable database
     * */
    @Override
    public synchronized SQLiteDatabase getWritableDatabase() {
        if (!dbFile.exists()) {
            // Opening through the superclass creates an empty file and gives its path. onCreate
            // adds nothing, so the schema comes entirely from the asset copy.
            String myPath = super.getWritableDatabase().getPath();
            copyDataBase(myPath);
        }
        return super.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {

            db.disableWriteAheadLogging();
        }
    }

    /*
     * To get readable database
     * */
    @Override
    public synchronized SQLiteDatabase getReadableDatabase() {

        if (!dbFile.exists()) {

            String myPath = super.getReadableDatabase().getPath();
            copyDataBase(myPath);
        }

        return super.getReadableDatabase();
    }

    /*
     * To copy database from assets folder to the database path
     * */
    private void copyDataBase(String myPath) {
        try {

            // The asset is read from database/BenQuiz. If it is missing, the IOException is
            // printed and the newly created file is left empty.
            InputStream in = context.getAssets().open("database/" + dbName);
            OutputStream os = new FileOutputStream(myPath, false);

            byte[] buffer = new byte[1024];
            int length = 0;

            // read returns -1 at the end of the stream, which ends the loop. Each chunk of up to
            // 1024 bytes is written as soon as it is read.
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

    /*
     * To open readble database
     * */
    public void opendb() {
        getReadableDatabase();
    }

    /*
     * To close database
     * */
    public void closebd() {
        close();
    }

    /*
     * To get list of questions based on category id
     * */
    public Cursor getAllQuestions(String catId) {
        String allList[] = new String[]{KEY_DOCID,KEY_QUESID, KEY_CATID,KEY_QUESTION, KEY_ANS_A, KEY_ANS_B, KEY_ANS_C,KEY_ANS_D};
        SQLiteDatabase sqliteDatabase = this.getReadableDatabase();
        // catId is inserted without quotes, so "3" gives the selection cat_id == 3. SQLite treats
        // == as equality.
        return sqliteDatabase.query(TABLE_NAME, allList, KEY_CATID+" == " + catId, null, null, null, null);
    }

    /*
     * To delete all question records from data base
     * */
    public boolean deleteQuestions() {
        SQLiteDatabase writeDB = this.getWritableDatabase();
        int isdelete = writeDB.delete(TABLE_NAME,null,null);
        writeDB.close();

        // delete with a null clause removes every row and returns how many it removed, so an
        // already empty table reports false.
        return isdelete != 0;
    }

    /*
     * To insert question
     * */
    public boolean insertQuestions(ArrayList<QuestionDataModel> questionDataModels) {
        SQLiteDatabase writeDB = this.getWritableDatabase();

        // Rows are inserted one at a time with no transaction. On the first failed insert (insert
        // returns -1), the method closes and returns false, and the earlier rows stay in the
        // table. An empty list inserts nothing and returns true.
        for (int i = 0; i < questionDataModels.size(); i++) {
            ContentValues values = new ContentValues();
            values.put(KEY_QUESID, questionDataModels.get(i).getQus_id());
            values.put(KEY_CATID, questionDataModels.get(i).getCat_id());
            values.put(KEY_QUESTION, questionDataModels.get(i).getQuestion());
            values.put(KEY_ANS_A, questionDataModels.get(i).getAns_a());
            values.put(KEY_ANS_B, questionDataModels.get(i).getAns_b());
            values.put(KEY_ANS_C, questionDataModels.get(i).getAns_c());
            values.put(KEY_ANS_D, questionDataModels.get(i).getAns_d());
            long status = writeDB.insert(TABLE_NAME, null, values);
            if (status < 0) {
                writeDB.close();
                return false;
            }
        }

        writeDB.close();
        return true;
    }

    public boolean dropDatabse(){

        // Removes the database by name through the Context. If the file at DB_PATH is gone
        // afterwards, the next getter call copies the asset again.
        return context.deleteDatabase(dbName);
    }
}
