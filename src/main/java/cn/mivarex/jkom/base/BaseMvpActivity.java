package cn.mivarex.jkom.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import cn.mivarex.jkom.R;
import cn.mivarex.jkom.util.AccountUtils;
import cn.mivarex.jkom.util.T;

/**
 * A screen with a presenter: the presenter is created and attached in onCreate, before the
 * subclass's own onCreate code runs, and detached in onDestroy. It also gives the screen the usual
 * answers to BaseView: the loading dialog, a network-error toast, and the server's message unless
 * it logs the user out.
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity {

    protected P mPresenter;
    private Dialog dialog;

    protected abstract P createPresenter();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
        dismissProgressDialog();
    }

    /**
     * 判断是否是未登录或token过期
     */
    protected boolean isLoginOut(String code, String msg) {
        return AccountUtils.isLoginOut(this, code, msg);
    }

    /**
     * 显示圆形进度条dialog
     */
    protected void showProgressDialog() {
        dismissProgressDialog();
        dialog = newProgressDialog(this);
    }

    /**
     * Shows a new loading dialog in the context.
     */
    static Dialog newProgressDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.progress_dialog);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        return dialog;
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
        T.showShort(this, R.string.error_net);
    }

    public void showServerError(String code, String msg) {
        if (!isLoginOut(code, msg)) {
            T.showShort(this, msg);
        }
    }
}
