package com.garvavan.woodpersons.http.api;

import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.SearchBean;
import com.garvavan.woodpersons.bean.SearchBeanRsp;
import com.garvavan.woodpersons.bean.SearchHostHistoryBean;
import com.garvavan.woodpersons.common.basebean.BaseRespose;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Description: This is SearchApi
 */
public interface SearchApi {
    /**
     * Description:获取最新的搜索记录
     *
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("Search/getNewSearchRecord")
    Observable<BaseRespose<List<SearchHostHistoryBean>>> getNewSearchRecord(@Field("token") String token);

    /**
     * Description:清空搜索记录
     *
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("Search/clearSearchRecord")
    Observable<BaseRespose<ResultBean>> clearSearchRecord(@Field("token") String token);


    /**
     * 搜索中
     *
     * @param token
     * @param page
     * @param pagesize
     * @param keyword
     * @return
     */
    @FormUrlEncoded
    @POST("Search/serchProduct")
    Observable<BaseRespose<List<SearchBean>>> serchProduct(@Field("token") String token,
                                                           @Field("page") int page,
                                                           @Field("pagesize") int pagesize,
                                                           @Field("keyword") String keyword);


    /**
     * 搜索结果
     *
     * @param token
     * @param portid
     * @param page
     * @param productid
     * @param msgid
     * @param posupdatetime
     * @param keyword
     * @return
     */
    @FormUrlEncoded
    @POST("Search/searchProductList")
    Observable<BaseRespose<SearchBeanRsp>> searchProductList(@Field("token") String token,
                                                             @Field("portid") int portid,
                                                             @Field("page") int page,
                                                             @Field("productid") int productid,
                                                             @Field("msgid") int msgid,
                                                             @Field("posupdatetime") String posupdatetime,
                                                             @Field("keyword") String keyword);

}
