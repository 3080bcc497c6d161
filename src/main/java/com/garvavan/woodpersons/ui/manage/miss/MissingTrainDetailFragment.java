/*
 * Shows the car records of one missing-train entry, whose id arrives as the fragment argument
 * MISSIGN_TRAIN_ID. initView builds the adapter first, and then one request fetches the whole
 * list. processDatas inserts a header row before the first record whose posupdatesign is 0, and
 * convert draws that row as a title instead of car details. After the request, stopLoading and the
 * error handler set the LoadingTip and the list's refresh and load-more state from how many rows
 * the adapter holds. The commit button opens the publish editor.
 */
package com.garvavan.woodpersons.ui.manage.miss;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvavan.aliyuncommon.utils.ToastUtils;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.bean.CarnumBean;
import com.garvavan.woodpersons.common.base.BaseFragment;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;
import com.garvavan.woodpersons.common.commonwidget.LoadingTip;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;
import com.garvavan.woodpersons.irecyclerview.universaladapter.ViewHolderHelper;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.garvavan.woodpersons.irecyclerview.widget.LoadMoreFooterView;
import com.garvavan.woodpersons.ui.publishx.activity.PublishEditActivity;
import com.garvavan.woodpersons.utils.RecyclerviewUtils;
import com.garvavan.woodpersons.utils.ServerResponseFunc;

import java.util.List;

/**
 * 描述：遗漏车皮详情
 */
public class MissingTrainDetailFragment extends BaseFragment {

    /**
     * Id of the entry to load; it stays 0 when no argument is passed, and then no request is made.
     */
    private int missid;
    /**
     * Stays -1 when the list starts with a posupdatesign-0 record or has none, so no header is
     * inserted.
     */
    private int first_24 = -1;//24小时以外的第一个所在位置（用来插入标题）

    @BindView(R.id.irc)
    IRecyclerView irc;

    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;
    private CommonRecycleViewAdapter<CarnumBean> adapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_missing_train_detail;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        // The adapter must exist before getDetailList runs, because the response handlers write
        // into it and read its size.
        initAdapter();
        if (getArguments() != null) {
            missid = getArguments().getInt("MISSIGN_TRAIN_ID", 0);
            if (missid > 0) {
                getDetailList();
            }
        }
    }

    @OnClick(R.id.bt_commit_m)
    public void publish() {
        // Opens the publish editor with action value 1; nothing from this screen is passed to it.
        PublishEditActivity.setAddAction(getContext(), 1);
    }

    private void initAdapter() {
        adapter = new CommonRecycleViewAdapter<CarnumBean>(getContext(), R.layout.item_railway_carnum) {
            @Override
            public void convert(ViewHolderHelper helper, CarnumBean carbean) {
                // Header rows built by processDatas with CarnumBean(true) report isShowLine and
                // carry no car data, so only the title view is shown for them.
                boolean isLineView = carbean.isShowLine();
                TextView tv_railway_24_line = helper.getView(R.id.tv_railway_24_line);//小时以前标题
                LinearLayout ll_railway_carnum = helper.getView(R.id.ll_railway_carnum);//车皮信息
                if (isLineView) {
                    tv_railway_24_line.setVisibility(View.VISIBLE);
                    tv_railway_24_line.setClickable(false); //24小时以前的不可点击
                    ll_railway_carnum.setVisibility(View.GONE);
                } else {
                    tv_railway_24_line.setVisibility(View.GONE);
                    // Record rows hide the title and fill the five text fields from the bean.
                    ll_railway_carnum.setVisibility(View.VISIBLE);
                    ((TextView) helper.getView(R.id.tv_train_num)).setText(carbean.getCarnum());
                    ((TextView) helper.getView(R.id.tv_length)).setText(carbean.getLenname());
                    ((TextView) helper.getView(R.id.tv_tree)).setText(carbean.getStuffname());
                    ((TextView) helper.getView(R.id.tv_guige)).setText(carbean.getSpec());
                    ((TextView) helper.getView(R.id.tv_phone_num)).setText(carbean.getShortphone());
                }
            }
        };
        // Attaches the adapter to irc through the shared helper used for car number lists.
        RecyclerviewUtils.setRecyclerviewAdapter_carnumlist(getContext(), adapter, irc);
    }

    private void getDetailList() {
        // Requests the records of missid in one call with the current user token; the response
        // passes through ServerResponseFunc and HttpResponseFunc before it reaches _onNext or
        // _onError.
        HttpManager.getInstance().getManageApi().getTrainMissingDetailList(LoginManager.getUserToken(), missid)
                .map(new ServerResponseFunc<List<CarnumBean>>())
                .onErrorResumeNext(new HttpResponseFunc<List<CarnumBean>>())
                .compose(RxSchedulers.<List<CarnumBean>>io_main())
                .subscribe(new RxSubscribers<List<CarnumBean>>(getContext(), true) {
                    @Override
                    protected void _onNext(List<CarnumBean> carBeans) {
                        // A non-empty list is appended with its header inserted, an empty list
                        // clears the adapter, and null leaves the adapter as is; stopLoading runs
                        // in each case.
                        if (carBeans != null) {
                            if (carBeans.size() > 0) {
                                adapter.addAll(processDatas(carBeans));
                            } else {
                                adapter.clear();
                            }
                        }
                        stopLoading();
                    }

                    @Override
                    protected void _onError(ApiException e) {
                        stopLoading();
                        // The full-screen error replaces the list only when the adapter is in
                        // refresh mode and holds no rows. Otherwise the rows stay, and only the
                        // refresh spinner or the footer reacts. The toast is shown in every case.
                        if (adapter.getPageBean().isRefresh()) {//是刷新
                            if (adapter.getSize() <= 0) {//全屏错误
                                loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                                loadedTip.setTips(e.getDisplayMessage());
                            }
                            irc.setRefreshing(false);
                        } else {//加载更多
                            irc.setLoadMoreStatus(LoadMoreFooterView.Status.ERROR);
                        }
                        ToastUtils.showInCenter(getContext(), e.getDisplayMessage());

                    }
                });
    }

    public void stopLoading() {
        // Acts only in refresh mode: with rows, the tip is set to finish and load-more is enabled;
        // with none, the empty tip shows and load-more is disabled.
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

    /**
     * Mutates and returns the same list. Example: posupdatesign values 1, 1, 0, 0 give first_24 =
     * 2, so the header goes at index 2 and the list becomes 1, 1, header, 0, 0. If the first value
     * is 0, the loop stops at once and no header is added; if no value is 0, none is added either.
     */
    private List<CarnumBean> processDatas(List<CarnumBean> datas) {
        boolean isFirst = false;
        for (int i = 0; i < datas.size(); i++) {
            CarnumBean carbean = datas.get(i);
            if (i == 0 && carbean.getPosupdatesign() == 0) {
                break;  //第一个车皮已在24小时之外时不插入标题
            }
            // isFirst keeps first_24 at the earliest sign-0 index, so later sign-0 records do not
            // move the header.
            if (!isFirst && carbean.getPosupdatesign() == 0) {//24小时之外（车皮以晚）
                first_24 = i;
                isFirst = true;
            }
        }
        if (first_24 != -1) {
            datas.add(first_24, new CarnumBean(true));
        }
        return datas;
    }


}
