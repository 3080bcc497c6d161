/*
 * Receives Aliyun push callbacks for notifications and pass-through messages; each callback only
 * writes its arguments to the info log and takes no other action.
 */
package com.garvavan.woodpersons.push;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.push.AliyunMessageIntentService;
import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.Map;

/**
 * The push SDK calls these overrides; none of them calls the base implementation.
 */
public class MyMessageIntentService extends AliyunMessageIntentService {
    private static final String TAG = "MyMessageIntentService";


    /**
     * 推送通知的回调方法
     */
    @Override
    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        Log.i(TAG, "收到一条推送通知 ： " + title + ", summary:" + summary);
    }

    /**
     * 推送消息的回调方法
     */
    @Override
    protected void onMessage(Context context, CPushMessage message) {
        // Message pushes carry their title and content inside CPushMessage rather than as separate
        // arguments.
        Log.i(TAG, "收到一条推送消息 ： " + message.getTitle() + ", content:" + message.getContent());
    }

    /**
     * 从通知栏打开通知的扩展处理
     */
    @Override
    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        // Here the extras arrive as one string, unlike the map passed to onNotification.
        Log.i(TAG,"onNotificationOpened ： "+" : " + title + " : " + summary + " : " + extraMap);

    }

    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        // Logged separately from onNotificationOpened, with the same title, summary and extras
        // string.
        Log.i(TAG,"onNotificationClickedWithNoAction ： "+" : " + title + " : " + summary + " : " + extraMap);

    }

    /**
     * 通知删除回调
     */
    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
        Log.i(TAG,"onNotificationRemoved ： "+messageId);
    }

    /**
     * 应用处于前台时通知到达回调
     */
    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        // Besides the extras map, this callback also receives the open type, activity and URL, all
        // of which are logged.
        Log.i(TAG,"onNotificationReceivedInApp ： "+" : " + title + " : " + summary + "  " + extraMap + " : " + openType + " : " + openActivity + " : " + openUrl);

    }
}
