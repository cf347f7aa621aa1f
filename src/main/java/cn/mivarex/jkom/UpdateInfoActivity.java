/*
 * Profile editor for the current tester. onCreate fills the form from the UserInfo in SPUtils, and
 * the birthday row opens a date picker seeded with the stored birthday. save checks the nickname
 * and height before the presenter sends the update. When the presenter calls updateSuccess, the
 * returned UserInfo replaces the stored one, a MessageEvent with code 2 is posted on EventBus, and
 * the screen closes.
 */
package cn.mivarex.jkom;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mivarex.jkom.base.BaseMvpActivity;
import cn.mivarex.jkom.base.BasePresenter;
import cn.mivarex.jkom.common.Commons;
import cn.mivarex.jkom.entity.MessageEvent;
import cn.mivarex.jkom.entity.UserInfo;
import cn.mivarex.jkom.present.UpdateInfoContract;
import cn.mivarex.jkom.present.UpdateInfoPresenterImpl;
import cn.mivarex.jkom.util.DateUtils;
import cn.mivarex.jkom.util.SPUtils;
import cn.mivarex.jkom.util.T;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

/**
 * Edits the current tester's nickname, sex, birthday and height; the saved tester is stored and
 * the tabs are told to reload.
 */
public class UpdateInfoActivity extends BaseMvpActivity implements UpdateInfoContract.View {

    /**
     * Used only for the initial birthday text; dates picked later are formatted through
     * DateUtils.getFormatDate.
     */
    private static final String DATE = "yyyy-MM-dd";

    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.rb_male)
    RadioButton rbMale;
    @BindView(R.id.rb_female)
    RadioButton rbFemale;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.et_height)
    EditText etHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_info);
        ButterKnife.bind(this);
        // Every field starts from the stored user; any sex other than Commons.SEX_MAN checks the
        // female button.
        UserInfo user = SPUtils.getUserInfo();
        etNickname.setText(user.getNickName());
        (user.getSex() == Commons.SEX_MAN ? rbMale : rbFemale).setChecked(true);
        // The stored birthday is a millisecond timestamp, the same value the date picker is seeded
        // from.
        tvBirthday.setText(DateUtils.formatDate(user.getBirthday(), DATE));
        etHeight.setText(String.valueOf(user.getHeight()));
    }

    @Override
    protected BasePresenter createPresenter() {
        return new UpdateInfoPresenterImpl();
    }

    @OnClick({R.id.btn_back, R.id.tv_birthday, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.tv_birthday:
                Calendar birthday = Calendar.getInstance();
                // The picker starts from the stored birthday rather than the text shown, so a date
                // picked earlier on this screen is not where it reopens.
                birthday.setTimeInMillis(SPUtils.getUserInfo().getBirthday());
                new DatePickerDialog(this, (picker, year, month, day) -> {
                    Calendar picked = Calendar.getInstance();
                    // Calendar months are zero-based, as DatePickerDialog reports them, so month
                    // passes through unchanged; for example, picking 5 March gives month 2.
                    picked.set(year, month, day);
                    tvBirthday.setText(DateUtils.getFormatDate(picked.getTime()));
                }, birthday.get(Calendar.YEAR), birthday.get(Calendar.MONTH), birthday.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.btn_save:
                save();
                break;
        }
    }

    private void save() {
        String nickname = etNickname.getText().toString().trim();
        String height = etHeight.getText().toString().trim();
        // Height must be non-empty and all digits, so "170" passes while "170.5" or "-1" is
        // rejected. TextUtils.isDigitsOnly is true for an empty string, hence the separate isEmpty
        // check.
        if (TextUtils.isEmpty(nickname) || !TextUtils.isDigitsOnly(height) || height.isEmpty()) {
            T.showShort(this, R.string.error_profile);
            return;
        }
        // Only testerId and the avatar come from storage. Sex is sent as 1 for male and 0
        // otherwise, and the birthday as the shown text. A digit string beyond int range makes
        // Integer.parseInt throw NumberFormatException.
        UserInfo user = SPUtils.getUserInfo();
        ((UpdateInfoPresenterImpl) mPresenter).updateTestInfo(user.getTesterId(), user.getAvator(), rbMale.isChecked() ? 1 : 0,
                nickname, tvBirthday.getText().toString(), Integer.parseInt(height));
    }

    @Override
    public void updateSuccess(UserInfo user) {
        // Storing before posting means that subscribers reading SPUtils on this event see the new
        // profile.
        SPUtils.saveUserInfo(user);
        EventBus.getDefault().post(new MessageEvent(2));
        finish();
    }
}
