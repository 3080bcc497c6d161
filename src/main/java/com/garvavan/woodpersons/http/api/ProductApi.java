package com.garvavan.woodpersons.http.api;

import com.garvavan.woodpersons.bean.AllPositionBean;
import com.garvavan.woodpersons.bean.DetailnfoRsp;
import com.garvavan.woodpersons.bean.MsgBeanRsp;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.TrainListAndUserInfo;
import com.garvavan.woodpersons.bean.TrainRecordBean;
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

//-------------------------物流产品模块Api-----------------------------------------------------------------------------
public interface ProductApi {

    /**
     * 发布信息-货源
     *
     * @param params
     * @return
     */
    @Multipart
    @POST("Product/releaseProduct")
    Observable<BaseRespose<ResultBean>> releaseProduct(
            @Part("productData") RequestBody product_data,
            @Part("productSpecData") RequestBody product_spec_data,
            @Part("picData") RequestBody picData,
            @Part("storeData") RequestBody store_data,
            @Part("token") RequestBody token,
            @Part("platform") RequestBody platform,
            @Part("nonceStr") RequestBody NONCE,
            @Part("versioncode") RequestBody VERSION_CODE,
            @Part("sign") RequestBody sign,
            @PartMap Map<String, RequestBody> params
    );
    //获取仓储仓库信息
    @FormUrlEncoded
    @POST("Product/getStorePositionList")
    Observable<BaseRespose<List<AllPositionBean>>> getStorePositionList(@Field("token") String token,
                                                                        @Field("portid") int portid);
    //查询发布信息 enterAddProductForUser
    @FormUrlEncoded
    @POST("Product/enterAddProductForUser")
    Observable<BaseRespose<TrainListAndUserInfo>> getPublishDataInfo(@Field("token") String token, @Field("goodtype") int goodtype);

    /**
     * 发布信息-车次
     *
     * @param params
     * @return
     */
    @Multipart
    @POST("Product/releaseTrainProduct")
    Observable<BaseRespose<ResultBean>> releaseTrainProduct(
            @Part("productData") RequestBody product_data,
            @Part("productSpecData") RequestBody product_spec_data,
            @Part("picData") RequestBody picData,
            @Part("trainData") RequestBody train_data,
            @Part("token") RequestBody token,
            @Part("platform") RequestBody platform,
            @Part("nonceStr") RequestBody NONCE,
            @Part("versioncode") RequestBody VERSION_CODE,
            @Part("sign") RequestBody sign,
            @PartMap Map<String, RequestBody> params
    );
    /**
     * 首页车次记录信息
     */
    @FormUrlEncoded
    @POST("Product/getTrainRecord")
    Observable<BaseRespose<List<TrainRecordBean>>> getTrainRecord(@Field("token") String token,
                                                                  @Field("trainid") int train_id);
    /**
     * 添加信息-车次车流信息
     */
    @Multipart
    @POST("Product/addProductRss")
    Observable<BaseRespose<ResultBean>> addProductRss(
            @Part("hostData") RequestBody host_data,
            @Part("trainData") RequestBody train_data,
            @Part("specData") RequestBody spec_data,
            @Part("token") RequestBody token,
            @Part("platform") RequestBody platform,
            @Part("nonceStr") RequestBody NONCE,
            @Part("versioncode") RequestBody VERSION_CODE,
            @Part("sign") RequestBody sign
    );

    /**
     * 点击图片500车听取后，进入详情
     * showSpecDetailFromIndex
     */
    @FormUrlEncoded
    @POST("Product/getProductDetailByProductid_99")
    Observable<BaseRespose<DetailnfoRsp>> getProductDetail(@Field("token") String token,
                                                            @Field("productid") int productid);
    /**
     * 名片
     */
    @FormUrlEncoded
    @POST("Product/getUserCard")
    Observable<BaseRespose<MsgBeanRsp>> getUserCard(@Field("token") String token,
                                                    @Field("pagenum") int pagenum,
                                                    @Field("productid") int product_id,
                                                    @Field("msgid") int msgid,
                                                    @Field("userid") int userid,
                                                    @Field("posupdatetime") String posupdatetime
    );


}
