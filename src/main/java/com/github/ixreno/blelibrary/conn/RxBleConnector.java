package com.github.ixreno.blelibrary.conn;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import com.github.ixreno.blelibrary.RxBluetooth;
import com.github.ixreno.blelibrary.exception.CharacteristicNotFoundException;
import com.github.ixreno.blelibrary.exception.InitiatedException;
import com.github.ixreno.blelibrary.exception.OtherException;
import com.github.ixreno.blelibrary.exception.ServiceNotFoundException;

import java.util.UUID;

/**
 * Operations on the current connection of an {@link RxBluetooth}: characteristic writes (confirmed
 * through an {@link RxBleCharaCallback} on the main thread) and notification switching.
 */
@SuppressWarnings({"deprecation", "MissingPermission"})
public class RxBleConnector {
    /** Client Characteristic Configuration descriptor, which switches notifications on the device. */
    public static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final RxBluetooth rxBluetooth;
    private String serviceUUID;
    private String characteristicUUID;

    public RxBleConnector(RxBluetooth rxBluetooth) {
        this.rxBluetooth = rxBluetooth;
    }

    /** The connection this connector works on now (null once it is closed). */
    public BluetoothGatt getBluetoothGatt() {
        return rxBluetooth.getBluetoothGatt();
    }

    /**
     * Chooses the service and characteristic that the data-only write addresses (looked up when
     * it runs). descriptorUUID may be null: a characteristic write does not use it.
     */
    public RxBleConnector withUUIDString(String serviceUUID, String characteristicUUID, String descriptorUUID) {
        this.serviceUUID = serviceUUID;
        this.characteristicUUID = characteristicUUID;
        return this;
    }

    /** Writes data to the characteristic chosen with withUUIDString. */
    public boolean writeCharacteristic(byte[] data, RxBleCharaCallback callback) {
        BluetoothGatt gatt = getBluetoothGatt();
        if (gatt == null) {
            callback.onFailure(new InitiatedException());
            return false;
        }
        BluetoothGattService service = serviceUUID == null ? null : gatt.getService(UUID.fromString(serviceUUID));
        if (service == null) {
            callback.onFailure(new ServiceNotFoundException("Service not found: " + serviceUUID));
            return false;
        }
        BluetoothGattCharacteristic characteristic = characteristicUUID == null ? null
                : service.getCharacteristic(UUID.fromString(characteristicUUID));
        if (characteristic == null) {
            callback.onFailure(new CharacteristicNotFoundException("Characteristic not found: " + characteristicUUID));
            return false;
        }
        return writeCharacteristic(characteristic, data, callback);
    }

    /**
     * Writes data to characteristic. callback gets onSuccess when the device confirms, onFailure
     * when the write cannot be sent, is refused, or is not confirmed within
     * RxBluetooth.WRITE_TIMEOUT_MILLIS.
     */
    public boolean writeCharacteristic(BluetoothGattCharacteristic characteristic, byte[] data, RxBleCharaCallback callback) {
        BluetoothGatt gatt = getBluetoothGatt();
        if (gatt == null) {
            callback.onFailure(new InitiatedException());
            return false;
        }
        if (characteristic == null) {
            callback.onFailure(new CharacteristicNotFoundException("Characteristic is null"));
            return false;
        }
        rxBluetooth.addWriteCallback(characteristic.getUuid(), callback);
        characteristic.setValue(data);
        if (!gatt.writeCharacteristic(characteristic)) {
            rxBluetooth.removeWriteCallback(characteristic.getUuid(), callback);
            callback.onFailure(new OtherException("写入蓝牙特征失败，设备忙或不可写"));
            return false;
        }
        return true;
    }

    /**
     * Switches notifications (indications, for a characteristic that only indicates) of
     * characteristic on or off, locally and on the device through its configuration descriptor.
     * Returns false when gatt or characteristic is null or the device cannot be told.
     */
    public boolean setCharacteristicNotification(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, boolean enable) {
        if (gatt == null || characteristic == null) {
            return false;
        }
        if (!gatt.setCharacteristicNotification(characteristic, enable)) {
            return false;
        }
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
        if (descriptor == null) {
            return true; // nothing to tell the device
        }
        boolean indicateOnly = (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0
                && (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0;
        if (!enable) {
            descriptor.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        } else if (indicateOnly) {
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
        } else {
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        }
        return gatt.writeDescriptor(descriptor);
    }
}
