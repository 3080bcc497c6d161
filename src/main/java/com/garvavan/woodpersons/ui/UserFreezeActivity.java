/*
 * Screen that only inflates activity_user_freeze; its view and presenter setup hooks do nothing.
 */
package com.garvavan.woodpersons.ui;

import android.content.Context;
import android.content.Intent;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.base.BaseActivity;

public class UserFreezeActivity extends BaseActivity {

    /**
     * Launches the screen with a plain intent that carries no extras.
     */
    public static void startAction(Context context) {
        Intent intent = new Intent(context, UserFreezeActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_freeze;
    }

    @Override
    public void initPresenter() {

    }


}
