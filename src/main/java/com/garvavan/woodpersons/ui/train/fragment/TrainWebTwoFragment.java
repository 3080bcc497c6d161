/*
 * Shows a second railway web page in a WebView, loading it only when the parent TrainFragment
 * reports that tab 3 is selected. initView subscribes to TRAIN_TAB_CHANGE. A match runs
 * initWebView, which applies the settings and then setWebView, which loads OPEN_URL and sets
 * clients for in-view navigation and progress display. onDestroyView stops the WebView and
 * destroys it before the base teardown runs.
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

public class TrainWebTwoFragment extends BaseFragment {

    private static String TAG = "TrainWebTwoFragment";

    @BindView(R.id.wb_train)
    WebView webView;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Starting page; later links are handled by the WebViewClient in setWebView.
     */
    private static final String OPEN_URL = "http://hyfw.95306.cn/gateway/hywx/TrainWebClient/yfssPage.action";

    public static TrainWebTwoFragment newInstance() {
        TrainWebTwoFragment trainWebFragment = new TrainWebTwoFragment();
        return trainWebFragment;
    }

    public TrainWebTwoFragment() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_train_web_two;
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
                // Compares only element 1, the parent's selected tab, so a tab tap or a
                // main-screen report while tab 3 is current both reload the page.
                if (tabPosition[1] == 3) {
                    Log.e(TAG, "call: 查中铁运费");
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

        setWebViewSettings();
        setWebView();
    }

    private void setWebViewSettings() {
        Log.e(TAG, "setWebViewSettings: ");
        try {
            // If webView is null, the exception is caught and logged below, and setWebView then
            // returns on its own null check.
            WebSettings webSettings = webView.getSettings();

            webSettings.setUseWideViewPort(true);

            webSettings.setLoadWithOverviewMode(true);

            webSettings.setJavaScriptEnabled(true);

            webSettings.setSupportZoom(true);

            webSettings.setAppCacheEnabled(false);

            // Serves cached resources even when expired and goes to the network only on a cache
            // miss.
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
        // Skips loading when either bound view is null, such as after unbind.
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
                // Progress below 100 shows the bar at that value; 100 hides it until a later load
                // starts.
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
            webView.stopLoading();
            webView.destroy();
        } else {
            Log.e(TAG, "onDestroyView: 3333333");
        }
        super.onDestroyView();
    }
}
