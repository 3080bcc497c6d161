/*
 * Declares the endpoint that Api builds: getPublishDataInfo posts the token as a form field to
 * Port/getPublishUserInfo under the base URL, and emits the parsed BaseRespose through an RxJava
 * Observable.
 */
package com.garvavan.woodpersons.api;

import com.garvavan.woodpersons.bean.TrainListAndUserInfo;
import com.garvavan.woodpersons.common.basebean.BaseRespose;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface ApiService {
    @FormUrlEncoded
    @POST("Port/getPublishUserInfo")
    Observable<BaseRespose<TrainListAndUserInfo>> getPublishDataInfo(@Field("token") String token);

}
