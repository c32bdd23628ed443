/*
 * Keeps the word of the day and the day of month it was chosen in a private shared-preferences
 * file, so SplashActivity shows one word per day. checkForDate compares the saved day with today
 * and saves today when they differ. The setupdate setters store the English word, meaning and
 * voice strings, and the getLast getters read them back.
 */
package com.soldedor.englishbengalidict;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Date;

public class SessionManager {

    // Shared Preferences
    SharedPreferences pref;

    // Editor for Shared preferences
    SharedPreferences.Editor editor;

    // Context
    Context _context;

    // Shared pref mode
    int PRIVATE_MODE = Context.MODE_PRIVATE;

    // Sharedpref file name
    private static final String PREF_NAME = "WordOfTheDay";
    private static final String KEY_DATE = "CURRENT_DATE";
    private static final String KEY_ENGLISH = "CURRENT_ENGLISH";
    private static final String KEY_MEAN = "CURRENT_MEAN";
    private static final String KEY_VOICE = "CURRENT_VOICE";

    // Constructor
    public SessionManager(Context context){
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        // One editor serves every setter, and each setter calls commit, which writes
        // synchronously, so the value is stored before the setter returns.
        editor = pref.edit();
    }


    private void setupdateDate(int date){
        editor.putInt(KEY_DATE, date);
        editor.commit();
    }

    public void setupdatevoice(String voice) {
        editor.putString(KEY_VOICE, voice);
        editor.commit();
    }

    private int getLastDate(){
        return pref.getInt(KEY_DATE, 0);
    }


    public void setupdateEnglish(String english){
        editor.putString(KEY_ENGLISH, english);
        editor.commit();
    }

    /**
     * Each string getter returns "Happy" when nothing has been stored yet.
     */
    public String getLastEnglish() {
        return pref.getString(KEY_ENGLISH, "Happy");
    }

    public String getLastvoice() {
        return pref.getString(KEY_VOICE, "Happy");
    }

    public void setupdateMean(String mean){
        editor.putString(KEY_MEAN, mean);
        editor.commit();
    }

    public String getLastMean()
    {
        return pref.getString(KEY_MEAN, "Happy");
    }


    public boolean checkForDate(){
        boolean flag;
        Date c = new Date();
        try{
            // Only the day of month, 1 to 31, is saved and compared. Example: saved 0 on first
            // run, or 14, with today 15 saves 15 and returns true; saved 15 with today 15 returns
            // false. Any exception also returns true.
            int today = c.getDate();
            if(getLastDate()!= today){
                Log.i("Seesion "+c.getDate(), "Date is changed "+today);
                Log.i("Session value", getLastDate()+"");
                setupdateDate(today);
                flag = true;
            }else{
                Log.i("Seesion "+c.getDate(), "No date changed "+today);
                Log.i("Session value", getLastDate()+"");
                flag = false;
            }

        }catch (Exception e){
            flag = true;
        }

        return flag;
    }

}
