/*
 * Holds a single message code, HOME_SWITCH_TESTER, equal to 1.
 */
package cn.mivarex.jkom.common;

public class MsgID {
    public static final int HOME_SWITCH_TESTER = 0x0001;
}
