/*
 * Pages through the tester's records. load stores the page number and asks the presenter for that
 * page of PAGE_SIZE rows, using the stored tester id, the unit and the date range, if any.
 * getRecordsSuccess replaces the list for page 1 and appends to it for later pages. A scroll
 * listener requests the next page once the list cannot scroll further down, but only while the
 * last page came back full. Picking dates restarts at page 1, and tapping a row opens the result
 * screen for its type.
 */
package cn.mivarex.jkom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mivarex.jkom.adapter.RecordAdapter;
import cn.mivarex.jkom.base.BaseMvpActivity;
import cn.mivarex.jkom.base.BasePresenter;
import cn.mivarex.jkom.entity.SingleRecord;
import cn.mivarex.jkom.present.HistoryRecordContract;
import cn.mivarex.jkom.present.HistoryRecordPresenterImpl;
import cn.mivarex.jkom.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The current tester's records, newest first, a page at a time as the list is scrolled to its end,
 * within the dates picked in SelectDateActivity; a tap opens the record's result screen.
 */
public class HistoryRecordActivity extends BaseMvpActivity implements HistoryRecordContract.View {

    private static final int PAGE_SIZE = 10;
    private static final int REQUEST_DATES = 1;
    /**
     * The result screen of each record type: 0 body, 1 ECG, 2 balance.
     */
    private static final Class<?>[] RESULT_SCREENS = {ResultBodyActivity.class, ResultEcgActivity.class, ResultBalanceActivity.class};

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.tv_empty_view)
    TextView tvEmptyView;

    private final List<SingleRecord> records = new ArrayList<>();
    private RecordAdapter recordAdapter;
    /**
     * The page last requested; getRecordsSuccess reads it to decide between replacing and
     * appending.
     */
    private int page = 1;
    /**
     * True only while the latest page held exactly PAGE_SIZE rows. It is cleared before each
     * next-page request, so repeated scroll events trigger one load.
     */
    private boolean hasMore;
    /**
     * Both dates stay null until SelectDateActivity returns a range, and load passes them on
     * unchanged.
     */
    private String startDate;
    private String endDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_record);
        ButterKnife.bind(this);
        recordAdapter = new RecordAdapter(this, records);
        recordAdapter.setOnItemClickListen((view, position) -> {
            SingleRecord record = records.get(position);
            Intent intent = new Intent(this, RESULT_SCREENS[record.getType()]);
            intent.putExtra("dataId", record.getRecordId());
            intent.putExtra("type", record.getScalesType());
            startActivity(intent);
        });
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recycleView.setAdapter(recordAdapter);
        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false at the bottom. If page 1 returns 10 rows,
                // reaching the end loads page 2; a page of 7 rows stops further loads.
                if (hasMore && !recyclerView.canScrollVertically(1)) {
                    hasMore = false;
                    load(page + 1);
                }
            }
        });
        load(1);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new HistoryRecordPresenterImpl();
    }

    private void load(int page) {
        // Set before the request so that the reply is treated as this page.
        this.page = page;
        ((HistoryRecordPresenterImpl) mPresenter).getRecords(SPUtils.getTesterId(), SPUtils.getUnit(), page, PAGE_SIZE,
                startDate, endDate);
    }

    @OnClick({R.id.btn_back, R.id.tv_subtitle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.tv_subtitle:
                startActivityForResult(new Intent(this, SelectDateActivity.class), REQUEST_DATES);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves both the range and the list as they were.
        if (requestCode == REQUEST_DATES && resultCode == RESULT_OK) {
            startDate = data.getStringExtra("startDate");
            endDate = data.getStringExtra("endDate");
            load(1);
        }
    }

    @Override
    public void getRecordsSuccess(List<SingleRecord> list) {
        // Page 1 replaces the rows, so rows from an old date range never mix with the new ones.
        if (page == 1) records.clear();
        records.addAll(list);
        hasMore = list.size() == PAGE_SIZE;
        tvEmptyView.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
        recordAdapter.setList(records);
    }
}
