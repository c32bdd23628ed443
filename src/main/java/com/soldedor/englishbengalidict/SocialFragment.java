/*
 * Runs the quiz tab: the user picks a level with hold-to-repeat plus and minus buttons, then
 * presses play to load that level's questions and open the Question screen. The level lives in
 * TimeCount (1 Easy, 2 Normal, 3 Hard) and is copied into the static StaticDataModel fields, which
 * also carry the question count, time and list to the next screen. Touch events raise
 * autoIncrement or autoDecrement and post RepetitiveUpdater on repeatUpdateHandler, which keeps
 * stepping the level until the button is released. Play runs QuestionsLoadAsyncTask, which reads
 * the questions for StaticDataModel.categoryID in the background and starts Question once done. A
 * banner ad loads only when a network is connected.
 */
package com.soldedor.englishbengalidict;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.soldedor.englishbengalidict.datamodel.StaticDataModel;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class SocialFragment extends Fragment implements View.OnTouchListener, View.OnClickListener {

    public static final String MY_PREFS_NAME = "MyPrefsFile";

    private Button easy, medium, hard, continueBtn;
    private ImageButton Qplus, Qminus, Tplus, Tminus;
    private EditText Qcount, Tcount, searchBox;
    private RelativeLayout rel1, rel2;
    private ImageButton highscore, setting, rule;
    private ProgressDialog progressDialog;
    private AdView advt;

    /**
     * TimeCount is the chosen level, held between 1 and 3 by increment and decrement; callActivity
     * also passes it on as the quiz time.
     */
    private int QuizCoin = 0, QusCount=20, TimeCount=1;

    private boolean autoIncrement = false, autoDecrement = false;
    /**
     * postDelayed reads this as milliseconds, so a held button steps the level once on press and
     * again only after this delay.
     */
    private final long REPEAT_DELAY = 1000000;
    /**
     * A Handler made with no looper argument binds to the creating thread's looper; updaters
     * change Tcount, so the fragment must be created on the main thread.
     */
    private Handler repeatUpdateHandler = new Handler();
    /**
     * Filled by getQuestion on the background thread and handed to StaticDataModel in
     * onPostExecute, after the background work has finished.
     */
    private ArrayList<QuestionDataModel> questionList = new ArrayList<QuestionDataModel>();

    // Method for android fragment
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.sec_layout, container, false);
        // to initialize the variable
        init(view);

        return view;
    }

    // initialize the variable and view with fid
    private void init(View view) {
        continueBtn = view.findViewById(R.id.play);
        rel2 = view.findViewById(R.id.container);
        // The search box is looked up in the host activity's layout, not this fragment's, so the
        // activity must hold a view with id box.
        searchBox = getActivity().findViewById(R.id.box);

        Tplus = view.findViewById(R.id.Tplus);
        Tminus = view.findViewById(R.id.Tminus);
        Tcount = view.findViewById(R.id.TCount);

        Tplus.setOnTouchListener(this);
        Tminus.setOnTouchListener(this);

        advt = view.findViewById(R.id.adView);
        // Tapping the container hides the soft keyboard and the search box cursor and turns its
        // hint white.
        rel2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
                searchBox.setCursorVisible(false);
                searchBox.setHintTextColor(Color.WHITE);
            }
        });

        //  call the listeners
        continueBtn.setOnClickListener(this);

        // When offline the ad view is set to GONE, so it takes no layout space.
        if(isOnline()){
            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            requestBuilder.addTestDevice("DCAF78B2CE47C7139F7A17319FF14023");
            requestBuilder.addTestDevice("F2E2197159EDA00D7EE0F7BC66340893");
            requestBuilder.addTestDevice("3EB2BBE0EC31342D58526894ED855AC7");
            requestBuilder.addTestDevice("9D7AB3F47C8B4E4A0DEAF564686C5B4F");
            requestBuilder.addTestDevice("613425D4820D7A9F7A2DDF60F709D888");
            AdRequest ad = requestBuilder.build();
            advt.loadAd(ad);
            advt.setVisibility(View.VISIBLE);
            Log.i("net ", "Avalable");
        }else{
            Log.i("net ", "Not Avalable");
            advt.setVisibility(View.GONE);
        }

    }


    // Touch handlers

    // function for increasing counter by hold the touch
    public void increment(){
        // Runs once per updater tick while plus is held, and stops at 3. Example: TimeCount 1
        // becomes 2 with label Normal and categoryID "2"; a further tick gives 3, Hard, "3"; at 3
        // nothing changes.
        if(autoIncrement){

                if(TimeCount < 3){
                    TimeCount++;

                    if("2".equals(String.valueOf(TimeCount))){
                        Tcount.setText("Normal");
                        StaticDataModel.categoryName = "Normal";
                        StaticDataModel.categoryID = "2";
                    } else if("3".equals(String.valueOf(TimeCount))){
                        Tcount.setText("Hard");
                        StaticDataModel.categoryName = "Hard";
                        StaticDataModel.categoryID = "3";
                    }
                }

        }
    }
    // function for decreasing counter by hold the touch
    public void decrement(){
        // Mirrors increment but stops at 1: 3 to 2 gives Normal and "2", 2 to 1 gives Easy and
        // "1".
        if(autoDecrement){
            if(TimeCount > 1){
                TimeCount--;

                if("2".equals(String.valueOf(TimeCount))){
                    Tcount.setText("Normal");
                    StaticDataModel.categoryName = "Normal";
                    StaticDataModel.categoryID = "2";
                } else if("1".equals(String.valueOf(TimeCount))){
                    Tcount.setText("Easy");
                    StaticDataModel.categoryName = "Easy";
                    StaticDataModel.categoryID = "1";
                }
            }
        }
    }
    // Touch listeners when time counter
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.Tminus:
                // A press raises the flag and posts the first updater at once, so a tap steps the
                // level once; release clears the flag, so the pending updater does nothing and the
                // chain ends.
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    autoDecrement = true;
                    repeatUpdateHandler.post( new RepetitiveUpdater() );
                }
                else if(event.getAction() == MotionEvent.ACTION_UP){
                    autoDecrement = false;
                }
                break;
            case R.id.Tplus:
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    autoIncrement = true;
                    repeatUpdateHandler.post( new RepetitiveUpdater() );
                }
                else if(event.getAction() == MotionEvent.ACTION_UP){
                    autoIncrement = false;
                }
                break;
        }
        // Returning false leaves the event to the button's own touch handling as well.
        return false;
    }

    // this method is called from click
    // load the questions and start the quiz when the play button is clicked
    private void callActivity() {

        // Levels 2 and 3 already wrote their category when stepped to; this writes Easy only when
        // the label and the counter both show level 1.
        if(Tcount.getText().toString().equalsIgnoreCase("Easy") && "1".equals(String.valueOf(TimeCount))){
            Tcount.setText("Easy");
            StaticDataModel.categoryName = "Easy";
            StaticDataModel.categoryID = "1";
        }
        // The question count is fixed at 21 and timeMin takes the level number, so Hard gives 3.
        StaticDataModel.questionsNo = 21;
        StaticDataModel.timeMin = TimeCount;
        new QuestionsLoadAsyncTask().execute();
    }
    // onClick listener

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.play:
                callActivity();
                break;

        }
    }

    // create a counter for long button touch
    class RepetitiveUpdater implements Runnable {
        public void run() {
            // Each run posts a fresh updater only while a flag is still up; if both flags were up,
            // increment wins.
            if( autoIncrement ){
                increment();
                repeatUpdateHandler.postDelayed( new RepetitiveUpdater(), REPEAT_DELAY );
            }
            else if( autoDecrement ){
                decrement();
                repeatUpdateHandler.postDelayed( new RepetitiveUpdater(), REPEAT_DELAY );
            }
        }
    }

    /**
     * Cursor columns are read by position starting at 1, which assumes the query returns the
     * question columns in this order. Each load starts from a new list, so a second play holds
     * only the chosen level's questions.
     */
    private void getQuestion(){
        try{
            questionList = new ArrayList<QuestionDataModel>();

            DataBaseHandlerQuestion qdb = new DataBaseHandlerQuestion(getActivity());
            Cursor cursor = qdb.getAllQuestions(StaticDataModel.categoryID);
            // With no rows moveToFirst is false and an empty list is handed on.
            if(cursor.moveToFirst()) {
                do {
                    QuestionDataModel questionDataModel = new QuestionDataModel();
                    questionDataModel.setQus_id(cursor.getString(1));
                    questionDataModel.setCat_id(cursor.getString(2));
                    questionDataModel.setQuestion(cursor.getString(3));
                    questionDataModel.setAns_a(cursor.getString(4));
                    questionDataModel.setAns_b(cursor.getString(5));
                    questionDataModel.setAns_c(cursor.getString(6));
                    questionDataModel.setAns_d(cursor.getString(7));
                    questionList.add(questionDataModel);

                } while (cursor.moveToNext());
            }
            cursor.close();
            qdb.close();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // Counts as online only when an active network exists and reports itself connected and
        // available; a network still connecting gives false.
        if (netInfo != null && netInfo.isConnectedOrConnecting()
                && cm.getActiveNetworkInfo().isAvailable()
                && cm.getActiveNetworkInfo().isConnected()) {
            return true;
        }
        return false;
    }


    private class QuestionsLoadAsyncTask extends AsyncTask<String,Void,String> {


        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... params) {

            try {
                getQuestion();
                Log.i("Thread", "Load complete");
            }catch (Exception e){
                Log.i("Thread Error", "Load data not completed");
            }

            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {
            try{
                Log.i("Thread", "Load complete in FINALLY");
                // The list is published to StaticDataModel before Question starts; any exception
                // in this block is dropped.
                StaticDataModel.questionList = questionList;
                startActivity(new Intent(getActivity(), Question.class));
            }catch (Exception e){
            }
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }

}
