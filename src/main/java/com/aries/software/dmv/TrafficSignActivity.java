/*
 * Runs TestActivity's flow over every question in the state's Traffic Signs section. first stays
 * 0, so the test starts at the section's first row, and test type 1 makes ResultActivity's retake
 * return here.
 */
package com.aries.software.dmv;

import com.aries.software.dmv.common.Utils;

/**
 * The traffic sign test: all of the state's sign questions.
 */
public class TrafficSignActivity extends TestActivity {
    @Override
    protected String getTestTitle() {
        return Utils.getTitleForTrafficSignTest(ps.getState());
    }

    @Override
    protected void loadQuestions() {
        c = Utils.getTrafficSignCursor(getContentResolver(), ps.getState());
        count = c.getCount();
    }

    @Override
    protected int getTestType() {
        return 1;
    }
}
