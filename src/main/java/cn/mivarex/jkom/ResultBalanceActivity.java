/*
 * Shows the result of a balance test, either for a result just measured (the time arrives as the
 * "data" string extra) or for a stored record that the presenter loads by id. Both paths end in
 * setResult, which fills the views and keeps the record in mTempRecord. Sharing runs in three
 * steps: btn_right opens DialogShareFragment, onShare stores the chosen type and asks the
 * presenter for a share id, and getIdSuccess builds the share text from mTempRecord and calls
 * AccountUtils.share. A record must therefore have been shown before the share id comes back.
 */
package cn.mivarex.jkom;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mivarex.jkom.base.BaseMvpActivity;
import cn.mivarex.jkom.base.BasePresenter;
import cn.mivarex.jkom.common.Commons;
import cn.mivarex.jkom.entity.BalanceRecord;
import cn.mivarex.jkom.entity.UserInfo;
import cn.mivarex.jkom.fragment.DialogShareFragment;
import cn.mivarex.jkom.present.ResultBalanceContract;
import cn.mivarex.jkom.present.ResultBalancePresenterImpl;
import cn.mivarex.jkom.util.AccountUtils;
import cn.mivarex.jkom.util.DateUtils;
import cn.mivarex.jkom.util.EcgResultUtils;
import cn.mivarex.jkom.util.SPUtils;
import cn.mivarex.jkom.util.T;
import cn.mivarex.jkom.view.bodyanalysis.BalanceSeekBar;

import java.util.Calendar;

/**
 * 平衡测试结果
 */
public class ResultBalanceActivity extends BaseMvpActivity
        implements ResultBalanceContract.View,
        DialogShareFragment.OnShareListener {

    /**
     * Filled by ButterKnife.bind in onCreate and null before that call.
     */
    @BindView(R.id.tv_balance_time) TextView tvBalanceTime;
    @BindView(R.id.tv_create_time) TextView tvCreateTime;
    @BindView(R.id.sb_result) BalanceSeekBar sbResult;
    @BindView(R.id.tv_evaluate) TextView tvEvaluate;
    @BindView(R.id.btn_right) ImageButton btnRight;
    @BindView(R.id.tv_title) TextView tvTitle;

    /**
     * Record id from the "dataId" extra, -1 when the extra is absent; any value <= 0 means an
     * unsaved result that cannot be shared.
     */
    private int mDataId;
    /**
     * Starts as the "type" extra, is replaced by the stored device type for a fresh result, and is
     * sent with the share-id request.
     */
    private int mDeviceType;
    /**
     * Last record passed to setResult; getIdSuccess reads its balance time and create time for the
     * share text.
     */
    private BalanceRecord mTempRecord;
    /**
     * Kept from onShare until getIdSuccess, which receives only the share id and needs the type to
     * pass on.
     */
    private int mShareType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_balance);
        // Must follow setContentView so the bound views exist; the tvTitle call on the next line
        // depends on both.
        ButterKnife.bind(this);
        tvTitle.setText(R.string.test_item_balance);
        Intent intent = getIntent();
        mDataId = intent.getIntExtra("dataId", -1);
        mDeviceType = intent.getIntExtra("type", -1);
        String c_result = intent.getStringExtra("data");
        if (mDataId <= 0) { // 本次测试结果，没有id，不能分享
            btnRight.setVisibility(View.GONE);
        }
        // An empty or missing "data" extra selects the stored-record path: the presenter is asked
        // for record mDataId, and getRecordSuccess is the callback that then displays it.
        if (TextUtils.isEmpty(c_result)) {
            ((ResultBalancePresenterImpl) mPresenter).getBalanceRecord(mDataId);
        } else {
            // A fresh result takes its device type from the saved device info, not from the
            // intent.
            mDeviceType = SPUtils.getDeviceInfo().getType();
            // 本次测试结果
            BalanceRecord record = new BalanceRecord();
            // Age is derived from the birth year alone, e.g. a birthday timestamp in 1990 gives
            // DateUtils.getAge(1990), so month and day do not matter.
            UserInfo user = SPUtils.getUserInfo();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(user.getBirthday());
            record.setAge(DateUtils.getAge(calendar.get(Calendar.YEAR)));
            record.setSex(user.getSex());
            record.setBalanceTime(c_result);
            record.setHeight(user.getHeight());
            // A missing or non-positive "createTime" extra (default 0) falls back to the current
            // time.
            long c_time = intent.getLongExtra("createTime", 0);
            if (c_time <= 0) {
                record.setCreateTime(System.currentTimeMillis());
            } else {
                record.setCreateTime(c_time);
            }
            setResult(record);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return new ResultBalancePresenterImpl();
    }

    /**
     * A single handler serves three views; the binding class wires each of them to call this
     * method.
     */
    @OnClick({R.id.btn_back, R.id.btn_right, R.id.tv_standard_book})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_right:
                // The button is already hidden for unsaved results, and this check still keeps a
                // share from starting without a record id.
                if (mDataId <= 0) {
                    return;
                }
                DialogShareFragment shareFragment = new DialogShareFragment();
                shareFragment.show(getSupportFragmentManager().beginTransaction(), "balance");
                break;
            case R.id.tv_standard_book:
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("sign", "balance");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onShare(int shareType) {
        mShareType = shareType;
        ((ResultBalancePresenterImpl) mPresenter).getShareId(SPUtils.getTesterId(), mDataId,
                mDeviceType, Commons.RECORD_TYPE_BALANCE, SPUtils.getUnit());
    }

    /**
     * The balance time must be a numeric string because it is parsed with Float.parseFloat three
     * times. The score depends on sex, age and that time. For example "12.34" is shown as "12.3",
     * and a score of 80 is shown as 80, the points unit, then the evaluation in brackets.
     */
    private void setResult(BalanceRecord record) {
        mTempRecord = record;
        tvCreateTime.setText(DateUtils.formatDate(record.getCreateTime(), "MM/dd HH:mm"));
        EcgResultUtils resultUtils = new EcgResultUtils(ResultBalanceActivity.this);
        int score = resultUtils.getBalanceScore(record.getSex(), record.getAge(),
                (Float.parseFloat(record.getBalanceTime())));
        tvBalanceTime.setText(String.format("%.1f", Float.parseFloat(record.getBalanceTime())));
        tvEvaluate.setText(score + getString(R.string.unit_points) + "(" +
                resultUtils.getBalanceEvaluation(score) + ")");
        // The seek bar receives the raw time plus the level thresholds for this sex and age, so
        // the marker sits against bands specific to the person.
        sbResult.initData(Float.parseFloat(record.getBalanceTime()),
                resultUtils.getBalanceLevels(record.getSex(), record.getAge()));
    }

    @Override
    public void getRecordSuccess(BalanceRecord record) {
        setResult(record);
    }

    @Override
    public void getIdSuccess(String id) {
        UserInfo userInfo = SPUtils.getUserInfo();
        // Share text is three lines: nickname, the duration label with the one-decimal time, and
        // the full date, e.g. "2020/03/05 14:07" in yyyy/MM/dd HH:mm form.
        String content = userInfo.getNickName() + "\n" +
                getString(R.string.tv_duration_time) + ": " +
                String.format("%.1f", Float.parseFloat(mTempRecord.getBalanceTime())) + "\n" +
                DateUtils.formatDate(mTempRecord.getCreateTime(), "yyyy/MM/dd HH:mm");
        AccountUtils.share(this, id, mShareType,
                getString(R.string.test_item_balance), content);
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
    public void showOkHttpError(String tip) {
        // The tip text is ignored; a fixed network-error string is shown instead.
        T.showShort(this, R.string.error_net);
    }

    @Override
    public void showServerError(String errorCode, String tip) {
        // The server's tip is shown only when isLoginOut returns false for this code and tip.
        if (!isLoginOut(errorCode, tip)) {
            T.showShort(this, tip);
        }
    }

}
