package com.garvavan.woodpersons.http.api;

import com.garvavan.aliyuncommon.net.LittleMineVideoInfo;
import com.garvavan.woodpersons.bean.MessageBean;
import com.garvavan.woodpersons.bean.MsgHomeBean;
import com.garvavan.woodpersons.bean.MsgHomeNewBean;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.common.basebean.BaseRespose;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 首页的信息接口
 */

public interface IndexApi {

    /**
     *
     * 获取首页的信息
     * @param token
     * @param pagenum
     * @return
     */
    @FormUrlEncoded
    @POST("Index/getIndexMsgList_v1_93")
    Observable<BaseRespose<MsgHomeBean>> getHomeIndexMsgNewList(@Field("token") String token,
                                                                @Field("pagenum") int pagenum,
                                                                @Field("portid") int portid,
                                                                @Field("msg_refreshtime") String msg_refreshtime,
                                                                @Field("product_refreshtime") String product_refreshtime,
                                                                @Field("train_refreshtime") String train_refreshtime);


    /**
     *
     * 获取首页的信息95版本
     * @param token
     * @param pagenum
     * @return
     */
    @FormUrlEncoded
    @POST("Index/getIndexMsgList_v1_95")
    Observable<BaseRespose<MsgHomeNewBean>> getHomeIndexMsgNewList95(@Field("token") String token,
                                                                @Field("pagenum") int pagenum,
                                                                @Field("portid") int portid,
                                                                @Field("msg_refreshtime") String msg_refreshtime,
                                                                @Field("product_refreshtime") String product_refreshtime,
                                                                @Field("train_refreshtime") String train_refreshtime,
                                                                @Field("buy_refreshtime") String buy_refreshtime,
                                                                @Field("msgid") int msgid,
                                                                @Field("productid") int productid,
                                                                @Field("trainid") int trainid,
                                                                @Field("buyid") int buyid
    );

    /**
     *
     * 获取首页的信息97版本
     * @param token
     * @param pagenum
     * @return
     */
    @FormUrlEncoded
    @POST("Index/getIndexMsgList_v1_97")
    Observable<BaseRespose<MsgHomeNewBean>> getHomeIndexMsgNewList97(@Field("token") String token,
                                                                     @Field("pagenum") int pagenum,
                                                                     @Field("portid") int portid,
                                                                     @Field("msg_refreshtime") String msg_refreshtime,
                                                                     @Field("product_refreshtime") String product_refreshtime,
                                                                     @Field("train_refreshtime") String train_refreshtime,
                                                                     @Field("buy_refreshtime") String buy_refreshtime,
                                                                     @Field("msgid") int msgid,
                                                                     @Field("productid") int productid,
                                                                     @Field("trainid") int trainid,
                                                                     @Field("buyid") int buyid
    );

    /**
     * 打开微信小程序方法
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("Index/openStockMiniWx")
    Observable<BaseRespose<ResultBean>> openStockMiniWx(@Field("token") String token);



    /**
     * 查询消息的详情接口
     * @param token
     * @param msgid
     * @return
     */
    @FormUrlEncoded
    @POST("Index/getNotifyMessageDetailByAPP")
    Observable<BaseRespose<MessageBean>> getNotifyMessageDetial(@Field("token") String token, @Field("msgid") int msgid);

    /**
     * 获取消息的接口
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("NotifyMessage/getNotifyMessageList")
    Observable<BaseRespose<List<MessageBean>>> getNotifyMessageList(@Field("token") String token, @Field("msgid") int msgid);

    /**
     *
     * 获取未读消息提示
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("Index/getUnreadMessageHint")
    Observable<BaseRespose<ResultBean>> getUnreadMessageHint(@Field("token") String token);
    /**
     * 设置单条消息已读
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("NotifyMessage/setSingleNotifyMessageRead")
    Observable<BaseRespose<ResultBean>> setSingleNotifyMessageRead(@Field("token") String token, @Field("msgid") int msgid, @Field("value") int value);
    /**
     * 设置所有消息已读
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("NotifyMessage/setAllNotifyMessageRead")
    Observable<BaseRespose<ResultBean>> setAllNotifyMessageRead(@Field("token") String token, @Field("msgid") int msgid);

    /**
     * 按车次获取小视频信息
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("Index/getVideoListByTrainNum")
    Observable<BaseRespose<LittleMineVideoInfo>> getVideoListByTrainNum(@Field("token") String token, @Field("portid") int portid,
                                                                        @Field("pagenum") int pagenum, @Field("train") String train,
                                                                        @Field("traindate") String traindate,
                                                                         @Field("updatetime") String updatetime);



    /**
     * 获取某个区域视频信息
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("Index/getVideoListByPosition")
    Observable<BaseRespose<LittleMineVideoInfo>> getVideoListByPosition(@Field("token") String token, @Field("portid") int portid,
                                                                        @Field("pagenum") int pagenum, @Field("spotpositionid") int spotpositionid,
                                                                        @Field("updatetime") String updatetime);

    /**
     * 获取视频的详情
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("Index/getVideoDetail_99")
    Observable<BaseRespose<ResultBean>> getVideoDetail(@Field("token") String token, @Field("table_type") String table_type,
                                                      @Field("msgid") int msgid, @Field("picid") int picid);

    /**
     * 获取视频的详情
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("Index/getVideoDetail_99")
    Observable<BaseRespose<ResultBean>> getVideoDetail(@Field("token") String token);


}
