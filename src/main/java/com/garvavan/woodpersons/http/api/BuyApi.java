package com.garvavan.woodpersons.http.api;

import com.garvavan.woodpersons.bean.BasePageBean;
import com.garvavan.woodpersons.bean.BuyBean;
import com.garvavan.woodpersons.bean.DetailnfoRsp;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.WoodBuyBaseBean;
import com.garvavan.woodpersons.common.basebean.BaseRespose;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 求购接口
 */

public interface BuyApi {
    /**
     * 发布后添加求购记录的方法
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("WoodBuy/addBuyData")
    Observable<BaseRespose<ResultBean>> addBuyData(@Field("token") String token, @Field("buyData") String buyData);

    /**
     * 求购进入接口数据
     * @param token
     * @param buyid
     * @return
     */
    @FormUrlEncoded
    @POST("WoodBuy/enterBuyWithData")
    Observable<BaseRespose<WoodBuyBaseBean>> enterBuyWithData (@Field("token") String token, @Field("buyid") int buyid);

    /**
     * 求购编辑接口数据
     * @param token
     * @param buyData
     * @return
     */
    @FormUrlEncoded
    @POST("WoodBuy/editBuyData")
    Observable<BaseRespose<ResultBean>> editBuyData(@Field("token") String token, @Field("buyData") String buyData);

    /**
     * 获取求购信息
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("WoodBuy/getWoodBuyList")
    Observable<BaseRespose<BasePageBean<BuyBean>>> getWoodBuyList(@Field("token") String token,
                                                                  @Field("portid") int portid,
                                                                  @Field("updatetime") String updatetime,
                                                                  @Field("buyid") int buyid);

    /**
     * 获取我的求购信息
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("WoodBuy/getMyWoodBuyList")
    Observable<BaseRespose<BasePageBean<BuyBean>>> getMyWoodBuyList(@Field("token") String token,
                                                                    @Field("buystatus") int buystatus,
                                                                    @Field("updatetime") String updatetime,
                                                                    @Field("buyid") int buyid);

    /**
     * 主客进入的获取求购的信息
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("WoodBuy/getBuyDetailByBuyid")
    Observable<BaseRespose<DetailnfoRsp>> getBuyDetailByBuyid(@Field("token") String token,
                                                              @Field("buyid") int buyid);

    /**
     *
     * 上架求购信息
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("WoodBuy/putBuy")
    Observable<BaseRespose<ResultBean>> putBuy(@Field("token") String token,
                                               @Field("buyid") int buyid);

    /**
     * 下架求购信息
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("WoodBuy/outBuy")
    Observable<BaseRespose<ResultBean>> outBuy(@Field("token") String token,
                                               @Field("buyid") int buyid);

}
