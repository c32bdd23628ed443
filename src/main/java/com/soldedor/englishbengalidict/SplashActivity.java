/*
 * Decides the word of the day at launch and then opens MainActivity, passing the word through
 * ListModel's static fields. With ListModel.launchMode 1 it clears those fields and only opens and
 * closes the word database before moving on. Otherwise SessionManager tells whether the day
 * changed: on a new day a random row is read through WODDataBaseHandler and saved to the session,
 * and on the same day the saved word is reused. Back presses are ignored until the delayed switch
 * to MainActivity begins.
 */
package com.soldedor.englishbengalidict;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

public class SplashActivity extends AppCompatActivity{

    private ImageView splashImg,imgLogo;
    private TextView textAppName;
    private Animation animFadein,animSlideDown;
    private boolean isDataLoadComplete = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // launch new activity
        startWithWordOfTheDay();
    }
    private void startWithWordOfTheDay(){
        try{

            if(ListModel.launchMode == 1){
                ListModel.wodEnglish = "";
                ListModel.wodMean = "";
                ListModel.wodvoice = "";
                WODDataBaseHandler db = new WODDataBaseHandler(getApplicationContext());
                // Opening the database triggers the asset database copy on first run.
                db.opendb();
                db.closebd();

                startThreadForSession();

            } else{
                SessionManager session = new SessionManager(getApplicationContext());
                if (session.checkForDate()){
                    setWordofTheDay(session);
                    startThreadForSession();

                }else{
                    // Same day: the saved word is restored and MainActivity opens at once, with no
                    // delay.
                    ListModel.wodEnglish = session.getLastEnglish();
                    ListModel.wodMean = session.getLastMean();
                    ListModel.wodvoice = session.getLastvoice();
                    Intent intro = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(intro);
                    finish();
                }
            }



        }catch (Exception e){
        }
    }


    private void startThreadForSession(){
        // Waits 500 ms off the main thread; navigation sits in finally, so it happens even if the
        // sleep is interrupted.
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    synchronized (this) {
                        sleep(500);
                    }
                } catch (InterruptedException w) {
                    w.printStackTrace();

                } finally {
                    // set is data loading is complete to true
                    isDataLoadComplete = true;

                    // call main activity
                    Intent i = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(i);
                    finish();
                }
            }
        };
        thread.start();
    }

    private void setWordofTheDay(SessionManager session){

        try{
            Log.i("Word of day", "Change");
            ListModel data = wordOfDay(GetRandomNumber());
            ListModel.wodEnglish = data.getEnglish();
            ListModel.wodMean = data.getHindi();
            ListModel.wodvoice=data.getvoice();

        }catch (Exception e){
            // If reading the random word throws, the previously saved word, or "Happy", is used
            // instead.
            ListModel.wodEnglish = session.getLastEnglish();
            ListModel.wodMean = session.getLastMean()+"";
            ListModel.wodvoice = session.getLastvoice();
        }finally {
            // Whatever word ended up in ListModel is saved, so a later launch on the same day
            // reads it back.
            session.setupdateEnglish(ListModel.wodEnglish);
            session.setupdateMean(ListModel.wodMean);
            session.setupdatevoice(ListModel.wodvoice);

        }

    }

    private int GetRandomNumber(){
        // nextInt(1219) gives 0 to 1218, so ids run from 1 to 1219 and are matched against the Id
        // column.
        int rndInt = new Random().nextInt(1219) + 1;
        Log.e("Random ", ""+rndInt);
        return rndInt;
    }

    //word of the day
    public ListModel wordOfDay(int rndInt){
        ListModel data = new ListModel();
        WODDataBaseHandler sdb = new WODDataBaseHandler(getApplicationContext());
        sdb.opendb();
        Cursor cursor = sdb.getSingleWord(rndInt);
        try {
            if (cursor.moveToFirst()) {
                do {
                    // Columns are found by name; Mean goes to setHindi and Hindi goes to setvoice,
                    // each with a leading space. If several rows match, the last one wins; if none
                    // match, data stays a fresh ListModel.
                    int index = cursor.getColumnIndex("English");
                    data.setEnglish(" "+cursor.getString(index));
                    index = cursor.getColumnIndex("Mean");
                    data.setHindi(" "+cursor.getString(index));
                    index = cursor.getColumnIndex("Hindi");
                    data.setvoice(" "+cursor.getString(index));

                     Log.e("new wod", data.getEnglish()+"  "+data.getHindi());

                } while (cursor.moveToNext());
            }
        } catch (Exception e) {

        }
        cursor.close();

        sdb.close();
        return data;
    }

    private boolean checkScreenSize(Context context) {
        // Masks the size bits of screenLayout, so large and xlarge screens give true.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }


    @Override
    public void onBackPressed() {
        // isDataLoadComplete is set just before MainActivity starts, so back is ignored during the
        // splash delay.
        if (isDataLoadComplete)
            super.onBackPressed();
    }
}
