/*
 * MVP contract for the OCR agent screen. The View receives the OCR result and the update result,
 * the Model returns observables for each request, and the Presenter exposes one request method per
 * call. The Presenter binds the View and Model types through BasePresenter.
 */
package com.garvavan.woodpersons.ui.manage.aliagent;

import com.garvavan.woodpersons.bean.AgentBean;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.common.base.BaseModel;
import com.garvavan.woodpersons.common.base.BasePresenter;
import com.garvavan.woodpersons.common.base.BaseView;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public interface AliOcrContract {

    interface View extends BaseView {

        void returnOcrAgentDataResult(ResultBean<List<AgentBean>> agentBeanResultBean);

        void returnUpdateAgentInputResult(ResultBean resultBean);
    }

    interface Model extends BaseModel {

        /**
         * Params are multipart parts keyed by part name.
         */
        Observable<ResultBean<List<AgentBean>>> getOcrAgentData(Map<String, RequestBody> params);

        /**
         * loadId identifies the record whose agent entries are being replaced with the given list.
         */
        Observable<ResultBean> updateAgentInput(int loadId, List<AgentBean> params);
    }

    abstract class Presenter extends BasePresenter<View,Model> {

        public abstract void getOcrAgentDataRequest(Map<String, RequestBody> params);

        public abstract void updateAgentInputRequest(int loadId, List<AgentBean> params);
    }
}
