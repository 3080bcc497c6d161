/*
 * Shows a railway web page in a WebView, but only after the parent TrainFragment reports that tab
 * 2 is selected. initView subscribes to TRAIN_TAB_CHANGE. A matching array runs initWebView, which
 * applies the WebView settings and then calls setWebView. setWebView loads OPEN_URL and installs
 * clients that keep navigation inside the view and drive the progress bar. Each tap on tab 2, and
 * each main-screen report while tab 2 is current, repeats the whole load.
 */
package com.garvavan.woodpersons.ui.train.fragment;

import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.base.BaseFragment;

import rx.functions.Action1;

public class TrainWebOneFragment extends BaseFragment {

    private static String TAG = "TrainWebOneFragment";

    @BindView(R.id.wb_train)
    WebView webView;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * First page shown; links followed from it are loaded by the WebViewClient set in setWebView.
     */
    private static final String OPEN_URL = "http://hyfw.95306.cn/gateway/hywx/TrainWebClient/hwzzPage.action";

    public static TrainWebOneFragment newInstance() {
        TrainWebOneFragment trainWebFragment = new TrainWebOneFragment();
        return trainWebFragment;
    }

    public TrainWebOneFragment() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_train_web_one;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        Log.e(TAG, "initView: ");
        mRxManager.on("TRAIN_TAB_CHANGE", new Action1<int[]>() {
            @Override
            public void call(int[] tabPosition) {
                // Only element 1, the parent's selected tab, is checked; elements 0 and 2 are
                // ignored, so both tab taps and main-screen reports trigger a load.
                if (tabPosition[1] == 2) {
                    Log.e(TAG, "call: 查中铁运踪");
                    initWebView();
                }
            }
        });
    }

    private void initWebView() {

        if (webView == null) {
            Log.e(TAG, "initWebView:空 ");
        } else {
            Log.e(TAG, "initWebView: 非空");
        }
        Log.e(TAG, "initWebView: ");
        setWebViewSettings();
        setWebView();
    }

    private void setWebViewSettings() {
        Log.e(TAG, "setWebViewSettings: ");
        // Any exception from the settings calls is logged and swallowed, and initWebView still
        // goes on to setWebView.
        try {
            if (webView == null) {
                Log.e(TAG, "setWebViewSettings: 空");
            }

            if (webView.getSettings() == null) {
                Log.e(TAG, "setWebViewSettings: setting空欧冠");
            }

            WebSettings webSettings = webView.getSettings();

            // Wide viewport with overview mode lays the page out at its own declared width, then
            // zooms out so it fits the screen.
            webSettings.setUseWideViewPort(true);

            webSettings.setLoadWithOverviewMode(true);

            webSettings.setJavaScriptEnabled(true);

            webSettings.setSupportZoom(true);

            webSettings.setAppCacheEnabled(false);

            // Cached resources are used even when expired, and the network is used only when
            // nothing is cached, so a repeat load can show old data.
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        } catch (Exception e) {
            Log.e(TAG, "setWebViewSettings: " + e.getMessage());
        }

    }

    /**
     * 设置加载第一个页面
     */
    private void setWebView() {
        Log.e(TAG, "setWebView:000000 ");
        // Nothing is loaded while either view field is null, for example after unbind has cleared
        // them.
        if (webView == null || progressBar == null) {
            Log.e(TAG, "setWebView: 22222222");
            return;
        }

        Log.e(TAG, "setWebView: 11111111");
        webView.loadUrl(OPEN_URL);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url != null) {
                    view.loadUrl(url);
                }
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                // The bar is shown and tracks values below 100, and is hidden at 100; the next
                // load below 100 shows it again.
                if (progress == 100) {
                    if (null != progressBar) {
                        progressBar.setVisibility(View.GONE);
                    }
                } else {
                    if (null != progressBar) {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(progress);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        Log.e(TAG, "onDestroyView: 1111111");
        if (webView != null) {
            Log.e(TAG, "onDestroyView: 222222222");
        } else {
            Log.e(TAG, "onDestroyView: 3333333");
        }
        super.onDestroyView();
    }
}
