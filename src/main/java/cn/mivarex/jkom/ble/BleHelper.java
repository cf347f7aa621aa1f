/*
 * Wraps the application's RxBleClient so screens can scan, connect, request the largest MTU,
 * receive notifications and write characteristics, each as an Rx subscription delivered on the
 * main thread. The current connection and every Disposable live in static fields, so a helper made
 * on one screen can reach or dispose what another helper started. Each start method except
 * writeCharacteristic first disposes the earlier subscription of its kind, so at most one of each
 * runs. connectionBle does not store the connection it gets: the caller must pass it to
 * setRxBleConnection for getRxBleConnection to return it.
 */
package cn.mivarex.jkom.ble;

import android.content.Context;

import cn.mivarex.jkom.app.JkomApplication;

import com.polidea.rxandroidble2.RxBleClient;
import com.polidea.rxandroidble2.RxBleConnection;
import com.polidea.rxandroidble2.scan.ScanResult;
import com.polidea.rxandroidble2.scan.ScanSettings;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.UUID;

/**
 * Scans for, connects to and talks to the scale through the application's one RxBleClient. The
 * connection and the subscriptions are shared by every helper, so the measure screens reach the
 * connection that the scan screen made. Every result arrives on the main thread.
 */
public class BleHelper {

    /**
     * Static, so every helper instance sees the same connection; it is set only by
     * setRxBleConnection and cleared by unConnectionSubscription.
     */
    private static RxBleConnection rxBleConnection;
    private static Disposable scanSubscription;
    private static Disposable connectionSubscription;
    private static Disposable mtuSubscription;
    private static Disposable notificationSubscription;
    private static Disposable writeSubscription;
    private static Disposable stateSubscription;

    private final RxBleClient rxBleClient;

    private BleHelper(RxBleClient rxBleClient) {
        this.rxBleClient = rxBleClient;
    }

    public static BleHelper create(Context context) {
        // The application context is cast to JkomApplication, so this throws ClassCastException if
        // the app runs under another Application class.
        return new BleHelper(((JkomApplication) context.getApplicationContext()).getRxBleClient());
    }

    public void scanBleDevices(Consumer<ScanResult> onResult, Consumer<Throwable> onError) {
        // Disposing first makes a second scan replace the first instead of running beside it.
        unScanSubscription();
        scanSubscription = rxBleClient.scanBleDevices(new ScanSettings.Builder().build())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onResult, onError);
    }

    public void connectionBle(boolean autoConnect, String mac, Consumer<RxBleConnection> onConnected,
                              Consumer<Throwable> onError) {
        // This also nulls the stored connection, so getRxBleConnection returns null until the
        // caller stores the new one from onConnected.
        unConnectionSubscription();
        connectionSubscription = rxBleClient.getBleDevice(mac).establishConnection(autoConnect)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onConnected, onError);
    }

    public void setupMtu(RxBleConnection connection, Consumer<Integer> onMtu, Consumer<Throwable> onError) {
        unMtuSubscription();
        // Asks for the largest MTU the library allows; the value actually granted arrives in onMtu
        // and may be smaller.
        mtuSubscription = connection.requestMtu(RxBleConnection.GATT_MTU_MAXIMUM)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onMtu, onError);
    }

    public void setRxBleConnection(RxBleConnection connection) {
        rxBleConnection = connection;
    }

    public RxBleConnection getRxBleConnection() {
        return rxBleConnection;
    }

    public void observeConnectionStateChanges(String mac, Consumer<RxBleConnection.RxBleConnectionState> onState) {
        // Disposed directly rather than through a helper; errors are only printed, so onState gets
        // no error callback.
        if (stateSubscription != null) stateSubscription.dispose();
        stateSubscription = rxBleClient.getBleDevice(mac).observeConnectionStateChanges()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onState, Throwable::printStackTrace);
    }

    public void setupNotification(RxBleConnection connection, String uuid, Consumer<Observable<byte[]>> onSetUp,
                                  Consumer<byte[]> onData, Consumer<Throwable> onError) {
        unNotificationSubscription();
        // setupNotification emits one inner Observable once notifications are enabled; doOnNext
        // hands it to onSetUp, and flatMap then flattens it so each notified byte array reaches
        // onData.
        notificationSubscription = connection.setupNotification(UUID.fromString(uuid))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(onSetUp)
                .flatMap(observable -> observable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onData, onError);
    }

    public void writeCharacteristic(RxBleConnection connection, String uuid, byte[] data, Consumer<byte[]> onWritten,
                                    Consumer<Throwable> onError) {
        // Unlike the other start methods this does not dispose the previous write first; only the
        // latest write's Disposable is kept for unWriteSubscription.
        writeSubscription = connection.writeCharacteristic(UUID.fromString(uuid), data)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onWritten, onError);
    }

    public void unScanSubscription() {
        scanSubscription = dispose(scanSubscription);
    }

    public void unConnectionSubscription() {
        connectionSubscription = dispose(connectionSubscription);
        // Disposing the establishConnection subscription ends the connection, so the stored
        // connection is cleared with it.
        rxBleConnection = null;
    }

    public void unMtuSubscription() {
        mtuSubscription = dispose(mtuSubscription);
    }

    public void unNotificationSubscription() {
        notificationSubscription = dispose(notificationSubscription);
    }

    public void unWriteSubscription() {
        writeSubscription = dispose(writeSubscription);
    }

    /**
     * Returns null so each caller can dispose and clear its field in one assignment.
     */
    private static Disposable dispose(Disposable disposable) {
        if (disposable != null) disposable.dispose();
        return null;
    }
}
