/*
 * Declares the MVP roles for image and video posts: loading one post by pictype and id, uploading
 * a new post, editing a post, and fetching publish data by pictype. Model methods return rx
 * Observables. Each void Presenter request has the same arguments as one Model method.
 */
package com.garvavan.woodpersons.ui.publish.contract;

import com.garvavan.woodpersons.bean.MsgInfoRsp;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.TrainListAndUserInfo;
import com.garvavan.woodpersons.common.base.BaseModel;
import com.garvavan.woodpersons.common.base.BasePresenter;
import com.garvavan.woodpersons.common.base.BaseView;

import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public interface ImageVideoContract {

    interface View extends BaseView {
        void returnPublishMsgInfoResult(MsgInfoRsp bean);
        void returnPublishPicVideoResult(ResultBean bean);
        void returnUpdMsgResult(ResultBean bean);
        void returnGetPublishDataInfoResult(TrainListAndUserInfo bean);
    }

    interface Model extends BaseModel {
        Observable<MsgInfoRsp> loadMsgInfoData(int pictype,int id); // 获取图文信息
        /**
         * Files travel as a map of okhttp RequestBody parts keyed by String. Upload takes no
         * pictype, while the edit call below does.
         */
        Observable<ResultBean> addPublishPicVideo(String title, String content, Map<String, RequestBody> picParams); // 上传图文
        Observable<ResultBean> updPublishMsgData(int pictype,String title,String content,Map<String, RequestBody> map); // 编辑图文
        Observable<TrainListAndUserInfo> getPublishDataInfo(int pictype);
    }

    abstract static class Presenter extends BasePresenter<View, Model> {
        public abstract void loadPublishMsgInfoRequest(int pictype,int id); // 获取图文信息
        public abstract void loadPublishPicVideoRequest(String title,String content,Map<String, RequestBody> picParams);// 上传图文
        public abstract void loadupdPublishMsgDataRequest(int pictype,String title,String content,Map<String, RequestBody> map); // 编辑图文
        public abstract void loadGetPublishDataInfoRequest(int pictype);
    }
}
