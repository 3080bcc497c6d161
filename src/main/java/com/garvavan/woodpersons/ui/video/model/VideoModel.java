/*
 * Implements the video queries by choosing an HttpManager API group and endpoint, reading the
 * login token fresh for each call. Every request runs the same chain: ServerResponseFunc maps the
 * raw response, errors are replaced by the observable that HttpResponseFunc returns, and
 * RxSchedulers.io_main() is composed on last. The train-number and position lists choose between
 * the index and train API groups by their last argument. The home list, the store list and the
 * detail calls each use a fixed group.
 */
package com.garvavan.woodpersons.ui.video.model;

import com.garvavan.aliyuncommon.net.LittleMineVideoInfo;
import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.ui.video.contract.VideoContract;
import com.garvavan.woodpersons.utils.ServerResponseFunc;

import rx.Observable;

public class VideoModel implements VideoContract.Model {

    @Override
    public Observable<LittleMineVideoInfo> loadHomeVideoList(int pageno,int pageSize) {
        String userToken=LoginManager.getUserToken();
        // Home videos come from the message API group, unlike the other lists.
        return HttpManager.getInstance().getMsgApi().getHomeVideoList(userToken,pageno,pageSize)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<LittleMineVideoInfo> loadVideoListByTrainNum(int pageno, int pageSize,
                                                                   String trainNum, String leaveDate, String arrivesDate,int type) {
        String userToken = LoginManager.getUserToken();
        // Only exactly 1 selects the index API; a type of 0, 2 or any other value sends the same
        // arguments to the train API.
        if(type==1){
            return HttpManager.getInstance().getIndexApi().getVideoListByTrainNum(userToken,pageno,pageSize,trainNum,leaveDate,arrivesDate)
                    .map(new ServerResponseFunc<>())
                    .onErrorResumeNext(new HttpResponseFunc())
                    .compose(RxSchedulers.io_main());
        }else{
            return HttpManager.getInstance().getTrainApi().getVideoListByTrainNum(userToken,pageno,pageSize,trainNum,leaveDate,arrivesDate)
                    .map(new ServerResponseFunc<>())
                    .onErrorResumeNext(new HttpResponseFunc())
                    .compose(RxSchedulers.io_main());
        }
    }

    @Override
    public Observable<LittleMineVideoInfo> loadVideoListByPosition(int pageno, int pageSize,
                                                                   int localTec, String startDate,int ayus) {
        String userToken=LoginManager.getUserToken();
        // The contract calls this argument type. Here ayus == 1 selects the index API and every
        // other value the train API, with identical arguments either way.
        if(ayus==1){
            return HttpManager.getInstance().getIndexApi().getVideoListByPosition(userToken,pageno,pageSize,localTec,startDate)
                    .map(new ServerResponseFunc<>())
                    .onErrorResumeNext(new HttpResponseFunc())
                    .compose(RxSchedulers.io_main());
        }else{
            return HttpManager.getInstance().getTrainApi().getVideoListByPosition(userToken,pageno,pageSize,localTec,startDate)
                    .map(new ServerResponseFunc<>())
                    .onErrorResumeNext(new HttpResponseFunc())
                    .compose(RxSchedulers.io_main());
        }
    }

    @Override
    public Observable<LittleMineVideoInfo> loadGetVideoListBystore(int pageno, int pageSize,
                                                                   String storeId, int ayus) {
        String userToken=LoginManager.getUserToken();
        // The store list always goes to the train API group.
        return HttpManager.getInstance().getTrainApi().getVideoListBystore(userToken,pageno,pageSize,storeId)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ResultBean> loadGetVideoDetail() {
        // The request carries only the user token, with no id or paging.
        String userToken=LoginManager.getUserToken();
        return HttpManager.getInstance().getIndexApi().getVideoDetail(userToken)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ResultBean> loadGetVideoDetail(String videoId, int pageno, int pageSize) {
        String userToken=LoginManager.getUserToken();
        // Paged detail lookup: videoId, pageno and pageSize are passed through unchanged after the
        // token.
        return HttpManager.getInstance().getIndexApi().getVideoDetail(userToken,videoId,pageno,pageSize)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .compose(RxSchedulers.io_main());
    }
}
