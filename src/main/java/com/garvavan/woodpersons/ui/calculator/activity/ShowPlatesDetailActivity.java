/*
 * Shows the details of one saved plate measurement record and reports the outcome back to the
 * screen that opened it. setAction starts this screen for a result, passing the record id and its
 * list position; initView reads both and asks the presenter for the detail. The presenter answers
 * through returnScaleRecordDetailResult, which calls showDatas to fill the summary fields and the
 * spec list. The edit button opens PlatesCalculatorEditActivity with the loaded response, and
 * onActivityResult redisplays the edited copy; the delete button confirms in a dialog before
 * asking the presenter to delete. goBack hands the position, the latest response and an "update"
 * or "clear" tag to the caller only once isEdit has been set.
 */
package com.garvavan.woodpersons.ui.calculator.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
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
import com.garvavan.woodpersons.ui.calculator.adapter.WoodPlatesShowNewAdapter;
import com.garvavan.woodpersons.ui.calculator.contract.ScaleContract;
import com.garvavan.woodpersons.ui.calculator.model.ScaleModel;
import com.garvavan.woodpersons.ui.calculator.presenter.ScalePresenter;

import java.util.List;

/**
 * Implements ScaleContract.View, but only the detail, delete, error and loading callbacks apply to
 * this screen; the other result callbacks are empty.
 */
public class ShowPlatesDetailActivity extends BaseActivity<ScalePresenter, ScaleModel> implements ScaleContract.View {
    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.rcy_plates_table_guige)
    RecyclerView msgRcv;
    @BindView(R.id.tv_plates_totalrefnum)
    TextView tvPlatesTotalrefnum;
    @BindView(R.id.tv_plates_totalstacknum)
    TextView tvPlatesTotalstacknum;
    @BindView(R.id.tv_plates_totalvolume)
    TextView tvPlatesTotalvolume;
    @BindView(R.id.tv_plates_totalprice)
    TextView tvPlatesTotalprice;
    @BindView(R.id.tv_calculator_show_stuff)
    TextView tvCalculatorShowStuff;
    @BindView(R.id.tv_calculator_show_brand)
    TextView tvCalculatorShowBrand;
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
    private WoodPlatesShowNewAdapter adapter;

    /**
     * Becomes true when the editor is launched or a delete succeeds, and decides whether goBack
     * sets RESULT_OK; it is set before the editor returns, so a cancelled edit still reports the
     * unchanged data.
     */
    private boolean isEdit = false;
    private static String ARG_SCALE_ID = "arg_scale_id";
    private static String ARG_SCALE_POSITION = "arg_scale_position";
    /**
     * Its value equals the literal 433 matched in onActivityResult, so changing one requires
     * changing the other.
     */
    private static int REQUESTCODE_EDIT = 433;
    private int scaleid;
    /**
     * Position of this record in the caller's list; it is echoed back in the result intent and
     * passed along with the delete request.
     */
    private int indexposition;

    private LinCustomDialogFragment comDialog;
    /**
     * Latest response shown; stays null until the first detail arrives, and editing is refused
     * while it is null.
     */
    private MeasureDetailRsp mMeasureDetailRsp;

    /**
     * The caller gets the outcome in its own onActivityResult under requestCode, with extras
     * "position", "data" and "type" when a change happened.
     */
    public static void setAction(Activity context, int id, int indexposition, int requestCode) {
        Intent intent = new Intent(context, ShowPlatesDetailActivity.class);
        intent.putExtra(ARG_SCALE_ID, id);
        intent.putExtra(ARG_SCALE_POSITION, indexposition);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_show_plates_detail;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        initTitle();
        initRcyclerView();
        // One dialog instance is created here and reused for every delete confirmation.
        comDialog = LinCustomDialogFragment.init();
        // Both extras default to 0 when absent, so a missing id requests record 0.
        scaleid = getIntent().getIntExtra(ARG_SCALE_ID, 0);
        indexposition = getIntent().getIntExtra(ARG_SCALE_POSITION, 0);
        // Asynchronous; the data comes back through returnScaleRecordDetailResult, failures
        // through showErrorTip.
        mPresenter.loadScaleRecordDetailRequest(scaleid);
    }

    private void initRcyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        msgRcv.setLayoutManager(linearLayoutManager);
        msgRcv.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        msgRcv.setItemAnimator(new DefaultItemAnimator());
        adapter = new WoodPlatesShowNewAdapter(mContext);
        // Nested scrolling is switched off so the list moves with its enclosing scroll container
        // instead of scrolling on its own.
        msgRcv.setNestedScrollingEnabled(false);
        msgRcv.setAdapter(adapter);
    }


    private void initTitle() {
        ntb.setTitleText("板材-检尺单详情页");
        ntb.setRightImagVisibility(false);
        ntb.setTvLeftVisiable(true);
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title-bar back arrow goes through goBack, so it reports the same result as
                // the system back key.
                goBack();
            }
        });
    }

    @Override
    public void showErrorTip(int failCode, String msg) {
        ToastUtils.showInCenter(mContext, msg);
    }

    @OnClick({R.id.im_scale_edit, R.id.im_scale_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_scale_edit:
                if (mMeasureDetailRsp != null) {
                    // Set before launching, which makes goBack return RESULT_OK later even if
                    // nothing was saved in the editor.
                    isEdit = true;
                    PlatesCalculatorEditActivity.setAction(mActivity, scaleid, mMeasureDetailRsp, REQUESTCODE_EDIT);
                } else {
                    ToastUtils.showInCenter(mContext, "不能修改");
                }
                break;
            case R.id.im_scale_clear:
                comDialog.setTitle("").setContent("是否确认删除改检尺单?").setType(2).setOnClickListener(new LinCustomDialogFragment.OnSureCancleListener() {
                    @Override
                    public void clickSure(String string) {
                        // The outcome arrives in returnDelMeasureRecordResult; cancelling the
                        // dialog does nothing.
                        mPresenter.loadDelMeasureRecordRequest(indexposition, scaleid);
                    }

                    @Override
                    public void clickCancle() {

                    }
                }).show(getSupportFragmentManager());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 433:
                // The screen is refreshed only for RESULT_OK with a non-null "newdata" extra; any
                // other outcome keeps the data already shown.
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        MeasureDetailRsp tempmMeasureDetailRsp = (MeasureDetailRsp) data.getSerializableExtra("newdata");
                        if (tempmMeasureDetailRsp != null) {
                            showDatas(tempmMeasureDetailRsp);
                        }
                    }
                }
                break;
        }
    }

    private void showDatas(MeasureDetailRsp measureDetailRsp) {
        if (measureDetailRsp != null) {
            this.mMeasureDetailRsp = measureDetailRsp;
            if (measureDetailRsp.getDetail() != null) {
                MeasureRecordBean measureRecordBean = measureDetailRsp.getDetail();
                int num = measureRecordBean.getNum();
                String totalprice = measureRecordBean.getTotalprice();
                String capacity = measureRecordBean.getCapacity();
                int packagenum = measureRecordBean.getPackagenum();
                String carnum = measureRecordBean.getCarnum();
                String hostname = measureRecordBean.getHostname();
                String contactphone = measureRecordBean.getContactphone();
                String position = measureRecordBean.getPosition();
                String calcdate = measureRecordBean.getCalcdate();
                String comments = measureRecordBean.getComments();
                String username = measureRecordBean.getUsername();
                String phone = measureRecordBean.getPhone();
                // The int counts are turned into strings because setText(int) would be read as a
                // string resource id.
                tvPlatesTotalrefnum.setText(String.valueOf(num));
                tvPlatesTotalstacknum.setText(String.valueOf(packagenum));
                tvPlatesTotalvolume.setText(capacity);
                tvPlatesTotalprice.setText(totalprice);
                tvCalculatorShowCarnum.setText(carnum);
                // Host name and phone are joined with a full-width space; a null part shows as the
                // text "null" through string concatenation.
                tvCalculatorShowHost.setText(hostname + "　" + contactphone);
                tvCalculatorShowPosition.setText(position);
                tvCalculatorShowDate.setText(calcdate);
                tvCalculatorShowRemark.setText(comments);
                tvCalculatorShowOperatorName.setText(username);
                tvCalculatorShowOperatorPhone.setText(phone);
            }

            if (measureDetailRsp.getList() != null) {
                List<MeasureSpecBean> list = measureDetailRsp.getList();
                // With an empty list the material, brand and table views keep whatever they showed
                // before.
                if (list.size() > 0) {
                    list.get(0).getStuffid();
                    String stuffname = list.get(0).getStuffname();
                    tvCalculatorShowStuff.setText(stuffname);

                    String brandname = list.get(0).getBrandname();
                    String gradename = list.get(0).getGradename();
                    String showdesc = "";
                    if (!TextUtils.isEmpty(brandname)) {
                        showdesc = showdesc + brandname;
                    }
                    if (!TextUtils.isEmpty(gradename)) {
                        if (!TextUtils.isEmpty(showdesc)) {
                            showdesc = showdesc + "　";
                        }
                        showdesc = showdesc + gradename;
                    }
                    tvCalculatorShowBrand.setText(showdesc);
                    adapter.addData(list);
                }
            }
        }
    }


    /**
     * When isEdit is false no result is set, so the caller sees the default RESULT_CANCELED and no
     * extras.
     */
    private void goBack(String type) {
        if (isEdit) {
            Intent intent = new Intent();
            intent.putExtra("position", indexposition);
            intent.putExtra("data", mMeasureDetailRsp);
            intent.putExtra("type", type);
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    /**
     * Plain exits report "update"; only a successful delete reports "clear".
     */
    private void goBack() {
        goBack("update");
    }

    @Override
    public void onBackPressed() {
        // super is not called; goBack sets the result and calls finish itself.
        goBack();
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void returnScaleHostListResult(List<HostBean> beans) {

    }

    @Override
    public void returnBaseInfoForScaleResult(BaseCalcultorRsp baseCalcultorRsp) {

    }

    @Override
    public void returnScaleRecordDetailResult(MeasureDetailRsp data) {
        showDatas(data);
    }

    @Override
    public void returnSaveMeasureRecordResult(ResultBean data) {

    }

    @Override
    public void returnEditMeasureRecordResult(ResultBean data) {

    }

    @Override
    public void returnMeasureRecordList(BasePageBean<MeasureRecordBean> data) {

    }

    @Override
    public void returnDelMeasureRecordResult(int indexposition, ResultBean data) {
        if (data != null) {
            if (data.isResult()) {
                ToastUtils.showInCenter(mContext, "删除成功");
                isEdit = true;
                goBack("clear");
            } else {
                ToastUtils.showInCenter(mContext, "删除失败");
            }
        }
    }


}
