package cn.mivarex.jkom.util;

import java.util.Locale;

/**
 * The scale's protocol. Commands are hex strings: a start command is A5, the test number, then
 * sex, age and height a byte each; an acknowledgement is A6 and the packet's byte 0. A packet from
 * the scale is byte 0 its id, byte 1 its status (1 more data, 2 last, 0xE0/0xE1 error), byte 2
 * its sequence, then the readings: two bytes each, big-endian, in tenths.
 */
public class JkomAUtil {

    /**
     * Test numbers: [0] body, [1] balance, [2] weight only, [3] ECG.
     */
    public static final String[] test_no = {"01", "02", "03", "04"};

    public static final byte[] ERROR_BYTE = {(byte) 0xE0, (byte) 0xE1};

    private static final String START = "A5";
    private static final String ACK = "A6";
    private static final int HEADER = 3;

    public String dataNo(String testNo, int[] infos) {
        return START + testNo + hex(infos[0]) + hex(infos[1]) + hex(infos[2]);
    }

    public String responseCommand(byte packetId) {
        return ACK + hex(packetId & 0xff);
    }

    public byte[] getInputBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /**
     * The readings of a packet, each followed by a comma, so that packets can be appended.
     */
    public String analyticFunc(byte[] packet) {
        StringBuilder sb = new StringBuilder();
        for (int i = HEADER; i + 1 < packet.length; i += 2) {
            sb.append(String.format(Locale.US, "%.1f", byte2int(packet, i) / 10.0)).append(',');
        }
        return sb.toString();
    }

    public static int byte2int(byte[] bytes, int offset) {
        return ((bytes[offset] & 0xff) << 8) | (bytes[offset + 1] & 0xff);
    }

    public static String ByteArraytoHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(hex(b & 0xff));
        }
        return sb.toString();
    }

    public static boolean isContain(byte b, byte[] bytes) {
        for (byte item : bytes) {
            if (item == b) return true;
        }
        return false;
    }

    private static String hex(int value) {
        return String.format(Locale.US, "%02X", value & 0xff);
    }
}
