// Stand-in for the Aliyun mobile push SDK (com.alibaba.sdk.android.push): a push service that
// cannot be reached from this machine. Only the members the app calls.
package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * An activity that a system notification opens. When the intent that opened it carries a
 * notification (title and summary under EXTRA_TITLE and EXTRA_SUMMARY, the extras as a Bundle of
 * strings under EXTRA_EXTRAS), onCreate hands them to onSysNoticeOpened.
 */
public abstract class AndroidPopupActivity extends Activity {

    public static final String EXTRA_TITLE = "aliyun_notice_title";
    public static final String EXTRA_SUMMARY = "aliyun_notice_summary";
    public static final String EXTRA_EXTRAS = "aliyun_notice_extras";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null && getIntent().hasExtra(EXTRA_TITLE)) {
            Bundle extras = getIntent().getBundleExtra(EXTRA_EXTRAS);
            Map<String, String> extraMap = new HashMap<>();
            if (extras != null) {
                for (String key : extras.keySet()) {
                    extraMap.put(key, extras.getString(key));
                }
            }
            onSysNoticeOpened(getIntent().getStringExtra(EXTRA_TITLE), getIntent().getStringExtra(EXTRA_SUMMARY), extraMap);
        }
    }

    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap);
}
