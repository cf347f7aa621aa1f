/*
 * Runs the connect step before a measurement, or binds a new device. From each resume, initData
 * checks that the Bluetooth adapter exists and is on, then reaches onScan through the
 * location-permission dispatcher. Scan results are matched by name prefix against the bind mode or
 * the saved device type. The first match sets isConnecting, which blocks back and later results,
 * and connects after 200 ms. On success the screen either returns the bound DeviceInfo, or sets
 * the MTU and opens the measuring screen, at once for B-type devices or after a countdown dialog;
 * clear and close undo the shared scan, connection and countdown state.
 */
package cn.mivarex.jkom;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mivarex.jkom.app.JkomApplication;
import cn.mivarex.jkom.base.BaseActivity;
import cn.mivarex.jkom.ble.BleHelper;
import cn.mivarex.jkom.common.Commons;
import cn.mivarex.jkom.entity.DeviceInfo;
import cn.mivarex.jkom.util.DensityUtils;
import cn.mivarex.jkom.util.SPUtils;
import cn.mivarex.jkom.util.T;
import cn.mivarex.jkom.view.WaveView;

import com.polidea.rxandroidble2.RxBleConnection;
import com.polidea.rxandroidble2.RxBleDevice;
import com.polidea.rxandroidble2.exceptions.BleScanException;
import com.polidea.rxandroidble2.scan.ScanResult;

import io.reactivex.functions.Consumer;

public class ScanAndConnActivity extends BaseActivity
{
    /**
     * Filled in by ButterKnife.bind in onCreate, so none of these views may be used before that
     * call.
     */
    @BindView(R.id.iv_anim)
    WaveView ivAnim;
    @BindView(R.id.iv_ble_status)
    ImageView ivBleStatus;
    @BindView(R.id.tv_status)
    TextView tvStatus;

    private BleHelper bleHelper;

    /**
     * Chooses which measuring screen toMeasureBySign opens, compared against the Commons.MEASURE_*
     * values.
     */
    private String mMeasureSign;

    /**
     * Every delayed step (initData, scan retry, connect, countdown tick) is posted here; onDestroy
     * empties it and sets it to null.
     */
    private Handler mHandler;

    /**
     * Seconds label inside the countdown dialog, updated by runnable on each tick.
     */
    private TextView mTime;

    private Dialog mCountDownTimeDialog;

    /**
     * Saved device, read once in onCreate; outside bind mode its type decides which name prefix
     * scanResultHandler accepts.
     */
    private DeviceInfo deviceInfo;

    /**
     * The value "bind_device" switches the screen to bind mode, which returns the device instead
     * of measuring.
     */
    private String from;

    /**
     * True from the start of a connect until it succeeds or clear runs; while true, scan results
     * are ignored and back is swallowed.
     */
    private boolean isConnecting;

    private int index = 1;

    private final int REQUEST_ENABLE_BT = 1;

    /**
     * Last device seen by the scan, replaced on each result until a connect starts; isConnected
     * reads its state.
     */
    private RxBleDevice bleDevice;

    /**
     * Countdown seconds; runnable decrements it once a second and moves on when it reaches 0.
     */
    private int delay_time = 5;

    /**
     * Static, so the one-second guard in isFastDoubleClick holds across instances of this screen.
     */
    private static long lastClickTime;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_scan_and_conn);

        ButterKnife.bind(this);

        bleHelper = BleHelper.create(this);

        mMeasureSign = getIntent().getStringExtra("measure_sign");

        mHandler = new Handler();

        initDialog();

        ivAnim.setStyle(Paint.Style.STROKE);
        // Sizes are given in sp and turned into pixels, so the wave grows from a 60 sp circle out
        // to 240 sp.
        ivAnim.setInitialRadius(DensityUtils.sp2px(this, 60));
        ivAnim.setMaxRadius(DensityUtils.sp2px(this, 240));
        ivAnim.setColor(Color.parseColor("#4bbbfe"));
        ivAnim.setInterpolator(new AccelerateInterpolator(1.2f));

        deviceInfo = SPUtils.getDeviceInfo();

        from = getIntent().getStringExtra("from");
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Runs on every resume, including the return from the Bluetooth enable prompt and the
        // location settings screen, so the checks repeat there.
        mHandler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                initData();
            }
        }, 500);
    }

    /**
     * Built once and made non-cancelable, so only runnable or clear can dismiss the countdown.
     */
    private void initDialog(){
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_countdown_time,null);
        mTime = view.findViewById(R.id.tv_time);

        mCountDownTimeDialog = new AlertDialog.Builder(this, R.style.myNewsDialogStyle)
                .setView(view)
                .setCancelable(false)
                .create();
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked()
    {
        onBackPressed();
    }

    @Override
    public void onBackPressed()
    {
        // While a connect is pending, back does nothing, so the screen can't be left halfway
        // through connecting.
        if(isConnecting) return;

        setResult(RESULT_CANCELED);

        // Stops the scan, connection, animation and countdown before the screen finishes.
        clear();

        super.onBackPressed();
    }

    private void enableBlueTooth()
    {
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only the enable-Bluetooth request is handled; other result codes fall through the switch
        // untouched.
        if(requestCode == REQUEST_ENABLE_BT)
        {
            switch (resultCode)
            {
                case RESULT_OK:
                    // After the user turns Bluetooth on, the scan starts 2 s later, still going
                    // through the permission check.
                    mHandler.postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            ScanAndConnActivityPermissionsDispatcher.onScanWithPermissionCheck(ScanAndConnActivity.this);
                        }
                    }, 2000);
                    break;
                case RESULT_CANCELED:
                    // Refusing Bluetooth ends the screen with a toast, since nothing here works
                    // without it.
                    T.showShort(this, R.string.alert_need_bluetooth);
                    close();
                    break;
            }
        }
    }

    /**
     * Checks run in order: no adapter closes the screen, a disabled adapter prompts and waits for
     * onActivityResult, and only then is permission checked.
     */
    public void initData()
    {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if(bluetoothAdapter == null){
            T.showShort(this, R.string.alert_non_bluetooth);
            close();
            return;
        }

        if(!bluetoothAdapter.isEnabled())
        {
            enableBlueTooth();
            return;
        }

        // Runtime permissions only exist from API 23; below that they are granted at install, so
        // the scan starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            ScanAndConnActivityPermissionsDispatcher.onScanWithPermissionCheck(this);
        }
        else
        {
            onScan();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ScanAndConnActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Package-private so the permission dispatcher can call it once location access is granted.
     */
    void onScan(){

        // Scan when nothing is connected; otherwise drop the connection and retry
        if(!isConnected())
        {
            ivAnim.start();
            bleHelper.scanBleDevices(new Consumer<ScanResult>()
            {
                @Override
                public void accept(ScanResult scanResult)
                {
                    // Once a connect has begun, later results are dropped, so only the first
                    // matching device is connected.
                    if(!isConnecting)
                    {
                        bleDevice = scanResult.getBleDevice();
                        scanResultHandler(bleDevice);
                    }
                }
            }, new Consumer<Throwable>()
            {
                @Override
                public void accept(Throwable throwable)
                {
                    onScanFailure(throwable);
                }
            });
        }
        else
        {
            // A leftover connection is dropped first, and the permission check and scan are
            // retried 100 ms later.
            bleHelper.unConnectionSubscription();
            mHandler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    ScanAndConnActivityPermissionsDispatcher.onScanWithPermissionCheck(ScanAndConnActivity.this);
                }
            }, 100);
        }
    }

    /**
     * Devices without a name are skipped. Bind mode accepts either the A or B prefix. Otherwise
     * the prefix must match the saved type: type A needs JKOM_A, and B1 or B2 needs JKOM_B. Any
     * other saved type never connects.
     */
    private void scanResultHandler(RxBleDevice rxBleDevice)
    {
        String deviceName = rxBleDevice.getName();

        if(deviceName == null)
        {
            return;
        }

        if("bind_device".equals(from))
        {
            if(deviceName.startsWith(Commons.JKOM_A) || deviceName.startsWith(Commons.JKOM_B))
            {
                connectBle(rxBleDevice);
            }
        }
        else
        {
            if(deviceInfo.getType() == Commons.JKOM_TYPE_A && deviceName.startsWith(Commons.JKOM_A))
            {
                connectBle(rxBleDevice);
            }
            else if((deviceInfo.getType() == Commons.JKOM_TYPE_B1 || deviceInfo.getType() == Commons.JKOM_TYPE_B2) && deviceName.startsWith(Commons.JKOM_B))
            {
                connectBle(rxBleDevice);
            }
        }
    }

    private void rebackBindInfo(RxBleDevice rxBleDevice)
    {
        // Name prefix maps to type: JkomA gives 3, JkomB1 gives 2, JkomB2 gives 1. A JkomB name
        // with another suffix passes the scan filter but closes here without a result.
        int type;
        String deviceName = rxBleDevice.getName();

        if(deviceName.startsWith(Commons.JKOM_A))
        {
            type = Commons.JKOM_TYPE_A;
        }
        else if(deviceName.startsWith(Commons.JKOM_B1))
        {
            type = Commons.JKOM_TYPE_B1;
        }
        else if(deviceName.startsWith(Commons.JKOM_B2))
        {
            type = Commons.JKOM_TYPE_B2;
        }
        else
        {
            close();
            return;
        }

        // The result holds the advertised name and the mapped type; close then finishes, so the
        // caller gets it under "bind_info".
        DeviceInfo deviceInfo =  new DeviceInfo(rxBleDevice.getName(),type);

        Intent intent = new Intent();
        intent.putExtra("bind_info", deviceInfo);
        setResult(RESULT_OK, intent);

        close();
    }


    /**
     * Stops the animation at once but keeps the scan subscription until the connection succeeds;
     * meanwhile isConnecting makes results no-ops.
     */
    private void connectBle(final RxBleDevice rxBleDevice)
    {
        isConnecting = true;
        ivAnim.stop();

        mHandler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                bleHelper.connectionBle(false, rxBleDevice.getMacAddress(), new Consumer<RxBleConnection>()
                {
                    @Override
                    public void accept(RxBleConnection rxBleConnection)
                    {
                        bleHelper.unScanSubscription();
                        isConnecting = false;
                        // Reads the "from" extra from the intent again, the same value as the from
                        // field.
                        if("bind_device".equals(getIntent().getStringExtra("from")))
                        {
                            rebackBindInfo(rxBleDevice);
                        }
                        else
                        {
                            // The application is given the MAC address to watch the connection
                            // state after this screen finishes.
                            JkomApplication.getInstance().observeBleState(rxBleDevice.getMacAddress());
                            setMtu(rxBleConnection);
                            onConnectionReceived(rxBleConnection);
                        }
                    }
                }, throwable ->
                {
                    // Any connect error shows a toast and closes the screen; there is no retry
                    // here.
                    throwable.printStackTrace();
                    T.showShort(ScanAndConnActivity.this, R.string.error_ble_conn);
                    close();
                });
            }
        }, 200);

    }

    /**
     * BluetoothGatt MTU requests exist from API 21, so older devices keep the default MTU. Both
     * outcomes dispose the MTU subscription, and the granted value is not used.
     */
    private void setMtu(RxBleConnection rxBleConnection)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            bleHelper.setupMtu(rxBleConnection, new Consumer<Integer>()
            {
                @Override
                public void accept(Integer mtu) {
                    bleHelper.unMtuSubscription();
                }
            }, new Consumer<Throwable>()
            {
                @Override
                public void accept(Throwable throwable) {
                    bleHelper.unMtuSubscription();
                    T.showShort(ScanAndConnActivity.this, throwable.toString());
                }
            });
        }
    }

    /**
     * Called by back and close. It clears the connecting flag, cancels the countdown, stops the
     * animation and both subscriptions, and dismisses the dialog.
     */
    private void clear(){
        isConnecting = false;
        if(mHandler!=null){
            mHandler.removeCallbacks(runnable);
        }
        ivAnim.stop();
        bleHelper.unScanSubscription();
        bleHelper.unConnectionSubscription();
        mCountDownTimeDialog.dismiss();
    }

    private void close(){
        clear();
        finish();
    }

    /**
     * True only if a device has been seen and the library reports it CONNECTED right now.
     */
    private boolean isConnected(){
        if(bleDevice == null)
        {
            return false;
        }
        return bleDevice.getConnectionState() == RxBleConnection.RxBleConnectionState.CONNECTED;
    }

    /**
     * The connection is stored in bleHelper before leaving. The type is read fresh from SPUtils
     * rather than the cached field: B1 and B2 go straight on, while other types show the countdown
     * first.
     */
    private void onConnectionReceived(final RxBleConnection rxBleConnection)
    {
        ivAnim.stop();
        ivBleStatus.setImageResource(R.mipmap.ic_sucess_b);
        tvStatus.setText(R.string.tv_conn_success);

        bleHelper.setRxBleConnection(rxBleConnection);

        if(SPUtils.getDeviceInfo().getType() == Commons.JKOM_TYPE_B1 || SPUtils.getDeviceInfo().getType() == Commons.JKOM_TYPE_B2){
            toMeasureBySign();
        }else{
            mCountDownTimeDialog.show();
            // The first tick comes 1 s after the dialog appears.
            mHandler.postDelayed(runnable,1000);
        }

    }

    @Override
    protected void onDestroy()
    {
        // Drops every pending post (initData, scan retry, connect, countdown) before the handler
        // is set to null.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        // A pending scan or connection would call back into this destroyed screen. A made
        // connection stays for the measuring screen.
        bleHelper.unScanSubscription();
        if (isConnecting) {
            bleHelper.unConnectionSubscription();
        }
        super.onDestroy();
    }

    /**
     * Example with delay_time 5: the ticks show 4, 3, 2, 1, and the fifth tick reaches 0, closes
     * the dialog and opens the measuring screen, about 5 s after the dialog appeared.
     */
    Runnable runnable = new Runnable(){
        @Override
        public void run() {
            delay_time--;
            if(delay_time > 0){
                mTime.setText(""+delay_time);

                mHandler.postDelayed(this, 1000);
            }else{
                mCountDownTimeDialog.dismiss();
                toMeasureBySign();
            }
        }
    };

    /**
     * Passes the caller's "infos" int array on to the chosen screen. This screen finishes even
     * when the sign matches no case.
     */
    private void toMeasureBySign(){
        Intent intent = null;
        switch (mMeasureSign){
            case Commons.MEASURE_ECG:
                intent = new Intent(this, MeasureEcgActivity.class);
                intent.putExtra("infos", getIntent().getIntArrayExtra("infos"));
                startActivity(intent);
                break;
            case Commons.MEASURE_BALANCE:
                intent = new Intent(this, MeasureBalanceActivity.class);
                intent.putExtra("infos", getIntent().getIntArrayExtra("infos"));
                startActivity(intent);
                break;
            case Commons.MEASURE_BODY:
                intent = new Intent(this, MeasureBodyActivity.class);
                intent.putExtra("infos", getIntent().getIntArrayExtra("infos"));
                startActivity(intent);
                break;
        }
        finish();
    }


    /**
     * Only BleScanException gets a message; any other scan error is dropped without notice.
     */
    private void onScanFailure(Throwable throwable) {
        if (throwable instanceof BleScanException) {
            handleBleScanException((BleScanException) throwable);
        }
    }

    /**
     * Returns true when called within 1000 ms of the last accepted call; only accepted calls move
     * the timestamp. Calls at t, t+600 and t+1200 give false, true, false.
     */
    public static boolean isFastDoubleClick() {
        long time = SystemClock.uptimeMillis();
        if ( time - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    private void handleBleScanException(BleScanException bleScanException) {
        final String text;

        switch (bleScanException.getReason()) {
            case BleScanException.BLUETOOTH_NOT_AVAILABLE:
                text = getString(R.string.error_bluetooth_not_available);
                break;
            case BleScanException.BLUETOOTH_DISABLED:
                text = getString(R.string.error_bluetooth_disabled);
                break;
            case BleScanException.LOCATION_PERMISSION_MISSING:
                text = getString(R.string.error_location_permission_missing);
                break;
            case BleScanException.LOCATION_SERVICES_DISABLED:
                // Location off stops the animation and offers the system location settings, at
                // most once per second; the return skips the generic toast below.
                text = getString(R.string.error_location_services_disabled);
                if(!isFastDoubleClick())
                {
                    ivAnim.stop();
                    Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
                    new AlertDialog.Builder(this)
                            .setMessage(R.string.msg_open_gps)
                            .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    Intent intent =new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS); //系统定位设置界面
                                    startActivity(intent);
                                }
                            })
                            .setNegativeButton(R.string.cancel, null)
                            .create().show();
                }
                return;
            default:
                text = getString(R.string.error_unable_to_start_scanning);
                break;
        }
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }


    private void resetScan(){
        new AlertDialog.Builder(this)
                .setMessage(R.string.alert_scan_no_result)
                .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i)
                    {
                        ScanAndConnActivityPermissionsDispatcher.onScanWithPermissionCheck(ScanAndConnActivity.this);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i)
                    {
                        close();
                    }
                })
                .create()
                .show();
    }

}
