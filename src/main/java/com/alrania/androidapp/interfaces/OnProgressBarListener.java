/*
 * Callback contract notifying a listener of a new current value against a maximum.
 */
package com.alrania.androidapp.interfaces;

public interface OnProgressBarListener {
    //当进度变化时
    void onProgressChange(int current, int max);
}
