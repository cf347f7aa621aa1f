/*
 * A screen of store links: each store row starts WebActivity with a "sign" extra naming that store
 * ("jd", "tmall" or "alibaba"), and the back button leaves through onBackPressed.
 */
package cn.mivarex.jkom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mivarex.jkom.base.BaseActivity;

/**
 * The stores that sell the scales, each opened in WebActivity.
 */
public class BuyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy);
        // Binding must follow setContentView, because it looks up the four views named in the
        // @OnClick annotation and attaches onViewClicked to them.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_back, R.id.ll_jd, R.id.ll_tmall, R.id.ll_alibaba})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.ll_jd:
                startActivity(new Intent(this, WebActivity.class).putExtra("sign", "jd"));
                break;
            case R.id.ll_tmall:
                startActivity(new Intent(this, WebActivity.class).putExtra("sign", "tmall"));
                break;
            case R.id.ll_alibaba:
                startActivity(new Intent(this, WebActivity.class).putExtra("sign", "alibaba"));
                break;
        }
    }
}
