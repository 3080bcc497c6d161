/*
 * Supplies the image and video publishing screen with Observables: one loads a message for
 * editing, two add or update a published entry with multipart parts, and one loads publish data by
 * id. The JSON calls share one chain of token, ServerResponseFunc, HttpResponseFunc and
 * RxSchedulers.io_main. The multipart calls are handed straight to MultipartHttpManager.
 */
package com.garvavan.woodpersons.ui.publish.model;

import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.app.MultipartHttpManager;
import com.garvavan.woodpersons.bean.MsgInfoRsp;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.TrainListAndUserInfo;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.ui.publish.contract.ImageVideoContract;
import com.garvavan.woodpersons.utils.ServerResponseFunc;

import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public class ImageVideoModel implements ImageVideoContract.Model {

    @Override
    public Observable<MsgInfoRsp> loadMsgInfoData(int id,int type) {
        // HttpResponseFunc is placed after map, so a failure from either the request or the
        // mapping step ends in its fallback stream.
        return HttpManager.getInstance().getUserManageProductApi()
                .enterModifyMsg(LoginManager.getUserToken(),id)
                .map(new ServerResponseFunc<MsgInfoRsp>())
                .onErrorResumeNext(new HttpResponseFunc<MsgInfoRsp>())
                .compose(RxSchedulers.<MsgInfoRsp>io_main());
    }

    @Override
    public Observable<ResultBean> addPublishPicVideo(String extra,String intro,Map<String, RequestBody> map) {
        // The Observable comes back exactly as MultipartHttpManager builds it. This class adds no
        // mapping, error fallback or scheduler transformer, and it passes no token.
        return MultipartHttpManager.addPublishPicVideo(extra,intro,map);
    }

    @Override
    public Observable<ResultBean> updPublishMsgData(int msgType, String modifyRecord,String intro,Map<String, RequestBody> map) {
        return MultipartHttpManager.updPublishMsgData(msgType,modifyRecord,intro,map);
    }


    @Override
    public Observable<TrainListAndUserInfo> getPublishDataInfo(int id) {
        // Takes an id and calls the product API, unlike the parameterless getPublishDataInfo in
        // PublishTypeModel, which calls the train API.
        return HttpManager.getInstance().getProductApi().getPublishDataInfo(LoginManager.getUserToken(),id)
                .map(new ServerResponseFunc<TrainListAndUserInfo>())
                .onErrorResumeNext(new HttpResponseFunc<TrainListAndUserInfo>())
                .compose(RxSchedulers.<TrainListAndUserInfo>io_main());
    }
}
