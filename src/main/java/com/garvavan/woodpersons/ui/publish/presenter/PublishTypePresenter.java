/*
 * Loads the publish type menu and the publish data info for the type picker, passing results to
 * returnPublishTypeList and returnPublishDataInfo and errors to showErrorTip. Neither request
 * shows a loading message, and both subscriptions are registered with mRxManage.
 */
package com.garvavan.woodpersons.ui.publish.presenter;

import com.garvavan.woodpersons.bean.HomeMenu;
import com.garvavan.woodpersons.bean.TrainListAndUserInfo;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;
import com.garvavan.woodpersons.ui.publish.contract.PublishTypeContract;

import java.util.List;

public class PublishTypePresenter extends PublishTypeContract.Presenter {


    @Override
    public void loadPublishTypeListRequest() {
        // The List of HomeMenu arrives as one payload and is handed to the view as is, including
        // when it is empty.
        mRxManage.add(mModel.loadPublishTypeList().subscribe(new RxSubscribers<List<HomeMenu>>(mContext, false) {
            @Override
            protected void _onNext(List<HomeMenu> resultBean) {
                mView.returnPublishTypeList(resultBean);
            }

            @Override
            protected void _onError(ApiException e) {
                mView.showErrorTip(e.getCode(),e.getDisplayMessage());
            }
        }));
    }

    @Override
    public void loadPublishDataInfoRequest() {
        // This model call takes no category id, unlike the one in ImageVideoPresenter, and its
        // onStart override only calls the base class.
        mRxManage.add(mModel.getPublishDataInfo().subscribe(new RxSubscribers<TrainListAndUserInfo>(mContext, false) {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(TrainListAndUserInfo trainListAndUserInfo) {
                mView.returnPublishDataInfo(trainListAndUserInfo);
            }

            @Override
            protected void _onError(ApiException e) {
                mView.showErrorTip(e.getCode(),e.getDisplayMessage());
            }
        }));
    }
}
