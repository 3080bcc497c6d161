/*
 * Shows a three-column grid of railway menu entries and opens the arrive list in one of two modes
 * when an entry is tapped. initView first sets up the title bar. It then builds an adapter whose
 * convert fills each cell's text, icon and click handler, attaches that adapter to the list, and
 * only then asks the presenter for the menu. returnRailwayTypeList appends the entries that come
 * back. Errors appear as a centred toast, and the two loading callbacks do nothing.
 */
package com.garvavan.woodpersons.ui.railway.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garvavan.aliyuncommon.utils.ToastUtils;
import com.garvavan.woodpersons.MainActivity;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.bean.HomeMenu;
import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.common.baseapp.AppManager;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;
import com.garvavan.woodpersons.irecyclerview.universaladapter.ViewHolderHelper;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.garvavan.woodpersons.ui.railway.Model.RailwayTypeModel;
import com.garvavan.woodpersons.ui.railway.contract.RailwayTypeContract;
import com.garvavan.woodpersons.ui.railway.presenter.RailwayTypePresenter;

import java.util.List;

public class RailwayTypeActivity extends BaseActivity<RailwayTypePresenter, RailwayTypeModel> implements RailwayTypeContract.View {


    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.irc)
    IRecyclerView irc;

    private CommonRecycleViewAdapter<HomeMenu> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_railway_type;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        initTitle();
        adapter = new CommonRecycleViewAdapter<HomeMenu>(this, R.layout.item_home_menu) {
            @Override
            public void convert(ViewHolderHelper holder, HomeMenu homeMenu) {
                LinearLayout root = holder.getView(R.id.item_root);
                TextView title = holder.getView(R.id.home_text);
                title.setText(homeMenu.getTitle());
                ImageView imageView = holder.getView(R.id.home_image);
                // Integer.valueOf hands Glide an Integer, which Glide loads as a drawable resource
                // id. The placeholder shows while the image loads, and the empty-picture image
                // shows if loading fails.
                Glide.with(mContext).load(Integer.valueOf(homeMenu.getIcon()))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(R.drawable.ic_image_loading)
                        .error(R.drawable.ic_empty_picture)
                        .into(imageView);
                root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The menu id of the item bound to this cell is captured in the listener,
                        // so a recycled cell always navigates for its current entry.
                        JumpToNextPage(homeMenu.getMenuid());
                    }
                });
            }
        };
        irc.setAdapter(adapter);
        // The staggered grid uses three spans with vertical scrolling, so entries fill three
        // columns and the list scrolls downward.
        irc.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        // The adapter must exist before this request, because returnRailwayTypeList writes into
        // it. Issuing the request first could deliver a result into a null adapter.
        mPresenter.loadRailwayTypeListRequest();
    }

    private void initTitle() {
        ntb.setTitleText(getString(R.string.home_railway_goods));
        ntb.setRightImagVisibility(true);
        // The right image is the home icon, whose listener is set further down.
        ntb.setRightImagSrc(R.drawable.ic_home_black_white);
        ntb.setTvLeftVisiable(true);
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ntb.setOnRightImagListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The home icon brings MainActivity back through AppManager and also finishes this
                // screen explicitly.
                AppManager.getAppManager().returnToActivity(MainActivity.class);
                finish();
            }
        });
    }



    /**
     * Only menu ids 21 and 22 navigate, and any other id is ignored. Id 21 passes 1 and true to
     * RailwayArriveListActivity.setAction; id 22 passes 2 and false.
     */
    protected void JumpToNextPage(int menuid) {
        switch (menuid) {
            case 21://到发列表
                RailwayArriveListActivity.setAction(this, 1, true);
                break;
            case 22://到发车厢列表
                RailwayArriveListActivity.setAction(this, 2, false);
                break;
            default:
                break;

        }
    }

    @Override
    public void returnRailwayTypeList(List<HomeMenu> mlist) {
        // addAll appends rather than replaces, so a second delivery of the list would show every
        // entry twice.
        adapter.addAll(mlist);
    }

    @Override
    public void showLoading(String title) {
    }

    @Override
    public void stopLoading() {
    }

    @Override
    public void showErrorTip(int code, String msg) {
        // Only the message text is shown; the error code is not used.
        ToastUtils.showInCenter(mContext, msg);
    }
}
