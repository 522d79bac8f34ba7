/*
 * Reads, writes and deletes one progress row per test, keyed by the test title, through the
 * content provider. TestActivity saves after each answer, TestListActivity reads rows to show
 * scores, and ResultActivity deletes a row on retake. A read returns null when the title has no
 * row.
 */
package com.aries.software.dmv.database;

import static com.aries.software.dmv.provider.DatabaseHelper.DmvCompletedTestStatusTable.*;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

/**
 * A test's progress: its row of dmv_completed_test_status.
 */
public class MyCompleteStatus {
    /**
     * The number of questions in the test; complete runs from 0 up to this value.
     */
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
        try (Cursor c = resolver.query(CONTENT_URI, projects, COL_TITLE + "=?", new String[]{title}, null)) {
            // Columns 1 to 3 are read as total, complete and correct, so the projection has to
            // keep them in those positions.
            return c.moveToFirst() ? new MyCompleteStatus(c.getInt(1), c.getInt(2), c.getInt(3)) : null;
        }
    }

    /**
     * Updates the test's status row, or inserts it when the test has none.
     */
    public static void save(ContentResolver resolver, String title, int total, int complete, int correct) {
        ContentValues values = new ContentValues();
        values.put(COL_TITLE, title);
        values.put(COL_TOTAL, total);
        values.put(COL_COMPLETE, complete);
        values.put(COL_CORRECT, correct);
        values.put(TIMESTAMP, System.currentTimeMillis());
        // Update runs first and insert only when no row matched, so repeated saves for one title
        // keep a single row.
        if (resolver.update(CONTENT_URI, values, COL_TITLE + "=?", new String[]{title}) == 0) {
            resolver.insert(CONTENT_URI, values);
        }
    }

    public static void delete(ContentResolver resolver, String title) {
        resolver.delete(CONTENT_URI, COL_TITLE + "=?", new String[]{title});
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
