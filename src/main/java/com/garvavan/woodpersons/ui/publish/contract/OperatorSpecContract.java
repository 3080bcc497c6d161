/*
 * Declares the MVP roles for an operator uploading spec entries and for loading the wood base
 * list. An entry goes up either as a card-based product or as a store product carrying source,
 * check status and car number.
 */
package com.garvavan.woodpersons.ui.publish.contract;

import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.WoodBase;
import com.garvavan.woodpersons.common.base.BaseModel;
import com.garvavan.woodpersons.common.base.BasePresenter;
import com.garvavan.woodpersons.common.base.BaseView;

import rx.Observable;

public interface OperatorSpecContract {

    interface View extends BaseView{
        /**
         * Only one upload callback is declared, while the Presenter has two upload requests and
         * both Model upload calls return a plain ResultBean.
         */
        void returnOperatorUploadProduct(ResultBean bean);
        void returnWoodBaseListResult(WoodBase bean);
    }
    interface Model extends BaseModel{
        Observable<ResultBean> operatorUploadProduct(int stuffid,String cardname,int tp,int lenid,String lenname,String kindName,String brandName,String grade,String spec,String display,String remark);
        /**
         * The store upload shares lenid, lenname, grade, spec and remark with the card upload. It
         * uses a stuff name instead of a stuff id, and store, source, check status, car number and
         * source memo in place of the card, kind, brand and display fields.
         */
        Observable<ResultBean> operatorUploadStoreProduct(int storeid, int source, int checkstatus, int lenid, String lenname, String stuffname, String carnum, String grade, String spec, String srcmemo, String remark);
        Observable<WoodBase> getWoodBaseList();
    }

    abstract static class Presenter extends BasePresenter<View,Model>{
        public abstract void operatorUploadProductRequest(int stuffid,String cardname,int tp,int lenid,String lenname,String kindName,String brandName,String grade,String spec,String display,String remark);
        public abstract void operatorUploadStoreProductRequest(int storeid, int source, int checkstatus, int lenid, String lenname, String stuffname, String carnum, String grade, String spec, String srcmemo, String remark);
        public abstract void getWoodBaseListRequest();
    }
}
