/*
 * Six distinct int codes, 1 through 6 written in hex, one for each entry of the about section.
 */
package cn.mivarex.jkom.common;

public class IntentKey {

    // about
    public static final int ABOUT_USER_GUIDE = 0x0001;
    public static final int ABOUT_HEALTH_STANDARD = 0x0002;
    public static final int ABOUT_QA = 0x0003;
    public static final int ABOUT_US = 0x0004;
    public static final int ABOUT_TO_BUY = 0x0005;
    public static final int ABOUT_FEEDBACK = 0x0006;

}
