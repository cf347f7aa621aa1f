package cn.mivarex.jkom.base;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.mivarex.jkom.R;
import cn.mivarex.jkom.util.AccountUtils;
import cn.mivarex.jkom.util.T;

/**
 * A tab with a presenter: it is created and attached in onCreate, so it is there by
 * onViewCreated, and detached in onDestroy. It also gives the tab the usual answers to BaseView,
 * as BaseMvpActivity does.
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends Fragment {

    protected P mPresenter;
    private Dialog dialog;

    protected abstract P createPresenter();

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
        dismissProgressDialog();
    }

    /**
     * 判断是否是未登录或token过期
     */
    protected boolean isLoginOut(String code, String msg) {
        return AccountUtils.isLoginOut((BaseActivity) getActivity(), code, msg);
    }

    /**
     * 显示圆形进度条dialog
     */
    protected void showProgressDialog() {
        dismissProgressDialog();
        dialog = BaseMvpActivity.newProgressDialog(getActivity());
    }

    /**
     * 关闭progressdialog
     */
    protected void dismissProgressDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public void showLoadingView() {
        showProgressDialog();
    }

    public void dismissLoadingView() {
        dismissProgressDialog();
    }

    public void showOkHttpError(String error) {
        T.showShort(getActivity(), R.string.error_net);
    }

    public void showServerError(String code, String msg) {
        if (!isLoginOut(code, msg)) {
            T.showShort(getActivity(), msg);
        }
    }
}
