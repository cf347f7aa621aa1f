/*
 * Converts sp and dp sizes to whole pixels, rounded to the nearest pixel.
 */
package cn.mivarex.jkom.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * Unit conversions to pixels.
 */
public class DensityUtils {

    public static int sp2px(Context context, float sp) {
        // Adding 0.5 before the cast rounds to nearest: 10 sp at a scaled density of 2.625 gives
        // 26.25 + 0.5, which casts to 26.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * Uses the system display metrics, so it needs no Context.
     */
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
