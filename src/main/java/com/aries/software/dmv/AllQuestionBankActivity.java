/*
 * Lists the rows from getQuestionCursor, each as the question over its correct answer. A long
 * press copies the pressed row into the favorites table with the current time. The cursor stays
 * open in a field so the long-press handler can move back to the pressed row.
 * FavoriteQuestionActivity reuses the whole screen and overrides only the cursor.
 */
package com.aries.software.dmv;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.aries.software.dmv.common.Utils;
import com.aries.software.dmv.provider.DatabaseHelper.DmvTestFavoriateTable;

import java.util.ArrayList;
import java.util.List;

/**
 * The picked state's questions, or the "Section" extra's, with their answers. A long press stores
 * one in the favorites.
 */
public class AllQuestionBankActivity extends AppCompatActivity {
    private Cursor c;

    protected Cursor getQuestionCursor() {
        return Utils.getQuestionCursor(getContentResolver(), Utils.getPickedState(this).getState(),
                getIntent().getStringExtra("Section"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        c = getQuestionCursor();
        List<String> items = new ArrayList<>();
        while (c.moveToNext()) {
            // Column 6 is the 0-based index of the correct answer among columns 2 to 5, so an
            // index of 1 reads column 3.
            items.add(c.getString(1) + "\n" + c.getString(2 + c.getInt(6)));
        }
        Utils.showList(this, items).setOnItemLongClickListener((parent, view, position, id) -> {
            // List positions match cursor rows because one item was added per row, in cursor
            // order.
            c.moveToPosition(position);
            ContentValues values = new ContentValues();
            DatabaseUtils.cursorRowToContentValues(c, values);
            // The favorites screen sorts by this timestamp, so favorites appear in the order they
            // were added.
            values.put(DmvTestFavoriateTable.TIMESTAMP, System.currentTimeMillis());
            getContentResolver().insert(DmvTestFavoriateTable.CONTENT_URI, values);
            Toast.makeText(this, "Added to favorites", Toast.LENGTH_SHORT).show();
            return true;
        });
    }
}
