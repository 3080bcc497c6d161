package com.garvavan.woodpersons.http.api;

import com.garvavan.woodpersons.bean.AddSpecResult;
import com.garvavan.woodpersons.bean.MySpecData;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.SpecBean;
import com.garvavan.woodpersons.bean.WoodBase;
import com.garvavan.woodpersons.common.basebean.BaseRespose;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 我的规格接口
 */

public interface HostSpecApi {

    /**
     * 获取我的规格数据
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("HostSpec/getUserCommonSpecList")
    Observable<BaseRespose<MySpecData>> getHostSpecList(@Field("token") String token);

    /**
     * 获取木材的基础信息
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("HostSpec/getBaseSpecList")
    Observable<BaseRespose<WoodBase>> getWoodInfoList(@Field("token") String token);

    /**
     * 根据ID 获取规格详情
     * @param token
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("HostSpec/getHostSpecDetailById")
    Observable<BaseRespose<SpecBean>> loadHostSpecDetailById(@Field("token") String token, @Field("id") int id);

    /**
     * 保存规格
     * @param token
     * @param specdata
     * @return
     */
    @FormUrlEncoded
    @POST("HostSpec/addHostSpecArray")
    Observable<BaseRespose<ResultBean<List<AddSpecResult>>>> addHostSpec(@Field("token") String token, @Field("specdata") String specdata);

    /**
     * 删除规格
     * @param token
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("HostSpec/delHostSpecById")
    Observable<BaseRespose<ResultBean>> delHostSpecById(@Field("token") String token, @Field("id") int id);

    /**
     * 编辑规格
     * @param token
     * @param specdata
     * @return
     */
    @FormUrlEncoded
    @POST("HostSpec/editHostSpec")
    Observable<BaseRespose<ResultBean>> editHostSpec(@Field("token") String token, @Field("specdata") String specdata);

    /**
     * 添加规格
     * @param token
     * @param kindid
     * @param stuffid
     * @param productlen
     * @param wide
     * @param thinckness
     * @param brandname
     * @param gradename
     * @param diameterlen
     * @param timberid
     * @param display
     * @return
     */
    @FormUrlEncoded
    @POST("HostSpec/addHostSpec")
    Observable<BaseRespose<ResultBean>> addHostMySpec(@Field("token") String token,
                                                          @Field("kindid") int kindid,
                                                          @Field("stuffid") int stuffid,
                                                          @Field("productlen") String productlen,
                                                          @Field("wide") String wide,
                                                          @Field("thinckness") String thinckness,
                                                          @Field("brandname") String brandname,
                                                          @Field("gradename") String gradename,
                                                          @Field("diameterlen") String diameterlen,
                                                          @Field("timberid") int timberid,
                                                          @Field("display") String display);
}
