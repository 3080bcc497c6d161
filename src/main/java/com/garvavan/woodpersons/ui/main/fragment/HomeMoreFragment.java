/*
 * Shows a fixed menu of "more" entries in a two-column grid and opens a different screen for each
 * tapped entry. initView builds the adapter first, so that replaceAll has a target, and then fills
 * it from HomeMenuManager's list. Each cell's click passes its HomeMenu to jumpNextPage, which
 * picks the destination by menu id and ignores taps that FastClickUtil reports as too quick. Some
 * destinations are fragments hosted by LoadFragmentActivity with a Bundle of arguments. Others are
 * activities started through their own setAction helpers.
 */
package com.garvavan.woodpersons.ui.main.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.app.HomeMenuManager;
import com.garvavan.woodpersons.bean.HomeMenu;
import com.garvavan.woodpersons.common.base.BaseFragment;
import com.garvavan.woodpersons.common.commonutils.FastClickUtil;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;
import com.garvavan.woodpersons.irecyclerview.universaladapter.ViewHolderHelper;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.garvavan.woodpersons.ui.buy.WoodBuyActivity;
import com.garvavan.woodpersons.ui.calculator.fragment.CalculatorFragment;
import com.garvavan.woodpersons.ui.findhost.FindHostActivity;
import com.garvavan.woodpersons.ui.publishx.activity.ShowArrivePlanActivity;
import com.garvavan.woodpersons.ui.railway.activity.LoadFragmentActivity;
import com.garvavan.woodpersons.ui.wooinfo.WoodInfoListFragment;
import com.garvavan.woodpersons.utils.MyUtils;

import java.util.List;

public class HomeMoreFragment extends BaseFragment {
    @BindView(R.id.irc)
    IRecyclerView irc;
    private CommonRecycleViewAdapter<HomeMenu> adapter;

    /**
     * Takes no arguments, and the instance carries no argument Bundle.
     */
    public static HomeMoreFragment newInstance() {
        HomeMoreFragment fragment = new HomeMoreFragment();
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home_more;
    }

    /**
     * Left empty because this screen uses no presenter.
     */
    @Override
    public void initPresenter() {
    }

    @Override
    protected void initView() {
        // Must run before replaceAll below, which would otherwise be called on a null adapter.
        initAdapter();
        List<HomeMenu> list = HomeMenuManager.loadHomeMoreMenuList();
        adapter.replaceAll(list);
    }

    private void initAdapter() {
        int screenWith = MyUtils.getScreenWith() / 2;

        // Binds the icon and title of each HomeMenu and puts the click listener on the item root,
        // so the whole cell is the tap target.
        adapter = new CommonRecycleViewAdapter<HomeMenu>(getContext(), R.layout.item_home_more2) {
            @Override
            public void convert(final ViewHolderHelper holder, final HomeMenu homeMenu) {
                holder.setImageResource(R.id.im_home_more_item_icon,homeMenu.getIcon());
                holder.setText(R.id.tv_home_more_item_title,homeMenu.getTitle());
                holder.setOnClickListener(R.id.ll_item_root, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpNextPage(homeMenu);
                    }
                });
            }
        };
        irc.setAdapter(adapter);
        // Two spans with vertical scrolling, so entries fill the grid two per row.
        irc.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
    }

    /**
     * 点击跳转界面
     *
     * @param homeMenu
     */
    private void jumpNextPage(HomeMenu homeMenu) {
        // Ids 53 to 58 each map to one destination, and any other id falls to default, so the tap
        // does nothing. Each case checks isFastClick first, so a tap that follows another too
        // quickly opens nothing.
        switch (homeMenu.getMenuid()) {
            case 53://木材报价
                if (!FastClickUtil.isFastClick()) {
                    Bundle bundle = new Bundle();
                    // "price_position" is the key HomePriceFragment reads into tab_position, and 5
                    // is the same value as its default there.
                    bundle.putInt("price_position", 5);
                    bundle.putString("RAILWAY_SPOTPOSNAME", "木材报价");
                    LoadFragmentActivity.lunchFragment(getContext(), HomePriceFragment.class, bundle);
                }
                break;
            case 54:
                if (!FastClickUtil.isFastClick()) {
                    Bundle args = new Bundle();
                    // Passes the tab index to CalculatorFragment under the key "ARG_POSITION".
                    args.putInt("ARG_POSITION", 2);
                    LoadFragmentActivity.lunchFragment(getContext(), CalculatorFragment.class, args);//计算器
                }
                break;
            case 55:
                if (!FastClickUtil.isFastClick()) {
                    // The 1 is passed unchanged to ShowArrivePlanActivity.setAction.
                    ShowArrivePlanActivity.setAction(getContext(), 1);
                }
                break;
            case 56:
                if (!FastClickUtil.isFastClick()) {
                    FindHostActivity.setAction(getContext()); // 找木的客户

                }
                break;
            case 57:
                if (!FastClickUtil.isFastClick()) {
                    Bundle bundleInfo = new Bundle();
                    bundleInfo.putString("RAILWAY_SPOTPOSNAME", "木材资讯");
                    LoadFragmentActivity.lunchFragment(getContext(), WoodInfoListFragment.class, bundleInfo);
                }
                break;
            case 58:
                if (!FastClickUtil.isFastClick()) {
                    WoodBuyActivity.setAction(getContext());

                }
                break;
            default:
                break;
        }
    }
}
