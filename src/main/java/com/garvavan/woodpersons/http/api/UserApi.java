/*
 * Declares the Retrofit endpoints for account and profile work: app info, SMS code, phone and
 * WeChat login or registration, the user's detail and card, scores and recharge amounts, VIP and
 * score payments, notification settings, avatar upload, help documents, and the user's own
 * messages, specs and host subscriptions. Each method is a POST to a path relative to the Retrofit
 * base URL, returning an rx Observable. getAppInfo is the only one whose payload is not wrapped in
 * BaseRespose, and updateUserPic is the only multipart call. getAppInfo, getSmsCode and wxRegister
 * send no token, while every other method takes it as an explicit field.
 */
package com.garvavan.woodpersons.http.api;

import com.garvavan.woodpersons.bean.AppInfo;
import com.garvavan.woodpersons.bean.GoodsBeanRsp;
import com.garvavan.woodpersons.bean.GoodsMsgBeanRsp;
import com.garvavan.woodpersons.bean.HelpDocBean;
import com.garvavan.woodpersons.bean.PayBean;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.ScoreBean;
import com.garvavan.woodpersons.bean.ScoreInvestBean;
import com.garvavan.woodpersons.bean.ScoreRsp;
import com.garvavan.woodpersons.bean.SpecBean;
import com.garvavan.woodpersons.bean.TrainBeanRsp;
import com.garvavan.woodpersons.bean.UserBean;
import com.garvavan.woodpersons.bean.VipBeanRsp;
import com.garvavan.woodpersons.common.basebean.BaseRespose;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

import rx.Observable;

/**
 * Description: This is UserApi
 */
public interface UserApi {

    /**
     * The response is converted straight into AppInfo, with no BaseRespose wrapper. Code that
     * handles the other calls through BaseRespose therefore cannot handle this one. The single int
     * is sent as the srv_code form field.
     */
    @FormUrlEncoded
    @POST("Demo/getAppInfo")
    Observable<AppInfo> getAppInfo(@Field("srv_code") int srv_code);

    /**
     * 短信验证码
     *
     * @param phone
     * @return
     */
    @FormUrlEncoded
    @POST("Register/sendSms")
    Observable<BaseRespose<ResultBean>> getSmsCode(@Field("phone") String phone);

    /**
     * 手机密码登录
     *
     * @param token
     * @param phone
     * @param password
     * @return
     */
    @FormUrlEncoded
    @POST("Login/login")
    Observable<BaseRespose<UserBean>> loginbyphone(@Field("token") String token, @Field("phone") String phone, @Field("password") String password);


    /**
     * 微信登录
     *
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("Login/wxLogin")
    Observable<BaseRespose<UserBean>> loginbyWx(@Field("token") String token,
                                                @Field("openid") String openid,
                                                @Field("unionid") String unionid);


    /**
     * 微信校验手机是否注册
     *
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("User/getUserDetailByPhone")
    Observable<BaseRespose<UserBean>> getUserInfoByPhone(@Field("token") String token,
                                                         @Field("phone") String phone);


    /**
     * 微信注册
     *
     * @param openid
     * @param unionid
     * @param phone
     * @param headimgurl 头像
     * @param province   省份
     * @param city       城市
     * @return
     */
    @FormUrlEncoded
    @POST("Register/wxRegister")
    Observable<BaseRespose<UserBean>> wxRegister(@Field("openid") String openid,
                                                 @Field("unionid") String unionid,
                                                 @Field("phone") String phone,
                                                 @Field("headimgurl") String headimgurl,
                                                 @Field("province") String province,
                                                 @Field("city") String city,
                                                 @Field("nickname") String nickname);

    /**
     * 获取个人数据中心数据
     *
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("User/getUserDetail")
    Observable<BaseRespose<UserBean>> getUserDetail(@Field("token") String token);

    /**
     * 获取货源列表
     *
     * @param token
     * @param rgstatus
     * @param page
     * @param pagesize
     * @param stuffid
     * @param kindid
     * @param carnum
     * @param contactphone
     * @param productlength
     * @param startDate
     * @param endDate
     * @return
     */
    @FormUrlEncoded
    @POST("User/trainProduct")
    Observable<BaseRespose<TrainBeanRsp>> getTrainProductList(@Field("token") String token,
                                                              @Field("rgstatus") int rgstatus,
                                                              @Field("page") int page,
                                                              @Field("pagesize") int pagesize,
                                                              @Field("stuffid") int stuffid,
                                                              @Field("kindid") int kindid,
                                                              @Field("carnum") String carnum,
                                                              @Field("contactphone") String contactphone,
                                                              @Field("productlength") String productlength,
                                                              @Field("startDate") String startDate,
                                                              @Field("endDate") String endDate);

    /**
     * 获取积分数据中心
     *
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("Score/myScore")
    Observable<BaseRespose<ScoreRsp>> getUserScoreListAndRule(@Field("token") String token);

    /**
     * 获取最近积分记录
     *
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("Score/getRecentUserScoreRecore")
    Observable<BaseRespose<ScoreBean>> getUserScoreInfoList(@Field("token") String token);


    /**
     * 获取会员投资列表
     *
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("Payment/vipRechargeExhibition")
    Observable<BaseRespose<VipBeanRsp>> getVipInvestList(@Field("token") String token);


    /**
     * 会员充充值支付
     *
     * @param token
     * @param description    描述
     * @param paytypeid      vip购买区分参数
     * @param phone          电话
     * @param productid      商品ID
     * @param amount         实际支付金额
     * @param num            购买数量
     * @param period         购买周期
     * @param totalMoney     总金额
     * @param score          积分
     * @param paytype        0-支付宝 1-微信(购买vip时需要的)
     * @param client_side    0表示app  1表示小程序
     * @return
     */
    @FormUrlEncoded
    @POST("Payment/vipPayment")
    Observable<BaseRespose<PayBean>> vipPayment(@Field("token") String token,
                                                @Field("description") String description,
                                                @Field("paytypeid") int paytypeid,
                                                @Field("productid") int productid,
                                                @Field("amount") double amount,
                                                @Field("period") int period,
                                                @Field("num") int num,
                                                @Field("phone") String phone,
                                                @Field("totalMoney") double totalMoney,
                                                @Field("score") int score,
                                                @Field("paytype") String paytype,
                                                @Field("client_side") String client_side);

    /**
     * 保存/修改 会员名片
     *
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("User/updateUserCard")
    Observable<BaseRespose<ResultBean>> updateUserCard(@Field("token") String token,
                                                       @Field("userData") String userData);

    /**
     * 获取会员名片
     *
     * @param token
     * @param userid
     * @return
     */
    @FormUrlEncoded
    @POST("User/getUserCard")
    Observable<BaseRespose<UserBean>> getUserCard(@Field("token") String token,
                                                  @Field("userid") int userid);


    /**
     * 积分充值
     *
     * @param token
     * @param paytypeid
     * @param productid
     * @param money
     * @param payType
     * @return
     */
    @FormUrlEncoded
    @POST("Score/payForIntegral")
    Observable<BaseRespose<PayBean>> payForIntegral(@Field("token") String token,
                                                    @Field("paytypeid") int paytypeid,
                                                    @Field("productid") int productid,
                                                    @Field("amount") String money,
                                                    @Field("paytype") String payType);

    /**
     * 修改个人信息
     *
     * @param token
     * @param field //字段
     * @param value //值
     * @return
     */
    @FormUrlEncoded
    @POST("User/updateUserDetail")
    Observable<BaseRespose<ResultBean>> editUser(@Field("token") String token, @Field("field") String field, @Field("value") String value);

    /**
     * 获取推送
     *
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("User/getNotifyMessageConfig")
    Observable<BaseRespose<UserBean>> getNotifyMessageConfig(@Field("token") String token);

    /**
     * 货源被点击推送通知
     *
     * @param token
     * @param value 通知开关
     * @return
     */
    @FormUrlEncoded
    @POST("User/setProductNotifyMessageConfig")
    Observable<BaseRespose<ResultBean>> setProductNotifyMessageConfig(@Field("token") String token, @Field("value") int value);

    /**
     * 货车被点击推送通知
     *
     * @param token
     * @param value
     * @return
     */
    @FormUrlEncoded
    @POST("User/setTrainNotifyMessageConfig")
    Observable<BaseRespose<ResultBean>> setTrainNotifyMessageConfig(@Field("token") String token, @Field("value") int value);


    /**
     * 获取充值金额
     *
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("Score/getRechargeAmount")
    Observable<BaseRespose<List<ScoreInvestBean>>> getRechargeAmountList(@Field("token") String token);


    /**
     * 更新用户头像
     *
     * @param token
     * @param platform
     * @param nonceStr
     * @param version
     * @param sign
     * @param files
     * @return
     */
    @Multipart
    @POST("User/updateUserPic")
    Observable<BaseRespose<ResultBean<String>>> updateUserPic(@Part("token") RequestBody token,
                                                              @Part("platform") RequestBody platform,
                                                              @Part("nonceStr") RequestBody nonceStr,
                                                              @Part("versioncode") RequestBody version,
                                                              @Part("sign") RequestBody sign,
                                                              @PartMap Map<String, RequestBody> files);

    /**
     * Sends only the token, and gets back a list of HelpDocBean.
     */
    @FormUrlEncoded
    @POST("Document/directionForUse")
    Observable<BaseRespose<List<HelpDocBean>>> directionForUse(@Field("token") String token);

    /**
     * The id is sent as the form field id, and a single HelpDocBean comes back, the same type as
     * each entry in the directionForUse list.
     */
    @FormUrlEncoded
    @POST("Document/getDocDetail")
    Observable<BaseRespose<HelpDocBean>> getDocDetail(@Field("token") String token, @Field("id") int id);

    /**
     * msgPutaway, msgSoldout and msgDelete share one shape: token plus msgid, answered with a
     * ResultBean. Only the Message path differs between them, so which action runs depends
     * entirely on the method chosen.
     */
    @FormUrlEncoded
    @POST("Message/msgPutaway")
    Observable<BaseRespose<ResultBean>> msgPutaway(@Field("token") String token, @Field("msgid") int msgid);

    /**
     * Same token and msgid form as msgPutaway, posted to Message/msgSoldout.
     */
    @FormUrlEncoded
    @POST("Message/msgSoldout")
    Observable<BaseRespose<ResultBean>> msgSoldout(@Field("token") String token, @Field("msgid") int msgid);

    /**
     * Same token and msgid form as msgPutaway, posted to Message/msgDelete.
     */
    @FormUrlEncoded
    @POST("Message/msgDelete")
    Observable<BaseRespose<ResultBean>> msgDelete(@Field("token") String token, @Field("msgid") int msgid);

    /**
     * Returns a list of the same SpecBean type that TrainApi.loadProductSpecDetailById returns for
     * one spec.
     */
    @FormUrlEncoded
    @POST("User/getUserSpecList")
    Observable<BaseRespose<List<SpecBean>>> getMySpecList(@Field("token") String token);

    /**
     * Also sends token and msgid, here to Message/refreshMsgRelease. The Java name and the path
     * differ, so search for the path string when tracing this endpoint.
     */
    @FormUrlEncoded
    @POST("Message/refreshMsgRelease")
    Observable<BaseRespose<ResultBean>> refreshMsg(@Field("token") String token,
                                                   @Field("msgid") int msgid);

    /**
     * The Java parameter msg_status is sent under the field name msgstatus, since only the
     * annotation decides the wire name. Paging uses page and pagesize, while the Rss product lists
     * use row and pagesize. The body is parsed as GoodsMsgBeanRsp rather than as a bare list.
     */
    @FormUrlEncoded
    @POST("User/getMyMessageList")
    Observable<BaseRespose<GoodsMsgBeanRsp>> getGoodsMsgProductList(@Field("token") String token,
                                                                    @Field("msgstatus") int msg_status,
                                                                    @Field("page") int page,
                                                                    @Field("pagesize") int pagesize);

    /**
     * Filters the user's products by statusid, pages with page and pagesize, and parses the reply
     * as GoodsBeanRsp.
     */
    @FormUrlEncoded
    @POST("User/getMyScatteredProductList")
    Observable<BaseRespose<GoodsBeanRsp>> getGoodsProductList(@Field("token") String token,
                                                              @Field("statusid") int statusid,
                                                              @Field("page") int page,
                                                              @Field("pagesize") int pagesize);

    /**
     * Sends the same token and hostphone fields as RssApi.addHostRss and UserCardApi.addHostRss,
     * but posts to User/addHostRss. The three methods reach three different paths, so which one a
     * caller uses decides the endpoint that is hit.
     */
    @FormUrlEncoded
    @POST("User/addHostRss")
    Observable<BaseRespose<ResultBean>> addHostRss(@Field("token") String token,
                                                   @Field("hostphone") String hostphone);

    /**
     * Cancels by pid at User/cancelHostRss. UserCardApi.cancelHostRss has the same fields but
     * posts to UserCard/cancelHostRss, and RssApi.cancelRss posts to Rss/cancelRss.
     */
    @FormUrlEncoded
    @POST("User/cancelHostRss")
    Observable<BaseRespose<ResultBean>> cancelHostRss(@Field("token") String token,
                                                      @Field("pid") int pid);

}
