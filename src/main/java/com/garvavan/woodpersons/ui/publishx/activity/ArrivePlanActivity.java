/*
 * Shows and edits an arrival plan for a port chosen by an int extra, where 1 and 2 pick specific
 * titles. initView reads the port, builds a five-wide grid of numbered column toggles and a list
 * of detail rows, then asks the presenter to load the plan. returnLoadArrivePlanInfoReturn fills
 * in the plan time, the columns, two text fields and the rows. Toggling a column adds or removes
 * the row whose plannum equals the column id, and the list is kept sorted by number. Each row
 * edits a total and a board count and shows their difference as the log count. The confirm button
 * sends all rows as a JSON array with the port, plan time and both fields.
 */
package com.garvavan.woodpersons.ui.publishx.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvavan.aliyuncommon.utils.ToastUtils;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.bean.ArrivePlanRsp;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.common.commonutils.DisplayUtil;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;
import com.garvavan.woodpersons.irecyclerview.animation.ScaleInAnimation;
import com.garvavan.woodpersons.irecyclerview.universaladapter.ViewHolderHelper;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.garvavan.woodpersons.ui.publishx.contract.PlanContract;
import com.garvavan.woodpersons.ui.publishx.model.PlanModel;
import com.garvavan.woodpersons.ui.publishx.presenter.PlanPresenter;
import com.garvavan.woodpersons.utils.MyUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArrivePlanActivity extends BaseActivity<PlanPresenter, PlanModel> implements PlanContract.View{

    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.tv_arrive_detail_plantime)
    TextView tvArriveDetailPlantime;
    @BindView(R.id.irc_arrive_colums)
    IRecyclerView ircArriveColums;           //列数与按钮列表
    @BindView(R.id.et_item_detail_plantwo)
    EditText etItemDetailPlantwo;            //第二计划
    @BindView(R.id.et_item_detail_stockcount)
    EditText etItemDetailStockcount;         //当前库存
    @BindView(R.id.irc_arrive_detail)
    IRecyclerView ircArriveDetail;           //总数与板数列表

    /**
     * Intent extra key shared by setAction and initView.
     */
    private static String ARG_POSTID = "arg_portid";
    private int portid;
    private CommonRecycleViewAdapter<ArrivePlanRsp.ColumsBean> columnsAdapter;
    private CommonRecycleViewAdapter<ArrivePlanRsp.PlandataBean.DetailsBean> detailAdapter;
    private List<ArrivePlanRsp.PlandataBean.DetailsBean> detailsss = new ArrayList<>();
    /**
     * Comes from the load result and is sent back unchanged on submit; it stays null if no load
     * result has arrived.
     */
    private String plantime = null;
    /**
     *
     * @param context 上下文
     * @param portid  类型  1:满洲里  2:二连浩特
     */
    public static void setAction(Context context,int portid){
        Intent intent = new Intent(context,ArrivePlanActivity.class);
        intent.putExtra(ARG_POSTID,portid);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_arrive_plan;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        setHideKeyboardStatus(false);
        // Falls back to 1 when the extra is missing.
        portid = getIntent().getIntExtra(ARG_POSTID,1);
        initTitle();
        initColumnsAdapter();
        initDetailAdapter();
        mPresenter.loadArrivePlanInfoRequest(portid);
    }

    private void initTitle() {
        // Any portid other than 1 or 2 keeps this generic title.
        String title = "到货计划";
        if(portid == 1){
            title = "满洲里到货计划";
        }else if(portid == 2){
            title = "二连浩特到货计划";
        }
        ntb.setTitleText(title);
        ntb.setRightImagVisibility(false);
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initColumnsAdapter() {
        // Splits the screen width, less 20dp of margin, into five equal cells to match the
        // five-span grid. For example, a 1080px screen at density 3 gives (1080 - 60) / 5 = 204px.
        int width = (MyUtils.getScreenWith() - DisplayUtil.dip2px(20)) / 5;
        int height = DisplayUtil.dip2px(40);
        columnsAdapter = new CommonRecycleViewAdapter<ArrivePlanRsp.ColumsBean>(mContext,R.layout.item_arrive_colums) {
            @Override
            public void convert(ViewHolderHelper helper, ArrivePlanRsp.ColumsBean columsBean) {
                LinearLayout layout = helper.getView(R.id.ll_item_root);
                ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
                // Height is set to the cell width, so every toggle cell is square.
                layoutParams.height = width;
                layoutParams.width  = width;
                layout.setLayoutParams(layoutParams);

                setColumnsCheckChange(helper,columsBean);
                setColumnsCheckChange(helper,columsBean);
                helper.setOnClickListener(R.id.ll_item_root, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips the flag between 1 and 0; any value other than 1 becomes 1.
                        columsBean.setActive(columsBean.getActive()==1?0:1);
                        setColumnsCheckChange(helper,columsBean);
                        // Puts the changed bean back at the holder's position so the adapter
                        // redraws that cell, then syncs the detail rows with the new state.
                        columnsAdapter.replaceAt(helper.getCurrentPosition(),columsBean);
                        addPlanDetail(columsBean);
                    }
                });
            }
        };
        ircArriveColums.setAdapter(columnsAdapter);
        ircArriveColums.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        columnsAdapter.openLoadAnimation(new ScaleInAnimation());
    }

    /**
     * Sets the cell label to the column id. Active columns (flag 1) get a red oval with white
     * text; all others get a white oval with normal text.
     */
    private void setColumnsCheckChange(ViewHolderHelper helper, ArrivePlanRsp.ColumsBean columsBean) {
        helper.setText(R.id.item_detail_colums,columsBean.getId());
        if(columsBean.getActive()==1){
            helper.setBackgroundRes(R.id.item_detail_colums,R.drawable.shape_oval_red);
            helper.setTextColorRes(R.id.item_detail_colums,R.color.white);
        }else{
            helper.setBackgroundRes(R.id.item_detail_colums,R.drawable.shape_oval_white);
            helper.setTextColorRes(R.id.item_detail_colums,R.color.text_color);
        }
    }

    private void initDetailAdapter() {
        int width = MyUtils.getScreenWith()*2/3;
        detailAdapter = new CommonRecycleViewAdapter<ArrivePlanRsp.PlandataBean.DetailsBean>(mContext,R.layout.item_arrive_detail) {
            @Override
            public void convert(ViewHolderHelper helper, ArrivePlanRsp.PlandataBean.DetailsBean detailsBean) {
                // Labels the row with its plannum and fills the editable total and board counts
                // plus the derived log count.
                helper.setText(R.id.item_detail_colums_lie,"第"+ detailsBean.getPlannum()+"列");
                helper.setText(R.id.et_item_detail_total,detailsBean.getTotalcount());
                helper.setText(R.id.et_item_detail_plates,detailsBean.getBoardcount());
                helper.setText(R.id.item_detail_log,detailsBean.getLogcount());
                TextView tvLogs = helper.getView(R.id.item_detail_log);

                EditText etTotal = helper.getView(R.id.et_item_detail_total);
                EditText etPlates = helper.getView(R.id.et_item_detail_plates);
                etTotal.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Strips leading zeros: typing "007" sets the text to "7" and returns. The
                        // setText call triggers this watcher again with "7", and that second pass
                        // stores the value, so an unnormalised string is never saved.
                        String str = s.toString().trim();
                        if(str.startsWith("0") && str.length()>1){
                            etTotal.setText(String.valueOf(Integer.valueOf(str)));
                            etTotal.setSelection(String.valueOf(Integer.valueOf(str)).length());
                            return;
                        }
                        // Writes into the bean at the holder's current position, so the adapter's
                        // data carries the edits that getDetailDataString later sends.
                        detailAdapter.getAll().get(helper.getCurrentPosition()).setTotalcount(str);
                        String plates = etPlates.getText().toString().trim();
                        // The log count is recomputed only when a board count exists. With total
                        // 12 and boards 5, it shows 7; clearing the total clears the log count.
                        if(!TextUtils.isEmpty(plates)){
                            if(!TextUtils.isEmpty(str)){
                                int l = Integer.valueOf(str)-Integer.valueOf(plates);
                                detailAdapter.getAll().get(helper.getCurrentPosition()).setLogcount(String.valueOf(l));
                                tvLogs.setText(String.valueOf(l));
                            }else {
                                detailAdapter.getAll().get(helper.getCurrentPosition()).setLogcount("");
                                tvLogs.setText("");
                            }
                        }

                    }
                });
                etPlates.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        String str = s.toString().trim();
                        if(str.startsWith("0") && str.length()>1){
                            etPlates.setText(String.valueOf(Integer.valueOf(str)));
                            etPlates.setSelection(String.valueOf(Integer.valueOf(str)).length());
                            return;
                        }
                        // Same steps as the total watcher, but here the board count is stored and
                        // taken away from the total.
                        detailAdapter.getAll().get(helper.getCurrentPosition()).setBoardcount(str);
                        String total = etTotal.getText().toString().trim();
                        // With total 10 and boards 4, the log count becomes 6; clearing the boards
                        // clears it.
                        if(!TextUtils.isEmpty(total)){
                            if(!TextUtils.isEmpty(str)){
                                int l = Integer.valueOf(total)-Integer.valueOf(str);
                                detailAdapter.getAll().get(helper.getCurrentPosition()).setLogcount(String.valueOf(l));
                                tvLogs.setText(String.valueOf(l));
                            }else {
                                detailAdapter.getAll().get(helper.getCurrentPosition()).setLogcount("");
                                tvLogs.setText("");
                            }
                        }

                    }
                });
            }
        };
        ircArriveDetail.setAdapter(detailAdapter);
        ircArriveDetail.setLayoutManager(new LinearLayoutManager(mContext));
        detailAdapter.openLoadAnimation(new ScaleInAnimation());

    }

    private void addPlanDetail(ArrivePlanRsp.ColumsBean columsBean) {
        // Works on a copy so the adapter can be replaced in one step after the add or remove.
        List<ArrivePlanRsp.PlandataBean.DetailsBean> list = new ArrayList<>();
        list.addAll(detailAdapter.getAll());
        Log.e(TAG, "addPlanDetail: "+list.size() );
        // An active column appends a new row keyed by its id. An inactive column removes the first
        // row with a matching plannum.
        if (columsBean.getActive() == 1){
            list.add(new ArrivePlanRsp.PlandataBean.DetailsBean(columsBean.getId()));
        }else {
            // Turning off a column while no rows exist leaves the adapter untouched.
            if(list.size()==0)return;
            for (ArrivePlanRsp.PlandataBean.DetailsBean bean: list
                 ) {
                if(bean.getPlannum().equals(columsBean.getId())){
                    list.remove(bean);
                    // Leaving the loop right after remove avoids advancing the for-each iterator
                    // over a list that was just modified.
                    break;
                }
            }
        }
        // A non-empty list replaces the rows in sorted order; an empty one clears the adapter.
        if(list.size()>0){
            detailAdapter.replaceAll(getDetailsAscList(list));
        }else {
            detailAdapter.clear();
        }


    }

    /**
     * Sorts in place by plannum as an integer and returns the same list, so "9" comes before "10".
     * Each plannum must parse as an int, or Integer.valueOf throws.
     */
    public List<ArrivePlanRsp.PlandataBean.DetailsBean> getDetailsAscList(List<ArrivePlanRsp.PlandataBean.DetailsBean> detailsBeans){
        Collections.sort(detailsBeans, new Comparator<ArrivePlanRsp.PlandataBean.DetailsBean>() {
            @Override
            public int compare(ArrivePlanRsp.PlandataBean.DetailsBean o1, ArrivePlanRsp.PlandataBean.DetailsBean o2) {
                return Integer.valueOf(o1.getPlannum()).compareTo(Integer.valueOf(o2.getPlannum()));
            }
        });
        return detailsBeans;
    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showLoading(String content) {

    }

    @Override
    public void showErrorTip(int code, String msg) {
        // The error code is ignored; only the message is shown.
        ToastUtils.showInCenter(mContext,msg);
    }

    @Override
    public void returnAddArrivePlanResult(ResultBean result) {
        // A null result does nothing. A true result shows a success toast and closes the screen;
        // otherwise the server message is shown.
        if (result != null) {
            if(result.isResult()) {
                ToastUtils.showInCenter(mContext,"发布成功");
                finish();
            }else {
                ToastUtils.showInCenter(mContext,result.getMsg());
            }
        }
    }

    @Override
    public void returnLoadArrivePlanInfoReturn(ArrivePlanRsp result) {
        if (result != null) {
            plantime = result.getPlantime();
            tvArriveDetailPlantime.setText("到货计划"+plantime);
            // Columns and rows are replaced only when the lists are non-empty, and the two fields
            // only when their text is non-empty; otherwise the previous contents stay.
            if(result.getColums()!=null && result.getColums().size()>0){
                columnsAdapter.replaceAll(result.getColums());
            }
            if(result.getPlandata()!=null){
                String plantwo = result.getPlandata().getPlantwo();
                String stockcount = result.getPlandata().getStockcount();
                if(!TextUtils.isEmpty(plantwo)){
                    etItemDetailPlantwo.setText(plantwo);
                }
                if(!TextUtils.isEmpty(stockcount)){
                    etItemDetailStockcount.setText(stockcount);
                }
                if (result.getPlandata().getDetails()!= null && result.getPlandata().getDetails().size()>0){
                    detailAdapter.replaceAll(getDetailsAscList(result.getPlandata().getDetails()));
                }

            }

        }
    }


    @OnClick({R.id.btn_item_plan_okreport})
    public void onViewClicked() {
            // Sends the trimmed text of both fields as they are; no check is made here for empty
            // values.
            String detailString = getDetailDataString();
            mPresenter.addArrivePlanRequest(portid,plantime,etItemDetailPlantwo.getText().toString().trim(),etItemDetailStockcount.getText().toString().trim(),detailString);
    }

    private String getDetailDataString(){
        // Builds one object per row, in adapter order, with plannum, totalcount, boardcount and
        // logcount. No rows gives "[]".
        JSONArray array = new JSONArray();
        try {
            if(detailAdapter.getAll().size()>0){
                for (ArrivePlanRsp.PlandataBean.DetailsBean bean: detailAdapter.getAll()
                     ) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("plannum",bean.getPlannum());
                    jsonObject.put("totalcount",bean.getTotalcount());
                    jsonObject.put("boardcount",bean.getBoardcount());
                    jsonObject.put("logcount",bean.getLogcount());
                    array.put(jsonObject);
                }
            }
            Log.e(TAG, "详细数据： "+array.toString() );
            return array.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return array.toString();
        }
    }


}
