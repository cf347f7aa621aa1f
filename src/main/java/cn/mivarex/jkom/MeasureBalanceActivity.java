/*
 * Runs one balance measurement on the connected scale over BLE and passes the result on. onCreate
 * watches the connection, builds the error dialog and subscribes to notifications, and once
 * notifications are set up, startTest writes a start command built from sex, age and height. Each
 * notification packet is acknowledged and repeats are dropped by their mark byte. The first new
 * packet either opens the error dialog or yields the result, after which the BLE subscriptions are
 * dropped. The result is saved through the presenter and then shown in ResultBalanceActivity, or
 * it is shown without saving when the caller passed an infos extra.
 */
package cn.mivarex.jkom;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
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
import cn.mivarex.jkom.entity.BalanceRecord;
import cn.mivarex.jkom.entity.UserInfo;
import cn.mivarex.jkom.present.MeasureBalanceContract;
import cn.mivarex.jkom.present.MeasureBalancePresenterImpl;
import cn.mivarex.jkom.util.DateUtils;
import cn.mivarex.jkom.util.JkomAUtil;
import cn.mivarex.jkom.util.SPUtils;
import cn.mivarex.jkom.util.T;

import com.polidea.rxandroidble2.RxBleConnection;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.Calendar;

public class MeasureBalanceActivity extends BaseMvpActivity implements MeasureBalanceContract.View {

    private static final String TAG = "MeasureBalanceActivity";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.point)
    ImageView point;
    @BindView(R.id.tv_measure_status)
    TextView tvMeasureStatus;
    BleHelper bleHelper;
    private JkomAUtil mJkomAUtil;
    /**
     * Mark byte of the last packet handled. startTest resets it to 0xff, so the first packet after
     * a start that carries any other mark gets handled.
     */
    private byte repeatMark = (byte) 0xff;
    /**
     * Measured value, the raw reading divided by 100, passed to the result screen as text.
     */
    private float result;
    private Dialog mDialog;
    /**
     * Once a result or error packet has arrived, a disconnect no longer closes the screen, until a
     * retry. This matters because disconnBle itself drops the connection.
     */
    private boolean isSuccess = false;
    /**
     * Sex, age and height, in that order, for the start command.
     */
    int[] userInfos;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_measure_balance);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.test_item_balance);
        bleHelper = BleHelper.create(this);
        mJkomAUtil = new JkomAUtil();

        // Before any result, losing the link reports it and leaves through onBackPressed.
        bleHelper.observeConnectionStateChanges(JkomApplication.mac, new Consumer<RxBleConnection.RxBleConnectionState>() {
            @Override
            public void accept(RxBleConnection.RxBleConnectionState connectionState) {
                if (!isSuccess) {
                    if (connectionState.equals(RxBleConnection.RxBleConnectionState.DISCONNECTED)) {
                        T.showShort(MeasureBalanceActivity.this, getString(R.string.alert_bt_disconnect));
                        onBackPressed();
                    }
                }

            }
        });

        // The dialog has to exist before setNotify runs, because its error callbacks show it.
        initErrorDialog();
        setNotify();
        // Keeps the screen on while the measurement runs.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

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
    public void showOkHttpError(String msg) {
        T.showShort(this, R.string.error_net);
        // A network failure while saving still shows the measured value, only without a record id
        // or creation time.
        lookResult();

    }

    @Override
    public void showServerError(String code, String msg) {
        if (!isLoginOut(code, msg)) {
            T.showShort(this, msg);
        }

    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Stops the pointer animation and drops the write, notification and connection
        // subscriptions before the screen closes.
        disconnBle();
        super.onBackPressed();


    }

    @Override
    protected BasePresenter createPresenter() {
        return new MeasureBalancePresenterImpl();
    }

    @Override
    protected void onDestroy() {
        // The connection stays for a recreated screen, which sets up its own notification.
        bleHelper.unNotificationSubscription();
        bleHelper.unWriteSubscription();
        super.onDestroy();
    }

    private void disconnBle() {
        point.clearAnimation();
        bleHelper.unWriteSubscription();
        bleHelper.unNotificationSubscription();
        bleHelper.unConnectionSubscription();
    }


    private void startTest() {
        Calendar calendar = Calendar.getInstance();
        userInfos = new int[3];
        // When the infos extra is present it must hold at least three values: sex, age and height.
        int[] infos = getIntent().getIntArrayExtra("infos");
        if (infos != null) {
            userInfos[0] = infos[0];
            userInfos[1] = infos[1];
            userInfos[2] = infos[2];
        } else {
            // Without the extra, the saved user supplies the values, with age worked out from the
            // birth year alone.
            UserInfo userInfo = SPUtils.getUserInfo();
            userInfos[0] = userInfo.getSex();
            calendar.setTimeInMillis(userInfo.getBirthday());
            userInfos[1] = DateUtils.getAge(calendar.get(Calendar.YEAR));
            userInfos[2] = userInfo.getHeight();
        }
        String command = mJkomAUtil.dataNo(JkomAUtil.test_no[1], userInfos);
        repeatMark = (byte) 0xff;
        writeCommand(command);
    }

    private void startRotateAnim() {
        // One full turn every 3000 ms, repeated without end at constant speed, around a pivot at
        // 0.366 of the parent's width and height. disconnBle clears it.
        RotateAnimation mAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_PARENT, 0.366f, Animation.RELATIVE_TO_PARENT, 0.366f);
        //设置动画时长
        mAnimation.setDuration(3000);
        //设置动画重复执行的次数
        mAnimation.setRepeatCount(Animation.INFINITE);
        mAnimation.setRepeatMode(Animation.RESTART);
        mAnimation.setInterpolator(new LinearInterpolator());
        point.startAnimation(mAnimation);
    }

    private void setNotify() {
        startRotateAnim();
        bleHelper.setupNotification(
                bleHelper.getRxBleConnection(),
                GattAttributes.NOTIFY_CHARACTERISTICS,
                new Consumer<Observable<byte[]>>() {
                    @Override
                    public void accept(Observable<byte[]> observable) {
                        // The start command is sent only after notifications are set up, so the
                        // scale's replies arrive on an active subscription.
                        startTest();
                    }
                },
                new Consumer<byte[]>() {
                    @Override
                    public void accept(byte[] data) {
                        // Every packet, repeated or not, is acknowledged with a reply built from
                        // its first byte.
                        writeCommand(mJkomAUtil.responseCommand(data[0]));
                        // data[2] is the mark: a packet with the same mark as the last one handled
                        // is a resend and is not handled twice.
                        if (repeatMark != data[2]) {
                            repeatMark = data[2];
                            onDataReceived(data);
                        }

                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mDialog.show();
                    }
                }
        );
    }


    private void onDataReceived(byte[] data) {
        // data[1] is checked against the error bytes first. An error keeps the connection open so
        // Retry can resend over it.
        if (JkomAUtil.isContain(data[1], JkomAUtil.ERROR_BYTE)) {
            isSuccess = true;
            mDialog.show();
        } else {
            // The bytes from index 4 are read as an int and divided by 100.0, so a reading of 1234
            // becomes 12.34.
            result = (float) (JkomAUtil.byte2int(data, 4) / 100.0);
            isSuccess = true;
            // isSuccess is set before this call, so the disconnect it causes does not close the
            // screen before the result is handled.
            disconnBle();
            handlerResult();
        }
    }

    private void handlerResult() {

        // The infos extra means the values came from the caller rather than from the saved user,
        // so the result is shown without saving a record.
        int[] infos = getIntent().getIntArrayExtra("infos");
        if (infos != null) {

            lookResult();
        } else {
            ((MeasureBalancePresenterImpl) mPresenter).addBalanceRecord(SPUtils.getTesterId(), "" + result);
        }
    }


    private void writeCommand(String command) {
        // getInputBytes turns the command text into bytes, and a failed write shows the error
        // dialog.
        bleHelper.writeCharacteristic(
                bleHelper.getRxBleConnection(),
                GattAttributes.WRITE_CHARACTERISTICS,
                mJkomAUtil.getInputBytes(command),
                new Consumer<byte[]>() {
                    @Override
                    public void accept(byte[] bytes) {
                        JkomAUtil.ByteArraytoHex(bytes);
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mDialog.show();
                    }
                }
        );
    }

    // 重新测量和返回
    private void initErrorDialog() {
        // Retry watches for a disconnect again and resends the start command over the same
        // connection; Back tears the connection down and leaves the screen.
        mDialog = new AlertDialog.Builder(this).setTitle(R.string.msg_test_fail).setMessage(R.string.test_fail_banance)
                .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isSuccess = false;
                        startTest();
                    }
                }).setNegativeButton(R.string.reback, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDialog.dismiss();
                        onBackPressed();
                    }
                }).create();
    }

    /**
     * Called once the presenter has saved the record. The result screen gets its id, creation time
     * and value, and this screen finishes.
     */
    @Override
    public void addSuccess(BalanceRecord balanceRecord) {
        int dataId = balanceRecord.getId();
        long createTime = balanceRecord.getCreateTime();

        Intent mIntent = new Intent(this, ResultBalanceActivity.class);
        mIntent.putExtra("dataId", dataId);
        mIntent.putExtra("createTime", createTime);
        mIntent.putExtra("data", "" + result);
        startActivity(mIntent);
        finish();


    }

    /**
     * Opens the result screen with only the value, then finishes.
     */
    private void lookResult() {
        Intent mIntent = new Intent(this, ResultBalanceActivity.class);

        mIntent.putExtra("data", "" + result);
        startActivity(mIntent);
        finish();

    }
}
