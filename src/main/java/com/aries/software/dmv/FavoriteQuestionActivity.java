package com.aries.software.dmv;

import android.database.Cursor;

import com.aries.software.dmv.provider.DatabaseHelper.DmvTestAllStatesTable;
import com.aries.software.dmv.provider.DatabaseHelper.DmvTestFavoriateTable;

/**
 * The stored favorites, shown as the question bank shows its questions.
 */
public class FavoriteQuestionActivity extends AllQuestionBankActivity {
    @Override
    protected Cursor getQuestionCursor() {
        return getContentResolver().query(DmvTestFavoriateTable.CONTENT_URI, DmvTestAllStatesTable.projects,
                null, null, DmvTestFavoriateTable.TIMESTAMP);
    }
}
