package com.alrania.androidapp.event;

/**
 * Playback position to resume at; 0 means none.
 */
public class TvCurrentTime {
    private int currentTime;

    public TvCurrentTime(int currentTime) {
        this.currentTime = currentTime;
    }

    public int getCurrentTime() {
        return currentTime;
    }
}
