/*
 * Thin wrappers over android.util.Log for info and error messages.
 */
package cn.mivarex.jkom.util;

import android.util.Log;

/**
 * Log helpers.
 */
public class L {

    private static final String TAG = "jkom";

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    /**
     * Error messages always use the fixed "jkom" tag.
     */
    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
