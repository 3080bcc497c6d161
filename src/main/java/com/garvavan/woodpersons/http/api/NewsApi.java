package com.garvavan.woodpersons.http.api;

import com.garvavan.woodpersons.bean.BasePageBean;
import com.garvavan.woodpersons.bean.WoodInfoBean;
import com.garvavan.woodpersons.common.basebean.BaseRespose;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

//-------------------------新闻模块APi-----------------------------------------------------------------------------
public interface NewsApi {
    //获取新闻列表信息
    @FormUrlEncoded
    @POST("News/getNewsList")
    Observable<BaseRespose<BasePageBean<WoodInfoBean>>> getNewsList(@Field("token") String token, @Field("newsid") int newsId);

}
