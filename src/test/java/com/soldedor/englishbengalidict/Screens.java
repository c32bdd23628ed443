package com.soldedor.englishbengalidict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Starts the app's screens as the app itself joins them. */
final class Screens {

    private Screens() {
    }

    /** MainActivity, once its loader thread has read the whole word list. */
    static MainActivity startMain() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The loader runs off the main thread. Polls its log for up to 400 × 25 ms = 10 s, then
        // goes on without failing.
        for (int i = 0; i < 400 && !logged("Thread", "Load complete in FINALLY"); i++) {
            Thread.sleep(25);
        }
        // Runs what the loader posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    static boolean logged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }

    /** Starts the activity that {@code from} asked for last, after checking that it is a {@code type}. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Built from the same intent, so its extras reach the new activity.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps Play on the Quiz tab and waits for the questions to load and Question to open. */
    static Question play(MainActivity main) throws InterruptedException {
        main.findViewById(R.id.play).performClick();
        Intent intent = null;
        // Questions load in the background. Idling each turn lets the posted start run. After 10 s
        // the assertNotNull below fails.
        for (int i = 0; i < 400 && intent == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(main).getNextStartedActivity();
        }
        assertNotNull("Play opens the quiz", intent);
        assertEquals(Question.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(Question.class, intent).setup().get();
    }

    /** Types a prefix into MainActivity's search box, taps a result and opens its Meaning. */
    static Meaning open(MainActivity main, String prefix, int position) {
        ((EditText) main.findViewById(R.id.box)).setText(prefix);
        // The position indexes the adapter's rows, not the visible ones.
        shadowOf((ListView) main.findViewById(R.id.list)).performItemClick(position);
        return follow(main, Meaning.class);
    }

    /** The English words of the rows a list shows. */
    static List<String> shownWords(ListView list) {
        List<String> words = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Every adapter item is taken to be a ListModel. Any other type throws
            // ClassCastException.
            words.add(((ListModel) list.getAdapter().getItem(i)).getEnglish());
        }
        return words;
    }
}
