/*
 * Settings screen whose reset row asks for confirmation first. On yes, the presenter resets the
 * test data for the tester id read from SPUtils at that moment and reports back through
 * resetSuccess, which shows a toast. The back button just leaves.
 */
package cn.mivarex.jkom;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mivarex.jkom.base.BaseMvpActivity;
import cn.mivarex.jkom.base.BasePresenter;
import cn.mivarex.jkom.present.SettingContract;
import cn.mivarex.jkom.present.SettingPresenterImpl;
import cn.mivarex.jkom.util.SPUtils;
import cn.mivarex.jkom.util.T;

/**
 * Settings: resets the current tester's measurements after a confirmation.
 */
public class SettingActivity extends BaseMvpActivity implements SettingContract.View {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding must follow setContentView so that btn_back and ll_reset exist in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new SettingPresenterImpl();
    }

    @OnClick({R.id.btn_back, R.id.ll_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.ll_reset:
                // The cast holds because createPresenter returns a SettingPresenterImpl. Choosing
                // no just closes the dialog, since its listener is null.
                new AlertDialog.Builder(this).setTitle(R.string.reset_test_data).setMessage(R.string.dialog_msg_reset)
                        .setPositiveButton(R.string.yes, (dialog, which) ->
                                ((SettingPresenterImpl) mPresenter).resetTestData(SPUtils.getTesterId()))
                        .setNegativeButton(R.string.no, null).show();
                break;
        }
    }

    @Override
    public void resetSuccess() {
        T.showShort(this, R.string.reset_success);
    }
}
