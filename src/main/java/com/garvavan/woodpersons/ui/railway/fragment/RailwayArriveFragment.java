/*
 * Shows a list of railway arrival goods for one port, identified by a position index read from its
 * arguments. It requests data only while its adapter is empty: at once in initView when its
 * position equals the default position, otherwise when a RAILWAY_GET_DATA event carries its
 * position. The show type and port pick which presenter request runs, and results come back
 * through returnRailwayArriveList into the adapter. Item clicks branch on the goods type to a
 * car-number list, a nested RailwayArriveSubFragment or a video list.
 */
package com.garvavan.woodpersons.ui.railway.fragment;

import android.os.Bundle;
import android.util.Log;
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

import rx.functions.Action1;

public class RailwayArriveFragment extends BaseFragment<RailwayArrivePresenter, RailwayArriveModel> implements RailwayArriveContact.View {

    private static String TAG = "RailwayArriveFragment";

    @BindView(R.id.irc)
    IRecyclerView irc;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;
    @BindView(R.id.bt_commit_m)
    Button bt_commit_m;
    private RailwayArriveNewAdapter adapter;
    /**
     * A value of 1 makes every load use the train list request; any other value uses the store
     * total or position list request, depending on the port.
     */
    private int show_type;
    /**
     * Sent with every request and click route; port 352 also switches loading to store totals,
     * relabels the button and changes the publish mode.
     */
    private int show_portid;
    private int show_position;
    /**
     * Bundle.getInt gives 0 for a missing key and this field starts at 0, so a fragment without
     * arguments has both positions 0 and loads at once in initView.
     */
    private int default_position = 0;
    private List<RailwayArriveGoods> datas = new ArrayList<>();
    private boolean isShow = false;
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
        if (getArguments()!=null){
            show_type = getArguments().getInt("RAILWAY_SHOW_TYPE");
            show_portid = getArguments().getInt("RAILWAY_SHOW_PORT");
            show_position = getArguments().getInt("RAILWAY_SHOW_POSITION");
            default_position = getArguments().getInt("RAILWAY_SHOW_DEFAULT");
        }
        if (show_portid==352){
            bt_commit_m.setText("精 确 规 格 发 布");
            bt_commit_m.setVisibility(android.view.View.VISIBLE);
        }else {
            bt_commit_m.setVisibility(android.view.View.VISIBLE);
        }
        // The adapter must exist before the event handler and the default check below, since both
        // read adapter.getSize().
        initAdapter();
        // load when this page becomes the selected one and has no data yet
        mRxManager.on("RAILWAY_GET_DATA", new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                Log.e(TAG, "call:show_position"+show_position+"  integer:"+ integer );
                // Only the fragment whose show_position equals the event value reacts; an event
                // carrying 2 loads only position 2, and a page already holding rows skips the
                // request, so returning to it does not reload.
                if((integer == show_position )  ){
                    if (adapter.getSize()<=0){
                        // Show type 1 loads the train list; otherwise port 352 loads store totals
                        // with spot position 0 for the top level, and any other port loads the
                        // position list.
                        if (show_type==1){
                            mPresenter.loadRailwayArriveLieListRequest(show_portid);
                        }else {
                            if (show_portid==352){
                                mPresenter.loadGetStoreTotalListRequest(show_portid,0);
                            }else {
                                mPresenter.loadRailwayArrivesPosListRequest(show_portid);
                            }
                        }
                    }
                }
            }
        });
        Log.e(TAG, "initView:show_position "+ show_position );
        // Same choice as the event handler, run at once for the default page so it need not wait
        // for an event.
        if (default_position==show_position &&adapter.getSize()<=0){
            if (show_type==1){
                mPresenter.loadRailwayArriveLieListRequest(show_portid);
            }else {
                if (show_portid==352){
                    mPresenter.loadGetStoreTotalListRequest(show_portid,0);
                }else {
                    mPresenter.loadRailwayArrivesPosListRequest(show_portid);
                }
            }
        }
    }


    private void initAdapter() {
        adapter = new RailwayArriveNewAdapter(getContext(), R.layout.item_arrive_show_type);
        RecyclerviewUtils.setRecyclerviewAdapter_carnumlist(getContext(), adapter, irc);
        adapter.setOnItemClickListener(new RailwayArriveNewAdapter.OnItemClickListener() {
            @Override
            public void onItemNextPageClick(RailwayArriveGoods goods) {
                // The literal is compared first, so a row with a null type, or any type other than
                // these three, matches no branch and the click does nothing.
                if ("TRAINVIDEO".equals(goods.getType())) {//车号展示
                    RailwayCarnumListActivity.setAction(getContext(), show_portid, goods.getTrainNum(), goods.getTrainDate(), goods.getVideotype());
                } else if ("POSITIONVIDEO".equals(goods.getType())) {
                    // Positions with showsubnode 0 open the car-number list, passing 0 where the
                    // sub fragment passes 1; others open a nested RailwayArriveSubFragment with
                    // the bundle keys it reads.
                    if (goods.getShowsubnode() == 0) {//跳车号列表
                        RailwayCarnumListActivity.setAction(getContext(), show_portid, goods.getSpotPositionId(), goods.getPositionName(), goods.getDisplaySign(), 0, goods.getVideotype());
                    } else {//跳子列表
                        Bundle bundle = new Bundle();
                        bundle.putInt("RAILWAY_SHOW_PORT", show_portid);
                        bundle.putInt("RAILWAY_SPOTPOSID", goods.getSpotPositionId());
                        bundle.putString("RAILWAY_SPOTPOSNAME", goods.getPositionName());
                        LoadFragmentActivity.lunchFragment(getContext(), RailwayArriveSubFragment.class, bundle);
                    }
                }else if ("STOREVIDEO".equals(goods.getType())){
                    // Store rows reuse the RAILWAY_SPOTPOSID and RAILWAY_SPOTPOSNAME keys, so the
                    // sub fragment receives the store position id as its spotpositionid.
                    if (goods.getHaschild()==0){//跳车号列表
                        RailwayCarnumListActivity.setStoreAction(getContext(), show_portid, goods.getStorepositionid(), goods.getStorename(),goods.getVideotype());
                    }else {//跳子列表
                        Bundle bundle = new Bundle();
                        bundle.putInt("RAILWAY_SHOW_PORT", show_portid);
                        bundle.putInt("RAILWAY_SPOTPOSID", goods.getStorepositionid());
                        bundle.putString("RAILWAY_SPOTPOSNAME", goods.getStorename());
                        LoadFragmentActivity.lunchFragment(getContext(), RailwayArriveSubFragment.class, bundle);
                    }
                }
            }

            // Opens the video list by train number and date, by spot position id, or by store
            // position id; the first two pass 2 as the last argument, the store call does not.
            @Override
            public void onVideoShowClick(RailwayArriveGoods goods) {
                if ("TRAINVIDEO".equals(goods.getType())) {//视频展示
                    AliyunVideoListActivity.startAction(getContext(), show_portid,goods.getTrainNum(),goods.getTrainDate(), 2);
                } else if ("POSITIONVIDEO".equals(goods.getType())) {//视频展示
                    AliyunVideoListActivity.startAction(getContext(), show_portid,goods.getSpotPositionId(),  2);
                } else if ("STOREVIDEO".equals(goods.getType())) {
                    AliyunVideoListActivity.startAction(getContext(), show_portid,goods.getStorepositionid());
                }
            }
        });
    }

    private void initAdapter1() {

    }

    @Override
    public void showLoading(String msg) {
        Log.e(TAG, "showLoading: " + show_type + "   " + getUserVisibleHint());
        // A page not visible to the user returns early, and the loading tip appears only on a
        // refresh of an empty list, so rows already shown stay during a reload.
        if (!getUserVisibleHint()) {
            return;
        }
        if (adapter.getPageBean().isRefresh() && adapter.getSize() <= 0)
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
    }

    @Override
    public void stopLoading() {
        Log.e(TAG, "stopLoading: " + show_type);
        if (!getUserVisibleHint()) {
            return;
        }

        // Ends the refresh indicator and, if no rows arrived, sets the tip to its finish state.
        if (adapter.getPageBean().isRefresh()) {
            irc.setRefreshing(false);
            if (adapter.getSize() <= 0)
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        }
    }

    @Override
    public void showErrorTip(int i, String msg) {
        Log.e(TAG, "showErrorTip: " + show_type);
        // Unlike the loading methods, this runs whether or not the page is visible.
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
        loadedTip.setTips(msg);
    }

    @Override
    public void returnRailwayArriveList(List<RailwayArriveGoods> goodsList) {
        Log.e(TAG, "returnRailwayArriveList: "+ show_position );
        isShow = true;
        Log.e(TAG, "returnRailwayArriveList:show_type: "+show_type+(goodsList != null ? goodsList.size() : 0) );
        // A null list changes nothing; otherwise all rows are replaced, so repeated results never
        // duplicate, and an empty list after, say, 3 rows clears them and shows the empty tip.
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
        // Port 352 opens the publish editor with mode 2, every other port with mode 1.
        if (show_portid==352){
            PublishEditActivity.setAddAction(getContext(),2);
        }else {
            PublishEditActivity.setAddAction(getContext(),1);
        }
    }
}
