/*
 * Declares the video feature's MVP pieces: each Presenter request method has a matching Model
 * method that returns an rx Observable, and a View callback that receives the result. The four
 * list queries all deliver a LittleMineVideoInfo, while both detail queries deliver a ResultBean
 * to returnGetVideoDetailResult. Every list request is paged by a page number plus a page size.
 */
package com.garvavan.woodpersons.ui.video.contract;

import com.garvavan.aliyuncommon.net.LittleMineVideoInfo;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.common.base.BaseModel;
import com.garvavan.woodpersons.common.base.BasePresenter;
import com.garvavan.woodpersons.common.base.BaseView;

import rx.Observable;

public interface VideoContract {
    /**
     * Callbacks the Presenter invokes with finished results; the four list results share one
     * payload type, so a caller tells them apart only by which method is called.
     */
    interface View extends BaseView {

        /**
         * 获取首页视频列表数据结果
         *
         */
        void returnHomeVideoList(LittleMineVideoInfo littleMineVideoInfo);
        /**
         * 根据车次号获取列车内视频
         *
         */
        void returnVideoListByTrainNumResult(LittleMineVideoInfo littleMineVideoInfo);
        /**
         * 通过职位确定视频列表
         *
         */
        void returnVideoListByPositionResult(LittleMineVideoInfo littleMineVideoInfo);
        /**
         * 根据门店获取视频列表
         *
         */
        void returnVideoListByStoreResult(LittleMineVideoInfo littleMineVideoInfo);
        /**
         * 获取视频详情结果
         *
         */
        void  returnGetVideoDetailResult(ResultBean resultBean);
    }


    interface  Model extends BaseModel{

        /**
         * 获取首页视频列表数据请求
         *
         * @param pageno,pageSize
         */
        Observable<LittleMineVideoInfo> loadHomeVideoList(int pageno,int pageSize);
        /**
         *根据车次号获取列车内视频
         *
         * @param pageno,pageSize
         */
        Observable<LittleMineVideoInfo> loadVideoListByTrainNum(int pageno,int pageSize,String trainNum,String leaveDate,String arrivesDate,int type);
        /**
         * 通过职位确定视频列表
         *
         * @param pageno,pageSize
         */
        Observable<LittleMineVideoInfo> loadVideoListByPosition(int pageno,int pageSize,int localTec,String startDate,int type);
        /**
         * 根据门店获取视频列表
         *
         * @param pageno,pageSize
         */
        Observable<LittleMineVideoInfo> loadGetVideoListBystore(int pageno,int pageSize,String storeId,int ayus);
        /**
         * 获取视频详情
         */
        Observable<ResultBean> loadGetVideoDetail();
        /**
         * 根据不同类型视频ID获取视频详情
         */
        Observable<ResultBean> loadGetVideoDetail(String trainNum,int pageno,int pageSize);

    }


    /**
     * The request methods mirror the Model methods one for one, and subclasses receive their View
     * and Model types through BasePresenter.
     */
    abstract class Presenter extends BasePresenter<VideoContract.View, VideoContract.Model> {


        /**
         *
         * 获取首页视频列表数据
         *
         * @param pageno,pageSize
         */
        public abstract void loadHomeVideoListRequest(int pageno,int pageSize);
        /**
         *
         * 根据车次号获取列车内视频
         */
        public abstract void loadVideoListByTrainNumRequest(int pageno, int pageSize, String trainNum,
                                                            String leaveDate, String arrivesDate, int type);
        /**
         *
         * 通过职位确定视频列表
         */
        public abstract void loadVideoListByPositionRequest(int pageno, int pageSize, int localTec,
                                                            String startDate, int type);
        /**
         *
         * 根据门店获取视频列表
         */
        public abstract void loadVideoListByStoreRequest(int pageno, int pageSize, String storeId,
                                                           int ayus);
        /**
         *
         * 获取视频详情
         */
        public abstract void loadGetVideoDetailRequest();
        /**
         *
         * 根据不同类型视频ID获取视频详情
         */
        public abstract void loadGetVideoDetailRequest(String uuid, int pageno, int pageSize);
    }
}
