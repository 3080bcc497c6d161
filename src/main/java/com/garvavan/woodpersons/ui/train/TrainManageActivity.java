/*
 * Shows the signed-in user's wagon query records for a date range and reloads them from the
 * server. The two date labels hold the range: initView sets both to today, and the pickers rewrite
 * them only when the chosen date passes an order check against the other label. The first load,
 * the search button and swipe-to-refresh on either the SwipeRefreshLayout or the IRecyclerView all
 * end in LoadQueryWagons. That method sends the user token and both label texts to the server,
 * then replaces the adapter contents and the total label with the returned list.
 */
package com.garvavan.woodpersons.ui.train;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.garvavan.aliyuncommon.utils.ToastUtils;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.bean.WagonsBean;
import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;
import com.garvavan.woodpersons.common.commonutils.TimeUtil;
import com.garvavan.woodpersons.common.commonutils.ToastUitl;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;
import com.garvavan.woodpersons.irecyclerview.OnRefreshListener;
import com.garvavan.woodpersons.irecyclerview.animation.ScaleInAnimation;
import com.garvavan.woodpersons.irecyclerview.universaladapter.ViewHolderHelper;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.garvavan.woodpersons.utils.MyUtils;
import com.garvavan.woodpersons.utils.ServerResponseFunc;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TrainManageActivity extends BaseActivity {
    @BindView(R.id.refresh_view)
    SwipeRefreshLayout refreshView;
    @BindView(R.id.ircWagon)
    IRecyclerView ircWagon;
    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.tv_scale_start_date)
    TextView tvScaleStartDate;
    @BindView(R.id.tv_scale_end_date)
    TextView tvScaleEndDate;

    /**
     * Receives the record count after each successful load.
     */
    @BindView(R.id.tv_train_total)
    TextView tv_train_total;
    /**
     * Created in initWagonsAdapter and still null before it runs, which is why startRefreshing
     * checks it.
     */
    private CommonRecycleViewAdapter<WagonsBean> wagonAdapter;

    /**
     * No extras are put on the intent, since the screen takes its query input from the login token
     * and its own date labels.
     */
    public static void setAction(Context context) {
        Intent intent = new Intent(context, TrainManageActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // The pickers later parse these texts back with the same dateFormatYMD pattern, so
        // anything written to the labels must keep that pattern.
        tvScaleStartDate.setText(TimeUtil.getCurrentDate(TimeUtil.dateFormatYMD));
        tvScaleEndDate.setText(TimeUtil.getCurrentDate(TimeUtil.dateFormatYMD));
        initTitle();
        // This must run before startRefreshing, because the response callback calls
        // wagonAdapter.replaceAll without a null check.
        initWagonsAdapter();
        startRefreshing();
    }


    private void initTitle() {
        ntb.setTitleText("查车记录(全)");
        ntb.setRightImagVisibility(false);
        ntb.setTvLeftVisiable(true);
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_train_manage;
    }


    /**
     * The binding class forwards clicks on all three ids here.
     */
    @OnClick({R.id.tv_scale_end_date, R.id.tv_scale_start_date, R.id.tv_scale_to_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_scale_end_date:
                //选择截至日期
                openEndDatePicker();
                break;
            case R.id.tv_scale_start_date:
                //选择开始日期
                openStartDatePicker();
                break;
            case R.id.tv_scale_to_search:
                //查询汇总信息
               LoadQueryWagons();
                break;
            default:
                break;
        }
    }

    private void openStartDatePicker() {
        Calendar selectedDate = Calendar.getInstance();
        // The picker opens on the date currently shown in the start label rather than on today.
        String curr_date = tvScaleStartDate.getText().toString().trim();
        Date date = TimeUtil.getDateByFormat(curr_date, TimeUtil.dateFormatYMD);
        selectedDate.setTime(date);
        TimePickerView view = new TimePickerBuilder(mContext, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {  //选中事件回调
                Log.e(TAG, "onTimeSelect: " + TimeUtil.getStringByFormat(date, TimeUtil.dateFormatYMD));
                // The end label is passed first and the picked date second, so a negative result
                // means the picked start lies after the end, for example the 10th picked while the
                // end is the 5th.
                int compare_date = TimeUtil.compare_date(tvScaleEndDate.getText().toString().trim(), TimeUtil.getStringByFormat(date, TimeUtil.dateFormatYMD), TimeUtil.dateFormatYMD);
                Log.e(TAG, "onTimeSelect: " + TimeUtil.getStringByFormat(date, TimeUtil.dateFormatYMD));
                if (compare_date < 0) {
                    ToastUitl.showShort("开始日期须小等于截止日期");
                    // The label keeps its old value and the picker opens again on that old date,
                    // so the user repeats the choice until it passes.
                    openStartDatePicker();
                    return;
                }
                tvScaleStartDate.setText(TimeUtil.getStringByFormat(date, TimeUtil.dateFormatYMD));
            }
        }).setTitleText("选择开始日期")
                .setDate(selectedDate)
                .build();
        view.show();
    }

    private void openEndDatePicker() {
        Calendar selectedDate = Calendar.getInstance();
        String curr_date = tvScaleEndDate.getText().toString().trim();
        Date date = TimeUtil.getDateByFormat(curr_date, TimeUtil.dateFormatYMD);
        selectedDate.setTime(date);
        TimePickerView view = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {  //选中事件回调
                // The order is reversed here: the picked end comes first and the start label
                // second. This keeps the same rule that the first argument must not come before
                // the second.
                int compare_date = TimeUtil.compare_date(TimeUtil.getStringByFormat(date, TimeUtil.dateFormatYMD), tvScaleStartDate.getText().toString().trim(), TimeUtil.dateFormatYMD);
                Log.e(TAG, "onTimeSelect: " + TimeUtil.getStringByFormat(date, TimeUtil.dateFormatYMD));
                if (compare_date < 0) {
                    ToastUitl.showShort("截止日期须大等于开始日期");
                    openEndDatePicker();
                    return;
                }
                tvScaleEndDate.setText(TimeUtil.getStringByFormat(date, TimeUtil.dateFormatYMD));
            }
        }).setTitleText("选择截止日期")
                .setDate(selectedDate)
                .build();
        view.show();
    }


    private void initWagonsAdapter() {
        int scaleCx = MyUtils.getScreenWith() * 2 / 3;
        wagonAdapter = new CommonRecycleViewAdapter<WagonsBean>(this, R.layout.item_train_wagons) {
            @Override
            public void convert(ViewHolderHelper helper, WagonsBean item) {
                helper.setText(R.id.tv_train_item_querydate, item.getQuery_datetime());
                String wagons = "车号:";
                // Status 0 means the query is running, 1 means it succeeded and 2 means it failed.
                // Any other value shows only the bare prefix without the wagon number.
                if (item.getQuerystatus() == 0) {
                    wagons = "车号:" + item.getWagons() + " 正在努力查询...";
                } else if (item.getQuerystatus() == 1) {
                    wagons = "车号:" + item.getWagons() + " 查询成功！";
                } else if (item.getQuerystatus() == 2) {
                    wagons = "车号:" + item.getWagons() + " 查询失败！";
                }
                helper.setText(R.id.tv_train_item_text, wagons);

            }
        };
        ircWagon.setAdapter(wagonAdapter);
        ircWagon.setLayoutManager(new LinearLayoutManager(this));

        wagonAdapter.openLoadAnimation(new ScaleInAnimation());
        // A pull on the SwipeRefreshLayout keeps the shown items until the response replaces them.
        refreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                LoadQueryWagons();
            }
        });
        ircWagon.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh from the IRecyclerView empties the list and sets the page bean's
                // refresh flag before loading.
                wagonAdapter.clear();
                wagonAdapter.getPageBean().setRefresh(true);
                LoadQueryWagons();
            }
        });
        wagonAdapter.setOnItemClickListener(new OnItemClickListener<WagonsBean>() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, WagonsBean bean, int i) {
                // Passes the request id, wagon sign, wagon number and status so the detail screen
                // can show this record.
                TrainDetailActivity.setManageAction(TrainManageActivity.this, bean.getRequestid(), bean.getWagon_sign(), bean.getWagons(), bean.getQuerystatus());
            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, WagonsBean bean, int i) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });


    }

    /**
     * 加载所有的查车记录
     */
    private void LoadQueryWagons() {
        String uid = LoginManager.getUserToken();
        HttpManager.getInstance().getQueryWagonsApi()
                .LoadAllQueryWagons(uid, tvScaleStartDate.getText().toString().trim(),tvScaleEndDate.getText().toString().trim())
                .map(new ServerResponseFunc<List<WagonsBean>>())
                .onErrorResumeNext(new HttpResponseFunc<List<WagonsBean>>())
                .compose(RxSchedulers.<List<WagonsBean>>io_main())
                .subscribe(new RxSubscribers<List<WagonsBean>>(this, false) {
                    @Override
                    protected void _onNext(List<WagonsBean> list) {
                        // The spinner is stopped on both the success and the error path, so it
                        // never stays on once a response or error has arrived.
                        stopRefreshing();
                        // A null list leaves both the previous items and the previous total
                        // unchanged.
                        if (list != null) {
                            wagonAdapter.replaceAll(list);
                            // unbind sets this field to null, so a response that arrives after the
                            // views are released must not touch it.
                            if (tv_train_total != null) {
                                tv_train_total.setText("查询的车皮数为："+list.size()+"次。");
                            }
                        }
                    }

                    @Override
                    protected void _onError(ApiException e) {
                        stopRefreshing();
                        ToastUtils.showInCenter(TrainManageActivity.this, e.getDisplayMessage());
                    }
                });
    }

    /**
     * 自动获取刷新
     */
    private void startRefreshing() {
        if (wagonAdapter != null) {
            wagonAdapter.clear();
        }
        // setRefreshing(true) only shows the spinner and does not call the refresh listener, so
        // the load is started explicitly on the next line.
        refreshView.setRefreshing(true);
        LoadQueryWagons();
    }

    private void stopRefreshing() {
        // This can run from a late network callback after unbind has set refreshView to null,
        // hence the null check.
        if (refreshView != null && refreshView.isRefreshing()) {
            refreshView.setRefreshing(false);
        }
    }
}
