/*
 * Picks a date range and returns it to the caller. The screen opens with a seven-day range ending
 * today. The week and month rows reset the start to 6 or 29 days back, with the end today. Tapping
 * either date opens one shared picker whose result goes to the end named by mType. The subtitle
 * returns the "startDate" and "endDate" strings with RESULT_OK, and back returns RESULT_CANCELED.
 * Shortcut ranges show text formatted with date_format but keep DateUtils' default format in the
 * fields; picked dates use the same string for both.
 */
package cn.mivarex.jkom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mivarex.jkom.base.BaseActivity;
import cn.mivarex.jkom.util.DateUtils;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;
import java.util.Date;

public class SelectDateActivity extends BaseActivity {

    @BindView(R.id.tv_startDate)
    TextView tvStartDate;
    @BindView(R.id.tv_endDate)
    TextView tvEndDate;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.iv_week_sel)
    ImageView ivWeekSel;
    @BindView(R.id.iv_month_sel)
    ImageView ivMonthSel;

    private TimePickerView timePickerView;
    /**
     * Set by the last date tapped; tells the shared picker's callback whether to write the start
     * or the end.
     */
    private int mType = TYPE_START_DATE;

    private static final int TYPE_START_DATE = 1;
    private static final int TYPE_END_DATE = 2;

    /**
     * The strings returned as extras; they are set by setDate or by the picker and shown after
     * each change.
     */
    private String mStartDate;
    private String mEndDate;

    /**
     * Shared by setDate and setSelIcon; SEL_DATE means a date picked by hand, with no shortcut
     * icon shown.
     */
    private static final int WEEK = 1;
    private static final int MONTH = 2;
    private static final int SEL_DATE = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_date);

        ButterKnife.bind(this);

        tvTitle.setText(R.string.choose_time);
        tvSubtitle.setVisibility(View.VISIBLE);

        initDatePicker();

        setDate(SEL_DATE);
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @OnClick({R.id.btn_back, R.id.tv_startDate, R.id.textView8, R.id.textView10, R.id.tv_endDate, R.id.ll_week_sel, R.id.ll_month_sel, R.id.tv_subtitle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Returns the strings held now.
            case R.id.tv_subtitle:
                Intent intent = new Intent();
                intent.putExtra("startDate", mStartDate);
                intent.putExtra("endDate", mEndDate);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.btn_back:
                onBackPressed();
                break;
            // The label and its value share a case, so tapping either opens the picker for that
            // end and hides both shortcut icons.
            case R.id.textView8:
            case R.id.tv_startDate:
                mType = TYPE_START_DATE;
                timePickerView.show();
                setSelIcon(SEL_DATE);
                break;
            case R.id.textView10:
            case R.id.tv_endDate:
                mType = TYPE_END_DATE;
                timePickerView.show();
                setSelIcon(SEL_DATE);
                break;
            case R.id.ll_week_sel:
                setDate(WEEK);
                setSelIcon(WEEK);
                break;
            case R.id.ll_month_sel:
                setDate(MONTH);
                setSelIcon(MONTH);
                break;
            default:
                break;
        }
    }

    /**
     * The offset counts today, so -6 spans 7 days: on the 10th the start is the 4th. -29 spans 30
     * days. SEL_DATE uses the week start, and the end is always reset to today.
     */
    private void setDate(int type) {
        switch (type) {
            case WEEK:
                tvStartDate.setText(DateUtils.getAppointedDate(-6,getString(R.string.date_format)));
                mStartDate = DateUtils.getAppointedDate(-6);
                break;
            case MONTH:
                tvStartDate.setText(DateUtils.getAppointedDate(-29,getString(R.string.date_format)));
                mStartDate = DateUtils.getAppointedDate(-29);
                break;
            case SEL_DATE:
                tvStartDate.setText(DateUtils.getAppointedDate(-6,getString(R.string.date_format)));
                mStartDate = DateUtils.getAppointedDate(-6);
                break;
            default:
                break;
        }
        // The end is shown with date_format but stored with getTodayDate's own format.
        tvEndDate.setText(DateUtils.getFormatDateTime(getString(R.string.date_format)));

        mEndDate = DateUtils.getTodayDate();
    }

    /**
     * Builds the single picker once; its callback reads mType at the moment a date is chosen.
     */
    private void initDatePicker() {

        Calendar selectDate = Calendar.getInstance(); // 系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        // Calendar months count from 0, so 0 is January; the range ends today, so future dates
        // can't be picked.
        startDate.set(2017, 0, 1);
        //时间选择器
        timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (mType == TYPE_START_DATE) {
                    mStartDate = DateUtils.getFormatDate(date);
                    tvStartDate.setText(mStartDate);
                } else {
                    mEndDate = DateUtils.getFormatDate(date);
                    tvEndDate.setText(mEndDate);
                }
            }
        })
                .setCancelText(getString(R.string.cancel))//取消按钮文字
                .setSubmitText(getString(R.string.confirm))//确认按钮文字
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel(getString(R.string.year), getString(R.string.month), getString(R.string.day), "", "", "")
                .setDate(selectDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .build();
    }

    /**
     * Hides both icons first, so only the matching one stays visible and SEL_DATE leaves both
     * hidden.
     */
    private void setSelIcon(int type) {
        ivWeekSel.setVisibility(View.GONE);
        ivMonthSel.setVisibility(View.GONE);

        switch (type) {
            case WEEK:
                ivWeekSel.setVisibility(View.VISIBLE);
                break;
            case MONTH:
                ivMonthSel.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
