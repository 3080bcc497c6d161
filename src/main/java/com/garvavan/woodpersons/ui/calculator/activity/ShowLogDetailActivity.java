/*
 * Shows the detail of one measurement record whose id and list position come from the starting
 * Intent. initView asks the presenter for the detail, and the answer comes back in
 * returnScaleRecordDetailResult, which calls showDatas to fill the summary text views and the spec
 * list. From here the user can open LogCalcultorEditActivity; its result comes back through
 * onActivityResult and redisplays the screen. The user can also delete the record after confirming
 * a dialog. Every exit path goes through goBack, which returns position, data and type extras to
 * the caller only when isEdit has been set.
 */
package com.garvavan.woodpersons.ui.calculator.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvavan.aliyuncommon.utils.ToastUtils;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.bean.BaseCalcultorRsp;
import com.garvavan.woodpersons.bean.BasePageBean;
import com.garvavan.woodpersons.bean.HostBean;
import com.garvavan.woodpersons.bean.MeasureDetailRsp;
import com.garvavan.woodpersons.bean.MeasureRecordBean;
import com.garvavan.woodpersons.bean.MeasureSpecBean;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.dialog.LinCustomDialogFragment;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.garvavan.woodpersons.ui.calculator.adapter.WoodLogsShowNewAdapter;
import com.garvavan.woodpersons.ui.calculator.contract.ScaleContract;
import com.garvavan.woodpersons.ui.calculator.model.ScaleModel;
import com.garvavan.woodpersons.ui.calculator.presenter.ScalePresenter;

import java.util.List;

public class ShowLogDetailActivity extends BaseActivity<ScalePresenter, ScaleModel> implements ScaleContract.View{
    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.rcy_log_table_guige)
    RecyclerView msgRcv;


    @BindView(R.id.tv_log_totalrefnum)
    TextView tvLogTotalrefnum;
    @BindView(R.id.tv_log_totalvolume)
    TextView tvLogTotalvolume;
    @BindView(R.id.tv_log_totalprice)
    TextView tvLogTotalprice;
    @BindView(R.id.tv_log_averDiameter)
    TextView tvLogAverDiameter;
    @BindView(R.id.tv_calculator_show_stuff)
    TextView tvCalculatorShowStuff;
    @BindView(R.id.tv_calculator_show_host)
    TextView tvCalculatorShowHost;
    @BindView(R.id.tv_calculator_show_carnum)
    TextView tvCalculatorShowCarnum;
    @BindView(R.id.tv_calculator_show_position)
    TextView tvCalculatorShowPosition;
    @BindView(R.id.tv_calculator_show_date)
    TextView tvCalculatorShowDate;
    @BindView(R.id.tv_calculator_show_remark)
    TextView tvCalculatorShowRemark;
    @BindView(R.id.tv_calculator_show_operator_name)
    TextView tvCalculatorShowOperatorName;
    @BindView(R.id.tv_calculator_show_operator_phone)
    TextView tvCalculatorShowOperatorPhone;

    /**
     * Holds the spec rows shown in msgRcv; showDatas replaces its contents.
     */
    private WoodLogsShowNewAdapter adapter;
    /**
     * Extra keys shared by setAction, which writes them, and initView, which reads them.
     */
    private static String  ARG_SCALE_ID="arg_scale_id";
    private static String  ARG_SCALE_POSITION="arg_scale_position";
    private int scaleid;
    private int indexposition;
    private CommonRecycleViewAdapter<MeasureSpecBean> msgAdapter;

    private LinCustomDialogFragment comDialog;
    /**
     * Request code for the edit screen; onActivityResult uses it to recognise that screen's
     * result.
     */
    private static int REQUESTCODE_EDIT = 0x0001b3;
    /**
     * The detail currently shown. It stays null until the first load returns. While it is null,
     * editing is refused and goBack sends a null "data" extra.
     */
    private MeasureDetailRsp mMeasureDetailRsp;
    /**
     * Becomes true when an edit is started or a delete succeeds. Only then does goBack set
     * RESULT_OK with extras; otherwise the caller gets the default cancelled result.
     */
    private boolean isEdit=false;

    /**
     * The caller learns of changes in its onActivityResult for requestCode, through the extras
     * written in goBack.
     */
    public static void setAction(Activity activity, int scaleId, int position, int requestCode) {
        Intent intent = new Intent(activity, ShowLogDetailActivity.class);
        intent.putExtra(ARG_SCALE_ID, scaleId);
        intent.putExtra(ARG_SCALE_POSITION, position);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);

    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_show_log_detail;
    }

    @Override
    public void initView() {

        initTitle();
        initRcyclerView();

        comDialog = LinCustomDialogFragment.init();

        // A missing extra gives 0, and the detail request is still sent with that id.
        scaleid = getIntent().getIntExtra(ARG_SCALE_ID, 0);
        indexposition = getIntent().getIntExtra(ARG_SCALE_POSITION, 0);
        mPresenter.loadScaleRecordDetailRequest(scaleid);
    }


    private void initTitle() {
        ntb.setTitleText("原木-检尺单详情页");
        ntb.setRightImagVisibility(false);
        ntb.setTvLeftVisiable(true);
        // The title bar's back button uses the same goBack path as the system back key, so the
        // result is set either way.
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

    }



    private void initRcyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        msgRcv.setLayoutManager(mLayoutManager);
        // 1 is the vertical orientation constant, which draws a divider between rows.
        msgRcv.addItemDecoration(new DividerItemDecoration(mContext,1));
        msgRcv.setItemAnimator(new DefaultItemAnimator());
        adapter = new WoodLogsShowNewAdapter(mContext);
        msgRcv.setNestedScrollingEnabled(false);
        msgRcv.setAdapter(adapter);
    }





    @Override
    public void returnMeasureRecordList(BasePageBean<MeasureRecordBean> bean) {

    }

    @Override
    public void returnScaleHostListResult(List<HostBean> data) {

    }

    @Override
    public void returnSaveMeasureRecordResult(ResultBean data) {

    }

    @Override
    public void returnBaseInfoForScaleResult(BaseCalcultorRsp data) {

    }



    /**
     * A null bean is ignored. On success the screen closes with type "clear", so the caller can
     * drop the row at indexposition. On failure the screen stays open.
     */
    @Override
    public void returnDelMeasureRecordResult(int position, ResultBean bean) {
        if(bean!=null){
            boolean result = bean.isResult();
            if(result){
                ToastUtils.showInCenter(mContext,"删除成功");
                isEdit=true;
                goBack("clear");
            }else{
                ToastUtils.showInCenter(mContext,"删除失败");
            }

        }
    }

    /**
     * Edit needs a loaded detail. isEdit is set before the edit screen starts, so even a cancelled
     * edit later returns "update" with the current detail.
     */
    @OnClick({R.id.im_scale_clear, R.id.im_scale_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_scale_edit:
                if(mMeasureDetailRsp!=null){
                    isEdit=true;
                    LogCalcultorEditActivity.setAction(mActivity, scaleid, mMeasureDetailRsp,REQUESTCODE_EDIT);
                }else{
                    ToastUtils.showInCenter(mContext,"不能修改");
                }
                break;
            case R.id.im_scale_clear:
                // The record is deleted only after the user confirms in the dialog; cancelling
                // does nothing.
                comDialog.setTitle("")
                        .setContent("是否确认删除改检尺单?")
                        .setType(2)
                        .setOnClickListener(new LinCustomDialogFragment.OnSureCancleListener() {
                            @Override
                            public void clickSure(String flagbutton) {
                                // indexposition is passed through so it comes back in
                                // returnDelMeasureRecordResult as the position.
                                mPresenter.loadDelMeasureRecordRequest(indexposition,scaleid);
                            }

                            @Override
                            public void clickCancle() {

                            }
                        }).show(getSupportFragmentManager());
                break;
        }
    }

    /**
     * Sets the result only when something changed. "data" is the latest detail, which may be the
     * edited one stored by showDatas.
     */
    private void goBack(String type) {

        if(isEdit){
            Intent intent=new Intent();
            intent.putExtra("position",indexposition);
            intent.putExtra("data",mMeasureDetailRsp);
            intent.putExtra("type",type);
            setResult(Activity.RESULT_OK,intent);
        }
        finish();
    }

    /**
     * A plain back press reports the change as an "update".
     */
    private void goBack() {
        goBack("update");
    }

    /**
     * super is not called; goBack calls finish itself after it sets the result.
     */
    @Override
    public void onBackPressed() {
        goBack();
    }


    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply from the edit screen that carries data refreshes the screen; any
        // other reply leaves it unchanged.
        if(requestCode==REQUESTCODE_EDIT&&resultCode==Activity.RESULT_OK&&data!=null){
            // This local shadows the field; showDatas stores it into the field.
            MeasureDetailRsp mMeasureDetailRsp = (MeasureDetailRsp) data.getSerializableExtra("newdata");
            if(mMeasureDetailRsp!=null){
                showDatas(mMeasureDetailRsp);
            }
        }
    }

    /**
     * A null response is ignored. A missing detail leaves the summary views unchanged. A null or
     * empty list leaves the old rows and stuff name in place.
     */
    private void showDatas(MeasureDetailRsp mMeasureDetailRsp) {
        if(mMeasureDetailRsp!=null) {
            this.mMeasureDetailRsp=mMeasureDetailRsp;
            if(mMeasureDetailRsp.getDetail()!=null){
                MeasureRecordBean detail = mMeasureDetailRsp.getDetail();
                int num = detail.getNum();
                String totalprice = detail.getTotalprice();
                String capacity = detail.getCapacity();
                String avgdiameter = detail.getAvgdiameter();
                String carnum = detail.getCarnum();
                String hostname = detail.getHostname();
                String contactphone = detail.getContactphone();
                String position = detail.getPosition();
                String calcdate = detail.getCalcdate();
                String comments = detail.getComments();
                String username = detail.getUsername();
                String phone = detail.getPhone();
                // The count is an int and is converted explicitly before setting the text.
                tvLogTotalrefnum.setText(String.valueOf(num));
                tvLogTotalvolume.setText(capacity);
                tvLogTotalprice.setText(totalprice);
                tvLogAverDiameter.setText(avgdiameter);
                tvCalculatorShowCarnum.setText(carnum);
                tvCalculatorShowHost.setText(hostname + "　" + contactphone);
                tvCalculatorShowPosition.setText(position);
                tvCalculatorShowDate.setText(calcdate);
                tvCalculatorShowRemark.setText(comments);
                tvCalculatorShowOperatorName.setText(username);
                tvCalculatorShowOperatorPhone.setText(phone);
            }

            if(mMeasureDetailRsp.getList()!=null){
                List<MeasureSpecBean> list = mMeasureDetailRsp.getList();
                if(list.size()>0) {
                    list.get(0).getStuffid();
                    // The stuff name shown for the whole record is taken from the first spec row
                    // only.
                    String stuffname = list.get(0).getStuffname();
                    tvCalculatorShowStuff.setText(stuffname);
                    // Clearing before adding replaces the rows instead of appending to them, so
                    // reloading after an edit does not duplicate them.
                    adapter.clear();
                    adapter.addData(list);
                }
            }
        }
    }

    @Override
    public void returnEditMeasureRecordResult(ResultBean data) {

    }

    @Override
    public void returnScaleRecordDetailResult(MeasureDetailRsp data) {
        showDatas(data);
    }


    @Override
    public void showLoading(String msg) {

    }

    /**
     * Errors are only shown as a toast; the screen stays as it is.
     */
    @Override
    public void showErrorTip(int code, String msg) {
        ToastUtils.showInCenter(mContext,msg);
    }

    @Override
    public void stopLoading() {

    }
}
