/*
 * Wraps the platform BluetoothAdapter and at most one BluetoothGatt. Each scan pairs the caller's
 * RxPeriodScanCallback with its own LeScanCallback; results are posted to the main thread and
 * dropped once that pairing is gone. connect opens the GATT with coreGattCallback, which posts
 * every platform event to the main thread and fans it out to the gattCallbacks list in
 * registration order. Writes made through RxBleConnector first add a PendingWrite to a queue per
 * characteristic UUID; each write confirmation takes the oldest entry, and an entry left
 * unconfirmed is failed by its own timeout. scanCallbacks and pendingWrites are guarded by locking
 * on themselves, since caller threads and posted tasks both reach them.
 */
package com.github.ixreno.blelibrary;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.github.ixreno.blelibrary.conn.RxBleCharaCallback;
import com.github.ixreno.blelibrary.conn.RxBleConnector;
import com.github.ixreno.blelibrary.exception.InitiatedException;
import com.github.ixreno.blelibrary.exception.OtherException;
import com.github.ixreno.blelibrary.exception.TimeoutException;
import com.github.ixreno.blelibrary.scan.RxPeriodScanCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One BLE central: scans for devices, keeps at most one GATT connection and hands every GATT event
 * to the registered {@link RxBleGattCallback}s on the main thread.
 */
@SuppressWarnings({"deprecation", "MissingPermission"})
public class RxBluetooth {
    /** How long a characteristic write may wait for its confirmation. */
    public static final long WRITE_TIMEOUT_MILLIS = 10000;

    // The application context, so the object holds no Activity it was created from.
    private final Context context;
    private final BluetoothAdapter bluetoothAdapter;
    // Every listener call and every write timeout runs through this handler, so listeners only
    // ever run on the main thread.
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    // Copy-on-write, so a listener may add or remove listeners while a dispatch loop is iterating;
    // the loop keeps going over the list as it was when it started.
    private final List<RxBleGattCallback> gattCallbacks = new CopyOnWriteArrayList<>();
    // Caller's scan callback to the platform callback started for it; an entry exists only while
    // that scan runs.
    private final Map<RxPeriodScanCallback, BluetoothAdapter.LeScanCallback> scanCallbacks = new HashMap<>();
    // Head of a singly linked queue of pending writes for each characteristic UUID; an empty queue
    // has no entry at all.
    private final Map<UUID, PendingWrite> pendingWrites = new HashMap<>();

    // Volatile because it is read outside the synchronized methods, in posted tasks and in
    // isConnected.
    private volatile BluetoothGatt bluetoothGatt;
    // Set to CONNECTING by connect, then to each state reported for the current gatt, and back to
    // DISCONNECTED by closeBluetoothGatt.
    private volatile int connectionState = BluetoothProfile.STATE_DISCONNECTED;

    public RxBluetooth(Context context) {
        this.context = context.getApplicationContext();
        BluetoothManager manager = (BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE);
        // With no BluetoothManager the adapter stays null, and the scan and enable checks below
        // allow for that.
        this.bluetoothAdapter = manager == null ? null : manager.getAdapter();
    }

    /** null when the phone has no (BLE capable) Bluetooth. */
    public BluetoothAdapter getBluetoothAdapter() {
        return bluetoothAdapter;
    }

    public boolean isEnabledBluetooth() {
        // False both when there is no adapter and when Bluetooth is off.
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    /** Asks the user to switch Bluetooth on; the answer comes to activity.onActivityResult(requestCode). */
    public void enableBluetooth(Activity activity, int requestCode) {
        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        activity.startActivityForResult(intent, requestCode);
    }

    /* ---------------- scan ---------------- */

    /**
     * Starts a scan limited to callback's period. Returns false (after onScanFailed and onFinish)
     * when the scan cannot start.
     */
    public boolean startLeScan(final RxPeriodScanCallback callback) {
        // Stopping first means calling again with the same callback replaces its earlier scan
        // rather than running two at once.
        stopScan(callback);
        if (bluetoothAdapter == null) {
            // The failure is reported through the callback as well as by the return value, with
            // onFinish last, as for a scan that ends normally.
            callback.onScanFailed(new InitiatedException());
            callback.onFinish();
            return false;
        }
        BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
            @Override
            public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
                // Identity of this platform callback, so each queued result can be matched to the
                // scan that produced it.
                final BluetoothAdapter.LeScanCallback self = this;
                mainHandler.post(() -> {
                    // Results still queued when the scan was stopped are dropped.
                    if (isScanning(callback, self)) {
                        callback.onLeScan(device, rssi, scanRecord);
                    }
                });
            }
        };
        boolean started;
        try {
            // A missing permission can surface as a SecurityException rather than a false result;
            // both count as not started.
            started = bluetoothAdapter.startLeScan(leScanCallback);
        } catch (SecurityException e) {
            started = false;
        }
        if (!started) {
            callback.onScanFailed(new OtherException("蓝牙扫描启动失败"));
            callback.onFinish();
            return false;
        }
        // Results are posted, so when this runs on the main thread the entry is in place before
        // any of them is checked.
        synchronized (scanCallbacks) {
            scanCallbacks.put(callback, leScanCallback);
        }
        callback.notifyScanStarted(this);
        return true;
    }

    public void stopScan(RxPeriodScanCallback callback) {
        callback.removeTimeout();
        BluetoothAdapter.LeScanCallback leScanCallback;
        synchronized (scanCallbacks) {
            // remove returns null when this callback has no scan running, so stopping an idle
            // callback does nothing further.
            leScanCallback = scanCallbacks.remove(callback);
        }
        if (leScanCallback != null && bluetoothAdapter != null) {
            bluetoothAdapter.stopLeScan(leScanCallback);
        }
    }

    private boolean isScanning(RxPeriodScanCallback callback, BluetoothAdapter.LeScanCallback leScanCallback) {
        synchronized (scanCallbacks) {
            // Compared by identity: after a restart the callback maps to a new platform callback,
            // so results of the old scan no longer match.
            return scanCallbacks.get(callback) == leScanCallback;
        }
    }

    /* ---------------- connection ---------------- */

    /**
     * Connects to device, closing the connection held before. callback is added to the listeners
     * (removeAllGattCallback drops them all).
     */
    public synchronized BluetoothGatt connect(BluetoothDevice device, boolean autoConnect, RxBleGattCallback callback) {
        // Added before connecting so the listener hears every event of the new connection.
        addGattCallback(callback);
        if (bluetoothGatt != null) {
            // Once replaced, the old gatt no longer equals the field, so the state handler below
            // ignores any of its events still queued.
            bluetoothGatt.close();
            bluetoothGatt = null;
        }
        // Set before connectGatt so isConnected reads false while the link is being made.
        connectionState = BluetoothProfile.STATE_CONNECTING;
        bluetoothGatt = device.connectGatt(context, autoConnect, coreGattCallback);
        return bluetoothGatt;
    }

    /** Same as connect(device, false, callback). */
    public BluetoothGatt connectGatt(BluetoothDevice device, RxBleGattCallback callback) {
        return connect(device, false, callback);
    }

    /** Same as connect(device, false, callback). */
    public BluetoothGatt connectBluetoothGatt(BluetoothDevice device, RxBleGattCallback callback) {
        return connect(device, false, callback);
    }

    public boolean isConnected() {
        // Both are needed: during connect the gatt exists but the state is still CONNECTING.
        return bluetoothGatt != null && connectionState == BluetoothProfile.STATE_CONNECTED;
    }

    public BluetoothGatt getBluetoothGatt() {
        return bluetoothGatt;
    }

    /** A connector working on this object's current connection. */
    public RxBleConnector getRxBleConnector() {
        // A new connector on each call; it holds this object, not the gatt, so each operation uses
        // whatever connection is current then.
        return new RxBleConnector(this);
    }

    public void addGattCallback(RxBleGattCallback callback) {
        // The contains check keeps one listener from receiving every event twice; null is ignored.
        if (callback != null && !gattCallbacks.contains(callback)) {
            gattCallbacks.add(callback);
        }
    }

    public void removeGattCallback(RxBleGattCallback callback) {
        gattCallbacks.remove(callback);
    }

    public void removeAllGattCallback() {
        gattCallbacks.clear();
    }

    /** Drops the connection; pending writes are forgotten without a callback. */
    public synchronized void closeBluetoothGatt() {
        // Every queued node's timeout is cancelled, walking each UUID's chain, so no
        // TimeoutException reaches a callback after the close.
        synchronized (pendingWrites) {
            for (PendingWrite pending : pendingWrites.values()) {
                for (PendingWrite p = pending; p != null; p = p.next) {
                    mainHandler.removeCallbacks(p.timeout);
                }
            }
            pendingWrites.clear();
        }
        if (bluetoothGatt != null) {
            bluetoothGatt.disconnect();
            bluetoothGatt.close();
            // With the field null, state events already posted for this gatt fail the identity
            // check and are ignored.
            bluetoothGatt = null;
        }
        connectionState = BluetoothProfile.STATE_DISCONNECTED;
    }

    /* ---------------- writes (used by RxBleConnector) ---------------- */

    /**
     * Queues callback to be told about a write confirmation of the characteristic uuid, after the
     * callbacks queued before it; it fails with TimeoutException after WRITE_TIMEOUT_MILLIS.
     */
    public void addWriteCallback(final UUID uuid, final RxBleCharaCallback callback) {
        final PendingWrite pending = new PendingWrite(callback);
        // The timeout fails the callback only if its node was still queued; if a confirmation
        // already took it, unlinkWrite returns false and the callback is not called twice.
        pending.timeout = () -> {
            boolean removed;
            synchronized (pendingWrites) {
                removed = unlinkWrite(uuid, pending);
            }
            if (removed) {
                callback.onFailure(new TimeoutException());
            }
        };
        synchronized (pendingWrites) {
            // Appended at the tail, first in first out: writes A then B to one UUID give the first
            // confirmation to A and the second to B.
            PendingWrite last = pendingWrites.get(uuid);
            if (last == null) {
                pendingWrites.put(uuid, pending);
            } else {
                while (last.next != null) {
                    last = last.next;
                }
                last.next = pending;
            }
        }
        // Posted after the node is queued, so the timeout always finds it unless a confirmation or
        // removal got there first.
        mainHandler.postDelayed(pending.timeout, WRITE_TIMEOUT_MILLIS);
    }

    /** Forgets the write callback registered for uuid, without calling it. */
    public void removeWriteCallback(UUID uuid, RxBleCharaCallback callback) {
        PendingWrite pending;
        synchronized (pendingWrites) {
            pending = pendingWrites.get(uuid);
            // Matched by identity; the first node holding this callback is the one removed.
            while (pending != null && pending.callback != callback) {
                pending = pending.next;
            }
            if (pending == null) {
                return;
            }
            unlinkWrite(uuid, pending);
        }
        // Cancelled outside the lock; the node is already out of the queue, so a timeout firing
        // meanwhile finds nothing to fail.
        mainHandler.removeCallbacks(pending.timeout);
    }

    /** Takes target out of the queue of uuid; the caller holds pendingWrites. */
    private boolean unlinkWrite(UUID uuid, PendingWrite target) {
        // At the head the map entry moves to the next node, or goes away when the queue empties;
        // otherwise the node is spliced out of the chain. False means it was already taken.
        PendingWrite head = pendingWrites.get(uuid);
        if (head == target) {
            if (target.next == null) {
                pendingWrites.remove(uuid);
            } else {
                pendingWrites.put(uuid, target.next);
            }
            return true;
        }
        for (PendingWrite p = head; p != null; p = p.next) {
            if (p.next == target) {
                p.next = target.next;
                return true;
            }
        }
        return false;
    }

    // Takes the oldest pending write for uuid and cancels its timeout; null when none is queued,
    // e.g. a write not made through the connector or one that already timed out.
    private RxBleCharaCallback takeWriteCallback(UUID uuid) {
        PendingWrite pending;
        synchronized (pendingWrites) {
            pending = pendingWrites.get(uuid);
            if (pending != null) {
                unlinkWrite(uuid, pending);
            }
        }
        if (pending == null) {
            return null;
        }
        mainHandler.removeCallbacks(pending.timeout);
        return pending.callback;
    }

    // Queue node; timeout is set after construction because the runnable needs a reference to its
    // own node.
    private static final class PendingWrite {
        final RxBleCharaCallback callback;
        Runnable timeout;
        PendingWrite next;

        PendingWrite(RxBleCharaCallback callback) {
            this.callback = callback;
        }
    }

    /* ---------------- GATT events ---------------- */

    private final BluetoothGattCallback coreGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {
            // Platform events arrive on a binder thread; posting moves all state changes and
            // listener calls onto the main thread.
            mainHandler.post(() -> {
                if (gatt != bluetoothGatt) {
                    return; // an older, closed connection
                }
                // Updated before the listeners run, so isConnected is already true inside
                // onConnectSuccess.
                connectionState = newState;
                for (RxBleGattCallback cb : gattCallbacks) {
                    cb.onConnectionStateChange(status, newState);
                }
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    for (RxBleGattCallback cb : gattCallbacks) {
                        cb.onConnectSuccess(gatt, status);
                        cb.onConnectSuccess(gatt, status, newState);
                    }
                    // Discovery starts after every listener has heard of the connection; its
                    // result comes to onServicesDiscovered.
                    gatt.discoverServices();
                } else if (newState == BluetoothProfile.STATE_CONNECTING) {
                    for (RxBleGattCallback cb : gattCallbacks) {
                        cb.onConnecting(gatt, status, newState);
                    }
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    for (RxBleGattCallback cb : gattCallbacks) {
                        // For each listener the three disconnect hooks run in this order before
                        // the next listener is called.
                        cb.onDisconnected(gatt, status, newState);
                        cb.onConnectException(gatt, status);
                        cb.onConnectFailure(new OtherException("蓝牙连接已断开，status=" + status));
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt gatt, final int status) {
            mainHandler.post(() -> {
                // Unlike connection state, this event has no check against the current gatt.
                for (RxBleGattCallback cb : gattCallbacks) {
                    cb.onServicesDiscovered(gatt, status);
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        cb.onServicesDiscoveredSuccess(gatt.getServices());
                    } else {
                        cb.onServicesDiscoveredFailure(gatt, status);
                    }
                }
            });
        }

        @Override
        public void onCharacteristicRead(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final int status) {
            mainHandler.post(() -> {
                for (RxBleGattCallback cb : gattCallbacks) {
                    cb.onCharacteristicRead(gatt, characteristic, status);
                    cb.onCharacteristicRead(characteristic, status);
                }
            });
        }

        @Override
        public void onCharacteristicWrite(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final int status) {
            mainHandler.post(() -> {
                // The pending write callback is answered before the general listeners are told
                // about the same write.
                RxBleCharaCallback writeCallback = takeWriteCallback(characteristic.getUuid());
                if (writeCallback != null) {
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        writeCallback.onSuccess(characteristic);
                    } else {
                        writeCallback.onFailure(new OtherException("写入蓝牙特征失败，status=" + status));
                    }
                }
                for (RxBleGattCallback cb : gattCallbacks) {
                    cb.onCharacteristicWrite(gatt, characteristic, status);
                    cb.onCharacteristicWrite(characteristic, status);
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Two platform forms of the notification event exist, one with the value in the
            // characteristic and one with the value passed apart; both go through dispatchChanged.
            dispatchChanged(gatt, characteristic, characteristic.getValue());
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            dispatchChanged(gatt, characteristic, value);
        }

        private void dispatchChanged(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final byte[] value) {
            // Copied here, on the event thread, so the bytes stay as they were when this
            // notification arrived.
            final byte[] copy = value == null ? null : value.clone();
            mainHandler.post(() -> {
                // Later notifications may have replaced the value meanwhile: listeners read this one.
                characteristic.setValue(copy);
                for (RxBleGattCallback cb : gattCallbacks) {
                    cb.onCharacteristicChanged(gatt, characteristic);
                    cb.onCharacteristicChanged(characteristic);
                    cb.onCharacteristicChanged(characteristic, copy);
                }
            });
        }

        @Override
        public void onDescriptorRead(final BluetoothGatt gatt, final BluetoothGattDescriptor descriptor, final int status) {
            mainHandler.post(() -> {
                for (RxBleGattCallback cb : gattCallbacks) {
                    // Descriptor events go only to the general listeners; no pending queue is kept
                    // for them.
                    cb.onDescriptorRead(gatt, descriptor, status);
                }
            });
        }

        @Override
        public void onDescriptorWrite(final BluetoothGatt gatt, final BluetoothGattDescriptor descriptor, final int status) {
            mainHandler.post(() -> {
                for (RxBleGattCallback cb : gattCallbacks) {
                    // A descriptor write, such as the notification switch made by RxBleConnector,
                    // is reported here with its status.
                    cb.onDescriptorWrite(gatt, descriptor, status);
                }
            });
        }
    };
}
