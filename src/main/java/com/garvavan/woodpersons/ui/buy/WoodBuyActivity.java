/*
 * Lists buy requests for the user's current port in a refreshable, pageable list. The adapter's
 * PageBean refresh flag records whether the request under way replaces the rows or appends them.
 * The result, loading and error callbacks all branch on that flag. buyid and updatetime form the
 * cursor: each response's page replaces them, and a refresh resets them to 0 and "". Tapping a row
 * opens its detail fragment.
 */
package com.garvavan.woodpersons.ui.buy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.garvavan.aliyuncommon.utils.FastClickUtil;
import com.garvavan.aliyuncommon.utils.ToastUtils;
import com.garvavan.woodpersons.MainActivity;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.bean.BasePageBean;
import com.garvavan.woodpersons.bean.BuyBean;
import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.common.baseapp.AppManager;
import com.garvavan.woodpersons.common.commonwidget.LoadingTip;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;
import com.garvavan.woodpersons.irecyclerview.OnLoadMoreListener;
import com.garvavan.woodpersons.irecyclerview.OnRefreshListener;
import com.garvavan.woodpersons.irecyclerview.animation.ScaleInAnimation;
import com.garvavan.woodpersons.irecyclerview.universaladapter.ViewHolderHelper;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.garvavan.woodpersons.irecyclerview.widget.LoadMoreFooterView;
import com.garvavan.woodpersons.ui.railway.activity.LoadFragmentActivity;
import com.garvavan.woodpersons.ui.video.fragment.DetailFragment;

/**
 * 木材求购 (home "more" menu 58): the buy requests of all users in the user's current port, paged by
 * the updatetime and buyid cursor of the previous page. A row opens its detail.
 */
public class WoodBuyActivity extends BaseActivity<WoodBuyPresenter, WoodBuyModel> implements WoodBuyContract.View {

    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.irc)
    IRecyclerView irc;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;

    /**
     * Besides the rows, it holds the PageBean whose refresh flag is the paging mode for every
     * callback below.
     */
    private CommonRecycleViewAdapter<BuyBean> adapter;
    /**
     * Read once in initView, so a port change made elsewhere is not seen until the activity is
     * opened again.
     */
    private int portid;
    //分页加载
    private int buyid = 0;
    /**
     * Together with buyid, asks for the first page while it is "" and 0.
     */
    private String updatetime = "";

    public static void setAction(Context context) {
        context.startActivity(new Intent(context, WoodBuyActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wood_buy;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        initTitle();
        // Must be set before initAdapter, whose listeners send portid with every request.
        portid = LoginManager.getUserCurrentCity().getPortid();
        initAdapter();
        // Runs after the listeners are attached in initAdapter, so the refresh listener is in
        // place when refreshing starts.
        irc.setRefreshing(true);
    }

    private void initTitle() {
        ntb.setTitleText("木材求购");
        ntb.setRightImagVisibility(true);
        ntb.setRightImagSrc(R.drawable.ic_home_black_white);
        ntb.setTvLeftVisiable(true);
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ntb.setOnRightImagListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes back to the main screen, and finishing this activity also removes it from
                // the back stack.
                AppManager.getAppManager().returnToActivity(MainActivity.class);
                finish();
            }
        });
    }

    private void initAdapter() {
        adapter = new CommonRecycleViewAdapter<BuyBean>(mContext, R.layout.item_msg_none) {
            @Override
            public void convert(ViewHolderHelper helper, final BuyBean buyBean) {
                helper.setText(R.id.tv_home_content, buyBean.getContent());
                helper.setText(R.id.tv_home_porname, buyBean.getPortname());
                helper.setText(R.id.tv_home_publishtime, buyBean.getRefreshtimeinfo());
                // The click is set at each bind, so it captures the BuyBean that is bound to the
                // row at that moment.
                helper.setOnClickListener(R.id.ll_msg_root, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // isFastClick guards against a quick double tap opening the detail twice.
                        if (!FastClickUtil.isFastClick()) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("ARG_ID", buyBean.getMsgid());
                            bundle.putString("ARG_TABLE_TYPE", buyBean.getTable_type());
                            LoadFragmentActivity.lunchFragment(mContext, DetailFragment.class, bundle);
                        }
                    }
                });
            }
        };
        irc.setAdapter(adapter);
        irc.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.openLoadAnimation(new ScaleInAnimation());
        irc.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(View view) {
                if (irc.canLoadMore()) {
                    // This is set before the request so that the result appends and any error goes
                    // to the footer.
                    adapter.getPageBean().setRefresh(false);
                    irc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
                    mPresenter.loadGetWoodBuyListRequest(portid, updatetime, buyid);
                }
            }
        });
        irc.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // GONE lets a list that had reached THE_END page again after the refresh.
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                adapter.getPageBean().setRefresh(true);
                // Clearing the cursor makes the refresh fetch the first page.
                buyid = 0;
                updatetime = "";
                mPresenter.loadGetWoodBuyListRequest(portid, updatetime, buyid);
            }
        });
    }

    @Override
    public void returnGetWoodBuyListReault(BasePageBean<BuyBean> bean) {
        // A response lacking data or page is dropped before the cursor changes, so the next
        // load-more repeats the same request.
        if (bean == null || bean.getData() == null || bean.getPage() == null) return;
        // The cursor is taken from every valid response, including an empty one, in both refresh
        // and load-more.
        buyid = bean.getPage().getBuyid();
        updatetime = bean.getPage().getUpdatetime();
        // A refresh replaces the list, so an empty result clears the old rows.
        if (adapter.getPageBean().isRefresh()) {
            if (bean.getData().size() > 0) {
                adapter.replaceAll(bean.getData());
            } else {
                adapter.clear();
            }
        } else {
            if (bean.getData().size() > 0) {
                adapter.addAll(bean.getData());
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            } else {
                // An empty page sets THE_END, a status in which the footer's canLoadMore is false.
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            }
        }
    }

    @Override
    public void showLoading(String message) {
        if (adapter.getPageBean().isRefresh() && adapter.getSize() <= 0) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        }
    }

    @Override
    public void stopLoading() {
        if (adapter.getPageBean().isRefresh()) {
            irc.setRefreshing(false);
            // Paging is enabled after a refresh only when rows exist.
            if (adapter.getSize() > 0) {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
                irc.setLoadMoreEnabled(true);
            } else {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                irc.setLoadMoreEnabled(false);
            }
        }
    }

    @Override
    public void showErrorTip(int code, String msg) {
        if (adapter.getPageBean().isRefresh()) {
            if (adapter.getSize() <= 0) {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                loadedTip.setTips(msg);
            }
            // A failed refresh keeps any rows already shown. The error tip appears only over an
            // empty list.
            irc.setRefreshing(false);
        } else {
            // ERROR keeps the footer's canLoadMore true, so scrolling again retries with the same
            // cursor.
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.ERROR);
        }
        // The message is shown as a toast on every failure, whether refresh or load-more.
        ToastUtils.showInCenter(mContext, msg);
    }
}
