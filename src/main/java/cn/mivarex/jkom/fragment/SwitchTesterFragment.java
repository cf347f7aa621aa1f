/*
 * Shows the current user's avatar and nickname above a list of the members returned for the stored
 * user id, and lets the user pick one of them. onViewCreated fills the header from SPUtils,
 * attaches a HomePresenterImpl and asks it for members. The presenter answers through the
 * HomeContract.View callbacks. getMemebersSuccess drops the current user from the reply and hands
 * the rest to a HomeMembersAdapter. Picking a row posts a HOME_SWITCH_TESTER event on EventBus and
 * closes the dialog; onDestroyView releases the bindings and the presenter set up in onCreateView
 * and onViewCreated.
 */
package cn.mivarex.jkom.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.mivarex.jkom.R;
import cn.mivarex.jkom.adapter.HomeMembersAdapter;
import cn.mivarex.jkom.base.BaseActivity;
import cn.mivarex.jkom.common.Commons;
import cn.mivarex.jkom.common.MsgID;
import cn.mivarex.jkom.entity.HomeData;
import cn.mivarex.jkom.entity.MessageEvent;
import cn.mivarex.jkom.entity.UserInfo;
import cn.mivarex.jkom.present.HomeContract;
import cn.mivarex.jkom.present.HomePresenterImpl;
import cn.mivarex.jkom.util.AccountUtils;
import cn.mivarex.jkom.util.SPUtils;
import cn.mivarex.jkom.util.T;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import razerdp.util.SimpleAnimationUtils;

public class SwitchTesterFragment extends DialogFragment implements HomeContract.View {


    /**
     * Each showProgressDialog call closes the previous one before replacing it.
     */
    protected Dialog dialog;


    /**
     * These view fields are filled by SwitchTesterFragment_ViewBinding when onCreateView binds the
     * layout, and are set back to null by unbind in onDestroyView, so they hold views only between
     * those two calls.
     */
    @BindView(R.id.iv_dialog_avator)
    CircleImageView ivDialogAvator;
    @BindView(R.id.tv_dialog_nickname)
    TextView tvDialogNickname;
    @BindView(R.id.recycleView_members)
    RecyclerView recycleViewMembers;
    Unbinder unbinder;

    private HomePresenterImpl homePresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME removes the dialog's own frame, so the inflated layout draws everything,
        // on a Holo light theme.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Replaces the dialog window's default background with the mid_tran colour before the
        // layout is inflated into it.
        getDialog().getWindow().setBackgroundDrawableResource(R.color.mid_tran);
        View view = inflater.inflate(R.layout.dialog_switch_tester, container, false);//关联布局
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        UserInfo userInfo = SPUtils.getUserInfo();
        //头像
        if (!TextUtils.isEmpty(userInfo.getAvator())) {
            Picasso.with(getContext()).load(userInfo.getAvator()).fit().centerInside().into(ivDialogAvator);
        } else {
            //默认头像
            if (userInfo.getSex() == Commons.SEX_MAN) {
                ivDialogAvator.setImageResource(R.mipmap.ic_man_default);
            } else {
                ivDialogAvator.setImageResource(R.mipmap.ic_woman_default);
            }
        }
        tvDialogNickname.setText(userInfo.getNickName());
        recycleViewMembers.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleViewMembers.setItemAnimator(new DefaultItemAnimator());
        recycleViewMembers.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        //获取家庭成员信息
        homePresenter = new HomePresenterImpl();
        homePresenter.attachView(this);
        homePresenter.getMemebers(SPUtils.getUserId());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the two setup steps in reverse: the bindings made in onCreateView, then the
        // presenter attached in onViewCreated.
        unbinder.unbind();
        homePresenter.detachView();
    }

    @Override
    public void getHomeDataSuccess(HomeData data) {

    }

    @Override
    public void getMemebersSuccess(final List<UserInfo> memebers) {
        //移除自己
        UserInfo userInfo=SPUtils.getUserInfo();
        // Removes only the first member whose tester id equals the current user's. The break right
        // after remove keeps the for-each loop from calling its iterator again, which on a list
        // such as ArrayList would throw ConcurrentModificationException. With no match, the list
        // is shown unchanged.
        for(UserInfo member:memebers){
            if(member.getTesterId()==userInfo.getTesterId()){
                memebers.remove(member);
                break;
            }
        }

        HomeMembersAdapter adapter = new HomeMembersAdapter(getActivity(), memebers);
        recycleViewMembers.setAdapter(adapter);
        adapter.setOnItemClickListen(new HomeMembersAdapter.OnItemClickListen() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions -1 and -2 close the dialog without posting anything; any other
                // position posts HOME_SWITCH_TESTER first, and every click ends in dismiss.
                if (position != -1 && position != -2) {
                    EventBus.getDefault().post(new MessageEvent(MsgID.HOME_SWITCH_TESTER));
                }
                dismiss();

            }
        });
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
    public void showOkHttpError(String errorMsg) {
        // errorMsg is ignored; every network failure shows the same error_net text.
        T.showShort(getActivity(), R.string.error_net);
    }

    @Override
    public void showServerError(String code, String msg) {
        // The server message is toasted only when isLoginOut returns false.
        if (!isLoginOut(code, msg))
            T.showShort(getActivity(), msg);
    }

    /**
     * 判断是否是未登录或token过期
     */
    protected boolean isLoginOut(String code, String msg) {
        // The host activity must be a BaseActivity, or this cast throws ClassCastException.
        return AccountUtils.isLoginOut((BaseActivity) getActivity(), code, msg);
    }

    /**
     * 显示圆形进度条dialog
     */
    protected void showProgressDialog() {
        dismissProgressDialog();
        dialog = new Dialog(getActivity(), R.style.progress_dialog);
        dialog.setContentView(R.layout.dialog_loading);
        // Cancelable, so the back key can close the spinner before dismissLoadingView is called.
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }


    /**
     * 关闭progressdialog
     */
    protected void dismissProgressDialog() {
        // A null field, before the first showProgressDialog, makes this a no-op; the field keeps
        // the dismissed dialog, so later calls dismiss it again.
        if (dialog != null)
            dialog.dismiss();
    }

    @OnClick(R.id.ll_dismiss)
    public void onViewClicked() {
        // Tapping the ll_dismiss area closes the whole dialog fragment.
        dismiss();
    }

    /**
     * 获取上上下下的动画
     */
    protected Animation getTranslateVerticalAnimation(int fromY, int toY, int duration) {
        return SimpleAnimationUtils.getTranslateVerticalAnimation(fromY, toY, duration);
    }

    /**
     * 获取上上下下的动画
     */
    protected Animation getTranslateVerticalAnimation(float fromY, float toY, int duration) {
        // Same as the int overload but with float offsets; both pass their arguments straight to
        // SimpleAnimationUtils.
        return SimpleAnimationUtils.getTranslateVerticalAnimation(fromY, toY, duration);
    }
}
