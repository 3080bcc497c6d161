/*
 * Shows a help document in a WebView, chosen either by a numeric document id or by a full URL
 * given in the launching Intent. Each static setAction overload stores a source flag (1 for id, 2
 * for URL) and the matching extra. initView reads that flag, sets up the WebView's settings, and
 * then calls the matching setWebView overload. Both overloads pass the address through
 * BaseHttpManager before loading it, keep later link clicks inside the same WebView, and drive the
 * progress bar from load progress. onDestroy tears down the WebView before the base class
 * finishes.
 */
package com.garvavan.woodpersons.ui.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.common.http.BaseHttpManager;
import com.garvavan.woodpersons.common.commonutils.SlideBackLayout;

/**
 * @Describe 帮助文档详情界面
 */

public class UserDocInfoActivity extends BaseActivity {

    /**
     * Extra keys shared by the setAction overloads and initView, so the sender and the reader must
     * use the same values.
     */
    private static String ARG_FROM = "ARG_FROM";
    private static String ARG_ID = "ARG_ID";
    private static String ARG_URL = "ARG_URL";

    @BindView(R.id.wb_train)
    WebView webView;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_doc_info;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        new SlideBackLayout(this).attach2Activity(this, null);
        super.onCreate(savedInstanceState);

    }

    //ID
    public static void setAction(Context context, int id) {
        // Flag 1 tells initView to load by id and to enlarge the text.
        Intent intent = new Intent(context, UserDocInfoActivity.class);
        intent.putExtra(ARG_FROM, 1);
        intent.putExtra(ARG_ID, id);
        context.startActivity(intent);
    }

    //URL
    public static void setAction(Context context, String url) {
        // Flag 2 selects the URL path, and initView treats every value other than 1 the same way.
        Intent intent = new Intent(context, UserDocInfoActivity.class);
        intent.putExtra(ARG_FROM, 2);
        intent.putExtra(ARG_URL, url);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // Defaults to 1 when the extra is absent, so an Intent with no extras loads document id 0,
        // the default for ARG_ID.
        int arg = getIntent().getIntExtra(ARG_FROM, 1);
        setWebViewSettings(arg);
        if (arg == 1) {
            setWebView(getIntent().getIntExtra(ARG_ID, 0));
        }else{
            setWebView(getIntent().getStringExtra(ARG_URL));
        }

    }

    private void setWebViewSettings(int arg) {
        Log.e(TAG, "setWebViewSettings: ");
        WebSettings settings = webView.getSettings();
        // Wide viewport together with overview mode lays the page out at its full width and then
        // zooms out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true); // 支持缩放
        settings.setAppCacheEnabled(false);  // 关闭应用缓存
        // Any cached copy is used even when expired, but onDestroy clears the cache, so stale
        // pages mostly persist only during a single visit.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);    //优先读取缓存
        if (arg == 1) {
            // A zoom of 300 triples the text size, and it applies only to documents opened by id,
            // while URL pages keep the default of 100.
            settings.setTextZoom(300);//文字放大
        }
    }

    private void setWebView(int id) {
        Log.e(TAG, "setWebView:000000 ");
        if (webView != null) {
            Log.e(TAG, "setWebView: 11111111");
            // The id is appended as the query value; for example, id 7 ends the path with ?id=7.
            String path = "https://appserver.example/public/index.php/Document/getDocDetail?id=" + id;
            webView.loadUrl(BaseHttpManager.standInUrl(path));
            webView.setWebViewClient(new WebViewClient() {

                // Loading the URL here and returning true keeps link navigation inside this
                // WebView, and a null URL is simply ignored.
                public boolean shouldOverrideUrlLoading(WebView view, String url) {

                    if (url != null) {
                        view.loadUrl(url);
                    }
                    return true;
                }

            });
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    // The bar hides only at 100, and every lower value shows it at that progress.
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(newProgress);
                    }
                }
            });
        } else {
            Log.e(TAG, "setWebView: 22222222");
        }

    }

    /**
     * Mirrors the id overload, except that the caller's URL is loaded and the text zoom stays at
     * its default.
     */
    private void setWebView(String url) {
        Log.e(TAG, "setWebView:000000 ");
        if (webView != null) {
            webView.loadUrl(BaseHttpManager.standInUrl(url));
            webView.setWebViewClient(new WebViewClient() {

                public boolean shouldOverrideUrlLoading(WebView view, String url) {

                    if (url != null) {
                        view.loadUrl(url);
                    }
                    return true;
                }

            });
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(newProgress);
                    }
                }
            });
        } else {
            Log.e(TAG, "setWebView: 22222222");
        }

    }

    @Override
    protected void onDestroy() {
        // After destroy the field is set to null, so any late call into the setWebView overloads
        // finds it null and only logs.
        if (webView != null) {
            webView.clearCache(true);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

}
