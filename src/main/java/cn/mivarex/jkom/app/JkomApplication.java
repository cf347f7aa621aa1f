package cn.mivarex.jkom.app;

import android.app.Application;

import cn.mivarex.jkom.util.FileManager;

import com.polidea.rxandroidble2.RxBleClient;

/**
 * The application: keeps the file manager, the one Bluetooth client and the connected scale.
 */
public class JkomApplication extends Application {

    private static JkomApplication instance;

    /**
     * Address of the scale last connected.
     */
    public static String mac;

    private FileManager fileManager;
    private RxBleClient rxBleClient;

    public static JkomApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        fileManager = new FileManager(this);
        rxBleClient = RxBleClient.create(this);
    }

    public FileManager getFileManager() {
        return fileManager;
    }

    public RxBleClient getRxBleClient() {
        return rxBleClient;
    }

    /**
     * Remembers the connected scale, whose state the measure screens then observe.
     */
    public void observeBleState(String mac) {
        JkomApplication.mac = mac;
    }
}
