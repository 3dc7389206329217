package com.alrania.androidapp.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * Date and time texts toTimestamp understands, tried in this order.
     */
    private static final String[] DATE_TIME_PATTERNS = {
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy/MM/dd HH:mm:ss",
            "yyyy-MM-dd HH:mm",
            "yyyy/MM/dd HH:mm",
            "yyyy-MM-dd",
    };

    /**
     * Milliseconds since the epoch for a server time text such as "2024-05-01 09:30:00", in the
     * device's time zone; 0 when the text is empty or not a date.
     */
    public static long toTimestamp(String dateTime) {
        if (TextUtils.isEmpty(dateTime)) {
            return 0;
        }
        for (String pattern : DATE_TIME_PATTERNS) {
            Date date = getDateByFormat(dateTime.trim(), pattern);
            if (date != null) {
                return date.getTime();
            }
        }
        return 0;
    }

    /**
     * Parses text with the pattern; null when it does not match.
     */
    public static Date getDateByFormat(String text, String pattern) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setLenient(false);
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * The date as "yyyy-MM-dd", for example "2024-05-01"; "" for null.
     */
    public static String getDateFormat(Date date) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
