/*
 * Screen typed with the OperatorSpec presenter and model that shows the activity_operator_spec
 * layout. Its view callbacks for upload results, wood base data, loading and errors perform no
 * action, and so do its initPresenter and initView hooks, so results delivered to it are not
 * shown.
 */
package com.garvavan.woodpersons.ui.publish.activity;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.WoodBase;
import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.ui.publish.contract.OperatorSpecContract;
import com.garvavan.woodpersons.ui.publish.model.OperatorSpecModel;
import com.garvavan.woodpersons.ui.publish.presenter.OperatorSpecPresenter;

public class OperatorSpecActivity extends BaseActivity<OperatorSpecPresenter, OperatorSpecModel> implements OperatorSpecContract.View {

    @Override
    public int getLayoutId() {
        return R.layout.activity_operator_spec;
    }

    @Override
    public void returnOperatorUploadProduct(ResultBean resultBean) {

    }

    @Override
    public void returnWoodBaseListResult(WoodBase woodBase) {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(int code, String msg) {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

    }
}
