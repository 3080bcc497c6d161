/*
 * Declares Retrofit endpoints for operator work: loading base data, car type registration,
 * fetching OCR car-number and agent data and correcting it, uploading Excel files, publishing
 * train, stock and store goods, listing positions, sending train reports and submitting videos.
 * Two request styles sit side by side. Form-encoded calls send only the token and plain fields.
 * Multipart calls also carry platform, nonceStr, versioncode and sign bodies, plus a PartMap of
 * extra parts. The OCR flows run in pairs: a multipart fetch returns data, and a form-encoded
 * update sends corrections back keyed by imp_id.
 */
package com.garvavan.woodpersons.http.api;

import com.garvavan.woodpersons.bean.AgentBean;
import com.garvavan.woodpersons.bean.CarnumPosBean;
import com.garvavan.woodpersons.bean.OperatorCarnumBean;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.WoodBase;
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

public interface OperatorApi {
    /**首页加载数据  */
    @FormUrlEncoded
    @POST("Operator/getBaseInfoForOperator")
    Observable<BaseRespose<WoodBase>> getWoodInfoList(@Field("token") String token);
    /**获取仓、堆存移库基础信息 base-queryStoreOperatorMessage*/
    @FormUrlEncoded
    @POST("Operator/getBaseInfoForStoreOperator")
    Observable<BaseRespose<WoodBase>> getBaseInfoForStoreOperator(@Field("token") String token);
    /**车种登记入库接口 arrivePlanInputCheck*/
    @Multipart
    @POST("Operator/addOcrRecord")
    Observable<BaseRespose<ResultBean>> addOcrRecord(
            @Part("token") RequestBody token,
            @Part("portid") RequestBody portid,
            @Part("spotpositionid") RequestBody spotpositionid,
            @Part("carnum_str") RequestBody carnum_str,
            @Part("platform") RequestBody platform,
            @Part("nonceStr") RequestBody NONCE,
            @Part("versioncode") RequestBody VERSION_CODE,
            @Part("sign") RequestBody sign,
            @PartMap Map<String, RequestBody> params
    );

    /**
     * Apart from the token and signing parts, everything the server reads arrives through params,
     * so the map keys the caller chooses define the request. The reply nests a list of
     * CarnumPosBean inside ResultBean inside BaseRespose. Corrections for a record go back through
     * updateCarnumInput as one pos_data string keyed by imp_id. That call is form-encoded and
     * carries no sign or nonceStr. getOcrAgentData pairs with updateAgentInput in the same way.
     */
    @Multipart
    @POST("AliOcr/getOcrCarnumPosData")
    Observable<BaseRespose<ResultBean<List<CarnumPosBean>>>> getOcrCarnumPosData(
            @Part("token") RequestBody token,
            @Part("platform") RequestBody platform,
            @Part("nonceStr") RequestBody NONCE,
            @Part("versioncode") RequestBody VERSION_CODE,
            @Part("sign") RequestBody sign,
            @PartMap Map<String, RequestBody> params
    );
    /** 数据补录 AliOcr/updateCarnumInput*/
    @FormUrlEncoded
    @POST("AliOcr/updateCarnumInput")
    Observable<BaseRespose<ResultBean>> updateCarnumInput(@Field("token") String token,@Field("imp_id") int imp_id,@Field("pos_data") String pos_data);


    /** 获取OCR代理数据 AliOcr/getOcrAgentData*/
    @Multipart
    @POST("AliOcr/getOcrAgentData")
    Observable<BaseRespose<ResultBean<List<AgentBean>>>> getOcrAgentData(
            @Part("token") RequestBody token,
            @Part("platform") RequestBody platform,
            @Part("nonceStr") RequestBody NONCE,
            @Part("versioncode") RequestBody VERSION_CODE,
            @Part("sign") RequestBody sign,
            @PartMap Map<String, RequestBody> params
            );
    /**数据补录 AliOcr/updateAgentInput*/
    @FormUrlEncoded
    @POST("AliOcr/updateAgentInput")
    Observable<BaseRespose<ResultBean>> updateAgentInput(@Field("token") String token,@Field("imp_id") int imp_id,@Field("agent_data") String agent_data);

    /**上传Excel文件 TrainFile/uploadExcelFile*/
    @Multipart
    @POST("TrainFile/uploadExcelFile")
    Observable<BaseRespose<ResultBean>> uploadExcelFile(
            @Part("token") RequestBody token,
            @Part("platform") RequestBody platform,
            @Part("nonceStr") RequestBody NONCE,
            @Part("versioncode") RequestBody VERSION_CODE,
            @Part("sign") RequestBody sign,
            @PartMap Map<String, RequestBody> params
    );
    /**发布--货运部分 operatorAddTrainProduct operatorAddProduct
     卸车服务上传车次货源 operatorUploadProduct*/
    @FormUrlEncoded
    @POST("Operator/operatorUploadProduct")
    Observable<BaseRespose<ResultBean>> operatorUploadProduct(@Field("token") String token,
                                                              @Field("traindate") String traindate,
                                                              @Field("train") String train,
                                                              @Field("portid") int portid,
                                                              @Field("portname") String portname,
                                                              @Field("spotpositionid") int spotposition,
                                                              @Field("contactphone") String contactphone,
                                                              @Field("stuffid") int stuffid,
                                                              @Field("kindid") int kindid,
                                                              @Field("productlength") String productlength,
                                                              @Field("carnum") String carnum
    );
    /**堆存上传货源 operatorUploadDumpProduct*/
    @FormUrlEncoded
    @POST("Operator/operatorUploadStockProduct")
    Observable<BaseRespose<ResultBean>> operatorUploadStockProduct(@Field("token") String token,
                                                                   @Field("portid") int portid,
                                                                   @Field("dumpposition") String dumpposition,
                                                                   @Field("stuffid") int stuffid,
                                                                   @Field("kindid") int kindid,
                                                                   @Field("productlength") String productlength,
                                                                   @Field("thinckness") String thinckness,
                                                                   @Field("wide") String wide,
                                                                   @Field("diameterlen") String diameterlen,
                                                                   @Field("brandname") String brandname,
                                                                   @Field("gradename") String gradename,
                                                                   @Field("contactphone") String contactphone
    );
    /**仓储-移库上传货源 operatorUploadStoreProduct*/
    @FormUrlEncoded
    @POST("Operator/operatorUploadStoreProduct")
    Observable<BaseRespose<ResultBean>> operatorUploadStoreProduct(@Field("token") String token,
                                                                   @Field("portid") int portid,
                                                                   @Field("store_position_id") int storeid,
                                                                   @Field("stuffid") int stuffid,
                                                                   @Field("kindid") int kindid,
                                                                   @Field("productlength") String productlength,
                                                                   @Field("thinckness") String thinckness,
                                                                   @Field("wide") String wide,
                                                                   @Field("diameterlen") String diameterlen,
                                                                   @Field("brandname") String brandname,
                                                                   @Field("gradename") String gradename,
                                                                   @Field("contactphone") String contactphone
    );
    /**
     * The Java name drops the ByPort suffix of the path, and the reply is a list of the position
     * beans nested in WoodBase. Names and paths also diverge in the next method, where
     * getSpecByCarnum posts to getSpecBytrain while sending a carnum field. When tracing server
     * calls, search by the path string rather than the method name.
     */
    @FormUrlEncoded
    @POST("Operator/getPositionListByPort")
    Observable<BaseRespose<List<WoodBase.PositionBean>>> getPositionList(@Field("token") String token, @Field("portid") int portid);
    /**
     * 车种登记 根据车次查询车种id  getSpecBytrain
     */
    @FormUrlEncoded
    @POST("Operator/getSpecBytrain")
    Observable<BaseRespose<OperatorCarnumBean>> getSpecByCarnum(@Field("token") String token, @Field("carnum") String carnum);
    /**发送短信-进京货量上报send_train_info*/
    //0表示进京，1表示出京 in   addr   out
    @FormUrlEncoded
    @POST("Operator/sendTrainMsgMZL")
    Observable<BaseRespose<ResultBean>> sendTrainMsgMZL(@Field("token") String token,@Field("type") int type,@Field("train_way") String train_way,@Field("msg_str") String msg_str);

    /** 当前待放出车次查询列表 getReleaselist 出清*/
    @FormUrlEncoded
    @POST("Operator/getReleaselist")
    Observable<BaseRespose> getReleaselist(@Field("token") String token);

     /**点击BVideo进行拍照上传之后进行视频上传和访问的 */
    @Multipart
    @POST("Operator/submitVideoByOperator")
    Observable<BaseRespose<ResultBean>> submitVideoByOperator(
            @Part("productid") RequestBody productid,
            @Part("video") RequestBody video,
            @Part("token") RequestBody token,
            @Part("platform") RequestBody platform,
            @Part("nonceStr") RequestBody NONCE,
            @Part("versioncode") RequestBody VERSION_CODE,
            @Part("sign") RequestBody sign,
            @PartMap Map<String, RequestBody> params
    );

}
