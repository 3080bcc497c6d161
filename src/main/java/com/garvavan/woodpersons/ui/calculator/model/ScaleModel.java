/*
 * Builds the network calls behind the measuring screens. These fetch base data for a scale, page
 * through and read saved measure records, save, edit and delete records, and list scale hosts.
 * Every method sends the user token from `LoginManager` and its arguments to the wood-computer
 * API. Each then applies the same chain: `ServerResponseFunc` unwraps the reply,
 * `HttpResponseFunc` converts errors, and `RxSchedulers.io_main` schedules the work. No state is
 * held, so methods can be called in any order; `ScalePresenter` subscribes to the Observables they
 * return. `getScaleHostList` here builds the same request as the one in `HostModel`.
 */
package com.garvavan.woodpersons.ui.calculator.model;

import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.bean.BaseCalcultorRsp;
import com.garvavan.woodpersons.bean.BasePageBean;
import com.garvavan.woodpersons.bean.HostBean;
import com.garvavan.woodpersons.bean.MeasureDetailRsp;
import com.garvavan.woodpersons.bean.MeasureRecordBean;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.ui.calculator.contract.ScaleContract;
import com.garvavan.woodpersons.utils.ServerResponseFunc;

import java.util.List;

import rx.Observable;

/**
 * Function: 量仪Model
 */
public class ScaleModel implements ScaleContract.Model {
    /**
     * 获取量仪基础数据
     * @param targetId
     * @return
     */
    @Override
    public Observable<BaseCalcultorRsp> getBaseInfoForScale(int targetId) {
        // `targetId` is passed through unchanged; the reply is a single `BaseCalcultorRsp` object
        // after unwrapping.
        return HttpManager.getInstance().getWoodComputerApi().getBaseInfoForScale(LoginManager.getUserToken(),targetId)
                .map(new ServerResponseFunc<BaseCalcultorRsp>())
                .onErrorResumeNext(new HttpResponseFunc<BaseCalcultorRsp>())
                .compose(RxSchedulers.<BaseCalcultorRsp>io_main());
    }

    /**
     * 获取量尺记录列表
     * @param sTime
     * @param fTime
     * @param pageIndex
     * @param pageNum
     * @return
     */
    @Override
    public Observable<BasePageBean<MeasureRecordBean>> getMeasureRecordList(String sTime, String fTime, int pageIndex, int pageNum) {
        // The start and finish times go out as the strings the caller formatted, and `pageIndex`
        // and `pageNum` are forwarded as is. The reply arrives wrapped in a `BasePageBean` so the
        // caller gets one page of `MeasureRecordBean` items.
        return HttpManager.getInstance().getWoodComputerApi().getMeasureRecordList(LoginManager.getUserToken(),sTime,fTime,pageIndex,pageNum)
                .map(new ServerResponseFunc<BasePageBean<MeasureRecordBean>>())
                .onErrorResumeNext(new HttpResponseFunc<BasePageBean<MeasureRecordBean>>())
                .compose(RxSchedulers.<BasePageBean<MeasureRecordBean>>io_main());

    }

    /**
     * 保存量尺记录
     * @param measureRecordName
     * @param measureRecordContent
     * @return
     */
    @Override
    public Observable<ResultBean> saveMeasureRecord(String measureRecordName, String measureRecordContent) {
        // The record content is sent as a single string, so any structure inside it is encoded by
        // the caller before this call.
        return HttpManager.getInstance().getWoodComputerApi().saveMeasureRecord(LoginManager.getUserToken(),
                measureRecordName,measureRecordContent)
                .map(new ServerResponseFunc<ResultBean>())
                .onErrorResumeNext(new HttpResponseFunc<ResultBean>())
                .compose(RxSchedulers.<ResultBean>io_main());

    }

    /**
     * 查询量尺记录详情
     * @param targetId
     * @return
     */
    @Override
    public Observable<MeasureDetailRsp> getScaleRecordDetail(int targetId) {
        // Reads one record by id into a `MeasureDetailRsp`.
        return HttpManager.getInstance().getWoodComputerApi().getScaleRecordDetail(LoginManager.getUserToken(),targetId)
                .map(new ServerResponseFunc<MeasureDetailRsp>())
                .onErrorResumeNext(new HttpResponseFunc<MeasureDetailRsp>())
                .compose(RxSchedulers.<MeasureDetailRsp>io_main());
    }

    /**
     * Builds the same request and chain as `HostModel.getScaleHostList`, so this contract can list
     * hosts without depending on `HostModel`.
     */
    @Override
    public Observable<List<HostBean>> getScaleHostList() {
        return HttpManager.getInstance().getWoodComputerApi().getScaleHostList(LoginManager.getUserToken())
                .map(new ServerResponseFunc<List<HostBean>>())
                .onErrorResumeNext(new HttpResponseFunc<List<HostBean>>())
                .compose(RxSchedulers.<List<HostBean>>io_main());
    }

    /**
     * 编辑量尺记录
     * @param measureRecordId
     * @param measureRecordName
     * @param measureRecordContent
     * @return
     */
    @Override
    public Observable<ResultBean> editMeasureRecord(int measureRecordId,String measureRecordName, String measureRecordContent) {
        // Replaces both the name and the content of the record with this id; the caller supplies
        // both, even if only one changed.
        return HttpManager.getInstance().getWoodComputerApi().editMeasureRecord(LoginManager.getUserToken(),measureRecordId,measureRecordName,measureRecordContent)
                .map(new ServerResponseFunc<ResultBean>())
                .onErrorResumeNext(new HttpResponseFunc<ResultBean>())
                .compose(RxSchedulers.<ResultBean>io_main());
    }

    /**
     * 删除量尺记录
     * @param measureRecordId
     * @return
     */
    @Override
    public Observable<ResultBean> delMeasureRecord(int measureRecordId) {
        // Calls the API method named `delScaleRecord` for what this class calls a measure record;
        // both names refer to the same id.
        return HttpManager.getInstance().getWoodComputerApi().delScaleRecord(LoginManager.getUserToken(),measureRecordId)
                .map(new ServerResponseFunc<ResultBean>())
                .onErrorResumeNext(new HttpResponseFunc<ResultBean>())
                .compose(RxSchedulers.<ResultBean>io_main());

    }
}
