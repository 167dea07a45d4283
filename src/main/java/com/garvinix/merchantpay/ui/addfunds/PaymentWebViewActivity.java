package com.garvinix.merchantpay.ui.addfunds;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.garvinix.merchantpay.R;

/**
 * Shows the gateway's payment page. When the page reaches the server's success address the
 * activity ends with RESULT_OK; a cancel or fail address, or the close button, ends it with
 * RESULT_CANCELED.
 */
public class PaymentWebViewActivity extends AppCompatActivity {

    public static final String EXTRA_PAYMENT_URL = "extra_payment_url";

    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_web_view);

        ImageButton btnClose = findViewById(R.id.btnClose);
        progressBar = findViewById(R.id.progressBar);
        WebView webView = findViewById(R.id.webViewPayment);

        btnClose.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return finishIfResultUrl(request.getUrl().toString());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Also catches server-side redirects, which do not pass shouldOverrideUrlLoading.
                if (!finishIfResultUrl(url)) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });
        webView.loadUrl(getIntent().getStringExtra(EXTRA_PAYMENT_URL));
    }

    /**
     * Returns RESULT_OK for a URL whose path ends with "/success", RESULT_CANCELED for "/cancel"
     * or "/fail", and null for any other page.
     */
    static Integer resultForUrl(String url) {
        String path = url != null ? Uri.parse(url).getPath() : null;
        if (path == null) return null;
        if (path.endsWith("/success")) return RESULT_OK;
        if (path.endsWith("/cancel") || path.endsWith("/fail")) return RESULT_CANCELED;
        return null;
    }

    private boolean finishIfResultUrl(String url) {
        Integer result = resultForUrl(url);
        if (result == null) return false;
        setResult(result);
        finish();
        return true;
    }
}
