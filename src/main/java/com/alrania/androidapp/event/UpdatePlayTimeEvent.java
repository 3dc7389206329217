package com.alrania.androidapp.event;

/**
 * Posted after a play record is saved. It carries the number of updated rows, the inserted row id
 * (-1 when the insert failed), or 0 when the server stored it.
 */
public class UpdatePlayTimeEvent {
    private int result;

    public UpdatePlayTimeEvent(int result) {
        this.result = result;
    }

    public boolean isUpdateSuccess() {
        return result >= 0;
    }
}
