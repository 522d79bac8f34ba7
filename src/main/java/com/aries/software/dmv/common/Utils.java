/*
 * Shared helpers for the screens. They build the test titles, which also key saved progress, and
 * query questions for a state, optionally one section, ordered by _id. They also make a string
 * list the activity's whole content and read the picked state stored as JSON.
 */
package com.aries.software.dmv.common;

import static com.aries.software.dmv.provider.DatabaseHelper.DmvTestAllStatesTable.*;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.aries.software.dmv.testhelper.PickedState;

import java.util.List;

public class Utils {
    public static final String TRAFFIC_SIGN_SECTION = "Traffic Signs";

    public static String getTitleForTrafficSignTest(String state) {
        return state + " Traffic Sign Test";
    }

    /**
     * The title is also the key of the test's status row, so a change to this format stops old
     * progress from being found.
     */
    public static String getTitleForPracticeTest(String state, int testNumber) {
        return state + " Practice Test " + testNumber;
    }

    public static Cursor getTrafficSignCursor(ContentResolver resolver, String state) {
        return getQuestionCursor(resolver, state, TRAFFIC_SIGN_SECTION);
    }

    /**
     * The state's questions, or one section's, in the column order of DmvTestAllStatesTable.projects.
     */
    public static Cursor getQuestionCursor(ContentResolver resolver, String state, String section) {
        // A null section selects all of the state's rows. Otherwise a second placeholder is added,
        // so args always holds as many values as there are placeholders.
        String where = COL_STATE + "=?" + (section == null ? "" : " AND " + COL_SECTION + "=?");
        String[] args = section == null ? new String[]{state} : new String[]{state, section};
        return resolver.query(CONTENT_URI, projects, where, args, _ID);
    }

    public static ListView showList(Activity activity, List<String> items) {
        ListView list = new ListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, items));
        // The ListView replaces the activity's content, so callers attach their click listeners to
        // the returned list.
        activity.setContentView(list);
        return list;
    }

    public static PickedState getPickedState(Context context) {
        // The stored JSON is parsed again on every call, so a new pick shows up on the next read.
        return JsonUtils.objectFromJsonString(DataStore.get(context, "picked_state"), PickedState.class);
    }
}
