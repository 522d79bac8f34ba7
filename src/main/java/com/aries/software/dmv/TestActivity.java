/*
 * Runs a multiple-choice test one question at a time. onCreate reads the picked state and builds
 * the title. It then calls the overridable loadQuestions for the cursor and the first and count
 * bounds, and restores the correct count saved under the title. Each answer tap scores the current
 * row and saves progress. It then shows the next row, or posts the result sticky and opens
 * ResultActivity. TrafficSignActivity reuses this flow by overriding the title, the loading and
 * the test type.
 */
package com.aries.software.dmv;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.aries.software.dmv.common.Utils;
import com.aries.software.dmv.database.MyCompleteStatus;
import com.aries.software.dmv.testhelper.PickedState;

import org.greenrobot.eventbus.EventBus;

/**
 * Practice test "TestNumber": 40 of the state's questions in _id order, asked from "Complete" on.
 */
public class TestActivity extends AppCompatActivity implements View.OnClickListener {
    private final int[] answerIds = {R.id.btnAnswerA, R.id.btnAnswerB, R.id.btnAnswerC, R.id.btnAnswerD};

    protected PickedState ps;
    protected Cursor c;
    protected int first;
    protected int count;
    private String title;
    private int complete;
    private int correct;

    protected String getTestTitle() {
        return Utils.getTitleForPracticeTest(ps.getState(), getIntent().getIntExtra("TestNumber", 1));
    }

    protected void loadQuestions() {
        c = Utils.getQuestionCursor(getContentResolver(), ps.getState(), null);
        // Test n starts at row (n − 1) × 40, so test 2 starts at row 40.
        first = (getIntent().getIntExtra("TestNumber", 1) - 1) * 40;
        // The last test may be shorter: with 95 rows, test 3 gets min(40, 95 − 80) = 15 questions.
        count = Math.min(40, c.getCount() - first);
    }

    protected int getTestType() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        ps = Utils.getPickedState(this);
        title = getTestTitle();
        setTitle(title);
        loadQuestions();
        // Complete counts the questions already answered, so it is also the 0-based index of the
        // next one within the test.
        complete = getIntent().getIntExtra("Complete", 0);
        MyCompleteStatus status = MyCompleteStatus.getMyCompleteTestStatus(getContentResolver(), title);
        // The saved correct count goes with the saved Complete; a test with no status row starts
        // from 0.
        correct = status == null ? 0 : status.getCorrect();
        for (int id : answerIds) {
            findViewById(id).setOnClickListener(this);
        }
        showQuestion();
    }

    private void showQuestion() {
        // first + complete is the current question's cursor row.
        c.moveToPosition(first + complete);
        ((TextView) findViewById(R.id.txtQuestion)).setText((complete + 1) + "/" + count + ". " + c.getString(1));
        for (int i = 0; i < answerIds.length; i++) {
            ((Button) findViewById(answerIds[i])).setText(c.getString(2 + i));
        }
    }

    @Override
    public void onClick(View v) {
        // Column 6 is the 0-based index of the correct answer.
        if (answerIds[c.getInt(6)] == v.getId()) {
            correct++;
        }
        complete++;
        // Progress is saved after every answer, so TestListActivity can show a partial score and
        // resume there.
        MyCompleteStatus.save(getContentResolver(), title, count, complete, correct);
        if (complete < count) {
            showQuestion();
            return;
        }
        // The percentage uses integer division: 27 of 40 gives 2700 / 40 = 67.
        EventBus.getDefault().postSticky(new TestListItemData(ps.getState(), title, "", ps.getAllowedMistake(),
                correct * 100 / count, count, correct));
        // putExtras passes TestNumber on, so ResultActivity's retake reopens this same test.
        startActivity(new Intent(this, ResultActivity.class).putExtras(getIntent()).putExtra("TestType", getTestType()));
        finish();
    }
}
