/*
 * Queries the picked state's distinct section names, sorted by name, and lists them. Tapping one
 * opens AllQuestionBankActivity with that name in the Section extra, which narrows its question
 * query to the section.
 */
package com.aries.software.dmv;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.aries.software.dmv.common.Utils;
import com.aries.software.dmv.provider.DatabaseHelper.DmvTestAllStatesTable;

import java.util.ArrayList;
import java.util.List;

/**
 * The picked state's sections; a tap shows that section's questions.
 */
public class SectionListActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> sections = new ArrayList<>();
        // DISTINCT in the projection returns each section once. The try block closes the cursor
        // after the names are copied, because the list and the click handler use only the copied
        // strings.
        try (Cursor c = getContentResolver().query(DmvTestAllStatesTable.CONTENT_URI,
                new String[]{"DISTINCT " + DmvTestAllStatesTable.COL_SECTION}, DmvTestAllStatesTable.COL_STATE + "=?",
                new String[]{Utils.getPickedState(this).getState()}, DmvTestAllStatesTable.COL_SECTION)) {
            while (c.moveToNext()) {
                sections.add(c.getString(0));
            }
        }
        Utils.showList(this, sections).setOnItemClickListener((parent, view, position, id) -> startActivity(
                new Intent(this, AllQuestionBankActivity.class).putExtra("Section", sections.get(position))));
    }
}
