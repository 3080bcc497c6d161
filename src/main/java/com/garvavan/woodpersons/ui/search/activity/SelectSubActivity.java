/*
 * A picker screen that loads one category of wood attributes, shows them as a three-column grid
 * and hands the chosen items back to the caller as a JSON list. Callers start it for a result with
 * a category code, and optionally a multi-select flag and the earlier selection as JSON. initView
 * restores that earlier selection into pre_selectList, then builds the title, the adapter and the
 * data request. Each presenter callback turns the results into BaseBean items, marks the ones
 * whose id matches an earlier pick and seeds selectList with them. Taps change selectList, and
 * setDataBack returns it as RESULT_OK together with the category code.
 */
package com.garvavan.woodpersons.ui.search.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.garvavan.woodpersons.MainActivity;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.bean.BaseBean;
import com.garvavan.woodpersons.bean.WoodBase;
import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.common.baseapp.AppManager;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;
import com.garvavan.woodpersons.irecyclerview.animation.ScaleInAnimation;
import com.garvavan.woodpersons.irecyclerview.universaladapter.ViewHolderHelper;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.garvavan.woodpersons.ui.main.contract.SelectContract;
import com.garvavan.woodpersons.ui.main.model.SelectModel;
import com.garvavan.woodpersons.ui.main.presenter.SelectProsenter;
import com.garvavan.woodpersons.utils.Convert;
import com.garvavan.woodpersons.utils.MyUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SelectSubActivity extends BaseActivity<SelectProsenter, SelectModel>  implements SelectContract.View  {
    @Override
    public void returnBrandGrandListData(List<WoodBase.BrandBean> brandListData) {

    }

    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.irc_select)
    IRecyclerView irc;
    @BindView(R.id.btn_select_ok)
    Button btnSelectOK;

    /**
     * Backs the grid; each item's isselected flag drives its highlight and check icon, so the flag
     * and selectList must be changed together.
     */
    private CommonRecycleViewAdapter<BaseBean> msgAdapter;

    /**
     * Category code read from ARG_PARAM1 and sent back under RETURN_TYPE so the caller can tell
     * which picker answered; a code matching no SELECT_TYPE_* constant sets no title and loads
     * nothing.
     */
    private int from;
    /**
     * Current selection keyed by item id, so putting the same id twice keeps one entry; results
     * come back in ascending id order, e.g. picking ids 7 then 3 returns [3, 7].
     */
    private SparseArray<BaseBean> selectList = new SparseArray<>();
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM3 = "selecttype";
    /**
     * Earlier selection as JSON: an array of BaseBean in multi-select mode, a single BaseBean
     * object otherwise.
     */
    private static final String ARG_DATA = "selecthavedata";
    /**
     * Result extras: RETURN_DATA holds the selected items as a JSON list, RETURN_TYPE the category
     * code.
     */
    public static final String RETURN_DATA = "selectdata";
    public static final String RETURN_TYPE = "from";

    public static final int SELECT_TYPE_STUFF = 1;//树种
    public static final int SELECT_TYPE_LENGTH = 2;//长度
    public static final int SELECT_TYPE_WIDE = 3;//宽
    public static final int SELECT_TYPE_THINESS = 4;//厚度
    public static final int SELECT_TYPE_DIAMERLEN = 5;//径级
    public static final int SELECT_TYPE_KIND = 6;//货种
    public static final int SELECT_TYPE_TIMBER = 7;//材质

    private boolean isCanSelectMore;//多选？
    /**
     * Stays null when no earlier selection was passed; otherwise it is used only to pre-mark items
     * when the data arrives.
     */
    private List<BaseBean> pre_selectList=null;//已选列表信息

    /**
     * Overloads without selectType open in single-select mode, since initView defaults the flag to
     * false; those without selectHandata start with nothing pre-selected.
     */
    public static void startAction(Fragment fragment, int param, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), SelectSubActivity.class);

        intent.putExtra(ARG_PARAM1, param);

        fragment.startActivityForResult(intent,requestCode);
    }

    public static void startAction(Activity activity, int param, int requestCode) {
        Intent intent = new Intent(activity, SelectSubActivity.class);
        intent.putExtra(ARG_PARAM1, param);

        activity.startActivityForResult(intent,requestCode);
    }

    public static void startAction(Activity activity, int param, boolean selectType,int requestCode) {
        Intent intent = new Intent(activity, SelectSubActivity.class);
        intent.putExtra(ARG_PARAM1, param);
        intent.putExtra(ARG_PARAM3, selectType);

        activity.startActivityForResult(intent,requestCode);
    }

    public static void startAction(Fragment fragment, int param,boolean selectType,String selectHandata,int requestCode) {
        Intent intent = new Intent(fragment.getContext(), SelectSubActivity.class);

        intent.putExtra(ARG_PARAM1, param);
        intent.putExtra(ARG_PARAM3, selectType);
        intent.putExtra(ARG_DATA,selectHandata);
        fragment.startActivityForResult(intent,requestCode);
    }

    public static void startAction(Activity activity, int param,boolean selectType,String selectHandata,int requestCode) {
        Intent intent = new Intent(activity, SelectSubActivity.class);

        intent.putExtra(ARG_PARAM1, param);
        intent.putExtra(ARG_PARAM3, selectType);
        intent.putExtra(ARG_DATA,selectHandata);
        activity.startActivityForResult(intent,requestCode);
    }
    /**
     * The context is cast to Activity, so it must be one, or a ClassCastException is thrown.
     */
    public static void startAction(Context context, int param,boolean selectType,String selectHandata,int requestCode) {
        Intent intent = new Intent(context, SelectSubActivity.class);

        intent.putExtra(ARG_PARAM1, param);
        intent.putExtra(ARG_PARAM3, selectType);
        intent.putExtra(ARG_DATA,selectHandata);
        ((Activity)context).startActivityForResult(intent,requestCode);
    }

    @Override
    public void initPresenter() {
        // Connects this view and the model to the presenter; every load request in initData goes
        // through mPresenter.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // A missing category extra yields 0, which matches no case in initData.
        from = getIntent().getIntExtra(ARG_PARAM1,0);
        isCanSelectMore = getIntent().getBooleanExtra(ARG_PARAM3,false);

        String selectData=getIntent().getStringExtra(ARG_DATA);
        Log.e(TAG, "initView:22222222222 "+ selectData);
        // The JSON shape depends on the mode: multi-select parses a list, single-select parses one
        // object and wraps it in a one-element list so both paths fill pre_selectList the same
        // way.
        if (!TextUtils.isEmpty(selectData)){
            if (isCanSelectMore){
                Type listType =new TypeToken<List<BaseBean>>(){}.getType();
                List<BaseBean> list_select=Convert.fromJson(selectData,listType);
                pre_selectList=list_select;
                if (list_select!=null&&list_select.size()>0){
                    Log.e(TAG, "initView: "+list_select.get(0).getDisplay_name() );
                }
            }else {
                BaseBean bb=Convert.fromJson(selectData,BaseBean.class);
                pre_selectList=new ArrayList<>();
                pre_selectList.add(bb);
            }
        }
        if (pre_selectList!=null&&pre_selectList.size()>0){
            Log.e(TAG, "initView: "+pre_selectList.get(0).getDisplay_name());
        }else {
            Log.e(TAG, "initView: "+"we4rrrrrrr");
        }
        // The adapter must exist before initData starts a request, because each return*ListData
        // callback calls msgAdapter.replaceAll.
        initTitle();
        initMsgAdapter();
        initData();
    }

    private void initData() {

        // The confirm button is only needed in multi-select mode; in single-select mode a tap
        // returns at once.
        if (isCanSelectMore){
            btnSelectOK.setVisibility(View.VISIBLE);
        }else {
            btnSelectOK.setVisibility(View.GONE);
        }
        // Only the stuff and length titles get the multi-select marker appended.
        switch (from) {
            case SELECT_TYPE_STUFF:
                String title="选择树种";
                if (isCanSelectMore){
                    title+="(多选)";
                }
                ntb.setTitleText(title);
                mPresenter.loadStuffListRequest();
                break;
            case SELECT_TYPE_LENGTH:
                String title2="选择长度";
                if (isCanSelectMore){
                    title2+="(多选)";
                }
                ntb.setTitleText(title2);
                mPresenter.loadLengthListRequest();
                break;
            case SELECT_TYPE_WIDE:
                ntb.setTitleText("选择宽度 单位cm");
                mPresenter.loadWideListRequest();
                break;

            case SELECT_TYPE_THINESS:
                ntb.setTitleText("选择厚度 单位mm");
                mPresenter.loadThincknessListRequest();
                break;
            case SELECT_TYPE_DIAMERLEN:
                ntb.setTitleText("选择径级");
                mPresenter.loadDiameterlenListRequest();
                break;
            case SELECT_TYPE_KIND:
                ntb.setTitleText("选择货种");
                mPresenter.loadKindListRequest();
                break;
            case SELECT_TYPE_TIMBER:
                ntb.setTitleText("选择材质");

                mPresenter.loadTimberListRequest();
                break;
            default:
                break;
        }
    }

    private void initTitle() {
        ntb.setRightImagVisibility(true);
        ntb.setRightImagSrc(R.drawable.ic_home_black_white);
        ntb.setTvLeftVisiable(true);
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back returns the current selection as RESULT_OK instead of cancelling, so
                // leaving by back still delivers the picks.
                setDataBack();
            }
        });
        ntb.setOnRightImagListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Finishes without calling setResult, so the caller gets the Android default
                // RESULT_CANCELED and no data.
                AppManager.getAppManager().returnToActivity(MainActivity.class);
                finish();
            }
        });
    }

    private void initMsgAdapter() {
        int wight = MyUtils.getScreenWith()*2/3;
        // Starts from an empty selection; the data callbacks seed it from pre_selectList.
        selectList.clear();
        msgAdapter = new CommonRecycleViewAdapter<BaseBean>(this,R.layout.item_select_item) {
            @Override
            public void convert(ViewHolderHelper helper, BaseBean baseBean) {
                Log.e(SelectSubActivity.TAG, "convert: "+baseBean.getDataid()+"  baseBean.isIsselected() "+baseBean.isIsselected());
                // The same flag sets the row's selected background and the check icon, keeping
                // both in step.
                helper.getView(R.id.ll_select_item).setSelected(baseBean.isIsselected());
                helper.setText(R.id.tv_select_text,baseBean.getDisplay_name());

                helper.setVisible(R.id.im_select_now,baseBean.isIsselected());
            }
        };
        irc.setAdapter(msgAdapter);
        irc.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        msgAdapter.openLoadAnimation(new ScaleInAnimation());
        msgAdapter.setOnItemClickListener(new OnItemClickListener<BaseBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, BaseBean baseBean, int position) {
                Log.e(SelectSubActivity.TAG, "onItemClick: "+baseBean.getId()+ "   position=》"+baseBean.getKeyvalue());
                // Multi-select toggles one item: e.g. tapping unselected id 4 puts it in
                // selectList and sets its flag, and tapping it again removes it. Only that row is
                // redrawn.
                if (isCanSelectMore){
                    //多选
                    if (baseBean.isIsselected()){
                        selectList.remove(baseBean.getId());
                    }else {
                        selectList.put(baseBean.getId(),baseBean);
                    }
                    baseBean.setIsselected(!baseBean.isIsselected());
                    msgAdapter.notifyItemChanged(position);
                }else {
                    // Single-select returns on every tap: tapping the item that is already
                    // selected returns an empty list, and tapping another returns just that one,
                    // e.g. preselected 2 then tap 5 gives [5].
                    if (baseBean.isIsselected()){
                        selectList.clear();
                    }else {
                        selectList.clear();
                        selectList.put(baseBean.getId(),baseBean);
                    }
                    setDataBack();
                }

            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, BaseBean baseBean, int position) {
                // Returning false leaves long presses unconsumed, so they do nothing here.
                return false;
            }
        });
    }

    @OnClick(R.id.btn_select_ok)
    public void select(){
        setDataBack();
    }


    /**
     * Copies the selection in ascending id order, then serializes it. An empty selection still
     * finishes with RESULT_OK and an empty list.
     */
    private void setDataBack(){
        List<BaseBean>dataList=new ArrayList<>();
        if (selectList.size()>0){
            for (int i = 0; i < selectList.size(); i++) {
                dataList.add(selectList.valueAt(i));
            }
        }
        Intent intent=new Intent();
        intent.putExtra(RETURN_TYPE,from);
        intent.putExtra(RETURN_DATA, Convert.toJson(dataList));//带数据返回
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void returnStuffListData(List<WoodBase.StuffBean> stuffList) {
        // A null or empty result returns early and leaves the grid's current items unchanged.
        if (stuffList==null||stuffList.size()<=0)return;
        List<BaseBean>data=new ArrayList<>();
        for (WoodBase.StuffBean stuffBean :stuffList){
            // Each server item becomes a fresh BaseBean, and that same instance goes into
            // selectList, so later taps flip the flag on the object the grid shows.
            BaseBean bb=new BaseBean(stuffBean.getStuffid(),stuffBean.getStuffname());
            if (pre_selectList!=null&&pre_selectList.size()>0){
                for (BaseBean baseBean : pre_selectList){
                    // Items match the earlier selection by id only; the nested loop compares every
                    // item against every earlier pick.
                    if (baseBean.getId()==stuffBean.getStuffid()){
                        bb.setIsselected(true);
                        selectList.put(stuffBean.getStuffid(),bb);
                    }
                }
            }
            data.add(bb);
        }
        msgAdapter.replaceAll(data);
    }

    @Override
    public void returnKindListData(List<WoodBase.KindBean> kindList) {
        // Same conversion and pre-marking as returnStuffListData, applied to kind ids and names.
        if (kindList==null||kindList.size()<=0)return;
        List<BaseBean>data=new ArrayList<>();
        for (WoodBase.KindBean kindBean :kindList){
            BaseBean bb=new BaseBean(kindBean.getKindid(),kindBean.getKindname());
            if (pre_selectList!=null&&pre_selectList.size()>0){
                for (BaseBean baseBean : pre_selectList){
                    if (baseBean.getId()==kindBean.getKindid()){
                        bb.setIsselected(true);
                        selectList.put(kindBean.getKindid(),bb);
                    }
                }
            }
            data.add(bb);
        }
        msgAdapter.replaceAll(data);
    }

    @Override
    public void returnTimberListData(List<WoodBase.TimberBean> timberList) {

        // Same conversion and pre-marking as returnStuffListData, applied to timber ids and names.
        if (timberList==null||timberList.size()<=0)return;
        List<BaseBean>data=new ArrayList<>();
        for (WoodBase.TimberBean timberBean :timberList){
            BaseBean bb=new BaseBean(timberBean.getTimberid(),timberBean.getTimbername());
            if (pre_selectList!=null&&pre_selectList.size()>0){
                for (BaseBean baseBean : pre_selectList){
                    if (baseBean.getId()==timberBean.getTimberid()){
                        bb.setIsselected(true);
                        selectList.put(timberBean.getTimberid(),bb);
                    }
                }
            }
            data.add(bb);
        }
        msgAdapter.replaceAll(data);
    }

    @Override
    public void returnDataListData(List<BaseBean> dataList) {
        // Items already arrive as BaseBean, so matches are flagged on the delivered objects
        // themselves rather than copies.
        if (dataList==null||dataList.size()<=0)return;
        if (pre_selectList!=null&&pre_selectList.size()>0){
            List<BaseBean>data=new ArrayList<>();
            for (BaseBean dd:dataList){
                for (BaseBean baseBean : pre_selectList) {
                    if (baseBean.getId()==dd.getId()){
                        dd.setIsselected(true);
                        selectList.put(baseBean.getId(),dd);
                    }
                }
                data.add(dd);
            }
            msgAdapter.replaceAll(data);
        }else {
            // With no earlier selection the list is shown as delivered, keeping whatever
            // isselected flags it already carries.
            msgAdapter.replaceAll(dataList);
        }
    }

    @Override
    public void showErrorTip(int wowId, String msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_sub;
    }

    @Override
    public void showLoading(String text) {

    }

    @Override
    public void stopLoading() {

    }


}
