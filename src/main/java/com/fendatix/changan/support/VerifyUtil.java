/*
 * Interprets reply packets read from Bluetooth GATT characteristics after the authentication,
 * open-door, close-door, horn, take-car and return-car commands. Each verify method maps a status
 * byte or bit field to a Chinese message, toasts that message and returns whether it equals the
 * success text. Each verify method keeps its message in its own static field and compares that
 * field to its success string, so the boolean is read from the field rather than from a local. All
 * toasts pass through showToast, which posts to the UI thread and drops a repeat of the same
 * message within 200 ms, using lastTime and lastMsg shared by every verify method.
 */
package com.fendatix.changan.support;

import android.annotation.TargetApi;
import android.app.Activity;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.Toast;

/**
 * <h1>校验工具类</h1>
 */
public class VerifyUtil {
    private static final String TAG = "VerifyUtil";
    /**
     * Starting at 0 makes the first toast always pass the 200 ms test in showToast.
     */
    private static long lastTime = 0;
    private static String lastMsg = "";

    /**
     * 校验鉴权回复
     */
    private static String authMsg;

    /**
     * BluetoothGattCharacteristic is only available from API 18, which is why each verify method
     * carries this target annotation.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static boolean verifyAuth(@NonNull Activity act, @NonNull BluetoothGattCharacteristic characteristic) {
        byte[] auth = characteristic.getValue();

        // Only a 4-byte reply is parsed, with the status in the last byte: 1 means success, and 0,
        // 2 and 3 map to failure reasons. A reply of any other length shows no toast.
        if (auth != null && auth.length == 4) {
            if (auth[3] == 0x01) {
                authMsg = "蓝牙认证成功";
            } else if (auth[3] == 0x00) {
                authMsg = "蓝牙认证失败，未知错误";
            } else if (auth[3] == 0x02) {
                authMsg = "蓝牙认证失败，远端设备拒绝了您的认证请求";
            } else if (auth[3] == 0x03) {
                authMsg = "蓝牙认证失败，请求超时";
            }

            showToast(act, authMsg);
        }

        // Calling equals on the constant keeps this null-safe when no reply has set authMsg yet.
        return "蓝牙认证成功".equals(authMsg);
    }

    /**
     * 校验开门回复
     */
    private static String openMsg;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static boolean verifyOpen(@NonNull Activity act, @NonNull BluetoothGattCharacteristic characteristic) {
        byte[] open = characteristic.getValue();

        // The reply must be 9 bytes long, with the execution status at index 6. Unlisted codes
        // fall through to the unknown-reason text.
        if (open != null && open.length == 9) {
            // byte[6]: 执行状态
            byte res = open[6];
            Log.d(TAG, "open res--->" + res);
            if (res == 0x00) {
                openMsg = "开门成功";
            } else if (res == 0x01) {
                openMsg = "开门失败，未知原因";
            } else if (res == 0x02) {
                openMsg = "开门失败，汽车正在行驶中";
            } else if (res == 0x0a) {
                openMsg = "开门失败，订单号错误";
            } else if (res == 0x0b) {
                openMsg = "开门失败，验证码错误";
            } else if (res == 0x0c) {
                openMsg = "开门失败，无操作权限";
            } else {
                openMsg = "开门失败，未知原因";
            }

            showToast(act, openMsg);
        }

        // The repeated length check short-circuits, so openMsg is not dereferenced while it is
        // still null before the first valid reply.
        return open != null && open.length == 9 && openMsg.equals("开门成功");
    }

    /**
     * 执行关门/上锁回复
     */
    private static String closeMsg;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static boolean verifyClose(@NonNull Activity act, @NonNull BluetoothGattCharacteristic characteristic) {
        byte[] close = characteristic.getValue();

        // This uses the same layout as the open reply. Codes 3, 4 and 5 name which passenger door
        // is still open.
        if (close != null && close.length == 9) {
            // byte[6]: 执行状态
            byte res = close[6];
            Log.d(TAG, "close res--->" + res);
            if (res == 0x00) {
                closeMsg = "关门成功";
            } else if (res == 0x01) {
                closeMsg = "关门失败，未知原因";
            } else if (res == 0x02) {
                closeMsg = "关门失败，主驾驶的门未关";
            } else if (res == 0x03) {
                closeMsg = "关门失败，右1门未关";
            } else if (res == 0x05) {
                closeMsg = "关门失败，右2门未关";
            } else if (res == 0x04) {
                closeMsg = "关门失败，左2门未关";
            } else if (res == 0x0a) {
                closeMsg = "关门失败，订单号错误";
            } else if (res == 0x0b) {
                closeMsg = "关门失败，验证码错误";
            } else if (res == 0x0c) {
                closeMsg = "关门失败，无操作权限";
            } else {
                closeMsg = "关门失败，未知原因";
            }

            showToast(act, closeMsg);
        }

        return close != null && close.length == 9 && closeMsg.equals("关门成功");
    }

    /**
     * 执行鸣笛回复
     */
    private static String whistleMsg;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static boolean verifyWhistle(@NonNull Activity act, @NonNull BluetoothGattCharacteristic characteristic) {
        byte[] whistle = characteristic.getValue();

        if (whistle != null && whistle.length == 9) {
            byte resLow = whistle[6];
            byte resHigh = whistle[5];
            // The status spans byte 5 as the high part and byte 6 as the low part, and
            // ByteUtil.byteToShort combines the two.
            short res = ByteUtil.byteToShort(resHigh, resLow);
            // The cast is needed because the int literal 0xff00 is 65280, which is outside short
            // range. As a short it is -256, so without the cast a short res could never equal it.
            if (res == (short) 0xff00) {
                whistleMsg = "鸣笛成功";
            } else if (res == 0x0a) {
                whistleMsg = "鸣笛失败，订单号错误";
            } else if (res == 0x0b) {
                whistleMsg = "鸣笛失败，验证码错误";
            } else if (res == 0x0c) {
                whistleMsg = "鸣笛失败，无操作权限";
            } else {
                whistleMsg = "鸣笛失败";
            }

            showToast(act, whistleMsg);
        }

        return whistle != null && whistle.length == 9 && whistleMsg.equals("鸣笛成功");
    }

    /**
     * 执行取车回复
     */
    private static String takeMsg;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static synchronized boolean verifyTakeCar(@NonNull Activity act, @NonNull BluetoothGattCharacteristic characteristic) {
        byte[] take = characteristic.getValue();

        Log.e("JP", "take------->" + (take != null ? String.valueOf(take.length) : "null"));

        // The reply must be 11 bytes long, with the result in byte 7 (high) and byte 8 (low). A
        // combined value of zero is the only path to the success message.
        if (take != null && take.length == 11) {
            byte resLow = take[8];
            byte resHigh = take[7];
            short res = ByteUtil.byteToShort(resHigh, resLow);
            Log.e("JP", "res---->" + res);
            if (res == 0x00) {// 取车成功
                takeMsg = "取车成功";
            }

            // For a negative byte, toBinaryString sees the sign-extended int and yields 32 digits.
            // The lowest set bit still sits in the same position, so the scan below is unaffected.
            String binary = Integer.toBinaryString(resLow);
            char[] resChars = binary.toCharArray();
            binary = Integer.toBinaryString(resHigh);
            char[] valueCHars = binary.toCharArray();

            Log.e("JP", "res---->1");
            // code = position of the lowest set bit in the low byte, 100 if none
            int code = 100;
            // The scan runs from the rightmost digit. For example, resLow 0x04 gives "100", the
            // first '1' found is at i=0, so code = 3-1-0 = 2, which selects "不能重复取车".
            for (int i = resChars.length - 1; i >= 0; i--) {
                if (resChars[i] == '1') {
                    code = resChars.length - 1 - i;
                    break;
                }
            }
            Log.e("JP", "res---->2");

            Log.d(TAG, "take code--->" + code);

            switch (code) {
                case 0:
                    takeMsg = "取车失败，订单时间未到";
                    break;
                case 1:
                    takeMsg = "取车失败，订单号不对";
                    break;
                case 2:
                    takeMsg = "取车失败，不能重复取车";
                    break;
                case 3:
                    takeMsg = "取车失败，订单号不能为空";
                    break;
                case 4:
                    takeMsg = "取车失败，该订单已结束";
                    break;
                case 5:
                    takeMsg = "取车失败,验证码错误";
                    break;
                // When res is zero, resLow has no set bits, so code stays 100 and lands here. The
                // res check keeps the success message set above.
                default:
                    if (res != 0x00) {
                        takeMsg = "取车失败，未知原因";
                    }
            }

            showToast(act, takeMsg);
        }

        return take != null && take.length == 11 && takeMsg.equals("取车成功");
    }

    /**
     * 执行还车回复
     */
    private static String returnMsg;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static boolean verifyReturnCar(@NonNull Activity act, @NonNull BluetoothGattCharacteristic characteristic) {
        byte[] take = characteristic.getValue();

        // This uses the same layout, success test and lowest-bit scan as the take-car reply, with
        // bits 0 to 5 mapped to return-car failure reasons.
        if (take != null && take.length == 11) {
            byte resLow = take[8];
            byte resHigh = take[7];

            short res = ByteUtil.byteToShort(resHigh, resLow);
            if (res == 0x00) {// 还车成功
                returnMsg = "还车成功";
            }

            String binary = Integer.toBinaryString(resLow);
            char[] resChars = binary.toCharArray();
            binary = Integer.toBinaryString(resHigh);
            char[] valueCHars = binary.toCharArray();

            // code = position of the lowest set bit in the low byte, 100 if none
            int code = 100;
            for (int i = resChars.length - 1; i >= 0; i--) {
                if (resChars[i] == '1') {
                    code = resChars.length - 1 - i;
                    break;
                }
            }

            Log.d(TAG, "return code--->" + code);

            // Only the lowest set bit is reported. For example, resLow 0x03 gives "11", so code is
            // 0 and the door message wins over the engine one.
            switch (code) {
                case 0:
                    returnMsg = "还车失败，车门未关好";
                    break;
                case 1:
                    returnMsg = "还车失败，请先熄火";
                    break;
                case 2:
                    returnMsg = "还车失败，请将车钥匙拔出";
                    break;
                case 3:
                    returnMsg = "还车失败，订单号不对";
                    break;
                case 4:
                    returnMsg = "还车失败，订单号不能为空";
                    break;
                case 5:
                    returnMsg = "还车失败，验证码错误";
                    break;
                default:
                    if (res != 0x00) {
                        returnMsg = "还车失败，未知原因";
                    }
            }

            showToast(act, returnMsg);
        }

        return take != null && take.length == 11 && returnMsg.equals("还车成功");
    }

    private static void showToast(Activity act, String msg) {
        // Posting to the UI thread lets the verify methods be called from any thread. lastTime and
        // lastMsg are read and written only inside this runnable.
        act.runOnUiThread(() -> {
            Log.e("JP", "这里的时间差:" + (System.currentTimeMillis() - lastTime));
            // A toast is shown when over 200 ms have passed or the text differs. Example: the same
            // text at 0 ms and 150 ms drops the second toast, and a third at 300 ms is dropped
            // too, because lastTime is refreshed even when a toast is suppressed.
            if ((System.currentTimeMillis() - lastTime) > 200 || !lastMsg.equals(msg)) {
                Toast.makeText(act, msg, Toast.LENGTH_SHORT).show();
            }

            lastTime = System.currentTimeMillis();
            lastMsg = msg;
        });
    }
}
