/*
 * Lets a user enter a log's length, diameter class, root count and unit price, computes each row's
 * volume and price, lists the rows and shows running totals. Every added row goes into
 * beforeOrder, the unmerged list. The adapter shows either that list (state 0) or a merged list
 * built by sumDatas, which groups rows with equal length, diameter and unit price (state 1). After
 * each change showTotal calls saveDatas, which writes both lists and the totals to SpUtil under
 * "yuanmu" and "yuanmucurrent"; those saved lists are read back on start, on commit and when the
 * commit screen returns. Size changes of the scroll view are taken as the soft keyboard opening or
 * closing, which decides what the bottom bar and placeholder images show.
 */
package com.garvavan.woodpersons.ui.calculator.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvavan.aliyuncommon.utils.ToastUtils;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.bean.WoodBaseItem;
import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.dialog.LinCustomDialogFragment;
import com.garvavan.woodpersons.ui.calculator.adapter.WoodLogsAdapter;
import com.garvavan.woodpersons.utils.AppBigDecimal;
import com.garvavan.woodpersons.utils.CalculatorUtils;
import com.garvavan.woodpersons.utils.ConvertUtil;
import com.garvavan.woodpersons.utils.ConvertUtils;
import com.garvavan.woodpersons.utils.MyUtils;
import com.garvavan.woodpersons.utils.SpUtil;
import com.garvavan.woodpersons.widget.CustomTextView;
import com.garvavan.woodpersons.widget.WidgetBaseItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LogCalculatorActivity extends BaseActivity {
    /**
     * Bar shown only when the list has rows and the keyboard is closed.
     */
    @BindView(R.id.ll_clear_sum)
    LinearLayout llClearAndSum;
    @BindView(R.id.rcy_log_datas)
    RecyclerView rcyDatas;

    /**
     * Shows the formatted totals line written by showTotal.
     */
    @BindView(R.id.tv_log_total)
    CustomTextView tvTotal;
    @BindView(R.id.bt_commit_wood_logs)
    Button btCommitLogs;
    /**
     * Its layout changes are read as the keyboard opening or closing, and a touch on it closes the
     * keyboard.
     */
    @BindView(R.id.logScrollview)
    ScrollView scrollView;
    @BindView(R.id.tv_length)//长度
            WidgetBaseItem tvLength;
    @BindView(R.id.tv_diameter)//径级
            WidgetBaseItem tvDiameter;

    @BindView(R.id.tv_amount)//根数
            WidgetBaseItem tvAmount;
    @BindView(R.id.tv_unitprice)//单价
            WidgetBaseItem tvUnitprice;

    @BindView(R.id.btn_sum)
    Button btSum;
    private static String TAG = LogCalculatorActivity.class.getSimpleName();
    private WoodLogsAdapter adapter;

    //原木的参数设置
    private double productlen;//长度
    private int diamterlen;//径级
    private int rootscount;//根数
    /**
     * unitPrice stays 0 when the price field is left empty, so such rows get a total price of 0.
     */
    private int unitPrice = 0;//单价
    /**
     * aDouble and totalPrice hold the volume and price of the row being added and are only used
     * inside addItemDatas.
     */
    private double aDouble;
    private double totalPrice;
    /**
     * One dialog fragment is reused for the delete, clear and exit confirmations; each use sets
     * its content and listener before show.
     */
    private LinCustomDialogFragment comDialog;

    //合并前的数据源
    private List<WoodBaseItem> beforeOrder;
    //合并状态标示 0表示未合并 1 表示合并了
    private int state = 0;

    private boolean iskeybord = false;//键盘打开状态 true // 隐藏状态 false
    /**
     * keyHeight is a third of the value from MyUtils.getScreenWith(); a move of the scroll view's
     * bottom edge larger than this counts as the keyboard opening or closing.
     */
    private int keyHeight;
    private int screenHeight;

    /**
     * Starts this screen from any context with no extras, since the screen restores its rows from
     * SpUtil.
     */
    public static void setAction(Context mContext) {
        mContext.startActivity(new Intent(mContext, LogCalculatorActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_log;
    }

    @Override
    public void initView() {
        // Order matters: init sets up the inputs, initRcyclerView creates the adapter and
        // beforeOrder that showTotal and the listeners use, and comDialog must exist before a
        // delete can be confirmed.
        setHideKeyboardStatus(false);

        comDialog = LinCustomDialogFragment.init();
        init();
        initRcyclerView();
        listener();
    }

    private void init() {
        // Diameter, count and price get a digits-only keyboard; length is left unchanged here,
        // matching isvidata, which parses it as a decimal.
        tvAmount.setEditInputType(InputType.TYPE_CLASS_NUMBER);
        tvDiameter.setEditInputType(InputType.TYPE_CLASS_NUMBER);
        tvUnitprice.setEditInputType(InputType.TYPE_CLASS_NUMBER);

        screenHeight = MyUtils.getScreenWith();
        keyHeight = screenHeight / 3;

        final EditText edtDiameter=tvDiameter.getedit();
       final EditText edtAmount=tvAmount.getedit();
        //径级最多两位，输满两位后焦点移到根数
        edtDiameter.addTextChangedListener(new TextWatcher() {

            private CharSequence temp;
            private int sStart;
            private int sEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // temp holds the whole current text, which afterTextChanged reads to check its
                // length.
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                sStart = edtDiameter.getSelectionStart();
                sEnd = edtDiameter.getSelectionEnd();

                // Once two digits are in, focus jumps to the count field so the next value can be
                // typed without tapping; typing 2 then 4 moves focus right after the 4.
                if (temp.length() == 2) {
                    edtAmount.setFocusable(true);
                    edtAmount.setFocusableInTouchMode(true);
                    edtAmount.requestFocus();
                }

                // Beyond two characters, the character just before the cursor (the one just typed)
                // and any selected text are deleted, keeping the field at two digits.
                if (temp.length() > 2) {
                    s.delete(sStart - 1, sEnd);
                    int tempSelection = sStart;
                    edtDiameter.setText(s);
                    edtDiameter.setSelection(tempSelection);
                }

            }
        });
    }

    private void initRcyclerView() {
        //设置RecycleView管理器
        LinearLayoutManager manager = new LinearLayoutManager(mContext
                , LinearLayoutManager.VERTICAL, false);
        rcyDatas.setLayoutManager(manager);
        rcyDatas.setItemAnimator(new DefaultItemAnimator());
        //设置下划线
        rcyDatas.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        //设置Adapter
        adapter = new WoodLogsAdapter(mContext);
        rcyDatas.setAdapter(adapter);
        //设置删除某行
        adapter.setOnItemClickChangedListener(new WoodLogsAdapter.OnItemClickDelListener() {
            @Override
            public void onItemDelClick(final int position) {

                // Rows are numbered from 1 in the prompt, so position 0 reads as row 1; nothing is
                // deleted unless the user confirms.
                comDialog.setTitle("")
                        .setContent("是否确定删除第" + (position + 1) + "行？")
                        .setType(2)
                        .setOnClickListener(new LinCustomDialogFragment.OnSureCancleListener() {
                            @Override
                            public void clickSure(String s) {
                                delDatas(position);
                            }

                            @Override
                            public void clickCancle() {

                            }
                        }).show(getSupportFragmentManager());
            }
        });

        // A nonzero saved count means rows from an earlier session are still stored, so the
        // unmerged list under "yuanmu" is restored and shown. state is still 0 here because
        // nothing has changed it yet, so the screen always starts unmerged.
        if (SpUtil.getInt(mContext, "count", 0) != 0) {
            if (state == 0) {
                beforeOrder = SpUtil.getList(mContext, "yuanmu");
                adapter.addData(beforeOrder);
            }
        } else {
            // With nothing saved, start with an empty list so later add, clear and save calls have
            // a list to work on.
            beforeOrder = new ArrayList<>();
        }

        // showTotal also saves, so the restored or empty state is written back and the placeholder
        // is set up.
        showTotal();

    }


    //删除某个数据源
    private void delDatas(int position) {
        // Works out which entries of beforeOrder the displayed row stands for, removes them, then
        // refreshes totals and storage through showTotal.
        WoodBaseItem woodBaseItem = adapter.getInfo(position);
        long id = woodBaseItem.getId();
        String sumid = woodBaseItem.getSumid();
        Log.e(TAG, "delDatas: " + id + "**" + sumid);
        // In the unmerged view the row's position is used directly as its index in beforeOrder.
        if (state == 0) {
            beforeOrder.remove(position);
            adapter.notifyDataSetChanged();
        } else {
            // sumDatas never sets an id on the rows it builds, so id 0 marks a merged row: each id
            // in its comma-separated sumid is looked up and removed from beforeOrder. For sumid
            // "5,9", the originals with ids 5 and 9 are removed.
            if (id == 0) {
                String[] split = sumid.split("[,]");
                for (int i = 0; i < split.length; i++) {
                    long aLong = ConvertUtils.stringToLong(split[i]);
                    for (int j = 0; j < beforeOrder.size(); j++) {
                        Log.e(TAG, "item: " + beforeOrder.size());
                        WoodBaseItem item = beforeOrder.get(j);
                        if (item.getId() == aLong) {
                            beforeOrder.remove(j);
                        }
                    }
                }
            } else {
                // A row with its own id in the merged view is one added after merging, which
                // addItemDatas also put into beforeOrder, so only that single original is removed.
                for (int j = 0; j < beforeOrder.size(); j++) {
                    WoodBaseItem item = beforeOrder.get(j);
                    Log.e(TAG, "itessm: " + item.getId());
                    if (item.getId() == id) {
                        beforeOrder.remove(j);
                    }
                }

            }
            // The merged row itself is dropped from the adapter; the merged view is not rebuilt.
            adapter.removeItem(position);
        }

        ToastUtils.showInCenter(mContext, "成功删除！", 1);
        showTotal();
    }


    //键盘的几个监听
    private void listener() {
        //监听ScrollView 触摸事件
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Any touch down on the scroll area closes an open keyboard; returning false lets
                // the scroll view still handle the touch.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (iskeybord) {
                        closeKeyBroad();
                    }
                }
                return false;
            }
        });
        //监听ScrollView的高度变化判断键盘显示或隐藏
        scrollView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The bottom edge moving up by more than keyHeight means the keyboard opened, and
                // moving down by more means it closed; with keyHeight 360, a bottom going from
                // 1800 to 1000 counts as opening. Zero bottoms are skipped so the first layout is
                // not read as a change.
                if ((oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight))) {
                    keybordShow();
                } else if ((oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight))) {
                    keybordHide();
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A saved count of 0 while rows are still listed means storage no longer matches the
        // screen, so the list, beforeOrder, merge state and button text are reset to match it.
        if (SpUtil.getInt(mContext, "count", 0) == 0 && adapter.getItemCount() > 0) {
            adapter.clear();
            beforeOrder.clear();

            state = 0;
            btSum.setText(mContext.getResources().getString(R.string.wood_add_sum));
            showTotal();

        }
    }

    //键盘隐藏
    private void keybordHide() {
        // With the keyboard gone, either the large placeholder or the last row comes back into
        // view along with the bottom bar, and the commit button is shown again.
        iskeybord = false;

        if (adapter.getItemCount() == 0) {
            showMoRen();
            llClearAndSum.setVisibility(View.GONE);
        } else {
            rcyDatas.scrollToPosition(adapter.getItemCount() - 1);
            llClearAndSum.setVisibility(View.VISIBLE);
        }
        btCommitLogs.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    //键盘显示
    private void keybordShow() {
        // While the user types, the bottom bar and commit button are hidden to free space, and
        // either the small placeholder or the last row is brought into view.
        iskeybord = true;
        if (adapter.getItemCount() == 0) {
            showMoRenXiao();
        } else {
            rcyDatas.scrollToPosition(adapter.getItemCount() - 1);
        }
        llClearAndSum.setVisibility(View.GONE);
        btCommitLogs.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
    }

    //默认图片
    @BindView(R.id.tv_log_moren)
    LinearLayout tvMoren;
    /**
     * tvMoren is the large empty-list placeholder and tvMorentwo the small one used while the
     * keyboard is open.
     */
    @BindView(R.id.tv_log_moren_two)
    LinearLayout tvMorentwo;
    //显示默认图片
    public void showMoRen() {
        // Scrolls to the top so the large placeholder is visible.
        scrollView.smoothScrollTo(0,0);
        tvMoren.setVisibility(View.VISIBLE);

        tvMorentwo.setVisibility(View.GONE);
    }

    //显示小默认图片
    public void showMoRenXiao() {
        scrollView.smoothScrollTo(0,0);
        tvMoren.setVisibility(View.GONE);

        tvMorentwo.setVisibility(View.VISIBLE);

    }

    //隐藏所有默认图片
    public void hideMorenAll() {
        tvMoren.setVisibility(View.GONE);
        tvMorentwo.setVisibility(View.GONE);
    }

    //关闭键盘
    public void closeKeyBroad() {
        // Closes the keyboard from each of the four input widgets, since any one of them may have
        // focus.
        tvLength.closeKeyBoard();
        tvDiameter.closeKeyBoard();
        tvAmount.closeKeyBoard();
        tvUnitprice.closeKeyBoard();
    }

    /**
     * Reports iskeybord, which follows the layout listener rather than the keyboard directly.
     */
    public boolean getKeyBroadState(){
        return iskeybord;
    }

    @OnClick({R.id.btn_add, R.id.bt_commit_wood_logs, R.id.btn_clear, R.id.btn_sum})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                //添加
                addItemDatas();
                break;
            case R.id.bt_commit_wood_logs:
                //提交
                if (adapter.getItemCount() != 0) {
                    List<WoodBaseItem> woodBaseItems = SpUtil.getList(mContext, "yuanmu");
                    Log.e(TAG, "click: *************************");
                    for (int i = 0; i < woodBaseItems.size(); i++) {
                        WoodBaseItem woodBaseItem = woodBaseItems.get(i);
                        long id = woodBaseItem.getId();
                        //参与合并的原始数据源ID
                        String sumid = woodBaseItem.getSumid();
                        Log.e(TAG, "合并后: id" + id + "  *** sumid " + sumid);
                    }

                    Log.e(TAG, "click: *************************");

                    List<WoodBaseItem> woodBaseItems1 = SpUtil.getList(mContext, "yuanmucurrent");
                    for (int i = 0; i < woodBaseItems1.size(); i++) {
                        WoodBaseItem woodBaseItem1 = woodBaseItems1.get(i);
                        long id = woodBaseItem1.getId();
                        String sumid = woodBaseItem1.getSumid();
                        Log.e(TAG, "合并前: id" + id + "*** sumid " + sumid);
                    }

                    Log.e(TAG, "click: *************************");
                    LogShowOperatorActivity.setResultAction(mActivity, 11);
                } else {
                    ToastUtils.showInCenter(mContext, "至少添加一组数据", 1);
                }
                break;
            case R.id.btn_clear:
                //清除 有数据时才可接下来操作否则Toast提示
                if (adapter.getItemCount() != 0) {
                    // On confirm the adapter, storage and beforeOrder are emptied, then showTotal
                    // resets the merge state and the inputs because the list is now empty.
                    comDialog.setTitle("")
                            .setContent("是否清空数据？")
                            .setType(2)
                            .setOnClickListener(new LinCustomDialogFragment.OnSureCancleListener() {
                                @Override
                                public void clickSure(String s) {
                                    adapter.clear();
                                    SpUtil.cleaDatas(mContext);
                                    beforeOrder.clear();
                                    showTotal();
                                }

                                @Override
                                public void clickCancle() {

                                }
                            }).show(getSupportFragmentManager());
                } else {
                    ToastUtils.showInCenter(mContext, "无可清空的数据", 1);
                }
                break;

            //合并 / 显示合并前数据
            case R.id.btn_sum:
                // In the unmerged view a merge needs at least two rows; in the merged view the
                // button switches back to beforeOrder.
                if (state == 0) {
                    if (adapter.getItemCount() > 1) {
                        sumDatas();
                    } else {
                        ToastUtils.showInCenter(mContext, "不需要合并", 1);
                    }
                } else if (state == 1) {
                    // Leaving the merged view shows beforeOrder itself (the unmerged rows saved
                    // under "yuanmu"), so that delDatas' edits reach the screen.
                    btSum.setText(mContext.getResources().getString(R.string.wood_add_sum));
                    state = 0;
                    adapter.addData(beforeOrder);
                }
                // Runs in every branch so that storage follows whichever view was just chosen.
                showTotal();


                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 11 is the request code used when committing.
        if (requestCode == 11 && resultCode == RESULT_OK) {
            if (data != null) {
                // When the result carries changeunitprice true, both lists are reread from storage
                // and the one matching state is shown; otherwise the screen keeps its rows.
                boolean booleanExtra = data.getBooleanExtra("changeunitprice", false);
                //判断成立
                if (booleanExtra) {
                    List<WoodBaseItem> list = SpUtil.getList(mContext, "yuanmucurrent");
                    beforeOrder = SpUtil.getList(mContext, "yuanmu");
                    adapter.addData(state == 0 ? beforeOrder : list);
                    showTotal();
                }
            }

        }
    }

    //合并相同项:    合并时候根据长度，径级，单价进行合并：   将 各项的数据总和 材积，总价   根数  ***  原ID用逗号 隔开
    public void sumDatas() {
        // Groups the displayed rows by a text key of length, diameter and unit price. The first
        // row of a group is copied into a new item; each later row adds its root count, volume
        // (rounded to 3 decimals) and total price (rounded to 2) and appends its id to sumid. Rows
        // with ids 5 and 9, both length 4.0, diameter 20, price 500, holding 2 and 3 roots, become
        // one row with 5 roots and sumid "5,9".
        List<WoodBaseItem> woodBaseItems = adapter.getAllData();
        //根据长度、径级、单价组成的key快速查询数据
        Map<String     ,WoodBaseItem> oMap = new HashMap<>();
        for (int i = 0; i < woodBaseItems.size(); i++) {
            WoodBaseItem woodBaseItem = woodBaseItems.get(i);
            double productlen = woodBaseItem.getProductlen();
            int diamterlen = woodBaseItem.getDiamterlen();
            int unitprice = woodBaseItem.getUnitprice();
            double totalprice = woodBaseItem.getTotalprice();
            int rootscount = woodBaseItem.getRootscount();
            double cubage = woodBaseItem.getCubage();
            long id = woodBaseItem.getId();
            // Length is a double, so an entry of 4 gives the key "长4.0径20单500" for diameter 20 and
            // price 500.
            if (!oMap.containsKey("长" + productlen + "径" + diamterlen + "单" + unitprice)) {
                // The new item gets no id, which the id 0 branch of delDatas depends on to spot
                // merged rows.
                WoodBaseItem baseItem = new WoodBaseItem();

                baseItem.setProductlen(productlen);
                baseItem.setDiamterlen(diamterlen);
                baseItem.setUnitprice(unitprice);
                baseItem.setCubage(cubage);
                baseItem.setTotalprice(totalprice);
                baseItem.setRootscount(rootscount);
                baseItem.setSumid(id+"");
                oMap.put("长" + productlen + "径" + diamterlen + "单" + unitprice,baseItem );
            } else {
                WoodBaseItem woodBaseItem1 = oMap.get("长" + productlen + "径" + diamterlen + "单" + unitprice);
                //根数累加

                woodBaseItem1.setRootscount(woodBaseItem1.getRootscount()+woodBaseItem.getRootscount());

                //材积、总价累加
                woodBaseItem1.setCubage(ConvertUtil.doubleTwoData(AppBigDecimal.add(woodBaseItem1.getCubage(),woodBaseItem.getCubage()),3));
                woodBaseItem1.setTotalprice(ConvertUtil.doubleTwoData(AppBigDecimal.add(woodBaseItem1.getTotalprice(),woodBaseItem.getTotalprice()),2));
                woodBaseItem1.setSumid(woodBaseItem1.getSumid()+","+id);
                oMap.put("长" + productlen + "径" + diamterlen + "单" + unitprice,woodBaseItem1); //更新数据
            }
        }

        // HashMap keeps no fixed order, so merged rows may come out in a different order than the
        // originals.
        List<WoodBaseItem> celist = new ArrayList<>();
        celist.addAll(oMap.values());
        //清除map数据
        oMap.clear();
        woodBaseItems = celist;
        // Equal sizes mean no two rows shared a key, so nothing is merged and the view stays as it
        // is.
        if (beforeOrder.size() == woodBaseItems.size()){
            ToastUtils.showInCenter(mContext,"不需要合并",1);
        }else{
            // Otherwise the button text switches and the adapter shows the merged rows;
            // beforeOrder is left untouched so the unmerged rows can be shown again.
            btSum.setText(mContext.getResources().getString(R.string.wood_add_show));
            state = 1;
            adapter.addData(woodBaseItems);
        }


    }

    private void addItemDatas() {
        // Nothing is added when validation fails or when CalculatorUtils reports that it could not
        // compute a volume.
        boolean isvidata = isvidata();
        if (isvidata) {
            //添加数据源到集合中去
            CalculatorUtils calculatorUtils = CalculatorUtils.getInstances().LogsVolume(productlen, diamterlen, rootscount, tvLength, tvDiameter);
            if (calculatorUtils.countLogsVolume()) {
                aDouble = calculatorUtils.getVolume();
                // Price is volume times unit price, rounded to 2 decimals; a volume of 0.123 at
                // price 500 gives 61.5.
                totalPrice = ConvertUtil.doubleTwoData(aDouble * unitPrice, 2);
                WoodBaseItem woodBaseItem = new WoodBaseItem();
                // The creation time in milliseconds serves as the row's id, which sumid and
                // delDatas match on.
                woodBaseItem.setId(System.currentTimeMillis());
                woodBaseItem.setCubage(aDouble);
                woodBaseItem.setDiamterlen(diamterlen);
                woodBaseItem.setProductlen(productlen);
                woodBaseItem.setRootscount(rootscount);
                woodBaseItem.setTotalprice(totalPrice);
                woodBaseItem.setUnitprice(unitPrice);
                // New rows always go into beforeOrder, even in the merged view, so switching back
                // shows them.
                beforeOrder.add(woodBaseItem);


                //添加的时候还需要判断目前是哪一个状态   0 添加 1 显示
                if (state == 0) {
                    adapter.addData(beforeOrder);
                } else {
                    // In the merged view the new row is appended on its own, not folded into a
                    // matching group.
                    adapter.addData(woodBaseItem);

                }

                ToastUtils.showInCenter(mContext, "添加成功", 1);
                // showTotal saves the updated list and clears the count field for the next entry.
                showTotal();
            }
        }
    }

    /**
     * Checks run in field order and stop at the first failure, so only one error shows at a time.
     * Length may be decimal; diameter, count and price are parsed as integers, and a number too
     * large for an int is refused. A root count of
     * exactly "0" is rejected, and an empty unit price becomes 0.
     */
    public boolean isvidata() {
        String contentText = tvLength.getContentText();
        String contentText1 = tvDiameter.getContentText();
        String contentText2 = tvAmount.getContentText();
        String contentText3 = tvUnitprice.getContentText();
        if (TextUtils.isEmpty(contentText)) {
            tvLength.setErrorText("长度不能为空");
            return false;
        }

        if (TextUtils.isEmpty(contentText1)) {
            tvDiameter.setErrorText("径级不能为空");
            return false;
        }
        if (TextUtils.isEmpty(contentText2) || contentText2.equals("0")) {
            tvAmount.setErrorText("根数不能为空或0");
            return false;
        }


        // Parsing writes the fields one by one, so a failed parse can leave earlier fields already
        // changed; addItemDatas uses them only after a true result.
        productlen = Double.valueOf(contentText);
        try {
            diamterlen = Integer.valueOf(contentText1);
            rootscount = Integer.valueOf(contentText2);
            if (!TextUtils.isEmpty(contentText3)) {
                unitPrice = Integer.valueOf(contentText3);
            } else {
                unitPrice = 0;
            }
        } catch (NumberFormatException e) {
            ToastUtils.showInCenter(mContext, "输入的数值过大", 1);
            return false;
        }
        return true;
    }

    /**
     * Shown only when the list has rows.
     */
    @BindView(R.id.ll_show)
    LinearLayout llShow;

    public void showTotal() {
        // iskeybord is changed only by keybordShow and keybordHide from the layout listener, so
        // the checks below still see an open keyboard even right after closeKeyBroad.
        if (iskeybord){
            closeKeyBroad();
        }
        // Saving comes first; on an empty list saveDatas also clears storage and beforeOrder and
        // resets the merge state.
        saveDatas();

        // Only the count field is cleared, so length, diameter and price stay for the next row.
        tvAmount.setContentText("");

        rcyDatas.scrollToPosition(adapter.getItemCount() - 1);
        int countTotal = adapter.getCountTotal();

        double volumeTotal = adapter.getVolumeTotal();
        double priceTotal = adapter.getPriceTotal();
        // The volume total is rounded to 5 decimals and the price total to 2 before being turned
        // into text.
        String volume1 = ConvertUtil.doubleTwoString(ConvertUtil.doubleTwoData(volumeTotal, 5));
        String price1 = ConvertUtil.doubleTwoString(ConvertUtil.doubleTwoData(priceTotal, 2));
        if (adapter.getItemCount() == 0) {
            if (iskeybord){
                showMoRenXiao();
            }else {
                showMoRen();
            }
            llClearAndSum.setVisibility(View.GONE);
            llShow.setVisibility(View.GONE);
            // With no rows left, every input field is emptied as well.
            showNull();
        } else {
            if (iskeybord){
                llClearAndSum.setVisibility(View.GONE);
            }else {
                llClearAndSum.setVisibility(View.VISIBLE);
            }
            hideMorenAll();
            llShow.setVisibility(View.VISIBLE);
        }
        // The log_total resource takes the root count, volume and price in that order, and the
        // result is rendered as HTML.
        String totalMsg = String.format(getResources().getString(R.string.log_total), countTotal,
                volume1, price1);

        tvTotal.setText(HtmlCompat.fromHtml(totalMsg,HtmlCompat.FROM_HTML_MODE_LEGACY));
    }

    //保存一些数据 保存 总根数
    public void saveDatas(){
        // Stores the unmerged list under "yuanmu", the displayed list under "yuanmucurrent", the
        // adapter's root count under "count" and text forms of price, volume and average diameter
        // (1 decimal). The "count" value is what initRcyclerView and onResume check to decide
        // whether saved rows exist.
        if (adapter.getItemCount()>0){
            double volume = ConvertUtil.doubleTwoData(adapter.getVolumeTotal(), 5);
            double price = ConvertUtil.doubleTwoData(adapter.getPriceTotal(), 2);
            double avgdiameter = ConvertUtil.doubleTwoData(adapter.getAvgdiameter(),1);
            SpUtil.putList(mContext, "yuanmu", beforeOrder);
            SpUtil.putInt(mContext,"count",adapter.getCountTotal());
            SpUtil.putString(mContext,"price", ConvertUtil.doubleTwoString(price));
            SpUtil.putString(mContext,"volume",ConvertUtil.doubleTwoString(volume));
            SpUtil.putString(mContext,"avgdiamter",ConvertUtil.doubleTwoString(avgdiameter));
            SpUtil.putList(mContext,"yuanmucurrent",adapter.getAllData());
        }else {
            // An empty list wipes storage and drops back to the unmerged state, so the merge
            // button text is reset too.
            SpUtil.cleaDatas(mContext);
            beforeOrder.clear();
            state = 0;
            btSum.setText(mContext.getResources().getString(R.string.wood_add_sum));
        }
    }

    /**
     * Empties all four inputs; called once the list becomes empty.
     */
    public void showNull() {
        tvLength.setContentText("");
        tvDiameter.setContentText("");
        tvAmount.setContentText("");
        tvUnitprice.setContentText("");
    }


    @Override
    public void initPresenter() {

    }

    @Override
    public void onBackPressed() {
        // Leaving with rows asks first, since confirming clears the adapter and storage; showTotal
        // then runs on the empty list before finish. An empty list exits at once.
        if (adapter.getItemCount() > 0) {
            comDialog.setTitle("")
                    .setContent("是否确认退出?(清空所有记录)")
                    .setType(2)
                    .setOnClickListener(new LinCustomDialogFragment.OnSureCancleListener() {
                        @Override
                        public void clickSure(String s) {
                            adapter.clear();
                            SpUtil.cleaDatas(mContext);
                            showTotal();
                            finish();
                        }

                        @Override
                        public void clickCancle() {
                        }
                    }).show(getSupportFragmentManager());
        } else {
            finish();
        }
    }
}
