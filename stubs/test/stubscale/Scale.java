/*
 * Stand-in for a JkomA / JkomB body-composition scale, which can't be had here: it advertises and
 * takes connections through Robolectric's Bluetooth shadows, so the app's real BleHelper and
 * RxBleClient find it, and it speaks the protocol of util.JkomAUtil. What it measures (body items,
 * ECG samples, balance time, or a failure) is the run's input.
 */
package stubscale;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.SystemClock;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Scale {

    private static final UUID SERVICE = UUID.fromString("0000abb0-0000-1000-8000-00805f9b34fb");
    private static final UUID NOTIFY = UUID.fromString("0000cba2-0000-1000-8000-00805f9b34fb");
    private static final UUID WRITE = UUID.fromString("0000cba1-0000-1000-8000-00805f9b34fb");
    private static final UUID CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final int ITEMS_PER_PACKET = 8;
    private static final int SAMPLES_PER_PACKET = 20;

    public final String name;
    public final String mac;
    /** Every command the app wrote, in hex. Until the run gives a reading, a start command gets no answer. */
    public final List<String> commands = new CopyOnWriteArrayList<>();

    private final ExecutorService sender = Executors.newSingleThreadExecutor();
    private String[] bodyItems = new String[0];
    private double balanceSeconds = Double.NaN;
    private int heartRate;
    private byte[] ecgSamples = new byte[0];
    private int failures;
    private boolean repeatPackets;
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private BluetoothGattCharacteristic notify;
    private int packetId;

    public Scale(String name, String mac) {
        this.name = name;
        this.mac = mac;
    }

    /** The body items the person on the scale measures, in BIndex order. */
    public Scale body(String csv) {
        bodyItems = csv.split(",");
        return this;
    }

    public Scale balance(double seconds) {
        balanceSeconds = seconds;
        return this;
    }

    /** The heart rate the scale reports and the raw samples (a byte each, 250 a second). */
    public Scale ecg(int heartRate, byte[] samples) {
        this.heartRate = heartRate;
        ecgSamples = samples;
        return this;
    }

    /** The next measurements fail at their last packet, as when somebody steps off the scale. */
    public Scale failing(int times) {
        failures = times;
        return this;
    }

    /** Each packet is sent twice, as a scale does when it misses an acknowledgement. */
    public Scale repeating() {
        repeatPackets = true;
        return this;
    }

    /** Turns Bluetooth on and starts advertising. */
    public Scale switchOn() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        shadowOf(device).setType(BluetoothDevice.DEVICE_TYPE_LE);
        shadowOf(device).setGattConnectionInterceptor(this::connected);
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        byte[] advertising = new byte[5 + nameBytes.length];
        advertising[0] = 2;
        advertising[1] = 0x01;
        advertising[2] = 0x06;
        advertising[3] = (byte) (nameBytes.length + 1);
        advertising[4] = 0x09;
        System.arraycopy(nameBytes, 0, advertising, 5, nameBytes.length);
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(
                new ScanResult(device, ScanRecord.parseFromBytes(advertising), -50, SystemClock.elapsedRealtimeNanos()));
        return this;
    }

    /** Drops the link, as when the scale turns itself off. */
    public void disconnect() {
        shadowOf(gatt).notifyDisconnection(mac);
    }

    private void connected(BluetoothGatt newGatt) {
        gatt = newGatt;
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        notify = new BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CONFIG, BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE,
                BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).allowCharacteristicNotification(notify);
        app = shadowOf(gatt).getGattCallback();
        shadowOf(gatt).setGattCallback(new Forwarder());
        shadowOf(gatt).notifyConnection(mac);
    }

    /** Hands every event on to the app, and takes the commands the app writes. */
    private class Forwarder extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            app.onCharacteristicRead(g, c, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            app.onCharacteristicWrite(g, c, status);
            command(c.getValue());
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            app.onCharacteristicChanged(g, c);
        }

        @Override
        public void onDescriptorRead(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            app.onDescriptorRead(g, d, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            app.onDescriptorWrite(g, d, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            app.onMtuChanged(g, mtu, status);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
            app.onReadRemoteRssi(g, rssi, status);
        }
    }

    /** A start command is A5, the test number, sex, age, height; anything else is an acknowledgement. */
    private void command(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) hex.append(String.format(Locale.US, "%02X", b & 0xff));
        commands.add(hex.toString());
        if (bytes.length < 2 || (bytes[0] & 0xff) != 0xA5) return;
        List<byte[]> packets = new ArrayList<>();
        if (bytes[1] == 0x01) {
            for (int from = 0, seq = 0; from < bodyItems.length; from += ITEMS_PER_PACKET, seq++) {
                int n = Math.min(ITEMS_PER_PACKET, bodyItems.length - from);
                byte[] p = header(from + n >= bodyItems.length, seq, 3 + 2 * n);
                for (int i = 0; i < n; i++) put(p, 3 + 2 * i, (int) Math.round(Double.parseDouble(bodyItems[from + i]) * 10));
                packets.add(p);
            }
        } else if (bytes[1] == 0x02 && !Double.isNaN(balanceSeconds)) {
            byte[] p = header(true, 0, 6);
            put(p, 4, (int) Math.round(balanceSeconds * 100));
            packets.add(p);
        } else if (bytes[1] == 0x04) {
            for (int from = 0, seq = 0; from < ecgSamples.length; from += SAMPLES_PER_PACKET, seq++) {
                byte[] p = header(from + SAMPLES_PER_PACKET >= ecgSamples.length, seq, 5 + SAMPLES_PER_PACKET);
                p[4] = (byte) heartRate;
                System.arraycopy(ecgSamples, from, p, 5, Math.min(SAMPLES_PER_PACKET, ecgSamples.length - from));
                packets.add(p);
            }
        }
        if (failures > 0 && !packets.isEmpty()) {
            failures--;
            packets.set(packets.size() - 1, new byte[]{(byte) ++packetId, (byte) 0xE0, 0});
        }
        for (byte[] p : packets) {
            send(p);
            if (repeatPackets) send(p);
        }
    }

    private byte[] header(boolean last, int seq, int length) {
        byte[] p = new byte[length];
        p[0] = (byte) ++packetId;
        p[1] = (byte) (last ? 2 : 1);
        p[2] = (byte) seq;
        return p;
    }

    private static void put(byte[] p, int offset, int value) {
        p[offset] = (byte) (value >> 8);
        p[offset + 1] = (byte) value;
    }

    private void send(byte[] packet) {
        sender.execute(() -> {
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                return;
            }
            synchronized (Scale.this) {
                notify.setValue(packet);
                // The packet reaches the app whatever the app wrote to the CONFIG descriptor,
                // because descriptor writes here are only passed on to the app and never change
                // what the stub sends; under the Bluetooth GATT standard a peripheral sends
                // notifications only after the client has enabled them in that descriptor.
                app.onCharacteristicChanged(gatt, notify);
            }
        });
    }
}
