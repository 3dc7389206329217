package com.alrania.androidapp.utils;

import android.text.TextUtils;

/**
 * Option letters by position: 0 is "A", 1 is "B", and so on.
 */
public class ChoiceUtils {

    public static String getChoice(int position) {
        return String.valueOf((char) ('A' + position));
    }

    /**
     * The position of a letter, for example "C" gives 2; -1 for an empty text.
     */
    public static int getChoicePosition(String choice) {
        if (TextUtils.isEmpty(choice)) {
            return -1;
        }
        return Character.toUpperCase(choice.trim().charAt(0)) - 'A';
    }
}
