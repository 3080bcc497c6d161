/*
 * Shows one day's recognition records for one type. The records come from the manage API and are
 * filtered by the date shown in a text view. initView puts today's date in that text view, reads
 * the title and typeid from the launching Intent, builds the list adapter and runs the first
 * query. Picking a new date in the time picker rewrites the text and queries again. The date text,
 * typeid and adapter are the state these methods share, and getData reads all three, so each must
 * be set before it runs.
 */
package com.garvavan.woodpersons.ui.manage.aliagent;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.garvavan.aliyuncommon.utils.ToastUtils;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.bean.OcrAliRecordBean;
import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;
import com.garvavan.woodpersons.common.commonutils.TimeUtil;
import com.garvavan.woodpersons.common.commonwidget.LoadingTip;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;
import com.garvavan.woodpersons.irecyclerview.animation.ScaleInAnimation;
import com.garvavan.woodpersons.irecyclerview.universaladapter.ViewHolderHelper;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.garvavan.woodpersons.irecyclerview.widget.LoadMoreFooterView;
import com.garvavan.woodpersons.ui.manage.alipos.AliOcrDetailPosActivity;
import com.garvavan.woodpersons.utils.ServerResponseFunc;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AliOcrRecordActivity extends BaseActivity {

    private static final String TAG = AliOcrRecordActivity.class.getSimpleName();

    private static final int PUBLIHS_CITY_REQUESTCODE = 320;
    private static String TITLE = "TITLE";
    private static String TYPEID = "TYPEID";
    /**
     * Each instance of this activity holds its own value. initTitle sets it from the Intent,
     * defaulting to 1, and the item click routes on it.
     */
    private int typeid = 1;

    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.tv_manage_imp_date)
    TextView tvManageImpDate;

    @BindView(R.id.irc)
    IRecyclerView irc;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;
    private CommonRecycleViewAdapter<OcrAliRecordBean> adapter;

    private boolean isSuperManage = false;

    /**
     * Starts this screen with the title and typeid stored under the TITLE and TYPEID keys, which
     * initTitle reads back. The typeid is sent with every query and decides which detail screen a
     * tapped row opens.
     */
    public static void setAction(Context context, String title, int typeid) {
        Intent action = new Intent(context, AliOcrRecordActivity.class);
        action.putExtra(TITLE, title);
        action.putExtra(TYPEID, typeid);
        context.startActivity(action);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ali_ocr_record;
    }

    @Override
    public void initPresenter() {


    }

    @Override
    public void initView() {

        // This must run before getData, which sends this text as the query date. The date picker
        // also parses it to choose its first selected day.
        tvManageImpDate.setText(TimeUtil.getCurrentDate(TimeUtil.dateFormatYMD));
        // initTitle sets typeid and initAdapter creates the adapter, and getData and its callbacks
        // use both, so this order is required.
        initTitle();
        initAdapter();
        getData();
    }

    private void initTitle() {
        String title = getIntent().getStringExtra(TITLE);
        typeid = getIntent().getIntExtra(TYPEID, 1);
        ntb.setTitleText(title);
        ntb.setRightImagVisibility(false);
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initAdapter() {
        // Each row shows the record date, user name and the success and failure values taken
        // directly from the bean.
        adapter = new CommonRecycleViewAdapter<OcrAliRecordBean>(mContext, R.layout.item_manage_ocr_ali) {
            @Override
            public void convert(ViewHolderHelper holderHelper, OcrAliRecordBean item) {
                holderHelper.setText(R.id.tv_manage_imp_item_date, item.getRecord_date());
                holderHelper.setText(R.id.tv_manage_imp_item_username, item.getUsername());
                holderHelper.setText(R.id.tv_manage_imp_item_succ, item.getSuc());
                holderHelper.setText(R.id.tv_manage_imp_item_err, item.getFail());
            }
        };

        irc.setAdapter(adapter);
        irc.setLayoutManager(new LinearLayoutManager(mContext));

        adapter.openLoadAnimation(new ScaleInAnimation());

        // typeid 1 opens AliOcrRecordDetailActivity and any other value opens
        // AliOcrDetailPosActivity. Both receive the record's imp_id, date, the typeid and its file
        // path.
        adapter.setOnItemClickListener(new OnItemClickListener<OcrAliRecordBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, OcrAliRecordBean item, int position) {
                if (typeid == 1) {
                    AliOcrRecordDetailActivity.setAction(mContext, item.getImp_id(), item.getRecord_date(), typeid, item.getImp_filepath());
                } else {
                    AliOcrDetailPosActivity.setAction(mContext, item.getImp_id(), item.getRecord_date(), typeid, item.getImp_filepath());
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, OcrAliRecordBean item, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    @OnClick(R.id.tv_manage_imp_date)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_manage_imp_date:
                openStartDatePicker();
                break;
        }
    }

    private void openStartDatePicker() {
        Calendar selectedDate = Calendar.getInstance();
        // The text view is the only store for the chosen date. Its current value is parsed in the
        // YMD format to preselect the picker, and the callback writes the new date back before
        // getData reads it again.
        String mDate = tvManageImpDate.getText().toString().trim();
        Date sDate = TimeUtil.getDateByFormat(mDate, TimeUtil.dateFormatYMD);
        selectedDate.setTime(sDate);
        // For example, picking a day formats it with dateFormatYMD, shows it in the text view and
        // reloads the list for that day.
        TimePickerView pvTime = new TimePickerBuilder(mContext, (date, v) -> {
            String startDate = TimeUtil.getStringByFormat(date, TimeUtil.dateFormatYMD);
            tvManageImpDate.setText(startDate);
            getData();
        })
                .setTitleText("选择日期")
                .setDate(selectedDate)
                .build();

        pvTime.show();
    }


    private void getData() {

        String userToken = LoginManager.getUserToken();

        // The query sends the user token, typeid and trimmed date text. A successful list replaces
        // the adapter contents, and errors reach _onError as an ApiException that carries a code
        // and a display message.
        HttpManager.getInstance().getManageApi().getOcrAliRecordList(userToken, typeid, tvManageImpDate.getText().toString().trim())
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc<>())
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscribers<List<OcrAliRecordBean>>(mContext, false) {

                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoading("查询中");
                    }

                    @Override
                    protected void _onNext(List<OcrAliRecordBean> ocrMsgBeans) {
                        // returnData must run before stopLoading, because stopLoading picks the
                        // finished or empty state from the adapter size after the new rows are in.
                        returnData(ocrMsgBeans);
                        stopLoading();
                    }

                    @Override
                    protected void _onError(ApiException e) {
                        stopLoading();
                        showErrorTip(e.getCode(), e.getDisplayMessage());
                    }
                });
    }


    /**
     * A null list leaves the current rows unchanged. A non-null list, even an empty one, replaces
     * all of them.
     */
    private void returnData(List<OcrAliRecordBean> beans) {
        if (beans != null) {
            adapter.replaceAll(beans);
        }
    }

    /**
     * Shows the given tip with the loading status, and does nothing when loadedTip is null.
     */
    public void showLoading(String showTip) {
        if (loadedTip != null) {
            loadedTip.setTips(showTip);
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        }
    }

    public void stopLoading() {
        // This only acts while the adapter's page bean is in refresh mode. It ends the
        // pull-to-refresh indicator, then shows the finished state and enables load-more when rows
        // exist, or shows the empty state and disables load-more when there are none.
        if (adapter.getPageBean().isRefresh()) {
            irc.setRefreshing(false);
            if (adapter.getSize() > 0)//隐藏
            {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
                irc.setLoadMoreEnabled(true);
            } else//无内容
            {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                irc.setLoadMoreEnabled(false);
            }
        }
    }

    /**
     * 当网络请求异常时，调用此方法
     *
     * @param errorCode 错误码
     * @param msg       提示语
     */
    public void showErrorTip(int errorCode, String msg) {
        // In refresh mode the error state replaces the list only when it has no rows, so earlier
        // results stay visible. Outside refresh mode the load-more footer shows its error status
        // instead. The centered toast is shown in every case.
        if (adapter.getPageBean().isRefresh()) {
            if (adapter.getSize() <= 0) {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                loadedTip.setTips(msg);
            }
            irc.setRefreshing(false);
        } else
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.ERROR);

        //弹出显示错误消息
        ToastUtils.showInCenter(mContext, msg);

    }


}
