/*
 * Runs one body-composition test over a BLE connection and hands the result to a result screen.
 * onCreate binds the views, builds the failure dialog, watches for disconnects, starts the
 * animations and loads sex, age and height. After 200 ms it subscribes to notifications, and the
 * test command is written once that subscription is ready. Each packet is acknowledged and then
 * parsed, and its items accumulate in the shared buffer sb until the final packet. The final
 * packet stops the link, corrects the items, and then either shows them for a guest or saves them
 * through the presenter. An error opens a dialog whose retry clears the buffer and resends the
 * command.
 */
package cn.mivarex.jkom;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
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
import cn.mivarex.jkom.common.Commons;
import cn.mivarex.jkom.entity.BodyRecord;
import cn.mivarex.jkom.entity.DeviceInfo;
import cn.mivarex.jkom.entity.UserInfo;
import cn.mivarex.jkom.present.MeasureBodyContract;
import cn.mivarex.jkom.present.MeasureBodyPresenterImpl;
import cn.mivarex.jkom.util.BodyItemUtils;
import cn.mivarex.jkom.util.DateUtils;
import cn.mivarex.jkom.util.JkomAUtil;
import cn.mivarex.jkom.util.L;
import cn.mivarex.jkom.util.SPUtils;
import cn.mivarex.jkom.util.T;

import com.polidea.rxandroidble2.RxBleConnection;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.Calendar;

public class MeasureBodyActivity extends BaseMvpActivity implements MeasureBodyContract.View {

    @BindView(R.id.point)
    ImageView point;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_measure_status)
    TextView tvMeasureStatus;
    @BindView(R.id.iv_anim)
    ImageView ivAnim;
    private static final String TAG = MeasureBodyActivity.class.getSimpleName();
    private Dialog mDialog;
    BleHelper bleHelper;
    private JkomAUtil mJkomAUtil;
    /**
     * Holds the third byte of the last accepted packet so that an immediately repeated packet is
     * dropped. startTest resets it to -1.
     */
    private byte repeatMark = -1;
    private int errorMark = -1;
    /**
     * Once true, BLE disconnects no longer close the screen. It is set on both success and
     * failure, and cleared by a retry.
     */
    private boolean isSuccess = false;
    /**
     * Collects comma-separated items across all packets of one run. Retry empties it, and
     * correctData2 splits it apart again.
     */
    private StringBuilder sb = new StringBuilder();
    /**
     * Holds the corrected items joined by commas. It is set when the final packet arrives and is
     * read by lookResult for guests and by showOkHttpError.
     */
    private String mCorrectResult;
    AnimationDrawable anim;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_measure_body);
        ButterKnife.bind(this);
        // Keeps the display on while the user waits for a measurement, which can run longer than
        // the screen timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        tvTitle.setText(R.string.test_item_body);
        bleHelper = BleHelper.create(this);
        mJkomAUtil = new JkomAUtil();
        initErrorDialog();
        // Watches the stored device address. A disconnect during a run shows a notice and leaves
        // the screen through onBackPressed.
        bleHelper.observeConnectionStateChanges(JkomApplication.mac, new Consumer<RxBleConnection.RxBleConnectionState>() {
            @Override
            public void accept(RxBleConnection.RxBleConnectionState rxBleConnectionState) throws Exception {
                if (!isSuccess) {
                    if (rxBleConnectionState.equals(RxBleConnection.RxBleConnectionState.DISCONNECTED)) {
                        T.showShort(MeasureBodyActivity.this, getString(R.string.alert_bt_disconnect));
                        onBackPressed();
                    }
                }
            }
        });
        // setTestInfo must run before setAnim, because setAnim reads userInfos[0]. In the other
        // order the array would still be null.
        startRotateAnim();
        setTestInfo();
        setAnim();
        // Notification setup is delayed 200 ms after the screen is built. startTest runs only from
        // the setup callback, so the first command goes out once notifications can be received.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setNotify();
            }
        }, 200);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new MeasureBodyPresenterImpl();
    }

    @Override
    protected void onDestroy() {
        // The connection stays for a recreated screen, which sets up its own notification.
        bleHelper.unNotificationSubscription();
        bleHelper.unWriteSubscription();
        super.onDestroy();
    }

    private void startRotateAnim(){
        // Makes one full turn every 3 s at constant speed, repeating forever. The pivot is offset
        // by 0.366 of the parent's width and height.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                RotateAnimation.RELATIVE_TO_PARENT, 0.366f,
                RotateAnimation.RELATIVE_TO_PARENT, 0.366f);
        rotateAnimation.setDuration(3000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);//无限循环
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        point.startAnimation(rotateAnimation);
    }
    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        onBackPressed();
    }

    private void setNotify() {
        // The first callback runs when the notification stream is set up and starts the test. The
        // second receives every packet. The third shows the failure dialog on a notification
        // error.
        bleHelper.setupNotification(bleHelper.getRxBleConnection(), GattAttributes.NOTIFY_CHARACTERISTICS, new Consumer<Observable<byte[]>>() {
            @Override
            public void accept(Observable<byte[]> observable) throws Exception {
                startTest();
            }
        }, new Consumer<byte[]>() {
            @Override
            public void accept(byte[] bytes) throws Exception {
                // Every packet is answered with a response built from its first byte, before any
                // parsing. Repeated packets and error packets are therefore acknowledged too.
                byte feedback = bytes[0];
                writeCommand(mJkomAUtil.responseCommand(feedback));
                // This local builder is separate from the field sb and is used only for the log
                // line.
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < bytes.length; i++) {
                    sb.append(bytes[i] + ",");
                }
                L.i(TAG, "原始数据：" + sb.toString());
                onDataReceived(bytes);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.i(TAG, "notify=" + throwable.toString());
                mDialog.show();
            }
        });
    }

    private void setAnim(){
        DeviceInfo deviceInfo = SPUtils.getDeviceInfo();
        // B1 and B2 devices get separate animations for women and men. Other devices switch to a
        // women's animation only for women and otherwise keep the drawable already on ivAnim.
        if (deviceInfo.getType() == Commons.JKOM_TYPE_B1 || deviceInfo.getType() == Commons.JKOM_TYPE_B2) {
            if (userInfos[0] == Commons.SEX_WOMAN) {
                ivAnim.setImageDrawable(this.getResources().getDrawable(R.drawable.anim_body_test3));
            } else {
                ivAnim.setImageDrawable(this.getResources().getDrawable(R.drawable.anim_body_test4));
            }
        }else {
            if (userInfos[0] == Commons.SEX_WOMAN) {
                ivAnim.setImageDrawable(this.getResources().getDrawable(R.drawable.anim_body_test2));
            }
        }
        // The cast requires whatever drawable ivAnim ends up with to be an AnimationDrawable.
        anim = (AnimationDrawable) ivAnim.getDrawable();
        anim.start();
    }

    int[] userInfos;
    private void setTestInfo() {
        Calendar c = Calendar.getInstance();
        userInfos = new int[3];
        Intent intent = getIntent();
        // A guest run passes sex, age and height, in that order, as a three-int "infos" extra.
        // Without the extra, the stored user's values are used, with age derived from the birth
        // year only.
        int[] infos = intent.getIntArrayExtra("infos");
        if (infos != null) {
            userInfos[0] = infos[0];
            userInfos[1] = infos[1];
            userInfos[2] = infos[2];
        } else {
            UserInfo userInfo = SPUtils.getUserInfo();
            userInfos[0] = userInfo.getSex();
            c.setTimeInMillis(userInfo.getBirthday());
            userInfos[1] = DateUtils.getAge(c.get(Calendar.YEAR));
            userInfos[2] = userInfo.getHeight();
        }
    }

    private void startTest() {
        // The command is built from the first test_no entry plus sex, age and height.
        String command = mJkomAUtil.dataNo(JkomAUtil.test_no[0], userInfos);
        errorMark = -1;
        // Resetting the mark keeps a retry from dropping its first packet. If the last run ended
        // on a packet whose third byte was 3, a new first packet with 3 would otherwise be
        // skipped.
        repeatMark = -1;
        writeCommand(command);
    }

    private void onDataReceived(byte[] bytes) {
        // An error code in the second byte ends the run before the repeat check, so every error
        // packet reaches measureFail.
        if (JkomAUtil.isContain(bytes[1], JkomAUtil.ERROR_BYTE)) {
            measureFail();
            return;
        }
        // Only consecutive packets are compared. Third bytes 4, 4, 5 give two appends, while 4, 5,
        // 4 give three.
        if (repeatMark == bytes[2]) return;
        else repeatMark = bytes[2];
        L.i(TAG, "" + mJkomAUtil.analyticFunc(bytes));
        // A second byte of 1 marks an intermediate packet whose items are appended, and 2 marks
        // the last packet, which completes the run. Any other value is only logged.
        if (bytes[1] == 1) {
            sb.append(mJkomAUtil.analyticFunc(bytes));
        } else if (bytes[1] == 2) {
            sb.append(mJkomAUtil.analyticFunc(bytes));
            // isSuccess is set before disconnBle so the disconnect that follows does not close the
            // screen.
            isSuccess = true;
            disconnBle();
            L.i(TAG, "没修正的数据：" + sb.toString());
            mCorrectResult = correctData2();
            handlerResult();
        }
    }

    // Replaces the body-type item with a value computed from the received items.
    private String correctData() {
        StringBuilder sb1 = new StringBuilder();
        String[] split = this.sb.toString().split(",");
        if (split.length > 43) {
            int type = BodyItemUtils.bodyType(split);
            split[55] = String.valueOf(type);
        } else {
            int type = BodyItemUtils.bodyType(split);
            split[40] = String.valueOf(type);
        }
        for (int i = 0; i < split.length; i++) {
            if (i == split.length - 1) {
                sb1.append(split[i]);
            } else {
                sb1.append(split[i]);
                sb1.append(",");
            }
        }
        return sb1.toString();
    }

    private String correctData2(){
        StringBuilder sb2 = new StringBuilder();
        // BodyItemUtils.correctData adjusts the items using sex, age and height. The result is
        // rejoined with commas and no trailing one, so {"1","2","3"} becomes "1,2,3".
        String[] strings = BodyItemUtils.correctData(sb.toString().split(","), userInfos);
        for (int i = 0; i < strings.length; i++) {
            if (i == strings.length - 1) {
                sb2.append(strings[i]);
            } else {
                sb2.append(strings[i]);
                sb2.append(",");
            }
        }
        L.i(TAG,"修正后的数据："+sb2.toString());
        return sb2.toString();
    }

    private void disconnBle() {
        // Stops both animations and drops the write, notification and connection subscriptions.
        // onBackPressed calls this too, so leaving the screen releases the link.
        anim.stop();
        point.clearAnimation();
        bleHelper.unWriteSubscription();
        bleHelper.unNotificationSubscription();
        bleHelper.unConnectionSubscription();
    }

    private void handlerResult() {
        Intent intent = getIntent();
        // A guest run (the extra is present) goes straight to the result screen with an unsaved
        // record. Otherwise the corrected data is saved for the stored tester, device type and
        // unit, and addSuccess or showOkHttpError carries on.
        int[] infos = intent.getIntArrayExtra("infos");
        if (infos != null) {
            BodyRecord bodyRecord = new BodyRecord(System.currentTimeMillis());
            lookResult(bodyRecord);
        } else {
            ((MeasureBodyPresenterImpl)mPresenter).addBodyRecord(SPUtils.getTesterId(),SPUtils.getDeviceInfo().getType(),mCorrectResult,SPUtils.getUnit());
        }
    }

    private void measureFail() {
        mDialog.show();
        anim.stop();
        point.clearAnimation();
        // Setting isSuccess keeps a disconnect from closing the screen behind the failure dialog.
        // Retry clears it again.
        isSuccess = true;
    }

    /**
     * A failed write shows the failure dialog.
     */
    private void writeCommand(final String commandStr) {
        // The success callback is empty, so only a failed write has an effect.
        bleHelper.writeCharacteristic(bleHelper.getRxBleConnection(), GattAttributes.WRITE_CHARACTERISTICS, mJkomAUtil.getInputBytes(commandStr), new Consumer<byte[]>() {
            @Override
            public void accept(byte[] bytes) throws Exception {

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mDialog.show();
            }
        });
    }

    private void initErrorDialog() {
        int message;
        DeviceInfo deviceInfo = SPUtils.getDeviceInfo();
        // B1 and B2 devices get their own failure message.
        if (deviceInfo.getType() == Commons.JKOM_TYPE_B1 || deviceInfo.getType() == Commons.JKOM_TYPE_B2) {
            message = R.string.test_fail_body_B;
        }else {
            message = R.string.test_fail_body;
        }
        mDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.msg_test_fail)
                .setMessage(message)
                .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Retry empties the received-data buffer, watches for a disconnect again,
                        // restarts both animations and resends the test command.
                        sb.setLength(0);
                        isSuccess = false;
                        anim.start();
                        startRotateAnim();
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

    @Override
    public void onBackPressed() {
        // The link is released before the activity finishes, so no BLE callback outlives the
        // screen.
        disconnBle();
        super.onBackPressed();
    }

    private void lookResult(BodyRecord bodyRecord) {
        int[] infos = getIntent().getIntArrayExtra("infos");
        // For a guest the record is filled from the extra and mCorrectResult. Otherwise it is used
        // as passed in, such as the record given to addSuccess.
        if (infos != null) {
            bodyRecord.setNickName(getString(R.string.guest));
            bodyRecord.setSex(infos[0]);
            bodyRecord.setAge(infos[1]);
            bodyRecord.setHeight(infos[2]);
            bodyRecord.setGuest(true);
            bodyRecord.setDataList(mCorrectResult.split(","));
        }
        Intent intent = new Intent(MeasureBodyActivity.this, ResultBodyActivity.class);
        intent.putExtra("bodyRecord", bodyRecord);
        startActivity(intent);
        // Finishing removes this screen, so Back from the results does not return to a measurement
        // that has already ended.
        finish();
    }
    @Override
    public void addSuccess(BodyRecord bodyRecord) {
        lookResult(bodyRecord);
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
        T.showShort(MeasureBodyActivity.this, R.string.error_net);
        // When saving fails on the network, a local record is built from the stored user data and
        // the corrected items, so the result can still be shown unsaved.
        BodyRecord bodyRecord = new BodyRecord(System.currentTimeMillis());
        UserInfo userInfo = SPUtils.getUserInfo();
        bodyRecord.setAvator(userInfo.getAvator());
        bodyRecord.setNickName(userInfo.getNickName());
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(userInfo.getBirthday());
        bodyRecord.setAge(DateUtils.getAge(c.get(Calendar.YEAR)));
        bodyRecord.setSex(userInfo.getSex());
        bodyRecord.setHeight(userInfo.getHeight());
        bodyRecord.setDataList(mCorrectResult.split(","));
        lookResult(bodyRecord);
    }

    @Override
    public void showServerError(String code, String msg) {
        // The server message is shown only when isLoginOut returns false for this code and
        // message. The screen stays open either way.
        if(!isLoginOut(code,msg)) T.showShort(MeasureBodyActivity.this,msg);
    }
}
