/*
 * Model for the OCR agent screen. The OCR request is sent as a multipart upload through
 * MultipartHttpManager. The agent update posts the user token, the load id and the agent list as
 * JSON through the operator API. The update stream converts server errors through
 * ServerResponseFunc and HttpResponseFunc, and its scheduling is set by RxSchedulers.io_main.
 */
package com.garvavan.woodpersons.ui.manage.aliagent;

import com.google.gson.Gson;
import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.app.MultipartHttpManager;
import com.garvavan.woodpersons.bean.AgentBean;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.utils.ServerResponseFunc;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public class AliOcrModel implements AliOcrContract.Model {
    @Override
    public Observable<ResultBean<List<AgentBean>>> getOcrAgentData(Map<String, RequestBody> params) {
        LoginManager.getUserToken();

        //使用multipart方式进行请求
        return MultipartHttpManager.getOcrAgentData(params);
    }

    @Override
    public Observable<ResultBean> updateAgentInput(int loadId, List<AgentBean> params) {
        String userToken = LoginManager.getUserToken();
        // The list is sent as a single Gson JSON string. ServerResponseFunc checks the result,
        // HttpResponseFunc turns failures into the subscriber's error path, and io_main sets the
        // threads.
        return HttpManager.getInstance().getOperatorApi().updateAgentInput(userToken,loadId,new Gson().toJson(params)).map(new ServerResponseFunc<ResultBean>()).
                onErrorResumeNext(new HttpResponseFunc<ResultBean>()).compose(RxSchedulers.<ResultBean>io_main());
    }
}
