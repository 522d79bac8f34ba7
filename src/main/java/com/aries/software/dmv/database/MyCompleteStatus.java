package com.aries.software.dmv.database;

import android.content.ContentResolver;
import android.database.Cursor;

import com.aries.software.dmv.provider.DatabaseHelper.DmvCompletedTestStatusTable;

/**
 * A test's progress: its row of dmv_completed_test_status.
 */
public class MyCompleteStatus {
    private final int total;
    private final int complete;
    private final int correct;

    private MyCompleteStatus(int total, int complete, int correct) {
        this.total = total;
        this.complete = complete;
        this.correct = correct;
    }

    /**
     * Returns null when the test has no status row.
     */
    public static MyCompleteStatus getMyCompleteTestStatus(ContentResolver resolver, String title) {
        try (Cursor c = resolver.query(DmvCompletedTestStatusTable.CONTENT_URI,
                DmvCompletedTestStatusTable.projects, DmvCompletedTestStatusTable.COL_TITLE + "=?",
                new String[]{title}, null)) {
            return c.moveToFirst() ? new MyCompleteStatus(c.getInt(1), c.getInt(2), c.getInt(3)) : null;
        }
    }

    public int getTotal() {
        return total;
    }

    public int getComplete() {
        return complete;
    }

    public int getCorrect() {
        return correct;
    }
}
