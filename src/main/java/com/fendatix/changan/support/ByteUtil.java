/*
 * Joins a high and a low byte into one 16-bit short.
 */
package com.fendatix.changan.support;

/**
 * byte[] --> short 类型转换工具类
 */
public class ByteUtil {
    public static short byteToShort(byte high, byte low) {
        return (short) (((high & 0xff) << 8) | (low & 0xff));
    }
}
