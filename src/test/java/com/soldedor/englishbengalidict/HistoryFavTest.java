/*
 * Robolectric tests of the History and Favourites screens reached from the Home tab: list order,
 * the search box on each screen, tapping a row to open Meaning, and deleting with a confirmation
 * dialog. History rows come from opening words through Screens.open, while saveFavourite writes
 * favourites straight into FavDataBaseHandler. Results are read both from the shown list and from
 * new store objects, so the database content is checked as well as the screen.
 */
package com.soldedor.englishbengalidict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HistoryFavTest {

    private MainActivity main;

    @Before
    public void startMain() throws InterruptedException {
        main = Screens.startMain();
    }

    /**
     * Writes a favourite with a made-up meaning; the id decides identity in the store, and the
     * English text decides the sort order.
     */
    private void saveFavourite(int id, String english) {
        ListModel word = new ListModel();
        word.setId(id);
        word.setEnglish(english);
        word.setHindi(english + " meaning");
        new FavDataBaseHandler(main).addEntry(word);
    }

    /**
     * Clicks a Home button on main and returns the activity its intent started.
     */
    private <T extends Activity> T openFromHome(int button, Class<T> type) {
        main.findViewById(button).performClick();
        return Screens.follow(main, type);
    }

    /** Taps a row and returns the word that the Meaning screen then shows. */
    private static String tapRow(Activity screen, int position) {
        shadowOf((ListView) screen.findViewById(R.id.list)).performItemClick(position);
        Meaning meaning = Screens.follow(screen, Meaning.class);
        return ((TextView) meaning.findViewById(R.id.hi)).getText().toString();
    }

    @Test
    public void historyListsOpenedWordsNewestFirst() {
        Screens.open(main, "apple", 0);
        Screens.open(main, "cat", 0);
        Screens.open(main, "dog", 0);
        HistoryActivity history = openFromHome(R.id.history, HistoryActivity.class);
        // Opened apple, cat, dog and listed as Dog, Cat, Apple, so the newest comes first; row 1
        // therefore opens Cat.
        assertEquals(Arrays.asList("Dog", "Cat", "Apple"), Screens.shownWords((ListView) history.findViewById(R.id.list)));
        assertEquals("Cat", tapRow(history, 1));
    }

    @Test
    public void favouritesListWordsFromAToZ() {
        // Saved in the order Tree, Apple, Moon, so the A-to-Z result is not insertion order.
        saveFavourite(52, "Tree");
        saveFavourite(9, "Apple");
        saveFavourite(46, "Moon");
        FavActivity fav = openFromHome(R.id.favourite, FavActivity.class);
        assertEquals(Arrays.asList("Apple", "Moon", "Tree"), Screens.shownWords((ListView) fav.findViewById(R.id.list)));
        assertEquals("Tree", tapRow(fav, 2));
    }

    @Test
    public void searchBoxesFilterTheListAndTapOpensTheShownRow() {
        Screens.open(main, "moon", 0);
        Screens.open(main, "apple", 0);
        Screens.open(main, "mother", 0);
        saveFavourite(9, "Apple");
        saveFavourite(47, "Mother");
        saveFavourite(46, "Moon");
        // Both screens are opened first and then filtered in turn. "MOT" in capitals finds Mother
        // but not Moon. In favourites the unfiltered row 0 is Apple, so opening Mother shows that
        // a tap follows the filtered list.
        for (Activity screen : Arrays.asList(openFromHome(R.id.history, HistoryActivity.class),
                openFromHome(R.id.favourite, FavActivity.class))) {
            ((EditText) screen.findViewById(R.id.searchBox)).setText("MOT");
            assertEquals(Arrays.asList("Mother"), Screens.shownWords((ListView) screen.findViewById(R.id.list)));
            assertEquals("Mother", tapRow(screen, 0));
        }
    }

    /**
     * Clicks delete, then answers the confirmation with the given button; idling lets the answer
     * be handled before the caller asserts.
     */
    private static void answerDelete(Activity screen, int button) {
        screen.findViewById(R.id.del).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the row count after closing both the cursor and the helper, so each count comes from
     * a new read.
     */
    private static int rows(SQLiteOpenHelper store, Cursor cursor) {
        int count = cursor.getCount();
        cursor.close();
        store.close();
        return count;
    }

    @Test
    public void deleteAsksFirstThenEmptiesTheStoreAndCloses() {
        Screens.open(main, "apple", 0);
        saveFavourite(9, "Apple");
        HistoryActivity history = openFromHome(R.id.history, HistoryActivity.class);
        FavActivity fav = openFromHome(R.id.favourite, FavActivity.class);

        // No keeps one row in each store and leaves both screens open.
        answerDelete(history, DialogInterface.BUTTON_NEGATIVE);
        answerDelete(fav, DialogInterface.BUTTON_NEGATIVE);
        HistoryDataBaseHandler historyStore = new HistoryDataBaseHandler(main);
        FavDataBaseHandler favStore = new FavDataBaseHandler(main);
        assertEquals(1, rows(historyStore, historyStore.getAllWord()));
        assertEquals(1, rows(favStore, favStore.getAllWord()));
        assertFalse(history.isFinishing() || fav.isFinishing());

        // Yes empties each store and finishes its screen.
        answerDelete(history, DialogInterface.BUTTON_POSITIVE);
        answerDelete(fav, DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, rows(historyStore, historyStore.getAllWord()));
        assertEquals(0, rows(favStore, favStore.getAllWord()));
        assertTrue(history.isFinishing() && fav.isFinishing());
    }
}
