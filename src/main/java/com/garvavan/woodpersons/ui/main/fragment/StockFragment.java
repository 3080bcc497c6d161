/*
 * Shows the stock tab: a title bar reading 库存 with its right image and left text hidden, and a
 * button that calls WxShareUtils.jumpToMiniWx with the fragment's context. The fragment has no
 * presenter or model, so initPresenter stays empty.
 */
package com.garvavan.woodpersons.ui.main.fragment;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.base.BaseFragment;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.utils.WxShareUtils;

/**
 * Desc: 库存Fragment
 */
public class StockFragment extends BaseFragment {
    @BindView(R.id.ntb)
    NormalTitleBar ntb;

    /**
     * 当前fragment的标签位置
     */
    private static final String ARG_POSITION = "ARG_POSITION";
    private static final String ARG_PARAM1 = "param1";

    private int currentPosition;//当前fragment位置


    /**
     * currentPosition starts at 3 here, while newInstance stores its argument in the bundle under
     * ARG_POSITION.
     */
    public StockFragment() {
        // Required empty public constructor
        currentPosition = 3;
    }

    public static StockFragment newInstance(int currentPosition) {
        StockFragment fragment = new StockFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, currentPosition);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_stock;
    }

    @Override
    protected void initView() {
        initTitle();
    }


    private void initTitle() {
        ntb.setTitleText("库存");
        ntb.setRightImagVisibility(false);
        ntb.setTvLeftVisiable(false);
    }

    /**
     * StockFragment_ViewBinding connects this method to btn_stock_mini_wx through a debounced
     * listener.
     */
    @OnClick(R.id.btn_stock_mini_wx)
    public void jumpToMiniWx(){
        WxShareUtils.jumpToMiniWx(getContext());
    }

    @Override
    public void initPresenter() {

    }
}
