/*
 * Shows the ECG report from one of two sources: a comma-separated result string passed in the
 * intent after a measurement, or a record fetched through the presenter by dataId when that string
 * is empty. Both paths end in setResult, which fills the expandable list, the rate, the suggestion
 * text and a row of status chips. The raw sample string chart_data is kept for the chart screen,
 * which gets it through a static field. Sharing runs from the dialog to onShare, which stores the
 * type; the presenter then fetches a share id, and getIdSuccess builds the text from mRate and
 * mCreateTime.
 */
package cn.mivarex.jkom;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mivarex.jkom.adapter.EcgResultAdapter;
import cn.mivarex.jkom.base.BaseMvpActivity;
import cn.mivarex.jkom.common.Commons;
import cn.mivarex.jkom.entity.EcgRecord;
import cn.mivarex.jkom.entity.EcgStatus;
import cn.mivarex.jkom.fragment.DialogEcgStatusFragment;
import cn.mivarex.jkom.fragment.DialogShareFragment;
import cn.mivarex.jkom.present.ResultEcgContract;
import cn.mivarex.jkom.present.ResultEcgPresenterImpl;
import cn.mivarex.jkom.util.AccountUtils;
import cn.mivarex.jkom.util.DateUtils;
import cn.mivarex.jkom.util.EcgResultUtils;
import cn.mivarex.jkom.util.SPUtils;
import cn.mivarex.jkom.util.T;
import cn.mivarex.jkom.view.MyExpandableListView;

import cn.mivarex.jkom.util.DensityUtils;

import java.util.List;

public class ResultEcgActivity extends BaseMvpActivity<ResultEcgPresenterImpl> implements ResultEcgContract.View, DialogShareFragment.OnShareListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_ecg_rate)
    TextView tvEcgRate;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.gridview)
    LinearLayout gridview;
    @BindView(R.id.hrv_status)
    MyExpandableListView hrvStatus;
    @BindView(R.id.tv_suggest)
    TextView tvSuggest;
    @BindView(R.id.tv_ecg_chart)
    TextView tvEcgChart;
    @BindView(R.id.btn_right)
    ImageButton btnRight;

    /**
     * Record id from the intent, -1 when absent; any value <= 0 hides the share button and blocks
     * sharing.
     */
    private int mDataId;
    /**
     * Read from the intent's "type" extra, but replaced by the stored device type on the
     * fresh-measurement path; sent along when requesting a share id.
     */
    private int mDeviceType;
    /**
     * Holds the type picked in the share dialog until the asynchronous share-id reply reaches
     * getIdSuccess.
     */
    private int mShareType;
    /**
     * chart_data starts from the intent and is replaced by the record's samples on the history
     * path; mRate and mCreateTime are only read to build the share text.
     */
    private String chart_data, mRate, mCreateTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_ecg);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.ecg_report);
        Intent intent = getIntent();
        mDataId = intent.getIntExtra("dataId", -1);
        mDeviceType = intent.getIntExtra("type", -1);
        String data = intent.getStringExtra("data");
        chart_data = intent.getStringExtra("chart_data");
        if (mDataId <= 0) {
            btnRight.setVisibility(View.GONE);
        }
        // An empty result string means a history record: the views stay blank until the presenter
        // calls getRecordSuccess.
        if (TextUtils.isEmpty(data)) {
            //历史记录
            mPresenter.getEcgRecord(mDataId);
        } else {
            //测量成功跳转过来的
            long createTime = intent.getLongExtra("createTime", 0);
            // A missing or zero time falls back to now; the short format is shown on screen and
            // the full-year format goes into the share text.
            if (createTime <= 0) {
                tvCreateTime.setText(DateUtils.formatDate(System.currentTimeMillis(), "MM/dd HH:mm"));
                mCreateTime = DateUtils.formatDate(System.currentTimeMillis(), "yyyy/MM/dd HH:mm");
            } else {
                tvCreateTime.setText(DateUtils.formatDate(createTime, "MM/dd HH:mm"));
                mCreateTime = DateUtils.formatDate(createTime, "yyyy/MM/dd HH:mm");
            }
            mDeviceType = SPUtils.getDeviceInfo().getType();
            // setResult reads index 6 as the rate, so the string needs at least seven fields; for
            // example "a,b,c,d,e,f,72.9" shows 72.
            setResult(data.split(","));
        }
    }

    @Override
    protected ResultEcgPresenterImpl createPresenter() {
        return new ResultEcgPresenterImpl();
    }

    @OnClick({R.id.btn_back, R.id.btn_right, R.id.tv_ecg_chart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_right:
                if (mDataId <= 0) {
                    return;
                }
                DialogShareFragment dialog = new DialogShareFragment();
                dialog.show(getSupportFragmentManager().beginTransaction(), "ecg");
                break;
            case R.id.tv_ecg_chart:
                if (!TextUtils.isEmpty(chart_data)) {
                    Intent intent = new Intent(this, ResultEcgChartActivity.class);
                    // The samples go through a static field instead of an extra, so it must be set
                    // before startActivity, because the chart screen reads it in onCreate.
                    ResultEcgChartActivity.chart_data = chart_data;
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onShare(int type) {
        mShareType = type;
        // The id comes back later through getIdSuccess, which reads mShareType set just above.
        mPresenter.getShareId(SPUtils.getTesterId(), mDataId, mDeviceType, Commons.RECORD_TYPE_ECG, SPUtils.getUnit());
    }

    private void setResult(String[] result) {
        // On both paths chart_data is assigned before this runs, so the chart link is hidden only
        // when no samples exist.
        if (TextUtils.isEmpty(chart_data)) {
            tvEcgChart.setVisibility(View.GONE);
        }
        EcgResultAdapter adapter = new EcgResultAdapter(this, result);
        hrvStatus.setAdapter(adapter);
        // Parsed as a float and truncated toward zero, so "72.9" becomes 72; text that is not a
        // number throws NumberFormatException.
        tvEcgRate.setText("" + (int) Float.parseFloat(result[6]));
        mRate = "" + (int) Float.parseFloat(result[6]);
        EcgResultUtils ecgResultUtils = new EcgResultUtils(this);
        tvSuggest.setText(ecgResultUtils.getSuggestByResult(result));
        List<EcgStatus> ecgStatusList = ecgResultUtils.getHeartStatus(result);
        for (int i = 0; i < ecgStatusList.size(); i++) {
            TextView tv = new TextView(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The first chip has no start margin; each later one is spaced 16dp from the one
            // before.
            if (i > 0) {
                lp.setMarginStart(DensityUtils.dp2px(16));
            }
            tv.setLayoutParams(lp);
            // Sign "1" gets the white normal style; any other sign gets the red style and a click
            // that opens the detail dialog.
            if (ecgStatusList.get(i).getSign().equals("1")) {
                tv.setBackgroundResource(R.drawable.bg_rectangle_text);
                tv.setTextColor(getResources().getColor(R.color.font_white));
            } else {
                tv.setBackgroundResource(R.drawable.bg_rectangle_text_red);
                tv.setTextColor(getResources().getColor(R.color.font_red));
            }
            tv.setPadding(DensityUtils.dp2px(12), DensityUtils.dp2px(2), DensityUtils.dp2px(12), DensityUtils.dp2px(2));
            tv.setText(ecgStatusList.get(i).getName());
            // The listener needs a final copy of the loop index to look up its own status.
            final int position = i;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks on normal chips do nothing; the others pass their sign to the dialog
                    // under the "index" key.
                    if ("1".equals(ecgStatusList.get(position).getSign())) {   //正常
                        return;
                    }
                    DialogEcgStatusFragment fragment = new DialogEcgStatusFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("index", ecgStatusList.get(position).getSign());
                    fragment.setArguments(bundle);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    fragment.show(transaction, "ecgStatus");
                }
            });
            gridview.addView(tv);
        }
    }

    @Override
    public void getRecordSuccess(EcgRecord ecgRecord) {
        tvCreateTime.setText(DateUtils.formatDate(ecgRecord.getCreateTime(), "MM/dd HH:mm"));
        mCreateTime = DateUtils.formatDate(ecgRecord.getCreateTime(), "yyyy/MM/dd HH:mm");
        // Assigned before setResult so its empty check sees the fetched samples.
        chart_data = ecgRecord.getOriginalData();  //所有数据点
        setResult(ecgRecord.getDataList());
    }

    @Override
    public void getIdSuccess(String id) {
        // Three lines: nickname, the heart rate with its unit, then the full-year time.
        String content = SPUtils.getUserInfo().getNickName() + "\n" + getString(R.string.heart_rate) + ": " + mRate + getString(R.string.unit_points) + "\n" + mCreateTime;
        AccountUtils.share(this, id, mShareType, getString(R.string.test_item_ecg), content);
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
    public void showOkHttpError(String message) {
        // Every network failure shows the same generic message; the passed text is not shown.
        T.showShort(this, R.string.error_net);
    }

    @Override
    public void showServerError(String code, String message) {
        // Shows the server message unless isLoginOut has already handled this code.
        if (!isLoginOut(code, message))
            T.showShort(this, message);
    }
}
