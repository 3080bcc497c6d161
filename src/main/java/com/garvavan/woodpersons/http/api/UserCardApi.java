/*
 * Declares the form-encoded Retrofit POST endpoints for user cards. Three host-list calls
 * (recommended, focused and nearby) share portid, keyword, pagenum and coordinates. The other
 * calls fetch one card, follow or unfollow a host, and edit the caller's host card. Each returns
 * an rx Observable of BaseRespose, and the token is passed explicitly on every call. Longitude and
 * latitude are always sent as strings, so the caller formats them.
 */
package com.garvavan.woodpersons.http.api;

import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.UserCardBean;
import com.garvavan.woodpersons.bean.UserCardRsp;
import com.garvavan.woodpersons.common.basebean.BaseRespose;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Description: This is UserCardApi
 */
public interface UserCardApi {

    /**
     * 获取推荐货运车列表
     * @param token
     * @param portid 港口
     * @param keyword 关键字
     * @return
     */
    @FormUrlEncoded
    @POST("UserCard/getRecommendHostList")
    Observable<BaseRespose<UserCardRsp>> getRecommendHostList(@Field("token") String token,
                                                              @Field("portid")int portid,
                                                              @Field("keyword")String keyword,
                                                              @Field("pagenum")int page,
                                                              @Field("longitude")String longitude,
                                                              @Field("latitude")String latitude);

    /**
     * 获取名片详情
     * @param token
     * @param userid 用户ID
     * @return
     */
    @FormUrlEncoded
    @POST("UserCard/getUserCard")
    Observable<BaseRespose<UserCardBean>> getUserCard(@Field("token") String token,
                                                      @Field("userid")int userid,
                                                      @Field("longitude")String longitude,
                                                      @Field("latitude")String latitude);

    /**
     * Sends token and pid to UserCard/cancelHostRss, the same field pair as UserApi.cancelHostRss
     * at a different path.
     */
    @FormUrlEncoded
    @POST("UserCard/cancelHostRss")
    Observable<BaseRespose<ResultBean>> cancelHostRss(@Field("token") String token,
                                                      @Field("pid") int pid);
    /**
     * Follows a host by hostphone at UserCard/addHostRss, the same fields as UserApi.addHostRss.
     */
    @FormUrlEncoded
    @POST("UserCard/addHostRss")
    Observable<BaseRespose<ResultBean>> addHostRss(@Field("token") String token,
                                                      @Field("hostphone") String hostphone);
    /**
     * Takes the same fields in the same order as getRecommendHostList. It returns a bare list of
     * UserCardBean instead of the UserCardRsp wrapper, so the result is handled differently.
     */
    @FormUrlEncoded
    @POST("UserCard/getHostListWithFocused")
    Observable<BaseRespose<List<UserCardBean>>> getHostListWithFocused(@Field("token") String token,
                                                                      @Field("portid") int portid,
                                                                      @Field("keyword") String keyword,
                                                                      @Field("pagenum") int pagenum,
                                                                      @Field("longitude") String longitude,
                                                                      @Field("latitude") String latitude);
    /**
     * Field-for-field the same request shape as getHostListWithFocused, posted to
     * UserCard/getNearByHostList. Results are paged by pagenum.
     */
    @FormUrlEncoded
    @POST("UserCard/getNearByHostList")
    Observable<BaseRespose<List<UserCardBean>>> getNearByHostList(@Field("token") String token,
                                        @Field("portid") int portid,
                                       @Field("keyword") String keyword,
                                       @Field("pagenum") int pagenum,
                                       @Field("longitude") String longitude,
                                       @Field("latitude") String latitude);

    /**
     * Sends both companyaddr and companyaddress as separate form fields, together with cityname
     * and coordinates. Arguments bind by position, so the two address strings must be passed in
     * declared order.
     */
    @FormUrlEncoded
    @POST("UserCard/editHostUserCard")
    Observable<BaseRespose<ResultBean>> editHostUserCard(@Field("token") String token,
                                                   @Field("companyname") String companyname,
                                                   @Field("mainbusiness") String mainbusiness,
                                                   @Field("cityname") String cityname,
                                                   @Field("companyaddr") String companyaddr,
                                                   @Field("companyaddress") String companyaddress,
                                                   @Field("longitude") String longitude,
                                                   @Field("latitude") String latitude);

}
