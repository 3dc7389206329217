package com.alrania.androidapp.utils;

import java.text.NumberFormat;
import java.util.Locale;

public class StringUtils {

    /**
     * At least two digits, for example 5 gives "05" and 59 gives "59".
     */
    public static String int2strOf2(long value) {
        return value < 10 && value >= 0 ? "0" + value : String.valueOf(value);
    }

    /**
     * A fraction as a percentage, for example (0.256, 0) gives "26%" and (0.256, 1) "25.6%".
     */
    public static String formattedDecimalToPercentage(double decimal, int fractionDigits) {
        NumberFormat format = NumberFormat.getPercentInstance(Locale.CHINA);
        format.setMinimumFractionDigits(fractionDigits);
        format.setMaximumFractionDigits(fractionDigits);
        return format.format(decimal);
    }

    /**
     * A speed in bytes per second, for example 2048 gives "2.0KB/s" and 1572864 gives "1.5MB/s".
     */
    public static String getFormatSpeed(double bytesPerSecond) {
        if (bytesPerSecond < 1024) {
            return String.format(Locale.CHINA, "%dB/s", (long) bytesPerSecond);
        }
        double kiloBytes = bytesPerSecond / 1024;
        if (kiloBytes < 1024) {
            return String.format(Locale.CHINA, "%.1fKB/s", kiloBytes);
        }
        return String.format(Locale.CHINA, "%.1fMB/s", kiloBytes / 1024);
    }

    /**
     * Seconds as hours and minutes, for example 3720 gives "1小时2分" and 300 gives "5分".
     */
    public static String second2HD(int second) {
        int hour = second / 3600;
        int minute = second % 3600 / 60;
        return hour > 0 ? hour + "小时" + minute + "分" : minute + "分";
    }

    /**
     * Seconds as hours, minutes and seconds, for example 3725 gives "1小时2分5秒" and 65 gives
     * "1分5秒".
     */
    public static String second2HDS(long second) {
        long hour = second / 3600;
        long minute = second % 3600 / 60;
        long sec = second % 60;
        if (hour > 0) {
            return hour + "小时" + minute + "分" + sec + "秒";
        }
        if (minute > 0) {
            return minute + "分" + sec + "秒";
        }
        return sec + "秒";
    }
}
