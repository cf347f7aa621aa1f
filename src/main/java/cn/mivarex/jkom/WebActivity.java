/*
 * Titles itself from the "title" extra and loads into its WebView a URL chosen from the "sign"
 * extra, falling back to the "url" extra when sign is absent. The back button leaves.
 */
package cn.mivarex.jkom;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mivarex.jkom.base.BaseActivity;
import cn.mivarex.jkom.common.HttpUrls;

/**
 * Shows a web page: the page of its "sign" extra, or the "url" extra, under the "title" extra.
 */
public class WebActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        tvTitle.setText(getIntent().getStringExtra("title"));
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(urlOf(getIntent().getStringExtra("sign")));
    }

    private String urlOf(String sign) {
        // Only a missing sign reads the url extra; any sign not listed below maps to
        // HttpUrls.ALIBABA.
        if (sign == null) return getIntent().getStringExtra("url");
        switch (sign) {
            case "tutorial":
                return HttpUrls.COMMON_TUTORIAL;
            case "balance":
                return HttpUrls.BALANCE_STANDARD_HTML;
            case "qa":
                return HttpUrls.COMMON_QA_HTML;
            case "jd":
                return HttpUrls.JD;
            case "tmall":
                return HttpUrls.TMALL;
            default:
                return HttpUrls.ALIBABA;
        }
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        onBackPressed();
    }
}
