/*
 * Collects a password of at least six characters and hands it to the presenter along with the zone
 * code and phone joined together; the "func" extra picks which presenter call runs. The presenter
 * answers through registerSuccess or resetSuccess. registerSuccess clears the task and opens
 * BindDeviceActivity with "from" set to "register". resetSuccess just closes this screen.
 */
package cn.mivarex.jkom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mivarex.jkom.base.BaseMvpActivity;
import cn.mivarex.jkom.base.BasePresenter;
import cn.mivarex.jkom.common.Commons;
import cn.mivarex.jkom.present.SetPwdContract;
import cn.mivarex.jkom.present.SetPwdPresenterImpl;
import cn.mivarex.jkom.util.T;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * Sets the password for the phone in the extras ("zone", "phone"), for the flow in "func":
 * bind_register registers the third-party identity of the extras, register registers the phone,
 * forgetPwd resets its password.
 */
public class CodeInputActivity extends BaseMvpActivity implements SetPwdContract.View {

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_pwd)
    EditText etPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_input);
        ButterKnife.bind(this);
        // Shows the number as "+zone phone", so zone 86 and phone 13800000000 appear as "+86
        // 13800000000".
        tvPhone.setText("+" + getIntent().getStringExtra(Commons.KEY_ZONE) + " " + getIntent().getStringExtra(Commons.KEY_PHONE));
    }

    @Override
    protected BasePresenter createPresenter() {
        return new SetPwdPresenterImpl();
    }

    @OnClick({R.id.btn_back, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_confirm:
                setPassword();
                break;
        }
    }

    private void setPassword() {
        String pwd = etPwd.getText().toString().trim();
        // Length is counted after trim, so "  abc12  " counts as 5 characters and is rejected with
        // a toast, and nothing is sent.
        if (pwd.length() < 6) {
            T.showShort(this, R.string.error_incorrect_password);
            return;
        }
        Intent intent = getIntent();
        // Zone and phone are joined with no separator, so "86" and "13800000000" are sent as
        // "8613800000000".
        String phone = intent.getStringExtra(Commons.KEY_ZONE) + intent.getStringExtra(Commons.KEY_PHONE);
        // The cast relies on createPresenter having returned a SetPwdPresenterImpl.
        SetPwdPresenterImpl presenter = (SetPwdPresenterImpl) mPresenter;
        String func = intent.getStringExtra(Commons.FUNC);
        // A func that matches none of the three constants, including an absent one, leaves the
        // click with no effect.
        if (Commons.FUNC_BIND_REGISTER.equals(func)) {
            String platformNname = intent.getStringExtra("platformNname");
            // Maps the platform name to a numeric type: Weibo gives 3, WeChat gives 2, and any
            // other name, including null, gives 1.
            int type = SinaWeibo.NAME.equals(platformNname) ? 3 : Wechat.NAME.equals(platformNname) ? 2 : 1;
            presenter.bindRegister(intent.getStringExtra("oauthcode"), intent.getStringExtra("unionid"), type,
                    intent.getStringExtra("avator"), intent.getStringExtra("nickName"), phone, pwd);
        } else if (Commons.FUNC_REGISTER.equals(func)) {
            presenter.register(phone, pwd);
        } else if (Commons.FUNC_FORGET_PWD.equals(func)) {
            presenter.resetPwd(phone, pwd);
        }
    }

    @Override
    public void registerSuccess() {
        Intent intent = new Intent(this, BindDeviceActivity.class);
        intent.putExtra("from", "register");
        // NEW_TASK together with CLEAR_TASK drops every earlier screen, so back from
        // BindDeviceActivity cannot return to these sign-up steps.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void resetSuccess() {
        finish();
    }
}
