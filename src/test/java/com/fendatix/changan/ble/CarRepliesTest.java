/*
 * Feeds hand-made car box replies to VerifyUtil through one notify characteristic. Each check
 * asserts both the boolean returned and the toast shown. The last test checks how ByteUtil joins
 * two bytes. Every reply starts with 0x51, and its second byte equals its length, e.g. 0x04 for
 * the four-byte auth reply.
 */
package com.fendatix.changan.ble;

import android.app.Activity;
import android.bluetooth.BluetoothGattCharacteristic;

import com.fendatix.changan.support.ByteUtil;
import com.fendatix.changan.support.VerifyUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** How the app reads the car box's replies (VerifyUtil, ByteUtil): the result and the text the user sees. */
@RunWith(RobolectricTestRunner.class)
public class CarRepliesTest {
    private Activity activity;
    /**
     * Reused by every check; with overwrites its value each time.
     */
    private final BluetoothGattCharacteristic reply = new BluetoothGattCharacteristic(
            UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e"), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Idling the main looper lets posted toasts appear. Because the latest toast is read, a check
     * that showed none would return the previous check's text.
     */
    private String shown() {
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Takes ints so 0xff needs no cast; the byte cast keeps the low eight bits, so 0xff is stored
     * as -1.
     */
    private BluetoothGattCharacteristic with(int... bytes) {
        byte[] b = new byte[bytes.length];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) bytes[i];
        }
        reply.setValue(b);
        return reply;
    }

    @Test
    public void theAuthReplysFourthByteTellsPassedFromRefused() {
        // Only the fourth byte differs: 0x01 passes and 0x02 is a refusal.
        assertTrue(VerifyUtil.verifyAuth(activity, with(0x51, 0x04, 0x11, 0x01)));
        assertEquals("蓝牙认证成功", shown());
        assertFalse(VerifyUtil.verifyAuth(activity, with(0x51, 0x04, 0x11, 0x02)));
        assertEquals("蓝牙认证失败，远端设备拒绝了您的认证请求", shown());
    }

    @Test
    public void openAndLockReadTheSeventhByteAndWhistleTheSixthAndSeventhAsOne() {
        // Index 6 is the status: 0x00 succeeds, and other values choose the failure text, as 0x0b
        // and 0x02 do below.
        assertTrue(VerifyUtil.verifyOpen(activity, with(0x51, 0x09, 0x80, 0x10, 0, 0, 0x00, 0, 0)));
        assertFalse(VerifyUtil.verifyOpen(activity, with(0x51, 0x09, 0x80, 0x10, 0, 0, 0x0b, 0, 0)));
        assertEquals("开门失败，验证码错误", shown());
        assertFalse(VerifyUtil.verifyClose(activity, with(0x51, 0x09, 0x80, 0x10, 0, 0, 0x02, 0, 0)));
        assertEquals("关门失败，主驾驶的门未关", shown());
        // For whistle, indices 5 and 6 are read as one 16-bit value: 0xff00 passes and 0x000a
        // fails. Index 4 is 0x12, the byte that marks a whistle frame.
        assertTrue(VerifyUtil.verifyWhistle(activity, with(0x51, 0x09, 0x80, 0x10, 0x12, 0xff, 0x00, 0, 0)));
        assertEquals("鸣笛成功", shown());
        assertFalse(VerifyUtil.verifyWhistle(activity, with(0x51, 0x09, 0x80, 0x10, 0x12, 0x00, 0x0a, 0, 0)));
        assertEquals("鸣笛失败，订单号错误", shown());
    }

    @Test
    public void takeAndReturnReportTheLowestFailureBitOfTheirStatus() {
        assertTrue(VerifyUtil.verifyTakeCar(activity, with(0x51, 0x0b, 0x47, 0, 0, 0, 0, 0x00, 0x00, 0, 0)));
        // The status is at index 8. 0x24 has bits 2 and 5 set, and the lowest, bit 2, chooses the
        // text. For 0x06 below, bits 1 and 2 are set, and bit 1 chooses.
        assertFalse(VerifyUtil.verifyTakeCar(activity, with(0x51, 0x0b, 0x47, 0, 0, 0, 0, 0x00, 0x24, 0, 0)));
        assertEquals("取车失败，不能重复取车", shown());
        assertFalse(VerifyUtil.verifyReturnCar(activity, with(0x51, 0x0b, 0x48, 0, 0, 0, 0, 0x00, 0x06, 0, 0)));
        assertEquals("还车失败，请先熄火", shown());
    }

    @Test
    public void aCutShortReturnReplyAfterAReturnedCarIsNoReturn() {
        assertTrue(VerifyUtil.verifyReturnCar(activity, with(0x51, 0x0b, 0x48, 0, 0, 0, 0, 0x00, 0x00, 0, 0)));
        // A three-byte reply reads as a failure, not an exception, and nothing carries over from
        // the accepted reply before it.
        assertFalse(VerifyUtil.verifyReturnCar(activity, with(0x51, 0x0b, 0x48)));
    }

    @Test
    public void twoBytesMakeOneShortWithoutSignSpreading() {
        // 0xff as a byte is -1; unmasked it would spread to 0xffff and turn the result into -1
        // instead of 4863.
        assertEquals(0x12ff, ByteUtil.byteToShort((byte) 0x12, (byte) 0xff));
        // A high byte of 0xff gives the negative short -256.
        assertEquals((short) 0xff00, ByteUtil.byteToShort((byte) 0xff, (byte) 0x00));
    }
}
