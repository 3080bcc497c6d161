/*
 * Loads the option lists for a wood selection screen: stuff, length, width, thickness, diameter
 * length, brand grade, kind and timber. Each method takes no arguments, subscribes to the matching
 * mModel observable and registers the subscription with mRxManage. It then passes the list to the
 * view, or passes the ApiException's code and display message to showErrorTip. None of them shows
 * a loading indicator. Four of the lists share one view callback, so the screen has to know which
 * of those it last asked for.
 */
package com.garvavan.woodpersons.ui.main.presenter;

import com.garvavan.woodpersons.bean.BaseBean;
import com.garvavan.woodpersons.bean.WoodBase;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;
import com.garvavan.woodpersons.ui.main.contract.SelectContract;

import java.util.List;

public class SelectProsenter extends SelectContract.Presenter {
    /**
     * Stuff, brand, kind and timber results each go to their own view method, with a nested
     * WoodBase element type.
     */
    @Override
    public void loadStuffListRequest() {
        mRxManage.add(mModel.loadStuffList().subscribe(new RxSubscribers<List<WoodBase.StuffBean>>(mContext, false) {
            @Override
            protected void _onNext(List<WoodBase.StuffBean> o) {
                mView.returnStuffListData(o);
            }

            @Override
            protected void _onError(ApiException e) {
                mView.showErrorTip(e.getCode(), e.getDisplayMessage());
            }
        }));
    }

    @Override
    public void loadLengthListRequest() {
        // Length, width, thickness and diameter length all arrive as List<BaseBean> through
        // returnDataListData. If two of these requests overlap, the view gets the two lists in
        // whatever order the responses complete, with nothing in the call to tell them apart.
        mRxManage.add(mModel.loadLengthList().subscribe(new RxSubscribers<List<BaseBean>>(mContext, false) {
            @Override
            protected void _onNext(List<BaseBean> o) {
                mView.returnDataListData(o);
            }

            @Override
            protected void _onError(ApiException e) {
                mView.showErrorTip(e.getCode(), e.getDisplayMessage());
            }
        }));
    }

    @Override
    public void loadWideListRequest() {
        mRxManage.add(mModel.loadWideList().subscribe(new RxSubscribers<List<BaseBean>>(mContext, false) {
            @Override
            protected void _onNext(List<BaseBean> o) {
                mView.returnDataListData(o);
            }

            @Override
            protected void _onError(ApiException e) {
                mView.showErrorTip(e.getCode(), e.getDisplayMessage());
            }
        }));
    }

    @Override
    public void loadThincknessListRequest() {
        mRxManage.add(mModel.loadThincknessList().subscribe(new RxSubscribers<List<BaseBean>>(mContext, false) {
            @Override
            protected void _onNext(List<BaseBean> o) {
                mView.returnDataListData(o);
            }

            @Override
            protected void _onError(ApiException e) {
                mView.showErrorTip(e.getCode(), e.getDisplayMessage());
            }
        }));
    }

    @Override
    public void loadDiameterlenListRequest() {
        // Diameter length also uses returnDataListData, so it shares that callback with the three
        // lists above.
        mRxManage.add(mModel.loadDiameterlenList().subscribe(new RxSubscribers<List<BaseBean>>(mContext, false) {
            @Override
            protected void _onNext(List<BaseBean> o) {
                mView.returnDataListData(o);
            }

            @Override
            protected void _onError(ApiException e) {
                mView.showErrorTip(e.getCode(), e.getDisplayMessage());
            }
        }));
    }

    @Override
    public void loadBrandGrandListRequest() {
        // This is the only subscriber in the class built with true instead of false; the rest of
        // the flow matches the other lists.
        mRxManage.add(mModel.loadBrandGrandList().subscribe(new RxSubscribers<List<WoodBase.BrandBean>>(mContext, true) {
            @Override
            protected void _onNext(List<WoodBase.BrandBean> o) {
                mView.returnBrandGrandListData(o);
            }

            @Override
            protected void _onError(ApiException e) {
                mView.showErrorTip(e.getCode(), e.getDisplayMessage());
            }
        }));
    }

    @Override
    public void loadKindListRequest() {
        mRxManage.add(mModel.loadKindList().subscribe(new RxSubscribers<List<WoodBase.KindBean>>(mContext, false) {
            @Override
            protected void _onNext(List<WoodBase.KindBean> o) {
                mView.returnKindListData(o);
            }

            @Override
            protected void _onError(ApiException e) {
                mView.showErrorTip(e.getCode(), e.getDisplayMessage());
            }
        }));
    }

    @Override
    public void loadTimberListRequest() {
        mRxManage.add(mModel.loadTimberList().subscribe(new RxSubscribers<List<WoodBase.TimberBean>>(mContext, false) {
            @Override
            protected void _onNext(List<WoodBase.TimberBean> o) {
                mView.returnTimberListData(o);
            }

            @Override
            protected void _onError(ApiException e) {
                mView.showErrorTip(e.getCode(), e.getDisplayMessage());
            }
        }));
    }
}
