/*
 * Turns epoch-second timestamps into short Chinese day labels followed by HH:mm, and tests whether
 * two millisecond instants fall on the same calendar day in the JVM default time zone.
 * formatTimestamp converts seconds with toMillis and formats the result. When the year matches the
 * current one, it passes the month and day substrings to getRelativeDayLabel. isSameDay relies on
 * getDayIndex. All methods are static and read the clock and the default zone on every call, so
 * results depend on when they are called.
 */
package com.garvenor.community.TJUtils;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateUtil {
    /**
     * 86400 seconds; MILLIS_PER_DAY multiplies by 1000L so that product is computed as a long.
     */
    public final static int SECONDS_PER_DAY = 60 * 60 * 24;
    public final static long MILLIS_PER_DAY = SECONDS_PER_DAY * 1000L;

    /**
     * time is in seconds since the epoch. The result looks like 今天14:05 or, for another year,
     * 3月7日14:05. It is null if an exception occurs before the HH:mm slice is taken, and that bare
     * HH:mm if one occurs after it.
     */
    public static String formatTimestamp(int time) {
        String  time1 =null;
        String date="";
        SimpleDateFormat sdf = null;
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            long curSysTime = new Date().getTime();
            long timeDiff = (curSysTime / 1000 - time) / 60;
            System.out.println(curSysTime);
            System.out.println(timeDiff);
            Timestamp now = new Timestamp(System.currentTimeMillis());//获取系统当前时间
            System.out.println("now-->"+now);
            java.sql.Timestamp Timestamp = new java.sql.Timestamp(toMillis(time));
            date = sdf.format(Timestamp);
            // Fixed offsets in the yyyy-MM-dd HH:mm:ss pattern: 0-4 is the year, 5-7 the month,
            // 8-10 the day and 11-16 the hours and minutes.
            time1 = date.substring(11,16);
            String month = date.substring(5, 7);
            String day = date.substring(8, 10);
            System.out.println(date);
            System.out.println(time1);
            System.out.println(getRelativeDayLabel(month,day));
            // Only a timestamp in the current calendar year gets a label from getRelativeDayLabel.
            // Other years get month and day with leading zeros dropped by parseInt, so "03" and
            // "07" become 3月7日. No separator is inserted before the time.
            time1 = (date.substring(0, 4).equals(sdf.format(new Date()).substring(0, 4)) ? getRelativeDayLabel(month,day) : Integer.parseInt(month)+"月"+Integer.parseInt(day)+"日")+time1;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return time1;
    }

    /**
     * Widening to long before multiplying matters: 1700000000 * 1000 in int arithmetic would
     * exceed 2147483647 and wrap.
     */
    public static long toMillis(int time) {
        return ((long) time) * 1000;
    }

    /**
     * True only when the instants are less than one day apart and also fall on the same local day.
     * The distance check alone would accept 23:00 and 01:00 of the next day, so getDayIndex
     * decides.
     */
    public static boolean isSameDay(long time1, long time2) {
        long offset = time1 - time2;
        return (offset < MILLIS_PER_DAY && offset > -MILLIS_PER_DAY && getDayIndex(time1) == getDayIndex(time2));
    }

    private static long getDayIndex(long time) {
        // Shifts the UTC instant by the zone offset in force at that instant, so daylight saving
        // is counted, then counts whole days. With an offset of +8 hours, instant 0 gives (0 +
        // 28800000) / 86400000 = 0.
        long index = (time + TimeZone.getDefault().getOffset(time)) / MILLIS_PER_DAY;
        return index;
    }
    /**
     * 判断此时时间是昨天还是今天，还是前天
     *
     * @param month
     * @param day
     * @return
     */
    public static String getRelativeDayLabel(String month, String day){
        String returnTime = "";
        //第一步：取现在的年月日
        SimpleDateFormat sdf = null;
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = sdf.format(new Date());
        String monthNow = date.substring(5, 7);
        String dayNow = date.substring(8, 10);
        //第二步：进行简单的计算处理
        int dayOff = Integer.parseInt(dayNow) - Integer.parseInt(day);
        //不是同一个月时直接显示月日
        if (!monthNow.equals(month)) {
            // -1 routes to the default branch. A different month, including the last day of the
            // previous month seen on the 1st, therefore shows month and day. A later day in the
            // same month gives a negative offset and lands there too.
            dayOff = -1;
        }
        switch (dayOff){
            case 0:
                returnTime = "今天";
                break;
            case 1:
                returnTime = "昨天";
                break;
            case 2:
                returnTime = "前天";
                break;
            // Any offset other than 0, 1 or 2 ends here; parseInt strips leading zeros, so "11"
            // and "05" give 11月5日.
            default:
                String monthStr = Integer.parseInt(month)+"月";
                String dayStr = Integer.parseInt(day)+"日";
                returnTime = monthStr + dayStr;

        }
        return returnTime;
    }

}
