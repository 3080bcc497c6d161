package com.garvavan.woodpersons.http.api;

import com.garvavan.woodpersons.bean.PayBean;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.WagonsBean;
import com.garvavan.woodpersons.bean.WagonsRsp;
import com.garvavan.woodpersons.common.basebean.BaseRespose;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

//-------------------------龙头车查询API-----------------------------------------------------------------------------
public interface QueryWagonsApi {
    //车牌号查询接口 QueryWagons/QueryWagons
    /**
     * 车牌号查询接口
     * @param token
     * @param spec_id
     * @param amount
     * @param pay_type
     * @param path
     * @param CS
     * @return
     */
    @FormUrlEncoded
    @POST("QueryWagons/QueryWagons")
    Observable<BaseRespose<PayBean>> QueryWagons(@Field("token") String token,
                                                 @Field("wagons") String spec_id,
                                                 @Field("amount") String amount,
                                                 @Field("score") String pay_type,
                                                 @Field("total_money") String path,
                                                 @Field("payway") int CS,
                                                 @Field("wagon_sign") int wagon_sign
    );
    //车牌号查询数据载入 LoadQueryWagons
    @FormUrlEncoded
    @POST("QueryWagons/LoadQueryWagons")
    Observable<BaseRespose<WagonsRsp>> LoadQueryWagons(@Field("token") String token,
                                                       @Field("wagon_sign") int wagon_sign
    );
    //查询列表 getWagonsQueryList
    @FormUrlEncoded
    @POST("QueryWagons/getWagonsQueryList")
    Observable<BaseRespose<List<WagonsBean>>> LoadAllQueryWagons(@Field("token")String token, @Field("startdate") String start_date,
                                                                 @Field("enddate") String end_date);

    //loadrequestdetail
    @FormUrlEncoded
    @POST("QueryWagons/getWagonsRequestDetail")
    Observable<BaseRespose<WagonsBean>> getWagonsRequestDetail(@Field("token") String token,
                                                                @Field("requestid") int requestid);

    //查询 ChePai 查询今日被查询的次数 todayQueryCount
    @FormUrlEncoded
    @POST("QueryWagons/todayQueryCount")
    Observable<BaseRespose<ResultBean>> todayQueryCount(@Field("token") String token, @Field("wagons") String wagons);

}
