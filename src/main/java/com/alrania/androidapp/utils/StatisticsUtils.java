package com.alrania.androidapp.utils;

import android.content.Context;
import android.os.SystemClock;

import com.alrania.androidapp.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Usage statistics: time spent on each page and counts of named events, written to the log.
 */
public class StatisticsUtils {

    private static final Map<String, Long> sPageStarts = new HashMap<>();
    private static final Map<String, Integer> sEventCounts = new HashMap<>();

    public static synchronized void startStatis4Fragment(String pageName) {
        sPageStarts.put(pageName, SystemClock.elapsedRealtime());
    }

    /**
     * Logs the time since startStatis4Fragment for the same page; nothing when it was not started.
     */
    public static synchronized void endStatis4Fragment(String pageName) {
        Long start = sPageStarts.remove(pageName);
        if (start != null) {
            LogUtils.i("page " + pageName + " " + (SystemClock.elapsedRealtime() - start) + "ms");
        }
    }

    public static synchronized void onEvent(Context context, String eventId) {
        Integer count = sEventCounts.get(eventId);
        count = count == null ? 1 : count + 1;
        sEventCounts.put(eventId, count);
        LogUtils.i("event " + eventId + " #" + count);
    }
}
