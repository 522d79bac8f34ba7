package com.aries.software.dmv.common;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;

import com.aries.software.dmv.provider.DatabaseHelper.DmvTestAllStatesTable;
import com.aries.software.dmv.testhelper.PickedState;

public class Utils {
    public static final String TRAFFIC_SIGN_SECTION = "Traffic Signs";

    public static String getTitleForTrafficSignTest(String state) {
        return state + " Traffic Sign Test";
    }

    /**
     * The state's traffic sign questions, in the column order of DmvTestAllStatesTable.projects.
     */
    public static Cursor getTrafficSignCursor(ContentResolver resolver, String state) {
        return resolver.query(DmvTestAllStatesTable.CONTENT_URI, DmvTestAllStatesTable.projects,
                DmvTestAllStatesTable.COL_STATE + "=? AND " + DmvTestAllStatesTable.COL_SECTION + "=?",
                new String[]{state, TRAFFIC_SIGN_SECTION}, DmvTestAllStatesTable._ID);
    }

    public static PickedState getPickedState(Context context) {
        return JsonUtils.objectFromJsonString(DataStore.get(context, "picked_state"), PickedState.class);
    }
}
