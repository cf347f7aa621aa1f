/*
 * Trend module names; some values differ from their constant names: ECG is "hearts", PBF is "pbf"
 * and SINGLEFOOTTIME is the camel-case "singleFootTime". Code should use the constants rather than
 * derive values from the names.
 */
package cn.mivarex.jkom.common;

public class TrendModuleSign {

    /**
     * 体重
     */
    public static final String WEIGHT = "weight";
    /**
     * 心电
     */
    public static final String ECG = "hearts";
    /**
     * 水份
     */
    public static final String MOISTURE = "moisture";
    /**
     * 肌肉
     */
    public static final String MUSCLE = "muscle";
    /**
     * 脂肪
     */
    public static final String PBF = "pbf";
    /**
     * 单脚站立
     */
    public static final String SINGLEFOOTTIME = "singleFootTime";

}
