/*
 * Declares the Retrofit calls for port and city data. Each is a form-encoded POST carrying a
 * token, and its reply arrives as an rx Observable of BaseRespose. HttpManager.getCityApi builds
 * the proxy against the app server base URL.
 */
package com.garvavan.woodpersons.http.api;

import com.garvavan.woodpersons.bean.CityRsp;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.TrainListAndUserInfo;
import com.garvavan.woodpersons.common.basebean.BaseRespose;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Each method path is relative, so it resolves under that base URL, for example as
 * Port/portChange.
 */
public interface CityApi {
    /**
     * 获取城市列表的接口
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("Port/getAllCityListByNoGroup")
    Observable<BaseRespose<CityRsp>> getCityListByNoGroup(@Field("token") String token);


    /**
     * 记住历史切换的城市
     * @param token
     * @param portid
     * @return
     */
    @FormUrlEncoded
    @POST("Port/portChange")
    Observable<BaseRespose<ResultBean>> saveHistoryCityData(@Field("token") String token, @Field("portid") int portid);

    /**
     * 获取发布的时候的默认编号，与用户信息
     * @param token
     * @return
     */

    @FormUrlEncoded
    @POST("Port/getPublishUserInfo")
    Observable<BaseRespose<TrainListAndUserInfo>> getPublishDataInfo(@Field("token") String token);
}
