/*
 * Lets the user build a list of brand and grade pairs and returns it to the caller as JSON. The
 * caller opens the screen through startAction with an origin code and its current picks. initView
 * reads both, builds three grids and asks the presenter for brands, which arrive in
 * returnBrandGrandListData. Tapping a brand fills the grade grid with that brand's grades and
 * swaps the grids; tapping a grade adds it to the picked grid and swaps back. currentBrand and the
 * bean flags carry state between taps, and the back arrow and the confirm button both return the
 * origin code and the picks.
 */
package com.garvavan.woodpersons.ui.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.garvavan.aliyuncommon.utils.ToastUtils;
import com.garvavan.woodpersons.MainActivity;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.bean.BaseBean;
import com.garvavan.woodpersons.bean.WoodBase;
import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.common.baseapp.AppManager;
import com.garvavan.woodpersons.common.commonutils.FastClickUtil;
import com.garvavan.woodpersons.common.commonutils.ToastUitl;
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

import java.util.ArrayList;
import java.util.List;

public class SelectBrandActivity extends BaseActivity<SelectProsenter, SelectModel>
        implements SelectContract.View {


    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.icr_have_selected)
    IRecyclerView icrHaveSelected;
    @BindView(R.id.irc_brand)
    IRecyclerView ircBrand;
    @BindView(R.id.irc_grade)
    IRecyclerView ircGrade;
    @BindView(R.id.btn_select_ok)
    Button btnSelectOk;
    @BindView(R.id.tv_select_brand)
    TextView tvSelectBrand;
    @BindView(R.id.tv_select_grade)
    TextView tvSelectGrade;
    /**
     * brandAdapter feeds the brand grid and gradeAdapter the chosen brand's grades; selectAdapter
     * holds the picks, and its list is what isHaveSelect scans and setDataBack sends back.
     */
    private CommonRecycleViewAdapter<WoodBase.BrandBean> brandAdapter;
    private CommonRecycleViewAdapter<WoodBase.GradeBean> gradeAdapter;
    private CommonRecycleViewAdapter<WoodBase.GradeBean> selectAdapter;

    /**
     * Holds the brand beans from the last non-empty returnBrandGrandListData call, so BrandSelect
     * can clear every selected flag before it sets one.
     */
    private List<WoodBase.BrandBean> brandBeanList = new ArrayList<>();
    /**
     * Origin code from the caller, returned unchanged under the "from" key so the caller can tell
     * which of its requests the result answers.
     */
    private int from;
    /**
     * Name of the last tapped brand. It stays empty until the first brand tap, which keeps the
     * ll_select_brand toggle inactive, and it is copied onto each grade added in GradeSelect.
     */
    private String currentBrand = "";

    /**
     * ARG_PARAM1 carries the origin code and ARG_PARAM2 carries the current picks as one JSON
     * string.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * selectList is serialised with Convert.toJson so it travels as a single string extra; the
     * result reaches the activity's onActivityResult under requestCode.
     */
    public static void startAction(Activity activity, int from, List<WoodBase.GradeBean> selectList, int requestCode) {
        Intent intent = new Intent(activity, SelectBrandActivity.class);
        intent.putExtra(ARG_PARAM1, from);
        intent.putExtra(ARG_PARAM2, Convert.toJson(selectList));
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Starting through the fragment sends the result to the fragment's onActivityResult rather
     * than to its host activity.
     */
    public static void startAction(Fragment fragment, int from, List<WoodBase.GradeBean> selectList, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), SelectBrandActivity.class);
        intent.putExtra(ARG_PARAM1, from);
        intent.putExtra(ARG_PARAM2, Convert.toJson(selectList));
        fragment.startActivityForResult(intent, requestCode);
    }


    @Override
    public void initPresenter() {
        // Gives the presenter this view and the model; the loadBrandGrandListRequest call in
        // initView goes through this presenter.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {

        // If the extra is missing, the origin code falls back to 0.
        from = getIntent().getIntExtra(ARG_PARAM1, 0);
        Log.e(TAG, "initView: " + from);

        initTitle();

        // selectAdapter is built before the grade click path and setDataBack read it, and the
        // brand request comes last so that brandAdapter exists when returnBrandGrandListData fills
        // it.
        initSelectAdapter();

        initBrandAdapter();

        initGradeAdapter();
        mPresenter.loadBrandGrandListRequest();

    }

    private void initSelectAdapter() {
        int itemwidht = MyUtils.getScreenWith() * 2 / 3;

        // Each pick shows the brand name and the grade name separated by two spaces, so brand A
        // with grade B reads "A  B". The clear icon passes that bean to selectAdapter.remove,
        // taking it out of the list that isHaveSelect and setDataBack read.
        selectAdapter = new CommonRecycleViewAdapter<WoodBase.GradeBean>(this, R.layout.item_select_brand) {
            @Override
            public void convert(ViewHolderHelper holder, WoodBase.GradeBean gradeBean) {
                holder.setText(R.id.tv_select_text, gradeBean.getBrandname() + "  " + gradeBean.getBrandgradename());

                holder.setOnClickListener(R.id.im_select_clear, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectAdapter.remove(gradeBean);
                    }
                });

            }

        };
        icrHaveSelected.setAdapter(selectAdapter);
        // Three columns laid out vertically: seven picks fill two full rows plus a third row
        // holding one item.
        icrHaveSelected.setLayoutManager(new StaggeredGridLayoutManager(3,
                StaggeredGridLayoutManager.VERTICAL));

        selectAdapter.openLoadAnimation(new ScaleInAnimation());
        // Restores the picks the caller passed in; a null or empty string leaves the pick list
        // empty.
        String selectJson = getIntent().getStringExtra(ARG_PARAM2);

        if (!TextUtils.isEmpty(selectJson)) {

            // The TypeToken keeps the element type, so Gson builds GradeBean objects rather than
            // generic maps.
            List<WoodBase.GradeBean> brandGradeBeanList = (List<WoodBase.GradeBean>) Convert.fromJson(selectJson, new TypeToken<List<WoodBase.GradeBean>>() {

            }.getType());
            selectAdapter.replaceAll(brandGradeBeanList);
        }


    }

    private void initTitle() {
        ntb.setRightImagVisibility(true);
        ntb.setRightImagSrc(R.drawable.ic_home_black_white);
        ntb.setTitleText("筛选品牌等级");
        ntb.setTvLeftVisiable(true);
        // The back arrow returns the current picks in the same way as the confirm button, instead
        // of cancelling.
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setDataBack();

            }
        });
        // Jumps back to MainActivity and finishes without calling setResult, so the caller
        // receives RESULT_CANCELED with no picks.
        ntb.setOnRightImagListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().returnToActivity(MainActivity.class);
                finish();
            }
        });
    }

    private void initBrandAdapter() {
        int itemwidht = MyUtils.getScreenWith() * 2 / 3;

        brandAdapter = new CommonRecycleViewAdapter<WoodBase.BrandBean>(this, R.layout.item_select_item) {
            @Override
            public void convert(ViewHolderHelper holder, WoodBase.BrandBean brandBean) {
                LinearLayout ll_select_item = holder.getView(R.id.ll_select_item);
                // The row's selected state follows the bean flag, so the highlight changes after
                // BrandSelect calls notifyDataSetChanged.
                ll_select_item.setSelected(brandBean.isIsselected());
                holder.setText(R.id.tv_select_text, brandBean.getBrandname());
            }

        };
        ircBrand.setAdapter(brandAdapter);
        ircBrand.setLayoutManager(new StaggeredGridLayoutManager(4,
                StaggeredGridLayoutManager.VERTICAL));

        brandAdapter.openLoadAnimation(new ScaleInAnimation());

        brandAdapter.setOnItemClickListener(new OnItemClickListener<WoodBase.BrandBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, WoodBase.BrandBean brandBean, int position) {
                // Taps that FastClickUtil reports as too quick are dropped, so a double tap cannot
                // run BrandSelect twice.
                if (!FastClickUtil.isFastClick()) {
                    BrandSelect(brandBean,position);
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, WoodBase.BrandBean brandBean, int position) {
                return false;
            }
        });

    }

    private void initGradeAdapter() {
        int itemwidht = MyUtils.getScreenWith() * 2 / 3;

        gradeAdapter = new CommonRecycleViewAdapter<WoodBase.GradeBean>(this, R.layout.item_select_item) {
            @Override
            public void convert(ViewHolderHelper holder, WoodBase.GradeBean gradeBean) {
                holder.setText(R.id.tv_select_text, gradeBean.getBrandgradename());
            }

        };
        ircGrade.setAdapter(gradeAdapter);
        ircGrade.setLayoutManager(new StaggeredGridLayoutManager(4,
                StaggeredGridLayoutManager.VERTICAL));

        gradeAdapter.openLoadAnimation(new ScaleInAnimation());

        gradeAdapter.setOnItemClickListener(new OnItemClickListener<WoodBase.GradeBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, WoodBase.GradeBean gradeBean, int position) {
                // Same fast-tap guard as the brand grid, so one grade cannot be added twice by a
                // double tap before isHaveSelect sees it.
                if (!FastClickUtil.isFastClick()) {
                    GradeSelect(gradeBean,position);
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, WoodBase.GradeBean gradeBean, int position) {
                return false;
            }

        });
    }

    /**
     * Tapping an unselected brand clears every flag in brandBeanList, marks this brand, records
     * its name and loads its grades, or empties the grid when it has none. Tapping the brand
     * already selected skips all of that and keeps its grades. In both cases the brand grid hides
     * and the grade grid shows.
     */
    private void BrandSelect(WoodBase.BrandBean brandBean,int position) {
        if (!brandBean.isIsselected()) {
            for (WoodBase.BrandBean bean:
                    brandBeanList) {
                bean.setIsselected(false);
            }
            brandBean.setIsselected(true);
            currentBrand = brandBean.getBrandname();
            if (brandBean.getGradeBeansList() != null && brandBean.getGradeBeansList().size() > 0) {
                gradeAdapter.replaceAll(brandBean.getGradeBeansList());

            } else {
                gradeAdapter.clear();
            }
            // Refreshes the whole grid, since the previously highlighted brand can be anywhere in
            // it.
            brandAdapter.notifyDataSetChanged();
            tvSelectBrand.setText(currentBrand);
        }


        ircBrand.setVisibility(View.GONE);
        ircGrade.setVisibility(View.VISIBLE);
    }


    /**
     * A grade whose brandgradeid is already picked only raises a toast. Otherwise the bean is
     * added to the picks and the view returns to the brand grid for the next pick.
     */
    private void GradeSelect(WoodBase.GradeBean gradeBean,int position) {
        if (!isHaveSelect(gradeBean.getBrandgradeid())) {
            // Writes the brand name into the same bean object the grade grid shows, and that
            // object is what joins the picks.
            gradeBean.setBrandname(currentBrand);
            selectAdapter.add(gradeBean);
            Log.e(TAG, "GradeSelect: ");
            ircBrand.setVisibility(View.VISIBLE);
            ircGrade.setVisibility(View.GONE);

        } else {
            ToastUitl.showShort("已经选择了该品牌等级");
        }

    }

    /**
     * Linear scan by id; an empty or null pick list gives false. With picks of ids 3 and 8, id 8
     * gives true and id 5 gives false.
     */
    private boolean isHaveSelect(int id) {

        if (selectAdapter.getAll() != null && selectAdapter.getAll().size() > 0) {
            for (WoodBase.GradeBean bean:
                    selectAdapter.getAll()) {
                if (bean.getBrandgradeid() == id) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * ll_select_brand switches between the brand grid and the grade grid, but only once a brand
     * has been chosen; before that the tap does nothing.
     */
    @OnClick({R.id.btn_select_ok, R.id.ll_select_brand})
    public void select(View view) {
        switch (view.getId()) {
            case R.id.btn_select_ok:
                setDataBack();
                break;
            case R.id.ll_select_brand:
                if (!TextUtils.isEmpty(currentBrand)) {
                    if (ircBrand.getVisibility() == View.GONE) {
                        ircBrand.setVisibility(View.VISIBLE);
                        ircGrade.setVisibility(View.GONE);
                    } else {
                        ircBrand.setVisibility(View.GONE);
                        ircGrade.setVisibility(View.VISIBLE);
                    }
                }

                break;
        }


    }

    /**
     * "selectdata" is the same JSON shape that startAction sends, so the caller can pass it
     * straight back on its next launch.
     */
    private void setDataBack() {
        Intent intent = new Intent();
        intent.putExtra("from", from);
        intent.putExtra("selectdata", Convert.toJson(selectAdapter.getAll()));
        setResult(RESULT_OK, intent);
        this.finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_brand;
    }

    @Override
    public void showErrorTip(int code, String msg) {
        // Presenter errors are shown as a centred toast with the message; the code is not used.
        ToastUtils.showInCenter(mContext, msg);
    }

    @Override
    public void returnTimberListData(List<WoodBase.TimberBean> timberBeanList) {

    }

    @Override
    public void returnKindListData(List<WoodBase.KindBean> timberBeanList) {

    }

    @Override
    public void returnStuffListData(List<WoodBase.StuffBean> timberBeanList) {

    }

    @Override
    public void returnBrandGrandListData(List<WoodBase.BrandBean> brandBeanList) {
        // A null or empty answer keeps the previous brands. Otherwise the field copy and the
        // adapter are both filled from the same incoming list.
        if (brandBeanList!=null&&brandBeanList.size()>0){
            this.brandBeanList.clear();
            this.brandBeanList.addAll(brandBeanList);
            brandAdapter.replaceAll(brandBeanList);
        }

    }

    @Override
    public void returnDataListData(List<BaseBean> baseBeanList) {

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }
}
