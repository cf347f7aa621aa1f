/*
 * Two static helpers: one joins numbers into comma-separated text, and one checks whether the app
 * runs with a Chinese-language configuration.
 */
package cn.mivarex.jkom.util;

import android.content.Context;

import java.util.Locale;

/**
 * Small app-wide helpers.
 */
public class AppUtils {

    /**
     * The values as a comma-separated list.
     */
    public static String intArrayToString(float[] values) {
        // Commas go only between values, so {1.5f, 2f} gives "1.5,2.0" and an empty array gives an
        // empty string.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (i > 0) sb.append(',');
            sb.append(values[i]);
        }
        return sb.toString();
    }

    /**
     * Only the language code is compared, so Chinese with any region matches.
     */
    public static boolean isChinese(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        return Locale.CHINESE.getLanguage().equals(locale.getLanguage());
    }
}
