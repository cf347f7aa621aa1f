package cn.mivarex.jkom.base;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.mivarex.jkom.R;
import cn.mivarex.jkom.util.AccountUtils;

/**
 * A tab with a presenter: it is created and attached in onCreate, so it is there by
 * onViewCreated, and detached in onDestroy.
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
        dialog = new Dialog(getActivity(), R.style.progress_dialog);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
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
}
