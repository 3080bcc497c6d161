/*
 * Shows a news detail page: the news id from the launching intent is POSTed into a WebView, and
 * after each page load, injected JavaScript hands the page HTML and the news_data text back
 * through a bridge object registered as local_obj. The parsed news data fills the title and time
 * views and is kept in the title and content fields. The share button in the title bar reads those
 * fields when tapped, to share the detail link for the same id. initView sets up the title bar,
 * then the WebView settings, then starts the load, and onDestroy tears the WebView down.
 */
package com.garvavan.woodpersons.ui;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.app.WebviewManager;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.WoodInfoBean;
import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.common.http.BaseHttpManager;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.dialog.ShareDialogFragment;
import com.garvavan.woodpersons.utils.Convert;
import com.garvavan.woodpersons.utils.WxShareUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.util.EncodingUtils;

public class ShowWebActivity extends BaseActivity {
    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.tv_news_title)
    TextView tvNewsTitle;
    @BindView(R.id.tv_news_time)
    TextView tvNewsTime;
    @BindView(R.id.wb_train)
    WebView webView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    private ShareDialogFragment shareDialogFragment;
    /**
     * Intent extra keys shared by both setAction launchers and initView.
     */
    private static String ARG_FROM = "ARG_FROM";
    private static String ARG_ID = "ARG_ID";
    private static String ARG_TITLE = "ARG_TITLE";
    private static String ARG_CONTENT = "ARG_CONTENT";
    private static String ARG_TIME = "ARG_TIME";

    /**
     * Starts this activity with the id plus title, content and time extras; ARG_FROM is always put
     * as 1.
     */
    public static void setAction(Context activity, int id, String title, String content, String addtime) {
        Intent intent = new Intent(activity, ShowWebActivity.class);
        intent.putExtra(ARG_FROM, 1);
        intent.putExtra(ARG_ID, id);
        intent.putExtra(ARG_TITLE, title);
        intent.putExtra(ARG_CONTENT, content);
        intent.putExtra(ARG_TIME, addtime);

        activity.startActivity(intent);
    }

    /**
     * Starts this activity with only the id and ARG_FROM, which is all initView needs to load the
     * page.
     */
    public static void setAction(Context activity, int id) {
        Intent intent = new Intent(activity, ShowWebActivity.class);
        intent.putExtra(ARG_FROM, 1);
        intent.putExtra(ARG_ID, id);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_show_web;
    }

    @Override
    public void initPresenter() {

    }

    public final class JS {
        Context context;
        TextView tvNewsTitle;
        TextView tvNewsTime;
        private ClipboardManager cm;
        ClipData myClip;
        private Pattern pattern;
        private Matcher matcher;

        public JS(Context context, TextView tvNewsTitle, TextView tvNewsTime) {
            this.context = context;
            this.tvNewsTitle = tvNewsTitle;
            this.tvNewsTime = tvNewsTime;
            cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        }

        /**
         * Parses the news_data text as JSON into WoodInfoBean and stores title and abstract in the
         * activity fields for sharing. It then sets the title view, and a time line made of add
         * time, a full-width space and author. Any parse failure is caught and logged, leaving
         * title and content at their previous values (null before the first success).
         */
        @JavascriptInterface
        public void showDataFromJs(String data) {
            try {
                final WoodInfoBean woodInfoBean = Convert.fromJson(data, WoodInfoBean.class);
                Log.e(TAG, "showDataFromJs: " + woodInfoBean.getNews_abstract());
                Log.e(TAG, "showDataFromJs: " + woodInfoBean.getNews_add_time());
                Log.e(TAG, "showDataFromJs: " + woodInfoBean.getNews_title());
                title = woodInfoBean.getNews_title();
                content = woodInfoBean.getNews_abstract();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvNewsTitle.setText(woodInfoBean.getNews_title());
                        tvNewsTime.setText(woodInfoBean.getNews_add_time()+"　"+woodInfoBean.getNews_author());
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();

                Log.e(TAG, "showDataFromJs: "+e.toString() );
            }

        }

        /**
         * Receives the page HTML wrapped in head tags and passes it to getMesg.
         */
        @JavascriptInterface
        public void showSource(String html) {


            getMesg(html);

        }

        /**
         * Finds the first pre element carrying exactly this style attribute and parses its text as
         * ResultBean JSON, only logging code and message. Because . does not match line breaks
         * here, a pre body spanning several lines is not matched and the else branch logs instead.
         */
        public void getMesg(String html) {
            pattern = Pattern.compile("<pre style=\"word-wrap: break-word; white-space: pre-wrap;\">(.*?)</pre>");
            matcher = pattern.matcher(html);
            boolean b = matcher.find();
            Log.e(TAG, "getMesg: " + b);
            if (b) {
                Log.e(TAG, "getMesg: " + matcher.group(1));
                String mesg = matcher.group(1);
                try {

                    ResultBean resultBean = Convert.fromJson(mesg, ResultBean.class);

                    Log.e(TAG, "getMesg: " + resultBean.getCode());
                    Log.e(TAG, "getMesg: " + resultBean.getMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "getMesg: " + e.toString());
                }


            } else {
                Log.e(TAG, "getMesg: fdgfg");
            }

        }
    }

    @Override
    public void initView() {
        // Defaults to 1 when the extra is missing, the same value both launchers put.
        int intExtra = getIntent().getIntExtra(ARG_FROM, 1);
        shareDialogFragment = ShareDialogFragment.init();
        // A missing id falls back to 0, which is still used for the POST body and the share link.
        int newsid = getIntent().getIntExtra(ARG_ID, 0);
        getIntent().getStringExtra(ARG_TITLE);
        getIntent().getStringExtra(ARG_TIME);
        getIntent().getStringExtra(ARG_CONTENT);


        initTitle(newsid);

        setWebViewSettings(intExtra);

        setWebView(newsid);

    }

    /**
     * Written from the bridge thread by showDataFromJs and read on the UI thread when share is
     * tapped; both stay null until page data parses.
     */
    private String title;
    private String content;

    /**
     * Back finishes the activity; the right-hand text opens the share dialog for the detail link
     * built from newsid.
     */
    private void initTitle(final int newsid) {

        ntb.setTitleText("资讯详情");
        ntb.setRightTitleVisibility(true);
        ntb.setRightTitleBackgroundRes(R.drawable.selector_corners_green);
        ntb.setRightTitle("分享");
        ntb.setTvLeftVisiable(true);
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ntb.setOnRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Snapshots the values at tap time, so both dialog callbacks share what had loaded
                // by then.
                final String finalTitle = title;
                final String finalcontent = content;
                shareDialogFragment.setOnClickListener(new ShareDialogFragment.OnSureCancleListener() {
                    @Override
                    public void clickWeixin() {
                        // Both callbacks share the same link, title and abstract and differ only
                        // in the last argument to WxShareUtils.shareWeb, 0 here and 1 below.
                        WxShareUtils.shareWeb(mContext, "https://mobile.woodnews.example/index.php/Home/New/newsdetail/isapp/1/id/" + newsid, finalTitle, finalcontent, null, 0);
                    }

                    @Override
                    public void clickComents() {
                        WxShareUtils.shareWeb(mContext, "https://mobile.woodnews.example/index.php/Home/New/newsdetail/isapp/1/id/" + newsid, finalTitle, finalcontent, null, 1);
                    }
                }).show(getSupportFragmentManager(), Gravity.BOTTOM);
            }
        });
    }


    @SuppressLint("JavascriptInterface")
    private void setWebViewSettings(int i) {
        Log.e(TAG, "setWebViewSettings: ");

        WebSettings webSettings = webView.getSettings();
        // 以下为设置屏幕自适应
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        //开启JavasSript的支持
        webSettings.setJavaScriptEnabled(true);

        webSettings.setSupportZoom(true);
        // App cache is off, while LOAD_CACHE_ELSE_NETWORK below still serves cached resources,
        // even stale ones, before using the network.
        webSettings.setAppCacheEnabled(false);
        // 设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // Text renders at 300 percent of its normal size.
        webSettings.setTextZoom(300);
    }

    private void setWebView(int i) {
        Log.e(TAG, "setWebView:000000 ");


        // The bridge is registered before postUrl so the loaded page can reach window.local_obj.
        if (webView != null) {
            String postData = WebviewManager.getNewDetailPostData(i);
            webView.addJavascriptInterface(new JS(mContext, tvNewsTitle, tvNewsTime), "local_obj");
            // POSTs the body that WebviewManager builds for this news id to the news URL, rather
            // than a GET.
            webView.postUrl(BaseHttpManager.standInUrl(WebviewManager.NewsUrl), EncodingUtils.getBytes(postData, "BASE64"));
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Log.e(TAG, "shouldOverrideUrlLoading: " + url);
                    if (url != null) {
                        if (url.startsWith("tel:")) {
                            // 电话链接交给系统拨号界面处理
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                            return true;
                        } else {
                            view.loadUrl(url);
                        }
                    }
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // Runs after every finished load, in this order: the whole html innerHTML goes
                    // to showSource, then the innerText of the first news_data element goes to
                    // showDataFromJs.
                    view.loadUrl("javascript:window.local_obj.showSource('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                    view.loadUrl("javascript:window.local_obj.showDataFromJs(document.getElementsByClassName('news_data')[0].innerText);");
                    super.onPageFinished(view, url);

                }


            });
            webView.setWebChromeClient(new WebChromeClient() {


                // For example, 40 shows the bar filled to 40; 100 hides it until a later load
                // reports less.
                public void onProgressChanged(WebView view, int progress) {
                    if (progress == 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(progress);
                    }
                }
            });

        } else {
            Log.e(TAG, "setWebView: 22222222");
        }
    }

    @Override
    protected void onDestroy() {

        // Clears the cache including disk files, detaches child views and destroys the WebView
        // before the base class finishes, then nulls the field so later null checks skip it.
        if (webView != null) {
            webView.clearCache(true);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

}
