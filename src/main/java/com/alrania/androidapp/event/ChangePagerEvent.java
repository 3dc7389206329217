package com.alrania.androidapp.event;

/**
 * Asks the outer question pager to move on to the next question.
 */
public class ChangePagerEvent {
    private boolean change;

    public ChangePagerEvent(boolean change) {
        this.change = change;
    }
}
