package com.alrania.androidapp.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Question stem text. It breaks lines at any character rather than only between words, so long
 * mixed Chinese/Latin stems fill each line, and remembers the question type it shows.
 */
public class AutoSplitTextView extends TextView {

    private String questionType;

    public AutoSplitTextView(Context context) {
        this(context, null);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBreakStrategy(android.text.Layout.BREAK_STRATEGY_SIMPLE);
    }

    public void setquestionType(String questionType) {
        this.questionType = questionType;
    }
}
