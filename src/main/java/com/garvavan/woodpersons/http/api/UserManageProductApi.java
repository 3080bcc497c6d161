package com.garvavan.woodpersons.http.api;

import com.garvavan.woodpersons.bean.GoodsMsgBeanRsp;
import com.garvavan.woodpersons.bean.MsgInfoRsp;
import com.garvavan.woodpersons.bean.ProductInfoRsp;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.TrainBean;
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
 * 用户管理产品相关api
 */
public interface UserManageProductApi {


    /**
     * 我的信息/产品列表
     */
    @POST("UserManageProduct/getMyDumpProductList")
    @FormUrlEncoded
    Observable<BaseRespose<GoodsMsgBeanRsp>> getMyDumpProductList(
            @Field("token") String token,
            @Field("status") int status,
            @Field("msg_refreshtime") String msg_refreshtime,
            @Field("product_refreshtime") String product_refreshtime);
    /**
     * 我的信息/产品列表
     */
    @FormUrlEncoded
    @POST("UserManageProduct/getMyDumpProductList")
    Observable<BaseRespose<GoodsMsgBeanRsp>> getMyDumpProductList(@Field("token") String token,
                                                                   @Field("status") int status,
                                                                   @Field("msg_refreshtime") String msg_refreshtime,
                                                                   @Field("product_refreshtime") String product_refreshtime,
                                                                   @Field("msgid") int msgid,
                                                                   @Field("productid") int productid);

    /**
     * 我的车皮列表
     */
    @POST("UserManageProduct/getMyTrainProductList")
    @FormUrlEncoded
    Observable<BaseRespose<List<TrainBean>>> getMyTrainProductList(
            @Field("token") String token,
            @Field("rgstatus") int rgstatus,
            @Field("row") int row,
            @Field("pagesize") int pagesize);

    /**
     * 删除信息
     */
    @POST("UserManageProduct/delMsg")
    @FormUrlEncoded
    Observable<BaseRespose<ResultBean>> delMsg(@Field("token") String token, @Field("msgid") int msgid);

    /**
     * 刷新信息
     */
    @POST("UserManageProduct/refreshMsg")
    @FormUrlEncoded
    Observable<BaseRespose<ResultBean>> refreshMsg(@Field("token") String token, @Field("msgid") int msgid);

    /**
     * 下架信息
     */
    @POST("UserManageProduct/outMsg")
    @FormUrlEncoded
    Observable<BaseRespose<ResultBean>> outMsg(@Field("token") String token, @Field("msgid") int msgid);

    /**
     * 上架信息
     */
    @POST("UserManageProduct/putMsg")
    @FormUrlEncoded
    Observable<BaseRespose<ResultBean>> putMsg(@Field("token") String token, @Field("msgid") int msgid);

    /**
     * 修改信息
     */
    @POST("UserManageProduct/modifyMsg")
    @Multipart
    Observable<BaseRespose<ResultBean>> modifyMsg(
            @Part("msgid") RequestBody msgid,
            @Part("msgData") RequestBody msgData,
            @Part("picData") RequestBody picData,
            @Part("token") RequestBody token,
            @Part("platform") RequestBody platform,
            @Part("nonceStr") RequestBody nonceStr,
            @Part("versioncode") RequestBody versioncode,
            @Part("sign") RequestBody sign,
            @PartMap Map<String, RequestBody> photos

    );

    /**
     * 进入修改信息
     */
    @FormUrlEncoded
    @POST("UserManageProduct/enterModifyMsg")
    Observable<BaseRespose<MsgInfoRsp>> enterModifyMsg(@Field("token") String token, @Field("msgid") int msgid);

    /**
     * 进入修改产品
     */
    @FormUrlEncoded
    @POST("UserManageProduct/enterModifyProduct")
    Observable<BaseRespose<ProductInfoRsp>> enterModifyProduct(@Field("token") String token, @Field("productid") int productid);


    /**
     * 进入修改库存产品
     */
    @FormUrlEncoded
    @POST("UserManageProduct/enterModifyStoreProduct")
    Observable<BaseRespose<ProductInfoRsp>> enterModifyStoreProduct(@Field("token") String token, @Field("productid") int productid);

    /**
     * 进入修改车皮产品
     */
    @POST("UserManageProduct/enterTrainModifyProduct")
    @FormUrlEncoded
    Observable<BaseRespose<ProductInfoRsp>> enterTrainModifyProduct(@Field("token") String token, @Field("productid") int productid);

    /**
     * 修改车皮产品
     */
    @POST("UserManageProduct/modifyTrainProduct")
    @Multipart
    Observable<BaseRespose<ResultBean>> modifyTrainProduct(
            @Part("productid") RequestBody productid,
            @Part("cdkey") RequestBody cdkey,
            @Part("productData") RequestBody productData,
            @Part("productSpecData") RequestBody productSpecData,
            @Part("picData") RequestBody picData,
            @Part("token") RequestBody token,
            @Part("platform") RequestBody platform,
            @Part("nonceStr") RequestBody nonceStr,
            @Part("versioncode") RequestBody versioncode,
            @Part("sign") RequestBody sign,
            @PartMap Map<String, RequestBody> photos);


    /**
     * 删除产品
     */
    @POST("UserManageProduct/delProduct")
    @FormUrlEncoded
    Observable<BaseRespose<ResultBean>> delProduct(
            @Field("token") String token,
            @Field("productid") int productid,
            @Field("goodtype") int goodtype,
            @Field("trainid") int trainid);

    /**
     * 下架产品
     */
    @POST("UserManageProduct/outProduct")
    @FormUrlEncoded
    Observable<BaseRespose<ResultBean>> outProduct(@Field("token") String token, @Field("productid") int productid);


    /**
     * 上架产品
     */
    @POST("UserManageProduct/putProduct")
    @FormUrlEncoded
    Observable<BaseRespose<ResultBean>> putProduct(@Field("token") String token, @Field("productid") int productid);


    /**
     * 刷新产品
     */
    @POST("UserManageProduct/refreshProduct")
    @FormUrlEncoded
    Observable<BaseRespose<ResultBean>> refreshProduct(@Field("token") String token, @Field("productid") int productid);

    /**
     * 预售产品
     */
    @POST("UserManageProduct/presellProduct")
    @FormUrlEncoded
    Observable<BaseRespose<ResultBean>> presellProduct(@Field("token") String token, @Field("productid") int productid);

    /**
     * 修改产品
     */
    @POST("UserManageProduct/modifyProduct")
    @Multipart
    Observable<BaseRespose<ResultBean>> modifyProduct(
            @Part("productid") RequestBody productid,
            @Part("cdkey") RequestBody cdkey,
            @Part("productData") RequestBody productData,
            @Part("productSpecData") RequestBody productSpecData,
            @Part("picData") RequestBody picData,
            @Part("storeData") RequestBody storeData,
            @Part("token") RequestBody token,
            @Part("platform") RequestBody platform,
            @Part("nonceStr") RequestBody nonceStr,
            @Part("versioncode") RequestBody versioncode,
            @Part("sign") RequestBody sign,
            @PartMap Map<String, RequestBody> photos


    );
}
