/*
 * Lists the names in the states array resource. A tap passes the tapped position to
 * HomeActivity.setPickState and closes the screen.
 */
package com.aries.software.dmv;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.aries.software.dmv.common.Utils;

import java.util.Arrays;

/**
 * The states; a tap stores that pick as HomeActivity does.
 */
public class SettingActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.showList(this, Arrays.asList(getResources().getStringArray(R.array.states)))
                .setOnItemClickListener((parent, view, position, id) -> {
                    // The list shows the array in resource order, so the position is the state's
                    // index in R.array.states.
                    HomeActivity.setPickState(this, position);
                    finish();
                });
    }
}
