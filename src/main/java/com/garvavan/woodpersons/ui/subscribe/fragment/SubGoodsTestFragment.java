/*
 * A minimal fragment that only supplies its layout resource. It has no presenter work, no view
 * setup and no arguments, so newInstance simply constructs it.
 */
package com.garvavan.woodpersons.ui.subscribe.fragment;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.base.BaseFragment;

public class SubGoodsTestFragment extends BaseFragment {

    private static String TAG = "SubGoodsTestFragment";


    public SubGoodsTestFragment() {
        // Required empty public constructor
    }


    public static SubGoodsTestFragment newInstance() {
        SubGoodsTestFragment fragment = new SubGoodsTestFragment();
        return fragment;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_sub_goods_test;
    }

    @Override
    protected void initView() {

    }


}
