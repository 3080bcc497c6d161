/*
 * Runs a filtered search for the selection screen. loadSelectResultRequest passes a show type, a
 * second int and seven string filters to mModel in the given order, then delivers the
 * List<HomeMsgBean> to the view. A loading indicator is shown when the subscriber starts and is
 * cleared before either the results or the error tip reach the view.
 */
package com.garvavan.woodpersons.ui.main.presenter;

import com.garvavan.woodpersons.bean.HomeMsgBean;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;
import com.garvavan.woodpersons.ui.main.contract.SelectResultContract;

import java.util.List;

public class SelectResultProsenter extends SelectResultContract.Presenter {
    @Override
    public void loadSelectResultRequest(int ShowType, int futype, String type1, String type2, String type3, String type4, String type5, String type6, String type7) {
        mRxManage.add(mModel.loadSelectResultList(ShowType, futype, type1, type2, type3, type4, type5, type6, type7).subscribe(new RxSubscribers<List<HomeMsgBean>>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("查询中。。。");
            }

            @Override
            protected void _onNext(List<HomeMsgBean> o) {
                mView.stopLoading();
                mView.returnSelectResultData(o);
            }

            @Override
            protected void _onError(ApiException e) {
                mView.stopLoading();
                mView.showErrorTip(e.getCode(), e.getDisplayMessage());
            }
        }));
    }
}
