/*
 * Shows the signed-in user's own buy posts for one status tab in a pull-to-refresh list that can
 * load more pages, and lets the user open, edit, take down or put up each post. initView reads the
 * tab type into rgstatus and builds the adapter. It starts a refresh at once for tab 0, and for
 * any other tab only when an Rx event names that tab. Refresh and load-more both ask the presenter
 * for rgstatus + 1, paged by the buyid/updatetime pair. The presenter answers through the return
 * and loading callbacks below, which read the adapter page bean's refresh flag to tell a first
 * page from a later one.
 */
package com.garvavan.woodpersons.ui.buy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvavan.aliyuncommon.utils.FastClickUtil;
import com.garvavan.aliyuncommon.utils.ToastUtils;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.bean.BasePageBean;
import com.garvavan.woodpersons.bean.BuyBean;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.common.base.BaseFragment;
import com.garvavan.woodpersons.common.commonwidget.LoadingTip;
import com.garvavan.woodpersons.dialog.LinCustomDialogFragment;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;
import com.garvavan.woodpersons.irecyclerview.OnLoadMoreListener;
import com.garvavan.woodpersons.irecyclerview.OnRefreshListener;
import com.garvavan.woodpersons.irecyclerview.animation.ScaleInAnimation;
import com.garvavan.woodpersons.irecyclerview.universaladapter.ViewHolderHelper;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.garvavan.woodpersons.irecyclerview.widget.LoadMoreFooterView;
import com.garvavan.woodpersons.ui.railway.activity.LoadFragmentActivity;
import com.garvavan.woodpersons.ui.video.fragment.DetailFragment;

import rx.functions.Action1;

public class WoodBuyMyFragment extends BaseFragment<WoodBuyMyPresenter, WoodBuyMyModel> implements WoodBuyContract.MyView {

    @BindView(R.id.irc)
    IRecyclerView irc;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;
    private static final String TAG = "WoodBuyMyFragment";
    //region 全局variable
    private CommonRecycleViewAdapter<BuyBean> adapter;
    private LinCustomDialogFragment comDialog;
    /**
     * Tab type from the fragment arguments. 0 shows the take-down button and any other value shows
     * the put-up button; the list request sends it as rgstatus + 1, so tab 0 asks for status 1.
     */
    private int rgstatus;
    //分页加载
    private int buyid = Integer.valueOf(0);
    /**
     * Second half of the paging cursor; a refresh resets it to empty.
     */
    private String updatetime = "";
    private static final String ARG_TYPE = "ARG_TYPE";
    /**
     * Request codes that let onActivityResult tell a returning add screen from a returning edit
     * screen.
     */
    private static final int EDIT_BUY_REQUESTCODE_ADD = 3455;
    private static final int EDIT_BUY_REQUESTCODE_EDIT = 3456;

    /**
     * Puts the tab type in the arguments bundle so initView can read it back, including after the
     * system recreates the fragment.
     */
    public static WoodBuyMyFragment newInstance(int type) {
        WoodBuyMyFragment fragment = new WoodBuyMyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }
    //endregion

    @Override
    public void initPresenter() {
        // Links this view and the model to the presenter before any request is made.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_wood_buy_my;
    }

    @Override
    protected void initView() {
        // Without arguments rgstatus stays 0, so the fragment behaves as the first tab.
        if (getArguments() != null) {
            rgstatus = getArguments().getInt(ARG_TYPE, 0);
        }
        comDialog = LinCustomDialogFragment.init();

        initAdapter();

        // Refreshes only when the broadcast tab index equals this fragment's rgstatus; for
        // example, an event carrying 1 refreshes only the instance made with newInstance(1).
        mRxManager.on("HOME_MORE_WOOD_BUY_TAB_POSTITIONI", new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                if (rgstatus == integer) {
                    Log.e("3333333", "call: " + rgstatus);
                    irc.setRefreshing(true);
                }
            }
        });
        // Tab 0 loads as soon as its view is built; the other tabs wait for the tab event above.
        if (rgstatus == 0) {
            irc.setRefreshing(true);
        }
    }

    @OnClick(R.id.bt_commit_m)
    public void jumptopublish() {

        // The add screen's result comes back in onActivityResult under EDIT_BUY_REQUESTCODE_ADD.
        WoodBuyOperActivity.setAddForResultAction(this, EDIT_BUY_REQUESTCODE_ADD);
    }

    private void initAdapter() {
        // Binds one row per BuyBean. The click listeners are set again on each bind, so they
        // always capture the bean now shown in that row.
        adapter = new CommonRecycleViewAdapter<BuyBean>(getContext(), R.layout.item_msg_none_edit) {
            @Override
            public void convert(final ViewHolderHelper helper, final BuyBean buyBean) {
                //设置adapter的数据
                helper.setText(R.id.tv_home_content, buyBean.getContent());
                helper.setText(R.id.tv_home_porname, buyBean.getPortname());
                helper.setText(R.id.tv_home_publishtime, buyBean.getRefreshtimeinfo());
                helper.setOnClickListener(R.id.ll_msg_none_root, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap that FastClickUtil reports as too quick after the previous one is
                        // ignored, so a double tap opens the detail screen only once.
                        if (!FastClickUtil.isFastClick()) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("ARG_ID", buyBean.getMsgid());
                            bundle.putString("ARG_TABLE_TYPE", buyBean.getTable_type());
                            LoadFragmentActivity.lunchFragment(mContext, DetailFragment.class, bundle);
                        }

                    }
                });
                // Tab 0 shows edit and take-down; every other tab shows edit and put-up. Delete,
                // refresh and market stay hidden on both.
                if (rgstatus == 0) {
                    helper.setVisible(R.id.tv_home_delete, false);
                    helper.setVisible(R.id.tv_home_updown, true);
                    helper.setVisible(R.id.tv_home_edit, true);
                    helper.setVisible(R.id.tv_home_refresh, false);
                    helper.setVisible(R.id.tv_home_market, false);
                    helper.setVisible(R.id.tv_home_upup, false);
                } else {
                    helper.setVisible(R.id.tv_home_delete, false);
                    helper.setVisible(R.id.tv_home_updown, false);
                    helper.setVisible(R.id.tv_home_edit, true);
                    helper.setVisible(R.id.tv_home_refresh, false);
                    helper.setVisible(R.id.tv_home_market, false);
                    helper.setVisible(R.id.tv_home_upup, true);
                }


                helper.setOnClickListener(R.id.tv_home_edit, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!FastClickUtil.isFastClick()) {
                            WoodBuyOperActivity.setEditForResultAction(WoodBuyMyFragment.this, buyBean.getBuyid(), EDIT_BUY_REQUESTCODE_EDIT);
                        }
                    }
                });

                helper.setOnClickListener(R.id.tv_home_updown, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!FastClickUtil.isFastClick()) {
                            Log.e(TAG, "onClick: " + helper.getCurrentPosition());
                            // The position is read when the button is tapped and passed through
                            // the presenter, so returnOutBuyReault later removes that same row.
                            mPresenter.loadOutBuyRequest(buyBean.getBuyid(), helper.getCurrentPosition());//下架
                        }
                    }
                });
                helper.setOnClickListener(R.id.tv_home_upup, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!FastClickUtil.isFastClick()) {
                            Log.e(TAG, "onClick: " + helper.getCurrentPosition());
                            mPresenter.loadPutBuyRequest(buyBean.getBuyid(), helper.getCurrentPosition());//上架
                        }
                    }
                });
            }
        };

        irc.setAdapter(adapter);
        irc.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.openLoadAnimation(new ScaleInAnimation());
        irc.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(View view) {
                Log.e(TAG, "onLoadMore: 更多");
                // Before the request, the refresh flag is cleared so the response is appended
                // instead of replacing the list.
                if (irc.canLoadMore()) {
                    adapter.getPageBean().setRefresh(false);
                    irc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
                    mPresenter.loadGetMyWoodBuyListRequest(rgstatus + 1, updatetime, buyid);
                }
            }
        });
        irc.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.e(TAG, "onRefresh: 刷新");
                // Hides the footer, switches to refresh mode and clears both cursor fields, so the
                // response replaces the whole list.
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                adapter.getPageBean().setRefresh(true);
                buyid = Integer.valueOf(0);
                updatetime = "";
                mPresenter.loadGetMyWoodBuyListRequest(rgstatus + 1, updatetime, buyid);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful add refreshes only tab 0, while a successful edit refreshes whichever tab
        // opened it.
        if (requestCode == EDIT_BUY_REQUESTCODE_ADD && Activity.RESULT_OK == resultCode && rgstatus == 0) {
            irc.setRefreshing(true);
        }
        if (requestCode == EDIT_BUY_REQUESTCODE_EDIT && Activity.RESULT_OK == resultCode) {
            irc.setRefreshing(true);
        }
    }

    //region mvp返回方法
    @Override
    public void returnGetMyWoodBuyListReault(BasePageBean<BuyBean> bean) {
        // A response without data or page info changes neither the cursor nor the list; the
        // presenter still calls stopLoading afterwards.
        if (bean == null || bean.getData() == null || bean.getPage() == null) return;
        // Keeps the cursor from this page so the next load-more continues after it.
        buyid = bean.getPage().getBuyid();
        updatetime = bean.getPage().getUpdatetime();
        // In refresh mode the list is replaced, or cleared if the page is empty. In load-more mode
        // rows are appended and the footer hidden, and an empty page shows the end-of-list footer.
        if (adapter.getPageBean().isRefresh()) {

            if (bean.getData() != null && bean.getData().size() > 0) {
                adapter.replaceAll(bean.getData());
            } else {
                adapter.clear();
            }
        } else {
            if (bean.getData() != null && bean.getData().size() > 0) {
                adapter.addAll(bean.getData());
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            } else {
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            }
        }
    }

    @Override
    public void returnPutBuyReault(ResultBean bean, int position) {
        Log.e(TAG, "returnPutBuyReault: " + rgstatus);
        if (bean != null && bean.isResult()) {
            ToastUtils.showInCenter(getContext(), "上架成功");
            if (adapter != null) {

                // Removes the row at the position captured when the button was tapped. Once the
                // last row is gone, the empty tip is shown.
                adapter.removeAt(position);
                if (adapter.getSize() == 0) {
                    if (loadedTip != null) {
                        loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                    }
                }

            }
        }
    }

    @Override
    public void returnOutBuyReault(ResultBean bean, int position) {
        Log.e(TAG, "returnOutBuyReault: " + rgstatus);
        if (bean != null && bean.isResult()) {
            ToastUtils.showInCenter(getContext(), "下架成功");
            if (adapter != null) {

                // Same removal as in returnPutBuyReault, for the row whose take-down button was
                // tapped.
                adapter.removeAt(position);

                if (adapter.getSize() == 0) {
                    if (loadedTip != null) {
                        loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                    }
                }

            }
        }
    }

    //endregion

    //region mvp通用方法
    @Override
    public void showLoading(String message) {
        // The full-screen loading tip appears only for a first page over an empty list, so a
        // refresh over existing rows keeps them visible.
        if (adapter.getPageBean().isRefresh() && adapter.getSize() <= 0) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        }
    }

    @Override
    public void stopLoading() {
        // Acts only in refresh mode. It ends the pull spinner and allows load-more only if the
        // first page brought rows; otherwise it shows the empty tip.
        if (adapter.getPageBean().isRefresh()) {
            irc.setRefreshing(false);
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
        // A refresh error shows the error tip only over an empty list, while a load-more error
        // marks the footer as failed. The message is shown as a toast in both cases.
        if (adapter.getPageBean().isRefresh()) {
            if (adapter.getSize() <= 0) {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                loadedTip.setTips(msg);
            }
            irc.setRefreshing(false);
        } else {
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.ERROR);
        }
        ToastUtils.showInCenter(getContext(), msg);
    }
    //endregion
}
