package com.alrania.androidapp.event;

/**
 * Asks the activity web page to reload (posted on RxBus after login).
 */
public class RefreshActiveH5Event {
    private boolean refresh;

    public RefreshActiveH5Event(boolean refresh) {
        this.refresh = refresh;
    }
}
