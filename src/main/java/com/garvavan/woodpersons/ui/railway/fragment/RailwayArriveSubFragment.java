/*
 * Shows the child rows of one spot or store position, opened with a port id and a position id in
 * its arguments. Unlike RailwayArriveFragment it has no position gating: initView requests data
 * once when the adapter is empty, store totals for port 352 and the sub list otherwise. Results
 * replace the adapter contents, and item clicks route by goods type as on the top-level page. A
 * child that has children of its own opens another instance of this fragment, nesting as deep as
 * the data goes.
 */
package com.garvavan.woodpersons.ui.railway.fragment;

import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.bean.RailwayArriveGoods;
import com.garvavan.woodpersons.common.base.BaseFragment;
import com.garvavan.woodpersons.common.commonwidget.LoadingTip;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;
import com.garvavan.woodpersons.ui.publishx.activity.PublishEditActivity;
import com.garvavan.woodpersons.ui.railway.Model.RailwayArriveModel;
import com.garvavan.woodpersons.ui.railway.activity.LoadFragmentActivity;
import com.garvavan.woodpersons.ui.railway.activity.RailwayCarnumListActivity;
import com.garvavan.woodpersons.ui.railway.adapter.RailwayArriveNewAdapter;
import com.garvavan.woodpersons.ui.railway.contract.RailwayArriveContact;
import com.garvavan.woodpersons.ui.railway.presenter.RailwayArrivePresenter;
import com.garvavan.woodpersons.ui.video.activity.AliyunVideoListActivity;
import com.garvavan.woodpersons.utils.RecyclerviewUtils;

import java.util.ArrayList;
import java.util.List;

public class RailwayArriveSubFragment extends BaseFragment<RailwayArrivePresenter, RailwayArriveModel> implements RailwayArriveContact.View {

    private static String TAG = "RailwayArriveSubFragment";

    @BindView(R.id.irc)
    IRecyclerView irc;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;
    @BindView(R.id.bt_commit_m)
    Button bt_commit_m;
    private RailwayArriveNewAdapter adapter;
    /**
     * Holds either a spot position id or a store position id, since callers put both under
     * RAILWAY_SPOTPOSID.
     */
    private int spotpositionid;
    private int portid;
    private List<RailwayArriveGoods> datas = new ArrayList<>();

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_railway_arrive;
    }

    @Override
    protected void initView() {
        // With no arguments both ids stay 0, and the sub list is requested for position 0.
        if (getArguments()!=null){
            spotpositionid= getArguments().getInt("RAILWAY_SPOTPOSID");
            portid = getArguments().getInt("RAILWAY_SHOW_PORT");
        }
        initAdapter();
        // Port 352 with position 17 hides the button and calls loadGetStoreTotalListRequest(352,
        // 17), where the top-level page passes 0; other ports show the button and send only the
        // position id.
        if (adapter.getSize()<=0){
            if (portid==352){
                bt_commit_m.setVisibility(android.view.View.GONE);
                mPresenter.loadGetStoreTotalListRequest(portid,spotpositionid);
            }else {
                bt_commit_m.setVisibility(android.view.View.VISIBLE);
                mPresenter.loadRailwayArrivesSubListRequest(spotpositionid);
            }
        }
    }


    private void initAdapter() {
        adapter = new RailwayArriveNewAdapter(getContext(), R.layout.item_arrive_show_type);
        RecyclerviewUtils.setRecyclerviewAdapter_carnumlist(getContext(), adapter, irc);
        adapter.setOnItemClickListener(new RailwayArriveNewAdapter.OnItemClickListener() {
            @Override
            public void onItemNextPageClick(RailwayArriveGoods goods) {
                // Null or unknown types match no branch, and the click is ignored.
                if ("TRAINVIDEO".equals(goods.getType())) {//车号展示
                    RailwayCarnumListActivity.setAction(getContext(), portid, goods.getTrainNum(), goods.getTrainDate(), goods.getVideotype());
                } else if ("POSITIONVIDEO".equals(goods.getType())) {
                    if (goods.getShowsubnode() == 0) {//跳车号列表
                        // Passes 1 where the top-level page passes 0 for the same kind of row.
                        RailwayCarnumListActivity.setAction(getContext(), portid, goods.getSpotPositionId(), goods.getPositionName(), goods.getDisplaySign(), 1, goods.getVideotype());
                    } else {//跳子列表
                        Bundle bundle = new Bundle();
                        bundle.putInt("RAILWAY_SHOW_PORT", portid);
                        bundle.putInt("RAILWAY_SPOTPOSID", goods.getSpotPositionId());
                        bundle.putString("RAILWAY_SPOTPOSNAME", goods.getPositionName());
                        // Opens a new host activity holding another instance of this fragment,
                        // with the same keys this one reads, which is how deeper levels are
                        // reached.
                        LoadFragmentActivity.lunchFragment(getContext(), RailwayArriveSubFragment.class, bundle);
                    }
                } else if ("STOREVIDEO".equals(goods.getType())){
                    if (goods.getHaschild()==0){//跳车号列表
                        RailwayCarnumListActivity.setStoreAction(getContext(), portid, goods.getStorepositionid(), goods.getStorename(),goods.getVideotype());
                    }else {//跳子列表
                        Bundle bundle = new Bundle();
                        bundle.putInt("RAILWAY_SHOW_PORT", portid);
                        // A store child's id goes under the spot position key, so the next level
                        // reads it as spotpositionid.
                        bundle.putInt("RAILWAY_SPOTPOSID", goods.getStorepositionid());
                        bundle.putString("RAILWAY_SPOTPOSNAME", goods.getStorename());
                        LoadFragmentActivity.lunchFragment(getContext(), RailwayArriveSubFragment.class, bundle);
                    }
                }
            }

            @Override
            public void onVideoShowClick(RailwayArriveGoods goods) {
                // Video routing matches the top-level page: train rows by number and date,
                // position rows by id with 2, store rows by store position id alone.
                if ("TRAINVIDEO".equals(goods.getType())) {//视频展示
                    AliyunVideoListActivity.startAction(getContext(), portid, goods.getTrainNum(), goods.getTrainDate(),2);
                } else if ("POSITIONVIDEO".equals(goods.getType())) {//视频展示
                    AliyunVideoListActivity.startAction(getContext(), portid, goods.getSpotPositionId(), 2);
                } else if ("STOREVIDEO".equals(goods.getType())) {
                    AliyunVideoListActivity.startAction(getContext(), portid, goods.getStorepositionid());
                }
            }
        });
    }
    @Override
    public void showLoading(String msg) {
        // Pages not visible to the user skip this, and the loading tip shows only when a refresh
        // starts with an empty list.
        if (!getUserVisibleHint()) {
            return;
        }
        if (adapter.getPageBean().isRefresh() && adapter.getSize() <= 0)
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
    }

    @Override
    public void stopLoading() {
        if (!getUserVisibleHint()) {
            return;
        }

        // Stops the refresh indicator and sets the finish tip only if no rows arrived.
        if (adapter.getPageBean().isRefresh()) {
            irc.setRefreshing(false);
            if (adapter.getSize() <= 0)
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        }
    }

    @Override
    public void showErrorTip(int i, String msg) {
        // Sets the error tip with msg whether or not the page is visible.
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
        loadedTip.setTips(msg);
    }

    @Override
    public void returnRailwayArriveList(List<RailwayArriveGoods> goodsList) {
        // A null list leaves the rows untouched; otherwise rows are replaced, and an empty list
        // shows the empty tip.
        if (goodsList != null) {
            adapter.clear();
            adapter.addAll(goodsList);
            if (goodsList.size() <= 0) {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
            }
        }
    }
    @OnClick(R.id.bt_commit_m)
    public void commit(){
        // Always uses mode 1; initView hides the button for port 352, so clicks here come from
        // other ports.
        PublishEditActivity.setAddAction(getContext(), 1);
    }
}
