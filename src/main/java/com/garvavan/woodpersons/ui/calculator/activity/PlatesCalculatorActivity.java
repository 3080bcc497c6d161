/*
 * Runs a board volume and price calculator in which validated inputs become rows in a
 * RecyclerView, every change is saved through SpPlatesUtil, and running totals are redrawn. Adding
 * a row goes through isvidata, which parses the inputs into shared fields, then addItemDatas,
 * which builds a WoodBaseItem and appends it to beforeOrder. Adds, deletes, clears, merges and
 * reloads all end in showTotal, which calls saveDatas before reading totals back from the adapter.
 * The state field decides what the adapter shows: 0 shows the raw beforeOrder rows, and 1 shows
 * rows that sumDatas built by grouping raw rows with the same length, width, thickness and unit
 * price. Keyboard visibility is inferred from layout height changes and decides which placeholders
 * and buttons are visible.
 */
package com.garvavan.woodpersons.ui.calculator.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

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
import com.garvavan.woodpersons.ui.calculator.adapter.WoodPlatesAdapter;
import com.garvavan.woodpersons.utils.AppBigDecimal;
import com.garvavan.woodpersons.utils.CalculatorUtils;
import com.garvavan.woodpersons.utils.ConvertUtil;
import com.garvavan.woodpersons.utils.ConvertUtils;
import com.garvavan.woodpersons.utils.MyUtils;
import com.garvavan.woodpersons.utils.SpPlatesUtil;
import com.garvavan.woodpersons.widget.CustomTextView;
import com.garvavan.woodpersons.widget.WidgetBaseItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlatesCalculatorActivity extends BaseActivity {

    /**
     * Request code for PlatesShowOperatorActivity; onActivityResult only acts on a result that
     * carries it together with RESULT_OK.
     */
    private static final int SHOWDETAILREQUEST = 11;

    @BindView(R.id.activity_wood_plates)
    ScrollView scrollView;

    @BindView(R.id.tv_plates_length)
    WidgetBaseItem tvPlatesLength;
    @BindView(R.id.tv_plates_wide)
    WidgetBaseItem tvPlatesWide;
    @BindView(R.id.tv_plates_thinck)
    WidgetBaseItem tvPlatesThinck;
    @BindView(R.id.tv_plates_duinum)
    WidgetBaseItem tvPlatesDuinum;
    @BindView(R.id.tv_plates_duicount)
    WidgetBaseItem tvPlatesDuiCount;
    @BindView(R.id.tv_plates_unitprice)
    WidgetBaseItem tvPlatesUnitprice;

    /**
     * Filled by isvidata and read by addItemDatas, so validation has to succeed before each add;
     * volume keeps the last computed row volume.
     */
    private double productlen, volume;
    private int wideness, thinckness, stacknum, stackcount, unitPrice;

    @BindView(R.id.tv_plates_total1)
    CustomTextView tvTotal1;

    @BindView(R.id.rcy_plates_datas)
    RecyclerView rcyDatas;


    @BindView(R.id.btn_sum)
    Button btSum;

    /**
     * Holds the clear and merge buttons; it is hidden while the keyboard is up or when the list is
     * empty.
     */
    @BindView(R.id.ll_clear_sum)
    LinearLayout llClearAndSum;

    /**
     * Summary block, shown only while there are rows.
     */
    @BindView(R.id.ll_show)
    LinearLayout llShow;

    @BindView(R.id.bt_commit_wood_plates)
    Button btCommitPlates;

    /**
     * Filled in init from MyUtils.getScreenWith() and only used to derive keyHeight.
     */
    private int screenHeight;
    private int keyHeight; // 软件盘弹起后所占高度阀值
    private static String TAG = PlatesCalculatorActivity.class.getSimpleName();
    /**
     * In state 0 the adapter shows beforeOrder; in state 1 it shows the new row objects built by
     * sumDatas, and delDatas and addItemDatas branch on this.
     */
    private int state = 0;//默认，1代表合并

    /**
     * The full placeholder, shown for an empty list while no keyboard is up; ll_morentwo is the
     * smaller one used while typing.
     */
    @BindView(R.id.ll_moren)
    LinearLayout tvMoren;
    @BindView(R.id.ll_morentwo)
    LinearLayout tvMorenTwo;
    /**
     * Set by keybordShow and keybordHide; showTotal and the scroll touch listener read it to close
     * the keyboard and to pick between the two placeholders.
     */
    private boolean iskeybord = false;
    private WoodPlatesAdapter adapter;
    private LinCustomDialogFragment comDialog;
    private List<WoodBaseItem> beforeOrder; // 保存合并前的数据，以便显示

    /**
     * Starts this screen from any Context without extras.
     */
    public static void setAction(Context context) {
        Intent intent = new Intent(context, PlatesCalculatorActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // init runs first so that keyHeight exists before listener starts watching layouts;
        // initRcyclerView restores saved rows and draws totals through showTotal.
        setHideKeyboardStatus(false);
        init();
        comDialog = LinCustomDialogFragment.init();
        initRcyclerView();
        listener();
    }


    @Override
    public void initPresenter() {

    }

    private void init() {
        tvPlatesWide.setEditInputType(InputType.TYPE_CLASS_NUMBER);
        tvPlatesThinck.setEditInputType(InputType.TYPE_CLASS_NUMBER);
        tvPlatesDuinum.setEditInputType(InputType.TYPE_CLASS_NUMBER);
        tvPlatesUnitprice.setEditInputType(InputType.TYPE_CLASS_NUMBER);
        tvPlatesDuiCount.setEditInputType(InputType.TYPE_CLASS_NUMBER);
        // Pack count defaults to 1; showTotal and showNull put the same default back.
        tvPlatesDuiCount.setContentText("1");
        screenHeight = MyUtils.getScreenWith();
        // With a value of 1920 from MyUtils.getScreenWith(), keyHeight is 640, so the layout has
        // to shrink by more than 640 px to count as the keyboard opening.
        keyHeight = screenHeight / 3;//弹起高度为屏幕高度的1/3
    }

    private void initRcyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        rcyDatas.setLayoutManager(manager);
        rcyDatas.setItemAnimator(new DefaultItemAnimator());//设置item增加删除的动画
        rcyDatas.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));//设置item之间的可视化间距
        adapter = new WoodPlatesAdapter(this);
        rcyDatas.setAdapter(adapter);

        adapter.setOnItemClickChangedListener(new WoodPlatesAdapter.OnItemClickDelListener() {
            @Override
            public void onItemDelClick(View view, final int position) {
                // The position is fixed when the delete icon is tapped and is shown 1-based, so
                // index 2 reads as row 3; confirming passes that same index to delDatas.
                comDialog.setTitle("").setContent("是否确定删除第" + (position + 1) + "行？").setType(2).setOnClickListener(new LinCustomDialogFragment.OnSureCancleListener() {
                    @Override
                    public void clickSure(String content) {
                        delDatas(position);
                    }

                    @Override
                    public void clickCancle() {
                    }
                }).show(getSupportFragmentManager());
            }
        });
        // A stored count of 0 means nothing was saved, so an empty list is used; otherwise the raw
        // rows saved under "bancai" are reloaded.
        if (SpPlatesUtil.getInt(mContext, "platescount", 0) == 0) {
            beforeOrder = new ArrayList<>();
        } else {
            // Nothing before this in initView moves state off its initial 0, so restored rows
            // appear unmerged.
            if (state == 0) {
                beforeOrder = SpPlatesUtil.getList(mContext, "bancai");
                adapter.addData(beforeOrder);
            }
        }
        // Draws totals and saves again; with no rows this goes through the clearing branch of
        // saveDatas.
        showTotal();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the stored count reads 0 while the adapter still holds rows, the list, beforeOrder
        // and merge state are reset so that the screen matches what is stored.
        if (SpPlatesUtil.getInt(mContext, "platescount", 0) == 0 && adapter.getItemCount() > 0) {
            adapter.clear();
            beforeOrder.clear();
            state = 0;
            btSum.setText(mContext.getResources().getString(R.string.wood_add_sum));
            showTotal();
        }

    }

    // 删除某一项
    private void delDatas(int position) {
        // This method treats id 0 as a row built by sumDatas, which sets sumid but no id on its
        // rows, while rows from addItemDatas carry their creation time as id.
        WoodBaseItem woodBaseItem = adapter.getInfo(position);
        long id = woodBaseItem.getId();
        String sumid = woodBaseItem.getSumid();
        // 判断是合并前还是合并后
        if (state == 0) {
            // Unmerged case: the row is taken out of beforeOrder and the adapter is only notified,
            // so this path depends on the adapter displaying beforeOrder itself.
            beforeOrder.remove(position);
            adapter.notifyDataSetChanged();
        } else {
            // 判断是未合并前的数据
            if (id == 0) {
                // sumid is the comma list of raw ids gathered by sumDatas, e.g. "11,12" for two
                // merged rows; each listed id is removed from beforeOrder so that those rows stay
                // gone after leaving the merged view.
                String[] split = sumid.split("[,]");
                // 得到未合并前的id
                for (int i = 0; i < split.length; i++) {
                    Log.e(TAG, "dfsfg: " + beforeOrder.size());
                    long l = ConvertUtils.stringToLong(split[i]);
                    for (int j = 0; j < beforeOrder.size(); j++) {
                        Log.e(TAG, "item: " + beforeOrder.size());
                        if (beforeOrder.get(j).getId() == l) {
                            beforeOrder.remove(j);
                        }
                    }
                }
            } else {
                // A row added while merged went both into the adapter and into beforeOrder, so its
                // own id finds its raw copy.
                for (int i = 0; i < beforeOrder.size(); i++) {
                    if (beforeOrder.get(i).getId() == id) {
                        beforeOrder.remove(i);
                    }
                }
            }

            // In merged mode the adapter holds separate row objects, so the row is removed from
            // the adapter directly.
            adapter.removeItem(position);
        }
        ToastUtils.showInCenter(mContext, "成功删除！", 1);
        // Redraws the totals, which also saves the shortened lists.
        showTotal();
    }

    private void listener() {
        // Tapping the scroll area while the keyboard is up hides it; returning false lets the
        // ScrollView still handle the touch and scroll.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN && iskeybord) {
                    closeKeyBroad();
                }
                return false;
            }
        });
        scrollView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // old是改变前的左上右下坐标点值，没有old的是改变后的左上右下坐标点值
                //现在认为只要控件将Activity向上推的高度超过了1/3屏幕高，就认为软键盘弹起
                if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
                    keybordShow();
                } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
                    keybordHide();
                }
            }
        });
    }

    private void keybordShow() {
        iskeybord = true;
        // With no rows the smaller placeholder replaces the full one; otherwise the last row is
        // scrolled into view.
        if (adapter.getItemCount() == 0) {
            showMoRenXiao();
        } else {
            rcyDatas.scrollToPosition(adapter.getItemCount() - 1);
        }
        llClearAndSum.setVisibility(View.GONE);
        btCommitPlates.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
    }

    private void keybordHide() {
        // Reverses keybordShow: the clear/merge bar returns only when there are rows, while the
        // commit button returns in both cases.
        iskeybord = false;
        if (adapter.getItemCount() == 0) {
            showMoRen();
            llClearAndSum.setVisibility(View.GONE);
        } else {
            rcyDatas.scrollToPosition(adapter.getItemCount() - 1);
            llClearAndSum.setVisibility(View.VISIBLE);
        }
        btCommitPlates.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    /**
     * showMoRen, showMoRenXiao and hideMorenAll keep at most one of the two placeholders visible;
     * the first two also scroll back to the top.
     */
    public void showMoRen() {
        scrollView.smoothScrollTo(0, 0);
        tvMoren.setVisibility(View.VISIBLE);
        tvMorenTwo.setVisibility(View.GONE);
    }

    public void showMoRenXiao() {
        scrollView.smoothScrollTo(0, 0);
        tvMoren.setVisibility(View.GONE);
        tvMorenTwo.setVisibility(View.VISIBLE);
    }

    public void hideMorenAll() {
        tvMoren.setVisibility(View.GONE);
        tvMorenTwo.setVisibility(View.GONE);
    }


    /**
     * Each of the six input widgets is asked to close the keyboard, since any of them may hold
     * focus.
     */
    public void closeKeyBroad() {
        tvPlatesLength.closeKeyBoard();
        tvPlatesWide.closeKeyBoard();
        tvPlatesThinck.closeKeyBoard();
        tvPlatesDuinum.closeKeyBoard();
        tvPlatesUnitprice.closeKeyBoard();
        tvPlatesDuiCount.closeKeyBoard();
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 7 dp at density 1.5 gives 10.5
        // + 0.5 = 11.
        return (int) (dpValue * scale + 0.5f);
    }


    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Uses the same rounding as dip2px in reverse: 45 px at density 3.0 gives 15.5, which
        // truncates to 15.
        return (int) (pxValue / scale + 0.5f);
    }


    // 计算体积并添加一行
    private void addItemDatas() {
        // CalculatorUtils gets the parsed values and the three size widgets; a row is added only
        // if countPlatesVolume returns true, and only then is getVolume read.
        CalculatorUtils utils = CalculatorUtils.getInstances()
                .PlatesVolume(productlen, wideness,
                        thinckness, stacknum, stackcount, tvPlatesLength, tvPlatesWide, tvPlatesThinck);
        if (utils.countPlatesVolume()) {
            volume = utils.getVolume();
            // Row price is volume times unit price, then passed through doubleTwoData with 0; an
            // empty price field was already turned into 0 by isvidata.
            double totalPrice = volume * unitPrice;
            double totalPrices = ConvertUtil.doubleTwoData(totalPrice, 0);
            // Piece count is pieces per pack times packs, e.g. 20 per pack over 3 packs gives 60.
            int rootscount = stacknum * stackcount;
            WoodBaseItem item = new WoodBaseItem();
            long currentTime = System.currentTimeMillis();
            // The creation time in milliseconds is the row's id; delDatas matches rows on it and
            // sumDatas collects it into sumid.
            item.setId(currentTime);// 设置唯一标识符

            item.setProductlen(productlen);
            item.setWideness(wideness);
            item.setThinckness(thinckness);
            item.setUnitprice(unitPrice);
            item.setPerstack(stacknum);
            item.setTotalstack(stackcount);
            item.setCubage(volume);
            item.setTotalprice(totalPrices);
            item.setRootscount(rootscount);
            // The raw row goes into beforeOrder in both states.
            beforeOrder.add(item);
            // When unmerged, the adapter is handed beforeOrder again so that it shows the new row;
            // when merged, only the new row is appended and it stays unmerged until the next
            // merge.
            if (state == 0) {
                adapter.addData(beforeOrder);
            } else {
                adapter.addData(item);
            }
            ToastUtils.showInCenter(mContext, "添加成功！");
            showTotal();
        }
    }


    public boolean getKeyBroadState() {
        return iskeybord;
    }

    // 判断是否正确输入
    public boolean isvidata() {
        // Checks run top to bottom and stop at the first failure, which is marked on its own
        // widget; a passing run leaves the parsed values in the fields that addItemDatas reads.
        String length = tvPlatesLength.getContentText();
        String wide = tvPlatesWide.getContentText();
        String thinck = tvPlatesThinck.getContentText();
        String dkpercount = tvPlatesDuinum.getContentText();
        String stackcount = tvPlatesDuiCount.getContentText();
        String price = tvPlatesUnitprice.getContentText();
        if (TextUtils.isEmpty(length)) {
            tvPlatesLength.setErrorText("长度不能为空");
            return false;
        }
        if (TextUtils.isEmpty(wide)) {
            tvPlatesWide.setErrorText("宽度不能为空");
            return false;
        }
        if (TextUtils.isEmpty(thinck)) {
            tvPlatesThinck.setErrorText("厚度不能为空");
            return false;
        }
        // Empty text and the exact text "0" are rejected here.
        if (TextUtils.isEmpty(dkpercount) || dkpercount.equals("0")) {
            tvPlatesDuinum.setErrorText("每包块数不能为空或0");
            return false;
        }
        if (TextUtils.isEmpty(stackcount) || stackcount.equals("0")) {
            tvPlatesDuiCount.setErrorText("包数不能为空或0");
            return false;
        }
        // Length is parsed as a double, so it may have decimals; the other values are whole
        // numbers.
        productlen = Double.valueOf(length);
        try {
            wideness = Integer.valueOf(wide);
            thinckness = Integer.valueOf(thinck);
            stacknum = Integer.valueOf(dkpercount);
            this.stackcount = Integer.valueOf(stackcount);
            // Unit price is optional and becomes 0 when left empty.
            if (!TextUtils.isEmpty(price)) {
                unitPrice = Integer.valueOf(price);
            } else {
                unitPrice = 0;
            }
        } catch (NumberFormatException e) {
            ToastUtils.showInCenter(mContext, "输入的数值过大", 1);
            return false;
        }
        return true;
    }

    // 计算总的体积和积价
    public void showTotal() {
        // Saving comes before the totals are read, so the stored data keeps in step with the list
        // after every change that ends here.
        if (iskeybord) {
            closeKeyBroad();
        }
        saveDatas(); // 保存数据
        // Pieces per pack is emptied and pack count set back to 1 after every call, while length,
        // width, thickness and price are kept for the next row unless the list is empty.
        tvPlatesDuinum.setContentText("");
        tvPlatesDuiCount.setContentText("1");
        rcyDatas.scrollToPosition(adapter.getItemCount() - 1);
        // Totals come from the adapter, so in merged mode they are summed over the merged rows;
        // volume goes through doubleTwoData with 5 and price with 2.
        int countStack = adapter.getCountStack();
        int count = adapter.getCount();
        double volumeTotal = adapter.getVolumeTotal();
        double priceTotal = adapter.getPriceTotal();
        String countVoume = ConvertUtil.doubleTwoString(ConvertUtil.doubleTwoData(volumeTotal, 5));
        String countTotal = ConvertUtil.doubleTwoString(ConvertUtil.doubleTwoData(priceTotal, 2));
        // An empty list gets a placeholder, hides the clear/merge bar and the summary, and has all
        // inputs emptied through showNull.
        if (adapter.getItemCount() == 0) {
            if (iskeybord) {
                showMoRenXiao();
            } else {
                showMoRen();
            }
            llClearAndSum.setVisibility(View.GONE);
            llShow.setVisibility(View.GONE);
            showNull();
        } else {
            if (iskeybord) {
                llClearAndSum.setVisibility(View.GONE);
            } else {
                llClearAndSum.setVisibility(View.VISIBLE);
            }
            hideMorenAll();
            llShow.setVisibility(View.VISIBLE);
        }

        // The format string is filled with adapter.getCount(), adapter.getCountStack(), the volume
        // text and the price text, in that order, and is rendered through Html.fromHtml.
        String totalshow = String.format(getResources().getString(R.string.log_plates_total), count, countStack,
                countVoume, countTotal);
        tvTotal1.setText(Html.fromHtml(totalshow));
    }

    // 输入内容清空
    public void showNull() {
        // Puts every input back to its starting value, which for pack count is 1.
        tvPlatesLength.setContentText("");
        tvPlatesWide.setContentText("");
        tvPlatesThinck.setContentText("");
        tvPlatesDuinum.setContentText("");
        tvPlatesDuiCount.setContentText("1");
        tvPlatesUnitprice.setContentText("");
    }


    @OnClick({R.id.btn_plates_add, R.id.btn_clear, R.id.btn_sum, R.id.bt_commit_wood_plates})
    public void onViewClicked(View v) {
        // A single handler covers the add, clear, merge and commit buttons, told apart by view id.
        switch (v.getId()) {
            case R.id.btn_plates_add:
                // A row is only built after validation has filled the parsed fields.
                if (isvidata()) {
                    addItemDatas();
                }
                break;
            case R.id.btn_clear:
                if (adapter.getItemCount() == 0) {
                    ToastUtils.showInCenter(mContext, "无可清空的数据", 1);
                } else {
                    // Clearing is confirmed first; it then empties the list, beforeOrder and the
                    // stored data, and showTotal resets the merge state through saveDatas.
                    comDialog.setTitle("").setContent("是否清空数据?").setType(2).setOnClickListener(new LinCustomDialogFragment.OnSureCancleListener() {
                        @Override
                        public void clickSure(String content) {
                            adapter.clear(); // 清空数据
                            beforeOrder.clear();
                            SpPlatesUtil.cleaDatas(mContext);
                            showTotal();
                        }

                        @Override
                        public void clickCancle() {

                        }
                    }).show(getSupportFragmentManager());
                }
                break;
            case R.id.bt_commit_wood_plates:
                // Committing needs at least one row; the detail screen is opened for a result so
                // that onActivityResult can reload after a price change.
                if (adapter.getItemCount() == 0) {
                    ToastUtils.showInCenter(mContext, "至少添加一组数据！", 1);
                    return;
                }
                PlatesShowOperatorActivity.setResultAction(mActivity, SHOWDETAILREQUEST);
                break;
            case R.id.btn_sum:
                // The button toggles: in state 0 it merges when there are at least two rows, and
                // in state 1 it returns to the raw rows.
                if (state == 0) {
                    if (adapter.getItemCount() <= 1) {
                        ToastUtils.showInCenter(mContext, "不需要合并", 1);
                    } else {
                        sumDatas();
                    }

                } else if (state == 1) {
                    btSum.setText(mContext.getResources().getString(R.string.wood_add_sum));
                    state = 0;
                    // Leaving the merged view shows beforeOrder itself, so that delDatas' edits
                    // reach the screen. The following showTotal saves it again.
                    adapter.addData(beforeOrder);
                }
                // Runs in every branch, including when nothing was merged, so the totals and saved
                // data are refreshed.
                showTotal();
                break;
        }
    }

    // 自动合并
    public void sumDatas() {
        // Rows are grouped under a text key built from length, width, thickness and unit price,
        // such as "长4.0宽200厚30单1500"; rows that share a key are summed into one new row.
        List<WoodBaseItem> datas = adapter.getAllData();
        Map<String, WoodBaseItem> map = new HashMap<>();
        WoodBaseItem item, item1;
        for (int i = 0; i < datas.size(); i++) {
            item = datas.get(i);
            double len = item.getProductlen();
            int wide = item.getWideness();
            int thinck = item.getThinckness();
            int unitprice = item.getUnitprice();
            int perstack = item.getPerstack();
            double totalPrice = item.getTotalprice();
            int rootscount = item.getRootscount();
            double cubage = item.getCubage();
            int totalstack = item.getTotalstack();
            long id = item.getId(); // 获得唯一标识符
            if (map.containsKey("长" + len + "宽" + wide + "厚" + thinck + "单" + unitprice)) {
                item1 = map.get("长" + len + "宽" + wide + "厚" + thinck + "单" + unitprice);
                // Pieces and packs are added, volume is summed with AppBigDecimal and passed
                // through doubleTwoData with 3, and price is passed through it with 2; pieces per
                // pack stays that of the group's first row, and the raw id is appended to sumid.
                item1.setRootscount(item1.getRootscount() + item.getRootscount());
                item1.setTotalstack(item1.getTotalstack() + item.getTotalstack());
                item1.setCubage(ConvertUtil.doubleTwoData(AppBigDecimal.add(item1.getCubage(), item.getCubage()), 3));
                item1.setTotalprice(ConvertUtil.doubleTwoData(AppBigDecimal.add(item1.getTotalprice(), item.getTotalprice()), 2));
                item1.setSumid(item1.getSumid() + "," + id); // 保存id值
                map.put("长" + len + "宽" + wide + "厚" + thinck + "单" + unitprice, item1);
            } else {
                // The first row of a key is copied into a fresh object, so the raw rows in
                // beforeOrder are left untouched; sumid starts with that row's own id.
                item1 = new WoodBaseItem();
                item1.setProductlen(len);
                item1.setWideness(wide);
                item1.setThinckness(thinck);
                item1.setUnitprice(unitprice);
                item1.setPerstack(perstack);
                item1.setCubage(cubage);
                item1.setTotalprice(totalPrice);
                item1.setTotalstack(totalstack);
                item1.setRootscount(rootscount);
                item1.setSumid(id + ""); // 只有一个元素，保存
                map.put("长" + len + "宽" + wide + "厚" + thinck + "单" + unitprice, item1);
            }
        }
        List<WoodBaseItem> newItem = new ArrayList<>();
        // HashMap values come back in no fixed order, so merged rows need not follow the input
        // order.
        newItem.addAll(map.values());
        map.clear();//清空数据
        // Equal sizes mean no two rows shared a key, so the view stays unmerged; otherwise state
        // becomes 1 and the adapter shows the merged list.
        if (beforeOrder.size() == newItem.size()) {
            ToastUtils.showInCenter(mContext, "不需要合并", 1);
        } else {
            btSum.setText(mContext.getResources().getString(R.string.wood_add_show));
            state = 1;
            adapter.addData(newItem);
        }
    }


    // 保存数据
    public void saveDatas() {
        // With rows present, "bancai" stores the raw beforeOrder rows and "bancaicurrent" stores
        // whatever the adapter shows, merged or not, next to the count, pack, price and volume
        // totals taken from the adapter.
        if (adapter.getItemCount() > 0) {
            double doubleTwoVolumeData = ConvertUtil.doubleTwoData(adapter.getVolumeTotal(), 5);
            double doubleTwoPriceData = ConvertUtil.doubleTwoData(adapter.getPriceTotal(), 2);
            SpPlatesUtil.putList(mContext, "bancai", beforeOrder);
            SpPlatesUtil.putInt(mContext, "platescount", adapter.getCount());
            SpPlatesUtil.putInt(mContext, "platesstack", adapter.getCountStack());
            SpPlatesUtil.putString(mContext, "platesprice", ConvertUtil.doubleTwoString(doubleTwoPriceData));
            SpPlatesUtil.putString(mContext, "platesvolume", ConvertUtil.doubleTwoString(doubleTwoVolumeData));
            SpPlatesUtil.putList(mContext, "bancaicurrent", adapter.getAllData());// 现有的最新的数据
        } else {
            // With no rows, the stored data is wiped and beforeOrder and the merge state are
            // reset, so an emptied merged view returns to state 0.
            SpPlatesUtil.cleaDatas(mContext);
            beforeOrder.clear();
            state = 0;
            btSum.setText(mContext.getResources().getString(R.string.wood_add_sum));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the detail screen is handled, and the list is reloaded
        // only when that screen reports a unit price change under "changeunitprice".
        if (requestCode == SHOWDETAILREQUEST && resultCode == RESULT_OK) {
            // 修改了单价时需要刷新页面
            boolean isChange = data.getBooleanExtra("changeunitprice", false);
            if (isChange) {
                //刷新
                List list = SpPlatesUtil.getList(mContext, "bancaicurrent");
                beforeOrder = SpPlatesUtil.getList(mContext, "bancai");
                adapter.addData(state == 0 ? beforeOrder : list);
                showTotal();
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Leaving with rows asks first, because confirming wipes the list and the stored data
        // before finishing; with no rows the screen simply closes.
        if (adapter.getItemCount() > 0) {
            comDialog.setTitle("").setContent("是否确认退出?(清空所有记录)").setType(2).setOnClickListener(new LinCustomDialogFragment.OnSureCancleListener() {
                @Override
                public void clickSure(String content) {
                    adapter.clear();
                    SpPlatesUtil.cleaDatas(mContext);
                    // Because the adapter is now empty, showTotal goes through the empty branch of
                    // saveDatas, which resets beforeOrder and state.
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

    @Override
    public int getLayoutId() {
        return R.layout.activity_plates_calculator;
    }

}
