/*
 * First step of creating a new phone account for a social sign-in. The user picks a country,
 * enters a phone number and asks for a code. The presenter checks the prefixed number; on success
 * checkSuccess opens CodeInputActivity with the zone, the phone, the social-login extras and the
 * bind-register function marker. The login link instead forwards the same extras to
 * BindLoginActivity and closes this screen.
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
import cn.mivarex.jkom.present.RegisterContract;
import cn.mivarex.jkom.present.RegisterPresenterImpl;
import cn.mivarex.jkom.util.T;

public class BindRegisterActivity extends BaseMvpActivity implements RegisterContract.View {

    @BindView(R.id.tv_country_name)
    TextView tvCountryName;
    @BindView(R.id.tv_country_code)
    TextView tvCountryCode;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;

    /**
     * Dialing code without the plus sign, default 86. It is updated from CountryActivity and sent
     * two ways: joined to the phone for the check, and as the separate zone extra.
     */
    private String code = "86";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_register);
        ButterKnife.bind(this);

    }

    @Override
    protected BasePresenter createPresenter() {
        return new RegisterPresenterImpl();
    }

    @OnClick({R.id.btn_back, R.id.ll_country_choose, R.id.tv_login, R.id.btn_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.tv_login:
                Intent intent = getIntent();
                Intent intent1 = new Intent(BindRegisterActivity.this,
                        BindLoginActivity.class);
                intent1.putExtra("oauthcode", intent.getStringExtra("oauthcode"));
                intent1.putExtra("platformNname", intent.getStringExtra("platformNname"));
                intent1.putExtra("avator", intent.getStringExtra("avator"));
                intent1.putExtra("nickName", intent.getStringExtra("nickName"));
                intent1.putExtra("unionid", intent.getStringExtra("unionid"));
                startActivity(intent1);
                // Finishing keeps the register and login screens from piling up when the user
                // switches between them.
                finish();
                break;
            case R.id.ll_country_choose:
                startActivityForResult(new Intent(this, CountryActivity.class), 1);
                break;
            case R.id.btn_get_code:
                String phone = etPhone.getText().toString().trim();
                // Fewer than 5 characters after trimming stops here with a toast. Otherwise the
                // check gets code + phone, so "86" and "12345" become "8612345".
                if (phone.length() < 5) {
                    T.showShort(this, R.string.error_invalid_phone);
                    return;
                }
                ((RegisterPresenterImpl) mPresenter).checkRegister(code + phone);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result is taken as a country pick, since CountryActivity is the only screen
        // started for a result here. Both the country name and the " +code" label are updated.
        if (resultCode == RESULT_OK) {
            code = data.getStringExtra("zone");
            String name = data.getStringExtra("name");
            tvCountryName.setText(name);
            tvCountryCode.setText(" +" + code);
        }

    }

    @Override
    public void checkSuccess() {
        // The phone is read and checked again because the field can change while the check runs.
        // The code screen gets the bare number and the zone separately, not the joined string.
        String phone = etPhone.getText().toString().trim();
        if (phone.length() < 5) {
            T.showShort(this, R.string.error_invalid_phone);
            return;
        }
        Intent intent = new Intent(this, CodeInputActivity.class);
        intent.putExtra("zone", code);
        intent.putExtra("phone", phone);
        intent.putExtra(Commons.FUNC, Commons.FUNC_BIND_REGISTER);
        // The social-login extras come from this screen's own starting intent, under unchanged
        // keys.
        Intent intent1 = getIntent();
        intent.putExtra("oauthcode", intent1.getStringExtra("oauthcode"));
        intent.putExtra("platformNname", intent1.getStringExtra("platformNname"));
        intent.putExtra("avator", intent1.getStringExtra("avator"));
        intent.putExtra("nickName", intent1.getStringExtra("nickName"));
        intent.putExtra("unionid", intent1.getStringExtra("unionid"));
        startActivity(intent);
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
        // A toast shows the server message only when isLoginOut returns false.
        if (!isLoginOut(code, msg)) {
            T.showShort(this, msg);
        }
    }
}
