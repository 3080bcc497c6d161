/*
 * Declares the Retrofit endpoints for railway arrivals, storage yards and product listings.
 * StoreList calls fetch the videos, products and arrival totals for a store position. ArrivalList
 * calls fetch arrival partitions by position, by lie and by sub-position, the car details for
 * those partitions, and videos by position or train number. Product calls read, refresh, change
 * the status of, and edit or delete product specs, and getPublishDataInfo reads
 * Port/getPublishUserInfo. Each method is a form-encoded POST to a path relative to the Retrofit
 * base URL, and returns an rx Observable of BaseRespose around the declared payload. The token is
 * passed explicitly on each call, and the interface keeps no state between them.
 */
package com.garvavan.woodpersons.http.api;

import com.garvavan.aliyuncommon.net.LittleMineVideoInfo;
import com.garvavan.woodpersons.bean.CarnumBean;
import com.garvavan.woodpersons.bean.GoodsInfo;
import com.garvavan.woodpersons.bean.RailwayArriveGoods;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.SpecBean;
import com.garvavan.woodpersons.bean.SwiperData;
import com.garvavan.woodpersons.bean.TrainListAndUserInfo;
import com.garvavan.woodpersons.common.basebean.BaseRespose;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Description: This is TrainApi
 */
public interface TrainApi {

    /**
     * @param token
     * @param storePositionId 堆场ID
     * @return
     */
    @FormUrlEncoded
    @POST("StoreList/getVideoListBystore")
    Observable<BaseRespose<LittleMineVideoInfo>> getVideoListBystore(@Field("token") String token,
                                                                     @Field("portid") int portid,
                                                                     @Field("store_position_id") int storePositionId,
                                                                     @Field("updatetime") String updatetime);

    /**
     * @param token
     * @param portid
     * @param storePositionId 堆场ID
     * @return
     */
    @FormUrlEncoded
    @POST("StoreList/getStoreProductList")
    Observable<BaseRespose<List<CarnumBean>>> getStoreProductList(@Field("token") String token,
                                                                 @Field("portid") int portid,
                                                                 @Field("store_position_id") int storePositionId);

    /**
     * 获取库房到货汇总列表
     * @param token
     * @param portid
     * @param storePositionId 堆场ID，0 为顶层
     * @return
     */
    @FormUrlEncoded
    @POST("StoreList/getStoreTotalList")
    Observable<BaseRespose<List<RailwayArriveGoods>>> getStoreTotalList(@Field("token") String token,
                                                                        @Field("portid") int portid,
                                                                        @Field("store_position_id") int storePositionId);

    /**
     * @param token
     * @param spotpositionid
     * @param pagenum
     * @param portid
     * @param updatetime
     * @return
     */
    @FormUrlEncoded
    @POST("ArrivalList/getVideoListByPosition")
    Observable<BaseRespose<LittleMineVideoInfo>> getVideoListByPosition(@Field("token") String token,
                                                                        @Field("portid") int portid,
                                                                        @Field("pagenum") int pagenum,
                                                                        @Field("spotpositionid") int spotpositionid,
                                                                        @Field("updatetime") String updatetime);

    /**
     * @param token
     * @param train     车次
     * @param portid
     * @param pagenum
     * @param traindate 到达日期
     * @param updatetime
     * @return
     */
    @FormUrlEncoded
    @POST("ArrivalList/getVideoListByTrainNum")
    Observable<BaseRespose<LittleMineVideoInfo>> getVideoListByTrainNum(@Field("token") String token,
                                                                        @Field("portid") int portid,
                                                                        @Field("pagenum") int pagenum,
                                                                        @Field("train") String train,
                                                                        @Field("traindate") String traindate,
                                                                        @Field("updatetime") String updatetime);

    /**
     * 获取铁路到达分区列表
     * */
    @FormUrlEncoded
    @POST("ArrivalList/getArrivalListByPosition")
    Observable<BaseRespose<List<SwiperData>>> getSwiperList(@Field("token") String token,
                                                            @Field("portid") int portid,
                                                            @Field("username") String username);

    /**
     * Posts to the same ArrivalList/getArrivalListByPosition path as getSwiperList, but omits the
     * username field. Retrofit converts the body into whichever type the method declares, so this
     * call reads the response as a list of RailwayArriveGoods, while getSwiperList reads it as a
     * list of SwiperData. Changing either return type changes only how that one call parses the
     * reply.
     */
    @FormUrlEncoded
    @POST("ArrivalList/getArrivalListByPosition")
    Observable<BaseRespose<List<RailwayArriveGoods>>> getRailwayArrivePosList(@Field("token") String token,
                                                                              @Field("portid") int portid);

    /***
     * 获取新的铁路到达分区列表
     * */
    @FormUrlEncoded
    @POST("ArrivalList/getArrivalListByLie")
    Observable<BaseRespose<List<RailwayArriveGoods>>> getRailwayArriveLieList(@Field("token") String token,
                                                                              @Field("portid") int portid);

    /**
     * The only ArrivalList list call here that sends no portid field. The partition is selected by
     * spotpositionid alone, the same field that getVideoListByPosition and getRailwayCarnumPosList
     * send.
     */
    @FormUrlEncoded
    @POST("ArrivalList/getArrivalListBySubPosition")
    Observable<BaseRespose<List<RailwayArriveGoods>>> getRailwayArriveSubList(@Field("token") String token,
                                                                              @Field("spotpositionid") int spotpositionid);

    /***
     * 获取车次列表或分区列表的车次
     * */
    @FormUrlEncoded
    @POST("ArrivalList/getArrivalDetailList_99")
    Observable<BaseRespose<List<CarnumBean>>> getRailwayCarnumLieList(@Field("token") String token,
                                                                      @Field("trainsign") int trainsign,
                                                                      @Field("portid") int portid,
                                                                      @Field("train") String train,
                                                                      @Field("traindate") String traindate);


    /**
     * Shares the ArrivalList/getArrivalDetailList_99 path with getRailwayCarnumLieList and returns
     * the same List<CarnumBean>. The two are told apart only by the fields sent. The lie variant
     * sends trainsign, portid, train and traindate, while this one sends trainsign, subsign,
     * portid and spotpositionid. Both take several ints in a row, so swapping trainsign and
     * subsign at a call site still compiles but posts the wrong values.
     */
    @FormUrlEncoded
    @POST("ArrivalList/getArrivalDetailList_99")
    Observable<BaseRespose<List<CarnumBean>>> getRailwayCarnumPosList(@Field("token") String token,
                                                                      @Field("trainsign") int trainsign,
                                                                      @Field("subsign") int subsign,
                                                                      @Field("portid") int portid,
                                                                      @Field("spotpositionid") int spotpositionid);

    /**
     * 获取信息详情
     *
     * @param productid
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("Product/getProductDetail")
    Observable<BaseRespose<GoodsInfo>> getProductDetail(@Field("token") String token,
                                                        @Field("productid") int productid);

    /**
     * 刷新信息
     *
     * @param productspecid
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("Product/refreshProduct")
    Observable<BaseRespose<ResultBean>> refreshProduct(@Field("token") String token,
                                                       @Field("productid") int productspecid);

    /**
     * 修改状态
     *
     * @param productspecid id
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("Product/updateProductStatusid")
    Observable<BaseRespose<ResultBean>> updateProductStatusid(@Field("token") String token,
                                                              @Field("productid") int productspecid,
                                                              @Field("statusid") int statusid);

    /**
     * 获取运营数据信息
     *
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("Port/getPublishUserInfo")
    Observable<BaseRespose<TrainListAndUserInfo>> getPublishDataInfo(@Field("token") String token);


    /**
     * 获取详情
     *
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("Product/getProductSpecDetailById")
    Observable<BaseRespose<SpecBean>> loadProductSpecDetailById(@Field("token") String token,
                                                                @Field("productspecid") int productspecid);

    /**
     * 删除规格
     *
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("Product/delProductSpec")
    Observable<BaseRespose<ResultBean>> delProductSpec(@Field("token") String token,
                                                       @Field("productspecid") int productspecid);

    /**
     * 刷新、修改
     *
     * @param token
     * @param specdata 信息
     * @return
     */
    @FormUrlEncoded
    @POST("Product/editProductSpec")
    Observable<BaseRespose<ResultBean>> editProductSpec(@Field("token") String token,
                                                        @Field("productspecid") int productspecid,
                                                        @Field("specdata") String specdata);


}
