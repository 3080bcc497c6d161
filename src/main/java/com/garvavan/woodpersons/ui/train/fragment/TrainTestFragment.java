/*
 * A placeholder page that only inflates fragment_train_test; it binds no views, builds no
 * presenter and subscribes to no bus messages.
 */
package com.garvavan.woodpersons.ui.train.fragment;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.base.BaseFragment;

public class TrainTestFragment extends BaseFragment {

    private static String TAG = "TrainTestFragment";

    /**
     * Takes no arguments, so the fragment's arguments Bundle is never set.
     */
    public static TrainTestFragment newInstance() {
        TrainTestFragment trainTestFragment = new TrainTestFragment();
        return trainTestFragment;
    }

    public TrainTestFragment() {

    }


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_train_test;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {

    }

}
