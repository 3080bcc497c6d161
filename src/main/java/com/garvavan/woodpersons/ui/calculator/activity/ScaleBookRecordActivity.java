/*
 * Shows a paged list of measurement records filtered by a start date, an end date and a host, and
 * lets the user open, edit or delete each record. Requests go out through ScalePresenter and come
 * back through the ScaleContract.View callbacks in this class. Those callbacks share the adapter's
 * page-bean refresh flag, the minScaleid paging cursor and the pendingDelRecords map. A refresh
 * resets the cursor to 0, and each load-more sends the cursor from the last response. Detail
 * screens report their deletes and edits back through onActivityResult, using the row position
 * they were given.
 */
package com.garvavan.woodpersons.ui.calculator.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.garvavan.aliyuncommon.utils.ToastUtils;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.bean.BaseCalcultorRsp;
import com.garvavan.woodpersons.bean.BasePageBean;
import com.garvavan.woodpersons.bean.HostBean;
import com.garvavan.woodpersons.bean.MeasureDetailRsp;
import com.garvavan.woodpersons.bean.MeasureRecordBean;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.common.commonutils.SlideBackLayout;
import com.garvavan.woodpersons.common.commonutils.TimeUtil;
import com.garvavan.woodpersons.common.commonutils.ToastUitl;
import com.garvavan.woodpersons.common.commonwidget.LoadingTip;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.dialog.LinCustomDialogFragment;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;
import com.garvavan.woodpersons.irecyclerview.OnLoadMoreListener;
import com.garvavan.woodpersons.irecyclerview.OnRefreshListener;
import com.garvavan.woodpersons.irecyclerview.animation.ScaleInAnimation;
import com.garvavan.woodpersons.irecyclerview.universaladapter.ViewHolderHelper;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.garvavan.woodpersons.irecyclerview.widget.LoadMoreFooterView;
import com.garvavan.woodpersons.ui.calculator.contract.ScaleContract;
import com.garvavan.woodpersons.ui.calculator.model.ScaleModel;
import com.garvavan.woodpersons.ui.calculator.presenter.ScalePresenter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 检尺记录
 */
public class ScaleBookRecordActivity extends BaseActivity<ScalePresenter, ScaleModel> implements ScaleContract.View {

    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.tv_scale_start_date)
    TextView tvScaleStartDate;
    @BindView(R.id.tv_scale_end_date)
    TextView tvScaleEndDate;
    @BindView(R.id.tv_scale_host_data)
    TextView tvScaleHostData;
    @BindView(R.id.msgRcv)
    IRecyclerView msgRcv;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;
    /**
     * Holds the rows on screen; its page bean's refresh flag tells the result, loading and error
     * callbacks whether the current request is a refresh (replace) or a load-more (append).
     */
    private CommonRecycleViewAdapter<MeasureRecordBean> msgAdapter;
    /**
     * Passed to both detail screens as their request code; onActivityResult ignores results whose
     * request code differs or whose result is not RESULT_OK.
     */
    private static int REQUESTCODE_DETAIL = 0x1B6;
    //分页起始编号
    private int minScaleid = 0;
    //货主id
    private int hostid = 0;
    /**
     * Defaults to the same "全部" label that returnScaleHostListResult gives the synthetic first
     * host entry, whose id is 0 like the default hostid.
     */
    private String hostname = "全部";
    /**
     * Index 0 is always the synthetic "全部" entry once a list has arrived; indices match hostArr
     * one-to-one, so a popup position maps straight into this list.
     */
    private List<HostBean> hostList = new ArrayList<>();
    /**
     * Stays null until a non-empty host list arrives; until then tapping the host selector only
     * shows a toast.
     */
    private String[] hostArr = null;
    /**
     * A single dialog instance is reused for every row's delete confirmation; each show replaces
     * its title, content, type and listener.
     */
    private LinCustomDialogFragment comDialog;
    //删除请求中的记录，按请求时的位置保存
    private Map<Integer, MeasureRecordBean> pendingDelRecords = new HashMap<>();

    /**
     * Starts the screen without extras or a request code, so nothing comes back to the caller.
     */
    public static void setAction(Context context) {
        context.startActivity(new Intent(context, ScaleBookRecordActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Attaches swipe-back handling to this activity before the base class setup runs.
        new SlideBackLayout(this).attach2Activity(this, null);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initPresenter() {
        // Connects the presenter to this view and model, so the request methods called below
        // deliver their results through the return/show/stop callbacks of this class.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scale_book_record;
    }

    @Override
    public void initView() {
        // Created before initAdapter because the delete handlers bound in convert reference
        // comDialog when a row's clear button is tapped.
        comDialog = LinCustomDialogFragment.init();
        initTitle();
        initData();
        initAdapter();
    }

    private void initAdapter() {
        // Binds one record per row: the host name or a phone fallback, the kind name, the date, a
        // content line chosen by kindid, an optional total price, and a delete button.
        msgAdapter = new CommonRecycleViewAdapter<MeasureRecordBean>(mContext, R.layout.item_scale_book_record) {
            @Override
            public void convert(final ViewHolderHelper helper, final MeasureRecordBean measureRecordBean) {
                Log.e(TAG, "convert:helper.getCurrentPosition() " + helper.getCurrentPosition());
                int kindid = measureRecordBean.getKindid();
                String hostname = measureRecordBean.getHostname();
                String contactphone = measureRecordBean.getContactphone();
                String calcdate = measureRecordBean.getCalcdate();
                String capacity = measureRecordBean.getCapacity();
                int num = measureRecordBean.getNum();
                int packagenum = measureRecordBean.getPackagenum();
                String totalPrice = measureRecordBean.getTotalprice();
                // The host name wins over the contact phone; when both are empty, setText is not
                // called for this row at all.
                if (!TextUtils.isEmpty(hostname)) {
                    helper.setText(R.id.tv_item_scale_host, hostname);
                } else if (!TextUtils.isEmpty(contactphone)) {
                    helper.setText(R.id.tv_item_scale_host, contactphone);
                }
                helper.setText(R.id.tv_kind_type, measureRecordBean.getKindname());
                helper.setText(R.id.tv_item_scale_date, calcdate);
                // A kindid of 1 uses the log content template, and any other kindid uses the
                // plates template; both receive num, packagenum and capacity in that order.
                helper.setText(R.id.tv_item_scale_content,
                        kindid == 1 ? String
                                        .format(mContext.getResources().getString(R.string.item_scale_log_content), num,
                                                packagenum, capacity) :
                                String.format(mContext.getResources().getString(R.string.item_scale_plates_content),
                                        num, packagenum, capacity));
                // 当totalprice为零时，隐藏对应控件
                if (Float.valueOf(totalPrice) == 0) {
                    helper.setVisible(R.id.tv_item_scale_totalprice, false);
                } else {
                    // Visibility is set in both branches because row views are rebound; e.g. a
                    // totalprice of "12.5" shows the formatted price, while "0" or "0.00" hides
                    // the view.
                    helper.setVisible(R.id.tv_item_scale_totalprice, true);
                    helper.setText(R.id.tv_item_scale_totalprice, String.format(
                            mContext.getResources().getString(R.string.item_scale_total_price), totalPrice));
                }

                //删除按钮
                helper.setOnClickListener(R.id.iv_spec_clear, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //处理选中清空操作
                        comDialog.setTitle("").setContent("是否确认删除改检尺单?")
                                .setType(2).setOnClickListener(new LinCustomDialogFragment.OnSureCancleListener() {
                            @Override
                            public void clickSure(String type) {
                                //请求删除接口
                                pendingDelRecords.put(helper.getCurrentPosition(), measureRecordBean);
                                // The position at confirmation time is both the pendingDelRecords
                                // key and the value sent with the request; it comes back unchanged
                                // in returnDelMeasureRecordResult to fetch the record. A second
                                // confirmation at the same position replaces the earlier map
                                // entry.
                                mPresenter.loadDelMeasureRecordRequest(helper.getCurrentPosition(),
                                        measureRecordBean.getScaleid());
                            }

                            @Override
                            public void clickCancle() {

                            }
                        }).show(getSupportFragmentManager());


                    }
                });
            }
        };
        msgRcv.setAdapter(msgAdapter);
        msgRcv.setLayoutManager(new LinearLayoutManager(mContext));
        msgAdapter.openLoadAnimation(new ScaleInAnimation());
        msgRcv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh empties the rows, marks the page bean as refreshing so
                // returnMeasureRecordList replaces rather than appends, hides the footer, and
                // restarts paging from cursor 0.
                msgAdapter.clear();
                msgAdapter.getPageBean().setRefresh(true);
                msgRcv.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                minScaleid = 0;
                mPresenter.loadMeasureRecordListRequest(
                        tvScaleStartDate.getText().toString().trim(),
                        tvScaleEndDate.getText().toString(), hostid, minScaleid);
            }
        });
        msgRcv.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(View view) {
                // canLoadMore depends on setLoadMoreEnabled, which stopLoading turns on only after
                // a refresh that produced rows; the request reuses the current filters and the
                // cursor saved by the last response.
                if (msgRcv.canLoadMore()) {
                    msgAdapter.getPageBean().setRefresh(false);
                    msgRcv.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
                    mPresenter.loadMeasureRecordListRequest(
                            tvScaleStartDate.getText().toString().trim(),
                            tvScaleEndDate.getText().toString(), hostid, minScaleid);
                }
            }
        });
        // 进入检尺详单界面
        msgAdapter.setOnItemClickListener(new OnItemClickListener<MeasureRecordBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, MeasureRecordBean item, int position) {
                // A kindid of 1 opens the log detail screen and any other value opens the plates
                // screen; both receive the scaleid, the adapter position and REQUESTCODE_DETAIL,
                // so the returned position can address this row in onActivityResult.
                if (item.getKindid() == 1) {
                    Log.e(TAG, "onItemClick: " + position);
                    //检尺表
                    ShowLogDetailActivity.setAction(mActivity,
                            item.getScaleid(), position, REQUESTCODE_DETAIL);
                } else {
                    //码单表
                    ShowPlatesDetailActivity.setAction(mActivity,
                            item.getScaleid(), position, REQUESTCODE_DETAIL);
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, MeasureRecordBean item,
                                           int position) {
                // Returns false, leaving long clicks unhandled.
                return false;
            }
        });
    }

    private void initData() {
        // The default range runs from 15 days before today to today, both written in
        // TimeUtil.dateFormatYMD, which the pickers and list requests later parse back from these
        // labels.
        tvScaleStartDate.setText(TimeUtil.getCurrentDateByOffset(TimeUtil.dateFormatYMD, Calendar.DATE, -15));
        tvScaleEndDate.setText(TimeUtil.getCurrentDate(TimeUtil.dateFormatYMD));
        tvScaleHostData.setText(hostname);
        // The host list is requested alongside the records; hostArr stays null until it returns a
        // non-empty list.
        mPresenter.loadScaleHostListRequest();
        msgRcv.setRefreshing(true);
    }

    private void initTitle() {
        ntb.setTitleText("检尺记录");
        ntb.setRightImagVisibility(false);
        ntb.setTvLeftVisiable(true);
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @OnClick({R.id.tv_scale_start_date, R.id.tv_scale_end_date, R.id.tv_scale_to_search,
            R.id.tv_scale_host_data})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_scale_start_date:
                //开始日期
                openStartDatePicker();
                break;
            case R.id.tv_scale_end_date:
                //选择截止日期
                openEndDatePicker();
                break;
            case R.id.tv_scale_to_search:
                //搜索
                msgRcv.setRefreshing(true);
                break;
            case R.id.tv_scale_host_data:
                //选择货主
                if (hostArr == null) {
                    ToastUtils.showInCenter(mContext, "没有可选择货主");
                    return;
                }
                new XPopup.Builder(mContext).asCenterList("请选择货主", hostArr, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        Log.e(TAG, "onSelect: " + hostList.get(position).getHostid());
                        Log.e(TAG, "onSelect:text " + text);
                        //获取hostid
                        hostid = hostList.get(position).getHostid();
                        hostname = hostList.get(position).getHostname();
                        tvScaleHostData.setText(hostname);
                    }
                }).show();
                break;
        }
    }

    private void openStartDatePicker() {
        Calendar cal = Calendar.getInstance();
        // The picker opens at the date currently shown in the start label, parsed with the same
        // format used to write it.
        cal.setTime(TimeUtil.getDateByFormat(tvScaleStartDate.getText().toString().trim(),
                TimeUtil.dateFormatYMD));
        TimePickerView pvTime = new TimePickerBuilder(mContext,
                new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        //返回的结果为开始日期 判断结束时间不能小于开始时间
                        Log.e(TAG, "onTimeSelect: " + TimeUtil.getStringByFormat(date, TimeUtil.dateFormatYMD));
                        // The end label is passed first and the picked date second; a negative
                        // result rejects the pick, shows a toast, and reopens the picker at the
                        // unchanged start label, so the label changes only on an accepted pick.
                        int compareDateResult = TimeUtil.compare_date(tvScaleEndDate.getText().toString().trim(),
                                TimeUtil.getStringByFormat(date, TimeUtil.dateFormatYMD), TimeUtil.dateFormatYMD);
                        Log.e(TAG, "onTimeSelect: " + TimeUtil.getStringByFormat(date, TimeUtil.dateFormatYMD));
                        if (compareDateResult < 0) {
                            //超过范围
                            ToastUitl.showShort("开始日期须小等于截止日期");
                            openStartDatePicker();
                        } else {
                            //范围内
                            tvScaleStartDate.setText(TimeUtil
                                    .getStringByFormat(date, TimeUtil.dateFormatYMD));
                        }
                    }
                }).setTitleText("选择开始日期").setDate(cal).build();
        pvTime.show();
    }

    private void openEndDatePicker() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(TimeUtil.getDateByFormat(tvScaleEndDate.getText().toString().trim(),
                TimeUtil.dateFormatYMD));
        TimePickerView pvTime = new TimePickerBuilder(mContext,
                new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        //返回的结果为截止日期 判断结束时间不能小于开始时间
                        int compareDateResult = TimeUtil.compare_date(TimeUtil
                                .getStringByFormat(date, TimeUtil.dateFormatYMD), tvScaleStartDate.getText()
                                .toString().trim(), TimeUtil.dateFormatYMD);
                        Log.e(TAG, "onTimeSelect: " + TimeUtil.getStringByFormat(date, TimeUtil.dateFormatYMD));
                        if (compareDateResult < 0) {
                            ToastUitl.showShort("截止日期须大等于开始日期");
                            openEndDatePicker();
                        } else {
                            tvScaleEndDate.setText(TimeUtil
                                    .getStringByFormat(date, TimeUtil.dateFormatYMD));
                        }
                    }
                }).setTitleText("选择截止日期").setDate(cal).build();
        pvTime.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUESTCODE_DETAIL && resultCode == RESULT_OK) {
            //返回的数据逻辑处理
            if (data != null) {
                // With the default of -1 the range checks below fail, so neither branch touches a
                // row when no position was returned.
                int position = data.getIntExtra("position", -1);
                String type = data.getStringExtra("type");
                // A "clear" result removes the row by its returned position, unlike an in-list
                // delete, which looks the row up by scaleid; the empty tip appears when the last
                // row goes.
                if (type.equals("clear")) {//删除刷新界面
                    if (position >= 0 && position < msgAdapter.getSize()) {
                        msgAdapter.removeAt(position);
                        if (msgAdapter.getSize() == 0) {
                            if (loadedTip != null) {
                                loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                            }
                        }
                    }
                } else if (type.equals("update")) {//更新刷新界面
                    // The host list is fetched again, rebuilding hostList and hostArr when the
                    // response is non-empty.
                    mPresenter.loadScaleHostListRequest();
                    //刷新当前界面中的某条数据
                    MeasureDetailRsp measureDetailRsp = (MeasureDetailRsp) data.getSerializableExtra("data");
                    if (measureDetailRsp != null && measureDetailRsp.getDetail() != null) {
                        Log.e(TAG, "onActivityResult: " + measureDetailRsp.getDetail().getCalcdate());
                    }
                    // Only the host id, host name, contact phone and date are copied into the
                    // existing row; kind, counts, capacity and price keep their old values until
                    // the next refresh.
                    if (position >= 0 && position < msgAdapter.getSize() && measureDetailRsp != null &&
                            measureDetailRsp.getDetail() != null) {
                        MeasureRecordBean measureRecordBean = msgAdapter.get(position);
                        measureRecordBean.setHostid(measureDetailRsp.getDetail().getHostid());
                        measureRecordBean.setHostname(measureDetailRsp.getDetail().getHostname());
                        measureRecordBean.setContactphone(measureDetailRsp.getDetail().getContactphone());
                        measureRecordBean.setCalcdate(measureDetailRsp.getDetail().getCalcdate());
                        msgAdapter.replaceAt(position, measureRecordBean);
                    }
                }
            }
        }
    }

    @Override
    public void returnMeasureRecordList(BasePageBean<MeasureRecordBean> basePageBean) {
        // A null response or null data is ignored entirely, leaving the rows, the cursor and the
        // footer as they were.
        if (basePageBean != null && basePageBean.getData() != null) {
            if (basePageBean.getPage() != null) {
                // The cursor is saved before branching, so the next load-more continues from this
                // batch whether it replaced or extended the list.
                minScaleid = basePageBean.getPage().getScaleid();
            }
            // On refresh, a non-empty batch replaces all rows and an empty one clears them; on
            // load-more, a non-empty batch is appended and an empty one sets the footer to
            // THE_END.
            if (msgAdapter.getPageBean().isRefresh()) {
                msgRcv.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                if (basePageBean.getData() != null && basePageBean.getData().size() > 0) {
                    List<MeasureRecordBean> list = basePageBean.getData();
                    msgAdapter.replaceAll(list);
                } else {
                    msgAdapter.clear();
                }
            } else {
                if (basePageBean.getData() != null && basePageBean.getData().size() > 0) {
                    msgAdapter.addAll(basePageBean.getData());
                    msgRcv.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                } else {
                    msgRcv.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                }
            }
        }
    }

    @Override
    public void returnBaseInfoForScaleResult(BaseCalcultorRsp data) {

    }

    @Override
    public void returnSaveMeasureRecordResult(ResultBean data) {

    }

    @Override
    public void returnEditMeasureRecordResult(ResultBean data) {

    }

    @Override
    public void showLoading(String msg) {
        // The full-screen loading tip appears only for a refresh with no rows shown; load-more
        // progress is shown by the footer, set in onLoadMore.
        if (msgAdapter != null && msgAdapter.getPageBean().isRefresh() && msgAdapter.getSize() <= 0) {
            if (loadedTip != null) {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
            }
        }
    }

    @Override
    public void stopLoading() {
        // Acts only after a refresh: it stops the refresh indicator and enables load-more only
        // when rows exist, so an empty result shows the empty tip and blocks paging.
        if (msgAdapter != null && msgAdapter.getPageBean().isRefresh()) {
            msgRcv.setRefreshing(false);
            msgRcv.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            if (msgAdapter.getSize() > 0) {
                if (loadedTip != null && msgRcv != null) {
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
                    msgRcv.setLoadMoreEnabled(true);
                }
            } else {
                if (loadedTip != null && msgRcv != null) {
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                    msgRcv.setLoadMoreEnabled(false);
                }
            }
        }
    }

    @Override
    public void showErrorTip(int code, String error) {
        // A failed refresh shows the error tip only when no rows are on screen, keeping existing
        // rows visible; a failed load-more shows the ERROR footer. The toast appears in every
        // case.
        if (msgAdapter != null) {
            if (msgAdapter.getPageBean().isRefresh()) {
                if (msgAdapter.getSize() <= 0) {
                    if (loadedTip != null) {
                        loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                    }
                }
                if (msgRcv != null) {
                    msgRcv.setRefreshing(false);
                }
            } else {
                if (msgRcv != null) {
                    msgRcv.setLoadMoreStatus(LoadMoreFooterView.Status.ERROR);
                }
            }
        }
        ToastUtils.showInCenter(mContext, error);
    }

    @Override
    public void returnScaleHostListResult(List<HostBean> list) {
        // A null or empty response leaves the previous hostList and hostArr untouched; e.g. two
        // returned hosts give hostArr three entries, with "全部" first.
        if (list != null && list.size() > 0) {
            //添加列表
            hostList.clear();
            HostBean hostBean = new HostBean(0, "全部", "");
            hostList.add(hostBean);
            hostList.addAll(list);
            List<String> strings = new ArrayList<>();
            for (HostBean host : hostList) {
                strings.add(host.getHostname());
            }
            hostArr = strings.toArray(new String[strings.size()]);
        }
    }

    @Override
    public void returnScaleRecordDetailResult(MeasureDetailRsp basePageBean) {

    }

    @Override
    public void returnDelMeasureRecordResult(int position, ResultBean resultBean) {
        // The entry is removed before checking the result, so a failed or null response does not
        // leave it behind; a null resultBean shows no toast at all.
        MeasureRecordBean deleted = pendingDelRecords.remove(position);
        if (resultBean != null) {
            if (resultBean.isResult()) {
                // The list may have changed while the delete request was running, so the deleted
                // record is looked up in the current list before removing.
                int index = deleted != null ? indexOfRecord(deleted) : -1;
                // When no current row has the deleted scaleid, nothing is removed, but the success
                // toast is still shown.
                if (index >= 0) {
                    msgAdapter.removeAt(index);
                    if (msgAdapter.getSize() == 0) {
                        if (loadedTip != null) {
                            loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                        }
                    }
                }
                ToastUtils.showInCenter(mContext, "删除成功");
            } else {
                ToastUtils.showInCenter(mContext, "删除失败");
            }
        }
    }

    /**
     * Scans the rows in order and returns the first index whose scaleid equals the record's
     * (compared with ==), or -1 when none matches or the list is empty.
     */
    private int indexOfRecord(MeasureRecordBean record) {
        for (int i = 0; i < msgAdapter.getSize(); i++) {
            if (msgAdapter.get(i).getScaleid() == record.getScaleid()) {
                return i;
            }
        }
        return -1;
    }


}
