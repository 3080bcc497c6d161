/*
 * Fills in the tabbed page from StatusTabsActivity for the goods list. It supplies the layout, the
 * title, the tab-name array, a GoodsListItemFragment for each tab status, and the event name the
 * base class uses for reloading. setAction starts the page with no extras.
 */
package com.garvavan.woodpersons.ui.user.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.ui.user.fragment.GoodsListItemFragment;

/**
 * 我的货物信息: my published goods and info messages, one GoodsListItemFragment per status in
 * goods_type_tabs_names (0 on sale, 1 taken down).
 */
public class GoodsListActivity extends StatusTabsActivity {

    public static void setAction(Context context) {
        context.startActivity(new Intent(context, GoodsListActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_list;
    }

    @Override
    protected String title() {
        return "货物信息管理";
    }

    @Override
    protected int tabNames() {
        return R.array.goods_type_tabs_names;
    }

    @Override
    protected Fragment page(int status) {
        // Each status the base class asks for is passed unchanged to the fragment.
        return GoodsListItemFragment.newInstance(status);
    }

    @Override
    protected String reloadEvent() {
        return "USER_GOODS_GET_DATA";
    }
}
