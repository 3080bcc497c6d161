/*
 * Shows the arrival plan for one port. The port id comes from the launching intent; initView then
 * sets the title and a last-24-hours range header, builds two lists and fetches the plan through
 * the Rx chain in getPlanData. The response fills the HTML header text and the per-train detail
 * list. Its arrive groups fill an outer list, and every row of that list builds its own inner list
 * of length and kind entries, each of which opens ArrivePlanDetailActivity. A true IS_VIP event
 * fetches again, and a false one closes the screen.
 */
package com.garvavan.woodpersons.ui.publishx.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.garvavan.aliyuncommon.utils.ToastUtils;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.bean.ArrivePlanRsp;
import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;
import com.garvavan.woodpersons.common.commonutils.SlideBackLayout;
import com.garvavan.woodpersons.common.commonutils.TimeUtil;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;
import com.garvavan.woodpersons.irecyclerview.animation.ScaleInAnimation;
import com.garvavan.woodpersons.irecyclerview.universaladapter.ViewHolderHelper;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.garvavan.woodpersons.utils.MyUtils;
import com.garvavan.woodpersons.utils.ServerResponseFunc;

import java.util.List;

import rx.functions.Action1;

/**
 * Description：木材到货统计,到货列车统计
 */

public class ShowArrivePlanActivity extends BaseActivity {
    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.irc_arrive_detail)
    IRecyclerView ircArriveDetail;
    @BindView(R.id.irc_arrive_total)
    IRecyclerView ircArriveTotal;
    @BindView(R.id.tv_arrive_plan_showtitle)
    TextView tvArrivePlanShowtitle;
    @BindView(R.id.tv_arrive_total_title)
    TextView tvArrivePlanTotaltitle;
    @BindView(R.id.tv_arrive_total_title_sub)
    TextView tvArrivePlanTotaltitleSub;


    /**
     * Port id read from the intent, sent to the plan API and forwarded to the detail screen;
     * initTitle maps 1 and 2 to two port titles and any other value to a generic title.
     */
    private int portid; //1,代表满洲里2代表二连浩特
    /**
     * Extra key written by setAction and read back in initView, so both sides must use this same
     * key.
     */
    private static String ARG_POSTID = "arg_portid";
    private CommonRecycleViewAdapter<ArrivePlanRsp.PlandataBean.DetailsBean> detailAdapter;
    private CommonRecycleViewAdapter<ArrivePlanRsp.ArriveBean> arriveAdapter;


    /**
     * Launch point: the port id is carried as an int extra, which initView reads before anything
     * else.
     */
    public static void setAction(Context mContext, int postId) {
        Intent intent = new Intent(mContext, ShowArrivePlanActivity.class);
        intent.putExtra(ARG_POSTID, postId);
        mContext.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SlideBackLayout slideBackLayout = new SlideBackLayout(this);
        slideBackLayout.attach2Activity(this, null);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

        // Falls back to 1 when the extra is missing, so a launch without setAction shows the first
        // port.
        portid = getIntent().getIntExtra(ARG_POSTID, 1);
        // The range runs from a TimeUtil time shifted by an offset of -1 to the current time, both
        // formatted with TimeUtil.dateFormatMDHM, and is shown under the 24-hour heading.
        String curtime = "(" + TimeUtil.getCurrentDateByOffset(TimeUtil.dateFormatMDHM, 5, -1) + " 至 " + TimeUtil.getCurrentDate(TimeUtil.dateFormatMDHM) + ")";
        tvArrivePlanTotaltitle.setText("近24小时到货统计");
        tvArrivePlanTotaltitleSub.setText(curtime);
        // Registered before the first fetch: a true IS_VIP event reloads the plan, and a false one
        // closes the screen.
        mRxManager.on("IS_VIP", (Action1<Boolean>) aBoolean -> {
            if (aBoolean) {
                getPlanData();
            } else {
                finish();
            }
        });
        // Both adapters must exist before getPlanData runs, because its result handler calls
        // replaceAll on them.
        initTitle();
        initDetailAdapter();
        initAriveAdapter();
        getPlanData();
    }

    private void initTitle() {
        String titleStr = portid == 1 ? "满洲里到货计划" : portid == 2 ? "二连浩特到货计划" : "到货计划";
        ntb.setTitleText(titleStr);
        ntb.setRightImagVisibility(false);
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initDetailAdapter() {
        int screenWidth = MyUtils.getScreenWith() * 2 / 3;
        // Each row shows one plan detail: its plan number wrapped in a column label, then the
        // total, board and log counts as text.
        detailAdapter = new CommonRecycleViewAdapter<ArrivePlanRsp.PlandataBean.DetailsBean>(mContext, R.layout.item_arrive_detail_show) {
            @Override
            public void convert(ViewHolderHelper helper, ArrivePlanRsp.PlandataBean.DetailsBean bean) {
                helper.setText(R.id.item_detail_colums_lie, "第" + bean.getPlannum() + "列");
                helper.setText(R.id.tv_item_detail_total, bean.getTotalcount());
                helper.setText(R.id.tv_item_detail_plates, bean.getBoardcount());
                helper.setText(R.id.item_detail_log, bean.getLogcount());
            }
        };
        ircArriveDetail.setAdapter(detailAdapter);
        ircArriveDetail.setLayoutManager(new LinearLayoutManager(mContext));
        detailAdapter.openLoadAnimation(new ScaleInAnimation());
    }

    private void initAriveAdapter() {
        int screenWidth = MyUtils.getScreenWith() * 2 / 3;
        // Outer list with one row per arrive group, showing the group's stuff name above a nested
        // list of that group's data entries.
        arriveAdapter = new CommonRecycleViewAdapter<ArrivePlanRsp.ArriveBean>(mContext, R.layout.item_arrive_plan_one) {
            @Override
            public void convert(ViewHolderHelper helper, ArrivePlanRsp.ArriveBean bean) {
                helper.setText(R.id.tv_arrive_stuffname, bean.getStuffname());
                IRecyclerView ircDetail = (IRecyclerView) helper.getView(R.id.irc_arrive_item);
                List<ArrivePlanRsp.ArriveBean.DataBean> mData = bean.getData();
                // A fresh inner adapter is built on every bind and seeded with this group's data
                // list, so a recycled row never keeps the entries of the group it showed before.
                CommonRecycleViewAdapter<ArrivePlanRsp.ArriveBean.DataBean> tWoAdapter = new CommonRecycleViewAdapter<ArrivePlanRsp.ArriveBean.DataBean>(helper.getConvertView().getContext(), R.layout.item_arrive_plan_two, mData) {
                    @Override
                    public void convert(ViewHolderHelper helper2, ArrivePlanRsp.ArriveBean.DataBean dataBean) {
                        helper2.setText(R.id.item_arrive_length, dataBean.getLenname());
                        helper2.setText(R.id.item_arrive_kindname, dataBean.getKindname());
                        helper2.setText(R.id.item_arrive_carcount, dataBean.getCarsnum());
                        helper2.setOnClickListener(R.id.item_arrive_show_detail, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the detail screen for this entry's product length, stuff
                                // id and kind id, together with this screen's port id.
                                ArrivePlanDetailActivity.setAction(helper2.getConvertView().getContext(), dataBean.getProductlen(), dataBean.getStuffid(), dataBean.getKindid(), portid);
                            }
                        });
                    }
                };
                ircDetail.setAdapter(tWoAdapter);
                ircDetail.setLayoutManager(new LinearLayoutManager(helper.getConvertView().getContext()));
                tWoAdapter.openLoadAnimation(new ScaleInAnimation());
            }
        };
        ircArriveTotal.setAdapter(arriveAdapter);
        ircArriveTotal.setLayoutManager(new LinearLayoutManager(mContext));
        arriveAdapter.openLoadAnimation(new ScaleInAnimation());
    }

    /**
     * Fetches the plan for portid with the stored user token. The subscription is added to
     * mRxManager, and the response passes through ServerResponseFunc, errors through
     * HttpResponseFunc and then RxSchedulers.io_main before the subscriber sees it.
     */
    private void getPlanData() {
        String token = LoginManager.getUserToken();
        mRxManager.add(HttpManager.getInstance().getPlanApi().showArrivePlanList(token, portid)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc<>())
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscribers<ArrivePlanRsp>(mContext, true) {
                    @Override
                    protected void _onNext(ArrivePlanRsp o) {
                        // A null payload leaves every view as it was.
                        if (o == null) return;
                        if (o.getPlandata() != null) {
                            // The string resource is a format with three slots, filled in order
                            // with getPlanonestr, getStockcount and getTimeone, then parsed as
                            // HTML in legacy mode so its markup is rendered in the header.
                            String info = String.format(mContext.getResources().getString(R.string.arrive_plan_show_title),
                                    o.getPlandata().getPlanonestr(), o.getPlandata().getStockcount(), o.getPlandata().getTimeone());
                            tvArrivePlanShowtitle.setText(HtmlCompat.fromHtml(info, HtmlCompat.FROM_HTML_MODE_LEGACY));
                            // Lists are replaced only when non-empty, so a reload that returns a
                            // null or empty list keeps the rows from the previous load instead of
                            // clearing them.
                            if (o.getPlandata().getDetails() != null && o.getPlandata().getDetails().size() > 0) {
                                detailAdapter.replaceAll(o.getPlandata().getDetails());
                            }
                        }
                        // The arrive groups follow the same non-empty rule as the detail list.
                        if (o.getArrive() != null && o.getArrive().size() > 0) {
                            arriveAdapter.replaceAll(o.getArrive());
                        }
                    }

                    @Override
                    protected void _onError(ApiException ex) {
                        // Errors show only as a centered toast with the exception's display
                        // message, and the views keep whatever they showed before.
                        ToastUtils.showInCenter(mContext, ex.getDisplayMessage());
                    }
                }));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_show_arrive_plan;
    }

}
