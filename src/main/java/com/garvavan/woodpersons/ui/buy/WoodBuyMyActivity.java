package com.garvavan.woodpersons.ui.buy;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.ui.user.activity.StatusTabsActivity;

/**
 * 我的求购: my buy requests, one WoodBuyMyFragment per status in wood_buy_my_tabs_names (0 on
 * shelf, 1 taken down). The add button is in each fragment.
 */
public class WoodBuyMyActivity extends StatusTabsActivity {

    public static void setAction(Context context) {
        context.startActivity(new Intent(context, WoodBuyMyActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wood_buy_my;
    }

    @Override
    protected String title() {
        return "我的求购";
    }

    @Override
    protected int tabNames() {
        return R.array.wood_buy_my_tabs_names;
    }

    @Override
    protected Fragment page(int status) {
        return WoodBuyMyFragment.newInstance(status);
    }

    @Override
    protected String reloadEvent() {
        return "HOME_MORE_WOOD_BUY_TAB_POSTITIONI";
    }
}
