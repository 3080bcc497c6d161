/*
 * Runs a filtered product search on the wood API and returns the matching HomeMsgBean list as a
 * stream, with response mapping, HttpResponseFunc error conversion and the io_main transformer.
 */
package com.garvavan.woodpersons.ui.main.model;

import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.bean.HomeMsgBean;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.ui.main.contract.SelectResultContract;
import com.garvavan.woodpersons.utils.ServerResponseFunc;

import java.util.List;

import rx.Observable;

public class SelectResultModel implements SelectResultContract.Model {
    @Override
    public Observable<List<HomeMsgBean>> loadSelectResultList(int currentPage, int product, String manualService, String height, String len, String width, String thinkeness, String bandGrade, String kind) {
        String myuid = LoginManager.getUserToken();
        // The page size is fixed at 30 here, so a returned list shorter than 30 means the page was
        // not full. The filter strings are forwarded unchanged, in declaration order.
        Observable<List<HomeMsgBean>> listObservable = HttpManager.getInstance().getWoodApi()
                .searchAIProductList(myuid,currentPage,30,product,manualService,height,len,width,thinkeness,bandGrade,kind)
                .map(new ServerResponseFunc<List<HomeMsgBean>>())
                .onErrorResumeNext(new HttpResponseFunc<List<HomeMsgBean>>())
                .compose(RxSchedulers.<List<HomeMsgBean>>io_main());
        return listObservable;
    }
}
