package com.aries.software.dmv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.aries.software.dmv.provider.DatabaseHelper.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DmvContentProviderTest {
    private final ContentResolver resolver = HomeActivityTest.start().getContentResolver();

    private int count(Uri uri) {
        try (Cursor c = resolver.query(uri, null, null, null, null)) {
            return c.getCount();
        }
    }

    @Test
    public void servesEachTableReplacesOnInsertAndLimitsItemUrisToTheirRow() {
        Uri[] tables = {DmvTestAllStatesTable.CONTENT_URI, DmvCompletedTestTable.CONTENT_URI,
                DmvCompletedTestStatusTable.CONTENT_URI, DmvTestFavoriateTable.CONTENT_URI};
        String[] columns = {"question", "title", "title", "question"};
        for (int i = 0; i < tables.length; i++) {
            int before = count(tables[i]);
            ContentValues values = new ContentValues();
            values.put(columns[i], "a");
            Uri first = resolver.insert(tables[i], values);
            values.put(BaseTable._ID, ContentUris.parseId(first));
            resolver.insert(tables[i], values);
            values.remove(BaseTable._ID);
            Uri second = resolver.insert(tables[i], values);
            assertEquals(before + 2, count(tables[i]));
            assertEquals(1, count(first));
            assertEquals(1, resolver.update(first, values, null, null));
            assertEquals(1, resolver.delete(second, columns[i] + "=?", new String[]{"a"}));
            assertEquals(before + 1, count(tables[i]));
            assertEquals("vnd.android.cursor.item/com.aries.software.dmv-" + tables[i].getLastPathSegment(),
                    resolver.getType(first));
            assertEquals("vnd.android.cursor.dir/com.aries.software.dmv-" + tables[i].getLastPathSegment(),
                    resolver.getType(tables[i]));
        }
        Uri unknown = Uri.withAppendedPath(DmvTestAllStatesTable.CONTENT_URI, "abc");
        assertThrows(IllegalArgumentException.class, () -> resolver.query(unknown, null, null, null, null));
    }
}
