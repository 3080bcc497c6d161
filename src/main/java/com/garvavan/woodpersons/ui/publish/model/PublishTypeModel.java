/*
 * Turns the server's release list into home menu entries for choosing a publish type, and loads
 * publish data from the train API. The menu call checks the response code itself instead of using
 * ServerResponseFunc. Code 0 builds the menu through HomeMenuManager, while code 1 and every other
 * code raise a ServerException, which HttpResponseFunc then replaces with its fallback stream.
 */
package com.garvavan.woodpersons.ui.publish.model;

import com.garvavan.woodpersons.app.HomeMenuManager;
import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.bean.HomeMenu;
import com.garvavan.woodpersons.bean.TrainListAndUserInfo;
import com.garvavan.woodpersons.common.basebean.BaseRespose;
import com.garvavan.woodpersons.common.basebean.RightBean;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.common.baserx.ServerException;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.ui.publish.contract.PublishTypeContract;
import com.garvavan.woodpersons.utils.ServerResponseFunc;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class PublishTypeModel implements PublishTypeContract.Model {

    @Override
    public Observable<List<HomeMenu>> loadPublishTypeList() {

        return HttpManager.getInstance().getOperatorApi().getReleaselist(LoginManager.getUserToken())
                .flatMap(new Func1<BaseRespose, Observable<List<HomeMenu>>>() {
                    @Override
                    public Observable<List<HomeMenu>> call(final BaseRespose body) {

                        if (body.code == 0) {
                            // Copied into a new final list so the anonymous subscriber can use it.
                            // When rightData is null or empty, the list stays empty and
                            // HomeMenuManager still gets a non-null argument.
                            final List<RightBean> rightBeanList = new ArrayList<>();
                            if (body.rightData != null && body.rightData.size() > 0) {
                                rightBeanList.addAll(body.rightData);
                            }
                            return Observable.create(new Observable.OnSubscribe<List<HomeMenu>>() {
                                @Override
                                public void call(Subscriber<? super List<HomeMenu>> subscriber) {
                                    // The menu is built only when the inner Observable is
                                    // subscribed; it is emitted once and the stream then
                                    // completes.
                                    subscriber.onNext(HomeMenuManager.loadPublishTypeList(rightBeanList));
                                    subscriber.onCompleted();
                                }
                            }).compose(RxSchedulers.<List<HomeMenu>>io_main());
                        } else if (body.code == 1) {
                            //登录过期，重新登录
                            throw new ServerException(body.code, "登录过期，重新登录");
                        } else {
                            // Any code other than 0 or 1, for example 2, lands here with the
                            // invalid-request message.
                            throw new ServerException(body.code, "无效请求");
                        }
                    }
                }).onErrorResumeNext(new HttpResponseFunc<List<HomeMenu>>())
                .compose(RxSchedulers.<List<HomeMenu>>io_main());
    }

    @Override
    public Observable<TrainListAndUserInfo> getPublishDataInfo() {
        return HttpManager.getInstance().getTrainApi().getPublishDataInfo(LoginManager.getUserToken())
                .map(new ServerResponseFunc<TrainListAndUserInfo>())
                .onErrorResumeNext(new HttpResponseFunc<TrainListAndUserInfo>())
                .compose(RxSchedulers.<TrainListAndUserInfo>io_main());
    }
}
