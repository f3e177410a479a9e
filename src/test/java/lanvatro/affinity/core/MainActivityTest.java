/*
 * Drives MainActivity through its UI under Robolectric: it types two names, presses start and
 * reads the result screen, then checks the shown percentage against rows in DbService. The test
 * and back helpers idle the main looper after each action, so queued fragment transactions finish
 * before views are looked up. Some tests pre-fill or read scores directly under keys such as
 * 3:annbob.
 */
package lanvatro.affinity.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import lanvatro.affinity.R;
import lanvatro.affinity.utils.DbService;
import lanvatro.affinity.utils.RandomGenerator;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Each test instance gets a new controller, and setup runs create, start and resume so Home is
     * on screen.
     */
    private ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();

    /** Types both names, taps the button and returns what the result screen shows, or null. */
    private String test(String first, String second) {
        MainActivity activity = app.get();
        ((EditText) activity.findViewById(R.id.text_first)).setText(first);
        ((EditText) activity.findViewById(R.id.text_second)).setText(second);
        activity.findViewById(R.id.start_test_button).performClick();
        // commit() only queues the fragment transaction, so the looper must be idled before
        // result_view can be found.
        shadowOf(Looper.getMainLooper()).idle();
        TextView result = activity.findViewById(R.id.result_view);
        return result == null ? null : result.getText().toString();
    }

    private void back() {
        app.get().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensOnHome() {
        assertNotNull(app.get().findViewById(R.id.text_first));
        assertNotNull(app.get().findViewById(R.id.text_second));
        assertNotNull(app.get().findViewById(R.id.start_test_button));
    }

    @Test
    public void showsAndStoresTheScore() {
        String shown = test("Ann", "Bob");
        assertTrue(shown, shown.matches("\\d{1,2}%"));
        DbService db = MainActivity.getDbService();
        db.open();
        // For Ann and Bob the score is expected under the key 3:annbob, which holds three letters,
        // a colon and both lowercased names joined.
        assertEquals(shown, db.get("3:annbob") + "%");
        db.close();
    }

    @Test
    public void samePairKeepsItsScore() {
        String shown = test("Ann", "Bob");
        back();
        // Case and order must not matter, so BOB and ann have to read back the same score.
        assertEquals(shown, test("BOB", "ann"));
        app.pause().stop().destroy();
        // A fresh activity gets a new DbService, so the matching score has to come from the
        // database.
        app = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(shown, test("bob", "Ann"));
        back();
        RandomGenerator.GENERATOR.setSeed(0);
        // ab,c and a,bc join to the same letters abc, and the assertion below requires them to be
        // treated as different pairs. The seed makes the generated scores repeatable.
        String abC = test("ab", "c");
        back();
        assertNotEquals(abC, test("a", "bc"));
    }

    @Test
    public void emptyNameShowsToast() {
        assertNull(test("Ann", ""));
        assertEquals(app.get().getString(R.string.no_name_message), ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        assertNotNull(app.get().findViewById(R.id.text_first));
    }

    @Test
    public void heartChangesAtThirty() {
        DbService db = MainActivity.getDbService();
        db.open();
        // Stored scores on either side of the threshold: 29 must show the bad heart and 30 the
        // good one. This also shows that a stored value is used instead of a new one.
        db.insert("1:ab", 29);
        db.insert("1:cd", 30);
        db.close();
        int[] hearts = { R.drawable.heart_bad_anim, R.drawable.heart_good_anim };
        String[][] pairs = { { "a", "b" }, { "c", "d" } };
        for (int i = 0; i < 2; i++) {
            test(pairs[i][0], pairs[i][1]);
            AnimationDrawable heart = (AnimationDrawable) app.get().findViewById(R.id.heart).getBackground();
            assertEquals(hearts[i], shadowOf(heart).getCreatedFromResId());
            assertTrue(heart.isRunning());
            back();
        }
    }

    @Test
    public void backReturnsHome() {
        test("Ann", "Bob");
        back();
        assertNull(app.get().findViewById(R.id.result_view));
        assertNotNull(test("Cid", "Dee"));
    }

    @Test
    public void dbServiceKeepsTheFirstScore() {
        DbService db = MainActivity.getDbService();
        db.open();
        assertTrue(db.insert("x", 5));
        // A second insert under the same key fails and leaves 5 in place, and a missing key reads
        // as -1.
        assertFalse(db.insert("x", 7));
        assertEquals(5, db.get("x"));
        assertEquals(-1, db.get("y"));
        db.close();
    }
}
