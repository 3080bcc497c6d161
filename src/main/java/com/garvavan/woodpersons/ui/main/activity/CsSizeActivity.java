package com.garvavan.woodpersons.ui.main.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.common.commonutils.DisplayUtil;
import com.garvavan.woodpersons.common.commonutils.ToastUitl;

/**
 * Screen that converts an entered size with DisplayUtil and shows the result in a short toast.
 */
public class CsSizeActivity extends BaseActivity {
    @BindView(R.id.et_size)
    EditText et_size;

    @Override
    public void initView() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cs_size;
    }

    // Converts the entered value between px, dp and sp and shows the result
    @OnClick({R.id.button5, R.id.button2, R.id.button3, R.id.button4})
    public void onViewClicked(View view) {
        try {
            if (view.getId() == R.id.button2) {
                // Float.valueOf throws NumberFormatException on empty or non-numeric text, and such
                // input is ignored by the catch below; trim lets surrounding spaces through.
                ToastUitl.showShort(DisplayUtil.px2dip(Float.valueOf(et_size.getText().toString().trim())) + "");
            } else if (view.getId() == R.id.button3) {
                ToastUitl.showShort(DisplayUtil.dip2px(Float.valueOf(et_size.getText().toString().trim())) + "");
            } else if (view.getId() == R.id.button4) {
                ToastUitl.showShort(DisplayUtil.sp2px(Float.valueOf(et_size.getText().toString().trim())) + "");
            } else if (view.getId() == R.id.button5) {
                ToastUitl.showShort(DisplayUtil.px2sp(Float.valueOf(et_size.getText().toString().trim())) + "");
            }
        } catch (NumberFormatException e) {
            // No number entered, nothing to convert
        }
    }
}
