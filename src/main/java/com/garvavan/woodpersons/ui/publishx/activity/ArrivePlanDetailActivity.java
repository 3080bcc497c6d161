/*
 * Shows the wagons (car number and arrival time) that match one length, stuff, kind and port id,
 * with a one-line spec summary above the list. setAction packs the four ids into the Intent.
 * initView finds the views, sets up the title bar and the adapter, then reads the ids back and
 * calls getDetailData. That call queries the plan API and moves loadedTip from loading to empty,
 * finish or error. The adapter must exist before the request starts because the success callback
 * fills it.
 */
package com.garvavan.woodpersons.ui.publishx.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.garvavan.aliyuncommon.utils.ToastUtils;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.bean.ArriveDetail;
import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;
import com.garvavan.woodpersons.common.commonwidget.LoadingTip;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;
import com.garvavan.woodpersons.irecyclerview.universaladapter.ViewHolderHelper;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.garvavan.woodpersons.utils.ServerResponseFunc;

import java.util.List;

/**
 * The wagons behind one row of ShowArrivePlanActivity's 24-hour statistic (one length, stuff and
 * kind at one port), from PlanApi.showArrivePlanDetail.
 */
public class ArrivePlanDetailActivity extends BaseActivity {
    /**
     * The extra keys are shared by setAction and initView. Changing a value here keeps both sides
     * in step, but an Intent built elsewhere must use the same strings.
     */
    private static final String ARG_LENID = "arg_lenid";
    private static final String ARG_STUFFID = "arg_stuffid";
    private static final String ARG_KINDID = "arg_kindid";
    private static final String ARG_POSTID = "arg_portid";

    private NormalTitleBar ntb;
    private TextView tvArriveDetailSpec;
    private LoadingTip loadedTip;
    private CommonRecycleViewAdapter<ArriveDetail> detailAdapter;

    /**
     * All four ids travel as int extras, so initView must read them back with getIntExtra.
     */
    public static void setAction(Context context, int lenid, int stuffid, int kindid, int portid) {
        Intent intent = new Intent(context, ArrivePlanDetailActivity.class);
        intent.putExtra(ARG_LENID, lenid);
        intent.putExtra(ARG_STUFFID, stuffid);
        intent.putExtra(ARG_KINDID, kindid);
        intent.putExtra(ARG_POSTID, portid);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_arrive_plan_detail;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        ntb = (NormalTitleBar) findViewById(R.id.ntb);
        tvArriveDetailSpec = (TextView) findViewById(R.id.tv_arrive_detail_spec);
        loadedTip = (LoadingTip) findViewById(R.id.loadedTip);
        IRecyclerView irc = (IRecyclerView) findViewById(R.id.irc);

        ntb.setTitleText("到货明细");
        ntb.setRightImagVisibility(false);
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        detailAdapter = new CommonRecycleViewAdapter<ArriveDetail>(mContext, R.layout.item_arrive_plan_detail) {
            @Override
            public void convert(ViewHolderHelper helper, ArriveDetail detail) {
                helper.setText(R.id.tv_item_carnum, detail.getCarnum());
                helper.setText(R.id.tv_item_arrivetime, detail.getArrivetime());
            }
        };
        irc.setAdapter(detailAdapter);
        irc.setLayoutManager(new LinearLayoutManager(mContext));

        Intent intent = getIntent();
        // Missing extras default to 0 for length, stuff and kind but to 1 for the port. An Intent
        // without the port extra therefore still queries port 1.
        getDetailData(intent.getIntExtra(ARG_LENID, 0), intent.getIntExtra(ARG_STUFFID, 0),
                intent.getIntExtra(ARG_KINDID, 0), intent.getIntExtra(ARG_POSTID, 1));
    }

    private void getDetailData(int lenid, int stuffid, int kindid, int portid) {
        // Set before subscribing, so the tip shows loading until one of the callbacks below
        // replaces it.
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        // ServerResponseFunc unwraps the server reply, and HttpResponseFunc reroutes failures so
        // they arrive in _onError as an ApiException. The scheduler transformer is applied last,
        // just before subscribe.
        HttpManager.getInstance().getPlanApi().showArrivePlanDetail(LoginManager.getUserToken(), lenid, stuffid, kindid, portid)
                .map(new ServerResponseFunc<List<ArriveDetail>>())
                .onErrorResumeNext(new HttpResponseFunc<List<ArriveDetail>>())
                .compose(RxSchedulers.<List<ArriveDetail>>io_main())
                .subscribe(new RxSubscribers<List<ArriveDetail>>(mContext, false) {
                    @Override
                    protected void _onNext(List<ArriveDetail> list) {
                        // A null or empty list shows the empty state and returns early. The spec
                        // text and the adapter's earlier rows are left as they were.
                        if (list == null || list.size() == 0) {
                            loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                            return;
                        }
                        loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
                        // Every row has the same spec: it is shown once above the list.
                        ArriveDetail first = list.get(0);
                        // Example: stuff "pine", an empty kind and length "4m" give "pine  4m".
                        // With 12 rows the header then reads "pine  4m  共12车".
                        String spec = "";
                        for (String part : new String[]{first.getStuffname(), first.getKindname(), first.getLenname()}) {
                            if (!TextUtils.isEmpty(part)) {
                                // The two-space separator goes only before the second and later
                                // non-empty parts, so the text never starts with a gap.
                                spec += (spec.length() > 0 ? "  " : "") + part;
                            }
                        }
                        // The wagon count is simply the number of rows returned, appended after
                        // the spec.
                        tvArriveDetailSpec.setText(spec + "  共" + list.size() + "车");
                        detailAdapter.replaceAll(list);
                    }

                    @Override
                    protected void _onError(ApiException e) {
                        // On failure the tip switches to error and the message is also toasted in
                        // the centre of the screen.
                        loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                        ToastUtils.showInCenter(mContext, e.getDisplayMessage());
                    }
                });
    }
}
