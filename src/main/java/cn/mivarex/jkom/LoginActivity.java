/*
 * Checks the phone (five characters or more) and the password (six or more) after trimming, then
 * hands the presenter the dialling code joined to the phone. The country row starts
 * CountryActivity for a result whose "zone" replaces that code. The third-party buttons pass the
 * ShareSDK platform to the presenter. loginSuccess clears the task and opens MainActivity.
 * otherLoginFailure forwards the platform user's id, platform name, icon, name and unionid to
 * BindLoginActivity.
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
import cn.mivarex.jkom.entity.UserInfo;
import cn.mivarex.jkom.present.LoginContract;
import cn.mivarex.jkom.present.LoginPresenterImpl;
import cn.mivarex.jkom.util.T;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * Logs in by phone and password, or through QQ, WeChat or Weibo. A third-party identity that no
 * account holds goes on to BindLoginActivity.
 */
public class LoginActivity extends BaseMvpActivity implements LoginContract.View {

    @BindView(R.id.tv_country_code)
    TextView tvCountryCode;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_pwd)
    EditText etPwd;

    /**
     * Dialling code prefixed to the phone, 86 until a country is picked.
     */
    private String code = "86";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new LoginPresenterImpl();
    }

    @OnClick({R.id.tv_country_code, R.id.btn_login, R.id.btn_qq, R.id.btn_wechat, R.id.btn_weibo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_country_code:
                // Request code 1 is not checked on return; onActivityResult acts on any RESULT_OK.
                startActivityForResult(new Intent(this, CountryActivity.class), 1);
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.btn_qq:
                ((LoginPresenterImpl) mPresenter).otherLogin(ShareSDK.getPlatform(QQ.NAME));
                break;
            case R.id.btn_wechat:
                ((LoginPresenterImpl) mPresenter).otherLogin(ShareSDK.getPlatform(Wechat.NAME));
                break;
            case R.id.btn_weibo:
                ((LoginPresenterImpl) mPresenter).otherLogin(ShareSDK.getPlatform(SinaWeibo.NAME));
                break;
        }
    }

    /**
     * Builds the login id as code followed by phone, so "86" and "13800000000" are sent as
     * "8613800000000", with no plus sign or space.
     */
    private void login() {
        String phone = etPhone.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        // The phone is checked first, so when both fields are invalid only the phone message
        // shows.
        if (phone.length() < 5) {
            T.showShort(this, R.string.error_invalid_phone);
            return;
        }
        if (pwd.length() < 6) {
            T.showShort(this, R.string.error_incorrect_password);
            return;
        }
        ((LoginPresenterImpl) mPresenter).login(code + phone, pwd);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is tested, so any activity started for a result from here that returns
        // OK must carry "zone".
        if (resultCode == RESULT_OK) {
            code = data.getStringExtra("zone");
            // The code is shown with a leading space and plus, so "44" appears as " +44".
            tvCountryCode.setText(" +" + code);
        }
    }

    @Override
    public void loginSuccess(UserInfo userInfo) {
        Intent intent = new Intent(this, MainActivity.class);
        // Clearing the task removes this screen, so back from MainActivity does not return to
        // login.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void otherLoginFailure(PlatformDb platformDb) {
        Intent intent = new Intent(this, BindLoginActivity.class);
        intent.putExtra("oauthcode", platformDb.getUserId());
        // The key spellings "platformNname" and "avator" match those CodeInputActivity reads, so
        // renaming them on one side only would break the hand-off.
        intent.putExtra("platformNname", platformDb.getPlatformNname());
        intent.putExtra("avator", platformDb.getUserIcon());
        intent.putExtra("nickName", platformDb.getUserName());
        intent.putExtra("unionid", platformDb.get("unionid"));
        startActivity(intent);
    }
}
