package cn.mivarex.jkom.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting; the default pattern is the one the server takes.
 */
public class DateUtils {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd";

    public static String formatDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * Age in whole years for someone born in the given year.
     */
    public static int getAge(int birthYear) {
        return Calendar.getInstance().get(Calendar.YEAR) - birthYear;
    }

    /**
     * Today moved by dayOffset days, in the pattern.
     */
    public static String getAppointedDate(int dayOffset, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
        return formatDate(calendar.getTimeInMillis(), pattern);
    }

    public static String getAppointedDate(int dayOffset) {
        return getAppointedDate(dayOffset, DEFAULT_PATTERN);
    }

    public static String getFormatDateTime(String pattern) {
        return getCurrentDate(pattern);
    }

    public static String getTodayDate() {
        return getCurrentDate(DEFAULT_PATTERN);
    }

    public static String getFormatDate(Date date) {
        return formatDate(date.getTime(), DEFAULT_PATTERN);
    }

    public static String getCurrentDate(String pattern) {
        return formatDate(System.currentTimeMillis(), pattern);
    }
}
