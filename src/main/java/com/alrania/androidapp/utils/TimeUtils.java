/*
 * Converts between millisecond counts, second strings, colon-separated clock strings and strings
 * marked with 时, 分 and 秒, for displaying and parsing durations.
 */
package com.alrania.androidapp.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;

public class TimeUtils {


    /**
     * Splits whole seconds into hours, minutes and seconds and drops leftover milliseconds:
     * 3725000 ms gives 3725 s, second 5, 62 min, minute 2, hour 1, so "01:02:05". The 00 pattern
     * only pads, so 100 or more hours print in full.
     */
    public static String formatChange(long millons) {
        DecimalFormat decimalFormat = new DecimalFormat("00");
        int totalSecond = (int) (millons / 1000);
        int second = totalSecond % 60;
        int totalMinute = (totalSecond - second) / 60;
        int minute = totalMinute % 60;
        int hour = (totalMinute - minute) / 60;
        return decimalFormat.format(hour) + ":" + decimalFormat.format(minute) + ":" + decimalFormat.format(second);
    }


    /**
     * True when totalTime falls on a whole minute and time equals that minute count in ms: 180000
     * gives second 0, minute 3 and min 180000. Any leftover second makes min 0, and whole hours
     * drop out through the modulo, so 3600000 is compared against 0.
     */
    public static boolean getMinToMillion(long totalTime,long time) {
        int totalSecond = (int) (totalTime / 1000);
        int second = totalSecond % 60;
        int totalMinute = (totalSecond - second) / 60;
        int minute = totalMinute % 60;

        DecimalFormat decimalFormat = new DecimalFormat("00");
        String minute1 = decimalFormat.format(minute);
        long  s=  Long.parseLong(decimalFormat.format(second));

        long  min ;
        if(s==0){
            min= Integer.parseInt(minute1) * 60 * 1000;
        }else{
            min=0;
        }
        return min==time;
    }

    /**
     * Parses whole seconds and scales them to ms; null counts as 0, and non-numeric text throws
     * NumberFormatException.
     */
    public static long getMillons(String time){
        if(time==null) time="0";
        return Long.parseLong(time)*1000L;
    }

    /**
     * Splits on 时, 分 and 秒 in turn and pads each part to two digits: "1时5分30秒" gives "01:05:30"
     * and "5分" gives "00:05:00". Missing parts become 00, and longer parts are kept whole.
     */
    public static String getHMSTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return "00:00:00";
        }
        StringBuilder hour = new StringBuilder();
        StringBuilder minu = new StringBuilder();
        StringBuilder sec = new StringBuilder();

        if (time.contains("时")) {
            String[] hms = time.split("时");
            hour.append(hms[0]);
            if (hms.length > 1) {
                time = hms[1];
            }
        }
        if (time.contains("分")) {
            String[] hms = time.split("分");
            minu.append(hms[0]);
            if (hms.length > 1) {
                time = hms[1];
            }
        }
        if (time.contains("秒")) {
            String[] hms = time.split("秒");
            sec.append(hms[0]);
        }

        if (TextUtils.isEmpty(hour)) {
            hour.append("00");
        }
        if (TextUtils.isEmpty(minu)) {
            minu.append("00");
        }
        if (TextUtils.isEmpty(sec)) {
            sec.append("00");
        }
        if (hour.length() == 1) {
            hour.insert(0, "0");
        }
        if (minu.length() == 1) {
            minu.insert(0, "0");
        }
        if (sec.length() == 1) {
            sec.insert(0, "0");
        }
        return hour.append(":").toString() + minu.append(":").toString() + sec.toString();
    }

    /**
     * Formats a second count without padding: 3725 gives "1时2分5秒".
     */
    public static String getTimeFromSecond(Integer seconds) {
        Integer hour = seconds/60/60;
        Integer minute = seconds/60%60;
        Integer second = seconds%60;
        return hour+"时"+minute+"分"+second+"秒";
    }

    /**
     * Accepts mm:ss or hh:mm:ss: "02:30" gives 150000 and "1:00:00" gives 3600000. Any other part
     * count, including a single part, gives 0.
     */
    public static int timeToMillis(String time){
        if(time==null){
            return 0;
        }
        String[] split = time.split(":");
        if(split.length==0){
            return 0;
        }else if(split.length==2){
            String minu = split[0];
            String sec = split[1];
            int i = Integer.parseInt(minu) * 60 *1000+ Integer.parseInt(sec) *1000;
            return i;
        }else if(split.length==3){
            String hour = split[0];
            String minu = split[1];
            String sec = split[2];
            int i = Integer.parseInt(hour) * 60 * 60*1000 + Integer.parseInt(minu) * 60*1000+ Integer.parseInt(sec) *1000;
            return i;
        }else{
            return 0;
        }

    }





}
