/*
 * Assembles the byte frames for vehicle commands, each starting with 0x51. The authentication
 * frame hex-decodes the MAC, the random value and twelve zero digits, then encrypts them with
 * AESUtil. The order-based frames parse orderNum and authCode as decimal ints and pack them
 * through intToBytes2. Each call builds and returns a new array.
 */
package com.fendatix.changan.support;

import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.github.ixreno.blelibrary.utils.AESUtil;
import com.github.ixreno.blelibrary.utils.HexUtil;

/**
 * 车辆操作报文的拼接
 */
public class TransferCommandUtil {
    private static final String TAG = "TransferCommandUtil";

    /**
     * 获取车辆认证报文
     *
     * @param strMacAddr mac地址
     * @param strRandom  随机数
     * @param password   加密密钥
     * @return 返回最终的拼接byte
     */
    @CheckResult
    public static byte[] getAuthBytes(@NonNull String strMacAddr, @NonNull String strRandom, @NonNull String password) {
        String strZero = "000000000000";
        String finalStr = strMacAddr + strRandom + strZero;

        byte[] decodedBytes = HexUtil.decodeHex(finalStr.toCharArray());
        byte[] encryptedBytes = AESUtil.encrypt(decodedBytes, password);

        //51:报文头,13:报文长度,11:认证
        byte[] finalByte = new byte[19];
        // 0x13 is 19, the length of this array. Encrypted bytes are copied from index 3, leaving
        // room for 16; a longer result makes the loop throw ArrayIndexOutOfBoundsException, and a
        // shorter one leaves the tail as 0.
        finalByte[0] = 0x51;
        finalByte[1] = 0x13;
        finalByte[2] = 0x11;
        for (int i = 0; i < encryptedBytes.length; i++) {
            finalByte[i + 3] = encryptedBytes[i];
        }
        return finalByte;
    }

    /**
     * 获取心跳报文
     *
     * @return 返回最终的拼接byte
     */
    @CheckResult
    public static byte[] getPingBytes() {
        //51:报文头,05:报文长度
        byte[] pingBytes = {0x51, 0x05, 0x00, 0x00, 0x00};
        // An array literal creates a new array on each call, so callers may change the result
        // freely.
        return pingBytes;
    }

    /**
     * 获取开锁
     *
     * @param orderNum 实时订单
     * @param authCode 认证code
     * @return 订单号或认证code为空时返回null
     */
    @CheckResult
    public static byte[] getOpenBytes(@NonNull String orderNum, @NonNull String authCode) {
        //拼接byte数组,51:报文头
        Log.d(TAG, "orderNum:" + orderNum);
        byte[] openBytes = null;
        // Only this builder checks its input, returning null for null or empty text, so callers
        // must test the result. The other builders pass such text straight to Integer.valueOf,
        // which throws NumberFormatException, as it also does here for non-digits or values
        // outside int range.
        if (!TextUtils.isEmpty(orderNum) && !TextUtils.isEmpty(authCode)) {

            int orderNumValue = Integer.valueOf(orderNum);
            int authCodeValue = Integer.valueOf(authCode);
            // The frame uses all four bytes of the order number but drops byteArray2[0], so auth
            // code 16909060 (0x01020304) contributes only 02 03 04.
            byte[] byteArray1 = intToBytes2(orderNumValue); //订单号
            byte[] byteArray2 = intToBytes2(authCodeValue); //认证code

            // 20 bytes, with the order number at indexes 9 to 12 and the auth-code bytes at 13 to
            // 15. The (byte) casts are needed because 0x80 and 0xff exceed Java's signed byte
            // range.
            byte[] open = {0x51, 0x14, (byte) 0x80, 0x10,
                    0x00, 0x00,
                    0x00, 0x00, 0x00,
                    byteArray1[0], byteArray1[1], byteArray1[2], byteArray1[3],
                    byteArray2[1], byteArray2[2], byteArray2[3],
                    (byte) 0xff, 0x00, 0x00, 0x00};
            openBytes = open;
        }
        return openBytes;
    }

    /**
     * 获取关锁报文
     *
     * @param orderNum 实时订单
     * @param authCode 认证code
     */
    @CheckResult
    public static byte[] getCloseBytes(@NonNull String orderNum, @NonNull String authCode) {
        //拼接byte数组,51:报文头
        int orderNumValue = Integer.valueOf(orderNum);
        int aotuCodeValue = Integer.valueOf(authCode);
        byte[] byteArray1 = intToBytes2(orderNumValue); //订单号
        byte[] byteArray2 = intToBytes2(aotuCodeValue); //认证code

        // Same layout as the open frame except index 16, which is 0x00 here instead of 0xff.
        byte[] close = {0x51, 0x14, (byte) 0x80, 0x10,
                0x00, 0x00,
                0x00, 0x00, 0x00,
                byteArray1[0], byteArray1[1], byteArray1[2], byteArray1[3],
                byteArray2[1], byteArray2[2], byteArray2[3],
                0x00, 0x00, 0x00, 0x00};
        return close;
    }

    /**
     * 获取鸣笛报文
     *
     * @param orderNum 实时订单
     * @param authCode 认证code
     */
    @CheckResult
    public static byte[] getWhistleBytes(@NonNull String orderNum, @NonNull String authCode) {
        //拼接byte数组,51:报文头
        int orderNumValue = Integer.valueOf(orderNum);
        int aotuCodeValue = Integer.valueOf(authCode);
        byte[] byteArray1 = intToBytes2(orderNumValue); //订单号
        byte[] byteArray2 = intToBytes2(aotuCodeValue); //认证code

        // Matches the open frame except index 4, which is 0x12 instead of 0x00.
        byte[] close = {0x51, 0x14, (byte) 0x80, 0x10,
                0x12, 0x00,
                0x00, 0x00, 0x00,
                byteArray1[0], byteArray1[1], byteArray1[2], byteArray1[3],
                byteArray2[1], byteArray2[2], byteArray2[3],
                (byte) 0xff, 0x00, 0x00, 0x00};
        return close;
    }

    /**
     * 获取取车报文
     *
     * @param orderNum 实时订单
     * @param authCode 认证code
     */
    @CheckResult
    public static byte[] getTakeCarBytes(@NonNull String orderNum, @NonNull String authCode) {
        int orderNumValue = Integer.valueOf(orderNum);
        int aotuCodeValue = Integer.valueOf(authCode);
        byte[] byteArray1 = intToBytes2(orderNumValue); //订单号
        byte[] byteArray2 = intToBytes2(aotuCodeValue); //认证code

        // 16 bytes, with the order number at indexes 7 to 10 and the low three auth-code bytes at
        // 11 to 13; getReturnCarBytes differs only in the third byte, 0x48 instead of 0x47.
        byte[] takeBytes = {0x51, 0x50, 0x47,
                0x00, 0x00,
                0x00, 0x00,
                byteArray1[0], byteArray1[1], byteArray1[2], byteArray1[3],
                byteArray2[1], byteArray2[2], byteArray2[3],
                0x00, 0x00};
        return takeBytes;
    }

    /**
     * 获取还车的报文
     *
     * @param orderNum 实时订单
     * @param authCode 认证code
     */
    @CheckResult
    public static byte[] getReturnCarBytes(@NonNull String orderNum, @NonNull String authCode) {
        int orderNumValue = Integer.valueOf(orderNum);
        int aotuCodeValue = Integer.valueOf(authCode);
        byte[] byteArray1 = intToBytes2(orderNumValue); //订单号
        byte[] byteArray2 = intToBytes2(aotuCodeValue); //认证code

        byte[] takeBytes = {0x51, 0x50, 0x48,
                0x00, 0x00,
                0x00, 0x00,
                byteArray1[0], byteArray1[1], byteArray1[2], byteArray1[3],
                byteArray2[1], byteArray2[2], byteArray2[3],
                0x00, 0x00};
        return takeBytes;
    }

    // int转4字节，高位在前
    private static byte[] intToBytes2(int value) {
        byte[] src = new byte[4];
        for (int i = 0; i < 4; i++) {
            // Subtraction binds tighter than the shift, so this is value >> (24 - i*8), shifting
            // by 24, 16, 8 and 0; the cast keeps the low 8 bits of each. Example: 0x01020304
            // becomes 01 02 03 04, and -1 becomes ff ff ff ff.
            src[i] = (byte) (value >> 24 - i * 8);
        }
        return src;
    }
}
