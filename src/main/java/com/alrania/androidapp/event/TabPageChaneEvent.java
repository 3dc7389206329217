package com.alrania.androidapp.event;

/**
 * Posted when the selected subject tab changes.
 */
public class TabPageChaneEvent {
    private int position;

    public TabPageChaneEvent(int position) {
        this.position = position;
    }
}
