package app.support;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Desc: 日期格式工具类
 */
public class DateUtils {
    /**
     * 将时间戳与制定的格式格式化成时间
     *
     * @param format    制定时间格式，比如说"yyyy-MM-dd HH:mm:ss"
     * @return string 对应格式化好的时间
     */
    public static String format(long timestamp, String format) {
        Date date = new Date(timestamp);
        // A new formatter is built on each call because SimpleDateFormat is not thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        return sdf.format(date);
    }

    /**
     * Patterns are tried in order and the first success wins. parse(String) accepts a match on a
     * prefix of the text, so a longer pattern stands before a shorter one that it starts with.
     * Patterns without a year parse to 1970.
     */
    public static final String[] DATE_FORMATS = new String[]{
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd HH:mm",
            "MM/dd HH:mm",
            "MM/dd",
            "EEE MMM dd HH:mm:ss Z yyyy",
            "MM-dd"
    };

    /**
     * 依次按各日期格式解析，都不匹配时按时间戳解析，仍失败则返回当前时间
     */
    public static Date parseDate(String dateStr) {
        // A null input throws NullPointerException, which this method does not catch.
        for (String dateFormat : DATE_FORMATS) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(dateFormat,
                        dateFormat.startsWith("EEE") ? Locale.US : Locale.getDefault());
                return format.parse(dateStr);
            } catch (ParseException e) {
            }
        }
        try {
            // 减去8个小时的时差
            return new Date(Long.parseLong(dateStr) - 60 * 60 * 8 * 1000);
        } catch (Exception e) {
            // Unparseable input returns the current time, not null.
            return new Date();
        }
    }

    public static long parseTimeMillis(String dateStr, String dateFormat) {
        DateFormat format = new SimpleDateFormat(dateFormat, Locale.getDefault());
        try {
            Date date = format.parse(dateStr);
            return date == null ? -1 : date.getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    public static String reformatDate(String dateStr, String oldFormat, String newFormat) {
        try {
            Date date = new SimpleDateFormat(oldFormat, Locale.getDefault()).parse(dateStr);
            // On any failure the original string is returned unchanged.
            return date == null ? dateStr : new SimpleDateFormat(newFormat, Locale.getDefault()).format(date);
        } catch (Exception e) {
            return dateStr;
        }
    }

    public static final String[] WEEKDAY_NAMES = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    /**
     * 获取日历中的星期几
     * @param cal 日历
     * @return 星期几 周一
     */
    public static String getWeekdayName(Calendar cal) {
        return WEEKDAY_NAMES[getWeekIndex(cal)];
    }

    public static String getWeekdayNameOf(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return getWeekdayName(cal);
    }

    /**
     * 获取日历中的星期 0-6
     * @param cal 日历
     * @return 星期 0-6，周一~周日
     */
    public static int getWeekIndex(Calendar cal) {
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7. The result maps Monday (2) to 0 and Sunday
        // (1) to 6, which matches WEEKDAY_NAMES.
        int weekIndex = cal.get(Calendar.DAY_OF_WEEK);
        //DAY_OF_WEEK 与每周第一天无关：周日周一周二 变成 周一周二周三
        weekIndex = weekIndex - 1;
        if (weekIndex == 0) {
            weekIndex = 7;
        }
        return weekIndex - 1;
    }

    public static int getWeekIndexOf(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return getWeekIndex(cal);
    }

}
