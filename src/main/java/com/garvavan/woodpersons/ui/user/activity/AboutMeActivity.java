/*
 * Shows a screen with a title bar and two tappable rows, each opening UserDocInfoActivity with its
 * own document address. BaseActivity takes the layout from getLayoutId. initView relies on ntb
 * already being bound, so binding must happen before it runs.
 */
package com.garvavan.woodpersons.ui.user.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.common.commonutils.FastClickUtil;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;

public class AboutMeActivity extends BaseActivity {


    @BindView(R.id.ntb)
    NormalTitleBar ntb;

    /**
     * Launches the screen with a bare intent that carries no extras.
     */
    public static void setAction(Context context) {
        context.startActivity(new Intent(context, AboutMeActivity.class));
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        //标题栏
        initTitle();
    }

    /**
     * 初始化标题栏
     */
    private void initTitle() {
        ntb.setTitleText("关于我们");
        // The right image is hidden and the left text shown, so the bar keeps its title and back
        // control.
        ntb.setRightImagVisibility(false);
        ntb.setTvLeftVisiable(true);
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back only closes this screen; nothing is returned to the caller.
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_me;
    }


    /**
     * Both rows share one handler, and the view id picks which document address is passed on.
     */
    @OnClick({R.id.rl_user_agrenment, R.id.rl_user_secret})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_user_agrenment:
                // When FastClickUtil.isFastClick() returns true, the tap is ignored and nothing
                // opens.
                if (!FastClickUtil.isFastClick()) {
                    UserDocInfoActivity.setAction(mContext,
                            "https://app.example/public/index.php/Agreement/useAgreement");
                }
                break;
            case R.id.rl_user_secret:
                if (!FastClickUtil.isFastClick()) {
                    UserDocInfoActivity.setAction(mContext,
                            "https://app.example/public/index.php/Agreement/secretContent");

                }
                // Any other id falls through and does nothing.
                break;
        }
    }
}
