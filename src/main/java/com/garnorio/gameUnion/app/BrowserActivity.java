/*
 * In-app web page screen. onCreate reads the url, the title and an optional backIntent from the
 * launching Intent. It appends user and app query parameters, adds an X-Client-Event header, and
 * loads the page into a WebView with JavaScript and a JsBridge enabled. The bottom buttons step
 * back or forward, reload or close, and BrowserWebViewClient keeps their enabled state and a
 * loading dialog in step with page loads. File inputs on the page open an image picker, whose
 * result returns through onActivityResult to the one pending filePathCallback.
 */
package com.garnorio.gameUnion.app;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.UnionApplication;
import com.garnorio.gameUnion.b.ProgressDialog;
import com.garnorio.gameUnion.c.BaseHelper;
import com.garnorio.gameUnion.c.JsBridge;
import com.garnorio.gameUnion.user.UserManager;
import com.garnorio.gameUnion.util.AppUtils;
import com.garnorio.gameUnion.util.UriPathUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Web浏览器
 *
 */

public class BrowserActivity extends BaseActivity implements View.OnClickListener {

    private String url;
    private Intent backIntent;
    private String title;
    WebView webView;
    ImageButton backButton, forwardButton;
    private ImageButton refreshButton, closeButton;
    private ProgressDialog loadingDialog;

    /**
     * Holds the WebView callback waiting for a picked file. It is set by launchFileChooser and
     * nulled after each delivery in onActivityResult.
     */
    private ValueCallback<Uri> filePathCallback;

    private void launchFileChooser(ValueCallback<Uri> filePathCallback) {
        this.filePathCallback = filePathCallback;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        // Request code 1 is the value onActivityResult matches to deliver the picked image.
        startActivityForResult(Intent.createChooser(i, "File Chooser"), 1);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initViews() {
        webView = (WebView) findViewById(R.id.webView);
        backButton = (ImageButton) findViewById(R.id.browser_back_btn);
        forwardButton = (ImageButton) findViewById(R.id.browser_forward_btn);
        refreshButton = (ImageButton) findViewById(R.id.browser_refresh_btn);
        closeButton = (ImageButton) findViewById(R.id.browser_close_btn);

        backButton.setOnClickListener(this);
        forwardButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new BrowserWebViewClient(this));

        webView.setWebChromeClient(new WebChromeClient() {

            // These openFileChooser overloads are not part of the public WebChromeClient API, so
            // they carry no @Override. All of them share the same picker path.
            public void openFileChooser(ValueCallback<Uri> filePathCallback) {
                launchFileChooser(filePathCallback);
            }

            public void openFileChooser(ValueCallback filePathCallback,
                                        String acceptType) {
                launchFileChooser(filePathCallback);
            }

            public void openFileChooser(ValueCallback<Uri> filePathCallback,
                                        String acceptType, String capture) {
                launchFileChooser(filePathCallback);
            }

            // 5.0起WebView只调用这个方法
            @Override
            public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // The array callback is wrapped in a single-Uri callback so that onActivityResult
                // handles both forms. A null result becomes a null array. Returning true means the
                // app will answer the callback itself.
                launchFileChooser(new ValueCallback<Uri>() {
                    @Override
                    public void onReceiveValue(Uri value) {
                        filePathCallback.onReceiveValue(value == null ? null : new Uri[]{value});
                    }
                });
                return true;
            }
        });
        // Exposes JsBridge to the page's scripts under the name JsBridge.getJsName() returns.
        webView.addJavascriptInterface(new JsBridge(this), JsBridge.getJsName());
    }

    final void showLoading() {
        // The dialog is created on first use and reused for every later page load.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this, getString(R.string.toast_5));
        }
        loadingDialog.show();
        loadingDialog.setCancelable(true);
    }

    final void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public String buildQueryString() {
        // Each pair starts with "&". A url without "?" becomes url + "?&apiKey=…", and one that
        // already has a query gets the pairs appended after its last parameter.
        StringBuilder sb = new StringBuilder();
        sb.append("&apiKey=YOUR_API_KEY");
        sb.append("&authorization_token=");
        sb.append(UserManager.getToken());
        sb.append("&current_user_id=");
        sb.append(UserManager.getUserId());
        sb.append("&package_name=");
        sb.append(AppUtils.getPackageName(getApplicationContext()));
        sb.append("&version_name=");
        sb.append(AppUtils.getVersionName(getApplicationContext()));
        return sb.toString();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch delivers exactly one value and then clears the callback. A picked image is
        // passed as a file Uri built from the path UriPathUtils resolves. Cancelling, an empty
        // result or another request code delivers null.
        if (resultCode == RESULT_OK && requestCode == 1 && filePathCallback != null) {
            Uri result = data.getData();
            if (result != null) {
                String imagePath = UriPathUtils.getPath(this, result);
                filePathCallback.onReceiveValue(Uri.fromFile(new File(imagePath)));
                filePathCallback = null;
            } else {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
        } else if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Web history is stepped back first. Only when no history is left is the optional
        // backIntent started, and then the activity finishes.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            if (backIntent != null) {
                startActivity(backIntent);
            }
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            webView.goBack();
        } else if (v == forwardButton) {
            webView.goForward();
        } else if (v == refreshButton) {
            webView.reload();
        } else if (v == closeButton) {
            // 关闭时不再按网页历史后退
            webView.clearHistory();
            onBackPressed();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        url = intent.getStringExtra("httpUrl");
        title = intent.getStringExtra("title");
        // An optional Intent, started when the user finally leaves this screen.
        backIntent = intent.getParcelableExtra("backIntent");
        // The title must be set before setContentView, because BaseActivity applies it to the
        // toolbar there.
        setPageTitle(title);
        setContentView(R.layout.browser_web_view);

        // When this extra is true, the bottom navigation bar is hidden.
        if (intent.getBooleanExtra("isShowWebBottom", false)) {
            findViewById(R.id.web_bottom).setVisibility(View.GONE);
        }
        // initViews looks up views, so it has to run after setContentView.
        initViews();
        // With a null or empty url, nothing is loaded.
        if (url != null && !url.equals("")) {
            String appendString = buildQueryString();
            if (url.indexOf("?") != -1) {
                url += appendString;
            } else {
                url += "?" + appendString;
            }
            Map<String, String> extraHeaders = new HashMap<String, String>();

            // 将Header的数据拼接好
            extraHeaders.put("X-Client-Event",
                    BaseHelper.getClientEvent(UnionApplication.getInstance().getApplicationContext())
                            .toString());
            // The extra header is sent only with this loadUrl call.
            webView.loadUrl(url, extraHeaders);
        }
        // With no title, the toolbar is hidden entirely.
        if (TextUtils.isEmpty(title)) {
            toolbar.setVisibility(View.GONE);
        }
    }

}
