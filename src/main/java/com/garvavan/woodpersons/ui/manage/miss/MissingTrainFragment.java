/*
 * Shows a paged list of missing-train entries for the logged-in user. Paging uses a cursor,
 * next_missid and next_arrivaltime, which each response's page part replaces. A pull-to-refresh
 * clears the cursor and replaces the list, while load-more sends the current cursor and appends to
 * the list. The adapter's page bean records which of the two is running, and returnData,
 * stopLoading and showErrorTip all branch on it. Each row opens either the operation screen for a
 * result, which marks the row as handled in onActivityResult, or the detail screen for that entry.
 */
package com.garvavan.woodpersons.ui.manage.miss;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.garvavan.aliyuncommon.utils.ToastUtils;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.bean.BasePageBean;
import com.garvavan.woodpersons.bean.MissTrainBean;
import com.garvavan.woodpersons.common.base.BaseFragment;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;
import com.garvavan.woodpersons.common.commonwidget.LoadingTip;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;
import com.garvavan.woodpersons.irecyclerview.OnLoadMoreListener;
import com.garvavan.woodpersons.irecyclerview.OnRefreshListener;
import com.garvavan.woodpersons.irecyclerview.animation.ScaleInAnimation;
import com.garvavan.woodpersons.irecyclerview.universaladapter.ViewHolderHelper;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.garvavan.woodpersons.irecyclerview.widget.LoadMoreFooterView;
import com.garvavan.woodpersons.ui.railway.activity.LoadFragmentActivity;
import com.garvavan.woodpersons.utils.ServerResponseFunc;

/**
 * 描述：遗漏车皮
 */
public class MissingTrainFragment extends BaseFragment {
    private static final String TAG = MissingTrainFragment.class.getSimpleName();
    /**
     * Request code that ties a result in onActivityResult to the operation screen opened from a
     * row.
     */
    private static final int requestcode_edit = 434;
    @BindView(R.id.irc)
    IRecyclerView irc;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;
    private CommonRecycleViewAdapter<MissTrainBean> adapter;
    /**
     * Paging cursor sent with each request. A refresh resets it to 0 and the empty string, and
     * returnData replaces both values with those from each complete response's page.
     */
    private int next_missid = 0;
    private String next_arrivaltime = "";

    /**
     * Creates the fragment with no arguments; the fragment reads none.
     */
    public static MissingTrainFragment newInstance() {
        MissingTrainFragment fragment = new MissingTrainFragment();
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_missing_train;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        initAdapter();
        // No request is made here directly; data arrives only through the refresh and load-more
        // listeners set in initAdapter.
        irc.setRefreshing(true);
    }

    private void initAdapter() {
        adapter = new CommonRecycleViewAdapter<MissTrainBean>(getContext(), R.layout.item_manage_miss_layout) {
            @Override
            public void convert(ViewHolderHelper helper, MissTrainBean missTrainBean) {
                helper.setText(R.id.tv_manage_miss_arrivaltime, missTrainBean.getArrivaltime());
                helper.setText(R.id.tv_manage_miss_carnumcount, missTrainBean.getCarnumcountStr());
                // The handled marker shows only for entries whose isdispose is 2, the value that
                // onActivityResult sets.
                helper.setVisible(R.id.tv_manage_miss_dispose, missTrainBean.getIsdispose() == 2, true);
                helper.setOnClickListener(R.id.tv_manage_miss_lie,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putString("RAILWAY_SPOTPOSNAME", "编列");
                                // The adapter position is read at click time and sent along, so
                                // that onActivityResult can read it back from the result and
                                // update that row.
                                bundle.putInt("MISSIGN_TRAIN_POSITION", helper.getCurrentPosition());
                                bundle.putInt("MISSIGN_TRAIN_ID", missTrainBean.getMissid());
                                bundle.putString("CARNUM_TRAIN", missTrainBean.getTrain());
                                bundle.putString("CARNUM_TRAINDATE", missTrainBean.getTraindate());
                                // Opened for a result under requestcode_edit, so the reply reaches
                                // onActivityResult.
                                LoadFragmentActivity.lunchFragmentForResult(MissingTrainFragment.this, MissingTrainOperFragment.class, bundle, requestcode_edit);
                            }
                        });
                helper.setOnClickListener(R.id.ll_item_miss_root,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putString("RAILWAY_SPOTPOSNAME", "遗漏车皮列表");
                                bundle.putInt("MISSIGN_TRAIN_ID", missTrainBean.getMissid());
                                // The detail screen is opened without a result and reads
                                // MISSIGN_TRAIN_ID to load its records.
                                LoadFragmentActivity.lunchFragment(MissingTrainFragment.this.getContext(), MissingTrainDetailFragment.class, bundle);
                            }
                        });
            }
        };
        irc.setAdapter(adapter);
        irc.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.openLoadAnimation(new ScaleInAnimation());
        irc.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the cursor and setting refresh mode makes returnData replace the list
                // instead of appending, and hides any footer left from an earlier load-more.
                next_missid = 0;
                next_arrivaltime = "";
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                adapter.getPageBean().setRefresh(true);
                getData();
            }
        });
        irc.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(View loadMoreView) {
                // Load-more requests run only when irc allows them; stopLoading disables load-more
                // after a refresh that leaves the list empty.
                if (irc.canLoadMore()) {
                    adapter.getPageBean().setRefresh(false);
                    irc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
                    getData();
                }
            }
        });
    }

    private void getData() {
        HttpManager.getInstance().getManageApi()
                .getTrainMissingList(LoginManager.getUserToken(), next_missid, next_arrivaltime)
                .map(new ServerResponseFunc<BasePageBean<MissTrainBean>>())
                .onErrorResumeNext(new HttpResponseFunc<BasePageBean<MissTrainBean>>())
                .compose(RxSchedulers.<BasePageBean<MissTrainBean>>io_main())
                .subscribe(new RxSubscribers<BasePageBean<MissTrainBean>>(getContext(), false) {

                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoading("查询中");
                    }

                    // returnData runs before stopLoading, so the emptiness check in stopLoading
                    // sees the new rows.
                    @Override
                    protected void _onNext(BasePageBean<MissTrainBean> data) {
                        returnData(data);
                        stopLoading();
                    }

                    @Override
                    protected void _onError(ApiException ex) {
                        stopLoading();
                        showErrorTip(ex.getCode(), ex.getDisplayMessage());
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == requestcode_edit && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // -1 is the default when the extra is missing. The bounds check also skips
                // positions past the current end of the list, for example after a refresh has
                // shrunk it.
                int position = data.getIntExtra("MISSIGN_TRAIN_POSITION", -1);
                Log.e(TAG, "onActivityResult: " + position);
                if (position != -1 && adapter.getSize() > position) {
                    MissTrainBean bean = adapter.get(position);
                    // The same bean object is changed and then passed to replaceAt, so its row is
                    // redrawn with the handled marker.
                    bean.setIsdispose(2);
                    adapter.replaceAt(position, bean);
                }
            }
        }
    }

    private void returnData(BasePageBean<MissTrainBean> result) {
        // A response missing its page or data changes nothing, not even the cursor, so the next
        // load-more repeats the same request.
        if (result != null && result.getPage() != null && result.getData() != null) {
            next_missid = result.getPage().getMissid();
            next_arrivaltime = result.getPage().getArrivaltime();
            // Example: a refresh returning 10 entries replaces the list with them; a later
            // load-more returning 0 entries keeps the rows and sets the footer to THE_END.
            if (adapter.getPageBean().isRefresh()) {
                if (result.getData().size() > 0) {
                    adapter.replaceAll(result.getData());
                } else {
                    adapter.clear();
                }
            } else {
                if (result.getData().size() > 0) {
                    adapter.addAll(result.getData());
                    irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                } else {
                    irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                }
            }
        }
    }

    public void showLoading(String message) {
        if (adapter.getPageBean().isRefresh() && adapter.getSize() <= 0) {
        }
    }

    /**
     * Only refresh mode changes state here; load-more footers are set in returnData and
     * showErrorTip instead.
     */
    public void stopLoading() {
        if (adapter.getPageBean().isRefresh()) {//是刷新
            irc.setRefreshing(false);
            if (adapter.getSize() > 0) {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
                irc.setLoadMoreEnabled(true);
            } else {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);//空数据
                irc.setLoadMoreEnabled(false);
            }
        }
    }

    public void showErrorTip(int code, String msg) {
        // On a failed refresh, existing rows are kept and the full-screen error appears only when
        // there are none; a failed load-more shows the footer's error state.
        if (adapter.getPageBean().isRefresh()) {//是刷新
            if (adapter.getSize() <= 0) {//全屏错误
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                loadedTip.setTips(msg);
            }
            irc.setRefreshing(false);
        } else {//加载更多
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.ERROR);
        }
        ToastUtils.showInCenter(getContext(), msg);
    }
}
