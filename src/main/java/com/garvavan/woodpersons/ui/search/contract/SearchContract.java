/*
 * Declares the search screen's three roles. The Model returns RxJava Observables for a paged
 * product search, the hot and history record list, and clearing that history. The View receives
 * each result through one callback apiece. The abstract Presenter is typed by View and Model
 * through BasePresenter, and its three request methods pair one-to-one with the Model calls and
 * View callbacks.
 */
package com.garvavan.woodpersons.ui.search.contract;

import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.SearchBeanRsp;
import com.garvavan.woodpersons.bean.SearchHostHistoryBean;
import com.garvavan.woodpersons.common.base.BaseModel;
import com.garvavan.woodpersons.common.base.BasePresenter;
import com.garvavan.woodpersons.common.base.BaseView;

import java.util.List;

import rx.Observable;

public interface SearchContract {
    interface Model extends BaseModel {
        Observable<SearchBeanRsp> getSearchDataByKeyNew(int startrow, int pageSize, int searchType, int sortType, String searchhot, String partcode);

        Observable<ResultBean> loadClearHistory();

        Observable<List<SearchHostHistoryBean>> loadSearchHotAndHistory();
    }

    interface View extends BaseView {
        void returnClearHistoryResult(ResultBean resultData);
        void returnSearchDataByKeyResult(SearchBeanRsp searchBeanRsp);
        void returnSearchHotAndHistoryData(List<SearchHostHistoryBean> searchDataBean);
    }

    public static abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void loadClearHistoryRequest();

        /**
         * Takes the same six arguments as getSearchDataByKeyNew, and SearchPresenter passes them
         * through unchanged.
         */
        public abstract void loadSearchDataRequest(int startrow, int pageSize, int searchType, int sortType, String searchhot, String partcode);

        public abstract void loadSearchHotAndHistoryRequest();
    }
}
