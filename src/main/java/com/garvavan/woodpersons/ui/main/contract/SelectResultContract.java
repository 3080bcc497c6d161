/*
 * Declares the view, presenter and model for the paged result of a selection. The request takes
 * startRow and pageSize, followed by seven string filters named pinpai, leibie, caizhi, shicai,
 * changdu, zhijing and houdu. The model returns an rx Observable of HomeMsgBean lists, which
 * returnSelectResultData receives.
 */
package com.garvavan.woodpersons.ui.main.contract;

import com.garvavan.woodpersons.bean.HomeMsgBean;
import com.garvavan.woodpersons.common.base.BaseModel;
import com.garvavan.woodpersons.common.base.BasePresenter;
import com.garvavan.woodpersons.common.base.BaseView;

import java.util.List;

import rx.Observable;

public interface SelectResultContract {
    interface View extends BaseView{
        void returnSelectResultData(List<HomeMsgBean> datalist);

    }
    abstract class Presenter extends BasePresenter<View,Model>{
        public abstract void loadSelectResultRequest(int startRow, int pageSize, String pinpai, String leibie, String caizhi, String shicai, String changdu, String zhijing, String houdu);

    }

    interface Model extends BaseModel{
        Observable<List<HomeMsgBean>> loadSelectResultList(int startRow, int pageSize, String pinpai, String leibie, String caizhi, String shicai, String changdu, String zhijing, String houdu);

    }
}
