/*
 * Robolectric tests that drive MainActivity's level buttons and the Question quiz screen through
 * real touch and click events, then check texts, backgrounds, counters, dialogs and saved
 * preferences. Each test starts from a fresh MainActivity whose word list has loaded, and
 * Screens.play taps Play and opens Question from the intent MainActivity sends. The helpers read
 * the shown question back out of StaticDataModel.questionList, so they only work after play has
 * filled that list. Answer A of each model is taken as the correct one, and the buttons may hold
 * the four answers in any order.
 */
package com.soldedor.englishbengalidict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.soldedor.englishbengalidict.datamodel.StaticDataModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /**
     * The four answer buttons in A to D order; answer(quiz, false) returns the first button in
     * this order whose text is not the correct answer.
     */
    private static final int[] ANSWERS = {R.id.quizAnsA, R.id.quizAnsB, R.id.quizAnsC, R.id.quizAnsD};

    private MainActivity main;

    @Before
    public void startMain() throws InterruptedException {
        // A new activity per test; startMain waits until the loader thread's log says the list is
        // complete.
        main = Screens.startMain();
    }

    /** Holds the level button down and lets it go, as a finger would. */
    private void press(int button) {
        View view = main.findViewById(button);
        long now = SystemClock.uptimeMillis();
        // Both events are sent straight to the view, so the coordinates are not used to find a
        // target.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Runs the work the down event queued on the main looper before the up event arrives.
        shadowOf(Looper.getMainLooper()).idle();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    private String level() {
        return ((TextView) main.findViewById(R.id.TCount)).getText().toString();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The shown question's model, after checking that its four answers, the right one among them, are on the buttons. */
    private static QuestionDataModel shown(Question quiz) {
        for (QuestionDataModel model : StaticDataModel.questionList) {
            // Matches by question text, so if two models share a text the first one in the list is
            // returned.
            if (model.getQuestion().equals(text(quiz.findViewById(R.id.quizQuestion)))) {
                HashSet<String> onButtons = new HashSet<>();
                for (int id : ANSWERS) {
                    onButtons.add(text(quiz.findViewById(id)));
                }
                // Comparing sets ignores button order but also merges equal answer texts.
                assertEquals(new HashSet<>(Arrays.asList(model.getAns_a(), model.getAns_b(),
                        model.getAns_c(), model.getAns_d())), onButtons);
                return model;
            }
        }
        throw new AssertionError("the question shown is not among the loaded ones");
    }

    private static Button answer(Question quiz, boolean right) {
        String correct = shown(quiz).getAns_a();
        for (int id : ANSWERS) {
            // With right true this finds the button showing the correct text; with right false it
            // finds the first one that does not.
            if (text(quiz.findViewById(id)).equals(correct) == right) {
                return quiz.findViewById(id);
            }
        }
        // Reached when no button fits, for example when no button shows the correct text.
        throw new AssertionError();
    }

    private static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void levelButtonsStepWithinEasyNormalHard() {
        assertEquals("Easy", level());
        press(R.id.Tplus);
        assertEquals("Normal", level());
        // The second press at Hard leaves it at Hard, and the same holds for Tminus at Easy: Easy,
        // Normal, Hard, Hard, then Normal, Easy, Easy.
        press(R.id.Tplus);
        press(R.id.Tplus);
        assertEquals("Hard", level());
        press(R.id.Tminus);
        assertEquals("Normal", level());
        press(R.id.Tminus);
        press(R.id.Tminus);
        assertEquals("Easy", level());
    }

    @Test
    public void playLoadsOnlyTheChosenLevelEachTime() throws InterruptedException {
        press(R.id.Tplus);
        Question quiz = Screens.play(main);
        assertEquals("Level: Normal", text(quiz.findViewById(R.id.title)));
        assertEquals("2", shown(quiz).getCat_id());

        press(R.id.Tminus);
        quiz = Screens.play(main);
        assertEquals("Level: Easy", text(quiz.findViewById(R.id.title)));
        // Only the six category 1 questions remain, so the earlier Normal load was replaced rather
        // than added to.
        assertEquals(6, StaticDataModel.questionList.size());
        for (QuestionDataModel model : StaticDataModel.questionList) {
            assertEquals("1", model.getCat_id());
        }
    }

    @Test
    public void answersAreMarkedCountedAndLockedUntilNext() throws InterruptedException {
        Question quiz = Screens.play(main);
        Button right = answer(quiz, true);
        right.performClick();
        assertEquals(R.drawable.bg_button_rounded_correct, background(right));
        assertEquals("1", text(quiz.findViewById(R.id.rightAnsCount)));
        assertEquals(2, new LoginSessionManager(quiz).getScoreCount());
        // Any answer locks all four buttons until Next is tapped.
        for (int id : ANSWERS) {
            assertFalse(quiz.findViewById(id).isClickable());
        }

        quiz.findViewById(R.id.next).performClick();
        assertEquals("2/20", text(quiz.findViewById(R.id.questionCount)));
        assertEquals(2, ((ProgressBar) quiz.findViewById(R.id.progressBar)).getProgress());
        // Both buttons are found before the click, while their texts still match the new question.
        Button correct = answer(quiz, true);
        Button wrong = answer(quiz, false);
        wrong.performClick();
        assertEquals(R.drawable.bg_button_rounded_wrong, background(wrong));
        // A wrong answer also marks the correct button.
        assertEquals(R.drawable.bg_button_rounded_correct, background(correct));
        assertEquals("1", text(quiz.findViewById(R.id.wrongAnsCount)));
        assertEquals(2, new LoginSessionManager(quiz).getScoreCount());
    }

    private static TextView dialogText(Dialog dialog) {
        return dialog.findViewById(R.id.hi);
    }

    @Test
    public void afterTheLastQuestionTheScoreCardLeadsHome() throws InterruptedException {
        Question quiz = Screens.play(main);
        for (int question = 1; question <= 20; question++) {
            // Odd questions get the right answer and even ones a wrong answer, so 1, 3, …, 19
            // gives the 10 counted on the card.
            answer(quiz, question % 2 == 1).performClick();
            // Next after the twentieth answer opens the score card instead of a new question.
            quiz.findViewById(R.id.next).performClick();
        }
        assertEquals(20, ((ProgressBar) quiz.findViewById(R.id.progressBar)).getProgress());
        Dialog card = ShadowDialog.getLatestDialog();
        assertEquals("You Have 10 Correct Answers", text(dialogText(card)));

        card.findViewById(R.id.ok).performClick();
        assertTrue(quiz.isFinishing());
        Intent home = shadowOf(quiz).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void quitAsksThenShowsTheScoreCardWhosePlayAgainClosesTheQuiz() throws InterruptedException {
        Question quiz = Screens.play(main);
        answer(quiz, true).performClick();
        quiz.findViewById(R.id.quit).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure to quit this quiz..?", text(dialogText(ask)));
        // Confirming the quit shows the score card, which counts the one right answer given so
        // far.
        ask.findViewById(R.id.ok).performClick();

        Dialog card = ShadowDialog.getLatestDialog();
        assertEquals("You Have 1 Correct Answers", text(dialogText(card)));
        card.findViewById(R.id.playagain).performClick();
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void vibrationSwitchIsShownAndKeptForTheNextQuiz() throws InterruptedException {
        Question quiz = Screens.play(main);
        View vib = quiz.findViewById(R.id.vib);
        assertEquals(R.drawable.von, background(vib));
        vib.performClick();
        assertEquals("Vibration Off", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.voff, background(vib));
        // The setting is saved in the private "mysettings" preferences under "mystring".
        assertEquals("viboff", quiz.getSharedPreferences("mysettings", Context.MODE_PRIVATE)
                .getString("mystring", null));

        // A second quiz from the same MainActivity reads the saved setting, so it starts with
        // vibration off.
        Question next = Screens.play(main);
        View nextVib = next.findViewById(R.id.vib);
        assertEquals(R.drawable.voff, background(nextVib));
        nextVib.performClick();
        assertEquals(R.drawable.von, background(nextVib));
    }

    @Test
    public void backDoesNothingDuringTheQuiz() throws InterruptedException {
        Question quiz = Screens.play(main);
        quiz.onBackPressed();
        // Back is ignored, so the quiz only ends through quit or the score card.
        assertFalse(quiz.isFinishing());
    }
}
