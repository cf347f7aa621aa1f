/*
 * Shows the profile tab: the current user's avatar and nickname from SPUtils, plus menu rows that
 * each open another screen. The header is drawn in onStart, right after EventBus registration, and
 * again on every MessageEvent received while started, so edits made on other screens show without
 * rebuilding the tab. Views are bound in onCreateView and unbound in onDestroyView, and
 * onViewClicked maps each row id to its target screen.
 */
package cn.mivarex.jkom.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.mivarex.jkom.BindDeviceActivity;
import cn.mivarex.jkom.BuyActivity;
import cn.mivarex.jkom.HelpAndRebackActivity;
import cn.mivarex.jkom.MembersActivity;
import cn.mivarex.jkom.R;
import cn.mivarex.jkom.SettingActivity;
import cn.mivarex.jkom.UpdateInfoActivity;
import cn.mivarex.jkom.WebActivity;
import cn.mivarex.jkom.base.BaseFragment;
import cn.mivarex.jkom.common.Commons;
import cn.mivarex.jkom.entity.MessageEvent;
import cn.mivarex.jkom.entity.UserInfo;
import cn.mivarex.jkom.util.SPUtils;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment {


    @BindView(R.id.iv_avator)
    CircleImageView ivAvator;
    @BindView(R.id.tv_name)
    TextView tvName;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private void updateUserShow() {
        UserInfo userInfo = SPUtils.getUserInfo();
        // Same avatar rule as the home screen: a non-empty URL is loaded and fitted inside the
        // view, else a default image by sex, where anything other than Commons.SEX_MAN gets the
        // woman image.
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
        tvName.setText(userInfo.getNickName());
    }

    /**
     * Any MessageEvent redraws the header; with POSTING the redraw runs on the posting thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(MessageEvent event) {
        updateUserShow();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering before the first draw means an event posted right after start is not missed;
        // onStop unregisters, so each start registers once, since EventBus rejects registering the
        // same subscriber twice.
        EventBus.getDefault().register(this);
        updateUserShow();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.ll_info_edit, R.id.ll_family, R.id.ll_bind_device, R.id.ll_tutorial,
            R.id.ll_setting, R.id.ll_buy, R.id.ll_help})
    public void onViewClicked(View view) {
        // Each row opens one screen with no extras, except the tutorial row, which opens
        // WebActivity with "sign" set to "tutorial".
        switch (view.getId()) {
            case R.id.ll_info_edit:
                startActivity(new Intent(getActivity(), UpdateInfoActivity.class));
                break;
            case R.id.ll_family:
                startActivity(new Intent(getActivity(), MembersActivity.class));
                break;
            case R.id.ll_bind_device:
                startActivity(new Intent(getActivity(), BindDeviceActivity.class));
                break;
            case R.id.ll_tutorial:
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("sign", "tutorial");
                startActivity(intent);
                break;
            case R.id.ll_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.ll_buy:
                startActivity(new Intent(getActivity(), BuyActivity.class));
                break;
            case R.id.ll_help:
                startActivity(new Intent(getActivity(), HelpAndRebackActivity.class));
                break;
        }
    }
}
