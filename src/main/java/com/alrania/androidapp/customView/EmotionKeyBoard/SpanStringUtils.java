package com.alrania.androidapp.customView.EmotionKeyBoard;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

/**
 * Turns chat text into styled text for a TextView: emotions are drawn a size larger than the
 * TextView's text.
 */
public class SpanStringUtils {

    public static SpannableString getEmotionContent(Context context, TextView tv, String source) {
        SpannableString spannableString = new SpannableString(source);
        int size = (int) (tv.getTextSize() * 1.3f);
        for (String emoji : EmotionUtils.EMOTIONS.values()) {
            int start = source.indexOf(emoji);
            while (start >= 0) {
                spannableString.setSpan(new AbsoluteSizeSpan(size), start, start + emoji.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = source.indexOf(emoji, start + emoji.length());
            }
        }
        return spannableString;
    }
}
