/*
 * Drives RxBluetooth's scan and write callbacks on Robolectric's main looper, moving its clock
 * forward by hand and recording each callback as text in heard. A scan that runs out its 15000 ms
 * period reports timeout, then a TimeoutException failure, then finish. A scan stopped at once
 * reports nothing. Each write that is never confirmed fails with a timeout. Assertions compare the
 * whole list, so both order and count matter.
 */
package com.fendatix.changan.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Looper;

import com.github.ixreno.blelibrary.RxBluetooth;
import com.github.ixreno.blelibrary.conn.RxBleCharaCallback;
import com.github.ixreno.blelibrary.exception.RxBleException;
import com.github.ixreno.blelibrary.exception.TimeoutException;
import com.github.ixreno.blelibrary.scan.RxPeriodScanCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * With no car box in range the scan ends when its period is up, telling the screen so (its prompt to scan again);
 * a scan the screen stopped, having found its car, tells nothing; each write the box never confirms fails on its timeout.
 */
@RunWith(RobolectricTestRunner.class)
public class NoCarBoxTest {
    /**
     * JUnit makes a new instance per test, so each test starts with an empty list; the first test
     * clears it between its two scans.
     */
    private final List<String> heard = new ArrayList<>();

    private RxPeriodScanCallback scan() {
        // The scan period in milliseconds; the clock steps below are placed around it.
        return new RxPeriodScanCallback(15000) {
            @Override
            public void onScanSuccess(BluetoothDevice device, int rssi, byte[] scanRecord) {
                heard.add("found");
            }

            @Override
            public void onScanTimeout() {
                heard.add("timeout");
            }

            @Override
            public void onScanFailed(RxBleException exception) {
                // Records a TimeoutException apart from other failures, so the assertion checks
                // the type.
                heard.add(exception instanceof TimeoutException ? "failed: timeout" : "failed: " + exception);
            }

            @Override
            public void onFinish() {
                heard.add("finish");
            }
        };
    }

    @Test
    public void theScanEndsWithItsPeriodAndAStoppedScanStaysQuiet() {
        Context app = RuntimeEnvironment.getApplication();
        // Bluetooth is switched on in the shadow adapter before scanning, and startLeScan is then
        // expected to return true.
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        RxBluetooth bluetooth = new RxBluetooth(app);

        assertTrue(bluetooth.startLeScan(scan()));
        // At 14900 ms, still inside the 15000 ms period, nothing has been heard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(14900));
        assertTrue(heard.isEmpty());
        // 200 ms more reaches 15100 ms, past the period; one expiry fires all three callbacks in
        // this order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(List.of("timeout", "failed: timeout", "finish"), heard);

        heard.clear();
        RxPeriodScanCallback stopped = scan();
        bluetooth.startLeScan(stopped);
        // Stopped before any time passes; 20000 ms is well past the period, and not even finish is
        // heard.
        bluetooth.stopScan(stopped);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20000));
        assertTrue(heard.isEmpty());
    }

    private RxBleCharaCallback write(final String name) {
        return new RxBleCharaCallback() {
            @Override
            public void onSuccess(BluetoothGattCharacteristic characteristic) {
                heard.add(name + ": written");
            }

            @Override
            public void onFailure(RxBleException exception) {
                heard.add(name + (exception instanceof TimeoutException ? ": timeout" : ": " + exception));
            }
        };
    }

    @Test
    public void twoWritesTheBoxNeverConfirmsEachFailWithATimeout() {
        RxBluetooth bluetooth = new RxBluetooth(RuntimeEnvironment.getApplication());
        UUID command = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");

        bluetooth.addWriteCallback(command, write("open"));
        bluetooth.addWriteCallback(command, write("lock"));
        // Both writes go to the same UUID with nothing to confirm them; 100 ms past the write
        // timeout each has failed once, in the order registered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(RxBluetooth.WRITE_TIMEOUT_MILLIS + 100));
        assertEquals(List.of("open: timeout", "lock: timeout"), heard);
    }
}
