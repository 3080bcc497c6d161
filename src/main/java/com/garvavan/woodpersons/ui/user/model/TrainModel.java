package com.garvavan.woodpersons.ui.user.model;

import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.TrainBean;
import com.garvavan.woodpersons.common.basebean.BaseRespose;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.http.api.UserManageProductApi;
import com.garvavan.woodpersons.ui.user.contract.TrainContract;
import com.garvavan.woodpersons.utils.ServerResponseFunc;

import java.util.List;

import rx.Observable;

/**
 * My railway arrival products (铁路到货): the list of one status, and the actions on one product.
 */
public class TrainModel implements TrainContract.Model {

    /**
     * TrainProsenter passes the status tab, the row to start from and the page size.
     */
    @Override
    public Observable<List<TrainBean>> loadTrainProduct(int rgstatus, int row, int pagesize) {
        String token = LoginManager.getUserToken();
        return HttpManager.getInstance().getUserManageProductApi().getMyTrainProductList(token, rgstatus, row, pagesize)
                .map(new ServerResponseFunc<List<TrainBean>>())
                .onErrorResumeNext(new HttpResponseFunc<List<TrainBean>>())
                .compose(RxSchedulers.<List<TrainBean>>io_main());
    }

    /**
     * TrainProsenter passes the product id, the status tab, the action (1 delete, 2 push to
     * market, 3 take down, 4 put up, 5 pin to top), and the product's goodtype and trainid, which
     * only a delete sends.
     */
    @Override
    public Observable<ResultBean> changeTrainProduct(int productId, int rgstatus, int type, int goodtype, int trainid) {
        String token = LoginManager.getUserToken();
        UserManageProductApi api = HttpManager.getInstance().getUserManageProductApi();
        Observable<BaseRespose<ResultBean>> request;
        switch (type) {
            case 1:
                request = api.delProduct(token, productId, goodtype, trainid);
                break;
            case 2:
                request = api.presellProduct(token, productId);
                break;
            case 3:
                request = api.outProduct(token, productId);
                break;
            case 4:
                request = api.putProduct(token, productId);
                break;
            default:
                // 5: 置顶
                request = api.refreshProduct(token, productId);
                break;
        }
        return request
                .map(new ServerResponseFunc<ResultBean>())
                .onErrorResumeNext(new HttpResponseFunc<ResultBean>())
                .compose(RxSchedulers.<ResultBean>io_main());
    }
}
