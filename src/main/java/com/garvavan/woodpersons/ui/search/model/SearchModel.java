/*
 * Implements the search Model by issuing three network calls through the search API from
 * HttpManager, each sending the current user token from LoginManager. Every method builds the same
 * chain: map with ServerResponseFunc to unwrap the server response into the type the method
 * returns, onErrorResumeNext with HttpResponseFunc to replace a failure with its alternative
 * stream, then compose with RxSchedulers.io_main(). Nothing is sent until a caller subscribes,
 * which SearchPresenter does.
 */
package com.garvavan.woodpersons.ui.search.model;

import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.SearchBeanRsp;
import com.garvavan.woodpersons.bean.SearchHostHistoryBean;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.ui.search.contract.SearchContract;
import com.garvavan.woodpersons.utils.ServerResponseFunc;

import java.util.List;

import rx.Observable;

public class SearchModel implements SearchContract.Model {
    @Override // com.garvavan.woodpersons.ui.search.contract.SearchContract.Model
    public Observable<SearchBeanRsp> getSearchDataByKeyNew(int startrow, int pageSize, int searchType, int sortType, String searchhot, String partcode) {
        // The six arguments go to searchProductList after the token, in the order they arrive,
        // with no checks or defaults applied here.
        return HttpManager.getInstance().getSearchApi().searchProductList(LoginManager.getUserToken(), startrow, pageSize, searchType, sortType, searchhot,partcode).map(new ServerResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc()).compose(RxSchedulers.io_main());
    }

    @Override // com.garvavan.woodpersons.ui.search.contract.SearchContract.Model
    public Observable<List<SearchHostHistoryBean>> loadSearchHotAndHistory() {
        return HttpManager.getInstance().getSearchApi().getNewSearchRecord(LoginManager.getUserToken()).map(new ServerResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc()).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ResultBean> loadClearHistory() {
        return HttpManager.getInstance().getSearchApi().clearSearchRecord(LoginManager.getUserToken()).map(new ServerResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc()).compose(RxSchedulers.io_main());
    }
}
