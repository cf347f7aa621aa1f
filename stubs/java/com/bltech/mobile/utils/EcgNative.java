/* Stand-in for the vendor's native ECG algorithm (libecgalgo.so, not served by any registry): the called members. */
package com.bltech.mobile.utils;

/**
 * Gathers the inserted samples and hands them out 500 at a time.
 */
public class EcgNative {

    private static final int BLOCK = 500;
    private static final short[] block = new short[BLOCK];
    private static int count;
    private static int sampleRate;

    public static void EcgIni(int rate) {
        sampleRate = rate;
        count = 0;
    }

    public static void decode_raw(byte mode) {
    }

    public static void EcgInserData(short sample) {
        if (count < BLOCK) block[count++] = sample;
    }

    /**
     * 1 when a block of 500 samples was copied to out, else 0.
     */
    public static int EcgProcessData(short[] out, short[] heartRate) {
        if (count < BLOCK) return 0;
        System.arraycopy(block, 0, out, 0, BLOCK);
        count = 0;
        return 1;
    }

    public static float HRV_des(String filePath, int[] results, int[] levels) {
        return 0;
    }
}
