/*
 * A help screen with three actions. Back leaves the screen. The questions row opens WebActivity
 * with "sign" set to "qa". Send passes the stored user id and the trimmed feedback to the
 * presenter. On rebackSuccess the field is emptied and a toast confirms.
 */
package cn.mivarex.jkom;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mivarex.jkom.base.BaseMvpActivity;
import cn.mivarex.jkom.base.BasePresenter;
import cn.mivarex.jkom.present.RebackContract;
import cn.mivarex.jkom.present.RebackPresenterImpl;
import cn.mivarex.jkom.util.SPUtils;
import cn.mivarex.jkom.util.T;

/**
 * Opens the questions page, and sends the user's feedback; an empty text is not sent.
 */
public class HelpAndRebackActivity extends BaseMvpActivity implements RebackContract.View {

    @BindView(R.id.et_feedback)
    EditText etFeedback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_and_reback);
        ButterKnife.bind(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new RebackPresenterImpl();
    }

    @OnClick({R.id.btn_back, R.id.ll_questions, R.id.btn_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.ll_questions:
                startActivity(new Intent(this, WebActivity.class).putExtra("sign", "qa"));
                break;
            case R.id.btn_send:
                String text = etFeedback.getText().toString().trim();
                // Whitespace-only text trims to empty and is dropped with no message, so "   "
                // sends nothing.
                if (!TextUtils.isEmpty(text)) {
                    ((RebackPresenterImpl) mPresenter).reback(SPUtils.getUserId(), text);
                }
                break;
        }
    }

    @Override
    public void rebackSuccess() {
        // The field is cleared only when the presenter reports success, so until then the typed
        // text stays in place.
        etFeedback.setText("");
        T.showShort(this, R.string.feedback_sent);
    }
}
