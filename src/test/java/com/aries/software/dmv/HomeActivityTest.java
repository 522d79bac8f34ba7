/*
 * Robolectric tests that drive the app from HomeActivity through each screen and check what
 * appears against the bundled data. The static helpers build activities, click a home button and
 * return the intent it started, and read the ListView that Utils.showList installs. Within a test,
 * screens share state through the content provider and preferences, for example progress saved by
 * one screen and read by the next.
 */
package com.aries.software.dmv;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.aries.software.dmv.common.DataStore;
import com.aries.software.dmv.database.Decoder;
import com.aries.software.dmv.database.MyCompleteStatus;
import com.aries.software.dmv.provider.DatabaseHelper.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * setup runs create, start, postCreate, resume and visible, so the home buttons exist when a
     * test clicks them.
     */
    static HomeActivity start() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * Returns the intent the click started without launching it; callers pass it to open to build
     * the target screen.
     */
    static Intent click(HomeActivity home, int id) {
        home.findViewById(id).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * Builds the screen with the given intent, so its extras are readable in onCreate.
     */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Child 0 of the content frame is the ListView that Utils.showList set as the content view.
     */
    static ListView list(Activity screen) {
        return (ListView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void firstStartImportsDataAndPicksTexasLaterStartsKeepProgress() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        // After setup, the Decoder table must hold exactly this array.
        assertArrayEquals(new int[]{7, 3, 11, 5, 2, 13, 17, 19}, Decoder.getTbl());
        // The pick is stored as JSON, so the check looks for the state field as Gson writes it.
        assertTrue(DataStore.get(home, "picked_state").contains("\"state\":\"Texas\""));
        MyCompleteStatus.save(home.getContentResolver(), "Texas Traffic Sign Test", 4, 1, 1);
        controller.pause().stop().destroy();
        // A fresh HomeActivity must pass the saved complete count of 1 into the Complete extra,
        // which shows that a later start keeps progress.
        assertEquals(1, click(start(), R.id.btnTrafficSign).getIntExtra("Complete", -1));
    }

    @Test
    public void signTestRunsToItsResultAndRetakeStartsItOver() {
        HomeActivity home = start();
        TrafficSignActivity test = open(TrafficSignActivity.class, click(home, R.id.btnTrafficSign));
        // With these four taps the score ends at 3 of 4, so exactly one tap is a wrong answer.
        for (int id : new int[]{R.id.btnAnswerA, R.id.btnAnswerB, R.id.btnAnswerA, R.id.btnAnswerA}) {
            test.findViewById(id).performClick();
        }
        assertEquals(1, shadowOf(test).getNextStartedActivity().getIntExtra("TestType", -1));
        // The home button now returns an intent with TestType 1, which the test opens as
        // ResultActivity.
        Intent result = click(home, R.id.btnTrafficSign);
        assertEquals(1, result.getIntExtra("TestType", -1));
        ResultActivity screen = open(ResultActivity.class, result);
        // One wrong of 4 scales to 40, which must be at most allowedMistake × 4 to pass; 300 / 4
        // gives 75.
        assertEquals("Texas Traffic Sign Test\n3 of 4 correct\n75%\nPassed", text(screen, R.id.txtResult));

        screen.findViewById(R.id.btnRetake).performClick();
        // Retake deletes the status row, so the lookup now returns null.
        assertNull(MyCompleteStatus.getMyCompleteTestStatus(home.getContentResolver(), "Texas Traffic Sign Test"));
        assertEquals(TrafficSignActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void practiceTestsListTheirScoresResumeFailAndRetake() {
        HomeActivity home = start();
        // 39 of 40 answered with 27 correct makes the list show a partial score and makes a tap
        // resume at the last question.
        MyCompleteStatus.save(home.getContentResolver(), "Texas Practice Test 1", 40, 39, 27);
        TestListActivity tests = open(TestListActivity.class, click(home, R.id.btnTest));
        assertEquals("Texas Practice Test 1\n27 correct, 39 of 40 answered", list(tests).getItemAtPosition(0));
        shadowOf(list(tests)).performItemClick(0);
        TestActivity test = open(TestActivity.class, shadowOf(tests).getNextStartedActivity());
        // Complete 39 is the 0-based index of the 40th question.
        assertTrue(text(test, R.id.txtQuestion).startsWith("40/40. What should you do when you see a child"));
        // This answer brings complete to 40; it does not raise the count of 27 correct, as the
        // result below shows.
        test.findViewById(R.id.btnAnswerA).performClick();

        tests = open(TestListActivity.class, click(home, R.id.btnTest));
        // complete now equals total, so the tap opens ResultActivity instead of the test.
        shadowOf(list(tests)).performItemClick(0);
        ResultActivity screen = open(ResultActivity.class, shadowOf(tests).getNextStartedActivity());
        // 2700 / 40 gives 67 by integer division, and 13 wrong scale to 520, which is too many, so
        // the test fails.
        assertEquals("Texas Practice Test 1\n27 of 40 correct\n67%\nFailed", text(screen, R.id.txtResult));
        screen.findViewById(R.id.btnRetake).performClick();
        test = open(TestActivity.class, shadowOf(screen).getNextStartedActivity());
        // Retake resets Complete to 0 and keeps TestNumber 1, so the test restarts at its first
        // question.
        assertTrue(text(test, R.id.txtQuestion).startsWith("1/40. What must you do at a red traffic light?"));
    }

    @Test
    public void questionBankSectionsAndFavorites() {
        HomeActivity home = start();
        ListView bank = list(open(AllQuestionBankActivity.class, click(home, R.id.btnQuestionBank)));
        // The picked state's questions from every section, ordered by _id.
        assertEquals(44, bank.getCount());
        String sign = "What does a downward-pointing red and white triangle sign mean?\nYield";
        assertEquals(sign, bank.getItemAtPosition(41));
        // The listener is called directly; the handler uses only the position, so the id argument
        // has no effect.
        bank.getOnItemLongClickListener().onItemLongClick(bank, null, 41, 42);
        assertEquals("Added to favorites", ShadowToast.getTextOfLatestToast());
        ListView favorites = list(open(FavoriteQuestionActivity.class, click(home, R.id.btnFavorite)));
        // The favorite shows the same text because the copied row keeps the columns the list
        // reads.
        assertEquals(sign, favorites.getItemAtPosition(0));

        SectionListActivity sections = open(SectionListActivity.class, click(home, R.id.btnSectionQuestionBank));
        // Sections come sorted by name, so position 1 is Safe Driving.
        assertEquals("Safe Driving", list(sections).getItemAtPosition(1));
        shadowOf(list(sections)).performItemClick(1);
        ListView section = list(open(AllQuestionBankActivity.class, shadowOf(sections).getNextStartedActivity()));
        // The section's questions keep their _id order, so its first row is the following-distance
        // question.
        assertEquals(20, section.getCount());
        assertEquals("What is the safe following distance in good weather?\nAt least two seconds",
                section.getItemAtPosition(0));
    }

    @Test
    public void settingsPickAStateThatTheHomeScreenThenUses() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        SettingActivity settings = open(SettingActivity.class, click(home, R.id.btnSetting));
        // Position 4 in the states array is the state the title check below expects.
        shadowOf(list(settings)).performItemClick(4);
        // Home goes through a pause and resume, as when returning from settings, before its
        // buttons are used again.
        controller.pause().resume();
        TrafficSignActivity test = open(TrafficSignActivity.class, click(home, R.id.btnTrafficSign));
        assertEquals("California Traffic Sign Test", test.getTitle().toString());
        // The new state's question bank has 3 rows, against 44 for the first state.
        assertEquals(3, list(open(AllQuestionBankActivity.class, click(home, R.id.btnQuestionBank))).getCount());
    }

    @Test
    public void providerServesEachTableReplacesOnInsertAndLimitsItemUrisToTheirRow() {
        ContentResolver resolver = start().getContentResolver();
        Uri[] tables = {DmvTestAllStatesTable.CONTENT_URI, DmvCompletedTestTable.CONTENT_URI,
                DmvCompletedTestStatusTable.CONTENT_URI, DmvTestFavoriateTable.CONTENT_URI};
        for (Uri table : tables) {
            ContentValues values = new ContentValues();
            values.put(BaseTable._ID, 99);
            Uri row = resolver.insert(table, values);
            // A second insert with the same _id returns the same item URI instead of failing.
            assertEquals(row, resolver.insert(table, values));
            // The item URI narrows query, update and delete to that one row, so each reports
            // exactly 1.
            assertEquals(1, resolver.query(row, null, null, null, null).getCount());
            assertEquals(1, resolver.update(row, values, null, null));
            assertEquals(1, resolver.delete(row, null, null));
            // An item URI and a table URI get the item and dir MIME types, built from the package
            // and the table's last path segment.
            assertEquals("vnd.android.cursor.item/com.aries.software.dmv-" + table.getLastPathSegment(),
                    resolver.getType(row));
            assertEquals("vnd.android.cursor.dir/com.aries.software.dmv-" + table.getLastPathSegment(),
                    resolver.getType(table));
        }
        Uri unknown = Uri.withAppendedPath(DmvTestAllStatesTable.CONTENT_URI, "abc");
        // A non-numeric id segment matches no table, so the provider throws.
        assertThrows(IllegalArgumentException.class, () -> resolver.query(unknown, null, null, null, null));
    }

    @Test
    public void adMenuShowsToastUntilTheInterstitialHasLoaded() {
        // Only create runs, which is enough for the menu handler to use the interstitial.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).create().get();
        home.onOptionsItemSelected(new RoboMenuItem(R.id.ad_btn));
        // The interstitial has not loaded yet, so the menu shows one toast.
        assertEquals(1, ShadowToast.shownToastCount());
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.MILLISECONDS);
        home.onOptionsItemSelected(new RoboMenuItem(R.id.ad_btn));
        // After the main looper idles, the ad counts as loaded, so the second tap shows no new
        // toast and the count stays 1.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void ratingIsAskedAfterEnoughStartsUntilDeclined() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        controller.pause().stop().restart().resume();
        // After setup and one restart, no dialog has appeared yet.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        controller.pause().stop().restart().resume();
        // The third start is the first to show the dialog; declining it sets done.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The recorded dialog is cleared, so the null check below sees only dialogs from the next
        // start, and there are none.
        ShadowAlertDialog.reset();
        controller.pause().stop().restart().resume();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
