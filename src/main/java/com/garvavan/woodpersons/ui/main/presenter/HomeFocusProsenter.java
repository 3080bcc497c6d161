/*
 * Feeds a focus message list screen. On start it registers handlers for two named events: one
 * scrolls the list to a given position and one switches the view to a new city. On request it
 * loads a page of focus messages for an id, page value and city. The loading indicator is shown
 * when the request's subscriber starts and is cleared after the list is delivered or when an error
 * arrives.
 */
package com.garvavan.woodpersons.ui.main.presenter;

import com.garvavan.woodpersons.bean.CityBean;
import com.garvavan.woodpersons.bean.MsgBeanRsp;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;
import com.garvavan.woodpersons.ui.main.contract.HomeFocusContract;

import rx.functions.Action1;

public class HomeFocusProsenter extends HomeFocusContract.Presenter {
    @Override
    public void onStart() {
        super.onStart();

        // The Integer carried by this event is passed straight to scrolltoTop.
        mRxManage.on("FOCUS_LIST_TO_TOP", new Action1<Integer>() {
            @Override
            public void call(Integer o) {
                mView.scrolltoTop(o);
            }
        });
        mRxManage.on("CITY_CHANGE", new Action1<CityBean>() {
            @Override
            public void call(CityBean o) {
                mView.changeCity(o);
            }
        });
    }

    @Override
    public void loadHomeFocusMsgListRequest(int id, String p, String city) {
        mRxManage.add(mModel.loadHomeFocusMsgList(id, p, city).subscribe(new RxSubscribers<MsgBeanRsp>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("查询中...");
            }

            @Override
            protected void _onNext(MsgBeanRsp o) {
                mView.returnHomeFocusMsgList(o);
                // Here the list is delivered before loading stops, the reverse of the order used
                // on the detail screen.
                mView.stopLoading();
            }

            @Override
            protected void _onError(ApiException e) {
                mView.stopLoading();
                mView.showErrorTip(e.getCode(), e.getDisplayMessage());
            }
        }));
    }
}
