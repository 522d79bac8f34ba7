/*
 * Lists the picked state's practice tests with their saved progress. The list is rebuilt in
 * onResume, so scores refresh after a test. A tap opens TestActivity at the saved Complete
 * position. When every question has been answered, it instead posts the stored result sticky and
 * opens ResultActivity.
 */
package com.aries.software.dmv;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.aries.software.dmv.common.Utils;
import com.aries.software.dmv.database.MyCompleteStatus;
import com.aries.software.dmv.testhelper.PickedState;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The practice tests with their scores; a tap goes on as HomeActivity.OnRoadSign does.
 */
public class TestListActivity extends AppCompatActivity {
    private PickedState ps;

    @Override
    public void onResume() {
        super.onResume();
        ps = Utils.getPickedState(this);
        List<String> items = new ArrayList<>();
        for (int i = 1; i <= ps.getTestNumber(); i++) {
            String title = Utils.getTitleForPracticeTest(ps.getState(), i);
            MyCompleteStatus status = MyCompleteStatus.getMyCompleteTestStatus(getContentResolver(), title);
            items.add(status == null ? title : title + "\n" + status.getCorrect() + " correct, "
                    + status.getComplete() + " of " + status.getTotal() + " answered");
        }
        Utils.showList(this, items).setOnItemClickListener((parent, view, position, id) -> {
            String title = Utils.getTitleForPracticeTest(ps.getState(), position + 1);
            MyCompleteStatus status = MyCompleteStatus.getMyCompleteTestStatus(getContentResolver(), title);
            Intent intent = new Intent(this, TestActivity.class);
            // A test is finished only when complete equals total; with 39 of 40 answered, the tap
            // resumes TestActivity at question 40.
            if (status != null && status.getComplete() == status.getTotal()) {
                EventBus.getDefault().postSticky(new TestListItemData(ps.getState(), title, "",
                        ps.getAllowedMistake(), status.getCorrect() * 100 / status.getTotal(), status.getTotal(),
                        status.getCorrect()));
                // TestType 0 makes ResultActivity's retake open TestActivity, and the TestNumber
                // and Complete added below ride along as its extras.
                intent = new Intent(this, ResultActivity.class).putExtra("TestType", 0);
            }
            // position + 1 is the 1-based test number, the same one used to build the titles in
            // the loop.
            startActivity(intent.putExtra("TestNumber", position + 1)
                    .putExtra("Complete", status == null ? 0 : status.getComplete()));
        });
    }
}
