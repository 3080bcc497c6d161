/*
 * Lets the user edit one stored measurement record of kind 2 and send the changes to the server.
 * setAction starts the screen with the record id and its loaded MeasureDetailRsp. initView fills
 * the form from that detail and asks the presenter for base info, which fills the species list and
 * the brand/grade picker lists. Dialogs, pickers and the host screen change the working ids, and
 * the old* copies keep the loaded values. On commit, getSpecData and getTotalData send only the
 * ids that changed, write the edits into measureDetailRsp, and return that object to the caller
 * once the edit succeeds.
 */
package com.garvavan.woodpersons.ui.calculator.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.garvavan.aliyuncommon.utils.ToastUtils;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.bean.BaseCalcultorRsp;
import com.garvavan.woodpersons.bean.BasePageBean;
import com.garvavan.woodpersons.bean.BrandGradeBean;
import com.garvavan.woodpersons.bean.HostBean;
import com.garvavan.woodpersons.bean.MeasureDetailRsp;
import com.garvavan.woodpersons.bean.MeasureRecordBean;
import com.garvavan.woodpersons.bean.MeasureSpecBean;
import com.garvavan.woodpersons.bean.PickerBean;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.StuffBean;
import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.common.commonutils.TimeUtil;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.dialog.LinCustomDialogFragment;
import com.garvavan.woodpersons.dialog.ListDialogFragment;
import com.garvavan.woodpersons.ui.calculator.adapter.WoodPlatesShowNewAdapter;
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

/**
 * Description : 编辑板材检尺单
 */
public class PlatesCalculatorEditActivity extends BaseActivity<ScalePresenter, ScaleModel> implements ScaleContract.View {
    /**
     * Id of the record being edited, read from the intent in initView and passed unchanged to the
     * edit request.
     */
    private int scaleid;
    /**
     * The record as loaded by the caller. showData displays it, getSpecData and getTotalData write
     * the user's edits into it, and it is returned as "newdata" after a successful edit.
     */
    private MeasureDetailRsp measureDetailRsp;
    private static String ARG_SCALE_ID = "arg_scale_id";
    private static String ARG_SCALE_DATA = "arg_scale_data";
    /**
     * Tags the host-selection launch so onActivityResult can tell that result apart from any
     * other.
     */
    private static final int REQUESTCODE_SEL_HOST = 324;

    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.tv_plates_totalrefnum)
    TextView tvPlatesTotalrefnum;
    @BindView(R.id.tv_plates_totalstacknum)
    TextView tvPlatesTotalstacknum;
    @BindView(R.id.tv_plates_totalvolume)
    TextView tvPlatesTotalvolume;
    @BindView(R.id.tv_plates_totalprice)
    TextView tvPlatesTotalprice;
    @BindView(R.id.rcy_plates_table_guige)
    RecyclerView msgRcv;
    @BindView(R.id.et_calculator_carnum)
    CleanableEditText etCalculatorCarnum;//车牌号
    @BindView(R.id.tv_calculator_host)
    TextView tvCalculatorHost;//货主
    @BindView(R.id.et_calculator_position)
    CleanableEditText etCalculatorPosition;//货物位置
    @BindView(R.id.tv_calculator_date)
    TextView tvCalculatorDate;//检尺日期
    @BindView(R.id.et_calculator_remark)
    CleanableEditText etCalculatorRemark;//备注
    @BindView(R.id.tv_calculator_stuff)
    TextView tvCalculatorStuff;//树种
    @BindView(R.id.tv_calculator_brand)
    TextView tvCalculatorBrand;//品牌等级

    /**
     * Empty until returnBaseInfoForScaleResult fills it. While it is empty, tapping the species
     * row only shows a toast.
     */
    private List<StuffBean> stufflist = new ArrayList<>();//树种列表
    /**
     * Each old* id is set once in showData and never changed afterwards, so comparing it with the
     * working id tells getSpecData and getTotalData whether the user picked a different value.
     */
    private int oldStuffid = 0;//旧树种
    private int stuffid = 0;//树种id
    private int brandgradeid = 0;//品牌等级id
    private int oldBrandgradeid = 0;//旧品牌等级id
    private String stuffname = "";
    /**
     * Display text for the host. showData builds it as name plus phone with nothing between them,
     * so "A" and "138" give "A138". A host picked later gets two ideographic spaces between the
     * parts.
     */
    private String hostname = "";
    private String brandgradename = "";//品牌+等级
    private int hostid = 0;//货主id
    private int oldHostid = 0;//旧货主id
    /**
     * Host name and phone are kept apart from the display text so getTotalData can write them into
     * the detail separately.
     */
    private String host_name="";//货主名称
    private String contact_phone="";//货主手机号
    private String brandname="";//单独品牌
    private String gradename="" ;//单独等级

    /**
     * Created in initRcyclerView, which must run before showData adds the spec rows.
     */
    private WoodPlatesShowNewAdapter adapter;
    private OptionsPickerView pvOptions;
    private LinCustomDialogFragment comDialog;//通用Dialog
    /**
     * Parallel lists: the brand at index i owns the grade list at index i of pickerGradeList. The
     * options picker relies on that pairing when it uses options1 to index both lists.
     */
    private ArrayList<PickerBean> pickerBrandList = new ArrayList<>();
    private ArrayList<ArrayList<PickerBean>> pickerGradeList = new ArrayList<>();

    /**
     * Starts the editor for a result, so the caller receives RESULT_OK and the edited record under
     * "newdata" when the save succeeds. The record travels as a Serializable extra and is read
     * back with getSerializableExtra.
     */
    public static void setAction(Activity activity, int scaleid, MeasureDetailRsp measureDetailRsp, int requestCode) {
        Intent intent = new Intent(activity, PlatesCalculatorEditActivity.class);
        intent.putExtra(ARG_SCALE_ID, scaleid);
        intent.putExtra(ARG_SCALE_DATA, measureDetailRsp);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_plates_calculator_edit;
    }

    @Override
    public void initView() {
        initTitle();
        initRcyclerView();
        initOptionPicker();
        comDialog = LinCustomDialogFragment.init();
        // Passes the same 2 that getSpecData and getTotalData send as kindid.
        mPresenter.loadBaseInfoForScaleRequest(2);//获取基本信息
        scaleid = getIntent().getIntExtra(ARG_SCALE_ID, 0);
        measureDetailRsp = (MeasureDetailRsp) getIntent().getSerializableExtra(ARG_SCALE_DATA);
        showData();
    }

    private void initTitle() {
        ntb.setTitleText("板材-检尺单修改");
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
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        msgRcv.setLayoutManager(layoutManager);
        msgRcv.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        msgRcv.setItemAnimator(new DefaultItemAnimator());
        adapter = new WoodPlatesShowNewAdapter(mContext);
        // Nested scrolling is turned off for the spec list.
        msgRcv.setNestedScrollingEnabled(false);
        msgRcv.setAdapter(adapter);
    }

    /**
     * Copies the loaded detail into the summary views and form fields and seeds the working and
     * old ids. A null response, detail or list simply leaves that part of the form blank.
     */
    private void showData() {
        if (measureDetailRsp != null) {
            if (measureDetailRsp.getDetail() != null) {
                MeasureRecordBean measureRecordBean = measureDetailRsp.getDetail();
                int totalrefnum = measureRecordBean.getNum();
                String totalprice = measureRecordBean.getTotalprice();
                String totalvolum = measureRecordBean.getCapacity();
                int totalstacknum = measureRecordBean.getPackagenum();
                String carnum = measureRecordBean.getCarnum();
                String hostname = measureRecordBean.getHostname();
                String contactphone = measureRecordBean.getContactphone();
                String position = measureRecordBean.getPosition();
                String calcDate = measureRecordBean.getCalcdate();
                String remark = measureRecordBean.getComments();
                tvPlatesTotalrefnum.setText(String.valueOf(totalrefnum));
                tvPlatesTotalstacknum.setText(String.valueOf(totalstacknum));
                tvPlatesTotalvolume.setText(totalvolum);
                tvPlatesTotalprice.setText(totalprice);
                etCalculatorCarnum.setText(carnum);//车牌号
                hostid = measureRecordBean.getHostid();
                oldHostid = hostid;
                // A missing name or phone counts as empty text, so "null" is never shown.
                this.hostname = (TextUtils.isEmpty(hostname) ? "" : hostname)
                        + (TextUtils.isEmpty(contactphone) ? "" : contactphone);
                tvCalculatorHost.setText(this.hostname);
                host_name=hostname;
                contact_phone=contactphone;
                etCalculatorPosition.setText(position);//货物位置
                tvCalculatorDate.setText(calcDate);//检尺日期
                etCalculatorRemark.setText(remark);//备注
            }
            // The first spec alone supplies the species and brand/grade shown for the whole
            // record, while every spec row goes to the adapter.
            if (measureDetailRsp.getList() != null) {
                List<MeasureSpecBean> measureSpecBeans = measureDetailRsp.getList();
                if (measureSpecBeans.size() > 0) {
                    stuffid = measureSpecBeans.get(0).getStuffid();
                    oldStuffid = stuffid;
                    stuffname=measureSpecBeans.get(0).getStuffname();
                    tvCalculatorStuff.setText(stuffname);//树种
                    brandgradeid = measureSpecBeans.get(0).getBrandgradeid();
                    oldBrandgradeid = brandgradeid;
                    String brandname = measureSpecBeans.get(0).getBrandname();
                    String gradename = measureSpecBeans.get(0).getGradename();
                    this.brandname = brandname;
                    this.gradename = gradename;
                    if (!TextUtils.isEmpty(this.brandname)) {
                        brandgradename += this.brandname;
                    }
                    if (!TextUtils.isEmpty(this.gradename)) {
                        if (!TextUtils.isEmpty(brandgradename)) {
                            brandgradename += "　";
                        }
                        brandgradename += this.gradename;
                    }
                    tvCalculatorBrand.setText(brandgradename);//品牌等级
                    adapter.addData(measureSpecBeans);
                }
            }
        }
    }

    /**
     * Handles taps on the date, species, brand/grade and host rows and on the commit button.
     */
    @OnClick({R.id.ll_calculator_date, R.id.ll_calculator_stuff, R.id.ll_calculator_brand, R.id.ll_calculator_host, R.id.btn_calculator_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_calculator_date:
                openStartDatePicker();
                break;
            case R.id.ll_calculator_stuff://树种
                if (stufflist.size() == 0) {
                    ToastUtils.showInCenter(mContext, "树种列表为空");
                 return;
                }
                ListDialogFragment.init().setDatas("选择树种", stufflist).setOnClickListener(new ListDialogFragment.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, Object indexData, int position) {
                        StuffBean bean = (StuffBean) indexData;
                        // Only the working stuffid changes here. Picking the species that was
                        // loaded makes it equal oldStuffid again, and then no stuffid is sent.
                        stuffid = bean.getStuffid();
                        stuffname = bean.getStuffname();
                        tvCalculatorStuff.setText(bean.getStuffname());
                    }
                }).show(getSupportFragmentManager(), Gravity.BOTTOM);
                break;
            case R.id.ll_calculator_brand://品牌等级
                Log.e(TAG, "onViewClicked:pickerBrandList "+ pickerBrandList.size() );
                Log.e(TAG, "onViewClicked:pickerGradeList "+ pickerGradeList.size() );
                // The two picker lists always grow together in processBrandGradeDatas, so checking
                // the grade list alone is enough to know whether there is anything to choose.
                if (pickerGradeList.size() == 0) {
                    ToastUtils.showInCenter(mContext, "品牌等级为空,不能选择");
                    return;
                }
                // Sets the picker data again on each open so it uses whatever base info has
                // arrived so far.
                pvOptions.setPicker(pickerBrandList, pickerGradeList);
                pvOptions.show();
                break;
            case R.id.ll_calculator_host://货主
                // Opens the host chooser with the current hostid. The choice comes back through
                // onActivityResult with REQUESTCODE_SEL_HOST.
                CalcultorHostActivity.setResultAction(mActivity, hostid, REQUESTCODE_SEL_HOST);
                break;
            case R.id.btn_calculator_commit://编辑保存
                // A stuffid of 0 means no spec supplied a species and none was chosen.
                if (stuffid == 0) {
                    ToastUtils.showInCenter(mContext, "树种不能为空");
                    return;
                }
                comDialog.setTitle("").setContent("是否确认修改该检尺单?")
                        .setType(2).setOnClickListener(
                        new LinCustomDialogFragment.OnSureCancleListener() {
                            @Override
                            public void clickSure(String noticeCloseTime) {
                                // Both builders write the edits into measureDetailRsp before the
                                // request goes out. The record passed back later therefore already
                                // holds the new values.
                                String specdata = getSpecData();
                                String totaldata = getTotalData();
                                mPresenter.loadEditMeasureRecordRequest(scaleid, totaldata, specdata);
                            }

                            @Override
                            public void clickCancle() {
                            }
                        }).show(getSupportFragmentManager());
                break;
        }
    }

    /**
     * 获取主明细数据
     *
     * @return
     */
    private String getSpecData() {
        JSONArray jsonArray = new JSONArray();
        try {
            //树种或品牌等级有更改
            if ((stuffid != oldStuffid || oldBrandgradeid != brandgradeid) && measureDetailRsp.getList() != null
                    && measureDetailRsp.getList().size() > 0) {
                for (int i = 0; i < measureDetailRsp.getList().size(); i++) {
                    JSONObject object = new JSONObject();
                    object.put("kindid", 2);
                    object.put("id", measureDetailRsp.getList().get(i).getScalespecid());
                    if (stuffid != oldStuffid) {
                        object.put("stuffid", stuffid);
                        measureDetailRsp.getList().get(i).setStuffid(stuffid);
                        measureDetailRsp.getList().get(i).setStuffname(stuffname);
                    }
                    // Checked separately from the species, so an object can carry stuffid,
                    // brandgradeid, both, or neither when only the other one changed.
                    if (brandgradeid != oldBrandgradeid) {
                        object.put("brandgradeid", brandgradeid);
                        measureDetailRsp.getList().get(i).setBrandgradeid(brandgradeid);
                        measureDetailRsp.getList().get(i).setBrandname(brandname);
                        measureDetailRsp.getList().get(i).setGradename(gradename);
                    }
                    jsonArray.put(object);
                }
            }
            Log.e(TAG, "getSpecData: 数据： " + jsonArray.toString());
            return jsonArray.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray.toString();
    }

    /**
     * 总数据
     *
     * @return
     */
    private String getTotalData() {
        JSONObject object = new JSONObject();
        try {
            object.put("kindid", 2);
            object.put("carnum", etCalculatorCarnum.getText().toString().trim());//车牌号码
            object.put("position", etCalculatorPosition.getText().toString().trim());//货物位置
            object.put("calcdate", tvCalculatorDate.getText().toString().trim());//检尺日期
            object.put("comments", etCalculatorRemark.getText().toString().trim());//备注
            if (oldHostid != hostid) {
                object.put("hostid", hostid);//货主
            }

            measureDetailRsp.getDetail().setCarnum(etCalculatorCarnum.getText().toString().trim());
            measureDetailRsp.getDetail().setPosition(etCalculatorPosition.getText().toString().trim());
            measureDetailRsp.getDetail().setCalcdate(tvCalculatorDate.getText().toString().trim());
            measureDetailRsp.getDetail().setComments(etCalculatorRemark.getText().toString().trim());
            // The detail gets the bare name and phone, not the combined display text.
            measureDetailRsp.getDetail().setHostname(host_name);
            measureDetailRsp.getDetail().setHostid(hostid);
            measureDetailRsp.getDetail().setContactphone(contact_phone);
            Log.e(TAG, "ll_add_norms:total 数据： " + object.toString());
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * 选择日期
     */
    private void openStartDatePicker() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Date date = TimeUtil.getDateByFormat(tvCalculatorDate.getText().toString().trim(), TimeUtil.dateFormatYMD);//初始化
        selectedDate.setTime(date);
        TimePickerView pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String seldate = TimeUtil.getStringByFormat(date, TimeUtil.dateFormatYMD);
                tvCalculatorDate.setText(seldate);
            }
        }).setTitleText("选择开始日期")
                .setDate(selectedDate).build();
        pvTime.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUESTCODE_SEL_HOST) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String type = data.getStringExtra("type");
                    if (TextUtils.isEmpty(type)) {
                        return;
                    }
                    // "clear" resets the host to id 0 with empty name, phone and display text.
                    // getTotalData then sends hostid 0 if a host was set before.
                    if (type.equals("clear")) {
                        hostname = "";
                        hostid = 0;
                        host_name="";
                        contact_phone="";
                        tvCalculatorHost.setText(hostname);
                    } else {
                        // Any other type is expected to carry the chosen host under "HOSTDATA".
                        HostBean hostBean = (HostBean) data.getSerializableExtra("HOSTDATA");
                        int resultId = hostBean.getHostid();
                        String contactphone = hostBean.getContactphone();
                        host_name = hostBean.getHostname();
                        contact_phone=contactphone;
                        String resultName = "";
                        if (!TextUtils.isEmpty(host_name)) {
                            resultName += host_name;
                        }
                        if (!TextUtils.isEmpty(contactphone)) {
                            if (!TextUtils.isEmpty(resultName)) {
                                resultName += "　　";
                            }
                            resultName += contactphone;
                        }
                        hostname = resultName;
                        hostid = resultId;
                        tvCalculatorHost.setText(resultName);
                    }
                }
            }
        }
    }

    /**
     * Builds the two-level brand/grade picker once. Its data is supplied just before each show in
     * onViewClicked.
     */
    private void initOptionPicker() {
        pvOptions = new OptionsPickerBuilder(mActivity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                Log.e(TAG, "onOptionsSelect: " + pickerBrandList.get(options1).getName());
                Log.e(TAG, "onOptionsSelect: " + pickerGradeList.get(options1).get(options2).getName());
                String brandname = pickerBrandList.get(options1).getName();
                String gradename = pickerGradeList.get(options1).get(options2).getName();
                // Separates brand and grade with two ideographic spaces, while showData uses one.
                brandgradename = brandname + "　　" + gradename;
                // The grade entry's mainid holds the brandgradeid, because processBrandGradeDatas
                // builds each grade PickerBean from getBrandgradeid.
                brandgradeid = pickerGradeList.get(options1).get(options2).getMainid();
                PlatesCalculatorEditActivity.this.brandname=brandname;
                PlatesCalculatorEditActivity.this.gradename=gradename;
                tvCalculatorBrand.setText(brandgradename);
            }
        }).setTitleText("品牌等级选择").setContentTextSize(20).setDividerColor(Color.LTGRAY)
                .setSelectOptions(0, 1).setBgColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE).setTitleColor(Color.BLACK)
                .setCancelColor(Color.LTGRAY).setSubmitColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK).isRestoreItem(true)
                .isCenterLabel(true)
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                        String s = "options1: " + options1 + "\noptions2: " + options2 + "\noptions3: " + options3;
                        Log.e(TAG, "onOptionsSelectChanged: " + s);
                    }
                })
                .build();
    }

    /**
     * Turns the server's brand list into the two parallel picker lists. Brands without grades are
     * skipped so that every brand index has a non-empty grade list. Entries are appended without
     * clearing, so each call adds to what is already there.
     */
    private void processBrandGradeDatas(List<BrandGradeBean> gradedata) {
        for (BrandGradeBean bean : gradedata) {
            if (bean.getGradedata() != null && bean.getGradedata().size() > 0) {
                pickerBrandList.add(new PickerBean(bean.getBrandid(), bean.getBrandname()));
                ArrayList<PickerBean> tempList = new ArrayList<>();
                for (BrandGradeBean.GradedataBean grade : bean.getGradedata()) {
                    tempList.add(new PickerBean(grade.getBrandgradeid(), grade.getGradename()));
                }
                pickerGradeList.add(tempList);
            }
        }
    }


    /******************************************视图回调*******************************************/

    @Override
    public void returnBaseInfoForScaleResult(BaseCalcultorRsp baseCalcultorRsp) {
        if (baseCalcultorRsp != null) {
            if (baseCalcultorRsp.getStufflist() != null) {
                List<StuffBean> data = baseCalcultorRsp.getStufflist();
                stufflist.clear();
                stufflist.addAll(data);
            }
            if (baseCalcultorRsp.getBrandgradelist() != null&&baseCalcultorRsp.getBrandgradelist().size()>0) {
                processBrandGradeDatas(baseCalcultorRsp.getBrandgradelist());
            }
        }
    }

    /**
     * Required by ScaleContract.View. This screen does nothing with a host list.
     */
    @Override
    public void returnScaleHostListResult(List<HostBean> datas) {

    }

    /**
     * Required by the contract. Saving a new record does not happen on this screen.
     */
    @Override
    public void returnSaveMeasureRecordResult(ResultBean resultBean) {
    }

    /**
     * Handles the answer to the edit request sent from the commit dialog. A null result does
     * nothing. On success it returns the edited measureDetailRsp under "newdata" with RESULT_OK
     * and closes. On failure it shows a toast and stays open so the user can try again.
     */
    @Override
    public void returnEditMeasureRecordResult(ResultBean resultBean) {
        if (resultBean != null) {
            if (resultBean.isResult()) {
                ToastUtils.showInCenter(mContext, "修改成功");
                Intent intent = new Intent();
                intent.putExtra("newdata", measureDetailRsp);
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                ToastUtils.showInCenter(mContext, "修改失败");
            }
        }
    }

    /**
     * Required by the contract. Deleting, listing and loading details are not used here, so these
     * callbacks are empty.
     */
    @Override
    public void returnDelMeasureRecordResult(int type, ResultBean resultBean) {

    }

    @Override
    public void returnMeasureRecordList(BasePageBean<MeasureRecordBean> basePageBean) {

    }

    @Override
    public void returnScaleRecordDetailResult(MeasureDetailRsp measureDetailRsp) {

    }


    /**
     * Errors and loading state are not shown by this screen. A failed request leaves the form as
     * it is, with no message.
     */
    @Override
    public void showErrorTip(int code, String msg) {
    }

    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void stopLoading() {
    }
}
