package com.aries.software.dmv;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;

import com.aries.software.dmv.common.DataStore;
import com.aries.software.dmv.database.Decoder;
import com.aries.software.dmv.provider.DatabaseHelper.DmvCompletedTestStatusTable;

import org.greenrobot.eventbus.EventBus;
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
    static HomeActivity start() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    static Intent click(HomeActivity home, int id) {
        home.findViewById(id).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    static void storeSignStatus(HomeActivity home, int complete, int correct) {
        ContentValues values = new ContentValues();
        values.put("title", "Texas Traffic Sign Test");
        values.put("total", 4);
        values.put("complete", complete);
        values.put("correct", correct);
        home.getContentResolver().insert(DmvCompletedTestStatusTable.CONTENT_URI, values);
    }

    @Test
    public void firstStartImportsDataAndPicksTexasLaterStartsKeepProgress() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        assertNotNull(home.findViewById(R.id.google_ad));
        assertArrayEquals(new int[]{7, 3, 11, 5, 2, 13, 17, 19}, Decoder.getTbl());
        assertTrue(DataStore.get(home, "picked_state").contains("\"state\":\"Texas\""));
        storeSignStatus(home, 1, 1);
        controller.pause().stop().destroy();
        assertEquals(1, click(start(), R.id.btnTrafficSign).getIntExtra("Complete", -1));

        DataStore.save(home, "picked_state", "{\"state\":\"California\",\"testNumber\":0,\"allowedMistake\":8}");
        assertEquals(0, click(start(), R.id.btnTrafficSign).getIntExtra("Complete", -1));
    }

    @Test
    public void eachButtonOpensItsScreen() {
        HomeActivity home = start();
        int[] ids = {R.id.btnTest, R.id.btnTrafficSign, R.id.btnQuestionBank, R.id.btnSectionQuestionBank,
                R.id.btnFavorite, R.id.btnSetting};
        Class<?>[] screens = {TestListActivity.class, TrafficSignActivity.class, AllQuestionBankActivity.class,
                SectionListActivity.class, FavoriteQuestionActivity.class, SettingActivity.class};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(screens[i].getName(), click(home, ids[i]).getComponent().getClassName());
        }
    }

    @Test
    public void signTestButtonStartsResumesOrShowsTheFinishedResult() {
        HomeActivity home = start();
        assertEquals(0, click(home, R.id.btnTrafficSign).getIntExtra("Complete", -1));
        storeSignStatus(home, 2, 1);
        assertEquals(2, click(home, R.id.btnTrafficSign).getIntExtra("Complete", -1));

        home.getContentResolver().delete(DmvCompletedTestStatusTable.CONTENT_URI, null, null);
        storeSignStatus(home, 4, 3);
        Intent result = click(home, R.id.btnTrafficSign);
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(1, result.getIntExtra("TestType", -1));
        assertEquals(75, EventBus.getDefault().getStickyEvent(TestListItemData.class).getPercentage());
    }

    @Test
    public void adMenuShowsToastUntilTheInterstitialHasLoaded() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).create().get();
        home.onOptionsItemSelected(new RoboMenuItem(R.id.ad_btn));
        assertEquals(1, ShadowToast.shownToastCount());
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.MILLISECONDS);
        home.onOptionsItemSelected(new RoboMenuItem(R.id.ad_btn));
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void ratingIsAskedAfterEnoughStartsUntilDeclined() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        controller.pause().stop().restart().resume();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        controller.pause().stop().restart().resume();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        ShadowAlertDialog.reset();
        controller.pause().stop().restart().resume();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
