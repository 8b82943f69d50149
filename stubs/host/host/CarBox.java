/*
 * Stand-in for the cars' Bluetooth boxes (devices that cannot be had), on Robolectric's Bluetooth. Each order of
 * the backend stand-in whose car has a box (bltable 1; bltName, bltMacAddr as 12 hex digits, bltKey, authCode,
 * orderId) has its car's box advertise while the phone scans: under bltName, with a random in its advertisement
 * (bytes 7..10, a new one after each authentication). The box accepts a GATT connection, offers its services in
 * its own order (generic access, generic attribute, command 6e400001, auth 0000abcd) and answers what the app
 * writes as the car does, from the frame it received: the auth frame (0x51 0x13 0x11 + AES of MAC, random and
 * zeros under bltKey) on the auth characteristic (4 bytes, status 1 passed, 2 refused, 0 malformed); open, lock and
 * whistle frames (0x51 0x14 0x80 0x10, order number, authCode) on the command notification characteristic (9 bytes,
 * status 0 done, 0x0a wrong order, 0x0b wrong code, 0x0c not authenticated, 1 malformed; whistle done is ff00).
 * Notifications go out only once the app has switched them on. -Dcarbox=off makes every box absent.
 */
package host;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static org.robolectric.Shadows.shadowOf;

public final class CarBox {
    static final String COMMAND_SERVICE = "6e400001-b5a3-f393-e0a9-e50e24dcca9e";
    static final String COMMAND_WRITE = "6e400002-b5a3-f393-e0a9-e50e24dcca9e";
    static final String COMMAND_NOTIFY = "6e400003-b5a3-f393-e0a9-e50e24dcca9e";
    static final String AUTH_SERVICE = "0000abcd-1212-efde-1523-785fef13d123";
    static final String AUTH = "0000beef-1212-efde-1523-785fef13d123";
    static final String PING = "0000bedd-1212-efde-1523-785fef13d123";
    static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final SecureRandom RANDOM = new SecureRandom();
    /** The boxes seen so far, by MAC (12 hex digits, upper case). */
    private static final Map<String, CarBox> BOXES = new HashMap<>();

    private final byte[] mac;
    private final BluetoothDevice device;
    private JsonObject order;
    private byte[] random = newRandom();
    private boolean authenticated;

    private CarBox(byte[] mac, BluetoothDevice device) {
        this.mac = mac;
        this.device = device;
    }

    /**
     * One beat of the air (the host calls it as time passes): while the phone scans, each present box advertises
     * to every running scan.
     */
    static void advertise() {
        if ("off".equals(System.getProperty("carbox"))) {
            return;
        }
        BluetoothManager manager = (BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        if (adapter == null || shadowOf(adapter).getLeScanCallbacks().isEmpty()) {
            return;
        }
        for (JsonObject order : Backend.SERVER.bleOrders()) {
            String mac = order.get("bltMacAddr").getAsString().replace(":", "").toUpperCase();
            CarBox box = BOXES.get(mac);
            if (box == null || box.device != adapter.getRemoteDevice(address(mac))) {
                box = new CarBox(hex(mac), adapter.getRemoteDevice(address(mac)));
                BOXES.put(mac, box);
                shadowOf(box.device).setGattConnectionInterceptor(box::accept);
            }
            if (box.order == null || box.order.get("orderId").getAsLong() <= order.get("orderId").getAsLong()) {
                box.order = order; // the car's latest order
            }
        }
        for (CarBox box : BOXES.values()) {
            if (box.order == null) {
                continue;
            }
            shadowOf(box.device).setName(box.order.get("bltName").getAsString());
            for (BluetoothAdapter.LeScanCallback cb : shadowOf(adapter).getLeScanCallbacks().toArray(new BluetoothAdapter.LeScanCallback[0])) {
                cb.onLeScan(box.device, -60, box.advertisement());
            }
        }
    }

    /** Flags, then manufacturer data whose bytes 7..10 (of the record) are the random, then the name; zeros after. */
    private byte[] advertisement() {
        byte[] name = order.get("bltName").getAsString().getBytes(StandardCharsets.UTF_8);
        byte[] record = new byte[62];
        byte[] head = {0x02, 0x01, 0x06, 0x07, (byte) 0xff, 0x5a, 0x43, random[0], random[1], random[2], random[3]};
        System.arraycopy(head, 0, record, 0, head.length);
        int n = Math.min(name.length, record.length - head.length - 2);
        record[head.length] = (byte) (n + 1);
        record[head.length + 1] = 0x09;
        System.arraycopy(name, 0, record, head.length + 2, n);
        return record;
    }

    /** The phone opens a connection: the box takes the link and answers it a moment later. */
    private void accept(BluetoothGatt gatt) {
        ShadowBluetoothGatt link = shadowOf(gatt);
        int i = 0;
        for (BluetoothGattService s : new BluetoothGattService[]{
                service("00001800-0000-1000-8000-00805f9b34fb", i++, "00002a00-0000-1000-8000-00805f9b34fb", BluetoothGattCharacteristic.PROPERTY_READ),
                service("00001801-0000-1000-8000-00805f9b34fb", i++, "00002a05-0000-1000-8000-00805f9b34fb", BluetoothGattCharacteristic.PROPERTY_INDICATE),
                service(COMMAND_SERVICE, i++, COMMAND_NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY, COMMAND_WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE),
                service(AUTH_SERVICE, i++, AUTH, BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                        PING, BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY)}) {
            link.addDiscoverableService(s);
            for (BluetoothGattCharacteristic c : s.getCharacteristics()) {
                if ((c.getProperties() & (BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE)) != 0) {
                    link.allowCharacteristicNotification(c);
                }
            }
        }
        link.setGattCallback(new Air(gatt, link.getGattCallback()));
        authenticated = false;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (!link.isClosed()) {
                link.notifyConnection(device.getAddress());
            }
        }, 300);
    }

    /** What the box does with a frame written to one of its characteristics. */
    private void received(BluetoothGatt gatt, BluetoothGattCallback phone, BluetoothGattCharacteristic c, byte[] frame) {
        byte[] reply;
        BluetoothGattCharacteristic to;
        if (AUTH.equals(c.getUuid().toString())) {
            reply = new byte[]{0x51, 0x04, 0x11, authenticate(frame)};
            to = c;
        } else if (COMMAND_WRITE.equals(c.getUuid().toString())) {
            reply = command(frame);
            to = c.getService().getCharacteristic(UUID.fromString(COMMAND_NOTIFY));
        } else {
            return; // a ping: the write itself is the answer
        }
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            // With notifications off, the phone hears nothing.
            if (Arrays.equals(to.getDescriptor(CCC).getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
                phone.onCharacteristicChanged(gatt, to, reply);
            }
        }, 100);
    }

    private byte authenticate(byte[] frame) {
        if (frame == null || frame.length != 19 || frame[0] != 0x51 || frame[1] != 0x13 || frame[2] != 0x11) {
            return 0x00;
        }
        byte[] expected = new byte[16];
        System.arraycopy(mac, 0, expected, 0, 6);
        System.arraycopy(random, 0, expected, 6, 4);
        byte[] got;
        try {
            Cipher aes = Cipher.getInstance("AES/ECB/NoPadding");
            aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key(order.get("bltKey").getAsString()), "AES"));
            got = aes.doFinal(frame, 3, 16);
        } catch (Exception e) {
            return 0x02;
        }
        random = newRandom(); // each random opens the box once
        authenticated = Arrays.equals(expected, got);
        return authenticated ? (byte) 0x01 : 0x02;
    }

    private byte[] command(byte[] f) {
        boolean whistle = f != null && f.length == 20 && f[4] == 0x12;
        byte status;
        if (f == null || f.length != 20 || f[0] != 0x51 || f[1] != 0x14 || (f[2] & 0xff) != 0x80 || f[3] != 0x10
                || (f[4] != 0x00 && f[4] != 0x12)) {
            status = 0x01;
        } else if (!authenticated) {
            status = 0x0c;
        } else if (((f[9] & 0xffL) << 24 | (f[10] & 0xff) << 16 | (f[11] & 0xff) << 8 | (f[12] & 0xff))
                != order.get("orderId").getAsLong()) {
            status = 0x0a;
        } else if (((f[13] & 0xff) << 16 | (f[14] & 0xff) << 8 | (f[15] & 0xff))
                != (Integer.parseInt(order.get("authCode").getAsString()) & 0xffffff)) {
            status = 0x0b;
        } else {
            status = 0x00;
        }
        boolean done = status == 0x00;
        return new byte[]{0x51, 0x09, (byte) 0x80, 0x10, f == null || f.length < 5 ? 0 : f[4],
                whistle && done ? (byte) 0xff : 0x00, status, 0x00, 0x00};
    }

    /** The radio between the phone's GATT client and the box: passes each event on, and hands writes to the box. */
    private final class Air extends BluetoothGattCallback {
        private final BluetoothGatt gatt;
        private final BluetoothGattCallback phone;

        Air(BluetoothGatt gatt, BluetoothGattCallback phone) {
            this.gatt = gatt;
            this.phone = phone;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                authenticated = false;
            }
            phone.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            phone.onServicesDiscovered(g, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            byte[] frame = c.getValue() == null ? null : c.getValue().clone();
            phone.onCharacteristicWrite(g, c, status);
            received(gatt, phone, c, frame);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            phone.onDescriptorWrite(g, d, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            phone.onCharacteristicRead(g, c, status);
        }
    }

    private static BluetoothGattService service(String uuid, int index, Object... characteristics) {
        BluetoothGattService s = new Ordered(UUID.fromString(uuid), index);
        for (int i = 0; i < characteristics.length; i += 2) {
            BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(UUID.fromString((String) characteristics[i]),
                    (Integer) characteristics[i + 1], BluetoothGattCharacteristic.PERMISSION_WRITE | BluetoothGattCharacteristic.PERMISSION_READ);
            if ((c.getProperties() & (BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE)) != 0) {
                c.addDescriptor(new BluetoothGattDescriptor(CCC, BluetoothGattDescriptor.PERMISSION_WRITE | BluetoothGattDescriptor.PERMISSION_READ));
            }
            s.addCharacteristic(c);
        }
        return s;
    }

    /** A service that Robolectric's set of discoverable services hands out in the box's order (by its hash). */
    private static final class Ordered extends BluetoothGattService {
        private final int index;

        Ordered(UUID uuid, int index) {
            super(uuid, SERVICE_TYPE_PRIMARY);
            this.index = index;
        }

        @Override
        public int hashCode() {
            return index;
        }
    }

    /** 16 bytes: 32 hex digits, else the text's own bytes (as the app reads bltKey). */
    private static byte[] key(String bltKey) {
        return bltKey.matches("[0-9a-fA-F]{32}") ? hex(bltKey) : bltKey.getBytes(StandardCharsets.UTF_8);
    }

    /** Four bytes with no zero half-byte, so that the app finds the random before the record's trailing zeros. */
    private static byte[] newRandom() {
        byte[] r = new byte[4];
        for (int i = 0; i < 4; i++) {
            r[i] = (byte) ((1 + RANDOM.nextInt(15)) << 4 | (1 + RANDOM.nextInt(15)));
        }
        return r;
    }

    private static String address(String mac) {
        return mac.replaceAll("(..)(?!$)", "$1:");
    }

    private static byte[] hex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }
}
