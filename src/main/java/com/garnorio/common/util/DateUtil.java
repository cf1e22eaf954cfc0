/*
 * Formats and parses dates and times with fixed patterns, mostly through shared static
 * SimpleDateFormat instances in the default locale and time zone. The formatter fields are built
 * once from the pattern strings when the class initializes, so reassigning a pattern field later
 * does not change them. Helpers taking a Date return an empty string for null, while parse helpers
 * rethrow ParseException unwrapped through sneakyThrow. Other helpers add months, hours or days to
 * the current time, compare timestamps against a day offset, shift times to UTC plus eight hours,
 * and render second counts as clock text.
 */
package com.garnorio.common.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {

    /**
     * 长日期 - 短日期.
     */
    public static String yyyyMMdd = "yyyy-MM-dd";

    /**
     * 长日期 - 短日期.
     */
    public static String yyyyMMddHHmm = "yyyy-MM-dd HH:mm";

    /**
     * 长日期 - 短日期.
     */
    public static String yyyyMMddHHmmss = "yyyy-MM-dd HH:mm:ss";
    /**
     * Same fields as yyyyMMddHHmmss without separators, giving 14 digits.
     */
    public static String yyyyMMddHHmmss1 = "yyyyMMddHHmmss";

    /**
     * 长日期 - 短日期.
     */
    public static String yyyyMMddHHmmssSSS = "yyyyMMddHHmmssSSS";
    /**
     * Like yyyyMMddHHmmssSSS but with separators and a colon before the three millisecond digits.
     */
    public static String yyyyMMddHHmmssSSS1 = "yyyy-MM-dd HH:mm:ss:SSS";


    /**
     * 长日期 - 短日期.
     */
    public static String yyyyMM = "yyyy-MM";

    /**
     * 短日期 - 短时间.
     */
    public static String MMdd = "MM-dd";

    /**
     * 日期格式化模板：小时分钟秒
     */
    public static String HHmmss = "HH:mm:ss";

    public static String HHmm = "HH:mm";

    /**
     * Month, day, hour, minute and second with no separators, ten digits in all.
     */
    public static String MMddHHmmss = "MMddHHmmss";

    public static String HHmmssSSS = "HH:mm:ss:SSS";

    /**
     * 用于日期格式化
     */
    public static DateFormat MMddFormat = new SimpleDateFormat(MMdd);

    /**
     * 用于日期格式化
     */
    public static DateFormat yyyyMMFormat = new SimpleDateFormat(yyyyMM);

    /**
     * 用于日期格式化
     */
    public static DateFormat yyyyMMddFormat = new SimpleDateFormat(yyyyMMdd);

    /**
     * 用于日期格式化
     */
    public static DateFormat yyyyMMddHHmmFormat = new SimpleDateFormat(
            yyyyMMddHHmm);

    /**
     * 用于日期格式化
     */
    public static DateFormat yyyyMMddHHmmssFormat = new SimpleDateFormat(
            yyyyMMddHHmmss);

    /**
     * 用于日期格式化
     */
    public static DateFormat yyyyMMddHHmmssFormat1 = new SimpleDateFormat(
            yyyyMMddHHmmss1);

    /**
     * 用于日期格式化
     */
    public static DateFormat yyyyMMddHHmmssSSSFormat = new SimpleDateFormat(
            yyyyMMddHHmmssSSS);

    /**
     * 用于时间格式化
     */
    public static DateFormat HHmmssFormat = new SimpleDateFormat(HHmmss);
    /**
     * 用于时间格式化
     */
    public static DateFormat HHmmssSSSFormat = new SimpleDateFormat(HHmmssSSS);

    /**
     * 用于时间格式化
     */
    public static DateFormat HHmmFormat = new SimpleDateFormat(HHmm);

    /**
     * 用于日期格式化
     */
    public static DateFormat MMddHHmmssFormat = new SimpleDateFormat(MMddHHmmss);

    /**
     * 获取系统当前时间:HHmmss
     *
     * @return
     */
    public static String getCurrentTime() {
        return formatHHmmss(new Date(System.currentTimeMillis()));
    }

    /**
     * 获取系统当前时间
     *
     * @return
     */
    public static String getCurrentTimeHHmm() {
        return formatHHmm(new Date(System.currentTimeMillis()));
    }

    /**
     * 获取系统当前时间:HHmmssSSS
     *
     * @return
     */
    public static String getCurrentTimeSSS() {
        return formatHHmmssSSS(new Date(System.currentTimeMillis()));
    }

    /**
     * 获取系统当前时间
     *
     * @return
     */
    public static String getCurrentUTCTime() {
        // Quoted letters, including the trailing Z, are emitted literally; no zone offset is
        // printed.
        return getCurrentUTCTime("yyyy'-'MM'-'dd'T'kk':'mm':'ss'Z'");
    }

    public static String getCurrentUTCTime(long t) {
        // Compact form without separators, with a literal T between date and time and a literal Z
        // at the end.
        return getCurrentUTCTime(t, "yyyyMMdd'T'HHmmss'Z'");
    }

    public static String getCurrentUTCTime(String pattern) {
        return getCurrentUTCTime(System.currentTimeMillis(), pattern);
    }

    /**
     * 先换算为 UTC 时间，再加 8 小时后按 pattern 格式化
     */
    public static String getCurrentUTCTime(long t, String pattern) {
        // The offsets are read while the calendar still holds the current moment, so DST_OFFSET
        // reflects daylight time now, not at t.
        Calendar c = Calendar.getInstance();
        int zoneOffset = c.get(Calendar.ZONE_OFFSET);
        int dstOffset = c.get(Calendar.DST_OFFSET);
        c.setTimeInMillis(t);
        // Subtracting the default zone's offsets makes the calendar fields show UTC wall time;
        // e.g. in a zone at UTC+2 without daylight time, local 10:00 becomes 08:00.
        c.add(Calendar.MILLISECOND, -(zoneOffset + dstOffset));
        // Eight hours are then added, so the example's 08:00 prints as 16:00; add moves the
        // instant and rolls the date past midnight when needed.
        c.add(Calendar.HOUR, 8);
        // Android's DateFormat reads the calendar's fields directly, so the shifted values are
        // what get printed.
        return android.text.format.DateFormat.format(pattern, c).toString();
    }

    /**
     * 时间格式化： HH:mm:ss
     *
     * @param date
     * @return
     */
    public static String formatHHmmss(Date date) {
        // Null dates give an empty string here and in the other Date formatters below.
        if (date == null) {
            return "";
        }
        return HHmmssFormat.format(date);
    }

    /**
     * 时间格式化： HH:mm
     *
     * @param date
     * @return
     */
    public static String formatHHmm(Date date) {
        if (date == null) {
            return "";
        }
        return HHmmFormat.format(date);
    }


    /**
     * 时间格式化：HH:mm:ss:SSS
     *
     * @param date
     * @return
     */
    public static String formatHHmmssSSS(Date date) {
        if (date == null) {
            return "";
        }
        return HHmmssSSSFormat.format(date);
    }

    /**
     * 日期格式化：MM-dd
     *
     * @param date
     * @return
     */
    public static String formatMMdd(Date date) {
        if (date == null) {
            return "";
        }
        return MMddFormat.format(date);
    }

    public static String formatMMddHHmmss(Date date) {
        if (date == null) {
            return "";
        }
        return MMddHHmmssFormat.format(date);
    }

    /**
     * 日期格式化： yyyy-MM-dd
     *
     * @param date
     * @return
     */
    public static String formatyyyyMMdd(Date date) {
        if (date == null) {
            return "";
        }
        return yyyyMMddFormat.format(date);
    }


    /**
     * 日期格式化：yyyy-MM-dd HH:mm:ss
     *
     * @param date
     * @return
     */
    public static String formatyyyyMMddHHmmss(Date date) {
        if (date == null) {
            return "";
        }
        return yyyyMMddHHmmssFormat.format(date);
    }

    /**
     * 按指定格式格式化时间戳
     *
     * @param time
     * @param pattern
     * @return
     */
    public static String formatTimeShort(long time, String pattern) {
        // A fresh formatter per call; DateFormat.format accepts the long boxed as a Number and
        // treats it as epoch milliseconds.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(time);
    }

    /**
     * 时间戳格式化：MM-dd HH:mm
     *
     * @param time
     * @return
     */
    public static String formatTimeShort(long time) {
        return new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(time);
    }


    /**
     * 日期格式化：yyyyMMddHHmmss
     *
     * @param date
     * @return
     */
    public static String formatyyyyMMddHHmmss1(Date date) {
        if (date == null) {
            return "";
        }
        return yyyyMMddHHmmssFormat1.format(date);
    }

    /**
     * 日期格式化：yyyyMMddHHmmssSSS
     *
     * @param date
     * @return
     */
    public static String formatyyyyMMddHHmmssSSS(Date date) {
        if (date == null) {
            return "";
        }
        return yyyyMMddHHmmssSSSFormat.format(date);
    }


    /**
     * 日期格式化yyyyMMddHHmmssSSS：当前日期
     *
     * @return
     */
    public static String getCurrentDateTime2() {
        return formatyyyyMMddHHmmssSSS(new Date(System.currentTimeMillis()));
    }


    /**
     * 日期格式化：yyyy-MM
     *
     * @param date
     * @return
     */
    public static String formatyyyyMM(Date date) {
        if (date == null) {
            return "";
        }
        return yyyyMMFormat.format(date);
    }

    /**
     * 日期格式化yyyyMMdd：当前日期
     *
     * @return
     */
    public static String getCurrentDate() {
        return formatyyyyMMdd(new Date(System.currentTimeMillis()));
    }

    /**
     * 日期格式化yyyyMMddHHmmss：当前日期
     *
     * @return
     */
    public static String getCurrentDateTime() {
        return formatyyyyMMddHHmmss(new Date(System.currentTimeMillis()));
    }


    /**
     * 日期格式化yyyyMMddHHmmss1：当前日期
     *
     * @return
     */
    public static String getCurrentDateTime1() {
        return formatyyyyMMddHHmmss1(new Date(System.currentTimeMillis()));
    }

    /**
     * 获取系统long当前时间
     *
     * @return
     */
    public static long getLongCurrentTime() {
        return System.currentTimeMillis();
    }


    /**
     * @param timeStamp  时间戳
     * @param format     时间戳的格式
     * @param isTimeZone 是否是由时区
     * @return
     */
    public static long utcToTimestamp(String timeStamp, String format, boolean isTimeZone) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            if (isTimeZone) {
                // Needed when the text is in UTC, e.g. ends in a Z the pattern can only quote;
                // without it the text is read in the default zone and the result is off by that
                // zone's offset.
                sdf.setTimeZone(TimeZone.getTimeZone("UTC")); // 时间戳中如果包含Z，则存在时区问题，表示当前时间为UTC+0的时间
            }
            // A ParseException reaches the caller unwrapped through sneakyThrow, although the
            // method declares none.
            Date date = sdf.parse(timeStamp);
            return date.getTime();
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * 获取时间戳并格式化
     */
    public static String getCurrentTime(String pattern) {
        return getTime(System.currentTimeMillis(), pattern);
    }

    /**
     * 获取时间戳并格式化
     */
    public static String getTime(long timeStamp, String pattern) {
        Date dateTime = new Date(timeStamp);
        // Built per call in the default locale and zone, so any pattern string may be passed.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(dateTime);
    }

    /**
     * 在当前时间加上多少月
     *
     * @param addMonth
     * @return
     */
    public static Date getAddMonthDate(int addMonth) {
        Calendar c = Calendar.getInstance();
        // Calendar clamps the day when the target month is shorter, e.g. day 31 plus one month
        // lands on that month's last day; negative values move backwards.
        c.add(Calendar.MONTH, addMonth);
        return c.getTime();
    }

    /**
     * 在当前时间加上多少小时
     *
     * @param addHour
     * @return
     */
    public static Date getAddHourDate(int addHour) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.HOUR, addHour);
        return c.getTime();
    }

    /**
     * 在当前时间加上多少天
     *
     * @param addDate
     * @return
     */
    public static Date getAddDayDate(int addDate) {
        Calendar c = Calendar.getInstance();
        // Adds calendar days, keeping the clock time across daylight changes rather than adding
        // fixed 24-hour blocks.
        c.add(Calendar.DATE, addDate);
        return c.getTime();
    }

    /**
     * @param timestamp       时间戳
     * @param nowIntervalTime 中间时间差（天）
     * @return 时间戳是否早于当前时间减去间隔天数
     */
    public static boolean isBeforeNow(long timestamp, int nowIntervalTime) {
        Calendar c = Calendar.getInstance();
        // Moves the reference back nowIntervalTime days from now; with 0 the test is simply
        // whether timestamp lies in the past.
        c.add(Calendar.DATE, -nowIntervalTime);
        // Equal times count as not before; e.g. with 1, a timestamp two days old returns true and
        // one twelve hours old returns false.
        return timestamp - c.getTimeInMillis() < 0;
    }

    /**
     * 按指定格式解析时间字符串
     *
     * @param format
     * @param timestamp
     * @return
     */
    public static Date getDateWithTimeString(String format, String timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date date = null;
        try {
            // A null or unparseable string throws, and the exception reaches the caller unwrapped
            // via sneakyThrow.
            date = sdf.parse(timestamp);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
        return date;
    }

    /**
     * 今天的时间只显示时分，昨天显示"昨天"，更早的去掉年份
     */
    public static String formatDateTime(String timeStamp) {
        try {

            // Input must match yyyy-MM-dd HH:mm, which the string slicing below also relies on.
            Date sDate = yyyyMMddHHmmFormat.parse(timeStamp);
            Calendar now = Calendar.getInstance();
            // Today's midnight is built field by field from now; milliseconds are not reset and
            // keep now's value.
            Calendar today = Calendar.getInstance();
            today.set(Calendar.YEAR, now.get(Calendar.YEAR));
            today.set(Calendar.MONTH, now.get(Calendar.MONTH));
            today.set(Calendar.DATE, now.get(Calendar.DATE));
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            Calendar yesterday = Calendar.getInstance();
            yesterday.set(Calendar.YEAR, now.get(Calendar.YEAR));
            yesterday.set(Calendar.MONTH, now.get(Calendar.MONTH));
            // On the first of a month this sets day 0, which the lenient calendar resolves to the
            // previous month's last day.
            yesterday.set(Calendar.DATE, now.get(Calendar.DATE) - 1);
            yesterday.set(Calendar.HOUR_OF_DAY, 0);
            yesterday.set(Calendar.MINUTE, 0);
            yesterday.set(Calendar.SECOND, 0);
            // now is reused for the parsed time only after today and yesterday have read its
            // fields, so this step must stay last.
            now.setTime(sDate);
            if (now.after(today)) {
                // After today's midnight: the text after the first space, e.g. "09:30".
                return timeStamp.split(" ")[1];
            } else if (now.before(today) && now.after(yesterday)) {
                return "昨天";
            } else {
                // Otherwise drops everything up to the first '-', i.e. the year, leaving MM-dd
                // HH:mm.
                return timeStamp.substring(
                        timeStamp.indexOf("-") + 1,
                        timeStamp.length());
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }

    }


    /**
     * 将秒数转换为 时:分:秒（不足一小时时为 分:秒）
     */
    public static String longToString(long currentSeconds) {
        // Example: 3725 seconds gives hour 1, minute (3725 - 3600) / 60 = 2 and second 5.
        long hour = currentSeconds / 3600;//换算成小时
        long minute = (currentSeconds - hour * 3600) / 60;//换算成分钟
        long second = currentSeconds - hour * 3600 - minute * 60;//换算成秒
        String hourStr = "";
        String minuteStr = "";
        String secondStr = "";

        // Hours are never zero-padded and are left out entirely when zero.
        if (hour == 0) {
            hourStr = "";
        } else {
            hourStr = hour + "";
        }
        // Minutes and seconds get a leading zero below 10.
        if (minute < 10) {
            minuteStr = "0" + minute;
        } else {
            minuteStr = minute + "";
        }
        if (second < 10) {
            secondStr = "0" + second;
        } else {
            secondStr = second + "";
        }
        if (hourStr.equals("") || "".equals(hourStr)) {
            // With no hours, 65 seconds renders as 01:05.
            return minuteStr + ":" + secondStr;
        } else {
            // The example above renders as 1:02:05; hours are not capped, so 360000 seconds gives
            // 100:00:00.
            return hourStr + ":" + minuteStr + ":" + secondStr;
        }
    }

    /**
     * 不经包装地重新抛出（受检）异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // Never returns normally; casting to the inferred T lets checked exceptions pass through
        // methods that don't declare them.
        throw (T) t;
    }

}
