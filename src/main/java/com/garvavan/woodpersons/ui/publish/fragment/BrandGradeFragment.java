package com.garvavan.woodpersons.ui.publish.fragment;

import android.os.Bundle;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.base.BaseFragment;

/**
 * Fragment with a layout only. It sets up no presenter and no views.
 */
public class BrandGradeFragment extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Android recreates fragments through this no-argument constructor, so inputs must go through
     * newInstance and the arguments Bundle.
     */
    public BrandGradeFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment BrandGradeFragment.
     */
    public static BrandGradeFragment newInstance(String param1, String param2) {
        BrandGradeFragment fragment = new BrandGradeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_brand_grade;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {

    }
}
