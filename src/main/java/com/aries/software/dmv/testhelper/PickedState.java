package com.aries.software.dmv.testhelper;

/**
 * The state the user practices for, with its number of tests and the mistakes allowed in 40.
 */
public class PickedState {
    private final String state;
    private final int testNumber;
    private final int allowedMistake;

    public PickedState(String state, int testNumber, int allowedMistake) {
        this.state = state;
        this.testNumber = testNumber;
        this.allowedMistake = allowedMistake;
    }

    public String getState() {
        return state;
    }

    public int getTestNumber() {
        return testNumber;
    }

    public int getAllowedMistake() {
        return allowedMistake;
    }
}
