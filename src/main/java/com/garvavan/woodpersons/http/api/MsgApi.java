/*
 * Declares Retrofit endpoints for the message feeds: video lists for a port, paged home and
 * subscription feeds, message details, and publishing of picture or video posts. Feed calls send a
 * page number plus one or more refresh-time strings for messages, products and trains, all as form
 * fields next to the token. Publishing is multipart. It carries the message and picture bodies
 * alongside the token and signing parts built by the caller, with any extra parts in a PartMap.
 */
package com.garvavan.woodpersons.http.api;

import com.garvavan.aliyuncommon.net.LittleMineVideoInfo;
import com.garvavan.woodpersons.bean.DetailnfoRsp;
import com.garvavan.woodpersons.bean.HomeMsgBean;
import com.garvavan.woodpersons.bean.MsgBeanRsp;
import com.garvavan.woodpersons.bean.MsgHomeBean;
import com.garvavan.woodpersons.bean.ResultBean;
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
 * Every call returns a lazy RxJava Observable, so nothing is sent until subscription.
 * getHomeVideoList selects by picid and portid, while the paged variant swaps picid for a row page
 * index.
 */
public interface MsgApi {
    /**
     * BVideo
     * 我的--视频
     */
    @FormUrlEncoded
    @POST("Message/getVideoList")
    Observable<BaseRespose<LittleMineVideoInfo>> getHomeVideoList(@Field("token") String token,
                                                                @Field("picid") int picid,
                                                                @Field("portid") int portid);
    /**
     * BVideo
     * 我的--视频
     * row  分页第几页
     */
    @FormUrlEncoded
    @POST("Message/pageGetMsgVideoList")
    Observable<BaseRespose<List<LittleMineVideoInfo.VideoListBean>>> getHomeVideoMsgList(@Field("token") String token,
                                                                              @Field("row") int row,
                                                                              @Field("portid") int portid);
    /**
     * 货运信息和车次信息
     */

    @FormUrlEncoded
    @POST("Rss/getRssProductMsg")
    Observable<BaseRespose<MsgBeanRsp>> getRssProductMsgList(@Field("token") String token,
                                                           @Field("pagenum") int pagenum,
                                                           @Field("product_refreshtime") String product_refreshtime,
                                                           @Field("train_refreshtime") String train_refreshtime);
    /**
     * Sends the same six form fields as getHomeIndexMsgList below, but posts under Message/ and
     * decodes the reply as MsgBeanRsp. The two are not interchangeable because their response
     * types differ. Retrofit drops a null refresh-time string from the form rather than sending it
     * empty.
     */
    @FormUrlEncoded
    @POST("Message/getIndexMsgList")
    Observable<BaseRespose<MsgBeanRsp>> getHomeMsgNewList(@Field("token") String token,
                                                       @Field("pagenum") int pagenum,
                                                       @Field("portid") int portid,
                                                       @Field("msg_refreshtime") String msg_refreshtime,
                                                       @Field("product_refreshtime") String product_refreshtime,
                                                       @Field("train_refreshtime") String train_refreshtime);
    /**
     * Returns HomeMsgBean. getMessageDetailByMsgid takes the same msgid but posts to a different
     * path and yields DetailnfoRsp.
     */
    @FormUrlEncoded
    @POST("Message/getMessageDetail")
    Observable<BaseRespose<HomeMsgBean>> getMessageDetail(@Field("token") String token,
                                                                @Field("msgid") int msgid);
    /**
     * Posted under Index/ rather than Message/, with the reply decoded as MsgHomeBean instead of
     * MsgBeanRsp.
     */
    @FormUrlEncoded
    @POST("Index/getIndexMsgList")
    Observable<BaseRespose<MsgHomeBean>> getHomeIndexMsgList(@Field("token") String token,
                                                                  @Field("pagenum") int pagenum,
                                                                  @Field("portid") int portid,
                                                                  @Field("msg_refreshtime") String msg_refreshtime,
                                                                  @Field("product_refreshtime") String product_refreshtime,
                                                                  @Field("train_refreshtime") String train_refreshtime);

    /**
     * 发布图文和小视频 send
     */
    @Multipart
    @POST("Message/addMessage")
    Observable<BaseRespose<ResultBean>> addPublishPicVideo(
            @Part("msgData") RequestBody product_data,
            @Part("picData") RequestBody picData,
            @Part("token") RequestBody token,
            @Part("platform") RequestBody platform,
            @Part("nonceStr") RequestBody NONCE,
            @Part("versioncode") RequestBody VERSION_CODE,
            @Part("sign") RequestBody sign,
            @PartMap Map<String, RequestBody> params);

    /**
     * 点击图片500车听取后，进入详情
     * showSpecDetailFromIndex
     */
    @FormUrlEncoded
    @POST("Message/getMessageDetailByMsgid")
    Observable<BaseRespose<DetailnfoRsp>> getMessageDetailByMsgid(@Field("token") String token,
                                                                @Field("msgid") int msgid);

}
