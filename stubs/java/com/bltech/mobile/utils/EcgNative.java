/*
 * Stand-in for the vendor's native ECG algorithm (libecgalgo.so), which no registry serves: the
 * members MeasureEcgActivity calls, computed from the samples it is given.
 */
package com.bltech.mobile.utils;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Removes the baseline from the inserted samples (a moving average over the window that EcgIni
 * sets) and hands them out 500 at a time; HRV_des finds the beats in a recorded file and works out
 * the heart rate, its variability and the figures built on them.
 */
public class EcgNative {

    private static final int BLOCK = 500;
    /** Samples a second, as the scale sends them. */
    private static final int RATE = 250;
    private static final short[] block = new short[BLOCK];
    private static short[] window = new short[1];
    private static int count;
    private static int windowFill;
    private static int windowSum;

    public static void EcgIni(int windowSize) {
        window = new short[Math.max(1, windowSize)];
        count = 0;
        windowFill = 0;
        windowSum = 0;
    }

    public static void decode_raw(byte mode) {
    }

    public static void EcgInserData(short sample) {
        int slot = windowFill++ % window.length;
        windowSum += sample - window[slot];
        window[slot] = sample;
        int baseline = windowSum / Math.min(windowFill, window.length);
        if (count < BLOCK) block[count++] = (short) (sample - baseline);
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

    /**
     * Reads the raw samples of the file (a byte each) and returns the variability index; figures
     * gets mental pressure, fatigue, physical quality, load (0 to 100), the heart age band (1 to
     * 5) and the heart rate; flags gets, 1 for yes, an irregular beat, tachycardia, bradycardia,
     * an arrest, a missed beat and a premature beat. With fewer than three beats all are 0.
     */
    public static float HRV_des(String filePath, int[] figures, int[] flags) throws IOException {
        byte[] raw = Files.readAllBytes(Paths.get(filePath));
        List<Integer> beats = beats(raw);
        if (beats.size() < 3) return 0;
        double[] rr = new double[beats.size() - 1];
        double mean = 0;
        for (int i = 0; i < rr.length; i++) {
            rr[i] = (beats.get(i + 1) - beats.get(i)) * 1000.0 / RATE;
            mean += rr[i] / rr.length;
        }
        double variance = 0, successive = 0, shortest = Double.MAX_VALUE, longest = 0;
        for (int i = 0; i < rr.length; i++) {
            variance += (rr[i] - mean) * (rr[i] - mean) / rr.length;
            if (i > 0) successive += (rr[i] - rr[i - 1]) * (rr[i] - rr[i - 1]) / (rr.length - 1);
            shortest = Math.min(shortest, rr[i]);
            longest = Math.max(longest, rr[i]);
        }
        double sdnn = Math.sqrt(variance), rmssd = Math.sqrt(successive);
        int heartRate = (int) Math.round(60000 / mean);
        figures[0] = clamp(100 - sdnn);
        figures[1] = clamp(heartRate - 40);
        figures[2] = clamp(rmssd * 2);
        figures[3] = clamp((figures[0] + figures[1]) / 2.0);
        figures[4] = sdnn > 100 ? 1 : sdnn > 70 ? 2 : sdnn > 50 ? 3 : sdnn > 30 ? 4 : 5;
        figures[5] = heartRate;
        flags[0] = longest - shortest > 0.2 * mean ? 1 : 0;
        flags[1] = heartRate > 100 ? 1 : 0;
        flags[2] = heartRate < 60 ? 1 : 0;
        flags[3] = longest > 3000 ? 1 : 0;
        flags[4] = longest > 1.8 * mean ? 1 : 0;
        flags[5] = shortest < 0.8 * mean && longest > 1.2 * mean ? 1 : 0;
        return (float) (Math.round((sdnn + 1) / (rmssd + 1) * 100) / 100.0);
    }

    /** The sample indexes of the R peaks: maxima above 60 % of the range, 0.25 s apart at least. */
    private static List<Integer> beats(byte[] raw) {
        int min = 255, max = 0;
        for (byte b : raw) {
            min = Math.min(min, b & 0xff);
            max = Math.max(max, b & 0xff);
        }
        double threshold = min + 0.6 * (max - min);
        List<Integer> beats = new ArrayList<>();
        for (int i = 1; i + 1 < raw.length; i++) {
            int v = raw[i] & 0xff;
            boolean peak = max > min && v > threshold && v >= (raw[i - 1] & 0xff) && v > (raw[i + 1] & 0xff);
            if (peak && (beats.isEmpty() || i - beats.get(beats.size() - 1) >= RATE / 4)) beats.add(i);
        }
        return beats;
    }

    private static int clamp(double value) {
        return (int) Math.max(1, Math.min(100, Math.round(value)));
    }
}
