package com.garvavan.woodpersons.http.api;

import com.garvavan.woodpersons.bean.BaseBean;
import com.garvavan.woodpersons.bean.CityPriceBean;
import com.garvavan.woodpersons.bean.HomeMsgBean;
import com.garvavan.woodpersons.bean.WoodBase;
import com.garvavan.woodpersons.common.basebean.BaseRespose;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 木头相关API
 */
public interface WoodApi {
    /**
     * 树种 获取树种列表
     */
    @POST("Product/getKindList")
    @FormUrlEncoded
    Observable<BaseRespose<List<WoodBase.KindBean>>> getKindList(@Field("token") String token);

    /**
     * 城市指数
     */
    @POST("CityPrice/newCityPrice")
    @FormUrlEncoded
    Observable<BaseRespose<List<CityPriceBean>>> getNewCityPriceList(@Field("token") String token,@Field("portid") int portid);
    /**
     * 材种 获取木材列表
     */
    @POST("Product/getTimberList")
    @FormUrlEncoded
    Observable<BaseRespose<List<WoodBase.TimberBean>>> getTimberList(@Field("token") String token);
    /**
     * 分选 获取分选列表
     */
    @POST("Product/getStuffList")
    @FormUrlEncoded
    Observable<BaseRespose<List<WoodBase.StuffBean>>> getStuffList(@Field("token") String token);
    /**
     * 等级 品牌等级列表
     */
    @POST("Product/getBrandGradeList")
    @FormUrlEncoded
    Observable<BaseRespose<List<WoodBase.BrandBean>>> getBrandGradeList(@Field("token") String token);
    /**
     * 按条件查询AI搜索（树种 材种 分选 等级 规格）
     */
    @POST("AISearch/searchAIProductList")
    @FormUrlEncoded
    Observable<BaseRespose<List<HomeMsgBean>>> searchAIProductList(@Field("token") String token, @Field("page") int page,
                                                                   @Field("page_size") int page_szie,
                                                                   @Field("kindid") int kindid, @Field("portid") String portid, @Field("stuffid") String stuffid,
                                                                   @Field("length") String length, @Field("width") String width, @Field("thickness") String thickness, @Field("diameter") String diameter, @Field("brandlevel") String brandlevel);

    /**
     * 按条件查询AI搜索（规格）长
     */
    @POST("AISearch/getLengthList")
    @FormUrlEncoded
    Observable<BaseRespose<List<BaseBean>>> getLengthList(@Field("token") String token);

    /**
     * 按条件查询AI搜索（规格）宽
     */
    @POST("AISearch/getWideList")
    @FormUrlEncoded
    Observable<BaseRespose<List<BaseBean>>> getWideList(@Field("token") String token);

    /**
     * 按条件查询AI搜索（规格）径
     */
    @POST("AISearch/getDiameterList")
    @FormUrlEncoded
    Observable<BaseRespose<List<BaseBean>>> getDiameterList(@Field("token") String token);

    /**
     * 按条件查询AI搜索（规格）厚
     */
    @POST("AISearch/getThicknessList")
    @FormUrlEncoded
    Observable<BaseRespose<List<BaseBean>>> getThincknessList(@Field("token") String token);
}
