/*
 * Shows a log measurement sheet and submits it through the presenter. In add mode, the totals,
 * rows, species, host, car number, position, date and remark all come from values stored through
 * SpUtil. Every edit is written back to those keys at once, so the draft comes back on the next
 * visit. Changing a row's unit price updates that row, the running price total and the matching
 * entries in the stored "yuanmu" list. Submitting builds a summary JSON object and an array with
 * one JSON object per row, sends both to the presenter, and on success calls SpUtil.cleaDatas and
 * opens ScaleBookRecordActivity.
 */
package com.garvavan.woodpersons.ui.calculator.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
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
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.StuffBean;
import com.garvavan.woodpersons.bean.WoodBaseItem;
import com.garvavan.woodpersons.bean.WoodDatasShowRsp;
import com.garvavan.woodpersons.bean.WoodSuccessRsp;
import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.common.commonutils.TimeUtil;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.dialog.LinCustomDialogFragment;
import com.garvavan.woodpersons.dialog.ListDialogFragment;
import com.garvavan.woodpersons.ui.calculator.adapter.WoodLogsShowAdapter;
import com.garvavan.woodpersons.ui.calculator.contract.ScaleContract;
import com.garvavan.woodpersons.ui.calculator.model.ScaleModel;
import com.garvavan.woodpersons.ui.calculator.presenter.ScalePresenter;
import com.garvavan.woodpersons.utils.AppBigDecimal;
import com.garvavan.woodpersons.utils.ConvertUtil;
import com.garvavan.woodpersons.utils.ConvertUtils;
import com.garvavan.woodpersons.utils.SpUtil;
import com.garvavan.woodpersons.widget.CleanableEditText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * The presenter answers through the ScaleContract.View callbacks below. Only the base-info and
 * save-record callbacks act here; the others do nothing.
 */
public class LogShowOperatorActivity extends BaseActivity<ScalePresenter, ScaleModel> implements ScaleContract.View {
    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.rcy_log_table_guige)
    RecyclerView rcyLogTableGuige;
    private WoodLogsShowAdapter adapter;

    private static final String TAG = LogShowOperatorActivity.class.getSimpleName();
    /**
     * Intent key for the entry mode. The two static starters put 1 and 2, which match FROMSCANE
     * and FROMSHOWTABLE.
     */
    private static String ARG_FROM = "ARG_FROM";

    //来源
    private static final int FROMSCANE = 1;
    private static final int FROMSHOWTABLE = 2;
    /**
     * Neither starter in this class sends this mode. An intent carrying 3 loads the stored draft
     * like FROMSCANE, and on back calls SpUtil.cleaDatas before finishing.
     */
    private static final int FROMSHOWDATA = 3;

    @BindView(R.id.tv_log_averDiameter)
    TextView tv_AvgDiameter;
    @BindView(R.id.tv_log_totalprice)
    TextView tv_TotalPrice;
    @BindView(R.id.tv_log_totalrefnum)
    TextView tv_TotalRefnum;
    @BindView(R.id.tv_log_totalvolume)
    TextView tv_TotalVolume;
    @BindView(R.id.tv_calculator_stuff)
    TextView tvCalculatorStuff;
    @BindView(R.id.et_calculator_carnum)
    CleanableEditText etCalculatorCarnum;
    @BindView(R.id.tv_calculator_host)
    TextView tvCalculatorHost;
    @BindView(R.id.et_calculator_position)
    CleanableEditText etCalculatorPosition;
    @BindView(R.id.tv_calculator_date)
    TextView tvCalculatorDate;
    @BindView(R.id.et_calculator_remark)
    CleanableEditText etCalculatorRemark;

    private ProgressDialog dialog;
    //第一次进入 为 null
    private Call<WoodDatasShowRsp> logsShowCall;
    //扫描添加的 为null
    private Call<WoodSuccessRsp> logsCall;

    private PopupWindow popupWindow;
    private Button btnPopOpen, btnPopShare;

    /**
     * Result of the latest unit-price change. String_price keeps the same total formatted to two
     * decimals; that string is what gets shown, stored and submitted.
     */
    private double price;
    private String String_volume;
    private String String_price;
    /**
     * Average diameter parsed from the stored "avgdiamter" string. It is shown as is and sent as
     * "avgdiameter".
     */
    private double String_avgdiamter;
    private int Int_count;
    /**
     * A value of 0 means no host is chosen. getTotalData sends "hostid" only when it is positive,
     * and the "clear" host result resets it to 0.
     */
    private int hostid;
    private String hostname;
    /**
     * A value of 0 means no species is chosen, and submission is refused in that case.
     */
    private int stuffid;
    private String stuffname;
    private String ordernum;
    private boolean isHaveDatas = false;
    /**
     * Rows shown in the table, kept under "yuanmucurrent". getSpecData builds one JSON object from
     * each row.
     */
    private List<WoodBaseItem> logDataItemList;
    private int from;
    private String content;

    /**
     * Becomes true only after a unit price actually changes, and is never reset. setResultDatas
     * reports it to the caller.
     */
    private boolean isChanged = false;
    private LinCustomDialogFragment comDialog;
    /**
     * Filled by returnBaseInfoForScaleResult. While it is empty, the species picker refuses to
     * open.
     */
    private List<StuffBean> stufflist = new ArrayList<>();
    /**
     * Request code for CalcultorHostActivity, matched again in onActivityResult.
     */
    private static final int REQUESTCODE_SEL_HOST = 324;

    /**
     * Opens the screen in FROMSCANE mode for a result. The caller gets "changeunitprice" back if
     * any unit price was changed.
     */
    public static void setResultAction(Activity mActivity, int requestCode) {
        Intent intent = new Intent(mActivity, LogShowOperatorActivity.class);
        intent.putExtra(ARG_FROM, 1);
        mActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the screen in FROMSHOWTABLE mode. In that mode the stored draft is not loaded and
     * showTotal is not called.
     */
    public static void setEditResultAction(Activity mActivity, int requestCode) {
        Intent intent = new Intent(mActivity, LogShowOperatorActivity.class);
        intent.putExtra(ARG_FROM, 2);
        mActivity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initPresenter() {
        // Links this view and the model to the presenter; this must happen before initView makes
        // its first presenter request.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        initTitle();
        comDialog = LinCustomDialogFragment.init();
        // When the extra is missing, the screen falls back to FROMSCANE, the add mode.
        from = getIntent().getIntExtra(ARG_FROM, FROMSCANE);
        // The adapter has to exist before showTotal runs, because showTotal hands the rows to it.
        initRcyclerView();
        // Asks for base info, including the species list; the argument 1 is passed through as is.
        // The answer arrives in returnBaseInfoForScaleResult.
        mPresenter.loadBaseInfoForScaleRequest(1);
        switch (from) {
            case FROMSCANE:
            case FROMSHOWDATA:
                // Stored values are loaded first so that showTotal has something to display.
                isAdd();
                showTotal();
                break;
            case FROMSHOWTABLE:
                isShow();
                break;
            default:
                break;
        }
    }

    private void initTitle() {
        ntb.setTitleText(getResources().getString(R.string.wood_calculation_logs_show));
        ntb.setRightImagVisibility(false);
        ntb.setTvLeftVisiable(false);
    }

    /**
     * 查看  ，来源 FROMSHOWTABLE
     */
    private void isShow() {
        // Only the order number is kept in this mode. No rows or totals are loaded from storage.
        ordernum = getIntent().getStringExtra("ORDERNUM");
        getIntent().getStringExtra("SALESTYPE");
    }

    /**
     * 添加  ，来源 FROMSCANE / FROMSHOWDATA
     */
    private void isAdd() {
        // Restores the draft from its SpUtil keys and fills the form. The count defaults to 0, and
        // species and host default to 0 with an empty name.
        Int_count = SpUtil.getInt(mContext, "count", 0);
        String_price = SpUtil.getString(mContext, "price");
        String_volume = SpUtil.getString(mContext, "volume");
        logDataItemList = SpUtil.getList(mContext, "yuanmucurrent");
        Log.e(TAG, "isAdd: " + logDataItemList.size());
        // Double.valueOf needs a numeric string stored under "avgdiamter"; an empty or non-numeric
        // value throws NumberFormatException here.
        String_avgdiamter = Double.valueOf(SpUtil.getString(mContext, "avgdiamter"));
        stuffid = SpUtil.getInt(mContext, "stuffid", 0);
        stuffname = SpUtil.getString(mContext, "stuffname", "");
        tvCalculatorStuff.setText(stuffname);

        hostname = SpUtil.getString(mContext, "hostname", "");
        hostid = SpUtil.getInt(mContext, "hostid", 0);
        tvCalculatorHost.setText(hostname);

        String carnum = SpUtil.getString(mContext, "carnum", "");
        etCalculatorCarnum.setText(carnum);
        // After each edit, the trimmed text is saved under "carnum", so the value survives leaving
        // the screen. The position and remark fields use the same pattern with their own keys.
        etCalculatorCarnum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                SpUtil.putString(mContext, "carnum", s.toString().trim());
            }
        });

        String position = SpUtil.getString(mContext, "position", "");
        etCalculatorPosition.setText(position);
        etCalculatorPosition.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                SpUtil.putString(mContext, "position", s.toString().trim());
            }
        });

        String currentdate = SpUtil.getString(mContext, "currentdate", "");
        // When no date is stored, today's date in year-month-day form is used and saved at once.
        // The date then stays fixed on later visits until the picker changes it.
        if (TextUtils.isEmpty(currentdate)) {
            currentdate = TimeUtil.getCurrentDate(TimeUtil.dateFormatYMD);
            SpUtil.putString(mContext, "currentdate", currentdate);
        }
        tvCalculatorDate.setText(currentdate);
        String cache_content = SpUtil.getString(mContext, "content", "");
        // Text is set only when a remark is stored, which leaves an empty field untouched.
        if (!TextUtils.isEmpty(cache_content)) {
            etCalculatorRemark.setText(cache_content);
        }
        etCalculatorRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                SpUtil.putString(mContext, "content", s.toString().trim());
            }
        });
    }

    /**
     * 初始化规格列表
     */
    private void initRcyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rcyLogTableGuige.setLayoutManager(linearLayoutManager);
        rcyLogTableGuige.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        rcyLogTableGuige.setItemAnimator(new DefaultItemAnimator());
        // Each row of the specification table is one WoodBaseItem. The click listener below is the
        // only way a row is edited.
        adapter = new WoodLogsShowAdapter(mContext);
        rcyLogTableGuige.setNestedScrollingEnabled(false);
        rcyLogTableGuige.setAdapter(adapter);
        // tapping a row's unit price asks for the new price
        adapter.setOnItemClickListener(new WoodLogsShowAdapter.OnItemClickListener() {
            @Override
            public void onItemUnitpriceClick(View view, final int position) {
                comDialog.setTitle("修改单价").setContent("").setType(3)
                        .setOnClickListener(new LinCustomDialogFragment.OnSureCancleListener() {
                            @Override
                            public void clickSure(String data) {
                                // The input goes through stringToDouble and is then cast to int,
                                // so any fraction is dropped: "12.8" becomes 12.
                                changUnitPrice((int) ConvertUtils.stringToDouble(data), position);
                            }

                            @Override
                            public void clickCancle() {
                            }
                        }).show(getSupportFragmentManager());
            }
        });
    }

    /**
     * 变化单价
     *
     * @param unitPrice
     * @param position
     */
    private void changUnitPrice(int unitPrice, int position) {
        // Recalculates one row for a new unit price and keeps the overall total and both stored
        // lists in step. When the price equals the current one, the method returns before setting
        // isChanged.
        WoodBaseItem info = adapter.getInfo(position);
        if (unitPrice == info.getUnitprice()) {
            return;
        }
        isChanged = true;
        double oldtotalprice = info.getTotalprice();
        long id = info.getId();
        String sumid = info.getSumid();
        double simgleCubage = info.getCubage();
        // The row total becomes cubage times unit price, rounded to two decimals. For example,
        // cubage 0.153 at price 800 gives 122.4.
        double newtotalprice = ConvertUtil.doubleTwoData(simgleCubage * unitPrice, 2);
        info.setUnitprice(unitPrice);
        info.setTotalprice(newtotalprice);

        // Only the row's difference is added to the stored total. For example, a total of 1000.00
        // with the row going from 120.00 to 122.40 becomes 1002.40.
        price = AppBigDecimal.add(ConvertUtils.stringToDouble(String_price), AppBigDecimal.sub(newtotalprice, oldtotalprice));
        String_price = ConvertUtil.doubleTwoString(price, 2);
        SpUtil.putString(mContext, "price", String_price);
        //单根原木 改变 ，原木列表相同的id的单根的单价
        if (id == 0) {//合并的原木，按 sumid 中的各个id修改
            String[] split = sumid.split("[,]");
            List<WoodBaseItem> yuanmuList = SpUtil.getList(mContext, "yuanmu");
            for (int i = 0; i < split.length; i++) {
                String yuanmu_id = split[i];
                // Each comma-separated piece is turned into a long by ConvertUtils.stringToLong
                // and then compared with every bean id.
                long yuanmuid = ConvertUtils.stringToLong(yuanmu_id);
                for (int j = 0; j < yuanmuList.size(); j++) {
                    WoodBaseItem bean = yuanmuList.get(j);
                    double cubage = bean.getCubage();
                    if (bean.getId() == yuanmuid) {
                        Log.e(TAG, "changUnitPrice1: 变化" + sumid);
                        bean.setUnitprice(unitPrice);
                        bean.setTotalprice(ConvertUtil.doubleTwoData(cubage * unitPrice, 2));
                    }
                }
            }
            SpUtil.putList(mContext, "yuanmu", yuanmuList);
        } else {
            // For a single row, every bean in "yuanmu" with the same id is updated. Each bean's
            // total is computed from its own cubage.
            List<WoodBaseItem> yuanmuList = SpUtil.getList(mContext, "yuanmu");
            for (int j = 0; j < yuanmuList.size(); j++) {
                WoodBaseItem bean = yuanmuList.get(j);
                double cubage = bean.getCubage();
                if (bean.getId() == id) {
                    Log.e(TAG, "changUnitPrice2: 变化" + id);
                    bean.setUnitprice(unitPrice);
                    bean.setTotalprice(ConvertUtil.doubleTwoData(cubage * unitPrice, 2));
                }
            }
            SpUtil.putList(mContext, "yuanmu", yuanmuList);
        }
        // Redraws the list first, then saves the adapter's current rows as "yuanmucurrent", so a
        // later isAdd sees the new prices.
        adapter.notifyDataSetChanged();
        logDataItemList = adapter.getAllData();
        SpUtil.putList(mContext, "yuanmucurrent", logDataItemList);
        //加载界面，计算数值
        showTotal();
    }

    /**
     * Writes the count, volume, price and average diameter into their labels and passes the rows
     * to the adapter. It runs once at start in add modes and again after each price change.
     */
    public void showTotal() {
        tv_TotalRefnum.setText(String.valueOf(Int_count));
        tv_TotalVolume.setText(String_volume);
        tv_TotalPrice.setText(String_price);
        tv_AvgDiameter.setText(String.valueOf(String_avgdiamter));
        adapter.addData(logDataItemList);
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * Sets RESULT_OK with "changeunitprice" only when a price was changed; otherwise no result is
     * set here.
     */
    public void setResultDatas() {
        //判断是否单价修改，需要刷新数据
        if (isChanged) {
            Intent intent = new Intent();
            intent.putExtra("changeunitprice", true);
            setResult(RESULT_OK, intent);
        }
    }

    /**
     * 返回的逻辑
     */
    private void goBack() {
        // The back action depends on the entry mode. In the first two modes, the screen finishes
        // only while the matching call field is null; otherwise pressing back does nothing.
        if (from == FROMSCANE) {
            Log.e(TAG, "onBackPressed: 11");
            if (null == logsCall) {
                setResultDatas();
                finish();
            }
        } else if (from == FROMSHOWTABLE) {
            if (null == logsShowCall) {
                finish();
            }
        } else if (from == FROMSHOWDATA) {
            // Calls SpUtil.cleaDatas before finishing, then closes without setting a result.
            SpUtil.cleaDatas(mContext);
            finish();
        } else {
            finish();
        }
    }

    /**
     * Handles the four tappable areas: submit, species, host and date.
     */
    @OnClick({R.id.btn_calculator_commit, R.id.ll_calculator_stuff,
            R.id.ll_calculator_host, R.id.ll_calculator_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_calculator_commit:
                // Submission needs a chosen species; with stuffid 0 it shows a toast and stops.
                if (stuffid == 0) {
                    ToastUtils.showInCenter(mContext, "树种不能为空");
                    return;
                }
                comDialog.setTitle("").setContent("是否确认提交该检尺单?")
                        .setType(2)
                        .setOnClickListener(new LinCustomDialogFragment.OnSureCancleListener() {
                            @Override
                            public void clickSure(String data) {
                                // Only after confirmation are both JSON strings built from the
                                // current fields and passed to the presenter. The outcome arrives
                                // in returnSaveMeasureRecordResult.
                                String listData = getSpecData();
                                Log.e(TAG, "onViewClicked: " + listData);
                                String totalData = getTotalData();
                                mPresenter.loadSaveMeasureRecordRequest(totalData, listData);
                            }

                            @Override
                            public void clickCancle() {

                            }
                        }).show(getSupportFragmentManager());
                break;
            case R.id.ll_calculator_stuff:
                if (stufflist.size() == 0) {
                    ToastUtils.showInCenter(mContext, "树种列表为空");
                    return;
                }
                // The picker shows stufflist. The chosen species is stored in the fields, saved to
                // SpUtil and shown on screen at once.
                ListDialogFragment.init().setDatas("选择树种", 3, stufflist)
                        .setOnClickListener(new ListDialogFragment.OnItemClickListener() {
                            @Override
                            public void onItemClick(View v, Object item, int type) {
                                StuffBean bean = (StuffBean) item;
                                Log.e(TAG, "onItemClick: " + bean.getStuffid());
                                stuffid = bean.getStuffid();
                                stuffname = bean.getStuffname();
                                SpUtil.putInt(mContext, "stuffid", stuffid);
                                SpUtil.putString(mContext, "stuffname", stuffname);
                                tvCalculatorStuff.setText(bean.getStuffname());
                            }
                        }).show(getSupportFragmentManager(), Gravity.BOTTOM);
                break;
            case R.id.ll_calculator_host:
                // Passes the current hostid to the host screen. Its answer comes back in
                // onActivityResult under REQUESTCODE_SEL_HOST.
                CalcultorHostActivity.setResultAction(mActivity, hostid, REQUESTCODE_SEL_HOST);
                break;
            case R.id.ll_calculator_date:
                openStartDatePicker();
                break;
        }
    }

    /**
     * Builds a JSON array with one object per row. kindid is always 1, timberid 0 and packagenum
     * 1, and both num and packpernum take the row's rootscount. An empty list gives "[]", and
     * after a JSONException whatever was built so far is returned.
     */
    private String getSpecData() {
        JSONArray recordGuiges = new JSONArray();
        try {
            if (logDataItemList.size() > 0) {
                for (WoodBaseItem item : logDataItemList) {
                    JSONObject spesc = new JSONObject();
                    spesc.put("kindid", 1);
                    spesc.put("stuffid", stuffid);
                    spesc.put("len", item.getProductlen());
                    spesc.put("diameterlen", item.getDiamterlen());
                    spesc.put("timberid", 0);
                    spesc.put("num", item.getRootscount());
                    spesc.put("packpernum", item.getRootscount());
                    spesc.put("packagenum", 1);
                    spesc.put("capacity", item.getCubage());
                    spesc.put("single_price", item.getUnitprice());
                    spesc.put("total_price", item.getTotalprice());
                    recordGuiges.put(spesc);
                }
            }
            Log.e(TAG, "ll_add_norms:规格数据： " + recordGuiges.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return recordGuiges.toString();
    }

    /**
     * Builds the sheet summary from the stored totals and the current text of the form fields. It
     * sends hostid only when a host is chosen.
     */
    private String getTotalData() {
        JSONObject recordBook = new JSONObject();
        try {
            recordBook.put("kindid", 1);
            recordBook.put("carnum", etCalculatorCarnum.getText().toString().trim());
            recordBook.put("capacity", String_volume);
            recordBook.put("num", Int_count);
            recordBook.put("packagenum", 1);
            recordBook.put("avgdiameter", String_avgdiamter);
            recordBook.put("position", etCalculatorPosition.getText().toString().trim());
            recordBook.put("totalprice", String_price);
            recordBook.put("calcdate", tvCalculatorDate.getText().toString().trim());
            recordBook.put("comments", etCalculatorRemark.getText().toString().trim());
            if (hostid > 0) {
                recordBook.put("hostid", hostid);
            }
            Log.e(TAG, "ll_add_norms:total 数据： " + recordBook.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return recordBook.toString();
    }

    private void openStartDatePicker() {
        Calendar selectedDate = Calendar.getInstance();
        String startTime = tvCalculatorDate.getText().toString().trim();
        // The picker opens on the date currently shown; that text is parsed with the same
        // year-month-day format used to write it.
        selectedDate.setTime(TimeUtil.getDateByFormat(startTime, TimeUtil.dateFormatYMD));
        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String currentDate = TimeUtil.getStringByFormat(date, TimeUtil.dateFormatYMD);
                tvCalculatorDate.setText(currentDate);
                // The chosen date updates the label and "currentdate" together, so the two stay
                // the same.
                SpUtil.putString(mContext, "currentdate", currentDate);
            }
        })
                .setTitleText("选择开始日期")//标题文字
                .setDate(selectedDate)
                .build();
        pvTime.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //监听返回结果
        if (requestCode == REQUESTCODE_SEL_HOST && resultCode == RESULT_OK && null != data) {
            String type = data.getStringExtra("type");
            if (TextUtils.isEmpty(type)) {
                return;
            }
            // "clear" removes the host. Any other type reads the HostBean from "HOSTDATA" and
            // stores its id and a label built from it.
            if (type.equals("clear")) {
                hostname = "";
                hostid = 0;
                SpUtil.putString(mContext, "hostname", hostname);
                SpUtil.putInt(mContext, "hostid", hostid);
                tvCalculatorHost.setText(hostname);
            } else {
                HostBean hostBean = (HostBean) data.getSerializableExtra("HOSTDATA");
                int id = hostBean.getHostid();
                String content1 = hostBean.getContactphone();
                String content2 = hostBean.getHostname();
                // The label is the name, then the phone. Two ideographic spaces (U+3000) separate
                // them only when both are present: name N and phone P give N, two spaces, P, while
                // only P gives just P.
                String content = "";
                if (!TextUtils.isEmpty(content2)) {
                    content = content + content2;
                }
                if (!TextUtils.isEmpty(content1)) {
                    if (!TextUtils.isEmpty(content)) {
                        content = content + "\u3000\u3000";
                    }
                    content = content + content1;
                }
                hostname = content;
                hostid = id;
                SpUtil.putString(mContext, "hostname", hostname);
                SpUtil.putInt(mContext, "hostid", hostid);
                tvCalculatorHost.setText(hostname);
            }
        }
    }

    @Override
    public void returnBaseInfoForScaleResult(BaseCalcultorRsp baseCalcultorRsp) {
        // The species list is replaced only when both the response and its list are non-null;
        // otherwise the old list stays.
        if (null != baseCalcultorRsp && baseCalcultorRsp.getStufflist() != null) {
            List<StuffBean> list = baseCalcultorRsp.getStufflist();
            stufflist.clear();
            stufflist.addAll(list);
        }
    }

    @Override
    public void returnSaveMeasureRecordResult(ResultBean result) {
        // On success it shows a toast, calls SpUtil.cleaDatas, opens the record list and finishes.
        // On failure it only shows a toast, and a null result does nothing.
        if (null != result) {
            if (result.isResult()) {
                ToastUtils.showInCenter(mContext, "提交检尺单成功!");
                SpUtil.cleaDatas(mContext);
                ScaleBookRecordActivity.setAction(mContext);
                finish();
            } else {
                ToastUtils.showInCenter(mContext, "提交检尺单失败!");
            }
        }
    }

    /**
     * This callback and the ones that follow are not used by this screen and do nothing.
     */
    @Override
    public void returnDelMeasureRecordResult(int position, ResultBean result) {

    }

    @Override
    public void returnMeasureRecordList(BasePageBean<MeasureRecordBean> result) {

    }

    @Override
    public void showErrorTip(int from, String msg) {

    }

    @Override
    public void returnScaleRecordDetailResult(MeasureDetailRsp result) {

    }

    @Override
    public void returnEditMeasureRecordResult(ResultBean result) {

    }

    @Override
    public void returnScaleHostListResult(List<HostBean> mList) {

    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public int getLayoutId() {
        // Layout that holds every view bound with @BindView above.
        return R.layout.activity_log_show_operator;
    }
}
