/*
 * Keeps login and city state in shared preferences and drives WeChat authorisation. Cities are
 * saved as JSON under USER_CITY and parsed back on read. A successful login writes the token,
 * phone and user id, and getUserID later reads that id. getWxCode sends the OAuth request, and
 * showAuthWxError turns the response code into a short toast.
 */
package com.garvavan.woodpersons.app;

import android.text.TextUtils;

import com.garvavan.aliyuncommon.utils.ToastUtils;
import com.garvavan.woodpersons.MyApp;
import com.garvavan.woodpersons.bean.CityBean;
import com.garvavan.woodpersons.bean.UserBean;
import com.garvavan.woodpersons.common.baseapp.BasesLoginManager;
import com.garvavan.woodpersons.common.commonutils.SPUtils;
import com.garvavan.woodpersons.common.commonutils.ToastUitl;
import com.garvavan.woodpersons.utils.Convert;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 类描述：  登录工具类
 */
public class LoginManager extends BasesLoginManager {
    /**
     * 保存用户选择的城市标识
     *
     * @param cityBean
     */
    public static void saveUserCurrentCity(CityBean cityBean) {
        // Overwrites any previously saved city. Convert.toJson is used so that getUserCurrentCity
        // can parse the value back into the same class.
        SPUtils.setSharedStringData("USER_CITY", Convert.toJson(cityBean));
    }

    /**
     * 获取用户当前所定位的城市
     *
     * @return
     */
    public static CityBean getUserCurrentCity() {
        String userCurrentCityInfo = SPUtils.getSharedStringData("USER_CITY");
        //没有保存的城市
        if (TextUtils.isEmpty(userCurrentCityInfo)) {
            return new CityBean(0, "\u5168\u56fd");
        } else {
            return Convert.fromJson(userCurrentCityInfo, CityBean.class);
        }

    }

    public static int getUserID(){
       // Reads the id written by userLoginSuccess. Before any login, the result is whatever
       // SPUtils returns for a missing int key.
       return SPUtils.getSharedIntData("USER_USER_ID");
    }
    /**
     * 保存登录用户的信息
     *
     * @param userBean
     */
    public static void userLoginSuccess(UserBean userBean) {

        // A null or empty phone is stored as an empty string, while the token is stored exactly as
        // the bean returns it.
        String phone = TextUtils.isEmpty(userBean.getPhone()) ? "" : userBean.getPhone();

        int userId = userBean.getUserid();

        SPUtils.setSharedStringData("USER_TOKEN", userBean.getToken());
        SPUtils.setSharedStringData("USER_PHONE", phone);
        SPUtils.setSharedIntData("USER_USER_ID", userId);

    }


    /**
     * 微信授权登录第一步
     */
    public static boolean getWxCode() {
        IWXAPI api = WXAPIFactory.createWXAPI(MyApp.getAppContext(), "YOUR_WECHAT_APP_ID", true);
        // Returns false after a toast when WeChat is not installed. A true result only means the
        // request was sent, not that the user approved it.
        if (!api.isWXAppInstalled()) {
            ToastUtils.showInCenter(MyApp.getAppContext(), "\u60a8\u8fd8\u6ca1\u6709\u5b89\u88c5\u5fae\u4fe1");
            return false;
        }
        api.registerApp("YOUR_WECHAT_APP_ID");
        // send oauth request
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state is the current time in milliseconds, so each request carries a different
        // value.
        req.state = String.valueOf(System.currentTimeMillis());
        api.sendReq(req);
        return true;
    }

    public static void showAuthWxError(SendAuth.Resp resp) {
        // Codes 0, -4 and -2 each get their own message, and any other code falls into the last
        // branch.
        if (resp.errCode == 0) {
            ToastUitl.showShort("\u6388\u6743\u6210\u529f");
        } else if (resp.errCode == -4) {
            ToastUitl.showShort("\u62d2\u7edd\u6388\u6743");
        } else if (resp.errCode == -2) {
            ToastUitl.showShort("\u53d6\u6d88\u6388\u6743");
        } else {
            ToastUitl.showShort("\u6388\u6743\u5931\u8d25");
        }
    }
}
