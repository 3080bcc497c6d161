/*
 * Lets the user edit an existing log measurement record passed in the launching Intent. The user
 * can change species, owner, date, car number, position and remark, and the edit is submitted
 * through the presenter. initView sets up the title and list, asks the presenter for base info,
 * then reads the record id and data and fills the views. The species list arrives separately
 * through returnBaseInfoForScaleResult. oldStuffid and oldHostid remember the loaded values, so
 * species and owner are sent only when changed. On success, the record object, updated in place
 * while the payloads are built, goes back to the caller as "newdata" with RESULT_OK.
 */
package com.garvavan.woodpersons.ui.calculator.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.garvavan.woodpersons.bean.MeasureSpecBean;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.StuffBean;
import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.common.commonutils.TimeUtil;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.dialog.LinCustomDialogFragment;
import com.garvavan.woodpersons.dialog.ListDialogFragment;
import com.garvavan.woodpersons.ui.calculator.adapter.WoodLogsShowNewAdapter;
import com.garvavan.woodpersons.ui.calculator.contract.ScaleContract;
import com.garvavan.woodpersons.ui.calculator.model.ScaleModel;
import com.garvavan.woodpersons.ui.calculator.presenter.ScalePresenter;
import com.garvavan.woodpersons.widget.CleanableEditText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogCalcultorEditActivity extends BaseActivity<ScalePresenter, ScaleModel> implements ScaleContract.View{
    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.tv_log_totalrefnum)
    TextView tvLogTotalrefnum;
    @BindView(R.id.tv_log_totalvolume)
    TextView tvLogTotalvolume;
    @BindView(R.id.tv_log_totalprice)
    TextView tvLogTotalprice;
    @BindView(R.id.tv_log_averDiameter)
    TextView tvLogAverDiameter;
    @BindView(R.id.et_calculator_carnum)
    CleanableEditText etCalculatorCarnum;
    @BindView(R.id.tv_calculator_stuff)
    TextView tvCalculatorStuff;
    @BindView(R.id.rcy_log_table_guige)
    RecyclerView msgRcv;
    @BindView(R.id.tv_calculator_host)
    TextView tvCalculatorHost;
    @BindView(R.id.et_calculator_position)
    CleanableEditText etCalculatorPosition;
    @BindView(R.id.tv_calculator_date)
    TextView tvCalculatorDate;
    @BindView(R.id.et_calculator_remark)
    CleanableEditText etCalculatorRemark;


    /**
     * Extra keys shared by both setAction overloads and read back in initView.
     */
    private static String ARG_SCALE_ID = "arg_scale_id";
    private static String ARG_SCALE_DATA = "arg_scale_data";
    /**
     * Request code for the owner picker, matched in onActivityResult.
     */
    private final static int REQUESTCODE_SEL_HOST = 0X144;//选择货主

    /**
     * Starts the editor without waiting for a result. The data is read back with
     * getSerializableExtra, so it travels as a Serializable extra.
     */
    public static void setAction(Context context,int scaleid,MeasureDetailRsp data){
        Intent intent = new Intent(context, LogCalcultorEditActivity.class);
        intent.putExtra(ARG_SCALE_ID,scaleid);
        intent.putExtra(ARG_SCALE_DATA,data);
        context.startActivity(intent);
    }
    /**
     * Use this overload to receive the edited record as the "newdata" extra in the caller's
     * onActivityResult after a successful save.
     */
    public static void setAction(Activity activity, int scaleid, MeasureDetailRsp data, int requestcode){
        Intent intent = new Intent(activity, LogCalcultorEditActivity.class);
        intent.putExtra(ARG_SCALE_ID,scaleid);
        intent.putExtra(ARG_SCALE_DATA,data);
        activity.startActivityForResult(intent,requestcode);
    }
    private WoodLogsShowNewAdapter adapter;
    private LinCustomDialogFragment comDialog;
    /**
     * Filled by returnBaseInfoForScaleResult. While it is empty, the species picker refuses to
     * open.
     */
    private List<StuffBean> stufflist = new ArrayList<>();
    private int scaleid;
    private MeasureDetailRsp measureDetailRsp;
    /**
     * 0 means no species chosen, and commit is blocked in that state.
     */
    private int stuffid = 0 ;
    /**
     * Loaded species, compared in getSpecData to decide whether any spec rows are sent.
     */
    private int oldStuffid = 0 ;
    /**
     * hostname is the display text (name, two full-width spaces, phone). host_name and
     * contact_phone hold the raw parts written back into the record detail.
     */
    private String stuffname= "";
    private String hostname= "";
    private String host_name= "";
    private String contact_phone= "";
    /**
     * 0 means no owner, which is what the "clear" result sets. oldHostid keeps the loaded id for
     * comparison in getTotalData.
     */
    private int hostid = 0 ;
    private int oldHostid = 0 ;

    @Override
    public int getLayoutId() {
        return R.layout.activity_log_calcultor_edit ;
    }
    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
    }

    @Override
    public void initView() {
        initTitle();
        initRcyclerView();
        comDialog = LinCustomDialogFragment.init();

        // The species list comes back later through returnBaseInfoForScaleResult. Until then,
        // stufflist stays empty.
        mPresenter.loadBaseInfoForScaleRequest(1);
        // Defaults to 0 when the extra is missing. It is sent unchanged as the id of the record to
        // edit.
        scaleid = getIntent().getIntExtra(ARG_SCALE_ID,0);
        measureDetailRsp = (MeasureDetailRsp) getIntent().getSerializableExtra(ARG_SCALE_DATA);
        // initRcyclerView must run before this, because showData adds rows to the adapter it
        // creates.
        showData();
    }
    private void showData() {
        // If the detail or the list is missing, that part of the screen stays empty.
        if (measureDetailRsp != null){
            if (measureDetailRsp.getDetail() != null ){
                MeasureRecordBean bean = measureDetailRsp.getDetail();
                int num = bean.getNum() ;
                String totalprice = bean.getTotalprice();
                String capacity = bean.getCapacity();
                String avgdiameter = bean.getAvgdiameter();//平均径级

                String carnum = bean.getCarnum();
                String hostname = bean.getHostname();
                String contact_phone = bean.getContactphone();
                String position = bean.getPosition();
                String calcdate = bean.getCalcdate();
                String comments = bean.getComments();

                tvLogTotalrefnum.setText(String.valueOf(num));
                tvLogTotalvolume.setText(capacity);
                tvLogTotalprice.setText(totalprice);
                tvLogAverDiameter.setText(avgdiameter);
                etCalculatorCarnum.setText(carnum);
                // hostid and oldHostid start equal, so an owner the user never touches is not
                // sent.
                hostid = bean.getHostid();
                oldHostid = hostid;
                host_name = hostname;
                this.contact_phone = contact_phone;
                // Example: name "N" and phone "P" give "N", two full-width spaces, "P". A name
                // alone or a phone alone is shown without the separator.
                String temp = TextUtils.isEmpty(hostname) ? "" : hostname;
                if (!TextUtils.isEmpty(contact_phone)) {
                    temp += (TextUtils.isEmpty(temp) ? "" : "　　") + contact_phone;
                }
                this.hostname = temp;
                tvCalculatorHost.setText(this.hostname);

                etCalculatorPosition.setText(position);
                tvCalculatorDate.setText(calcdate);
                etCalculatorRemark.setText(comments);
            }
            if (measureDetailRsp.getList() != null ){
                List<MeasureSpecBean> list = measureDetailRsp.getList();
                // The first spec row's species is treated as the species of the whole record. It
                // is shown and becomes the baseline for the change check at submit.
                if (list.size() > 0){
                    stuffid = list.get(0).getStuffid() ;
                    oldStuffid = stuffid ;
                    stuffname = list.get(0).getStuffname();
                    tvCalculatorStuff.setText(stuffname);
                    adapter.addData(list);
                }
            }

        }
    }

    private void initTitle() {
        ntb.setTitleText("原木-检尺单修改");
        ntb.setRightImagVisibility(false);
        ntb.setTvLeftVisiable(true);
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    private void initRcyclerView() {
        LinearLayoutManager mManager=new LinearLayoutManager(mContext);
        msgRcv.setLayoutManager(mManager);
        msgRcv.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        msgRcv.setItemAnimator(new DefaultItemAnimator());
        adapter = new WoodLogsShowNewAdapter(mContext);
        msgRcv.setNestedScrollingEnabled(false);
        msgRcv.setAdapter(adapter);
    }

    @OnClick({R.id.btn_calculator_commit,R.id.ll_calculator_date, R.id.ll_calculator_host, R.id.ll_calculator_stuff})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Commit is refused with a toast while no species is set. Otherwise both JSON payloads
            // are built only after the user confirms.
            case R.id.btn_calculator_commit://提交
                if (stuffid == 0 ){
                    ToastUtils.showInCenter(mContext,"树种不能为空");
                    return;
                }
                comDialog.setTitle("").setContent("是否确认修改该检尺单?")
                        .setType(2)
                        .setOnClickListener(new LinCustomDialogFragment.OnSureCancleListener() {
                            @Override
                            public void clickSure(String str) {
                                // Both builders also write the edited values into
                                // measureDetailRsp, and that object is what
                                // returnEditMeasureRecordResult hands back.
                                String specdata = getSpecData();
                                String totaldata = getTotalData();
                                mPresenter.loadEditMeasureRecordRequest(scaleid,totaldata,specdata);
                            }

                            @Override
                            public void clickCancle() {
                            }
                        }).show(getSupportFragmentManager());
                break;
            case R.id.ll_calculator_date://日期
                openStartDatePicker();

                break;
            case R.id.ll_calculator_host://货主
                // The chosen owner comes back in onActivityResult under REQUESTCODE_SEL_HOST.
                CalcultorHostActivity.setResultAction(mActivity,hostid,REQUESTCODE_SEL_HOST);
                break;
            case R.id.ll_calculator_stuff://树种
                // The list is empty until base info arrives, or when the response carried no
                // species.
                if (stufflist.size() == 0){
                    ToastUtils.showInCenter(mContext,"树种列表为空");
                    return;
                }
                ListDialogFragment.init()
                        .setDatas("选择树种",3,stufflist)
                        .setOnClickListener(new ListDialogFragment.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, Object obj, int position) {
                                // Picking a species only changes stuffid and stuffname. The rows
                                // are rewritten at submit, in getSpecData.
                                StuffBean bean = (StuffBean) obj;
                                Log.e(TAG, "onItemClick: "+bean.getStuffid() );
                                stuffid = bean.getStuffid();
                                stuffname= bean.getStuffname();
                                tvCalculatorStuff.setText(bean.getStuffname());
                            }
                        }).show(getSupportFragmentManager(),Gravity.BOTTOM);
                break;
        }
    }

    /**
     * Returns a JSON array with one object (kindid 1, id = scalespecid, stuffid) per spec row, but
     * only when the species differs from the loaded one; otherwise it returns "[]". Example:
     * species changed from 3 to 5 with two rows gives two objects, both with stuffid 5. The rows
     * in measureDetailRsp are updated to the new species as they are written.
     */
    private String getSpecData() {
        JSONObject obj;
        JSONArray array = new JSONArray();
        try {
            if (stuffid != oldStuffid){
                if (measureDetailRsp.getList() != null && measureDetailRsp.getList().size() >0){
                    for (int i=0;i<measureDetailRsp.getList().size();i++){
                        measureDetailRsp.getList().get(i).setStuffid(stuffid);
                        measureDetailRsp.getList().get(i).setStuffname(stuffname);
                        obj = new JSONObject();
                        obj.put("kindid",1);
                        obj.put("id",measureDetailRsp.getList().get(i).getScalespecid());
                        obj.put("stuffid",stuffid);
                        array.put(obj);
                    }
                }
            }
            Log.e(TAG, "getSpecData: 数据： "+array.toString() );
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If put throws, the rows added so far are still returned.
        return array.toString() ;
    }

    /**
     * Always sends the trimmed car number, position, date and remark, with kindid 1. hostid is
     * added only when it differs from the loaded owner. Example: loaded 7 then cleared sends
     * "hostid":0; loaded 7 and 7 picked again leaves hostid out.
     */
    private String getTotalData() {
        JSONObject obj;
        obj = new JSONObject();
        try {
            obj.put("kindid",1);
            obj.put("carnum",etCalculatorCarnum.getText().toString().trim());
            obj.put("position",etCalculatorPosition.getText().toString().trim());
            obj.put("calcdate",tvCalculatorDate.getText().toString().trim());
            obj.put("comments",etCalculatorRemark.getText().toString().trim());

            if (oldHostid != hostid ){
                obj.put("hostid",hostid);
            }

            // The same trimmed values and current owner fields go into the record detail, so the
            // object returned on success shows the edit.
            measureDetailRsp.getDetail().setCarnum(etCalculatorCarnum.getText().toString().trim());
            measureDetailRsp.getDetail().setPosition(etCalculatorPosition.getText().toString().trim());
            measureDetailRsp.getDetail().setCalcdate(tvCalculatorDate.getText().toString().trim());
            measureDetailRsp.getDetail().setComments(etCalculatorRemark.getText().toString().trim());
            measureDetailRsp.getDetail().setHostname(host_name);
            measureDetailRsp.getDetail().setHostid(hostid);
            measureDetailRsp.getDetail().setContactphone(contact_phone);

            Log.e(TAG, "ll_add_norms:total 数据： "+obj.toString() );
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString() ;
    }

    /**
     * 选择开始日期
     */
    private void openStartDatePicker() {
        // The picker opens on the date in the field, parsed with dateFormatYMD. The chosen date is
        // written back in the same format, so the text round-trips.
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(TimeUtil.getDateByFormat(tvCalculatorDate.getText().toString().trim(), TimeUtil.dateFormatYMD));
        TimePickerView pvBegin = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {// 选中事件回调
                String selectDate = TimeUtil.getStringByFormat(date, TimeUtil.dateFormatYMD);
                tvCalculatorDate.setText(selectDate);

            }
        }).setTitleText("选择开始日期").setDate(selectedDate).build();
        pvBegin.show();
    }
    /**
     * 返回时候带选择的货主
     *
     * @param requestCode 请求Code
     * @param resultCode  结果Code
     * @param data        返回数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, cancelled picks and results without data are ignored.
        if (requestCode == REQUESTCODE_SEL_HOST && resultCode == Activity.RESULT_OK && data != null) {
            String mType = data.getStringExtra("type");
            // A result with no "type" extra leaves the current owner unchanged.
            if (TextUtils.isEmpty(mType)) return;
            // "clear" resets the display text, raw name, phone and hostid to 0. If an owner was
            // loaded, getTotalData then sends hostid 0.
            if (mType.equals("clear")) {
                this.hostname = "";
                host_name = "";
                contact_phone = "";
                this.hostid = 0;
                tvCalculatorHost.setText(hostname);
            } else {
                // Any other non-empty type reads a HostBean from the "HOSTDATA" extra.
                HostBean hostBean = (HostBean) data.getSerializableExtra("HOSTDATA");
                int hostid = hostBean.getHostid();
                String hostphone = hostBean.getContactphone();
                String hostname = hostBean.getHostname();

                // Builds the same display format as showData: name, then two full-width spaces
                // only when both parts are present, then phone.
                String temp = "";

                if (!TextUtils.isEmpty(hostname)) {
                    temp = temp + hostname;
                }
                if (!TextUtils.isEmpty(hostphone)) {
                    if (!TextUtils.isEmpty(temp)) {
                        temp += "　　";
                    }
                    temp += hostphone;
                }
                this.hostname = temp;
                this.hostid = hostid;
                host_name = hostname;
                contact_phone = hostphone;
                tvCalculatorHost.setText(this.hostname);
            }
        }
    }

    @Override
    public void showErrorTip(int TYPE, String msg) {

    }

    @Override
    public void showLoading(String loading) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void returnBaseInfoForScaleResult(BaseCalcultorRsp data) {
        // Only the species list is taken from the response. A null response or a null list keeps
        // the previous list.
        if (data != null){
            if (data.getStufflist() != null){
                List<StuffBean> list = data.getStufflist();
                // Cleared first, so a repeated response replaces the list instead of duplicating
                // it.
                stufflist.clear();
                stufflist.addAll(list);
            }
        }
    }

    @Override
    public void returnSaveMeasureRecordResult(ResultBean data) {

    }

    @Override
    public void returnMeasureRecordList(BasePageBean<MeasureRecordBean> data) {

    }

    @Override
    public void returnScaleRecordDetailResult(MeasureDetailRsp data) {

    }

    @Override
    public void returnScaleHostListResult(List<HostBean> data) {

    }

    @Override
    public void returnDelMeasureRecordResult(int type, ResultBean data) {

    }

    @Override
    public void returnEditMeasureRecordResult(ResultBean data) {
        // A null response does nothing. On success the edited record is returned as "newdata" with
        // RESULT_OK and the screen closes. On failure a toast is shown and the screen stays open
        // for another try.
        if (data != null){
            if (data.isResult()){
                ToastUtils.showInCenter(mContext,"修改成功");
                Intent intent = new Intent();
                intent.putExtra("newdata",measureDetailRsp);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }else {
                ToastUtils.showInCenter(mContext,"修改失败");
            }
        }
    }
}
