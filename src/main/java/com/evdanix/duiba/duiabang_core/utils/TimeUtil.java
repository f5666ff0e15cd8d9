/*
 * Formats and compares times with SimpleDateFormat in the default time zone and locale, creating a
 * new formatter in each call so that no formatter is shared. It also turns a millisecond duration
 * into an hours:minutes:seconds string.
 */
package com.evdanix.duiba.duiabang_core.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {

        /**
         * 计算两个日期之间相差的分钟数
         */
        public static double getMinutesDiff(String date1, Long date2) throws Exception {
            // Both sides pass through the same pattern, so date2 is formatted and parsed again and
            // loses its milliseconds. The result is fractional minutes, positive when date1 is
            // later: 10:30:00 against a timestamp at 10:00:00.750 the same day gives 30.0. A
            // string that does not parse throws.
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-M-d HH:mm:ss");
            Date d1 = sdf2.parse(date1);//有可能报错

            String dateTrans = sdf2.format(new Date(date2.longValue()));

            Date d2 = sdf2.parse(dateTrans);//有可能报错
            long diff = d1.getTime() - d2.getTime();
            double minutes = diff * 1.0 / (1000 * 60);

            return minutes;

        }
    public static String formatDuration(final Long duration) {
       // 转换毫秒为秒 假设这里是毫秒数
        int seconds = duration.intValue()/1000;
        int minutes = 0;
        int hours = 0;
        // 计算分钟和秒数
        if (seconds >= 60) { // 如果满60秒
            minutes = seconds / 60; // 计算分钟数
            seconds %= 60; // 计算剩余的秒数
        }
        if (minutes >= 60){
            hours = minutes/ 60;
            minutes %=60;
        }
        return padTwoDigits(hours) + ":" + padTwoDigits(minutes) + ":" + padTwoDigits(seconds);
    }


    // 补零函数，确保时间格式为两位数
    private static String padTwoDigits(int number) {
        // Pads only values below 10, so 5 gives "05" and 123 stays "123".
        return (number < 10 ? "0" : "") + number;
    }

    public static String getCurrentYear() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        return sdf.format(new Date());
    }
    public static String formatHourMinute(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        Date date = new Date(timestamp);
        return sdf.format(date);

    }
    public static String getCurrentDateTime() {
        // 获取当前时间
        Date now = new Date();

        // 创建时间格式化器
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // 格式化当前时间
        String formattedDateTime = sdf.format(now);

        return formattedDateTime;
    }
    public static boolean isEvenDay() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd");
        // The formatter yields the day of the month, 1 to 31, and the method returns true for even
        // days.
        int day = Integer.parseInt(simpleDateFormat.format(new Date()));
        if (day == 0){
            return true;
        }
        if (day % 2 == 0){
            return true;
        }else {
            return false;
        }
    }
    /**
     * formatTimestamp and formatDate have the same body. dateFormat is any SimpleDateFormat
     * pattern, and an invalid pattern throws IllegalArgumentException.
     */
    public static String formatTimestamp(long timestamp,String dateFormat){
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        Date date = new Date(timestamp);
        return sdf.format(date);
    }
    public static String formatDate(long timestamp,String dateFormat){
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        Date date = new Date(timestamp);
        return sdf.format(date);
    }
}
