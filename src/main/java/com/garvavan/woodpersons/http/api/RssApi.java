/*
 * Declares the Retrofit endpoints for subscriptions: the subscription list, one subscription's
 * detail, cancel and renew by pid, and three kinds of subscription (by size and spec ranges, by
 * host phone, by car number), each with add, update and product-list calls. Each method is a POST
 * to a path relative to the base URL set on the Retrofit instance, and returns an rx Observable of
 * BaseRespose wrapping the declared payload. All methods but updSubSpecData send form-encoded
 * fields, and Retrofit leaves a null String field out of the form. The interface holds no state,
 * and the caller passes the token on every call.
 */
package com.garvavan.woodpersons.http.api;

import com.garvavan.woodpersons.bean.HomeMsgBean;
import com.garvavan.woodpersons.bean.HostBean;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.SubBean;
import com.garvavan.woodpersons.common.basebean.BaseRespose;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

/**
 * Description: This is RssApi
 */
public interface RssApi {
    /**
     * 获取推荐货运车列表
     *
     * @param token
     * @param portid 港口
     * @return
     */
    @FormUrlEncoded
    @POST("Rss/getRecommendHostList")
    Observable<BaseRespose<List<HostBean>>> getRecommendHostList(@Field("token") String token,
                                                                 @Field("portid") int portid);


    /**
     * Sends token and rsstype to Rss/getRssMessageList. The body is parsed as a list of SubBean,
     * the same type that getSubDetailInfo returns for a single entry.
     */
    @FormUrlEncoded
    @POST("Rss/getRssMessageList")
    Observable<BaseRespose<List<SubBean>>> loadSubList(@Field("token") String token,
                                                       @Field("rsstype") int rsstype);


    /**
     * Posts the same path with the same two fields as loadSubList, so the request on the wire is
     * identical. The two methods differ only in name, and any difference in the result comes from
     * the rsstype the caller passes.
     */
    @FormUrlEncoded
    @POST("Rss/getRssMessageList")
    Observable<BaseRespose<List<SubBean>>> loadSubSpecList(@Field("token") String token,
                                                           @Field("rsstype") int rsstype);

    /**
     * Identifies one subscription by pid together with rsstype, and returns a single SubBean
     * rather than a list. The pid form field here is the same one that cancelRss and renewRss
     * send.
     */
    @FormUrlEncoded
    @POST("Rss/getRssDetail")
    Observable<BaseRespose<SubBean>> getSubDetailInfo(@Field("token") String token,
                                                      @Field("pid") int pid,
                                                      @Field("rsstype") int rsstype);

    /**
     * 取消订阅
     *
     * @param token
     * @param pid
     * @return
     */
    @FormUrlEncoded
    @POST("Rss/cancelRss")
    Observable<BaseRespose<ResultBean>> cancelRss(@Field("token") String token,
                                                  @Field("pid") int pid);


    /**
     * 续费订阅
     *
     * @param token
     * @param pid
     * @return
     */
    @FormUrlEncoded
    @POST("Rss/renewRss")
    Observable<BaseRespose<ResultBean>> renewRss(@Field("token") String token,
                                                 @Field("pid") int pid);


    /**
     * 特定订阅
     *
     * @param token
     * @param portid
     * @param stuffid
     * @param kindid
     * @param lenmax
     * @param lenmin
     * @param widthMax
     * @param widthMin
     * @param thincknessMax 厚度
     * @param thincknessMin
     * @param diameterMax
     * @param diameterMin
     * @return
     */
    @FormUrlEncoded
    @POST("Rss/addSpecRss")
    Observable<BaseRespose<ResultBean>> addSpecRss(@Field("token") String token,
                                                   @Field("portstr") String portid,
                                                   @Field("stuffid") int stuffid,
                                                   @Field("kindid") int kindid,
                                                   @Field("lenmin") String lenmin,
                                                   @Field("lenmax") String lenmax,
                                                   @Field("widthMin") String widthMin,
                                                   @Field("widthMax") String widthMax,
                                                   @Field("thincknessMin") String thincknessMin,
                                                   @Field("thincknessMax") String thincknessMax,
                                                   @Field("diameterMin") String diameterMin,
                                                   @Field("diameterMax") String diameterMax);

    /**
     * Multipart, unlike every other call in this interface. All six values, including token,
     * travel as separate named parts, and the caller must wrap each one in a RequestBody first.
     * The spec criteria are packed into the single data part, not sent as the separate range
     * fields that addSpecRss uses.
     */
    @Multipart
    @POST("Rss/updateSpecRss")
    Observable<BaseRespose<ResultBean>> updSubSpecData(@Part("data") RequestBody data,
                                                        @Part("token") RequestBody token,
                                                        @Part("platform") RequestBody platform,
                                                        @Part("nonceStr") RequestBody nonceStr,
                                                        @Part("versioncode") RequestBody versioncode,
                                                        @Part("sign") RequestBody sign);


    /**
     * Pages with row and pagesize, and sends the same spec criteria as addSpecRss under different
     * spellings: portid instead of portstr, and lower-case names such as widthmax and
     * thincknessmin. Arguments are bound by position, and the order here is max before min, while
     * addSpecRss takes min before max. A caller that reuses an addSpecRss argument order without
     * swapping sends each min value under a max field.
     */
    @FormUrlEncoded
    @POST("Rss/rssSpecProductList")
    Observable<BaseRespose<List<HomeMsgBean>>> rssSpecProductList(@Field("token") String token,
                                                  @Field("row") int row,
                                                  @Field("pagesize") int pagesize,
                                                  @Field("portid") String portid,
                                                  @Field("stuffid") int stuffid,
                                                  @Field("kindid") int kindid,
                                                  @Field("lenmax") String lenmax,
                                                  @Field("lenmin") String lenmin,
                                                  @Field("diametermax") String diametermax,
                                                  @Field("diametermin") String diametermin,
                                                  @Field("thincknessmax") String thincknessmax,
                                                  @Field("thincknessmin") String thincknessmin,
                                                  @Field("widthmax") String widthmax,
                                                  @Field("widthmin") String widthmin);

    /**
     * 按手机号添加订阅
     *
     * @param token
     * @param hostphone
     * @return
     */
    @FormUrlEncoded
    @POST("Rss/addHostRss")
    Observable<BaseRespose<ResultBean>> addHostRss(@Field("token") String token,
                                                   @Field("hostphone") String hostphone);

    /**
     * Form-encoded like addHostRss, with the pid of an existing subscription added to say which
     * one gets the new hostphone.
     */
    @FormUrlEncoded
    @POST("Rss/updateHostRss")
    Observable<BaseRespose<ResultBean>> updSubHostData(@Field("token") String token,
                                                   @Field("pid") int pid,
                                                   @Field("hostphone") String hostphone);

    /**
     * Lists products for one host phone and pages with row and pagesize, the same paging fields as
     * rssSpecProductList and rssCarnumProductList.
     */
    @FormUrlEncoded
    @POST("Rss/rssHostProductList")
    Observable<BaseRespose<List<HomeMsgBean>>> rssHostProductList(@Field("token") String token,
                                                  @Field("row") int row,
                                                  @Field("pagesize") int pagesize,
                                                  @Field("hostphone") String hostphone);

    /**
     * 添加单个车辆订阅
     *
     * @param token
     * @param carnum
     * @return
     */
    @FormUrlEncoded
    @POST("Rss/addCarnumRss")
    Observable<BaseRespose<ResultBean>> addSubCarnumData(@Field("token") String token,
                                                         @Field("carnum") String carnum,
                                                         @Field("startDate") String startDate,
                                                         @Field("endDate") String endDate);

    /**
     * Takes the fields of addSubCarnumData plus the pid being updated. startDate and endDate are
     * passed through as plain strings, and no date format is checked on this side.
     */
    @FormUrlEncoded
    @POST("Rss/updateCarnumRss")
    Observable<BaseRespose<ResultBean>> updSubCarnumData(@Field("token") String token,
                                                         @Field("pid") int pid,
                                                         @Field("carnum") String carnum,
                                                         @Field("startDate") String startDate,
                                                         @Field("endDate") String endDate);

    /**
     * Same row and pagesize paging as the other product lists, filtered only by carnum.
     */
    @FormUrlEncoded
    @POST("Rss/rssCarnumProductList")
    Observable<BaseRespose<List<HomeMsgBean>>> rssCarnumProductList(@Field("token") String token,
                                                               @Field("row") int row,
                                                               @Field("pagesize") int pagesize,
                                                               @Field("carnum") String carnum);

}
