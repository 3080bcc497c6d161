/*
 * Fragment that inflates fragment_user_freeze and leaves its view and presenter hooks empty.
 */
package com.garvavan.woodpersons.ui;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.base.BaseFragment;

public class UserFreezeFragment extends BaseFragment {


    /**
     * Returns a new instance with no arguments attached.
     */
    public static UserFreezeFragment newInstance() {
        return new UserFreezeFragment();
    }


    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_user_freeze;
    }

    @Override
    public void initPresenter() {

    }




}
