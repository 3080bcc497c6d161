/*
 * Shows a saved plate measurement sheet, lets the user edit its header fields and per-row unit
 * prices, and submits it. The sheet's totals, row list and header values are read from
 * SpPlatesUtil storage under string keys, and every edit is written straight back under the same
 * keys, so the draft persists between visits. The ARG_FROM mode picks the flow: modes 1 and 3 load
 * base info through the presenter and fill the screen, while mode 2 loads nothing. The presenter
 * answers through the ScaleContract.View callbacks: base info fills the tree-species and
 * brand-grade pickers, and the save result ends the screen. A unit-price edit updates the
 * displayed row, the matching rows in the "bancai" list and the stored total price together.
 */
package com.garvavan.woodpersons.ui.calculator.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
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
import com.garvavan.woodpersons.bean.PickerBean;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.StuffBean;
import com.garvavan.woodpersons.bean.WoodBaseItem;
import com.garvavan.woodpersons.bean.WoodSuccessRsp;
import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.common.commonutils.TimeUtil;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.dialog.LinCustomDialogFragment;
import com.garvavan.woodpersons.dialog.ListDialogFragment;
import com.garvavan.woodpersons.ui.calculator.adapter.WoodPlatesShowAdapter;
import com.garvavan.woodpersons.ui.calculator.contract.ScaleContract;
import com.garvavan.woodpersons.ui.calculator.model.ScaleModel;
import com.garvavan.woodpersons.ui.calculator.presenter.ScalePresenter;
import com.garvavan.woodpersons.utils.AppBigDecimal;
import com.garvavan.woodpersons.utils.ConvertUtil;
import com.garvavan.woodpersons.utils.ConvertUtils;
import com.garvavan.woodpersons.utils.SpPlatesUtil;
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
 * Acts as the View for ScalePresenter; mPresenter, mModel, mContext and mActivity are not declared
 * here and come from BaseActivity.
 */
public class PlatesShowOperatorActivity extends BaseActivity<ScalePresenter, ScaleModel> implements ScaleContract.View {

    private static final String TAG = PlatesShowOperatorActivity.class.getSimpleName();

    /**
     * Request code for the host picker opened from the host row; onActivityResult only handles
     * this code.
     */
    private static final int REQUESTCODE_SEL_HOST = 325;
    private static int PUBLIHS_BANDGRADE_REQUESTCODE = 31;
    /**
     * Intent extra key for the mode value; initView and goBack branch on 1, 2 and 3.
     */
    private static String ARG_FROM = "ARG_FROM";

    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.et_calculator_carnum)
    CleanableEditText etCalculatorCarnum;
    @BindView(R.id.tv_calculator_date)
    TextView tvCalculatorDate;
    @BindView(R.id.tv_calculator_host)
    TextView tvCalculatorHost;
    @BindView(R.id.tv_calculator_stuff)
    TextView tvCalculatorStuff;
    @BindView(R.id.tv_calculator_brand)
    TextView tvCalculatorBrand;
    @BindView(R.id.et_calculator_remark)
    CleanableEditText etCalculatorRemark;
    @BindView(R.id.et_calculator_position)
    CleanableEditText etCalculatorPosition;
    @BindView(R.id.tv_plates_totalrefnum)
    TextView tv_TotalRefnum;
    @BindView(R.id.tv_plates_totalvolume)
    TextView tv_TotalVolume;
    @BindView(R.id.tv_plates_totalprice)
    TextView tv_TotalPrice;
    @BindView(R.id.tv_plates_totalstacknum)
    TextView tv_TotalStack;

    @BindView(R.id.rcy_plates_table_guige)
    RecyclerView rcyLogTableGuige;

    /**
     * Sheet total price as a decimal string, loaded from "platesprice", shifted by each unit-price
     * edit and sent as "totalprice".
     */
    private String price;
    /**
     * Total volume string from "platesvolume"; it is shown as is and sent as "capacity".
     */
    private String volume;

    /**
     * Total piece count from "platescount", sent as "num".
     */
    private int count;
    /**
     * Total stack count from "platesstack", sent as "packagenum".
     */
    private int stack;

    /**
     * Built once in initOptionPicker; the brand click passes its data in again before each show.
     */
    private OptionsPickerView pvOptions;
    /**
     * Selected grade id, 0 when none; it is copied into every row of the spec JSON.
     */
    private int brandgradeid;
    private String brandgradename = "";

    /**
     * 0 means no host; getTotalData only adds "hostid" when this is above 0.
     */
    private int hostid;
    /**
     * Display text for the host, built from name and phone in onActivityResult.
     */
    private String hostname;

    private WoodPlatesShowAdapter adapter;
    private int stuffid;
    /**
     * Filled by returnBaseInfoForScaleResult; while empty the species picker refuses to open.
     */
    private List<StuffBean> stufflist = new ArrayList<>();
    private String stuffname;
    private int from;

    /**
     * Rows shown in the table, read from "bancaicurrent"; getSpecData builds the submitted rows
     * from this list.
     */
    private List<WoodBaseItem> plateDataItemList;
    /**
     * Not assigned in this class, so in mode 1 goBack finishes whenever it is null.
     */
    private Call<WoodSuccessRsp> platesCall;

    private LinCustomDialogFragment comDialog;

    private ProgressDialog dialog;

    private PopupWindow popupWindow;
    private Button btnPopOpen;
    private Button btnPopShare;

    /**
     * Parallel to pickerGradeList: the brand at index i owns the grade list at index i, which the
     * two-level picker depends on.
     */
    private ArrayList<PickerBean> pickerBrandList = new ArrayList<>();
    private ArrayList<ArrayList<PickerBean>> pickerGradeList = new ArrayList<>();

    private boolean isHaveDatas = false;

    /**
     * Set by the first unit-price change that differs from the old price; setResultDatas reports
     * it to the caller.
     */
    private boolean isChanged = false;

    /**
     * Always starts in mode 1, so back navigation returns a result; the caller receives
     * "changeunitprice" only if a price was edited.
     */
    public static void setResultAction(Activity ctx, int request) {
        Intent intent = new Intent(ctx, PlatesShowOperatorActivity.class);
        intent.putExtra(ARG_FROM, 1);
        ctx.startActivityForResult(intent, request);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_plates_show_operator;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    /**
     * Order matters: the adapter from initRcyclerView must exist before showTotal adds rows, and
     * pvOptions must exist before the brand row can be tapped.
     */
    @Override
    public void initView() {

        initTitle();

        comDialog = LinCustomDialogFragment.init();

        // Falls back to mode 1 when the extra is missing.
        from = getIntent().getIntExtra(ARG_FROM, 1);

        initRcyclerView();
        initOptionPicker();

        if(from == 1 || from == 3){
            // Asynchronous; species and brand grades arrive later in returnBaseInfoForScaleResult.
            mPresenter.loadBaseInfoForScaleRequest(2);
            // isAdd must run first because it loads the counts, price and row list that showTotal
            // displays.
            isAdd();
            showTotal();
        }
        else if(from == 2){
            isShow();
        }
    }

    private void initTitle() {
        ntb.setTitleText(getResources().getString(R.string.wood_calculation_plates_show));
        ntb.setRightImagVisibility(false);
        ntb.setTvLeftVisiable(false);
    }

    private void isShow() {

    }

    /**
     * Restores every header field and total from SpPlatesUtil and attaches watchers that store
     * each edit at once, so a draft is kept if the screen is left.
     */
    private void isAdd() {

        count = SpPlatesUtil.getInt(mContext,"platescount",0);

        price = SpPlatesUtil.getString(mContext,"platesprice");

        stack = SpPlatesUtil.getInt(mContext,"platesstack",0);

        volume = SpPlatesUtil.getString(mContext,"platesvolume");

        plateDataItemList = SpPlatesUtil.getList(mContext,"bancaicurrent");

        brandgradeid = SpPlatesUtil.getInt(mContext, "brandgradeid", 0);
        brandgradename = SpPlatesUtil.getString(mContext, "brandgradename", "");
        // The brand label shows the stored combined text, for example brand and grade joined by
        // full-width spaces, not just the id.
        tvCalculatorBrand.setText(brandgradename);

        stuffid = SpPlatesUtil.getInt(mContext, "stuffid", 0);
        stuffname = SpPlatesUtil.getString(mContext, "stuffname", "");
        tvCalculatorStuff.setText(stuffname);

        hostname = SpPlatesUtil.getString(mContext, "hostname", "");
        hostid = SpPlatesUtil.getInt(mContext, "hostid", 0);
        tvCalculatorHost.setText(hostname);

        String carNum_old = SpPlatesUtil.getString(mContext, "carnum", "");
        // Text is restored before the watcher is attached, so restoring does not write the value
        // back.
        etCalculatorCarnum.setText(carNum_old);
        etCalculatorCarnum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The stored value is trimmed while the field keeps the untrimmed text.
                SpPlatesUtil.putString(mContext,"carnum",s.toString().trim());
            }
        });

        String position = SpPlatesUtil.getString(mContext, "position", "");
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
                SpPlatesUtil.putString(mContext,"position",s.toString().trim());
            }
        });

        String currentDate = SpPlatesUtil.getString(mContext, "currentdate", "");
        // With no stored date, today's date is saved as well, so later reads match what is shown.
        if (TextUtils.isEmpty(currentDate)) {

            currentDate = TimeUtil.getCurrentDate(TimeUtil.dateFormatYMD);
            SpPlatesUtil.putString(mContext,"currentdate",currentDate);
        }
        tvCalculatorDate.setText(currentDate);

        String content = SpPlatesUtil.getString(mContext, "content", "");
        // Only a non-empty remark is put into the field.
        if (!TextUtils.isEmpty(content)) {
            etCalculatorRemark.setText(content);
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
                SpPlatesUtil.putString(mContext,"content",s.toString().trim());
            }
        });
    }

    /**
     * Writes the four totals into their views and appends plateDataItemList to the adapter through
     * addData.
     */
    public void showTotal() {

        tv_TotalRefnum.setText(String.valueOf(count));
        tv_TotalVolume.setText(volume);//总体积
        tv_TotalPrice.setText(price);//总价
        tv_TotalStack.setText(String.valueOf(stack));//总堆数量
        adapter.addData(plateDataItemList);
    }

    /**
     * Sets up the vertical list with dividers and hooks the unit-price tap to an input dialog.
     */
    private void initRcyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);

        rcyLogTableGuige.setLayoutManager(manager);
        rcyLogTableGuige.setItemAnimator(new DefaultItemAnimator());
        rcyLogTableGuige.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        adapter = new WoodPlatesShowAdapter(mContext);

        rcyLogTableGuige.setNestedScrollingEnabled(false);
        rcyLogTableGuige.setAdapter(adapter);
        // tapping a row's unit price asks for the new price
        adapter.setOnItemClickListener(new WoodPlatesShowAdapter.OnItemClickListener() {
            @Override
            public void onItemUnitpriceClick(View view, final int position) {
                // Type 3 of the dialog is used here for entering a value; the typed text comes
                // back in clickSure.
                comDialog.setTitle("修改单价").setContent("").setType(3)
                        .setOnClickListener(new LinCustomDialogFragment.OnSureCancleListener() {
                            @Override
                            public void clickSure(String data) {
                                // The input is parsed as a double and then cast to int, so "12.8"
                                // becomes 12 before it reaches changUnitPrice.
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
     * Applies a new unit price to one displayed row, moves the sheet total by the row's
     * difference, mirrors the price into the matching "bancai" rows, then stores and redisplays
     * everything.
     */
    private void changUnitPrice(int price_unit,int position) {

        WoodBaseItem info = adapter.getInfo(position);
        // An unchanged price returns early, so isChanged stays as it was and nothing is written.
        if(price_unit == info.getUnitprice()){
            return;
        }

        isChanged = true;

        // The old row total is kept so the sheet total can be adjusted by the difference instead
        // of being summed again.
        double totalprice_old = info.getTotalprice();
        long id = info.getId();
        String sumid = info.getSumid();
        double cubage = info.getCubage();

        // New row total is unit price times volume at two decimals, for example 1300 × 0.1234 =
        // 160.42.
        double totalprice_new = ConvertUtil.doubleTwoData(price_unit*cubage, 2);

        info.setUnitprice(price_unit);
        info.setTotalprice(totalprice_new);

        // Sheet total moves by the row's change: with total "1000.00" and the row going from
        // 148.08 to 160.42, the new total is 1012.34.
        price = ConvertUtil.doubleTwoString(AppBigDecimal.add(ConvertUtils.stringToDouble(price),AppBigDecimal.sub(totalprice_new,totalprice_old)), 2);
        SpPlatesUtil.putString(mContext, "platesprice", price);

        // A row id of 0 marks a merged row whose sumid lists the ids of the rows it was built
        // from.
        if(id == 0){  //并组

            // Splits on commas, so a sumid of "12,15" yields "12" and "15", each matched against
            // the ids in "bancai".
            String[] split = sumid.split("[,]");

            // "bancai" holds the per-entry rows kept apart from the displayed "bancaicurrent"
            // list, so the price has to be copied into both.
            List<WoodBaseItem> platelist_specification = SpPlatesUtil.getList(mContext, "bancai");

            for (int i = 0; i <split.length ; i++) {
                long ascb_id = ConvertUtils.stringToLong(split[i]);

                for (int j = 0; j <platelist_specification.size() ; j++) {
                    WoodBaseItem platelistStackItem = platelist_specification.get(j);
                    double cubage1 = platelistStackItem.getCubage();
                    if(platelistStackItem.getId() == ascb_id){
                        Log.e(TAG, "changUnitPrice1: 变化"+sumid );
                        platelistStackItem.setUnitprice(price_unit);
                        // Each component row's total uses its own volume, multiplied as strings to
                        // two decimals.
                        platelistStackItem.setTotalprice(ConvertUtils.stringToDouble(AppBigDecimal.mul(ConvertUtils.intToString(price_unit), ConvertUtil.doubleTwoString(cubage1),2)));
                    }
                }
            }

            // The edited list is saved back, or the change would exist only in this local copy.
            SpPlatesUtil.putList(mContext,"bancai",platelist_specification);

        }
        else{
            // A plain row matches exactly the "bancai" rows that share its id.
            List<WoodBaseItem> platelist_specification = SpPlatesUtil.getList(mContext, "bancai");
            for (int j = 0; j <platelist_specification.size() ; j++) {
                WoodBaseItem platelistStackItem = platelist_specification.get(j);
                double cubage1 = platelistStackItem.getCubage();
                if(platelistStackItem.getId() == id){
                    Log.e(TAG, "changUnitPrice2: 变化"+id );
                    platelistStackItem.setUnitprice(price_unit);
                    platelistStackItem.setTotalprice(AppBigDecimal.mul(price_unit,cubage1,2));
                }
            }

            SpPlatesUtil.putList(mContext,"bancai",platelist_specification);
        }

        // The adapter's row object was changed in place above, so a redraw is enough to show the
        // new price and total.
        adapter.notifyDataSetChanged();
        // The list is re-read from the adapter and stored so "bancaicurrent" holds the edited row.
        plateDataItemList = adapter.getAllData();
        SpPlatesUtil.putList(mContext,"bancaicurrent",plateDataItemList);

        // Refreshes the totals so the new sheet price is shown.
        showTotal();

        Log.e(TAG, "changUnitPrice: **************************" );
        Log.e(TAG, "当前: "+SpPlatesUtil.getList(mContext,"bancaicurrent").toString() );
        Log.e(TAG, "changUnitPrice: **************************" );
        Log.e(TAG, "本来: "+SpPlatesUtil.getList(mContext,"bancai").toString() );
        Log.e(TAG, "changUnitPrice: **************************" );
        Log.e(TAG, "changUnitPrice: "+SpPlatesUtil.getString(mContext,"platesprice") );
        Log.e(TAG, "changUnitPrice: **************************" );
    }

    /**
     * Sets RESULT_OK with "changeunitprice" only after a real price change; otherwise the
     * activity's default result stays.
     */
    public void setResultDatas() {
        if (isChanged) {
            Intent intent = new Intent();
            intent.putExtra("changeunitprice", true);
            setResult(Activity.RESULT_OK, intent);
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * Mode 1 reports a result and finishes, mode 3 clears the stored draft through
     * SpPlatesUtil.cleaDatas and finishes, and any mode other than 1, 2 or 3 just finishes.
     */
    private void goBack() {
        if(from == 1){
            if (platesCall == null) {
                setResultDatas();
                finish();
            }
        }
        else if(from == 2){

        }
        else if(from == 3){
            SpPlatesUtil.cleaDatas(mContext);
            finish();
        }
        else{
            finish();
        }
    }

    @OnClick({R.id.btn_calculator_commit, R.id.ll_calculator_stuff, R.id.ll_calculator_host, R.id.ll_calculator_date, R.id.ll_calculator_brand})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_calculator_commit://提交
                // A stuffid of 0 means no species is chosen, and submitting is refused.
                if (stuffid == 0) {
                    ToastUtils.showInCenter(mContext, "树种不能为空");
                    return;
                }
                comDialog
                        .setTitle("")
                        .setContent("是否确认提交该检尺单?")
                        .setType(2)
                        .setOnClickListener(new LinCustomDialogFragment.OnSureCancleListener() {
                            @Override
                            public void clickSure(String inputValue) {

                                // Both JSON strings are built only after confirming, from the
                                // field values at that moment.
                                String totalData = getTotalData();
                                String specData = getSpecData();

                                // The outcome comes back in returnSaveMeasureRecordResult.
                                mPresenter.loadSaveMeasureRecordRequest(totalData, specData);
                            }

                            @Override
                            public void clickCancle() {

                            }
                        })
                        .show(getSupportFragmentManager());
                break;
            case R.id.ll_calculator_brand://选择品牌
                Log.e(TAG, "onViewClicked:pickerBrandList " + pickerBrandList.size());
                Log.e(TAG, "onViewClicked:pickerGradeList " + pickerGradeList.size());
                // The grade list stays empty until base info has arrived with at least one brand
                // that has grades.
                if (pickerGradeList.size() == 0) {
                    ToastUtils.showInCenter(mContext, "品牌等级为空,不能选择");
                    return;
                }
                // The lists are passed in on every open so the picker shows what
                // processBrandGradeDatas has gathered so far.
                pvOptions.setPicker(pickerBrandList, pickerGradeList);
                pvOptions.show();
                break;
            case R.id.ll_calculator_date:

                openStartDatePicker();

                break;
            case R.id.ll_calculator_host:
                // Passes the current hostid to the host screen; its answer is handled in
                // onActivityResult under REQUESTCODE_SEL_HOST.
                CalcultorHostActivity.setResultAction(mActivity, hostid, REQUESTCODE_SEL_HOST);

                break;
            case R.id.ll_calculator_stuff:
                if (stufflist.size() == 0) {
                    ToastUtils.showInCenter(mContext, "树种列表为空");
                    return;
                }

                ListDialogFragment.init()
                        .setDatas("选择树种", stufflist)
                        .setOnClickListener(new ListDialogFragment.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, Object t, int postion) {
                                // The dialog hands back Object, and the list given to it holds
                                // only StuffBean items, so the cast matches.
                                StuffBean bean_t = (StuffBean) t;

                                Log.e(TAG, "onItemClick: " + bean_t.getStuffid());
                                stuffid = bean_t.getStuffid();
                                stuffname = bean_t.getStuffname();

                                // Stored right away so the choice is kept with the draft.
                                SpPlatesUtil.putInt(mContext, "stuffid", stuffid);
                                SpPlatesUtil.putString(mContext, "stuffname", stuffname);

                                tvCalculatorStuff.setText(bean_t.getStuffname());
                            }
                        })
                        .show(getSupportFragmentManager(), Gravity.BOTTOM);
                break;
        }
    }

    /**
     * Builds one JSON object per displayed row, repeating the sheet-level stuffid and brandgradeid
     * in each; an empty list gives "[]", and on JSONException the rows built so far are returned.
     */
    private String getSpecData() {
        JSONArray array = new JSONArray();
        try {

            if (plateDataItemList.size() > 0) {
                for (WoodBaseItem pItem : plateDataItemList) {
                    JSONObject object = new JSONObject();
                    // Same kindid value as in getTotalData and in the base-info request.
                    object.put("kindid", 2);
                    object.put("stuffid", stuffid);
                    object.put("len", pItem.getProductlen());
                    object.put("brandgradeid", brandgradeid);
                    object.put("thinckness", pItem.getThinckness());
                    object.put("wide", pItem.getWideness());
                    object.put("num", pItem.getRootscount());
                    object.put("packpernum", pItem.getPerstack());
                    object.put("packagenum", pItem.getTotalstack());
                    // Row volume, unit price and row total come straight from the row, so edits
                    // from changUnitPrice are included.
                    object.put("capacity", pItem.getCubage());
                    object.put("single_price", pItem.getUnitprice());
                    object.put("total_price", pItem.getTotalprice()); //小计金额

                    array.put(object);
                }

            }
            Log.e(TAG, "ll_add_norms:规格数据： " + array.toString());
            return array.toString();

        } catch (JSONException e) {
            e.printStackTrace();
            return array.toString();
        }
    }

    /**
     * Builds the sheet header JSON from the totals and current field text; on JSONException the
     * keys put so far are returned.
     */
    private String getTotalData() {
        JSONObject object = new JSONObject();
        try {

            object.put("kindid", 2);
            object.put("carnum", etCalculatorCarnum.getText().toString().trim());
            // Volume and total price are sent as the stored strings, not as numbers.
            object.put("capacity", volume);
            object.put("num", count);
            object.put("packagenum", stack);
            object.put("position", etCalculatorPosition.getText().toString().trim());
            object.put("totalprice", price);
            object.put("calcdate", tvCalculatorDate.getText().toString().trim());
            object.put("comments", etCalculatorRemark.getText().toString().trim());
            // With no host selected the key is left out instead of being sent as 0.
            if (hostid > 0) {
                object.put("hostid", hostid);
            }


            Log.e(TAG, "ll_add_norms:total 数据： " + object.toString());
            return object.toString();

        } catch (JSONException e) {
            e.printStackTrace();

            return object.toString();
        }
    }

    /**
     * Opens a date picker set to the date shown in the field, and shows and stores the picked
     * date.
     */
    private void openStartDatePicker() {
        Calendar calendar = Calendar.getInstance();

        calendar.setTime(TimeUtil.getDateByFormat(tvCalculatorDate.getText().toString().trim(), TimeUtil.dateFormatYMD));

        TimePickerView pview_start = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String currentDate = TimeUtil.getStringByFormat(date, TimeUtil.dateFormatYMD);
                tvCalculatorDate.setText(currentDate);

                // Stored so the chosen date is restored with the draft.
                SpPlatesUtil.putString(mContext,"currentdate",currentDate);

            }
        })
                .setTitleText("选择开始日期")
                .setDate(calendar)
                .build();
        pview_start.show();
    }

    /**
     * Handles the host screen's reply, which either clears the host or supplies a HostBean.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUESTCODE_SEL_HOST) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String type = data.getStringExtra("type");
                    // A reply without a "type" extra is ignored and keeps the current host.
                    if (TextUtils.isEmpty(type)) {
                        return;
                    }
                    // "clear" resets the host to none, and hostid 0 keeps it out of the submitted
                    // header.
                    if (type.equals("clear")) {
                        hostname = "";
                        hostid = 0;
                        SpPlatesUtil.putString(mContext,"hostname",hostname);
                        SpPlatesUtil.putInt(mContext,"hostid",hostid);

                        tvCalculatorHost.setText(hostname);

                    } else {
                        // Any other type expects a HostBean under "HOSTDATA".
                        HostBean bean = (HostBean) data.getSerializableExtra("HOSTDATA");
                        int hostid_t = bean.getHostid();
                        String phone = bean.getContactphone();
                        String name = bean.getHostname();
                        // Display text joins name and phone with full-width spaces; with only one
                        // of them present, that one is shown alone with no separator.
                        String value = "";
                        if (!TextUtils.isEmpty(name)) {
                            value += name;
                        }
                        if (!TextUtils.isEmpty(phone)) {
                            if (!TextUtils.isEmpty(value)) {
                                value += "　　";
                            }
                            value += phone;
                        }

                        hostname = value;

                        hostid = hostid_t;
                        SpPlatesUtil.putString(mContext,"hostname",hostname);
                        SpPlatesUtil.putInt(mContext,"hostid",hostid);

                        tvCalculatorHost.setText(hostname);
                    }
                }
            }

        }

    }


    /**
     * Appends brands to the two parallel picker lists; brands with no grades are skipped entirely
     * so the indexes of both lists stay aligned.
     */
    private void processBrandGradeDatas(List<BrandGradeBean> gradelist) {
        for (BrandGradeBean bean : gradelist) {
            if (bean.getGradedata() != null && bean.getGradedata().size() > 0) {
                pickerBrandList.add(new PickerBean(bean.getBrandid(), bean.getBrandname()));
                ArrayList<PickerBean> tempGradeList = new ArrayList<>();
                for (BrandGradeBean.GradedataBean child : bean.getGradedata()) {
                    // Each grade entry is built from the grade's brandgradeid, which the picker
                    // callback later reads back as the selected id.
                    tempGradeList.add(new PickerBean(child.getBrandgradeid(), child.getGradename()));
                }
                pickerGradeList.add(tempGradeList);
            }

        }
        Log.e(TAG, "processBrandGradeDatas:pickerBrandList " + pickerBrandList.size());
        Log.e(TAG, "processBrandGradeDatas:pickerGradeList " + pickerGradeList.size());
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(int code, String msg) {

    }

    /**
     * Replaces the species list when one is present and passes brand grades on only when the list
     * is non-empty.
     */
    @Override
    public void returnBaseInfoForScaleResult(BaseCalcultorRsp bean) {
        if (bean != null) {
            if (bean.getStufflist() != null) {
                List<StuffBean> stufflist_t = bean.getStufflist();
                stufflist.clear();
                stufflist.addAll(stufflist_t);
            }

            if (bean.getBrandgradelist() != null && bean.getBrandgradelist().size() > 0) {
                processBrandGradeDatas(bean.getBrandgradelist());
            }
        }
    }

    @Override
    public void returnScaleHostListResult(List<HostBean> result) {

    }

    /**
     * Builds the two-level brand and grade picker; the selection is saved to storage and to the
     * label.
     */
    private void initOptionPicker() {
        pvOptions = new OptionsPickerBuilder(mActivity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                Log.e(TAG, "onOptionsSelect: " + pickerBrandList.get(option1).getName());
                Log.e(TAG, "onOptionsSelect: " + pickerGradeList.get(option1).get(option2).getName());

                // option1 indexes the brand, and option2 indexes the grade inside that brand's own
                // list.
                String firstType = pickerBrandList.get(option1).getName();
                String secondType = pickerGradeList.get(option1).get(option2).getName();
                brandgradename = firstType + "　　" + secondType;
                // Stores the grade id, not the brand id, which is what getSpecData sends as
                // "brandgradeid".
                brandgradeid = pickerGradeList.get(option1).get(option2).getMainid();
                SpPlatesUtil.putInt(mContext, "brandgradeid", brandgradeid);
                SpPlatesUtil.putString(mContext, "brandgradename", brandgradename);
                tvCalculatorBrand.setText(brandgradename);
            }
        }).setTitleText("品牌等级选择")
                .setContentTextSize(20)
                .setDividerColor(Color.LTGRAY)
                .setSelectOptions(0, 1)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(Color.BLACK)
                .setCancelColor(Color.LTGRAY)
                .setSubmitColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .isRestoreItem(true)
                .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int option2, int options3) {
                        String str = "options1: " + options1 + "\noptions2: " + option2 + "\noptions3: " + options3;
                        Log.e(TAG, "onOptionsSelectChanged: " + str);
                    }
                })
                .build();
    }

    /**
     * On success the stored draft is cleared, the record list is opened and this screen closes; on
     * failure the screen and its data stay for another try.
     */
    @Override
    public void returnSaveMeasureRecordResult(ResultBean bean) {
        if (bean != null) {
            if (bean.isResult()) {

                ToastUtils.showInCenter(mContext, "提交检尺单成功!");

                SpPlatesUtil.cleaDatas(mContext);
                ScaleBookRecordActivity.setAction(mContext);
                finish();
            }
            else {
                ToastUtils.showInCenter(mContext, "提交检尺单失败!");
            }
        }
    }

    @Override
    public void returnMeasureRecordList(BasePageBean<MeasureRecordBean> bean) {

    }

    @Override
    public void returnDelMeasureRecordResult(int type, ResultBean bean) {

    }

    @Override
    public void returnEditMeasureRecordResult(ResultBean bean) {

    }

    @Override
    public void returnScaleRecordDetailResult(MeasureDetailRsp bean) {

    }

}
