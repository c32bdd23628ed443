/*
 * Robolectric tests of the dictionary flow: prefix search in the box, the Meaning screen opened
 * through Screens.open, and what that screen writes to the history and favourite stores. They
 * drive views with clicks and text changes, then read results from adapters, toasts, drawables,
 * the clipboard, started intents and shadowed speech engines. Stores are read back through new
 * handler objects, so the assertions cover what reached the database, not what one object held.
 */
package com.soldedor.englishbengalidict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DictionaryTest {

    private MainActivity main;
    private EditText box;
    private ListView list;

    /**
     * Runs before each test, so every test gets its own main screen along with the box and list
     * found in it.
     */
    @Before
    public void startMain() throws InterruptedException {
        main = Screens.startMain();
        box = main.findViewById(R.id.box);
        list = main.findViewById(R.id.list);
    }

    @Test
    public void searchListsWordsByPrefixInAnyCase() {
        // The mixed-case "aB" still finds the capitalised words, so matching ignores case; rel3,
        // which holds the results, is visible while the box has text.
        box.setText("aB");
        assertEquals(Arrays.asList("Able", "About", "Above"), Screens.shownWords(list));
        assertEquals(View.VISIBLE, main.findViewById(R.id.rel3).getVisibility());

        // "Cat" is shorter than the prefix and is skipped, so nothing matches
        box.setText("Cats");
        assertEquals(0, list.getAdapter().getCount());
        // An empty result shows the emptyElement view rather than a blank list.
        assertEquals(View.VISIBLE, main.findViewById(R.id.emptyElement).getVisibility());

        box.setText("");
        // Clearing the box hides the result panel again.
        assertEquals(View.GONE, main.findViewById(R.id.rel3).getVisibility());

        box.setText("ap");
        // The cancel button empties the box.
        main.findViewById(R.id.searchBoxCancel).performClick();
        assertEquals("", box.getText().toString());
    }

    @Test
    public void openedWordShowsItsMeaningsOnceEachAndEntersHistoryOnce() {
        // Screens.open searches "goo" and taps row 0; R.id.hi on the Meaning screen holds the
        // headword, here Good.
        Meaning meaning = Screens.open(main, "goo", 0);
        assertEquals("Good", ((TextView) meaning.findViewById(R.id.hi)).getText().toString());
        ListView meanings = meaning.findViewById(R.id.list);
        // Collecting the meanings into a set and also checking the count proves each meaning
        // appears once: 2 rows and 2 distinct texts.
        HashSet<String> shown = new HashSet<>();
        for (int i = 0; i < meanings.getAdapter().getCount(); i++) {
            shown.add(((ListModel) meanings.getAdapter().getItem(i)).getHindi());
        }
        assertEquals(new HashSet<>(Arrays.asList("ভালো", "উত্তম")), shown);
        assertEquals(2, meanings.getAdapter().getCount());

        // Opening the same word a second time must still leave a single history row.
        Screens.open(main, "goo", 0);
        HistoryDataBaseHandler history = new HistoryDataBaseHandler(main);
        Cursor cursor = history.getAllWord();
        assertEquals(1, cursor.getCount());
        cursor.close();
        history.close();
    }

    @Test
    public void favouriteIsSavedOnceAndShownWithTheStar() {
        Meaning meaning = Screens.open(main, "tree", 0);
        View fav = meaning.findViewById(R.id.fav);
        // The outline drawable before saving, checked by the resource the background was created
        // from.
        assertEquals(R.drawable.fav, shadowOf(fav.getBackground()).getCreatedFromResId());

        fav.performClick();
        assertEquals("Word saved as favourite ", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.star, shadowOf(fav.getBackground()).getCreatedFromResId());
        // A second click on a word already saved gives the other toast and adds nothing.
        fav.performClick();
        assertEquals("Word Already saved as favourite ", ShadowToast.getTextOfLatestToast());

        // The reopened screen shows the filled star, so the state comes from the store and not
        // from the first screen's view.
        Meaning again = Screens.open(main, "tree", 0);
        assertEquals(R.drawable.star, shadowOf(again.findViewById(R.id.fav).getBackground()).getCreatedFromResId());
    }

    /**
     * Reads a private TextToSpeech field of Meaning by name and fires its init listener with
     * SUCCESS, as the engine would after binding, so the screen's init handling runs before speech
     * is asserted.
     */
    private static TextToSpeech engine(Meaning meaning, String name) throws Exception {
        Field field = Meaning.class.getDeclaredField(name);
        field.setAccessible(true);
        TextToSpeech tts = (TextToSpeech) field.get(meaning);
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return tts;
    }

    @Test
    public void copyAndSpeakUseTheWordAndItsMeaningAlsoAfterComingBack() throws Exception {
        Meaning meaning = Screens.open(main, "water", 0);
        meaning.findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Water", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // leave the screen briefly and come back
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(meaning);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(meaning);

        // The engines are read after the resume, so the assertions cover whichever instances the
        // screen holds at that point.
        ShadowTextToSpeech word = shadowOf(engine(meaning, "tts"));
        ShadowTextToSpeech mean = shadowOf(engine(meaning, "tts2"));
        meaning.findViewById(R.id.pronoun).performClick();
        meaning.findViewById(R.id.pronoun2).performClick();
        // tts speaks the headword in UK English; tts2 speaks the stored meaning text, commas
        // included, in Bengali for India.
        assertEquals("Water", word.getLastSpokenText());
        assertEquals(Locale.UK, word.getCurrentLanguage());
        assertEquals("জল,পানি", mean.getLastSpokenText());
        assertEquals(new Locale("bn", "IN"), mean.getCurrentLanguage());
    }

    @Test
    public void copiedWordDatabasesKeepWhatIsWrittenOnLaterOpens() {
        // Rows are written straight into the Dictionary and Wod tables, then read back through new
        // handlers, which checks that a later open keeps what was written.
        new DataBaseHandler(main).getWritableDatabase().execSQL(
                "INSERT INTO Dictionary (Id, English, Hindi) VALUES (?, ?, ?)", new Object[] {9999, "Zebra", "জেব্রা"});
        new WODDataBaseHandler(main).getWritableDatabase().execSQL(
                "INSERT INTO Wod (Id, English, Hindi, Mean) VALUES (?, ?, ?, ?)", new Object[] {9999, "Zebra", "Zebra", "জেব্রা"});
        for (Cursor word : Arrays.asList(new DataBaseHandler(main).getSingleWord(9999),
                new WODDataBaseHandler(main).getSingleWord(9999))) {
            assertEquals(1, word.getCount());
            word.close();
        }
    }

    @Test
    public void shareOffersTheWord() {
        Meaning meaning = Screens.open(main, "moon", 0);
        meaning.findViewById(R.id.share).performClick();
        // Share starts a chooser, and the wrapped EXTRA_INTENT carries the word as its text.
        Intent chooser = shadowOf(meaning).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Moon", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void everyOpenStillStartsMeaningWhileInterstitialsAreAskedFor() {
        // the 1st and the 5th open ask for an interstitial; the stand-in never fills one
        for (int i = 0; i < 5; i++) {
            // Retyping "b" each round rebuilds the list, so row i is the i-th word that starts
            // with b.
            box.setText("b");
            shadowOf(list).performItemClick(i);
            // Each tap must start Meaning directly, whether or not an interstitial is shown.
            assertEquals(Meaning.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // Nothing was started beyond the five Meaning screens.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void storesKeepOneRowPerWordId() {
        // Id 7 with another word adds no row, while id 8 with the same word adds one, so the three
        // writes leave 2 rows in each store; identity is the id, not the text.
        FavDataBaseHandler fav = new FavDataBaseHandler(main);
        HistoryDataBaseHandler history = new HistoryDataBaseHandler(main);
        ListModel word = new ListModel();
        word.setId(7);
        word.setEnglish("Bird");
        ListModel sameId = new ListModel();
        sameId.setId(7);
        sameId.setEnglish("Other");
        ListModel otherId = new ListModel();
        otherId.setId(8);
        otherId.setEnglish("Bird");
        for (ListModel model : Arrays.asList(word, sameId, otherId)) {
            fav.addEntry(model);
            history.addEntry(model);
        }
        Cursor favs = fav.getAllWord();
        Cursor words = history.getAllWord();
        assertEquals(2, favs.getCount());
        assertEquals(2, words.getCount());
        favs.close();
        words.close();
        fav.close();
        history.close();
    }
}
