/*
 * Shows the volume-calculator menu as five tappable rows and a title bar, and opens the chosen
 * calculator screen for each row. `newInstance` stores a position number in the fragment
 * arguments. `initView` reads that number back before the title is set up, because the title bar
 * uses it to decide whether to show the back arrow. The generated binding sends every row click to
 * `onViewClicked`, which starts the matching activity from the fragment's context. The two
 * scale-book rows open the same activity and differ only in the number they pass, 6 or 4.
 */
package com.garvavan.woodpersons.ui.calculator.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.app.MyAppConfig;
import com.garvavan.woodpersons.common.base.BaseFragment;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.dialog.LinCustomDialogFragment;
import com.garvavan.woodpersons.ui.calculator.activity.LogCalculatorActivity;
import com.garvavan.woodpersons.ui.calculator.activity.PlatesCalculatorActivity;
import com.garvavan.woodpersons.ui.calculator.activity.ScaleBookCommonActivity;
import com.garvavan.woodpersons.ui.calculator.activity.ScaleBookRecordActivity;

public class CalculatorFragment extends BaseFragment {

    
    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    private static final String ARG_POSITION = "ARG_POSITION";
    /**
     * Falls back to 2 when the fragment was built without arguments, or when the arguments lack
     * `ARG_POSITION`.
     */
    private  int       currentPosition        = 2;
    private LinCustomDialogFragment comDialog;

    public static CalculatorFragment newInstance(int position) {
        CalculatorFragment f = new CalculatorFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        f.setArguments(args);
        return f;
    }

    @Override
    protected void initView() {
        // Arguments are null when the fragment is created directly rather than through
        // `newInstance`, so `currentPosition` then keeps its default.
        if (getArguments() != null)
            currentPosition = getArguments().getInt(ARG_POSITION, 2);
        // Must run after `currentPosition` is read, since the left-button visibility inside
        // `initTitle` depends on it.
        initTitle();
    }

    private void initTitle() {
        ntb.setTitleText("材积计算");
        ntb.setRightImagVisibility(false);
        // No back on the home page's calculator page: its host is the main screen.
        ntb.setTvLeftVisiable(currentPosition != MyAppConfig.HOME_CALCULATOR_MSG);
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back finishes the whole host activity rather than popping this fragment.
                getActivity().finish();
            }
        });
    }


    /**
     * Each id listed here is bound to this method by `CalculatorFragment_ViewBinding`, so a row
     * added to the layout also needs its id here and a case below.
     */
    @OnClick({R.id.ll_calculator_plates, R.id.ll_calculator_six, R.id.ll_calculator_four, R.id.ll_calculator_log, R.id.ll_calculator_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_calculator_plates:
                PlatesCalculatorActivity.setAction(getContext());
                break;
            case R.id.ll_calculator_six:
                // The six and four rows share `ScaleBookCommonActivity` and pass 6 or 4 as its
                // second argument, which is the only difference between the two.
                ScaleBookCommonActivity.setAction(getContext(),6);
                break;
            case R.id.ll_calculator_four:
                ScaleBookCommonActivity.setAction(getContext(),4);
                break;
            case R.id.ll_calculator_log:
                LogCalculatorActivity.setAction(getContext());
       break;
            case R.id.ll_calculator_record:
                ScaleBookRecordActivity.setAction(getContext());
                break;
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_calculator;
    }

    /**
     * This screen only navigates and makes no requests, so there is no presenter to set up.
     */
    @Override
    public void initPresenter() {

    }

}
