/*
 * Supplies the home screen with a menu list and three kinds of message list, and reacts to the
 * MSG_LIST_TO_TOP and CITY_CHANGE events registered in onStart. Each request method passes its
 * arguments to mModel unchanged, registers the resulting subscription with mRxManage and hands the
 * bean to a matching return method on mView. The three message loads share one pattern: show
 * loading when the subscriber starts, deliver the result, then stop loading, with an error tip on
 * failure. The menu load differs: it shows no indicator and reports nothing on error.
 */
package com.garvavan.woodpersons.ui.main.presenter;

import com.garvavan.woodpersons.bean.CityBean;
import com.garvavan.woodpersons.bean.HomeMenu;
import com.garvavan.woodpersons.bean.MsgBeanRsp;
import com.garvavan.woodpersons.bean.MsgHomeBean;
import com.garvavan.woodpersons.bean.MsgHomeNewBean;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;
import com.garvavan.woodpersons.ui.main.contract.HomeContract;

import java.util.List;

import rx.functions.Action1;

public class HomeProsenter extends HomeContract.Presenter {
    @Override
    public void onStart() {
        super.onStart();
        // The Integer position from this event is forwarded to scrolltoTop untouched.
        mRxManage.on("MSG_LIST_TO_TOP", new Action1<Integer>() {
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
    public void loadHomeMenuListRequest() {
        // There is no onStart override here, so no loading indicator appears for the menu, and
        // none has to be cleared on either path.
        mRxManage.add(mModel.loadHomeMenuList().subscribe(new RxSubscribers<List<HomeMenu>>(mContext, false) {


            @Override
            protected void _onNext(List<HomeMenu> o) {
                mView.returnHomeMenuList(o);
            }

            // On failure neither returnHomeMenuList nor showErrorTip is called, so the view
            // receives nothing from this request.
            @Override
            protected void _onError(ApiException e) {
                // menu load failures are silently ignored
            }
        }));
    }

    @Override
    public void loadHomeMsgNewListRequest(int id, int id1, String p, String position, String type) {
        // This request and the index request below take the same five arguments, but they call
        // different model methods and yield different bean types: MsgBeanRsp here and MsgHomeBean
        // there.
        mRxManage.add(mModel.loadHomeMsgNewList(id, id1, p, position, type).subscribe(new RxSubscribers<MsgBeanRsp>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("查询中...");

            }

            @Override
            protected void _onNext(MsgBeanRsp o) {
                mView.returnHomeMsgNewList(o);
                mView.stopLoading();
            }

            @Override
            protected void _onError(ApiException e) {

                mView.stopLoading();
                mView.showErrorTip(e.getCode(), e.getDisplayMessage());

            }
        }));
    }

    @Override
    public void loadHomeIndexMsgListRequest(int id, int id1, String p, String position, String type) {
        mRxManage.add(mModel.getHomeIndexMsgList(id, id1, p, position, type).subscribe(new RxSubscribers<MsgHomeBean>(mContext, false) {

            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("查询中...");
            }

            @Override
            protected void _onNext(MsgHomeBean o) {
                mView.returnHomeIndexMsgList(o);
                mView.stopLoading();
            }

            @Override
            protected void _onError(ApiException e) {
                mView.stopLoading();
                mView.showErrorTip(e.getCode(), e.getDisplayMessage());
            }
        }));
    }

    /**
     * The ten arguments go to getHomeIndexMsgList95 in the order received; the four trailing ints
     * id5 to id8 are not checked or defaulted here, so callers must supply all of them.
     */
    @Override
    public void loadHomeIndexMsgListNewRequest(int id, int id1, String p, String city, String player, String order, int id5, int id6, int id7, int id8) {
        mRxManage.add(mModel.getHomeIndexMsgList95(id, id1, p, city, player, order, id5, id6, id7, id8).subscribe(new RxSubscribers<MsgHomeNewBean>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("查询中...");

            }

            @Override
            protected void _onNext(MsgHomeNewBean o) {
                // The result is delivered before loading stops, matching the other two message
                // loads in this class.
                mView.returnHomeIndexMsgNewList(o);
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
