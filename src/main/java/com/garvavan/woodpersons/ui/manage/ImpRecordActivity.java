/*
 * Screen that lists import records for one port on one date. initView writes today's date into the
 * date label, sets up the title bar and list, and runs getData(true). That first call asks the
 * server for the user's work port, stores it as cityBean, and only then queries the import
 * history. Later reloads, triggered by picking a date or returning from the city list, skip the
 * port lookup and reuse cityBean. The date label's text and cityBean form the query state that
 * every request reads.
 */
package com.garvavan.woodpersons.ui.manage;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.garvavan.aliyuncommon.utils.ToastUtils;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.bean.CityBean;
import com.garvavan.woodpersons.bean.ImpRecordBean;
import com.garvavan.woodpersons.bean.WoodBase;
import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.common.basebean.BaseRespose;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;
import com.garvavan.woodpersons.common.baserx.ServerException;
import com.garvavan.woodpersons.common.commonutils.TimeUtil;
import com.garvavan.woodpersons.common.commonwidget.LoadingTip;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;
import com.garvavan.woodpersons.irecyclerview.animation.ScaleInAnimation;
import com.garvavan.woodpersons.irecyclerview.universaladapter.ViewHolderHelper;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.garvavan.woodpersons.irecyclerview.widget.LoadMoreFooterView;
import com.garvavan.woodpersons.ui.city.CityListActivity;
import com.garvavan.woodpersons.utils.ServerResponseFunc;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class ImpRecordActivity extends BaseActivity {
    private static final String TAG = ImpRecordActivity.class.getSimpleName();
    /**
     * Request code passed to CityListActivity and checked in onActivityResult to recognise the
     * city it returns.
     */
    private static final int PUBLIHS_CITY_REQUESTCODE = 320;

    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.tv_manage_imp_port_type)
    TextView tvManageImpPortType;
    @BindView(R.id.tv_manage_imp_port)
    TextView tvManageImpPort;
    @BindView(R.id.tv_manage_imp_date)
    TextView tvManageImpDate;
    @BindView(R.id.irc)
    IRecyclerView irc;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;
    private CommonRecycleViewAdapter<ImpRecordBean> adapter;
    /**
     * Port used for queries. It stays null until the first lookup succeeds and is reset to null if
     * that first load fails, after which port clicks show a no-permission toast.
     */
    private CityBean cityBean = null;
    /**
     * Set true when the user's port id is 0; only then may the port label open the city list.
     */
    private boolean isSuperManage = false;


    /**
     * Starts this screen from any context; no extras are passed.
     */
    public static void setAction(Context context) {
        Intent intent = new Intent(context, ImpRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_imp_record;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // This must be set before getData(true), because every request reads the query date back
        // from this label's text.
        tvManageImpDate.setText(TimeUtil.getCurrentDate(TimeUtil.dateFormatYMD));

        initTitle();
        initAdapter();
        getData(true);
    }


    //初始化标题栏
    private void initTitle() {
        ntb.setTitleText("导入记录");
        ntb.setRightImagVisibility(false);
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initAdapter() {
        adapter = new CommonRecycleViewAdapter<ImpRecordBean>(mContext, R.layout.item_manage_imp_layout) {
            @Override
            public void convert(ViewHolderHelper helper, ImpRecordBean impRecordBean) {
                helper.setText(R.id.tv_manage_imp_item_date, impRecordBean.getImp_date());
                helper.setText(R.id.tv_manage_imp_item_username, impRecordBean.getUsername());
                helper.setText(R.id.tv_manage_imp_item_succ, impRecordBean.getCarnumsSuc());
                helper.setText(R.id.tv_manage_imp_item_err, impRecordBean.getCarnumsErr());
            }
        };
        irc.setAdapter(adapter);
        irc.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.openLoadAnimation(new ScaleInAnimation());
    }

    @OnClick({R.id.tv_manage_imp_date, R.id.tv_manage_imp_port})
    public void onViewClicked(View view) {
        // A port click has three outcomes: with no port yet it shows a no-permission toast, a
        // regular user gets a cannot-switch-city toast, and only a super manager opens the city
        // list for a result.
        switch (view.getId()) {
            case R.id.tv_manage_imp_date:
                openStartDatePicker();
                break;
            case R.id.tv_manage_imp_port:
                if (cityBean != null) {
                    if (isSuperManage) {
                        CityListActivity.setAction(this, cityBean, PUBLIHS_CITY_REQUESTCODE);
                    } else {
                        ToastUtils.showInCenter(mContext, "无权限切换城市");
                    }
                } else {
                    ToastUtils.showInCenter(mContext, "无权限");
                }
                break;
        }
    }

    private void openStartDatePicker() {
        Calendar calendar = Calendar.getInstance();
        // The picker opens on the date currently shown, parsed back from the label in the same
        // format it was written with.
        Date date = TimeUtil.getDateByFormat(tvManageImpDate.getText().toString().trim(), TimeUtil.dateFormatYMD);

        calendar.setTime(date);
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Writing the choice into the label before getData(false) is what changes the
                // queried date.
                String startTime = TimeUtil.getStringByFormat(date, TimeUtil.dateFormatYMD);
                tvManageImpDate.setText(startTime);
                getData(false);
            }

        });
        timePickerBuilder.setTitleText("选择日期").setDate(calendar).build().show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.e(TAG, "onActivityResult: ");
        // Only a successful return from the city list changes the port; a cancelled pick keeps the
        // previous port and list.
        if (requestCode == PUBLIHS_CITY_REQUESTCODE && resultCode == RESULT_OK) {
            if (data != null) {
                Log.e(TAG, "onActivityResult: publish");
                // The new port replaces cityBean, so this reload and all later ones query its port
                // id.
                cityBean = (CityBean) data.getSerializableExtra("CityBean");
                tvManageImpPort.setText(cityBean.getCity());
                getData(false);
            }
        }
    }


    //获取导入记录

    private void getData(boolean isFirst) {
        String token = LoginManager.getUserToken();
        Observable<BaseRespose<List<ImpRecordBean>>> observable;
        // On the first load, the work-position request is chained into the history request so the
        // port is known before querying.
        if (isFirst) {
            observable = HttpManager.getInstance().getManageApi().getUserWorkPosition(token)
                    .flatMap(new Func1<BaseRespose<WoodBase.UserMsgBean>, Observable<BaseRespose<List<ImpRecordBean>>>>() {
                        @Override
                        public Observable<BaseRespose<List<ImpRecordBean>>> call(BaseRespose<WoodBase.UserMsgBean> baseRespose) {
                            // Code 0 is success. Code 1 fails the stream with a login-expired
                            // ServerException and any other code with an invalid-request one, so
                            // neither reaches the history call.
                            if (baseRespose.code == 0) {
                                if (baseRespose.data != null && baseRespose.data.getUserInfo() != null) {
                                    int portId = baseRespose.data.getUserInfo().getPortidX();
                                    String portName = baseRespose.data.getUserInfo().getPortnameX();
                                    cityBean = new CityBean(portId, portName);
                                }
                                // cityBean is still null here if the response carried no user
                                // info, so the chain fails with code -2 instead of querying.
                                if (cityBean == null) {
                                    throw new ServerException(-2, "口岸为空");
                                }

                                Log.e(TAG, "call: " + cityBean.getCity());
                                // Port id 0 is treated as the super-manager marker, which allows
                                // city switching later.
                                if (cityBean.getPortid() == 0) {
                                    isSuperManage = true;
                                }
                                return HttpManager.getInstance().getManageApi().getImphistory(token, cityBean.getPortid(), tvManageImpDate.getText().toString().trim());
                            } else {
                                if (baseRespose.code == 1) {
                                    throw new ServerException(baseRespose.code, "登录过期，重新登录");
                                } else {
                                    throw new ServerException(baseRespose.code, "无效请求");
                                }

                            }
                        }
                    });
        } else {
            // Reloads need a port from an earlier lookup or city pick. Without one, the request is
            // skipped with a toast and the list is left as is.
            if (cityBean == null) {
                ToastUtils.showInCenter(mContext, "无权限或错误城市");
                return;
            }
            observable = HttpManager.getInstance().getManageApi().getImphistory(token, cityBean.getPortid(), tvManageImpDate.getText().toString().trim());
        }
        // Both branches end here. map turns each BaseRespose into its record list,
        // onErrorResumeNext hands errors to HttpResponseFunc, and _onError receives failures as
        // ApiException.
        observable.map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .compose(RxSchedulers.<List<ImpRecordBean>>io_main())
                .subscribe(new RxSubscribers<List<ImpRecordBean>>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoading("查询中");
                    }

                    @Override
                    protected void _onNext(List<ImpRecordBean> impRecordBeans) {
                        // The port label is updated only on success, so after a failed reload it
                        // still names the port of the list shown.
                        if (cityBean != null) {
                            Log.e(TAG, "_onNext: " + cityBean.getCity());
                            tvManageImpPort.setText(cityBean.getCity());
                        }

                        returnData(impRecordBeans);
                        stopLoading();
                    }

                    @Override
                    protected void _onError(ApiException e) {
                        // Only a failed first load forgets the port. A failed reload keeps
                        // cityBean, so the user can retry with another date.
                        if (isFirst) {
                            cityBean = null;
                            tvManageImpPort.setText("");
                        }

                        stopLoading();
                        showErrorTip(e.getCode(), e.getDisplayMessage());
                    }
                });


    }


    /**
     * A null list leaves the current rows untouched; otherwise all rows are replaced rather than
     * appended.
     */
    private void returnData(List<ImpRecordBean> impRecordBeans) {
        if (impRecordBeans != null) {
            adapter.replaceAll(impRecordBeans);
        }
    }


    /**
     * Called from the subscriber's onStart, so the loading status appears for every request, first
     * load and reloads alike.
     */
    public void showLoading(String tip) {
        if (loadedTip != null) {
            loadedTip.setTips(tip);
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        }
    }


    public void stopLoading() {
        // Acts only in refresh mode. It ends the refresh indicator, then either shows finish and
        // enables load-more when rows exist, or shows the empty status and disables load-more when
        // there are zero rows.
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

    public void showErrorTip(int code, String msg) {
        // In refresh mode the full-screen error tip appears only when no rows are shown, so old
        // rows stay visible after a failed reload. Outside refresh mode the load-more footer shows
        // the error instead. The message is toasted in every case.
        if (adapter.getPageBean().isRefresh()) {
            if (adapter.getSize() <= 0) {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                loadedTip.setTips(msg);
            }
            irc.setRefreshing(false);
        } else {
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.ERROR);
        }
        ToastUtils.showInCenter(mContext, msg);
    }


}
