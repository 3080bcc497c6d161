/*
 * Lists OCR upload records for one port and one day, and opens a record's details when it is
 * tapped. At startup the date field shows today, and a first query asks for the user's work
 * position to find the port before loading records. Later queries come from picking a date or a
 * city, and they reuse the port already known. cityBean and isSuperManage are shared between the
 * query chain, the click handler and the result handler.
 */
package com.garvavan.woodpersons.ui.manage.imgHttp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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
import com.garvavan.woodpersons.bean.OcrPicResultBean;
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
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.garvavan.woodpersons.irecyclerview.widget.LoadMoreFooterView;
import com.garvavan.woodpersons.ui.city.CityListActivity;
import com.garvavan.woodpersons.utils.ServerResponseFunc;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class PicOcrResultActivity extends BaseActivity {
    private static final String TAG = PicOcrResultActivity.class.getSimpleName();
    /**
     * Key for the title extra: setAction writes it and initTitle reads it back.
     */
    private static String TITLE = "TITLE";
    /**
     * onActivityResult compares against this value to recognise the answer from CityListActivity.
     */
    private final static int PUBLIHS_CITY_REQUESTCODE = 0x140;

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

    private CommonRecycleViewAdapter<OcrPicResultBean> adapter;
    /**
     * Stays null until a first query or a city pick sets it. getData(false) refuses to run while
     * it is null, and a failed first query resets it to null.
     */
    private CityBean cityBean = null;
    /**
     * Becomes true only when the first query returns port id 0. It decides in onViewClicked
     * whether switching city is allowed.
     */
    private boolean isSuperManage = false;


    /**
     * Entry point: the given title becomes the title bar text.
     */
    public static void setAction(Context context, String title) {
        Intent intent = new Intent(context, PicOcrResultActivity.class);
        intent.putExtra(TITLE, title);
        context.startActivity(intent);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pic_ocr_result;
    }


    /**
     * Order matters here. The date text must be set before getData(true) because the query reads
     * it. The adapter must exist before then too, because stopLoading and showErrorTip call into
     * it.
     */
    @Override
    public void initView() {
        tvManageImpDate.setText(TimeUtil.getCurrentDate(TimeUtil.dateFormatYMD));
        initTitle();
        initAdapter();
        getData(true);
    }

    private void initTitle() {
        String title = getIntent().getStringExtra(TITLE);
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

        // Each row copies five text fields from its record into the row layout.
        adapter = new CommonRecycleViewAdapter<OcrPicResultBean>(mContext, R.layout.item_manage_ocr_layout) {
            @Override
            public void convert(ViewHolderHelper holder, OcrPicResultBean s) {
                holder.setText(R.id.tv_manage_imp_item_date, s.getInstime());
                holder.setText(R.id.tv_manage_imp_item_username, s.getUsername());
                holder.setText(R.id.tv_manage_imp_item_position, s.getPosition());
                holder.setText(R.id.tv_manage_imp_item_succ, s.getCarnumsSuc());
                holder.setText(R.id.tv_manage_imp_item_err, s.getCarnumsErr());
            }
        };

        irc.setAdapter(adapter);
        irc.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.openLoadAnimation(new ScaleInAnimation());

        adapter.setOnItemClickListener(new OnItemClickListener<OcrPicResultBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, OcrPicResultBean itemData, int position) {
                // Tapping a row opens the detail screen with that record's id, port name, position
                // and file path.
                PicOcrResultDetailActivity.setAction(mContext, itemData.getImp_id(), itemData.getPortname(), itemData.getPosition(), itemData.getImp_filepath());
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, OcrPicResultBean itemData, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }




    @OnClick({R.id.tv_manage_imp_port, R.id.tv_manage_imp_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_manage_imp_port:
                // There are three outcomes. With no known port, a toast appears. With a port but
                // without super-manager status, a different toast appears. Only a super manager
                // gets the city list, which is given the current city and answers through
                // PUBLIHS_CITY_REQUESTCODE.
                if(cityBean != null){
                    if(isSuperManage){
                        CityListActivity.setAction(PicOcrResultActivity.this, cityBean,PUBLIHS_CITY_REQUESTCODE);
                    }else {
                        ToastUtils.showInCenter(mContext,"无权限切换城市");
                    }
                }else {
                    ToastUtils.showInCenter(mContext,"无权限");
                }
                break;
            case R.id.tv_manage_imp_date:
                openStartDatePicker();
                break;
        }
    }

    /**
     * The picker opens on the date currently shown. Picking a date rewrites the field in
     * dateFormatYMD and runs a non-first query with the existing port.
     */
    private void openStartDatePicker() {
        Calendar calendar = Calendar.getInstance();
        String dateStart = tvManageImpDate.getText().toString().trim();
        // The displayed text is parsed back into a date, so the field must hold a dateFormatYMD
        // string. initView and onTimeSelect both write it in that format.
        calendar.setTime(TimeUtil.getDateByFormat(dateStart, TimeUtil.dateFormatYMD));
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String data = TimeUtil.getStringByFormat(date, TimeUtil.dateFormatYMD);
                tvManageImpDate.setText(data);
                getData(false);
            }
        }).setTitleText("选择日期")
                .setDate(calendar);
        timePickerBuilder.build().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult: " );
        // Only an OK result from the city list that carries data replaces the port. A cancelled
        // pick leaves cityBean and the list as they were.
        if(requestCode == PUBLIHS_CITY_REQUESTCODE && resultCode == Activity.RESULT_OK && data != null){
            Log.e(TAG, "onActivityResult: publish" );
            cityBean = (CityBean) data.getSerializableExtra("CityBean");
            tvManageImpPort.setText(cityBean.getCity());
            getData(false);
        }
    }

    /**
     * isFirst chooses the source. When true, the user's work position is fetched and flatMapped
     * into the record query. When false, records are queried at once for the known port. Both then
     * share the same unwrap, error and subscribe chain.
     */
    private void getData(boolean isFirst) {
        String token = LoginManager.getUserToken();

        Observable<BaseRespose<List<OcrPicResultBean>>> observable;
        if(isFirst){


            observable = HttpManager.getInstance().getManageApi().getUserWorkPosition(token).flatMap(new Func1<BaseRespose<WoodBase.UserMsgBean>, Observable<BaseRespose<List<OcrPicResultBean>>>>() {
                @Override
                public Observable<BaseRespose<List<OcrPicResultBean>>> call(BaseRespose<WoodBase.UserMsgBean> userMsgBeanBaseRespose) {
                    // Code 0 continues to the record query, and any other code ends the stream. An
                    // exception thrown in this function becomes an error on the stream, which
                    // onErrorResumeNext later hands to HttpResponseFunc.
                    if(userMsgBeanBaseRespose.code == 0){
                        if(userMsgBeanBaseRespose.data != null && userMsgBeanBaseRespose.data.getUserInfo() != null){
                            int portid = userMsgBeanBaseRespose.data.getUserInfo().getPortidX();
                            String portname = userMsgBeanBaseRespose.data.getUserInfo().getPortnameX();
                            // If data or user info is missing, cityBean keeps whatever it held
                            // before. Only when it is still null does the chain fail with code -2.
                            cityBean = new CityBean(portid,portname);
                        }
                        if(cityBean == null){
                            throw new ServerException(-2,"口岸为空");
                        }
                        Log.e(TAG, "call: "+cityBean.getCity() );
                        if(cityBean.getPortid() == 0){
                            //超级管理员
                            isSuperManage = true;
                        }
                        // The record query uses the port just resolved and the date text as it
                        // reads at this moment.
                        return HttpManager.getInstance().getManageApi().getOcrRecordList(token, cityBean.getPortid(), tvManageImpDate.getText().toString().trim());
                    }else if(userMsgBeanBaseRespose.code == 1){
                        // Code 1 gets its own message. Every other non-zero code falls through to
                        // the generic failure below.
                        throw new ServerException(userMsgBeanBaseRespose.code,"登录过期，重新登录");
                    }else {
                        throw new ServerException(userMsgBeanBaseRespose.code,"无效请求");
                    }
                }
            });
        }else{
            // With no port there is nothing to query, so a toast replaces the request and no
            // loading state is shown.
            if(cityBean == null){
                ToastUtils.showInCenter(mContext,"无权限或错误城市");
                return;
            }
            observable = HttpManager.getInstance().getManageApi().getOcrRecordList(token, cityBean.getPortid(), tvManageImpDate.getText().toString().trim());
        }

        // Both sources end with an Observable of BaseRespose, so a single chain unwraps the list,
        // maps errors and applies the io_main schedulers.
        observable.map(new ServerResponseFunc<List<OcrPicResultBean>>())
                .onErrorResumeNext(new HttpResponseFunc<List<OcrPicResultBean>>())
                .compose(RxSchedulers.<List<OcrPicResultBean>>io_main())
                .subscribe(new RxSubscribers<List<OcrPicResultBean>>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoading("查询中");
                    }

                    @Override
                    protected void _onNext(List<OcrPicResultBean> beanList) {
                        Log.e(TAG, "_onNext: "+cityBean.getCity() );
                        if(cityBean != null){
                            // The port label is refreshed from cityBean after a success, which is
                            // how the first query fills it in.
                            tvManageImpPort.setText(cityBean.getCity());
                        }
                        returnData(beanList);
                        stopLoading();
                    }

                    @Override
                    protected void _onError(ApiException e) {
                        // isFirst is the argument captured here. Only a failed first query clears
                        // the port and its label, so a failed date or city query keeps the
                        // previous port and rows.
                        if(isFirst){
                            cityBean = null;
                            tvManageImpPort.setText("");
                        }
                        stopLoading();
                        showErrorTip(e.getCode(), e.getDisplayMessage());
                    }
                });
    }


    private void returnData(List<OcrPicResultBean> beanList) {
        if (beanList != null) {
            // A null list leaves the rows unchanged. Any non-null list, even an empty one,
            // replaces every row.
            adapter.replaceAll(beanList);
        }
    }


    public void showLoading(String message) {
        // The null check lets this be called before the loading tip is bound or after it is
        // cleared.
        if (loadedTip != null) {
            loadedTip.setTips(message);
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        }
    }

    public void stopLoading() {
        // This only acts in refresh mode. If rows remain, the loading tip finishes and load-more
        // is turned on. If there are none, the empty state is shown and load-more is turned off.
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

    public void showErrorTip(int errorCode, String msg) {
        // In refresh mode, the error state covers the list only when it has no rows, so existing
        // rows stay visible. Outside refresh mode, the load-more footer shows an error instead. A
        // toast appears in every case.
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
