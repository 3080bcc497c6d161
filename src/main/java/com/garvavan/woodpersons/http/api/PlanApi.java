/*
 * Declares Retrofit endpoints for arrival plans: listing plans for a port, loading detail rows by
 * length, stuff and kind ids, adding a plan, and loading plan info. Reads are form-encoded POSTs,
 * while adding a plan is multipart with signing parts built by the caller.
 */
package com.garvavan.woodpersons.http.api;

import com.garvavan.woodpersons.bean.ArriveDetail;
import com.garvavan.woodpersons.bean.ArrivePlanRsp;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.common.basebean.BaseRespose;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

public interface PlanApi {

    /**
     * The path carries a _99 suffix that the Java name lacks. loadArrivePlanInfo takes the same
     * two inputs and returns the same ArrivePlanRsp type.
     */
    @FormUrlEncoded
    @POST("ArrivePlans/showArrivePlanList_99")
    Observable<BaseRespose<ArrivePlanRsp>> showArrivePlanList(@Field("token")String token, @Field("portid") int portid);

    /**
     * The Java names len_id, stuff_id and kind_id map to the keys lenid, stuffid and kindid.
     */
    @FormUrlEncoded
    @POST("ArrivePlans/showArrivePlanDetail")
    Observable<BaseRespose<List<ArriveDetail>>> showArrivePlanDetail(@Field("token")String token,
                                                                     @Field("lenid") int len_id,
                                                                     @Field("stuffid") int stuff_id,
                                                                     @Field("kindid") int kind_id,
                                                                     @Field("portid") int portid);

    @Multipart
    @POST("ArrivePlans/addArrivePlan")
    Observable<BaseRespose<ResultBean>> addArrivePlan(
            @Part("portid") RequestBody portid,
            @Part("plantime") RequestBody plantime,
            @Part("plantwo")RequestBody plantwo,
            @Part("stockcount") RequestBody stockcount,
            @Part("detaildata") RequestBody detail,
            @Part("token") RequestBody token,
            @Part("platform") RequestBody platform,
            @Part("nonceStr") RequestBody NONCE,
            @Part("versioncode") RequestBody VERSION_CODE,
            @Part("sign") RequestBody sign
    );

    /**
     * "portid": "",
     *"token": ""
     */
    @FormUrlEncoded
    @POST("ArrivePlans/loadArrivePlanInfo")
    Observable<BaseRespose<ArrivePlanRsp>> loadArrivePlanInfo(
            @Field("token") String token,
            @Field("portid") int portid
    );
}
