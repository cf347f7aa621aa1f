/*
 * Links a social sign-in to an existing phone account. It reads the third-party details (oauth
 * code, platform name, avatar, nickname, union id) from its starting intent and checks the phone
 * and password lengths. It then sends these to the presenter with the phone prefixed by the
 * country code. The code starts as 86 and is replaced by CountryActivity's result. The register
 * link passes the same extras to BindRegisterActivity and closes this screen, and on success the
 * phone is saved and MainActivity starts in a cleared task.
 */
package cn.mivarex.jkom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mivarex.jkom.base.BaseMvpActivity;
import cn.mivarex.jkom.base.BasePresenter;
import cn.mivarex.jkom.common.Commons;
import cn.mivarex.jkom.entity.UserInfo;
import cn.mivarex.jkom.present.BindLoginContract;
import cn.mivarex.jkom.present.BindLoginPresenterImpl;
import cn.mivarex.jkom.util.SPUtils;
import cn.mivarex.jkom.util.T;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;

public class BindLoginActivity extends BaseMvpActivity implements BindLoginContract.View{

    @BindView(R.id.tv_country_code)
    TextView tvCountryCode;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.btn_bind)
    Button btnBind;

    /**
     * Dialing code without a plus sign; it is put straight in front of the phone digits.
     */
    private String code = "86";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_login);
        ButterKnife.bind(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BindLoginPresenterImpl();
    }

    @OnClick({R.id.btn_back, R.id.tv_register, R.id.btn_bind, R.id.tv_country_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.tv_register:
                Intent intent = getIntent();
                Intent intent1 = new Intent(BindLoginActivity.this,
                        BindRegisterActivity.class);
                // Extras are copied under the same keys, so the register screen reads them exactly
                // as this one does.
                intent1.putExtra("oauthcode", intent.getStringExtra("oauthcode"));
                intent1.putExtra("platformNname", intent.getStringExtra("platformNname"));
                intent1.putExtra("avator", intent.getStringExtra("avator"));
                intent1.putExtra("nickName", intent.getStringExtra("nickName"));
                intent1.putExtra("unionid", intent.getStringExtra("unionid"));
                startActivity(intent1);
                // Finishing here makes the login and register screens replace each other rather
                // than pile up.
                finish();
                break;
            case R.id.btn_bind:
                bindLogin();
                break;
            case R.id.tv_country_code:
                startActivityForResult(new Intent(this, CountryActivity.class), 1);
                break;
        }
    }

    private void bindLogin() {
        String phone = etPhone.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();

        // Only minimum lengths are checked after trimming. A 4-character phone or a 5-character
        // password is rejected with a toast and nothing is sent.
        if (phone.length() < 5) {
            T.showShort(this, R.string.error_invalid_phone);
            return;
        }
        if (pwd.length() < 6) {
            T.showShort(this, R.string.error_incorrect_password);
            return;
        }

        Intent intent = getIntent();
        // The platform defaults to QQ and becomes Weibo or WeChat only on an exact match with
        // those SDK names.
        int i = Commons.PARAM_QQ;
        String platformNname = intent.getStringExtra("platformNname");
        if (platformNname.equals(SinaWeibo.NAME)) i = Commons.PARAM_WEIBO;
        else if (platformNname.equals(Wechat.NAME)) i = Commons.PARAM_WECHAT;
        ((BindLoginPresenterImpl)mPresenter).bindLogin(intent.getStringExtra("oauthcode"),
                intent.getStringExtra("unionid"), i,
                intent.getStringExtra("avator"), intent.getStringExtra("nickName"), code + phone, pwd);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result is taken as a country pick, since CountryActivity is the only screen
        // started for a result here. For example, zone "44" shows " +44", and the next bind sends
        // "44" + phone.
        if (resultCode == RESULT_OK) {
            code = data.getStringExtra("zone");
            String name = data.getStringExtra("name");
            tvCountryCode.setText(" +" + code);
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
        if (!isLoginOut(code, msg)) {
            T.showShort(this, msg);
        }
    }

    @Override
    public void bindSuccess(UserInfo user) {
        // Only the phone is saved here; the cleared task then removes this screen and those before
        // it.
        SPUtils.put(this, "phone", user.getMobilePhone());
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
