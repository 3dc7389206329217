/*
 * Callback contract through which a caller receives a selected position.
 */
package com.alrania.androidapp.interfaces;

public interface QuestionAudioListener {

    void setPosition(int position);
}
