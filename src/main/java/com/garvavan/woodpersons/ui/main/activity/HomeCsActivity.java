/*
 * Shows the activity_home_cs layout with no view setup and no presenter; everything else is
 * inherited from BaseActivity.
 */
package com.garvavan.woodpersons.ui.main.activity;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.base.BaseActivity;

public class HomeCsActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_home_cs;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initPresenter() {

    }

}
