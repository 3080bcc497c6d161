/*
 * Shows the detail of one notification message, whose id comes either from a JSON string extra in
 * the launching Intent or from the "mainid" entry of a push notification's extra map. onCreate and
 * onSysNoticeOpened set that id and a launch-source code in `from`. Each onResume then fetches the
 * message detail through an Rx request and fills a title, a date, a first line, up to five keyword
 * rows and a remark. If the server reports the message unread, a second request marks it read.
 * Both the title bar back button and the system back key go through getBack, which uses `from` to
 * decide between finishing, returning a result, or opening the main activity.
 */
package com.garvavan.woodpersons.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.garvavan.woodpersons.MainActivity;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.bean.MessageBean;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;
import com.garvavan.woodpersons.common.commonutils.SPUtils;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.common.commonwidget.StatusBarCompat;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.utils.ServerResponseFunc;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdPushPopupCsActivity extends AndroidPopupActivity {

    /**
     * Intent extra key for a JSON string whose integer "mainid" field is the message id; onCreate
     * reads it back with the same key.
     */
    private static final String ARG_EXTRA_MAP = "extraMap";
    private static final String ARG_TITLE = "title";
    private static final String ARG_SUMMARY = "summary";
    /**
     * Intent extra key for the launch-source code; setAction stores 1 under it, and onCreate
     * copies it into `from`.
     */
    private final static String ARG_FROM = "ARG_FROM";
    private static String TAG = "ThirdPushPopupActivity";
    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.tv_msgtitle)
    TextView tvMsgtitle;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.tv_keyword1)
    TextView tvKeyword1;
    @BindView(R.id.tv_keyword1value)
    TextView tvKeyword1value;
    @BindView(R.id.rl_keyword1)
    RelativeLayout rlKeyword1;
    @BindView(R.id.tv_keyword2)
    TextView tvKeyword2;
    @BindView(R.id.tv_keyword2value)
    TextView tvKeyword2value;
    @BindView(R.id.rl_keyword2)
    RelativeLayout rlKeyword2;
    @BindView(R.id.tv_keyword3)
    TextView tvKeyword3;
    @BindView(R.id.tv_keyword3value)
    TextView tvKeyword3value;
    @BindView(R.id.rl_keyword3)
    RelativeLayout rlKeyword3;
    @BindView(R.id.tv_keyword4)
    TextView tvKeyword4;
    @BindView(R.id.tv_keyword4value)
    TextView tvKeyword4value;
    @BindView(R.id.rl_keyword4)
    RelativeLayout rlKeyword4;
    @BindView(R.id.tv_keyword5)
    TextView tvKeyword5;
    @BindView(R.id.tv_keyword5value)
    TextView tvKeyword5value;
    @BindView(R.id.rl_keyword5)
    RelativeLayout rlKeyword5;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_remarkvalue)
    TextView tvRemarkvalue;
    @BindView(R.id.rl_remark)
    RelativeLayout rlRemark;
    private TextView tvPushText;
    private TextView tvPushText2;
    /**
     * Launch source that getBack switches on. It is 0 when the Intent has no extra map or no
     * ARG_FROM, 1 when started through setAction, and 2 after onSysNoticeOpened.
     */
    private int from;
    /**
     * Id of the message to show. While it is 0, getData returns without sending a request.
     */
    private int msgid;
    private StringBuilder stringBuilder = new StringBuilder("收到内容：");
    private String mTitle = "";
    private String mContent = "";

    /**
     * Becomes true when the fetched message is already read, or when the mark-read request reports
     * success. getBack returns it to the caller when `from` is 1.
     */
    private boolean isHaveRead = false;

    /**
     * Starts this screen for a result, so the caller later receives the read flag and message id
     * from getBack. The context is cast to Activity, so it must be one. `extraMap` must be a JSON
     * string with an integer "mainid".
     */
    public static void setAction(Context context, String extraMap, int requestCode) {
        Intent intent = new Intent(context, ThirdPushPopupCsActivity.class);
        intent.putExtra(ARG_EXTRA_MAP, extraMap);
        intent.putExtra(ARG_FROM, 1);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //退出全屏
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.main_color));
        StatusBarCompat.setStatusBarDarkFont(this, true);
        //界面根据自己项目的需要设置
        setContentView(R.layout.activity_third_push_cs);
        // The binding must run after setContentView, which supplies the views, and before
        // initTitle, which uses `ntb` as set by the binding.
        ButterKnife.bind(this);
        tvPushText = (TextView) findViewById(R.id.tv_push_text);
        tvPushText2 = (TextView) findViewById(R.id.tv_push_text2);
        initTitle();


        String extraMap = getIntent().getStringExtra(ARG_EXTRA_MAP);
        Log.e(TAG, "onCreate:extraMap " + extraMap);
        if (!TextUtils.isEmpty(extraMap)) {
            // `from` is read only when an extra map is present; otherwise it keeps its current
            // value.
            from = getIntent().getIntExtra(ARG_FROM, 0);
            try {
                JSONObject jsonObject = new JSONObject(extraMap);
                // If "mainid" is missing or not numeric, the JSONException is caught below and
                // msgid keeps its earlier value, which is 0 on a fresh activity. In that case
                // onResume fetches nothing.
                msgid = jsonObject.getInt("mainid");
                Log.e(TAG, "onCreate: " + msgid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Saves the current time and the parsed msgid in shared preferences under a fixed key.
        SPUtils.setSharedStringData("2222222", " dsfsdd " + System.currentTimeMillis() + "  ds  " + msgid);
    }

    /**
     * Configures the title bar. Its back listener calls getBack, so the title bar back button and
     * the system back key take the same path.
     */
    private void initTitle() {
        ntb.setTitleText("消息详情");
        ntb.setRightImagVisibility(false);
        ntb.setTvLeftVisiable(true);
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBack();
            }
        });
    }

    /**
     * Overrides the base class callback that receives a notification's title, summary and extra
     * map. Setting `from` to 2 makes back open MainActivity. Every entry is scanned, and the value
     * under "mainid" is parsed as a decimal integer into msgid.
     */
    @Override
    protected void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap) {
        from = 2;
        String content = "";
        if (extraMap != null) {
            for (Map.Entry<String, String> entry : extraMap.entrySet()) {
                // Builds one text line per extra entry; the joined text is saved to preferences
                // below.
                content += "@Get diy param : Key=" + entry.getKey() + " , Value=" + entry.getValue() + "\n";
                Log.i(TAG, "@Get diy param : Key=" + entry.getKey() + " , Value=" + entry.getValue());
                if (entry.getKey().equals("mainid")) {
                    msgid = Integer.valueOf(entry.getValue());
                }
            }
        } else {
            Log.i(TAG, "@收到通知 && 自定义消息为空");
        }
        SPUtils.setSharedStringData("ssssss", " sdf " + System.currentTimeMillis() + "  ds  " + content);
        Log.i(TAG, "收到一条推送通知sdf ：" + "title: " + title + ", content:" + summary);
    }

    /**
     * The detail is fetched on every resume, so returning to this screen reloads it and reapplies
     * all the views.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    private void getData() {
        if (msgid == 0) {
            return;
        }
        String token = LoginManager.getUserToken();
        Log.e(TAG, "getData");
        // Requests the detail for msgid with the user's token. A successful MessageBean arrives in
        // _onNext. _onError has an empty body, so on failure the views keep whatever they showed
        // before.
        HttpManager.getIndexApi().getNotifyMessageDetial(token, msgid)
                .map(new ServerResponseFunc<MessageBean>())
                .onErrorResumeNext(new HttpResponseFunc<MessageBean>())
                .compose(RxSchedulers.<MessageBean>io_main())
                .subscribe(new RxSubscribers<MessageBean>(this, false) {
                    @Override
                    protected void _onNext(MessageBean messageBean) {
                        Log.e(TAG, "returnSelectResultData:111 ");
                        if (messageBean != null) {

                            //标题
                            String title = messageBean.getTypename();
                            tvMsgtitle.setText(title);
                            tvMsgtitle.getPaint().setFakeBoldText(true);
                            //时间
                            String date = messageBean.getTimetosend();
                            tvDate.setText(date);
                            //first
                            String firstvalue = messageBean.getFirstvalue();
                            tvFirst.setText(firstvalue);
                            // The color string from the server is parsed with Color.parseColor,
                            // which accepts forms such as "#RRGGBB" or "#AARRGGBB".
                            tvFirst.setTextColor(Color.parseColor(messageBean.getFirstcolor()));

                            //获取最大长度
                            Integer integer = getKeywordMaxLength(tvKeyword1, messageBean.getKey1_title() + ": ", messageBean.getKey2_title() + ": ",
                                    messageBean.getKey3_title() + ": ", messageBean.getKey4_title() + ": ", messageBean.getKey5_title() + ": ");

                            // The shared width is applied to every label, including the remark
                            // label, so all value columns start at the same x. It is applied only
                            // when positive; otherwise the layout's own widths stay.
                            if (integer > 0) {
                                setTextMaxLength(tvKeyword1, integer);
                                setTextMaxLength(tvKeyword2, integer);
                                setTextMaxLength(tvKeyword3, integer);
                                setTextMaxLength(tvKeyword4, integer);
                                setTextMaxLength(tvKeyword5, integer);
                                setTextMaxLength(tvRemark, integer);

                            }

                            //keyword1
                            String keyword1value = messageBean.getKeyword1value();
                            String key1_title = messageBean.getKey1_title();
                            tvKeyword1value.setText(keyword1value);
                            tvKeyword1.setText(key1_title + ": ");
                            tvKeyword1value.setTextColor(Color.parseColor(messageBean.getKeyword1color()));


                            //keyword2
                            String keyword2value = messageBean.getKeyword2value();
                            String key2_title = "";

                            // A row whose value is null or empty is hidden with GONE. The row is
                            // set back to VISIBLE when it has a value, because the same views are
                            // reused on every resume.
                            if (TextUtils.isEmpty(keyword2value)) {
                                rlKeyword2.setVisibility(View.GONE);
                            } else {
                                rlKeyword2.setVisibility(View.VISIBLE);
                                key2_title = messageBean.getKey2_title();
                                tvKeyword2value.setText(keyword2value);
                                tvKeyword2.setText(key2_title + ": ");
                                tvKeyword2value.setTextColor(Color.parseColor(messageBean.getKeyword2color()));
                            }


                            //keyword3
                            String keyword3value = messageBean.getKeyword3value();
                            String key3_title = "";
                            if (TextUtils.isEmpty(keyword3value)) {
                                rlKeyword3.setVisibility(View.GONE);
                            } else {
                                rlKeyword3.setVisibility(View.VISIBLE);
                                key3_title = messageBean.getKey3_title();
                                tvKeyword3value.setText(keyword3value);
                                tvKeyword3.setText(key3_title + ": ");
                                tvKeyword3value.setTextColor(Color.parseColor(messageBean.getKeyword3color()));
                            }


                            //keyword4
                            String keyword4value = messageBean.getKeyword4value();
                            String key4_title = "";
                            if (TextUtils.isEmpty(keyword4value)) {
                                rlKeyword4.setVisibility(View.GONE);
                            } else {
                                rlKeyword4.setVisibility(View.VISIBLE);
                                key4_title = messageBean.getKey4_title();
                                tvKeyword4value.setText(keyword4value);
                                tvKeyword4.setText(key4_title + ": ");
                                tvKeyword4value.setTextColor(Color.parseColor(messageBean.getKeyword4color()));
                            }


                            //keyword5
                            String keyword5value = messageBean.getKeyword5value();
                            String key5_title = "";
                            if (TextUtils.isEmpty(keyword5value)) {
                                rlKeyword5.setVisibility(View.GONE);
                            } else {
                                rlKeyword5.setVisibility(View.VISIBLE);
                                key5_title = messageBean.getKey5_title();
                                tvKeyword5value.setText(keyword5value);
                                tvKeyword5.setText(key5_title + ": ");
                                tvKeyword5value.setTextColor(Color.parseColor(messageBean.getKeyword5color()));
                            }


                            //remark
                            String remark = messageBean.getRemarkvalue();
                            tvRemarkvalue.setText(remark);
                            tvRemarkvalue.setTextColor(Color.parseColor(messageBean.getRemarkcolor()));


                            // For an unread message, toHaveRead sets isHaveRead only after the
                            // server confirms. For a message already read, it is set here
                            // directly.
                            if (messageBean.isUnRead()) {
                                toHaveRead();
                            } else {
                                isHaveRead = true;
                            }
                        }
                    }

                    @Override
                    protected void _onError(ApiException ex) {
                    }
                });
    }

    //设置width宽度
    private void setTextMaxLength(TextView textView, int maxLenght) {
        ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        layoutParams.width = maxLenght;
        textView.setLayoutParams(layoutParams);
    }

    //获取关键字最大
    private Integer getKeywordMaxLength(TextView textView, String key1, String key2, String key3, String key4, String key5) {
        TextPaint paint = textView.getPaint();
        int length = 0;
        length = isMaxLength(paint, length, key1);
        Log.e(TAG, "getKeywordMaxLength:2 " + length);
        length = isMaxLength(paint, length, key2);
        Log.e(TAG, "getKeywordMaxLength:1 " + length);
        length = isMaxLength(paint, length, key3);
        Log.e(TAG, "getKeywordMaxLength:3 " + length);
        length = isMaxLength(paint, length, key4);
        Log.e(TAG, "getKeywordMaxLength:4 " + length);
        length = isMaxLength(paint, length, key5);
        Log.e(TAG, "getKeywordMaxLength:5 " + length);
        if (length > 0) {
            //因为代码的宽度是：key1:是模块化后。然后设置给每个控件，为了不显示省略号，适配最大宽度，最终获取浮点型的宽度，因此，会有1的差距，所以我们必须再加1
            length = length / 100 + 1;
        }
        return length;
    }

    /**
     * Empty or null strings leave `length` unchanged. Scaling by 100 before the int cast keeps two
     * decimal places of the float width for the comparison.
     */
    private Integer isMaxLength(TextPaint paint, int length, String key) {
        if (!TextUtils.isEmpty(key)) {
            int length2 = (int) (100 * paint.measureText(key));
            Log.e(TAG, "isMaxLength: " + length2);
            length = length2 > length ? length2 : length;
        }
        return length;
    }

    /**
     * Sends msgid with the flag 1 to the single-message read endpoint. isHaveRead becomes true
     * only when the result reports success. Errors are handled by an empty _onError, so the flag
     * stays false.
     */
    private void toHaveRead() {
        String token = LoginManager.getUserToken();
        Log.e(TAG, "getData");
        HttpManager.getIndexApi().setSingleNotifyMessageRead(token, msgid, 1)
                .map(new ServerResponseFunc<ResultBean>())
                .onErrorResumeNext(new HttpResponseFunc<ResultBean>())
                .compose(RxSchedulers.<ResultBean>io_main())
                .subscribe(new RxSubscribers<ResultBean>(this, false) {
                    @Override
                    protected void _onNext(ResultBean messageBean) {
                        if (messageBean.isResult()) {
                            isHaveRead = true;
                        }
                    }

                    @Override
                    protected void _onError(ApiException ex) {
                    }
                });
    }

    @Override
    public void onBackPressed() {
        getBack();
    }

    /**
     * For `from` 0 the screen just finishes. For 1 it returns RESULT_OK with the read flag and
     * message id to the caller of setAction. Any other value, including 2 from a notification,
     * starts MainActivity before finishing.
     */
    private void getBack() {
        if (from == 0) {
            finish();
        } else if (from == 1) {
            Intent intent = new Intent();
            // Holds only what the server had confirmed at the time back was pressed.
            intent.putExtra("KEY_MESSAGE_IS_READ", isHaveRead);
            intent.putExtra("KEY_MESSAGE_MSG_ID", msgid);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            MainActivity.setAction(ThirdPushPopupCsActivity.this);
            finish();
        }
    }


}
