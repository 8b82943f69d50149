package com.github.ixreno.blelibrary.utils;

/**
 * Readable dump of raw BLE payloads for logs.
 */
public class DataDecodeUtil {

    /**
     * Upper-case hex, one byte per pair, separated by spaces: {0x51, 0x05} gives "51 05".
     * null gives "".
     */
    public static String decodeByteToHexString(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(data.length * 3);
        for (int i = 0; i < data.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(String.format("%02X", data[i] & 0xFF));
        }
        return sb.toString();
    }
}
