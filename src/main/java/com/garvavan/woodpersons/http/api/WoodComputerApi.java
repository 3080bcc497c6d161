package com.garvavan.woodpersons.http.api;

import com.garvavan.woodpersons.bean.BaseCalcultorRsp;
import com.garvavan.woodpersons.bean.BasePageBean;
import com.garvavan.woodpersons.bean.HostBean;
import com.garvavan.woodpersons.bean.MeasureDetailRsp;
import com.garvavan.woodpersons.bean.MeasureRecordBean;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.ScaleBook;
import com.garvavan.woodpersons.common.basebean.BaseRespose;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 木头计算器相关API
 */
public interface WoodComputerApi {

    /**
     * 添加磅秤主机
     * @param hostname
     * @param contactphone
     */
    @FormUrlEncoded
    @POST("WoodComputer/addScaleHost")
    Observable<BaseRespose<ResultBean>> addScaleHost(
            @Field("token")String token,
            @Field("hostname")String hostname,
            @Field("contactphone")String contactphone);

    /**
     * 根据kindid获取基础信息
     * @param kindid
     */
    @FormUrlEncoded
    @POST("WoodComputer/getBaseInfoForScale")
    Observable<BaseRespose<BaseCalcultorRsp>> getBaseInfoForScale(@Field("token") String token,
                                                                  @Field("kindid") int kindid);
    /**
     * 修改测量记录
     */
    @FormUrlEncoded
    @POST("WoodComputer/motifyMeasureRecord")
    Observable<BaseRespose<ResultBean>> editMeasureRecord(
            @Field("token") String token,
            @Field("scaleid")int scaleid,
            @Field("scale_total") String scale_total,
            @Field("scale_spec") String scale_spec
    );

    /**
     * 保存测量记录
     */
    @FormUrlEncoded
    @POST("WoodComputer/saveMeasureRecord")
    Observable<BaseRespose<ResultBean>> saveMeasureRecord(
            @Field("token") String token,
            @Field("scale_total")String scale_total,
            @Field("scale_list") String scale_list
    );

    /**
     * 获取磅秤测量记录列表
     * @return 记录列表
     */
    @FormUrlEncoded
    @POST("WoodComputer/getMeasureRecordList")
    Observable<BaseRespose<BasePageBean<MeasureRecordBean>>> getMeasureRecordList(
            @Field("token") String token,
            @Field("start_date") String start_date,
            @Field("end_date") String end_date,
            @Field("hostid") int hostid,
            @Field("scaleid") int scaleid
    );

    /**
     * 获取磅秤测量记录详情
     * @return 记录详情
     */
    @FormUrlEncoded
    @POST("WoodComputer/getScaleRecordDetail")
    Observable<BaseRespose<MeasureDetailRsp>> getScaleRecordDetail(@Field("token") String token,
                                                                   @Field("scaleid") int scaleid);
    /**
     * 删除测量记录
     * @return 操作结果
     */
    @FormUrlEncoded
    @POST("WoodComputer/delScaleRecord")
    Observable<BaseRespose<ResultBean>> delScaleRecord(@Field("token") String token,
                                                                   @Field("scaleid") int scaleid);
    /**
     * 删除磅秤主机
     * @return 操作结果
     */
    @FormUrlEncoded
    @POST("WoodComputer/delScaleHost")
    Observable<BaseRespose<ResultBean>> delScaleHost(@Field("token") String token,
                                                       @Field("hostid") int hostid);
    /**
     * 编辑磅秤主机
     * @return 操作结果
     */
    @FormUrlEncoded
    @POST("WoodComputer/editScaleHost")
    Observable<BaseRespose<ResultBean>> editScaleHost(@Field("token") String token,
                                                       @Field("hostid") int hostid,
                                                      @Field("hostname")String hostname,
                                                      @Field("contactphone")String contactphone);
    /**
     * 获取磅秤主机列表
     * @return 主机列表（List）
     */
    @FormUrlEncoded
    @POST("WoodComputer/getScaleHostList")
    Observable<BaseRespose<List<HostBean>>> getScaleHostList(@Field("token") String token );
    /**
     * 获取磅秤账本列表
     * @param len 长度
     * @return 云端保存测量记录
     */
    @FormUrlEncoded
    @POST("WoodComputer/getScaleBook")
    Observable<BaseRespose<List<ScaleBook>>> getScaleBookList(@Field("token") String token,@Field("len") int len );
}
