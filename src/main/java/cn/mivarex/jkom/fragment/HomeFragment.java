/*
 * Shows the home screen for the current tester: a header with avatar and nickname, four summary
 * values with unit labels, advice text, and a list of measurement records. Each onResume, and each
 * MessageEvent received while started, calls initData. initData draws the header from SPUtils and
 * asks the presenter from createPresenter for home data by tester id and unit. The result is drawn
 * in getHomeDataSuccess, which fills the summary, swaps the record list and routes record taps to
 * a result screen by record type. Views are bound in onCreateView and released in onDestroyView,
 * so UI work must fall between those calls.
 */
package cn.mivarex.jkom.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.mivarex.jkom.R;
import cn.mivarex.jkom.ResultBalanceActivity;
import cn.mivarex.jkom.ResultBodyActivity;
import cn.mivarex.jkom.ResultEcgActivity;
import cn.mivarex.jkom.adapter.RecordAdapter;
import cn.mivarex.jkom.base.BaseMvpFragment;
import cn.mivarex.jkom.base.BasePresenter;
import cn.mivarex.jkom.common.Commons;
import cn.mivarex.jkom.entity.HomeData;
import cn.mivarex.jkom.entity.MessageEvent;
import cn.mivarex.jkom.entity.SingleRecord;
import cn.mivarex.jkom.entity.UserInfo;
import cn.mivarex.jkom.present.HomeContract;
import cn.mivarex.jkom.present.HomePresenterImpl;
import cn.mivarex.jkom.util.SPUtils;
import cn.mivarex.jkom.util.T;
import cn.mivarex.jkom.view.ExpandableTextView;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseMvpFragment implements HomeContract.View {

    @BindView(R.id.iv_avator)
    CircleImageView ivAvator;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_bmi)
    TextView tvBmi;
    @BindView(R.id.tv_fat_rate)
    TextView tvFatRate;
    @BindView(R.id.tv_muscle)
    TextView tvMuscle;
    @BindView(R.id.expandable_text)
    TextView expandableText;
    @BindView(R.id.expand_text_view)
    ExpandableTextView expandTextView;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.tv_empty_view)
    TextView tvEmptyView;
    @BindView(R.id.tv_weight_unit)
    TextView tvWeightUnit;
    @BindView(R.id.tv_muscle_unit)
    TextView tvMuscleUnit;
    /**
     * Null until the first successful load, then reused for every later load.
     */
    private RecordAdapter recordAdapter;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    @Override
    protected BasePresenter createPresenter() {
        return new HomePresenterImpl();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so events posted while stopped are not
        // delivered; the reload in onResume covers the return to the foreground.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * POSTING runs this on the thread that called post, so the view updates in initData happen on
     * that thread; any MessageEvent, whatever it holds, triggers a full reload.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(MessageEvent event) {
        initData();
    }

    private void initData() {
        // The cast holds because createPresenter always returns a HomePresenterImpl; the fragment
        // draws the response only in getHomeDataSuccess.
        HomePresenterImpl homePresenter = (HomePresenterImpl) mPresenter;
        homePresenter.getHomeData(SPUtils.getTesterId(), SPUtils.getUnit());
        UserInfo userInfo = SPUtils.getUserInfo();
        tvTitle.setText(userInfo.getNickName());
        // A non-empty avatar URL is loaded and scaled to fit inside the view; otherwise a bundled
        // default is picked by sex, and any value other than Commons.SEX_MAN gets the woman image.
        if (!TextUtils.isEmpty(userInfo.getAvator())) {
            Picasso.with(getActivity())
                    .load(userInfo.getAvator())
                    .fit()
                    .centerInside()
                    .into(ivAvator);
        } else {
            if (userInfo.getSex() == Commons.SEX_MAN) {
                ivAvator.setImageResource(R.mipmap.ic_man_default);
            } else {
                ivAvator.setImageResource(R.mipmap.ic_woman_default);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // List setup runs once per view; the adapter is attached later, when data arrives in
        // getHomeDataSuccess.
        recycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
    }

    @Override
    public void onResume() {
        // Unit labels refresh on every resume, so a unit changed on another screen shows on
        // return, and the same unit string goes with the request in initData.
        tvWeightUnit.setText(SPUtils.getUnit());
        tvMuscleUnit.setText(SPUtils.getUnit());
        initData();
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field, so nothing may touch them afterwards; a second unbind
        // throws.
        unbinder.unbind();
    }

    @OnClick({R.id.iv_avator, R.id.expand_text_view})
    public void onViewClicked(View view) {
        // Only the avatar case does work: it shows SwitchTesterFragment through the child fragment
        // manager with a fade, under tag "home"; a tap on the advice text matches no case and does
        // nothing.
        switch (view.getId()) {
            case R.id.iv_avator:
            case R.id.iv_switch:
                SwitchTesterFragment stf = new SwitchTesterFragment();
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                stf.show(transaction, "home");
                break;
        }
    }

    @Override
    public void getHomeDataSuccess(final HomeData homeData) {
        // With a non-empty data list, the four summary views take the entries at fixed positions
        // 0, 26, 23 and 5; a null or empty list puts "--" in each and the no-evaluation text in
        // place of the advice.
        if (homeData.getDataList() != null && homeData.getDataList().length > 0) {
            final String[] bodyDataList = homeData.getDataList();
            expandTextView.setText(homeData.getBodyAdvice());
            tvWeight.setText(bodyDataList[0]);
            tvBmi.setText(bodyDataList[26]);
            tvFatRate.setText(bodyDataList[23]);
            tvMuscle.setText(bodyDataList[5]);
        } else {
            expandTextView.setText(getString(R.string.tv_no_evaluate));
            tvWeight.setText("--");
            tvBmi.setText("--");
            tvFatRate.setText("--");
            tvMuscle.setText("--");
        }
        // The empty-state label depends only on the measurement list, not on the summary list
        // above.
        if (homeData.getMeasureDataList() == null || homeData.getMeasureDataList().isEmpty()) {
            tvEmptyView.setVisibility(View.VISIBLE);
        } else {
            tvEmptyView.setVisibility(View.GONE);
        }
        // One adapter instance lives across loads and gets the new list via setList; setAdapter
        // still runs each time because the RecyclerView may be a new one after the view was
        // recreated.
        if (recordAdapter == null) {
            recordAdapter = new RecordAdapter(getActivity(), homeData.getMeasureDataList());
        } else {
            recordAdapter.setList(homeData.getMeasureDataList());
        }
        recycleView.setAdapter(recordAdapter);
        // The listener is replaced on every load and closes over this call's homeData, so a
        // position indexes the list last handed to the adapter.
        recordAdapter.setOnItemClickListen(new RecordAdapter.OnItemClickListen() {
            @Override
            public void onItemClick(View view, int position) {
                SingleRecord singleRecord = homeData.getMeasureDataList().get(position);
                Intent intent = null;
                // Record type picks the result screen; a type other than body, ECG or balance
                // leaves intent null and the tap is ignored.
                switch (singleRecord.getType()) {
                    case Commons.RECORD_TYPE_BODY:
                        intent = new Intent(getActivity(), ResultBodyActivity.class);
                        break;
                    case Commons.RECORD_TYPE_ECG:
                        intent = new Intent(getActivity(), ResultEcgActivity.class);
                        break;
                    case Commons.RECORD_TYPE_BALANCE:
                        intent = new Intent(getActivity(), ResultBalanceActivity.class);
                        break;
                }
                if (intent == null) {
                    return;
                }
                // The result screen gets the record id as "dataId" and the scales type, not the
                // record type, under "type".
                intent.putExtra("dataId", singleRecord.getRecordId());
                intent.putExtra("type", singleRecord.getScalesType());
                startActivity(intent);
            }
        });
    }

    @Override
    public void getMemebersSuccess(List<UserInfo> list) {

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
    public void showOkHttpError(String str) {
        T.showShort(getActivity(), str);
    }

    @Override
    public void showServerError(String code, String message) {
        // A toast appears only when isLoginOut returns false for this code and message.
        if (!isLoginOut(code, message)) {
            T.showShort(getActivity(), message);
        }
    }
}
