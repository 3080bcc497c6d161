package com.garvavan.woodpersons.ui.user.model;

import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.bean.GoodsMsgBeanRsp;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.common.basebean.BaseRespose;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.http.api.UserManageProductApi;
import com.garvavan.woodpersons.ui.user.contract.GoodsNewContract;
import com.garvavan.woodpersons.utils.ServerResponseFunc;

import rx.Observable;

/**
 * My published goods and info messages: the list of one status, and the actions on one item.
 */
public class GoodsNewModel implements GoodsNewContract.Model {

    /**
     * GoodsListItemFragment passes the status tab and the cursor of the previous page: the
     * message and product refresh times and the last msgid and productid.
     */
    @Override
    public Observable<GoodsMsgBeanRsp> loadGoodsMsgProduct(int status, String msg_refreshtime, String product_refreshtime,
                                                           int msgid, int productid) {
        String token = LoginManager.getUserToken();
        return HttpManager.getInstance().getUserManageProductApi()
                .getMyDumpProductList(token, status, msg_refreshtime, product_refreshtime, msgid, productid)
                .map(new ServerResponseFunc<GoodsMsgBeanRsp>())
                .onErrorResumeNext(new HttpResponseFunc<GoodsMsgBeanRsp>())
                .compose(RxSchedulers.<GoodsMsgBeanRsp>io_main());
    }

    /**
     * GoodsListItemFragment passes the action (1 delete, 2 push to market, 3 take down, 4 put up,
     * 5 pin to top), the item's table type and its id. Info messages (t_msgrelease) are changed
     * through the msg calls and products through the product calls; these goods are not train
     * goods, so a delete sends no goodtype or trainid.
     */
    @Override
    public Observable<ResultBean> loadOperateGoods(int operation, String tableType, int id) {
        String token = LoginManager.getUserToken();
        UserManageProductApi api = HttpManager.getInstance().getUserManageProductApi();
        boolean isMsg = "t_msgrelease".equals(tableType);
        Observable<BaseRespose<ResultBean>> request;
        switch (operation) {
            case 1:
                request = isMsg ? api.delMsg(token, id) : api.delProduct(token, id, 0, 0);
                break;
            case 2:
                request = api.presellProduct(token, id);
                break;
            case 3:
                request = isMsg ? api.outMsg(token, id) : api.outProduct(token, id);
                break;
            case 4:
                request = isMsg ? api.putMsg(token, id) : api.putProduct(token, id);
                break;
            default:
                // 5: 置顶
                request = isMsg ? api.refreshMsg(token, id) : api.refreshProduct(token, id);
                break;
        }
        return request
                .map(new ServerResponseFunc<ResultBean>())
                .onErrorResumeNext(new HttpResponseFunc<ResultBean>())
                .compose(RxSchedulers.<ResultBean>io_main());
    }
}
