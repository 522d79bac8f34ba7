/*
 * Shows a finished test's score from the TestListItemData posted sticky on EventBus, and offers a
 * retake. Registering in onCreate delivers the sticky event at once, so data is set before a
 * retake click can read it. A retake deletes the test's saved status, then reopens the same test
 * with the incoming extras and Complete reset to 0.
 */
package com.aries.software.dmv;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.aries.software.dmv.database.MyCompleteStatus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Shows the sticky TestListItemData. Retake clears the status and reopens the test of "TestType".
 */
public class ResultActivity extends AppCompatActivity {
    private TestListItemData data;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        findViewById(R.id.btnRetake).setOnClickListener(v -> {
            MyCompleteStatus.delete(getContentResolver(), data.getTitle());
            // TestType 1 reopens the traffic sign test and any other value the practice test;
            // putExtras carries TestNumber, so the same practice test restarts.
            startActivity(new Intent(this, getIntent().getIntExtra("TestType", 0) == 1
                    ? TrafficSignActivity.class : TestActivity.class).putExtras(getIntent()).putExtra("Complete", 0));
            finish();
        });
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(sticky = true)
    public void onTestResult(TestListItemData data) {
        this.data = data;
        // Wrong answers are scaled to a 40-question test in integer math. For example, 13 wrong of
        // 40 gives 520, which fails when allowedMistake is 10 because 520 > 400.
        boolean passed = (data.getCount() - data.getCorrect()) * 40 <= data.getAllowedMistake() * data.getCount();
        ((TextView) findViewById(R.id.txtResult)).setText(data.getTitle() + "\n" + data.getCorrect() + " of "
                + data.getCount() + " correct\n" + data.getPercentage() + "%\n" + (passed ? "Passed" : "Failed"));
    }
}
