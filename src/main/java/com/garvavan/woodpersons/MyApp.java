/*
 * Sets up process-wide services when the application starts: both HTTP managers, logging, WeChat
 * API registration, the push service with its notification channel and vendor channels, and the
 * default TLS socket factory. Push registration runs only when a stored real-name flag is set. A
 * successful registration then binds the stored phone and user id, each flag recording success so
 * later starts skip that bind. The location manager is created only in the main process and
 * returned by getLocationManager, which gives null elsewhere.
 */
package com.garvavan.woodpersons;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.huawei.HuaWeiRegister;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.MeizuRegister;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.alibaba.sdk.android.push.register.OppoRegister;
import com.alibaba.sdk.android.push.register.VivoRegister;
import com.garvavan.aliyuncommon.net.LittleHttpManager;
import com.garvavan.woodpersons.common.baseapp.BaseApplication;
import com.garvavan.woodpersons.common.commonutils.LogUtils;
import com.garvavan.woodpersons.common.commonutils.SPUtils;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.push.MyMessageIntentService;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

/**
 * @description: App入口
 **/
public class MyApp extends BaseApplication {
    /**
     * 腾讯地图定位
     **/
    private TencentLocationManager mLocationManager;

    /**
     * Application.onCreate runs once in every process of the app, so all of this except the
     * location block repeats in each process.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        HttpManager.getInstance().init();//网络管理的初始化
        LittleHttpManager.getInstance().init(getAppContext());
        /**
         * 日志打印
         * **/
        LogUtils.logInit(true);//是否打印日志
        /**
         * 初始化微信相关
         * **/
        regToWx();
        /**
         * 阿里云推送初始化
         * **/
        Log.e("推送", "onCreate: ");
        initCloudChannel(this);
        // Affects only HttpsURLConnection instances opened after this call.
        handleSSLHandshake();
        if (isMainProc()) {
            // 获取定位服务实例
            mLocationManager = TencentLocationManager.getInstance(this);
            // 设置坐标系
            mLocationManager.setCoordinateType(1);
        }
    }

    /**
     * Finds the running-process entry whose pid matches this process and compares its name with
     * the package name. A null service, a null list or no match leaves procName null, and that
     * case counts as main. A process named with a suffix after the package name returns false.
     */
    private boolean isMainProc() {
        String procName = null;
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        java.util.List<ActivityManager.RunningAppProcessInfo> procs = am == null ? null : am.getRunningAppProcesses();
        if (procs != null) {
            for (ActivityManager.RunningAppProcessInfo info : procs) {
                if (info.pid == android.os.Process.myPid()) {
                    procName = info.processName;
                    break;
                }
            }
        }
        if (procName == null || procName.equals(getPackageName())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Null whenever onCreate ran outside the main process.
     */
    public TencentLocationManager getLocationManager() {
        return mLocationManager;
    }

    /***
     * 微信注册
     * ***/
    private void regToWx() {
        //微信API
        IWXAPI api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", true);
        api.registerApp("WX_APP_ID_PLACEHOLDER");
    }

    /**
     * SSL：使用系统默认的证书校验作为 HttpsURLConnection 的默认配置
     */
    public static void handleSSLHandshake() {
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // Null key managers and trust managers make the context use the platform's default key
            // material and certificate validation.
            sc.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());

        } catch (Exception ignored) {
        }
    }

    /**
     * On success it binds the phone first, then the account. The failure callback does nothing, so
     * neither bind runs and nothing here retries.
     */
    public void registerPush(Context context) {
        final CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.register(context, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Log.d("推送", "init cloudchannel success" + response);
                Log.e("推送", "onSuccess: " + pushService.getDeviceId());
                bindAliyunPhone();
                bindAliyunAccount();
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
            }
        });
    }

    /**
     * Binds only when the success flag is unset and the stored id is positive. Example: id 1234
     * binds "1234", and success sets the flag so later registrations skip it. A failure leaves the
     * flag false, so the next successful registration tries again.
     */
    private void bindAliyunAccount() {
        boolean bindUserIdIsSuccess = SPUtils.getSharedBooleanData("USER_IS_BIND_USERID_SUC");
        int userId = SPUtils.getSharedIntData("USER_USER_ID");
        if (!bindUserIdIsSuccess && userId > 0) {
            PushServiceFactory.getCloudPushService().bindAccount(String.valueOf(userId), new CommonCallback() {
                @Override
                public void onSuccess(String response) {
                    Log.d("推送", "bind account success");
                    SPUtils.setSharedBooleanData("USER_IS_BIND_USERID_SUC", true);
                }

                @Override
                public void onFailed(String errorCode, String errorMessage) {
                    Log.e("推送", "bind account failed. errorCode:" + errorCode + ", errorMsg:" + errorMessage);
                }
            });
        }
    }

    /**
     * Skips a null or empty stored phone. The flag is set only on success, so a failed bind is
     * retried after the next successful registration.
     */
    private void bindAliyunPhone() {
        boolean bindPhoneIsSuccess = SPUtils.getSharedBooleanData("USER_IS_BIND_PHONE_SUC");
        String phone = SPUtils.getSharedStringData("USER_PHONE");
        if (!bindPhoneIsSuccess && !TextUtils.isEmpty(phone)) {
            PushServiceFactory.getCloudPushService().bindPhoneNumber(phone, new CommonCallback() {
                @Override
                public void onSuccess(String s) {
                    Log.d("推送", "bindPhoneNumber success:");
                    SPUtils.setSharedBooleanData("USER_IS_BIND_PHONE_SUC", true);
                }

                @Override
                public void onFailed(String s, String s1) {
                    Log.e("推送", "bindPhoneNumber failed. errorCode:" + s + ", errorMsg:" + s1);
                }
            });
        }
    }

    /**
     * The channel is created before the push SDK starts, so notifications it posts on Android 8.0
     * and later have a channel to go to.
     */
    private void initCloudChannel(Context applicationContext) {
        createNotificationChannel();
        // 初始化
        PushServiceFactory.init(applicationContext);
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        // Without the real-name flag, this startup does not register the device with the push
        // service.
        if (SPUtils.getSharedBooleanData("USER_IS_REAL_SUC")) {//是否实名认证过
            registerPush(applicationContext);
        }
        pushService.setDebug(true);
        pushService.setPushIntentService(MyMessageIntentService.class);

        // The vendor channels are registered on every start, whatever the real-name flag says.
        MiPushRegister.register(applicationContext, "MIPUSH_APP_ID_PLACEHOLDER", "MIPUSH_APP_KEY_PLACEHOLDER");// 初始化小米辅助推送
        HuaWeiRegister.register(this);// 接入华为辅助推送
        VivoRegister.register(applicationContext);// 接入vivo辅助推送
        OppoRegister.register(applicationContext, "OPPO_APP_KEY_PLACEHOLDER", "OPPO_APP_SECRET_PLACEHOLDER");// 接入OPPO辅助推送
        MeizuRegister.register(applicationContext, "MEIZU_APP_ID_PLACEHOLDER", "MEIZU_APP_KEY_PLACEHOLDER");// 接入魅族推送
    }

    /**
     * Android 8以上的需要
     * 从 Android 8.0（API level 26）开始，所有通知都必须分配给一个渠道（也称为通知渠道）。
     * **/
    private void createNotificationChannel() {
        // NotificationChannel exists only from API 26, so older devices skip this block entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.e("推送", "createNotificationChannel: 88888884");
            // 通知渠道的id
            String id = "jywy1";
            // 用户可以看到的通知渠道的名字.
            CharSequence name = "木材人通知";
            // 用户可以看到的通知渠道的描述
            String description = "木材人到货信息，订阅信息，到货计划";
            // Creating a channel whose id already exists does not duplicate it. The platform
            // updates only the name and description, so a changed importance, light or vibration
            // setting does not reach installs that already have the channel.
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(id, name, importance);
            // 配置通知渠道的属性
            mChannel.setDescription(description);
            // 设置通知出现时的闪灯（如果 android 设备支持的话）
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            // 设置通知出现时的震动（如果 android 设备支持的话）
            mChannel.enableVibration(true);
            // Entries alternate off and on durations in milliseconds, starting with a 100 ms
            // pause; the whole pattern lasts 2800 ms.
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            //最后在notificationmanager中创建该通知渠道
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            mNotificationManager.createNotificationChannel(mChannel);
        }
    }

}
