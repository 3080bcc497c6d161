/*
 * Declares the Retrofit endpoints a manager screen uses. They cover position switching and user
 * info, lists of expected trains with their entry records and car details, handling a car number
 * for an expected train, and browsing OCR records under both the Manage/ and AliOcr/ paths. Every
 * method is a form-encoded POST whose first field is the session token. Each returns an RxJava
 * Observable of BaseRespose wrapping the typed reply. List calls filter by port, type or date
 * strings, while detail calls take a numeric id such as missid or imp_id.
 */
package com.garvavan.woodpersons.http.api;

import com.garvavan.woodpersons.bean.BasePageBean;
import com.garvavan.woodpersons.bean.CarnumBean;
import com.garvavan.woodpersons.bean.ImpRecordBean;
import com.garvavan.woodpersons.bean.MissTrainBean;
import com.garvavan.woodpersons.bean.OcrAliRecordBean;
import com.garvavan.woodpersons.bean.OcrAliRecordDetailBean;
import com.garvavan.woodpersons.bean.OcrPicResultBean;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.WoodBase;
import com.garvavan.woodpersons.common.basebean.BaseRespose;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Retrofit builds the implementation at runtime. A request is sent only when the returned
 * Observable is subscribed, and each further subscription sends it again.
 */
public interface ManageApi {
    //岗位切换 OCR
    @FormUrlEncoded
    @POST("Manage/getManageList")
    Observable<BaseRespose> getManageList(@Field("token") String token);
    //获取用户岗位和一些基础信息 OCR
    @FormUrlEncoded
    @POST("Manage/getUserWorkPosition")
    Observable<BaseRespose<WoodBase.UserMsgBean>> getUserWorkPosition(@Field("token") String token);
    //获取预到车次列表 OCR
    @FormUrlEncoded
    @POST("Manage/getTrainMissingList")
    Observable<BaseRespose<BasePageBean<MissTrainBean>>> getTrainMissingList(@Field("token") String token, @Field("missid") int missid, @Field("arrivaltime") String arrivaltime);
    //获取预到车次进出信息 OCR
    @FormUrlEncoded
    @POST("Manage/getTrainMissingInfo")
    Observable<BaseRespose<List<ImpRecordBean>>> getTrainMissingInfo(@Field("token") String token, @Field("missid") int missid);
    //获取预到车次车厢明细列表 OCR
    @FormUrlEncoded
    @POST("Manage/getTrainMissingDetailList")
    Observable<BaseRespose<List<CarnumBean>>> getTrainMissingDetailList(@Field("token") String token, @Field("missid") int missid);

    /**
     * train and traindate go out as plain strings, so the caller sets any date format, not this
     * method.
     */
    @FormUrlEncoded
    @POST("Manage/disPoseCarnum")
    Observable<BaseRespose<ResultBean>> disPoseCarnum(@Field("token") String token,
                                                      @Field("missid") int missid,
                                                      @Field("train") String train,
                                                      @Field("traindate") String traindate);

    @FormUrlEncoded
    @POST("Manage/getImphistory")
    Observable<BaseRespose<List<ImpRecordBean>>> getImphistory(@Field("token") String token,
                                                                        @Field("portid") int portId, @Field("date") String date);
    /**
     * Filters by one port and a date string; the per-record call below takes a single imp_id
     * instead.
     */
    @FormUrlEncoded
    @POST("Manage/getOcrRecordList")
    Observable<BaseRespose<List<OcrPicResultBean>>> getOcrRecordList(@Field("token") String token,
                                                                     @Field("portid") int portId, @Field("date") String date);
    @FormUrlEncoded
    @POST("Manage/getOcrDetailList")
    Observable<BaseRespose<List<OcrPicResultBean>>> getOcrDetailList(@Field("token") String token,
                                                                     @Field("imp_id") int imp_id);

    /**
     * Unlike its neighbours, the reply is a bare list of strings rather than beans.
     */
    @FormUrlEncoded
    @POST("AliOcr/getAgentData")
    Observable<BaseRespose<List<String>>> getAgentData(
            @Field("token") String token,
            @Field("agentname") String agentname
            );

    /**
     * Shares the relative name getOcrRecordList with the Manage/ endpoint above. Only the AliOcr/
     * prefix and typeid in place of portid tell them apart.
     */
    @FormUrlEncoded
    @POST("AliOcr/getOcrRecordList")
    Observable<BaseRespose<List<OcrAliRecordBean>>> getOcrAliRecordList(@Field("token") String token,
                                                       @Field("typeid") int typeid, @Field("date") String date);
    /**
     * Needs both typeid and imp_id, where the Manage/ detail call needs imp_id alone.
     */
    @FormUrlEncoded
    @POST("AliOcr/getOcrRecordDetailList")
    Observable<BaseRespose<List<OcrAliRecordDetailBean>>> getOcrAliRecordDetailList(@Field("token") String token,
                                                                      @Field("typeid") int typeid,
                                                                      @Field("imp_id") int imp_id);
}
