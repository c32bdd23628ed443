/*
 * Runs one multiple-choice quiz round as an Android screen, taking its question list, category
 * name, question limit and time limit from static fields of StaticDataModel. onCreate wires the
 * views and shows a first question. Each answer tap goes through checkCorrectAnswer, which locks
 * the four answer buttons, colours them and updates the counters; the next button then calls
 * NextButtonAction to draw another question or, once the count reaches the limit, open the score
 * card. The quit button leads through a confirmation dialog to a similar score card, whose buttons
 * finish the screen and try to show an interstitial ad that was loaded at start if a network was
 * present. QuestionCount, QuizCoin, wrongAnsCount, correct_ans and the four ans_ strings are the
 * shared state these methods read and rewrite in turn.
 */
package com.soldedor.englishbengalidict;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Vibrator;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.soldedor.englishbengalidict.datamodel.StaticDataModel;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.Random;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

/**
 * Acts as the click listener for the next, quit and four answer buttons, so onClick routes every
 * tap by view id.
 */
public class Question extends AppCompatActivity implements OnClickListener {

    public static final String TYPE = "type";
    private static int[] COLORS = new int[] { Color.GREEN, Color.BLUE, Color.MAGENTA, Color.CYAN };
   /**
    * A java.util.logging.Handler, not an Android message handler; its close, flush and publish do
    * nothing, so any record published to it is dropped.
    */
   private Handler progressBarHandler = new Handler() {
       @Override
       public void close() {

       }

       @Override
       public void flush() {

       }

       @Override
       public void publish(LogRecord record) {

       }
   };

    /**
     * Number of the question on screen, starting at 1; NextButtonAction raises it by one per
     * press, and it drives the end test, the progress bar and the x/20 label.
     */
    private int QuestionCount = 1;
    /**
     * Right answers in this round; shown in rightCountText and copied to StaticDataModel, and into
     * the MainActivity intent from showscore, when the round ends.
     */
    private int QuizCoin = 0;
    /**
     * Wrong answers in this round, raised only by checkCorrectAnswer.
     */
    private int wrongAnsCount = 0;

    /**
     * Vibration setting copied from the "mystring" preference; setAnswerColor treats any value
     * other than "viboff" as on, and the toggle switches any value other than "viboff" to off.
     */
    String myString;

    private Drawable rightDrawable;
    private Drawable wrongDrawable;

    private Button next;
    private Button quit;

    /**
     * Four answer buttons; their text, not their position, is what gets compared with correct_ans.
     */
    private Button Btn_ans_A;
    private Button Btn_ans_B;
    private Button Btn_ans_C;
    private Button Btn_ans_D;

    /**
     * Text of the current question and of its correct answer; correct_ans is always the model's
     * ans_a, and answers are judged by comparing button text with it.
     */
    private String question;
    private String correct_ans;
    /**
     * Answer texts for buttons A to D after setRandomAnswerView has placed them; initViews copies
     * them onto the buttons.
     */
    private String ans_A;
    private String ans_B;
    private String ans_C;
    private String ans_D;



    private ImageButton vib;
    private TextView rightCountText;
    private TextView wrongCountText;
    private ProgressBar pr;
    private TextView quizQtnText;
    private TextView quizQtnCount;
    private TextView quizTimeCounter;

    /**
     * Banner ad view, hidden when offline and made visible once a load is requested.
     */
    private AdView advt;

    /**
     * onCreate replaces this with the StaticDataModel list itself, so both refer to the same list
     * object.
     */
    private ArrayList<QuestionDataModel> questionList = new ArrayList<QuestionDataModel>();

    Toolbar tol;
    private TextView title;
    /**
     * Stays null until the load callback fires, and goes back to null after the ad is dismissed or
     * fails to show; displayInterstitial checks it before showing.
     */
    private InterstitialAd interstitialAd;

    MediaPlayer player;

    public static final String MY_PREFS_NAME = "MyPrefsFile";


    private Menu menu;





    private Animation animFadein;
    /**
     * One bounce animation per answer button, each loaded as its own instance from the same
     * resource so the four buttons run separate Animation objects.
     */
    private Animation bounceAnimA;
    private Animation bounceAnimB;
    private Animation bounceAnimC;
    private Animation bounceAnimD;





    int[] pieChartValues = {25, 15, 20, 40};


    /**
     * Filled in onCreate from a string resource, which happens before loadAd reads it; moving the
     * ad load above that assignment would request with this empty value.
     */
    String AD_UNIT_ID = "";

    /**
     * Builds the screen in a set order: views are looked up before setRandomAnswer writes to them,
     * the first question appears with the answer buttons in their layout default state, and the ad
     * unit id is read before the network check may call loadAd.
     */
    @SuppressWarnings("deprecation")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);

        tol = findViewById(R.id.toolbar);
        setSupportActionBar(tol);

        title =findViewById(R.id.title);
        // A null category name in StaticDataModel prints as "Level: null".
        title.setText("Level: "+ StaticDataModel.categoryName);

        next = findViewById(R.id.next);
        quit = findViewById(R.id.quit);
        advt = findViewById(R.id.adView);

        vib = findViewById(R.id.vib);

        Btn_ans_A = findViewById(R.id.quizAnsA);
        Btn_ans_B = findViewById(R.id.quizAnsB);
        Btn_ans_C = findViewById(R.id.quizAnsC);
        Btn_ans_D = findViewById(R.id.quizAnsD);

        quizQtnText = findViewById(R.id.quizQuestion);
        quizQtnCount = findViewById(R.id.questionCount);

        rightCountText = findViewById(R.id.rightAnsCount);
        wrongCountText = findViewById(R.id.wrongAnsCount);

        AD_UNIT_ID = getString(R.string.interidq);

        // Shares the StaticDataModel list without copying; GetRandomNumber never picks index 0, so
        // the list must hold at least two entries before setRandomAnswer runs.
        questionList = StaticDataModel.questionList;

        // QuestionCount is still 1 here, so the label written by initViews reads 1/20.
        setRandomAnswer();


        animFadein = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.zoom_in);

        bounceAnimA = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.bounce);
        bounceAnimB = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.bounce);
        bounceAnimC = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.bounce);
        bounceAnimD = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.bounce);

        // Bounces the answer buttons for the first question; NextButtonAction restarts them for
        // later ones.
        Btn_ans_A.startAnimation(bounceAnimA);
        Btn_ans_B.startAnimation(bounceAnimB);
        Btn_ans_C.startAnimation(bounceAnimC);
        Btn_ans_D.startAnimation(bounceAnimD);

        // setOnClickListener makes a view clickable, so setClickable(false) has to follow it to
        // keep next locked until an answer is chosen; checkCorrectAnswer unlocks it.
        next.setOnClickListener(this);
        next.setClickable(false);
        quit.setOnClickListener(this);
        // Both counters start from zero.
        rightCountText.setText("" + QuizCoin);
        wrongCountText.setText("" + wrongAnsCount);

        Btn_ans_A.setOnClickListener(this);
        Btn_ans_B.setOnClickListener(this);
        Btn_ans_C.setOnClickListener(this);
        Btn_ans_D.setOnClickListener(this);
        // The vibration choice persists in the private "mysettings" file; with no stored value it
        // defaults to "vibon".
        SharedPreferences prefs = getSharedPreferences("mysettings", Context.MODE_PRIVATE);
        myString = prefs.getString("mystring", "vibon");

        // The icon shows the stored setting when the screen opens.
        if(myString.equals("vibon"))
        {
            vib.setBackgroundResource(R.drawable.von);
        }
        else
        {
            vib.setBackgroundResource(R.drawable.voff);

        }
        // Each tap flips the preference, the icon and myString together, so the field that
        // setAnswerColor reads stays in step with what is saved.
        vib.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {

                SharedPreferences sharedPreferences = getSharedPreferences("mysettings", MODE_PRIVATE);

                // Toggle the stored vibration setting

                if (myString.equals("viboff")){
                    Toast.makeText(getApplicationContext(), "Vibration On", Toast.LENGTH_SHORT).show();
                    // apply saves in the background; myString is updated right away, so the very
                    // next answer already uses the new setting.
                    SharedPreferences.Editor editorSaveString = sharedPreferences.edit();
                    editorSaveString.putString("mystring", "vibon");
                    editorSaveString.apply();
                    vib.setBackgroundResource(R.drawable.von);
                    myString = "vibon";
                }
                else{
                    Toast.makeText(getApplicationContext(), "Vibration Off", Toast.LENGTH_SHORT).show();
                    SharedPreferences.Editor editorSaveString = sharedPreferences.edit();
                    editorSaveString.putString("mystring", "viboff");
                    editorSaveString.apply();
                    vib.setBackgroundResource(R.drawable.voff);
                    myString = "viboff";
                }
            }
        });

        // Converts the minute limit to milliseconds and adds two seconds; a limit of 2 minutes
        // gives 120000 + 2000 = 122000 ms. This replaces the field's initial value of 30.
        timeToDone = java.util.concurrent.TimeUnit.MINUTES.toMillis(StaticDataModel.timeMin)+2000;

        // Tick and cross icons, loaded once and reused in the right-hand drawable slot of the
        // answer buttons.
        rightDrawable = getApplicationContext().getResources().getDrawable(R.drawable.right);
        wrongDrawable = getApplicationContext().getResources().getDrawable(R.drawable.wrong);



        // Without a network the banner is hidden and no interstitial is requested, so
        // interstitialAd stays null and displayInterstitial later does nothing.
        if(isOnline()) {

            loadAd();
        }else{
            Log.i("net ","Not Avalable");
            advt.setVisibility(View.GONE);
        }
    }

    public IBinder onBind(Intent intent) {
        return null;
    }



    /**
     * Replaced in onCreate by the quiz time limit in milliseconds.
     */
    private long timeToDone = 30;

    private long timeDoneMinutes = 0;


    /**
     * With the back action empty, the round can end only through the quit button or the score card
     * after the last question.
     */
    @Override
    public void onBackPressed() {

        // Back press is ignored during the quiz

    }



    @Override
    public void onClick(View view) {

        // All four answer ids go to checkCorrectAnswer with their own button, whose text decides
        // right or wrong.
        switch (view.getId()) {
            case R.id.next:
                NextButtonAction();
                break;

            case R.id.quit:

                // Only a count of zero shows the toast; any other count opens the confirmation
                // dialog.
                if (QuestionCount == 0) {
                    Toast.makeText(getApplicationContext(), "Attempted Atleast 1 Question..!",
                            Toast.LENGTH_LONG).show();

                } else {
                    QuitQuizDialog();
                }
                break;

            case R.id.quizAnsA:
                checkCorrectAnswer(Btn_ans_A);
                break;

            case R.id.quizAnsB:
                checkCorrectAnswer(Btn_ans_B);
                break;

            case R.id.quizAnsC:
                checkCorrectAnswer(Btn_ans_C);
                break;
            case R.id.quizAnsD:
                checkCorrectAnswer(Btn_ans_D);
                break;
            default:
                break;
        }

    }

    /**
     * Returns QuestionCount limited to 20 for the progress bar: values above 20 give 20 without
     * changing the field, and every value from 1 to 20 comes back as it is, since each branch only
     * reassigns the value it just matched. For example 7 returns 7 and 23 returns 20.
     */
    private int cappedQuestionCount(){


        if (QuestionCount > 20 ) {
            return 20;

        }
        else{
            if (QuestionCount == 1) {
                QuestionCount = 1;
                return QuestionCount;

            }
            else{
                if (QuestionCount ==2) {
                    QuestionCount = 2;
                    return QuestionCount;

                }
                else{
                    if (QuestionCount ==3) {
                        QuestionCount = 3;
                        return QuestionCount;

                    }
                    else{
                        if (QuestionCount ==4) {
                            QuestionCount = 4;
                            return QuestionCount;

                        }
                        else{
                            if (QuestionCount ==5) {
                                QuestionCount = 5;
                                return QuestionCount;

                            }
                            else{
                                if (QuestionCount ==6) {
                                    QuestionCount = 6;
                                    return QuestionCount;

                                }
                                else{
                                    if (QuestionCount ==7) {
                                        QuestionCount = 7;
                                        return QuestionCount;

                                    }
                                    else{
                                        if (QuestionCount ==8) {
                                            QuestionCount = 8;
                                            return QuestionCount;

                                        }
                                        else{
                                            if (QuestionCount ==9) {
                                                QuestionCount = 9;
                                                return QuestionCount;

                                            }
                                            else{
                                                if (QuestionCount ==10) {
                                                    QuestionCount = 10;
                                                    return QuestionCount;

                                                }
                                                else{
                                                    if (QuestionCount ==11) {
                                                        QuestionCount = 11;
                                                        return QuestionCount;

                                                    }
                                                    else{
                                                        if (QuestionCount ==12) {
                                                            QuestionCount = 12;
                                                            return QuestionCount;

                                                        }
                                                        else{
                                                            if (QuestionCount ==13) {
                                                                QuestionCount = 13;
                                                                return QuestionCount;

                                                            }
                                                            else{
                                                                if (QuestionCount ==14) {
                                                                    QuestionCount = 14;
                                                                    return QuestionCount;

                                                                }
                                                                else{
                                                                    if (QuestionCount ==15) {
                                                                        QuestionCount = 15;
                                                                        return QuestionCount;

                                                                    }
                                                                    else{
                                                                        if (QuestionCount ==16) {
                                                                            QuestionCount = 16;
                                                                            return QuestionCount;

                                                                        }
                                                                        else{
                                                                            if (QuestionCount ==17) {
                                                                                QuestionCount = 17;
                                                                                return QuestionCount;

                                                                            }
                                                                            else{
                                                                                if (QuestionCount ==18) {
                                                                                    QuestionCount = 18;
                                                                                    return QuestionCount;

                                                                                }
                                                                                else{
                                                                                    if (QuestionCount ==19) {
                                                                                        QuestionCount = 19;
                                                                                        return QuestionCount;

                                                                                    }
                                                                                    else{
                                                                                        if(QuestionCount ==20){

                                                                                            QuestionCount = 20;
                                                                                            return QuestionCount;

                                                                                        }
                                                                                    }

                                                                                }
                                                                            }
                                                                        }

                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached for values below 1, which are returned unchanged.
        return QuestionCount;
    }


    /**
     * Moves to the next question. The count is raised first, so the end test compares the new
     * number; with questionsNo of 20, the press that takes the count from 19 to 20 opens the score
     * card instead of a new question.
     */
    private void NextButtonAction() {
        //Set Next Question View

        QuestionCount++;
        // Greys the next button until the new question is answered.
        next.setBackgroundResource(R.drawable.bg_next_quit_rounded_disable);

        if (QuestionCount < StaticDataModel.questionsNo) {
            setRandomAnswer();
            // Restores clickability, the plain background and the empty icon slot that the
            // previous answer changed.
            setButtonClickState(true);
        } else {
            TimeQuitQuizDialog("You have attempted all Questions..!!");
        }

        // Runs in both branches, so next stays locked behind the score card too.
        next.setClickable(false);



        // The bounce restarts only while the count is within the bar's scale of 20.
        if(QuestionCount <= 20) {
            Btn_ans_A.startAnimation(bounceAnimA);
            Btn_ans_B.startAnimation(bounceAnimB);
            Btn_ans_C.startAnimation(bounceAnimC);
            Btn_ans_D.startAnimation(bounceAnimD);
        }

        // The bar is looked up on each press rather than in onCreate, so pr stays null until the
        // first press of next.
        pr = findViewById(R.id.progressBar);
        pr.setProgress(0);
        // The bar's scale is fixed at 20 whatever questionsNo is. cappedQuestionCount caps the value
        // at that scale.
        pr.setMax(20);
        progressBarStatus = cappedQuestionCount();
        pr.setProgress(progressBarStatus);

    }

    /**
     * Judges the tapped button. Taps on all four are turned off first so a second tap cannot score
     * the same question twice; then the tapped button is coloured, and on a wrong pick the button
     * holding correct_ans is coloured as well.
     */
    private void checkCorrectAnswer(Button tempButton2) {

        setButtonClickState(false);

        // true means the tapped answer was wrong.
        boolean checkForWrongLast = setAnswerColor(tempButton2);

        if (checkForWrongLast) {
            // Stops at the first button that holds the correct answer
            if (setCorrectAnswerColor(Btn_ans_A) && setCorrectAnswerColor(Btn_ans_B) && setCorrectAnswerColor(Btn_ans_C)) {
                // Reached only when A, B and C each returned true, meaning none of them held the
                // correct text, as when the layout put it on D.
                setCorrectAnswerColor(Btn_ans_D);
            }

            wrongAnsCount++;
        } else {
            // A right answer raises the on-screen count by 1 and the stored score by 2 through
            // setIncreasedScoreCount.
            QuizCoin++;
            setIncreasedScoreCount();

        }

        upDateWrongRightScoreCounts();

        // Next is unlocked only after an answer, so the count cannot move past an unanswered
        // question.
        next.setClickable(true);
        next.setBackgroundResource(R.drawable.bg_next_quit_rounded);

    }

    /**
     * Gives the tapped button the correct or wrong background and a tick or cross icon by
     * comparing its text with correct_ans, and vibrates for 15 ms on a right answer or 55 ms on a
     * wrong one, with a zero-length vibrate when myString is "viboff". Returns false for right and
     * true for wrong, the sense checkCorrectAnswer expects. Because the match is by text, a wrong
     * option whose text equals the correct one would count as right.
     */
    private boolean setAnswerColor(Button button) {

        String Answer = button.getText().toString();
        if (correct_ans.equals(Answer)) {

            if (myString.equals("viboff")){
                Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(0);
                button.setBackgroundResource(R.drawable.bg_button_rounded_correct);
                button.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
            }
            else{
                Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(15);
                button.setBackgroundResource(R.drawable.bg_button_rounded_correct);
                button.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
            }






            return false;
        } else {

            if (myString.equals("viboff")){
                Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(0);
                button.setBackgroundResource(R.drawable.bg_button_rounded_wrong);
                button.setCompoundDrawablesWithIntrinsicBounds(null, null, wrongDrawable, null);
            }
            else{
                Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(55);
                button.setBackgroundResource(R.drawable.bg_button_rounded_wrong);
                button.setCompoundDrawablesWithIntrinsicBounds(null, null, wrongDrawable, null);
            }






            return true;
        }
    }

    /**
     * Marks the button as correct only if its text equals correct_ans and returns false in that
     * case, true otherwise; that false result is what ends the && chain in checkCorrectAnswer
     * before the remaining buttons are tested.
     */
    private boolean setCorrectAnswerColor(Button button) {

        String Answer = button.getText().toString();
        if (correct_ans.equals(Answer)) {


            button.setBackgroundResource(R.drawable.bg_button_rounded_correct);
            button.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);


            return false;
        }else {
            return true;
        }

    }

    /**
     * Turns answer taps on or off. Only the true case resets backgrounds and clears the tick or
     * cross icons, so after an answer the result colours stay visible until the next question.
     */
    private void setButtonClickState(boolean state) {

        Btn_ans_A.setClickable(state);
        Btn_ans_B.setClickable(state);
        Btn_ans_C.setClickable(state);
        Btn_ans_D.setClickable(state);

        if(state)
        {
            Btn_ans_A.setBackgroundResource(R.drawable.bg_button_rounded);
            Btn_ans_B.setBackgroundResource(R.drawable.bg_button_rounded);
            Btn_ans_C.setBackgroundResource(R.drawable.bg_button_rounded);
            Btn_ans_D.setBackgroundResource(R.drawable.bg_button_rounded);
            Btn_ans_A.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            Btn_ans_B.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            Btn_ans_C.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            Btn_ans_D.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    /**
     * Adds 2 to the score kept by LoginSessionManager for each right answer; a new manager is
     * built from the application context on every call.
     */
    private void setIncreasedScoreCount() {

        LoginSessionManager lsm = new LoginSessionManager(getApplicationContext());
        lsm.createScoreSession(lsm.getScoreCount() + 2);

        updateMenuTitles();



    }



    /**
     * Loads one random question into the fields and then the views. The correct answer is always
     * the model's ans_a; the shuffle only decides which button it lands on, and initViews has to
     * run last because it pushes the freshly set strings to the screen.
     */
    private void setRandomAnswer() {

        int random = GetRandomNumber();

        QuestionDataModel data = questionList.get(random);

        question = data.getQuestion();
        correct_ans = data.getAns_a();

        int randomAnswerView = getRandomAnswerID(random);
        setRandomAnswerView(randomAnswerView, data);

        initViews();
    }

    // Picks a question index from 1 to size - 1
    private int GetRandomNumber(){

        // nextInt needs a positive bound, so the list must hold at least two questions; with one
        // or none it throws IllegalArgumentException. For a list of 50 the pick is 1 to 49. Picks
        // are independent, so a question can come up again in the same round.
        int pick = new Random().nextInt(questionList.size() - 1) + 1;

        Log.e("Random ", "" + pick);

        return pick;
    }

    /**
     * Returns 1 to 4 with equal odds; the argument has no effect on the result.
     */
    private int getRandomAnswerID(int randomQuestonID) {

        int pick = new Random().nextInt(4) + 1;

        Log.e("Random ", "" + pick);

        return pick;
    }

    /**
     * Places the four answers on buttons A to D by a layout number from 1 to 4: layout 1 puts
     * ans_a on A, 2 on B, 3 on C, and 4, like the default, on D, with the other three answers in
     * fixed orders around it.
     */
    private void setRandomAnswerView(int randomAnswerView, QuestionDataModel data) {

        // The answer layout is drawn again here; the passed value is not used for it
        switch (getRandomAnswerID(randomAnswerView)){


            case 1:
            {
                ans_A = data.getAns_a();
                ans_B = data.getAns_c();
                ans_C = data.getAns_d();
                ans_D = data.getAns_b();
            }

            break;

            case 2:
            {
                ans_A = data.getAns_c();
                ans_B = data.getAns_a();
                ans_C = data.getAns_d();
                ans_D = data.getAns_b();
            }
            break;

            case 3:
            {
                ans_A = data.getAns_b();
                ans_B = data.getAns_d();
                ans_C = data.getAns_a();
                ans_D = data.getAns_c();
            }
            break;
            // This case has no break and runs on into default, which assigns the same four values,
            // so the layout is unchanged.
            case 4:
            {
                ans_A = data.getAns_d();
                ans_B = data.getAns_b();
                ans_C = data.getAns_c();
                ans_D = data.getAns_a();
            }
            default:
            {
                ans_A = data.getAns_d();
                ans_B = data.getAns_b();
                ans_C = data.getAns_c();
                ans_D = data.getAns_a();
            }
        }

    }


    /**
     * Writes the current question and the four answer strings to the screen, with the typeface
     * from the asset font.ttf, which is loaded from assets on every call.
     */
    private void initViews() {

        quizQtnText.setText(question);

        int textLength = StaticDataModel.questionsNo;
        Typeface tf = Typeface.createFromAsset(getAssets(),
                "font.ttf");

        Btn_ans_A.setText(ans_A);
        Btn_ans_B.setText(ans_B);
        Btn_ans_C.setText(ans_C);
        Btn_ans_D.setText(ans_D);

        // Clearing the transformation method stops the button's default text transformation, such
        // as all caps, so answers show exactly as stored.
        Btn_ans_A.setTransformationMethod(null);
        Btn_ans_B.setTransformationMethod(null);
        Btn_ans_C.setTransformationMethod(null);
        Btn_ans_D.setTransformationMethod(null);

        Btn_ans_A.setTypeface(tf);
        Btn_ans_B.setTypeface(tf);
        Btn_ans_C.setTypeface(tf);
        Btn_ans_D.setTypeface(tf);

        // The denominator is fixed at 20 and does not follow StaticDataModel.questionsNo.
        quizQtnCount.setText(QuestionCount+"/20");
    }

    /**
     * Refreshes both counters from the fields; called after every answer.
     */
    private void upDateWrongRightScoreCounts() {

        rightCountText.setText("" + QuizCoin);
        wrongCountText.setText("" + wrongAnsCount);

    }

    /**
     * Asks for confirmation before ending the round early. Cancel only closes the dialog; OK
     * closes it and opens the score card from showscore. setCancelable(false) means the back key
     * and outside taps cannot dismiss it, so one of the two buttons must be pressed.
     */
    @SuppressWarnings("deprecation")
    private void QuitQuizDialog() {
        Dialog dialog;
        // The dialog theme is chosen by API level, with the same test used by all three dialogs in
        // this class.
        if (honeycombOrNewer()) {

            dialog = new Dialog(this, R.style.Dialog);

        } else {
            dialog = new Dialog(this, R.style.AppTheme);
        }

        dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);

        dialog.setContentView(R.layout.activity_mean);

        dialog.setTitle("QUIT");

        TextView tv = dialog.findViewById(R.id.hi);
        tv.setText("Are you sure to quit this quiz..?");
        final Button cancel = dialog.findViewById(R.id.cancel);
        final Button ok = dialog.findViewById(R.id.ok);

        cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                dialog.dismiss();

            }
        });

        ok.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                dialog.dismiss();
                showscore();


            }

        });

        dialog.show();
        dialog.setCancelable(false);

    }

    /**
     * True on Honeycomb (API 11) and later.
     */
    public boolean honeycombOrNewer() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    /**
     * Score card shown when the question limit is reached. OK returns to MainActivity on a cleared
     * task, and play again only finishes this screen, returning to whatever lies beneath it. Both
     * try to show the interstitial, which does nothing when none is loaded.
     */
    private void TimeQuitQuizDialog(String msg) {

        // Stored before the dialog appears, so the values are in place whichever button finishes
        // the screen.
        StaticDataModel.CompletionCorrectAnswerCount = QuizCoin;
        StaticDataModel.CompletionQuestion = QuestionCount;

        Dialog dialog;
        if (honeycombOrNewer()) {

            dialog = new Dialog(this, R.style.Dialog);

        } else {
            dialog = new Dialog(this, R.style.AppTheme);
        }

        dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);

        dialog.setContentView(R.layout.activity_mean11);

        dialog.setTitle("SCORE CARD");

        TextView tv = dialog.findViewById(R.id.hi);
        tv.setText("You Have " + QuizCoin + " Correct Answers");


        final Button ok = dialog.findViewById(R.id.ok);
        final Button againPlay = dialog.findViewById(R.id.playagain);




        ok.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                dialog.dismiss();
                finish();
                Intent inti = new Intent();
                inti.setClass(getApplicationContext(), MainActivity.class);
                // NEW_TASK together with CLEAR_TASK removes the existing activities, so
                // MainActivity starts as the only screen in the new task.
                inti.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(inti);

                displayInterstitial();
            }

        });

        againPlay.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                dialog.dismiss();
                // Here the ad is shown before finish, while the OK path finishes first; both pass
                // this activity to show.
                displayInterstitial();
                finish();
            }

        });

        dialog.show();
        dialog.setCancelable(false);

    }

    /**
     * Score card reached through the quit confirmation. It stores the same two values as
     * TimeQuitQuizDialog and differs in that its OK intent also carries QuizCoin under the
     * "myExtra" key, and its play-again button finishes before showing the ad.
     */
    private void showscore() {
        StaticDataModel.CompletionCorrectAnswerCount = QuizCoin;
        StaticDataModel.CompletionQuestion = QuestionCount;

        Dialog dialog;
        if (honeycombOrNewer()) {

            dialog = new Dialog(this, R.style.Dialog);

        } else {
            dialog = new Dialog(this, R.style.AppTheme);
        }

        dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);

        dialog.setContentView(R.layout.activity_mean11);

        dialog.setTitle("SCORE CARD");

        TextView tv = dialog.findViewById(R.id.hi);
        tv.setText("You Have " + QuizCoin + " Correct Answers");
        final Button ok = dialog.findViewById(R.id.ok);
        final Button againPlay = dialog.findViewById(R.id.playagain);



        ok.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                dialog.dismiss();
                finish();
                Intent inti = new Intent();
                inti.setClass(getApplicationContext(), MainActivity.class);
                inti.putExtra("myExtra", QuizCoin );
                inti.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(inti);

                displayInterstitial();

            }

        });

        againPlay.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                dialog.dismiss();
                finish();
                displayInterstitial();
            }

        });

        dialog.show();
        dialog.setCancelable(false);
    }

    /**
     * Returns QuizCoin limited to 20 in the same way cappedQuestionCount treats the question
     * number: above 20 gives 20 with the field untouched, and 0 to 20 come back as they are. For
     * 25 it returns 20, for 12 it returns 12.
     */
    private int cappedQuizCoin(){



        if (QuizCoin > 20 ) {
            return 20;

        }
        else{
            if (QuizCoin == 0) {
                QuizCoin = 0;
                return QuizCoin;

            }
            else{
                if (QuizCoin == 1) {
                    QuizCoin = 1;
                    return QuizCoin;

                }
                else{
                    if (QuizCoin ==2) {
                        QuizCoin = 2;
                        return QuizCoin;

                    }
                    else{
                        if (QuizCoin ==3) {
                            QuizCoin = 3;
                            return QuizCoin;

                        }
                        else{
                            if (QuizCoin ==4) {
                                QuizCoin = 4;
                                return QuizCoin;

                            }
                            else{
                                if (QuizCoin ==5) {
                                    QuizCoin = 5;
                                    return QuizCoin;

                                }
                                else{
                                    if (QuizCoin ==6) {
                                        QuizCoin = 6;
                                        return QuizCoin;

                                    }
                                    else{
                                        if (QuizCoin ==7) {
                                            QuizCoin = 7;
                                            return QuizCoin;

                                        }
                                        else{
                                            if (QuizCoin ==8) {
                                                QuizCoin = 8;
                                                return QuizCoin;

                                            }
                                            else{
                                                if (QuizCoin ==9) {
                                                    QuizCoin = 9;
                                                    return QuizCoin;

                                                }
                                                else{
                                                    if (QuizCoin ==10) {
                                                        QuizCoin = 10;
                                                        return QuizCoin;

                                                    }
                                                    else{
                                                        if (QuizCoin ==11) {
                                                            QuizCoin = 11;
                                                            return QuizCoin;

                                                        }
                                                        else{
                                                            if (QuizCoin ==12) {
                                                                QuizCoin = 12;
                                                                return QuizCoin;

                                                            }
                                                            else{
                                                                if (QuizCoin ==13) {
                                                                    QuizCoin = 13;
                                                                    return QuizCoin;

                                                                }
                                                                else{
                                                                    if (QuizCoin ==14) {
                                                                        QuizCoin = 14;
                                                                        return QuizCoin;

                                                                    }
                                                                    else{
                                                                        if (QuizCoin ==15) {
                                                                            QuizCoin = 15;
                                                                            return QuizCoin;

                                                                        }
                                                                        else{
                                                                            if (QuizCoin ==16) {
                                                                                QuizCoin = 16;
                                                                                return QuizCoin;

                                                                            }
                                                                            else{
                                                                                if (QuizCoin ==17) {
                                                                                    QuizCoin = 17;
                                                                                    return QuizCoin;

                                                                                }
                                                                                else{
                                                                                    if (QuizCoin ==18) {
                                                                                        QuizCoin = 18;
                                                                                        return QuizCoin;

                                                                                    }
                                                                                    else{
                                                                                        if (QuizCoin ==19) {
                                                                                            QuizCoin = 19;
                                                                                            return QuizCoin;

                                                                                        }
                                                                                        else{
                                                                                            if(QuizCoin ==20){

                                                                                                QuizCoin = 20;
                                                                                                return QuizCoin;

                                                                                            }
                                                                                        }

                                                                                    }
                                                                                }
                                                                            }

                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only for negative values, which are returned unchanged.
        return QuizCoin;
    }



    /**
     * Last value given to the progress bar; NextButtonAction computes it after raising the count,
     * so it lies between 2 and 20.
     */
    private int progressBarStatus = 0;


    private void updateMenuTitles() {

    }


    /**
     * Reports a network only when an active network exists and is connected; a null result from
     * getActiveNetworkInfo, as with no network, gives false before any method is called on it.
     */
    private boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting() && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected();
    }



    /**
     * Requests the banner and the interstitial together. Only a successful interstitial load sets
     * interstitialAd; a failed load leaves it null, so no ad appears when the round ends.
     */
    public void loadAd(){
        Log.i("Flow","Four");
        // One request serves the banner and the interstitial

        AdRequest adRequest = new AdRequest.Builder().build();

        advt.loadAd(adRequest);
        advt.setVisibility(View.VISIBLE);

        // AD_UNIT_ID has been filled from resources by onCreate before this call.
        InterstitialAd.load(this,AD_UNIT_ID, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        // The interstitialAd reference stays null until
                        // an ad is loaded.
                        interstitialAd = ad;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Clear the reference so the ad is not shown a second time.
                                interstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Clear the reference so the ad is not shown a second time.
                                interstitialAd = null;
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }

                    // A failed load has no handling, so interstitialAd stays null.
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    }
                });



    }


    /**
     * Shows the interstitial only if one has loaded and has not yet been dismissed or failed to
     * show; otherwise the call does nothing.
     */
    public void displayInterstitial(){
        if(interstitialAd != null){
            interstitialAd.show(this);

        }
    }




}
