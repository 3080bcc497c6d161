/*
 * Builds signed multipart requests for the server. Each method below puts its business fields into
 * a sorted map and passes it to addCommonParam. It then picks parts out of the result by key and
 * hands them to an API object obtained from HttpManager. addCommonParam turns every entry into a
 * text part, adds token, platform, nonceStr and versioncode to both the parts and the caller's
 * map, and signs that map. Every returned Observable has its items mapped by ServerResponseFunc,
 * its errors passed to HttpResponseFunc through onErrorResumeNext, and RxSchedulers.io_main()
 * composed on. File and media parts travel in a separate map that is never added to the signed
 * map.
 */
package com.garvavan.woodpersons.app;

import com.garvavan.woodpersons.bean.AgentBean;
import com.garvavan.woodpersons.bean.CarnumPosBean;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.common.security.WxSignUtils;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.utils.ServerResponseFunc;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;

/**
 * Holds only static methods and no fields, so each call builds its own maps and nothing is shared
 * between calls except what LoginManager and HttpManager return.
 */
public class MultipartHttpManager {
    /**
     * 请求加token
     */
    public static SortedMap<String,RequestBody> addCommonParam(SortedMap<Object, Object> parameters) {
        // Parts are keyed by field name in a TreeMap, so a later put under the same key replaces
        // an earlier one: a caller entry named token, platform, nonceStr or versioncode is
        // overwritten by the common value below.
        SortedMap<String,RequestBody> parts=new TreeMap<>();
        // An empty map skips the loop, and the result then holds just the five common parts;
        // uploadExcelFile, uploadUserPic and both OCR lookups pass an empty map this way.
        if(parameters.size()>0){
            Set<Object> sets=parameters.keySet();
            for(Object key:sets){
                // Every caller here puts String keys, so looking the value up again by key_str
                // finds the same entry.
                String key_str=key.toString();
                Object value=parameters.get(key_str);
                // Every value, numbers included, becomes a part with the application/json media
                // type holding its toString text, so productid 42 is sent as the text 42; a null
                // value would throw NullPointerException here.
                RequestBody bodyStr=RequestBody.create(MediaType.parse("application/json"), value.toString());
                parts.put(key_str,bodyStr);
            }
        }

        // The loop has already run, so the common fields below are not turned into parts by it;
        // each one is put into parameters as well as parts because the signature is computed from
        // parameters.
        String user_token=LoginManager.getUserToken();
        // This changes the caller's map, which after the call also contains token, platform,
        // nonceStr and versioncode.
        parameters.put("token",user_token);
        RequestBody tokenStr=RequestBody.create(MediaType.parse("application/json"), user_token);
        parts.put("token",tokenStr);

        parameters.put("platform","APP");
        RequestBody platformStr=RequestBody.create(MediaType.parse("application/json"), "APP");
        parts.put("platform",platformStr);

        // createNonceStr is called once per request, and the same result goes into both maps so
        // the value sent matches the value signed.
        String nonceStr=WxSignUtils.createNonceStr(6);
        parameters.put("nonceStr",nonceStr);
        RequestBody nonceRequStr=RequestBody.create(MediaType.parse("application/json"), nonceStr);
        parts.put("nonceStr",nonceRequStr);

        // The version code is a fixed string literal, sent both as a part and as a signed entry.
        parameters.put("versioncode","106");
        RequestBody versioncodeRequStr=RequestBody.create(MediaType.parse("application/json"), "106");
        parts.put("versioncode",versioncodeRequStr);

        // The signature has to be computed last, after all four common entries are in parameters;
        // a put moved below this line would leave that field out of the signature. sign itself
        // goes only into parts, never into parameters.
        String signStr=WxSignUtils.createWxPaySign("YOUR_SIGN_KEY",parameters);
        RequestBody signRequStr=RequestBody.create(MediaType.parse("application/json"), signStr);
        parts.put("sign", signRequStr);
        return parts;
    }




    /**
     * The video argument is stored and read back under the key picData, while video_parts is
     * handed to addPublishPicVideo as is and stays outside the signature.
     */
    public static Observable<ResultBean> addPublishPicVideo(String msgData,String video,Map<String, RequestBody> video_parts){
        SortedMap<Object, Object> parameters = new TreeMap<>();
        parameters.put("msgData",msgData);
        parameters.put("picData",video);
        SortedMap<String,RequestBody> all_parts=addCommonParam(parameters);
        // Arguments are taken from all_parts by key in the order the API method declares them; a
        // key that was never put would yield null.
        return HttpManager.getInstance().getMsgApi()
                .addPublishPicVideo(all_parts.get("msgData"),all_parts.get("picData"),all_parts.get("token"),all_parts.get("platform"),all_parts.get("nonceStr"),all_parts.get("versioncode"),all_parts.get("sign"),video_parts)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc<>())
                .compose(RxSchedulers.io_main());
    }


    /**
     * msgid is autoboxed into the map and sent as its decimal text, so 7 becomes 7; otherwise this
     * follows addPublishPicVideo but calls modifyMsg on getUserManageProductApi.
     */
    public static Observable<ResultBean> updPublishMsgData(int msgid, String msgData, String video,Map<String, RequestBody> video_parts){
        SortedMap<Object, Object> parameters = new TreeMap<>();
        parameters.put("msgid",msgid);
        parameters.put("msgData",msgData);
        parameters.put("picData",video);
        SortedMap<String,RequestBody> all_parts=addCommonParam(parameters);
        return HttpManager.getInstance().getUserManageProductApi()
                .modifyMsg(all_parts.get("msgid"),all_parts.get("msgData"),all_parts.get("picData"),all_parts.get("token"),all_parts.get("platform"),all_parts.get("nonceStr"),all_parts.get("versioncode"),all_parts.get("sign"),video_parts)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc<>())
                .compose(RxSchedulers.io_main());
    }




    /**
     * Unlike the two message methods, the video string is signed and sent under the key video
     * rather than picData.
     */
    public static Observable<ResultBean> submitVideoByOperator(int productid,String video,Map<String, RequestBody> video_parts){
        SortedMap<Object, Object> parameters = new TreeMap<>();
        parameters.put("productid",productid);
        parameters.put("video",video);
        SortedMap<String,RequestBody> all_parts=addCommonParam(parameters);
        return HttpManager.getInstance().getOperatorApi()
                .submitVideoByOperator(all_parts.get("productid"),all_parts.get("video"),all_parts.get("token"),all_parts.get("platform"),all_parts.get("nonceStr"),all_parts.get("versioncode"),all_parts.get("sign"),video_parts)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc<>())
                .compose(RxSchedulers.io_main());
    }



    public static Observable<ResultBean> uploadExcelFile(String trainFilePath) throws UnsupportedEncodingException {
        Map<String, RequestBody> load_parts = new HashMap<>();
        File file = new File(trainFilePath);
        // The map key closes the quoted field name and appends a filename parameter, so a header
        // written as name="key" reads name="trainfile";filename="...". The file name is
        // URL-encoded as UTF-8 first, so plan 1.xls becomes plan+1.xls. The checked
        // UnsupportedEncodingException declared by encode is why this method throws it.
        String filename="trainfile\";filename=\"" + URLEncoder.encode(file.getName(), "UTF-8");
        // The file part always gets the application/vnd.ms-excel media type, whatever the file's
        // extension.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/vnd.ms-excel"), file);
        load_parts.put(filename, requestBody);

        SortedMap<Object, Object> parameters = new TreeMap<>();
        // No business fields are signed here: the empty map yields only the common parts, and the
        // file goes separately in load_parts.
        SortedMap<String,RequestBody> all_parts=addCommonParam(parameters);

        return HttpManager.getInstance().getOperatorApi().uploadExcelFile(
                all_parts.get("token"),all_parts.get("platform"),all_parts.get("nonceStr"),all_parts.get("versioncode"),all_parts.get("sign"),load_parts)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc<>())
                .compose(RxSchedulers.io_main());
    }




    /**
     * All five plan fields are signed and sent as text parts; this request has no file map.
     */
    public static Observable<ResultBean> addArrivePlan(int portid, String plantime, String plantwo, String stockcount,String detaildata){
        SortedMap<Object, Object> parameters = new TreeMap<>();
        parameters.put("portid",portid);
        parameters.put("plantime",plantime);
        parameters.put("plantwo",plantwo);
        parameters.put("stockcount",stockcount);
        parameters.put("detaildata",detaildata);
        SortedMap<String,RequestBody> all_parts=addCommonParam(parameters);

        return HttpManager.getInstance().getPlanApi()
                .addArrivePlan(all_parts.get("portid"),all_parts.get("plantime"),all_parts.get("plantwo"),all_parts.get("stockcount"),all_parts.get("detaildata"),all_parts.get("token"),all_parts.get("platform"),all_parts.get("nonceStr"),all_parts.get("versioncode"),all_parts.get("sign"))
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc<>())
                .compose(RxSchedulers.io_main());
    }



    /**
     * parts carries the files and is not signed; type decides both the endpoint and the key under
     * which trainData is signed.
     */
    public static Observable<ResultBean> addPublishTrainData(String mProductGson, String specData, String trainData, String trainPicData, Map<String,RequestBody> parts,int type){
        SortedMap<Object, Object> parameters = new TreeMap<>();
        parameters.put("productData",mProductGson);
        parameters.put("productSpecData",specData);
        parameters.put("picData",trainPicData);

        // Any type other than 1 (RAILWAY_SHOW_TYPE_LIE), for example 0 or 2, signs trainData as
        // storeData and calls releaseProduct. The branch key is put before addCommonParam so that
        // the signature covers it.
        if (type!=MyAppConfig.RAILWAY_SHOW_TYPE_LIE){
            parameters.put("storeData",trainData);
            SortedMap<String,RequestBody> all_parts=addCommonParam(parameters);
            return HttpManager.getInstance().getProductApi().releaseProduct(
                    all_parts.get("productData"),all_parts.get("productSpecData"),all_parts.get("picData"),all_parts.get("storeData"),
                    all_parts.get("token"),all_parts.get("platform"),all_parts.get("nonceStr"),all_parts.get("versioncode"),all_parts.get("sign"),
                    parts)
                    .map(new ServerResponseFunc<>())
                    .onErrorResumeNext(new HttpResponseFunc<>())
                    .compose(RxSchedulers.io_main());

        }else {
            // For type 1 the same argument is signed as trainData and sent to releaseTrainProduct.
            parameters.put("trainData",trainData);
            SortedMap<String,RequestBody> all_parts=addCommonParam(parameters);
            return HttpManager.getInstance().getProductApi().releaseTrainProduct(
                    all_parts.get("productData"),all_parts.get("productSpecData"),all_parts.get("picData"),all_parts.get("trainData"),
                    all_parts.get("token"),all_parts.get("platform"),all_parts.get("nonceStr"),all_parts.get("versioncode"),all_parts.get("sign"),
                    parts)
                    .map(new ServerResponseFunc<>())
                    .onErrorResumeNext(new HttpResponseFunc<>())
                    .compose(RxSchedulers.io_main());
        }
    }




    /**
     * Three fields are signed and sent as text parts, with no file map.
     */
    public static Observable<ResultBean> loadAddProductRss(String hostData,String trainData,String specData){
        SortedMap<Object, Object> parameters = new TreeMap<>();
        parameters.put("hostData",hostData);
        parameters.put("trainData",trainData);
        parameters.put("specData",specData);
        SortedMap<String,RequestBody> all_parts=addCommonParam(parameters);

        return HttpManager.getInstance().getProductApi().addProductRss(
                all_parts.get("hostData"),all_parts.get("trainData"),all_parts.get("specData"),
                all_parts.get("token"),all_parts.get("platform"),all_parts.get("nonceStr"),all_parts.get("versioncode"),all_parts.get("sign")
                )
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc<>())
                .compose(RxSchedulers.io_main());
    }




    /**
     * The whole payload travels as one signed field named data.
     */
    public static Observable<ResultBean> updSubSpecData(String mSubSpecDataJson){
        SortedMap<Object, Object> parameters = new TreeMap<>();
        parameters.put("data",mSubSpecDataJson);
        SortedMap<String,RequestBody> all_parts=addCommonParam(parameters);

        return HttpManager.getInstance().getRssApi().updSubSpecData(
                all_parts.get("data"),
                all_parts.get("token"),all_parts.get("platform"),all_parts.get("nonceStr"),all_parts.get("versioncode"),all_parts.get("sign"))
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc<>())
                .compose(RxSchedulers.io_main());
    }





    /**
     * The returned Observable is typed ResultBean<String>, unlike the raw ResultBean returned by
     * most methods here.
     */
    public static Observable<ResultBean<String>> uploadUserPic(String uploadPath){
        Map<String,RequestBody> mImgParts=new HashMap<>();

        File file_img = new File(uploadPath);
        String filename_img="userpic\";filename=\"" + file_img.getName();
        RequestBody picRequestBody = RequestBody.create(MediaType.parse("image/*"), file_img);
        mImgParts.put(filename_img, picRequestBody);

        SortedMap<Object, Object> parameters = new TreeMap<>();
        SortedMap<String,RequestBody> all_parts=addCommonParam(parameters);
        return HttpManager.getInstance().getUserApi()
                .updateUserPic(all_parts.get("token"),all_parts.get("platform"),all_parts.get("nonceStr"),all_parts.get("versioncode"),all_parts.get("sign"),mImgParts)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc<>())
                .compose(RxSchedulers.io_main());
    }




    public static Observable<ResultBean> updPublishTrainData(int productid, String cdkey,String mProductGson, String specData, String trainData, String trainPicData,Map<String,RequestBody> parts,int type){
        SortedMap<Object, Object> parameters = new TreeMap<>();
        parameters.put("productid",productid);
        parameters.put("cdkey",cdkey);
        parameters.put("productData",mProductGson);
        parameters.put("productSpecData",specData);
        parameters.put("picData",trainPicData);

        // Any type other than 1 signs trainData as storeData and calls modifyProduct, with
        // productid and cdkey ahead of the product fields.
        if (type!=MyAppConfig.RAILWAY_SHOW_TYPE_LIE){
            parameters.put("storeData",trainData);
            SortedMap<String,RequestBody> all_parts=addCommonParam(parameters);
            return HttpManager.getInstance().getUserManageProductApi().modifyProduct(
                    all_parts.get("productid"),all_parts.get("cdkey"),
                    all_parts.get("productData"),all_parts.get("productSpecData"),all_parts.get("picData"),all_parts.get("storeData"),
                    all_parts.get("token"),all_parts.get("platform"),all_parts.get("nonceStr"),all_parts.get("versioncode"),all_parts.get("sign"),
                    parts)
                    .map(new ServerResponseFunc<>())
                    .onErrorResumeNext(new HttpResponseFunc<>())
                    .compose(RxSchedulers.io_main());

        }else {
            // With type 1 no trainData entry is put, so modifyTrainProduct receives the five
            // product fields plus the common parts, and the trainData argument reaches neither the
            // signature nor the request.
            SortedMap<String,RequestBody> all_parts=addCommonParam(parameters);
            return HttpManager.getInstance().getUserManageProductApi().modifyTrainProduct(
                    all_parts.get("productid"),all_parts.get("cdkey"),
                    all_parts.get("productData"),all_parts.get("productSpecData"),all_parts.get("picData"),
                    all_parts.get("token"),all_parts.get("platform"),all_parts.get("nonceStr"),all_parts.get("versioncode"),all_parts.get("sign"),
                    parts)
                    .map(new ServerResponseFunc<>())
                    .onErrorResumeNext(new HttpResponseFunc<>())
                    .compose(RxSchedulers.io_main());
        }
    }







    public static Observable<ResultBean> addOcrRecord(int portid, int spotpositionid, String carnum_str, Map<String,RequestBody> parts){
        SortedMap<Object, Object> parameters = new TreeMap<>();
        parameters.put("portid",portid);
        parameters.put("spotpositionid",spotpositionid);
        parameters.put("carnum_str",carnum_str);
        SortedMap<String,RequestBody> all_parts=addCommonParam(parameters);

        // Here token is the first argument, ahead of the business fields; since each value is
        // fetched by key, only the API method's parameter order matters, not the map's.
        return HttpManager.getInstance().getOperatorApi().addOcrRecord(
                all_parts.get("token"),all_parts.get("portid"),all_parts.get("spotpositionid"),all_parts.get("carnum_str"),
                all_parts.get("platform"),all_parts.get("nonceStr"),all_parts.get("versioncode"),all_parts.get("sign"),
                parts)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc<>())
                .compose(RxSchedulers.io_main());
    }


    /**
     * Only the common fields are signed; the caller's parts map is passed through unsigned.
     */
    public static Observable<ResultBean<List<AgentBean>>> getOcrAgentData(Map<String,RequestBody> parts){
        // new TreeMap<>() is inferred as SortedMap<Object, Object> from addCommonParam's parameter
        // type.
        SortedMap<String,RequestBody> all_parts=addCommonParam(new TreeMap<>());

        return HttpManager.getInstance().getOperatorApi().getOcrAgentData(
                all_parts.get("token"),
                all_parts.get("platform"),all_parts.get("nonceStr"),all_parts.get("versioncode"),all_parts.get("sign"),
                parts)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc<>())
                .compose(RxSchedulers.io_main());
    }



    /**
     * Same shape as getOcrAgentData, but calls getOcrCarnumPosData and yields a list of
     * CarnumPosBean.
     */
    public static Observable<ResultBean<List<CarnumPosBean>>> getOcrCarnumPosData(Map<String,RequestBody> parts){
        SortedMap<String,RequestBody> all_parts=addCommonParam(new TreeMap<>());

        return HttpManager.getInstance().getOperatorApi().getOcrCarnumPosData(
                all_parts.get("token"),
                all_parts.get("platform"),all_parts.get("nonceStr"),all_parts.get("versioncode"),all_parts.get("sign"),
                parts)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc<>())
                .compose(RxSchedulers.io_main());
    }



}
