/*
 * Shows and changes which scale is bound to the current user. On create it asks the presenter for
 * the user's devices. Through the permissions dispatcher it also asks to turn on Bluetooth, once
 * coarse location is held. Tapping the bind row either confirms and requests an unbind of the
 * current device, or opens ScanAndConnActivity and asks the presenter to bind the DeviceInfo that
 * comes back. The presenter's callbacks store the outcome with SPUtils and switch the screen
 * between its bound and unbound looks, with mDeviceInfo as the state these steps share.
 */
package cn.mivarex.jkom;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mivarex.jkom.base.BaseMvpActivity;
import cn.mivarex.jkom.base.BasePresenter;
import cn.mivarex.jkom.common.Commons;
import cn.mivarex.jkom.entity.DeviceInfo;
import cn.mivarex.jkom.present.BindDeviceContract;
import cn.mivarex.jkom.present.BindDevicePresenterImpl;
import cn.mivarex.jkom.util.SPUtils;
import cn.mivarex.jkom.util.T;

import java.util.List;

public class BindDeviceActivity extends BaseMvpActivity implements BindDeviceContract.View {

    @BindView(R.id.tv_bind_device)
    TextView tvBindDevice;
    @BindView(R.id.tv_bind_name)
    TextView tvBindName;
    @BindView(R.id.iv_bind_status)
    ImageView ivBindStatus;

    /**
     * Device shown as bound. It is null before any result and after an unbind, and it is replaced
     * by a fresh scan result before binding, so bindSuccess saves whatever the last scan returned.
     */
    private DeviceInfo mDeviceInfo;
    /**
     * Request code for the system Bluetooth-enable prompt. Because it is not 1, onActivityResult
     * never treats that prompt's result as a scanned device.
     */
    private final int REQUEST_ENABLE_BT = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_device);
        // Views are bound before the presenter call because its callbacks write to these fields.
        ButterKnife.bind(this);
        ((BindDevicePresenterImpl) mPresenter).getMyDevices(SPUtils.getUserId());
        // Calls enableBlueTooth at once if coarse location is already granted; otherwise it asks
        // for the permission and continues in onRequestPermissionsResult.
        BindDeviceActivityPermissionsDispatcher.enableBlueToothWithPermissionCheck(BindDeviceActivity.this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BindDevicePresenterImpl();
    }


    @Override
    public void onBackPressed() {
        // When this screen was reached from registration, back starts MainActivity in a new,
        // cleared task instead of returning, so the earlier registration screens are dropped.
        if ("register".equals(getIntent().getStringExtra("from"))) {
            Intent intent = new Intent(BindDeviceActivity.this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else super.onBackPressed();
    }

    @OnClick({R.id.btn_back, R.id.ll_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.ll_bind:
                // A device counts as bound only if it has a non-empty scales name; otherwise the
                // tap starts a scan.
                if (mDeviceInfo != null && !TextUtils.isEmpty(mDeviceInfo.getScalesName())) {
                    // The button set as negative, labelled with R.string.yes, sends the unbind for
                    // the device's type; the other button only closes the dialog.
                    new AlertDialog.Builder(this).setTitle(R.string.app_name).setMessage(R.string.dialog_msg_unbound)
                            .setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ((BindDevicePresenterImpl) mPresenter).unboundDevice(SPUtils.getUserId(),
                                            mDeviceInfo.getType());
                                }
                            }).setPositiveButton(R.string.no, null).create().show();
                } else {
                    Intent intent = new Intent(BindDeviceActivity.this, ScanAndConnActivity.class);
                    intent.putExtra("from", "bind_device");
                    // Request code 1 is what onActivityResult matches to pick up the scanned
                    // device.
                    startActivityForResult(intent, 1);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1) {
            // The scanned device replaces mDeviceInfo before the bind request, so bindSuccess
            // later stores this same device.
            mDeviceInfo = (DeviceInfo) data.getSerializableExtra("bind_info");
            ((BindDevicePresenterImpl) mPresenter).bindDevice(SPUtils.getUserId(), mDeviceInfo.getScalesName(),
                    mDeviceInfo.getType());
        }

    }

    @Override
    public void bindSuccess() {
        // Saves first, then redraws from the same mDeviceInfo.
        SPUtils.saveDeviceInfo(mDeviceInfo);
        setBindDeviceData();
    }

    private void setBindDeviceData() {
        ivBindStatus.setImageResource(R.mipmap.ic_bindings);
        tvBindName.setVisibility(View.VISIBLE);
        // Both B types show the same name string. For a type not listed, the texts stay as they
        // were, though the icon and the name view still switch to bound.
        switch (mDeviceInfo.getType()) {
            case Commons.JKOM_TYPE_B2:
                tvBindDevice.setText(R.string.tv_bound);
                tvBindName.setText(R.string.jkom_b_name);
                break;
            case Commons.JKOM_TYPE_B1:
                tvBindDevice.setText(R.string.tv_bound);
                tvBindName.setText(R.string.jkom_b_name);
                break;
            case Commons.JKOM_TYPE_A:
                tvBindDevice.setText(R.string.tv_bound);
                tvBindName.setText(R.string.jkom_a_name);
                break;
        }
    }

    private void setUnboundDeviceData() {
        ivBindStatus.setImageResource(R.mipmap.ic_unbound);
        tvBindName.setVisibility(View.GONE);
        tvBindDevice.setText(R.string.tv_unbound);
    }

    @Override
    public void unboundSuccess() {
        // An empty DeviceInfo is stored rather than nothing. Clearing mDeviceInfo makes the next
        // tap on the bind row open a scan.
        SPUtils.saveDeviceInfo(new DeviceInfo());
        mDeviceInfo = null;
        setUnboundDeviceData();
    }

    @Override
    public void getDevicesSuccess(List<DeviceInfo> devices) {
        if (devices != null && devices.size() > 0) {
            // Only the first device is used and saved. The screen turns bound only if that
            // device's scales name is non-empty; otherwise it keeps its current look.
            mDeviceInfo = devices.get(0);
            SPUtils.saveDeviceInfo(mDeviceInfo);
            if (mDeviceInfo != null && !TextUtils.isEmpty(mDeviceInfo.getScalesName())) {
                setBindDeviceData();
            }
        } else {
            // A null or empty list shows the unbound state without changing what SPUtils holds.
            setUnboundDeviceData();
        }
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
        T.showShort(this, R.string.error_net);
    }

    @Override
    public void showServerError(String code, String msg) {
        // A toast shows the server message only when isLoginOut returns false for this code and
        // message.
        if (!isLoginOut(code, msg)) {
            T.showShort(this, msg);
        }
    }

    /**
     * Called only from the permissions dispatcher, once coarse location is held. It is
     * package-private so the dispatcher in the same package can reach it.
     */
    void enableBlueTooth() {
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets the dispatcher finish the Bluetooth request when the permission dialog
        // closes.
        BindDeviceActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
