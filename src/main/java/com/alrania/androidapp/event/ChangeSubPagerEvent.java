package com.alrania.androidapp.event;

/**
 * Posted by a sub-question pager when its page changes: the page now shown and the last index.
 */
public class ChangeSubPagerEvent {
    private boolean subChange;
    private int position;
    private int size;

    public ChangeSubPagerEvent(boolean subChange, int position, int size) {
        this.subChange = subChange;
        this.position = position;
        this.size = size;
    }

    public boolean isSubChange() {
        return subChange;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
