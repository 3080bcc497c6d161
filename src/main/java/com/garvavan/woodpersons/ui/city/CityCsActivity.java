/*
 * Shows a city picker whose behaviour is chosen by an int mode read from the launching Intent. In
 * mode 0 one tap returns at once; in mode 1 taps collect cities into a strip above the list until
 * the confirm button is pressed. initView builds the selected-city strip, then the indexed main
 * list with grid header rows, and last asks the presenter to load data; returnCityList later fills
 * the alphabetical body and the header grids. Taps in the body and in the header grids both go
 * through selectCityData, and goback returns the strip's contents as JSON in the result Intent.
 */
package com.garvavan.woodpersons.ui.city;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.garvavan.aliyuncommon.utils.ToastUtils;
import com.garvavan.woodpersons.MainActivity;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.bean.CityBean;
import com.garvavan.woodpersons.bean.CityHeaderBean;
import com.garvavan.woodpersons.bean.CityRsp;
import com.garvavan.woodpersons.bean.CityTopBean;
import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.common.baseapp.AppManager;
import com.garvavan.woodpersons.common.commonutils.FastClickUtil;
import com.garvavan.woodpersons.common.commonutils.ToastUitl;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.common.indexlib.BaseIndexPinyinBean;
import com.garvavan.woodpersons.common.indexlib.IndexBar;
import com.garvavan.woodpersons.common.indexlib.SuspensionDecoration;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;
import com.garvavan.woodpersons.irecyclerview.animation.ScaleInAnimation;
import com.garvavan.woodpersons.irecyclerview.universaladapter.ViewHolderHelper;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.garvavan.woodpersons.ui.city.adapter.CityAdapter;
import com.garvavan.woodpersons.ui.city.adapter.CityCommonAdapter;
import com.garvavan.woodpersons.ui.city.adapter.CityHeaderFooterAdapter;
import com.garvavan.woodpersons.ui.city.adapter.CityViewHolder;
import com.garvavan.woodpersons.ui.city.adapter.OnCityItemClickListener;
import com.garvavan.woodpersons.utils.Convert;
import com.garvavan.woodpersons.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;

public class CityCsActivity extends BaseActivity<CityProsenter, CityModel> implements CityContract.View {

    /**
     * Extra keys shared by startAction and initView: ARG_PARAM1 carries the mode, and ARG_PARAM2 a
     * JSON list of CityBean that fills the current-city header in mode 0 and prefills the selected
     * strip in mode 1.
     */
    private static String ARG_PARAM1 = "ARG_PARAM1";
    private static String ARG_PARAM2 = "ARG_PARAM2";

    /**
     * Read once in initView before either adapter is built. Any value other than 1 hides the
     * strip, and any value other than 0 gives the list only the hot-city header.
     */
    private int selecttype;//0：选择单个城市，1：多选城市
    /**
     * 显示导航栏提示字符
     */
    @BindView(R.id.tvSideBarHint)
    TextView mTvSideBarHint;
    /**
     * 索引条功能
     */
    @BindView(R.id.indexBar)
    IndexBar mIndexBar;
    /**
     * 城市列表
     */
    @BindView(R.id.rv_citylist)
    RecyclerView rv_citylist;

    /**************************************城市选择列表************************************************/

    private List<BaseIndexPinyinBean> mSourceDatas;

    /**
     * Shared with the index bar, so touching a letter scrolls this same manager.
     */
    private LinearLayoutManager mManager;
    /**
     * Kept so returnCityList can give it the merged header-plus-body list once data arrives.
     */
    private SuspensionDecoration mDecoration;
    /**
     * Adapter for the alphabetical body only; the RecyclerView shows mHeaderAdapter, which wraps
     * it.
     */
    private CityAdapter mAdapter;

    /**
     * Not yet assigned when mAdapter is built. returnCityList creates it from the loaded list,
     * sorts it and passes it to mAdapter through setDatas.
     */
    private List<CityBean> mBodyDatas;
    /**
     * These beans are also the first entries of mSourceDatas, so the suspension titles and the
     * index letters count them before the body rows.
     */
    private List<CityHeaderBean> mHeaderDatas;
    private CityHeaderFooterAdapter mHeaderAdapter;

    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    /**
     * 已选城市列表
     */
    @BindView(R.id.irc_select_city)
    IRecyclerView ircCity;
    @BindView(R.id.btn_select_ok)
    Button btnSelectOK;

    private static final String TAG = "zxt";
    /**
     * Holds the current selection in both modes: isHaveSelect checks it, selectCityData adds to it
     * and goback serializes it.
     */
    private CommonRecycleViewAdapter<CityBean> selectAdapter;
    private Context mContext;
    private List<CityBean> selectCityList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_city_cs;
    }

    /**
     * Pairs this activity, as the contract View, with the model, so that results of
     * loadCityListRequest come back to returnCityList.
     */
    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    /**
     * The back arrow returns the selection through goback. The home icon jumps to MainActivity and
     * finishes without setting any result.
     */
    private void initTitle() {
        ntb.setRightImagVisibility(true);
        ntb.setRightImagSrc(R.drawable.ic_home_black_white);
        ntb.setTitleText("城市选择");
        ntb.setTvLeftVisiable(true);
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goback();
            }
        });

        ntb.setOnRightImagListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().returnToActivity(MainActivity.class);
                finish();
            }
        });
    }

    @Override
    public void initView() {
        // selecttype must be read before initSelectAdapter and initAdapter run, because both
        // branch on it.
        initTitle();
        Intent intent = getIntent();
        selecttype = intent.getIntExtra(ARG_PARAM1, 0);
        Log.e(TAG, "initView: selecttype "+selecttype );
        if (selecttype == 1) {
            ircCity.setVisibility(View.VISIBLE);
            btnSelectOK.setVisibility(View.VISIBLE);

        } else {
            ircCity.setVisibility(View.GONE);
            btnSelectOK.setVisibility(View.GONE);
        }
        // The strip adapter is built even when it is hidden, because selectCityData always adds to
        // it and goback always serializes it.
        initSelectAdapter();
        initAdapter();

    }

    /**
     * 已选城市adapter
     */
    private void initSelectAdapter () {
        MyUtils.getScreenWith();
        selectAdapter = new CommonRecycleViewAdapter<CityBean>(this, R.layout.item_select_brand) {
            @Override
            public void convert(ViewHolderHelper helper, final CityBean cityBean) {
                Log.e(TAG, "convert: "+cityBean.getCity()+"  portid"+cityBean.getPortid());
                helper.setText(R.id.tv_select_text, cityBean.getCity());
                helper.setOnClickListener(R.id.im_select_clear, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removing the chip also drops that city from the list that goback will
                        // return.
                        selectAdapter.remove(cityBean);
                    }
                });
            }
        };

        ircCity.setAdapter(selectAdapter);
        // Four spans with vertical orientation, so chips fill four columns and wrap onto new rows.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        ircCity.setLayoutManager(staggeredGridLayoutManager);
        selectAdapter.openLoadAnimation(new ScaleInAnimation());

        // Only in mode 1 does ARG_PARAM2 prefill the strip; in mode 0 the same extra fills the
        // current-city header instead.
        if (selecttype == 1) {
            String cityBeansCell = getIntent().getStringExtra(ARG_PARAM2);
            if(!TextUtils.isEmpty(cityBeansCell)){
                List<CityBean> cityBeansCellList;
                // The TypeToken keeps the generic List<CityBean> type, so the JSON is read as a
                // list of CityBean elements.
                cityBeansCellList = Convert.fromJson(cityBeansCell,new TypeToken<List<CityBean>>(){}.getType());
                selectAdapter.replaceAll(cityBeansCellList);
            }
        }
    }

    /**
     * 城市选择adapter
     */
    private void initAdapter() {

        // Order of steps: header beans, the wrapping adapter, decorations and index bar, and only
        // then the data request. This way mAdapter, mHeaderAdapter and mDecoration already exist
        // when returnCityList uses them.
        mContext = this;
        mManager = new LinearLayoutManager(this);
        rv_citylist.setLayoutManager(mManager);

        mSourceDatas = new ArrayList<>();
        mHeaderDatas = new ArrayList<>();

        List<CityBean> datas ;

        // Header beans are kept in display order, and their index is the header position. In mode
        // 0: 0 当前, 1 最近, 2 热门. In mode 1 there is only 0 热门. returnCityList
        // writes to these same indices.
        if (selecttype==0){
            // A missing or empty extra leaves the current-city grid empty.
            String cityStr = getIntent().getStringExtra(ARG_PARAM2);
            datas = new ArrayList<>();
            if(!TextUtils.isEmpty(cityStr)) {
                datas= Convert.fromJson(cityStr, new TypeToken<List<CityBean>>() { }.getType());
            }
            mHeaderDatas.add(new CityHeaderBean(datas, "当前城市", "当"));
            // Each header gets its own list object, so no two header grids share a backing list.
            datas = new ArrayList<>();
            mHeaderDatas.add(new CityHeaderBean(datas, "最近访问城市", "近"));
        }

        datas = new ArrayList<>();
        mHeaderDatas.add(new CityHeaderBean(datas, "热门城市", "热"));
        // Headers go into mSourceDatas first and returnCityList appends the body after them, so
        // the combined list follows the adapter's row order.
        mSourceDatas.addAll(mHeaderDatas);

        //默认一个列表集合数据
        mAdapter = new CityAdapter(this, R.layout.item_city_select, mBodyDatas);
        //头部适配器，包装一层
        mHeaderAdapter = new CityHeaderFooterAdapter(mAdapter) {
            @Override
            protected void onBindHeaderHolder(CityViewHolder holder, int position, int layoutId, Object o) {
                switch (layoutId) {
                    case R.layout.item_city_header_top:
                        CityTopBean cityTopBean = (CityTopBean) o;
                        holder.setText(R.id.tvCurrent, cityTopBean.getTxt());
                        break;
                    case R.layout.item_city_header:

                        CityHeaderBean bean = (CityHeaderBean) o;
                        RecyclerView rvCity = holder.getView(R.id.rvCity);
                        // Because a new grid adapter is made on every bind, notifyItemRangeChanged
                        // after setCityList is enough to show a header's new list.
                        CityCommonAdapter cityCommonAdapter = new CityCommonAdapter<CityBean>(mContext,
                                R.layout.item_city_header_item,
                                bean.getCityList()) {
                            @Override
                            public void convert(CityViewHolder holder, final CityBean cityBean) {
                                holder.setText(R.id.tvName, cityBean.getCity());
                                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Taps in a header grid take the same path as taps on body
                                        // rows.
                                        selectCityData(cityBean);
                                    }
                                });
                            }
                        };
                        rvCity.setAdapter(cityCommonAdapter);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
                        rvCity.setLayoutManager(gridLayoutManager);
                        break;
                }
            }
        };
        if (selecttype == 0){
        // Header positions match the indices in mHeaderDatas: three headers in mode 0, otherwise
        // one.
        mHeaderAdapter.setHeaderView(0, R.layout.item_city_header, mHeaderDatas.get(0));
        mHeaderAdapter.setHeaderView(1, R.layout.item_city_header, mHeaderDatas.get(1));
        mHeaderAdapter.setHeaderView(2, R.layout.item_city_header, mHeaderDatas.get(2));
        }else {
            mHeaderAdapter.setHeaderView(0, R.layout.item_city_header, mHeaderDatas.get(0));
        }
        //给数据适配器设置点击事件
        mAdapter.setOnItemClickListener(new OnCityItemClickListener<CityBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, final CityBean cityBean, int position) {

                selectCityData(cityBean);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, CityBean o, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
        rv_citylist.setAdapter(mHeaderAdapter);

        //悬停分组标题
        mDecoration = new SuspensionDecoration(this, mSourceDatas)
                .setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics()))
                .setColorTitleBg(-0x101011)  //背景颜色
                .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()))
                .setColorTitleFont(mContext.getResources().getColor(android.R.color.black))//title文字的颜色
                .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount() - mHeaderDatas.size());
        // The decoration and the index bar both get the offset getHeaderViewCount minus
        // mHeaderDatas.size(). For example, with three headers in mode 0, if getHeaderViewCount
        // reports 3 the offset is 3 - 3 = 0. The header beans then count as entries of
        // mSourceDatas rather than as skipped header views.
        rv_citylist.addItemDecoration(mDecoration);
        rv_citylist.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));

        //使用indexBar(右侧字母索引条)
        mIndexBar
                .setmPressedShowTextView(mTvSideBarHint)//指示器（显示正在被触摸的header字母，和SuspensionDecoration保持一致哦）
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(mManager)//设置RecyclerView的LayoutManager
                .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount() - mHeaderDatas.size());

        // The result returns through returnCityList, which needs everything set up above, so this
        // call must stay last.
        mPresenter.loadCityListRequest();

    }

    /**
     * 选择的城市数据
     * @param cityBean
     */
    private void selectCityData(CityBean cityBean) {
        // A duplicate, judged by portid, is not added again but still gets a toast. In mode 0 any
        // tap then closes the picker. For example, tapping a city in mode 0 with an empty strip
        // returns a one-item list.
        if (!isHaveSelect(cityBean)) {
            selectAdapter.add(cityBean);
            ToastUtils.showInCenter(mContext, "选择了" + cityBean.getCity());
        } else {
            ToastUtils.showInCenter(mContext, "已选择了" + cityBean.getCity());
        }
        if (selecttype == 0) {
            goback();
        }
    }

    /**
     * 是否已经选择
     * @param cityBean
     * @return
     */
    private boolean isHaveSelect(CityBean cityBean) {

        // Linear scan by portid; a null or empty strip means nothing is selected yet.
        if (selectAdapter.getAll() != null && selectAdapter.getAll().size() > 0) {
            for (CityBean bean : selectAdapter.getAll()) {
                if (bean.getPortid() == cityBean.getPortid()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 回传选择的城市
     */
    public void goback() {
        // The result extra "CityBeanList" is the strip's contents as JSON. The back arrow also
        // comes here, so leaving by back still returns the selection as success.
        Intent intent = new Intent();
        String s = Convert.toJson(selectAdapter.getAll());
        intent.putExtra("CityBeanList", s);
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * 确认选择
     */
    @OnClick({R.id.btn_select_ok})
    public void confirmSelection() {
        // Returns early when FastClickUtil reports a fast click, so quick repeat taps don't call
        // goback again.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        goback();
    }

    @Override
    public void returnCityList(CityRsp rsp) {
        // A null response changes nothing. A missing or empty full list leaves the body and index
        // data as they were, while the headers may still update below.
        if (rsp != null) {
            if (rsp.getAllcitylist()!=null&&rsp.getAllcitylist().size()>0){
                    List<CityBean> allCityList=rsp.getAllcitylist();
                    // The body gets its own list, so the sort below reorders this activity's list
                    // and not the response's.
                    mBodyDatas = new ArrayList<>();
                    mBodyDatas.addAll(allCityList);
                    // The list is sorted with the index bar's data helper before display, so body
                    // order and index letters agree.
                    mIndexBar.getDataHelper().sortSourceDatas(mBodyDatas);
                    mAdapter.setDatas(mBodyDatas);
                    mHeaderAdapter.notifyDataSetChanged();
                    // Appended after the header beans already in mSourceDatas, which keeps the
                    // decoration and index positions in step with adapter rows.
                    mSourceDatas.addAll(mBodyDatas);
                //更新数据源
                mIndexBar.setmSourceDatas(mSourceDatas)
                        .invalidate();
                // The decoration reads the same merged list as the index bar, so sticky titles
                // match the letters.
                mDecoration.setmDatas(mSourceDatas);
                }
            if (selecttype==0){

                // Only a non-empty list replaces a header's cities; an empty or missing hot or
                // history list keeps the previous grid.
                if(rsp.getHotcitylist()!=null&&rsp.getHotcitylist().size()>0){
                    List<CityBean> hotCityList=rsp.getHotcitylist();
                    if (hotCityList!=null&&hotCityList.size()>0) {
                        mHeaderDatas.get(2).setCityList(hotCityList);
                    }
                }
                if(rsp.getHistorycitylist()!=null&&rsp.getHistorycitylist().size()>0){
                    List<CityBean> historyCityList=rsp.getHistorycitylist();
                    if (historyCityList!=null&&historyCityList.size()>0) {
                        mHeaderDatas.get(1).setCityList(historyCityList);
                    }
                }
                // Rebinds the three header rows so that onBindHeaderHolder rebuilds their grids
                // from the new lists.
                mHeaderAdapter.notifyItemRangeChanged(0,3);
            }else{
                if(rsp.getHotcitylist()!=null&&rsp.getHotcitylist().size()>0){
                    List<CityBean> hotCityList=rsp.getHotcitylist();
                    if (hotCityList!=null&&hotCityList.size()>0) {
                        mHeaderDatas.get(0).setCityList(hotCityList);
                    }
                }
                // Only one header row exists outside mode 0.
                mHeaderAdapter.notifyItemRangeChanged(0,1);
            }

        }
    }

    @Override
    public void showLoading(String msg) {
        startProgressDialog(msg);
    }

    @Override
    public void stopLoading() {
        stopProgressDialog();
    }

    @Override
    public void showErrorTip(int code, String msg) {
        // The code is ignored; only msg is shown.
        ToastUitl.showShort(msg);
    }

    /**
     * Sends the mode and the initial list as JSON extras. The caller receives the choice in
     * onActivityResult under requestCode, in the extra CityBeanList.
     */
    public static void startAction(Activity activity, int selecttype, List<CityBean> cityBeanList, int requestCode) {
        Intent intent = new Intent(activity, CityCsActivity.class);
        intent.putExtra(ARG_PARAM1, selecttype);
        intent.putExtra(ARG_PARAM2, Convert.toJson(cityBeanList));
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same extras, but started from the fragment so that the fragment's own onActivityResult gets
     * the result.
     */
    public static void startAction(Fragment fragment, int selecttype, List<CityBean> cityBeanList, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), CityCsActivity.class);
        intent.putExtra(ARG_PARAM1, selecttype);
        intent.putExtra(ARG_PARAM2, Convert.toJson(cityBeanList));
        fragment.startActivityForResult(intent, requestCode);
    }
}
