/*
 * Drives the search screen by subscribing to each SearchModel Observable and routing the outcome
 * to the matching View callback. Each subscription is handed to mRxManage. Each subscriber is an
 * RxSubscribers whose _onNext receives the result and whose _onError receives an ApiException. The
 * two search requests show a loading message when the subscription starts and stop it after either
 * outcome, while clearing history shows none of its own.
 */
package com.garvavan.woodpersons.ui.search.presenter;

import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.SearchBeanRsp;
import com.garvavan.woodpersons.bean.SearchHostHistoryBean;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;
import com.garvavan.woodpersons.ui.search.contract.SearchContract;

import java.util.List;

public class SearchPresenter extends SearchContract.Presenter {

    @Override // com.garvavan.woodpersons.ui.search.contract.SearchContract.Presenter
    public void loadSearchHotAndHistoryRequest() {
        // onStart runs when subscribe() is called, before any network result, so the loading
        // message appears at once; false is passed to RxSubscribers here as in the search request,
        // unlike the clear-history call.
        this.mRxManage.add(((SearchContract.Model) this.mModel).loadSearchHotAndHistory().subscribe(new RxSubscribers<List<SearchHostHistoryBean>>(this.mContext, false) {
            @Override // com.garvavan.woodpersons.common.baserx.RxSubscribers
            public void onStart() {
                super.onStart();
                SearchPresenter.this.mView.showLoading("查询中...");
            }

            @Override // com.garvavan.woodpersons.common.baserx.RxSubscribers
            protected void _onNext(List<SearchHostHistoryBean> searchDataBean) {
                ((SearchContract.View) SearchPresenter.this.mView).returnSearchHotAndHistoryData(searchDataBean);
                // The View gets the data first, and the indicator is stopped afterwards.
                SearchPresenter.this.mView.stopLoading();
            }

            @Override // com.garvavan.woodpersons.common.baserx.RxSubscribers
            protected void _onError(ApiException e) {
                // The error path stops loading first, then reports the code and display message
                // carried by the ApiException.
                SearchPresenter.this.mView.stopLoading();
                SearchPresenter.this.mView.showErrorTip(e.getCode(), e.getDisplayMessage());
            }
        }));
    }

    @Override // com.garvavan.woodpersons.ui.search.contract.SearchContract.Presenter
    public void loadClearHistoryRequest() {
        // There is no onStart override, so this request puts up no loading message of its own; it
        // passes true to RxSubscribers where both search requests pass false.
        mRxManage.add(mModel.loadClearHistory().subscribe(new RxSubscribers<ResultBean>(mContext, true) {
            @Override
            protected void _onNext(ResultBean resultData) {
                mView.returnClearHistoryResult(resultData);
            }

            @Override
            protected void _onError(ApiException e) {
                mView.showErrorTip(e.getCode(), e.getDisplayMessage());
            }
        }));
    }

    @Override // com.garvavan.woodpersons.ui.search.contract.SearchContract.Presenter
    public void loadSearchDataRequest(int startrow, int pageSize, int searchType, int sortType, String searchhot,String partcode) {
        // Same shape as the hot and history request: the six arguments go straight to the Model,
        // loading shows on start and stops on either outcome.
        this.mRxManage.add(((SearchContract.Model) this.mModel).getSearchDataByKeyNew(startrow, pageSize, searchType, sortType, searchhot,partcode).subscribe(new RxSubscribers<SearchBeanRsp>(this.mContext, false) {
            @Override // com.garvavan.woodpersons.common.baserx.RxSubscribers
            public void onStart() {
                super.onStart();
                SearchPresenter.this.mView.showLoading("查询中...");
            }

            @Override // com.garvavan.woodpersons.common.baserx.RxSubscribers
            protected void _onNext(SearchBeanRsp searchBeanRsp) {
                ((SearchContract.View) SearchPresenter.this.mView).returnSearchDataByKeyResult(searchBeanRsp);
                SearchPresenter.this.mView.stopLoading();
            }

            @Override // com.garvavan.woodpersons.common.baserx.RxSubscribers
            protected void _onError(ApiException e) {
                SearchPresenter.this.mView.stopLoading();
                SearchPresenter.this.mView.showErrorTip(e.getCode(), e.getDisplayMessage());
            }
        }));
    }
}
