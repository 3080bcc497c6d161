/*
 * Connects the image/video publishing screen to its model: it loads an existing message, updates
 * it, publishes a new picture or video post, and loads category data for the form. Each method
 * subscribes to a model observable, registers the subscription with mRxManage, and forwards the
 * success payload to a matching view callback. The three methods that show a "publishing" progress
 * message in onStart dismiss it on both success and error, while loadGetPublishDataInfoRequest
 * shows none. Failures are reported through showErrorTip with the ApiException code and display
 * message.
 */
package com.garvavan.woodpersons.ui.publish.presenter;

import com.garvavan.woodpersons.bean.MsgInfoRsp;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.TrainListAndUserInfo;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;
import com.garvavan.woodpersons.ui.publish.contract.ImageVideoContract;

import java.util.Map;

import okhttp3.RequestBody;

public class ImageVideoPresenter extends ImageVideoContract.Presenter {
    /**
     * Looks up a message by user id and item id, and shows the same publishing progress text as
     * the write calls even though it only reads.
     */
    @Override
    public void loadPublishMsgInfoRequest(int userId, int itemId) {
        mRxManage.add(mModel.loadMsgInfoData(userId,itemId).subscribe(new RxSubscribers<MsgInfoRsp>(mContext, false) {

                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading("发布中...");
                    }

            @Override
            protected void _onNext(MsgInfoRsp msgInfoRsp) {
                mView.returnPublishMsgInfoResult(msgInfoRsp);
                mView.stopLoading();

            }

            @Override
            protected void _onError(ApiException e) {
                mView.stopLoading();
                mView.showErrorTip(e.getCode(),e.getDisplayMessage());
            }
        }));
    }

    /**
     * The params map of RequestBody parts is built by the caller and passed through untouched,
     * together with userId, content and tips.
     */
    @Override
    public void loadupdPublishMsgDataRequest(int userId, String content, String tips, Map<String, RequestBody> params) {
        mRxManage.add(mModel.updPublishMsgData(userId,content,tips,params).subscribe(new RxSubscribers<ResultBean>(mContext, false) {

            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("发布中...");
            }

            @Override
            protected void _onNext(ResultBean resultBean) {
                mView.returnUpdMsgResult(resultBean);
                mView.stopLoading();

            }

            @Override
            protected void _onError(ApiException e) {
                mView.stopLoading();
                mView.showErrorTip(e.getCode(),e.getDisplayMessage());
            }
        }));

    }

    /**
     * Publishes a new post; unlike the update call, no userId is sent, only the title, the content
     * and the RequestBody map.
     */
    @Override
    public void loadPublishPicVideoRequest(String title, String content, Map<String, RequestBody> params) {
        mRxManage.add(mModel.addPublishPicVideo(title,content,params).subscribe(new RxSubscribers<ResultBean>(mContext, false) {

            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("发布中...");
            }

            @Override
            protected void _onNext(ResultBean resultBean) {
                mView.returnPublishPicVideoResult(resultBean);
                mView.stopLoading();
            }

            @Override
            protected void _onError(ApiException e) {
                mView.stopLoading();
                mView.showErrorTip(e.getCode(),e.getDisplayMessage());
            }
        }));
    }

    /**
     * Loads data for the given category id with no onStart override, so nothing is shown while it
     * runs and nothing needs dismissing.
     */
    @Override
    public void loadGetPublishDataInfoRequest(int catId) {
        mRxManage.add(mModel.getPublishDataInfo(catId).subscribe(new RxSubscribers<TrainListAndUserInfo>(mContext, false) {


            @Override
            protected void _onNext(TrainListAndUserInfo trainListAndUserInfo) {
                mView.returnGetPublishDataInfoResult(trainListAndUserInfo);
            }

            @Override
            protected void _onError(ApiException e) {
                 mView.showErrorTip(e.getCode(),e.getDisplayMessage());
            }
        }));
    }
}
