/*
 * Fetches a list of SwiperData for a page number and a type string and hands it to the view, under
 * the DemoContract presenter contract. Its onStart override only calls the superclass, so unlike
 * the home presenters it registers no event handlers. The request shows a loading indicator when
 * its subscriber starts and stops it before delivering the list or the error tip, so the indicator
 * is cleared on both outcomes.
 */
package com.garvavan.woodpersons.ui.main.presenter;

import com.garvavan.woodpersons.bean.SwiperData;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;
import com.garvavan.woodpersons.ui.main.contract.DemoContract;

import java.util.List;

public class SwiperProsenter extends DemoContract.Presenter {
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void lodeSwiperDataRequest(int page, String type) {
        // page and type are forwarded to lodeSwiperData unchanged, and no paging state is kept in
        // the presenter, so the caller must track which page comes next.
        mRxManage.add(mModel.lodeSwiperData(page, type).subscribe(new RxSubscribers<List<SwiperData>>(mContext, false) {
                                                                      @Override
                                                                      public void onStart() {
                                                                          super.onStart();
                                                                          mView.showLoading("稍等");
                                                                      }

                                                                      @Override
                                                                      protected void _onNext(List<SwiperData> swiperData) {
                                                                          mView.stopLoading();
                                                                          mView.returnSwiperData(swiperData);
                                                                      }

                                                                      @Override
                                                                      protected void _onError(ApiException e) {
                                                                          mView.stopLoading();

                                                                          mView.showErrorTip(e.getCode(), e.getDisplayMessage());
                                                                      }
                                                                  }
        ));
    }
}
