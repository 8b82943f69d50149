package com.github.ixreno.blelibrary;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import com.github.ixreno.blelibrary.exception.RxBleException;

import java.util.List;

/**
 * Listener of one GATT connection made through {@link RxBluetooth}. Every hook has an empty default,
 * so a screen overrides only what it needs. All hooks are called on the main thread.
 *
 * <p>Two families are offered for the same events: the gatt-style hooks (with the BluetoothGatt)
 * and the short ones (without it). For one event RxBluetooth calls both, in the order listed
 * here, e.g. a notification calls onCharacteristicChanged(gatt, chara), then
 * onCharacteristicChanged(chara), then onCharacteristicChanged(chara, value).
 */
public abstract class RxBleGattCallback {

    /** Every connection state change, before the specific hooks below. */
    public void onConnectionStateChange(int status, int newState) {
    }

    /** The link is up (service discovery is started right after). */
    public void onConnectSuccess(BluetoothGatt gatt, int status) {
    }

    public void onConnectSuccess(BluetoothGatt gatt, int status, int newState) {
    }

    public void onConnecting(BluetoothGatt gatt, int status, int newState) {
    }

    /** The link went down (or never came up). */
    public void onDisconnected(BluetoothGatt gatt, int status, int newState) {
    }

    /** Called with the disconnect, after onDisconnected. */
    public void onConnectException(BluetoothGatt gatt, int status) {
    }

    /** Called with the disconnect, last: the connection is lost or could not be made. */
    public void onConnectFailure(RxBleException exception) {
    }

    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
    }

    /** After onServicesDiscovered when status is GATT_SUCCESS. */
    public void onServicesDiscoveredSuccess(List<BluetoothGattService> gattServices) {
    }

    /** After onServicesDiscovered when status is not GATT_SUCCESS. */
    public void onServicesDiscoveredFailure(BluetoothGatt gatt, int status) {
    }

    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
    }

    public void onCharacteristicRead(BluetoothGattCharacteristic characteristic, int status) {
    }

    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
    }

    public void onCharacteristicWrite(BluetoothGattCharacteristic characteristic, int status) {
    }

    /** A notification or indication; characteristic.getValue() holds its payload. */
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
    }

    public void onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
    }

    public void onCharacteristicChanged(BluetoothGattCharacteristic characteristic, byte[] value) {
    }

    public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
    }

    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
    }
}
