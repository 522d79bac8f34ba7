/*
 * An immutable result of one test, handed from TestActivity or TestListActivity to ResultActivity
 * through a sticky EventBus post. ResultActivity reads the title, the counts, the percentage and
 * the allowed mistakes; state and subtitle have no getters.
 */
package com.aries.software.dmv;

/**
 * A test's outcome, posted sticky on EventBus for ResultActivity.
 */
public class TestListItemData {
    private final String state;
    private final String title;
    private final String subtitle;
    /**
     * Mistakes allowed per 40 questions; ResultActivity scales this to count to decide pass or
     * fail.
     */
    private final int allowedMistake;
    /**
     * A whole percent, already rounded down by the sender.
     */
    private final int percentage;
    private final int count;
    private final int correct;

    public TestListItemData(String state, String title, String subtitle, int allowedMistake,
                            int percentage, int count, int correct) {
        this.state = state;
        this.title = title;
        this.subtitle = subtitle;
        this.allowedMistake = allowedMistake;
        this.percentage = percentage;
        this.count = count;
        this.correct = correct;
    }

    public String getTitle() {
        return title;
    }

    public int getAllowedMistake() {
        return allowedMistake;
    }

    public int getCount() {
        return count;
    }

    public int getCorrect() {
        return correct;
    }

    public int getPercentage() {
        return percentage;
    }
}
