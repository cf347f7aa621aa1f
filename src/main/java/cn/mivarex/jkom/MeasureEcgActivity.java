/*
 * Runs one ECG measurement over Bluetooth LE. Once storage permission is granted, it subscribes to
 * the device's notifications and sends a start command. It then writes each packet's payload to a
 * timestamped .ecg file and feeds the same bytes, scaled, into the native EcgNative filter.
 * Filtered blocks go into a 3750-sample ring buffer and, 250 samples at a time, into a 3000-sample
 * scrolling chart, while a two-minute countdown shows progress. When the device signals the end,
 * the raw file is analysed for HRV values, which are uploaded through the presenter or passed
 * straight to the result screen. Device errors, write failures and invalid results show the same
 * retry dialog, and a retry runs startTest again on the same connection.
 */
package cn.mivarex.jkom;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mivarex.jkom.app.JkomApplication;
import cn.mivarex.jkom.base.BaseMvpActivity;
import cn.mivarex.jkom.base.BasePresenter;
import cn.mivarex.jkom.ble.BleHelper;
import cn.mivarex.jkom.ble.GattAttributes;
import cn.mivarex.jkom.entity.EcgRecord;
import cn.mivarex.jkom.present.MeasureEcgContract;
import cn.mivarex.jkom.present.MeasureEcgPresenterImpl;
import cn.mivarex.jkom.util.AppUtils;
import cn.mivarex.jkom.util.DateUtils;
import cn.mivarex.jkom.util.FileManager;
import cn.mivarex.jkom.util.JkomAUtil;
import cn.mivarex.jkom.util.SPUtils;
import cn.mivarex.jkom.util.T;
import cn.mivarex.jkom.view.EcgGraphicView;
import cn.mivarex.jkom.view.arcprogress.ArcProgress;

import com.bltech.mobile.utils.EcgNative;
import com.polidea.rxandroidble2.RxBleConnection;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * 心电测量界面
 *
 */

public class MeasureEcgActivity extends BaseMvpActivity implements MeasureEcgContract.View{
    private static final String TAG = "MeasureEcgActivity";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.progress_time)
    ArcProgress progressTime;
    @BindView(R.id.tv_bpm)
    TextView tvBpm;
    @BindView(R.id.ecg_graphic_View)
    EcgGraphicView ecgGraphicView;
    @BindView(R.id.tv_count_time)
    TextView tvCountTime;

    /**
     * Raw payload length per packet: dataBuffer is sized to 20, or to 15 below API 21 (Lollipop).
     */
    private static final int TransferSize = 20,TransferSize_low=15;

    private short[] displayDataBuff;
    private final int fs = 250;
    private final float adcMax = 256.0f;
    private final int DEAULT_ALGO_SIZE = 500;
    private final short datasPerSec = 250;
    /**
     * 2 * 250 * 6 = 3000 chart samples; forwardData shifts in 250 per refresh, so a sample stays
     * on screen for 12 refreshes.
     */
    private int displayLength = 2 * datasPerSec * 6;
    /**
     * Ring buffer of filtered, downscaled samples, written at storedOffset and read at getOffset,
     * both wrapping from 3749 back to 0.
     */
    private final int bufferSize = 3750;
    private final int savedBufferLen = 250;
    private Timer timer;
    public short[] ecgBuffer;
    public short[] tempBuf;
    public short[] hearrate;
    private SimpleDateFormat mTimeFormat;
    private FileOutputStream fos;
    private File file;
    private String mFilePath;
    private JkomAUtil mJkomAUtil;
    private JkomApplication mApplication;
    private boolean isSuccess;
    private Dialog mDialog;


    /**
     * Taken from the signed packet byte 4, so a reading of 200 arrives as -56; refreshUI masks
     * with 0xff to get 200 back.
     */
    public short mHeartRate;

    private String result;
    private String ecgChartData;

    public static float ecg_xscale = 1.2F;
    public static float ecg_yscale = 1.2F;
    private float[] data_hrv;


    /**
     * Write and read positions in ecgBuffer; nothing resets them, so a retry continues from where
     * the previous run stopped.
     */
    public int storedOffset = 0, getOffset = 0;
    public String mSavedFileName = "";

    static {
        // UnsatisfiedLinkError is an Error, not an Exception, so the Throwable branch is the one
        // that catches a missing library; either failure is only logged.
        try {
            System.loadLibrary("ecgalgo");
        } catch (Exception e) {
            Log.e("ecg_library", "error");
        } catch (Throwable e) {
            Log.e("ecg_library", "err");
        }
    }

    public short[] savedBufA;

    public short[] savedBufB;
    private BleHelper bleHelper;
    public byte[] dataBuffer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_measure_ecg);
        // 绑定控件
        ButterKnife.bind(this);
        // 设置标题
        tvTitle.setText(R.string.test_item_ecg);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            dataBuffer = new byte[TransferSize_low];
        } else {
            dataBuffer = new byte[TransferSize];
        }
        initErrorDialog();
        // 初始化蓝牙
        bleHelper = BleHelper.create(this);
        // 初始化命令工具类
        mJkomAUtil = new JkomAUtil();
        mApplication = (JkomApplication) getApplication();

        mHeartRate = 0;

        displayDataBuff = new short[displayLength];
        savedBufB = savedBufA = null;
        ecgBuffer = new short[bufferSize];
        tempBuf = new short[DEAULT_ALGO_SIZE];
        hearrate = new short[2];


        // mLoopHandler is assigned inside this thread's run, so it stays null until the thread has
        // begun looping.
        savedThread = new LooperThread("SaveHandle");
        savedThread.start();

        // Counts down 120000 ms with a tick every 100 ms; the first data packet starts it, not
        // onCreate.
        timer = new Timer(120000, 100);
        mTimeFormat = new SimpleDateFormat("mm:ss");
        // The remaining time is a duration, so no zone offset may shift it.
        mTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        bleHelper.observeConnectionStateChanges(JkomApplication.mac, new Consumer<RxBleConnection.RxBleConnectionState>() {
            @Override
            public void accept(RxBleConnection.RxBleConnectionState rxBleConnectionState) {
                // isSuccess is set once the device reports an error or the end. A disconnect after
                // that no longer closes the screen, until a retry.
                if (!isSuccess && rxBleConnectionState.equals(RxBleConnection.RxBleConnectionState.DISCONNECTED)) {
                    T.showShort(MeasureEcgActivity.this, getString(R.string.alert_bt_disconnect));
                    onBackPressed();
                }
            }
        });
        // Notification setup waits for WRITE_EXTERNAL_STORAGE, because setNotify leads to
        // startTest, which opens the raw .ecg file.
        MeasureEcgActivityPermissionsDispatcher.setNotifyWithPermissionCheck(this);

        //保持屏幕不息屏，屏幕常亮
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new MeasureEcgPresenterImpl();
    }

    /**
     * 点击控件
     */
    @OnClick({R.id.btn_back})
    public void onViewClicked() {
            onBackPressed();
    }

    /**
     * Order matters: the native filter is reset and the output file opened before the start
     * command goes out, because the packets that follow are written to fos and fed to EcgNative.
     * Runs when notifications are ready and again on each retry.
     */
    private void startTest() {
        int mwinsize = 50;

        // 初始化算法库
        EcgNative.EcgIni(mwinsize);
        EcgNative.decode_raw((byte) 0);
        setFos();
        writeCommand(mJkomAUtil.dataNo(JkomAUtil.test_no[3], new int[]{1, 25, 180}));
    }

    @Override
    public void onBackPressed() {
        // Releases all three subscriptions, including the connection, which onDestroy keeps.
        disconnBle();
        super.onBackPressed();
    }

    private void disconnBle() {
        bleHelper.unWriteSubscription();
        bleHelper.unNotificationSubscription();
        bleHelper.unConnectionSubscription();
    }

    @Override
    public void addSuccess(EcgRecord entity) {
        // Called by the presenter after the record is saved; unlike lookResult it also passes the
        // new record's id and creation time.
        int dataId = entity.getId();
        long createTime = entity.getCreateTime();
        // 传递参数跳转到结果界面
        Intent intent = new Intent(MeasureEcgActivity.this, ResultEcgActivity.class);
        intent.putExtra("data", result);
        intent.putExtra("chart_data", ecgChartData);
        intent.putExtra("dataId", dataId);
        intent.putExtra("createTime", createTime);
        startActivity(intent);
        finish();
    }

    @Override
    public void showLoadingView() {
        showProgressDialog();
    }

    @Override
    public void dismissLoadingView() {
        dismissProgressDialog();
    }

    @Override
    public void showOkHttpError(String error) {
        // A network failure still opens the result screen with the local data, just without dataId
        // and createTime.
        T.showShort(this, R.string.error_net);
        lookResult();
    }


    @Override
    public void showServerError(String code, String msg) {
        // Only toasts the message unless isLoginOut handles the code; the screen stays open.
        if (!isLoginOut(code, msg)) {
            T.showShort(this, msg);
        }
    }

    private void lookResult() {
        // 传递参数跳转到结果界面
        Intent intent = new Intent(MeasureEcgActivity.this, ResultEcgActivity.class);
        intent.putExtra("data", result);
        intent.putExtra("chart_data", ecgChartData);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // The connection stays for a recreated screen, which sets up its own notification.
        timer.cancel();
        bleHelper.unNotificationSubscription();
        bleHelper.unWriteSubscription();
        closeFos();
        if (savedThread != null) {
            savedThread.exit();
            savedThread = null;
        }

        // Buffers and the chart arrays are dropped only after the timer, stream and save thread
        // are shut down.
        displayDataBuff = null;
        ecgBuffer = null;
        tempBuf = null;
        ecgGraphicView.x = null;
        ecgGraphicView.y = null;
        savedBufB = savedBufA = null;
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MeasureEcgActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Package-private so the permission dispatcher can call it. The first consumer runs once the
     * notification is set up and starts the test, the second gets each packet, and the third shows
     * the retry dialog on any notification error.
     */
    void setNotify() {
        bleHelper.setupNotification(bleHelper.getRxBleConnection(), GattAttributes.NOTIFY_CHARACTERISTICS, new Consumer<Observable<byte[]>>() {
            @Override
            public void accept(Observable<byte[]> observable) {
                startTest();
            }
        }, new Consumer<byte[]>() {
            @Override
            public void accept(byte[] bytes) throws Exception {

                onDataReceived(bytes);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                mDialog.show();
            }
        });
    }


    /**
     * Packet layout as used here: byte 0 is echoed back in the response command, byte 1 carries
     * the status, byte 4 the heart rate, and bytes from index 5 on are ECG samples. Drawing work
     * is posted with runOnUiThread.
     */
    private void onDataReceived(final byte[] bytes) {
        // An error status ends the run: the device gets its response, isSuccess stops a later
        // disconnect from closing the screen, and the raw file is closed before the dialog shows.
        if (JkomAUtil.isContain(bytes[1], JkomAUtil.ERROR_BYTE)) {
            writeCommand(mJkomAUtil.responseCommand(bytes[0]));
            isSuccess = true;
            closeFos();
            mDialog.show();
            return;
        } else {
            // The first non-error packet starts the countdown; isRunning stops later packets from
            // restarting it until a retry clears it.
            if (!isRunning) {
                timer.start();
                isRunning = true;
            }
            // Skips the 5 header bytes: for a 25-byte packet and a 20-byte buffer, bytes 5..24
            // land in dataBuffer[0..19].
            for (int i = 5; i < bytes.length; i++) {
                dataBuffer[i - 5] = bytes[i];
            }
            // The raw file gets the unscaled payload, which HRV_des later reads from mFilePath. If
            // setFos failed, the run stops: the connection subscription is dropped and the dialog
            // shown.
            if (fos != null) {
                try {
                    fos.write(dataBuffer, 0, dataBuffer.length);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                T.showShort(getApplicationContext(), R.string.cannot_write);
                bleHelper.unConnectionSubscription();
                mDialog.show();
                return;
            }
            runOnUiThread(new Runnable() {
                short ecgVal = 0;

                @Override
                public void run() {

                    for (int i = 0; i < dataBuffer.length; i++) {

                        // Each unsigned byte is scaled by 8: 0x80 becomes 128, then 1024, so
                        // values span 0 to 2040.
                        ecgVal = (short) ((dataBuffer[i] & 0xff) << 3);

                        EcgNative.EcgInserData(ecgVal);

                        // The filter returns 1 when a block of 500 filtered samples is ready in
                        // tempBuf; only then is the heart rate taken from the packet and the block
                        // stored.
                        if (EcgNative.EcgProcessData(tempBuf, hearrate) == 1) {
                            mHeartRate = bytes[4];
                            for (int loop = 0; loop < DEAULT_ALGO_SIZE; loop++) {
                                // Each filtered sample is kept as text for the result chart, and a
                                // 32nd of it goes into the ring buffer, so 3200 is stored as 100.
                                sb.append(tempBuf[loop] + ",");
                                ecgBuffer[storedOffset] = (short) (tempBuf[loop] / 32);//处理数据大小
                                if (storedOffset >= bufferSize - 1) {
                                    storedOffset = 0;
                                } else {
                                    storedOffset++;
                                }

                                // A refresh runs each time the write position reaches a multiple
                                // of 250, wrap to 0 included, so one 500-sample block triggers two
                                // refreshes.
                                if ((storedOffset % datasPerSec) == 0)
                                    refreshUI();

                            }
                        }

                    }


                }
            });
            // Status 0x02 is handled as the end of the measurement; the same packet's samples have
            // already been posted above.
            if (bytes[1] == 0x02) {
                writeCommand(mJkomAUtil.responseCommand(bytes[0]));
                isSuccess = true;
                closeFos();
                int[] info = new int[6];
                int[] info1 = new int[6];
                try {
                    // HRV_des reads the raw file just closed at mFilePath; the 13 results are laid
                    // out as ih at 0, info at 1..6 and info1 at 7..12.
                    float ih = EcgNative.HRV_des(mFilePath, info, info1);
                    data_hrv = new float[13];
                    data_hrv[0] = ih;
                    for (int i = 0; i < 6; i++) {
                        data_hrv[i + 1] = info[i];
                    }
                    for (int j = 0; j < 6; j++) {
                        data_hrv[j + 7] = info1[j];

                    }

                    // A zero in any of slots 1 to 4 counts as a failed analysis and offers a
                    // retry.
                    if ((int) data_hrv[1] == 0 || (int) data_hrv[2] == 0 || (int) data_hrv[3] == 0 || (int) data_hrv[4] == 0) {
                        mDialog.show();
                    } else {
                        disconnBle();
                        result = AppUtils.intArrayToString(data_hrv);
                        String s = sb.toString();
                        // Drops the trailing comma left by the append loop; with no samples the
                        // substring throws and the catch below shows the dialog.
                        ecgChartData = s.substring(0, s.length() - 1);
                        handlerResult();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    mDialog.show();
                }
            }
        }

    }

    private void handlerResult() {
        // With an infos extra the result goes straight to the result screen without an upload;
        // otherwise the presenter uploads it and answers through addSuccess or the error
        // callbacks.
        int[] extra = getIntent().getIntArrayExtra("infos");
        if (extra != null) {
            lookResult();
        } else {
            // 上传检测结果
            ((MeasureEcgPresenterImpl) mPresenter).addEcgRecord(SPUtils.getTesterId(), result, ecgChartData);
        }
    }


    private void closeFos() {
        try {
            if (fos != null) {
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The command string is converted to bytes and written to characteristic cba1. The write
     * result is only converted to hex, and an error shows the failure dialog.
     */
    private void writeCommand(String command) {
        bleHelper.writeCharacteristic(bleHelper.getRxBleConnection(), GattAttributes.WRITE_CHARACTERISTICS, mJkomAUtil.getInputBytes(command),
                new Consumer<byte[]>() {
                    @Override
                    public void accept(byte[] bytes) throws Exception {
                        JkomAUtil.ByteArraytoHex(bytes);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mDialog.show();
                    }
                });
    }

    /**
     * Moves one block of 250 samples from the ring buffer into the chart, recomputes all 3000
     * points, and postInvalidate schedules the redraw on the UI thread.
     */
    public void refreshUI() {
        forwardData();
        updateGraphic();
        // 0xff means no valid heart rate
        if ((mHeartRate & 0xff) != 0xff)
            tvBpm.setText(Integer.toString(mHeartRate & 0xff));

        ecgGraphicView.postInvalidate();
    }

    private void updateGraphic() {
        for (int i = 0; i < displayLength; i++) {
            // A sample of 100 gives 100 * 1920 * 1.2 / 2048 = 112.5, so y = 0.6 * 320 - 112.5 =
            // 79.5; x grows by 32 * 5 * 1.2 / 250 = 0.768 per sample.
            float tempY = displayDataBuff[i] * 1920.0F * ecg_yscale / 2048.0F;
            ecgGraphicView.y[i] = ((0.6F * 320F) - tempY);
            ecgGraphicView.x[i] = (float) (i * 32 * 5) * ecg_xscale / (float) datasPerSec;
        }
    }

    private StringBuilder sb = new StringBuilder();

    public void forwardData() {
        int i = 0;
        // Scrolls left by 250: samples 250..2999 move to 0..2749, then the last 250 slots are
        // filled from getOffset onward.
        for (i = datasPerSec; i < displayLength; i++) {
            displayDataBuff[i - datasPerSec] = displayDataBuff[i];
        }
        for (i = displayLength - datasPerSec; i < displayLength; i++) {
            displayDataBuff[i] = ecgBuffer[getOffset];
            if (getOffset >= bufferSize - 1) {
                getOffset = 0;
            } else {
                getOffset++;
            }
        }
    }

    public void setFos() {
        try {
            // The timestamp name is then replaced by the full path, which HRV_des needs; if the
            // file cannot be opened, fos is not assigned and the error is only printed.
            mFilePath = DateUtils.getCurrentDate("yyyy-MM-dd HH-mm-ss") + ".ecg";
            file = new File(FileManager.getInstance().getCommonFolder(), mFilePath);
            mFilePath = file.getPath();
            fos = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes 250 samples from one save buffer, where the flag picks the opposite one, so true
     * reads savedBufB. With savetiff each value goes out as decimal text plus a comma, otherwise
     * as a two-byte big-endian short. Synchronized on the activity.
     */
    private synchronized void saveEcgData(boolean ecgbufferA, boolean savetiff) {
        int i = 0;

        short[] savedBuf;
        if (ecgbufferA) {
            savedBuf = savedBufB;
        } else {
            savedBuf = savedBufA;
        }
        for (i = 0; i < datasPerSec; i++) // write 1 second ecg data
        {
            short d = savedBuf[i];

            if (savetiff) {
                writeData(Integer.toString(d) + ",");
            } else {
                writeData(d);
            }
        }
    }

    public Handler mLoopHandler;

    class LooperThread extends Thread {
        private Looper mLooper;

        public LooperThread(String name) {
            super(name);
        }

        public void run() {
            Looper.prepare();
            mLooper = Looper.myLooper();

            // Created after Looper.prepare, so it binds to this thread's looper and its messages
            // run here: what 0 saves from savedBufA, 1 from savedBufB, and others are ignored.
            mLoopHandler = new Handler() {
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 0:
                            saveEcgData(false, false);
                            break;

                        case 1:// 保存ECG数据
                            saveEcgData(true, false);
                            break;

                        default:
                            break;
                    }
                }
            };
            Looper.loop();

        }

        /**
         * Quitting the looper ends run; Looper.quit drops any messages still pending.
         */
        public void exit() {
            if (mLooper != null) {
                mLooper.quit();
                mLooper = null;
            }
        }
    }

    public LooperThread savedThread;

    /**
     * Opens mSavedFileName in append mode on every call and closes it again, so each value costs
     * one open and close.
     */
    private void writeData(String text) {
        try {
            File mSaveFileHandle = new File(mSavedFileName);
            FileOutputStream mSaveFileStream = new FileOutputStream(mSaveFileHandle, true);
            DataOutputStream mSaveDataStream = new DataOutputStream(mSaveFileStream);

            mSaveDataStream.write(text.getBytes());
            mSaveDataStream.close();
            mSaveFileStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException ee) {
            ee.printStackTrace();
        }
    }

    /**
     * writeShort appends the value as two bytes, high byte first.
     */
    private void writeData(short data) {
        try {

            File mSaveFileHandle = new File(mSavedFileName);
            FileOutputStream mSaveFileStream = new FileOutputStream(mSaveFileHandle, true);
            DataOutputStream mSaveDataStream = new DataOutputStream(mSaveFileStream);
            mSaveDataStream.writeShort(data);
            mSaveDataStream.close();
            mSaveFileStream.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException ee) {
            ee.printStackTrace();
        }
    }

    class Timer extends CountDownTimer {
        public Timer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onTick(long millisUntilFinished) {

            // Progress shows elapsed time: with 90000 ms left, progress is 30000 of 120000 and the
            // label reads 01:30.
            progressTime.setMax(120000);
            progressTime.setProgress((int) (120000 - millisUntilFinished));
            int time = (int) millisUntilFinished;
            tvCountTime.setText(mTimeFormat.format(new Date(time)));

        }
    }

    /**
     * Built once in onCreate and shown from every failure path, so it has to exist before any
     * packet or callback can arrive.
     */
    private void initErrorDialog() {

        mDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.msg_test_fail)
                .setMessage(R.string.test_fail_ecg)
                .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        // Clearing isRunning lets the next data packet restart the countdown, and
                        // the chart data starts again.
                        isRunning = false;
                        sb.setLength(0);
                        isSuccess = false;
                        tvBpm.setText("0");
                        // startTest resets the native filter, opens a new timestamped file and
                        // resends the start command.
                        startTest();
                    }
                })
                .setNegativeButton(R.string.reback, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        mDialog.dismiss();
                        // Leaves through onBackPressed, which also releases the Bluetooth
                        // subscriptions.
                        onBackPressed();
                    }
                }).create();
    }

    private boolean isRunning = false;
}
