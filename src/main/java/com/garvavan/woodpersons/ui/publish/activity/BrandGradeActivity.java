/*
 * Lets the user choose a brand and one of its grades by typing into two fields, while a
 * four-column list below suggests matching names, and returns both names as result extras. Brand
 * data comes from the launching intent, or from the brand-grade API when the intent has none.
 * processBrandData turns that data into a flat brand list and a map from lowercased brand name to
 * that brand's grades. Each brand edit looks up the map to refill gradeList and empties the grade
 * field. The focus flags and both text handlers share one adapter, and each clears and refills it
 * for the field that is active.
 */
package com.garvavan.woodpersons.ui.publish.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.garvavan.aliyuncommon.utils.ToastUtils;
import com.garvavan.woodpersons.MainActivity;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.bean.BaseBean;
import com.garvavan.woodpersons.bean.WoodBase;
import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.common.baseapp.AppManager;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;
import com.garvavan.woodpersons.common.commonutils.ToastUitl;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;
import com.garvavan.woodpersons.irecyclerview.animation.ScaleInAnimation;
import com.garvavan.woodpersons.irecyclerview.universaladapter.ViewHolderHelper;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.DividerItemDecoration;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.garvavan.woodpersons.utils.ServerResponseFunc;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrandGradeActivity extends BaseActivity {
    /**
     * Extra keys shared by the launch intents and the result intent. The caller reads the chosen
     * names back under BRANDNAME and GRADENAME.
     */
    private static String BRANDNAME = "BRANDNAME";
    private static String GRADENAME = "GRADENAME";
    private static String BRANDGRADE = "BRANDGRADE";
    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.layout_publish_brand)
    LinearLayout layoutPublishBrand;
    @BindView(R.id.et_publish_add_brand)
    EditText etPublishAddBrand;
    @BindView(R.id.layout_publish_grade)
    LinearLayout layoutPublishGrade;
    @BindView(R.id.et_publish_add_grade)
    EditText etPublishAddGrade;
    @BindView(R.id.tv_brandgrade_title)
    TextView tvBrandgradeTitle;
    @BindView(R.id.irc)
    IRecyclerView irc;
    /**
     * All brands, filled by processBrandData and filtered to produce brand suggestions.
     */
    private List<BaseBean> brandList = new ArrayList<>();
    /**
     * Grades of the brand whose lowercased, trimmed name equals the brand field's text. It is
     * empty when no brand matches.
     */
    private List<BaseBean> gradeList = new ArrayList<>();
    private List<String> keylist = new ArrayList<>();
    /**
     * Grades per brand, keyed by lowercased brand name so that lookups from the brand field ignore
     * case.
     */
    private Map<String, List<BaseBean>> gradeArr = new HashMap<>();
    private CommonRecycleViewAdapter<BaseBean> brandgradeAdapter;

    /**
     * Last known focus state of each field. An emptied field shows its full list again only while
     * that field is focused.
     */
    private boolean isBrandFocus = false;
    private boolean isGradeFocus = false;


    /**
     * Starts the picker for a result with a preloaded brand list, which travels as a Serializable
     * extra, plus names to prefill.
     */
    public static void setAction(Activity activity, List<WoodBase.BrandBean> brand, String brandName, String gradeName, int requestCode) {
        Intent intent = new Intent(activity, BrandGradeActivity.class);
        intent.putExtra(BRANDGRADE, (Serializable) brand);
        intent.putExtra(BRANDNAME, brandName);
        intent.putExtra(GRADENAME, gradeName);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Variant without brand data, so the screen fetches the brands itself. The context must be an
     * Activity, or the cast below fails.
     */
    public static void setAction(Context activity, String brandName, String gradeName, int requestCode) {
        Intent intent = new Intent(activity, BrandGradeActivity.class);
        intent.putExtra(BRANDNAME, brandName);
        intent.putExtra(GRADENAME, gradeName);
        ((Activity) activity).startActivityForResult(intent, requestCode);
    }

    @Override
    public void initView() {
        initTitle();
        List<WoodBase.BrandBean> brandbeanList = (List<WoodBase.BrandBean>) getIntent().getSerializableExtra(BRANDGRADE);
        // Created before any text is set below, because setting the brand text fires
        // onBrandAfterChanged, which uses the adapter.
        specAdapterConfig();
        // Preloaded data is used when it is non-empty. Otherwise the data is requested, and on
        // arrival it is reapplied to whatever has been typed.
        if (brandbeanList != null && brandbeanList.size() > 0) {
            processBrandData(brandbeanList);
        }else {
            getAllBrandGradeData();
        }

        String brandName = getIntent().getStringExtra(BRANDNAME);
        String gradeName = getIntent().getStringExtra(GRADENAME);
        // Prefill happens only when both names are non-empty. The brand is set before the grade
        // because the brand handler empties the grade field. Focusing the grade with the cursor at
        // its end lets editing continue there.
        if (!TextUtils.isEmpty(brandName) && !TextUtils.isEmpty(gradeName)) {
            etPublishAddBrand.setText(brandName);
            etPublishAddGrade.setText(gradeName);
            etPublishAddGrade.setSelection(gradeName.length());
            etPublishAddGrade.requestFocus();
        }
    }


    private void initTitle() {
        ntb.setRightImagVisibility(true);
        ntb.setRightImagSrc(R.drawable.ic_home_black_white);
        ntb.setTitleText("品牌等级");
        ntb.setTvLeftVisiable(true);
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The home icon asks AppManager to return to MainActivity and then finishes this screen.
        ntb.setOnRightImagListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppManager.getAppManager().returnToActivity(MainActivity.class);
                finish();
            }
        });
    }


    /**
     * 控制分类的显示与隐藏
     */
    private void showOrHideRecyclerview(boolean isBrandOrGrade, boolean flag) {
        // The prompt text depends on the field: the brand prompt for the brand field, the grade
        // prompt only when the grade list is shown, and empty text otherwise. flag alone decides
        // whether the title and list are visible or gone, and the caller fills the list's
        // contents.
        String txt = "";
        if (isBrandOrGrade) {
            txt = "请选择品牌";
        } else if (flag) {
            txt = "请选择等级";
        }
        if (flag) {
            tvBrandgradeTitle.setText(txt);
            tvBrandgradeTitle.setVisibility(View.VISIBLE);
            irc.setVisibility(View.VISIBLE);
        } else {
            tvBrandgradeTitle.setText(txt);
            tvBrandgradeTitle.setVisibility(View.GONE);
            irc.setVisibility(View.GONE);
        }
    }

    /**
     * Returns at once on null or empty input. A brand with no grades still gets an empty list in
     * the map. A later brand with the same lowercased name replaces the earlier entry.
     */
    private void processBrandData(List<WoodBase.BrandBean> brandBeanList) {
        if (brandBeanList == null || brandBeanList.size() <= 0) {
            return;
        }
        for (WoodBase.BrandBean brandbean : brandBeanList) {
            Log.e(TAG, "processBrandData: " + brandbean.getBrandname());
            brandList.add(new BaseBean(brandbean.getBrandid(), brandbean.getBrandname()));
            List<WoodBase.GradeBean> grades = brandbean.getGradeBeansList();
            // This local list shadows the field gradeList and is only stored into gradeArr.
            List<BaseBean> gradeList = new ArrayList<>();
            if (grades != null && grades.size() > 0)
                for (WoodBase.GradeBean grade : grades) {
                    gradeList.add(new BaseBean(grade.getBrandgradeid(), grade.getBrandid(), grade.getBrandgradename()));
                }
            gradeArr.put(brandbean.getBrandname().toLowerCase(), gradeList);
        }

    }

    private void specAdapterConfig() {
        // Each row shows just the item's name, using the platform's one-line list layout.
        brandgradeAdapter = new CommonRecycleViewAdapter<BaseBean>(this, android.R.layout.simple_list_item_1) {
            @Override
            public void convert(ViewHolderHelper helper, BaseBean item) {
                TextView tv = helper.getView(android.R.id.text1);
                tv.setText(item.getDataname());
            }
        };
        irc.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        irc.setAdapter(brandgradeAdapter);
        irc.addItemDecoration(new DividerItemDecoration(this, 1));
        brandgradeAdapter.openLoadAnimation(new ScaleInAnimation());
        brandgradeAdapter.setOnItemClickListener(new OnItemClickListener<BaseBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, BaseBean item, int pos) {
                // A zero third id is treated as a brand. Picking a brand fills the brand field,
                // which reloads gradeList, and moves focus to the grade field so its focus handler
                // can offer the grades. Any other item is a grade: picking one completes the
                // choice and hides the list.
                if (item.getThirdid() == 0) {//品牌
                    etPublishAddBrand.setText(item.getDataname());
                    etPublishAddBrand.clearFocus();
                    etPublishAddGrade.requestFocus();
                } else {
                    etPublishAddGrade.setText(item.getDataname());
                    etPublishAddGrade.setSelection(item.getDataname().length());
                    showOrHideRecyclerview(false, false);
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, BaseBean item, int pos) {
                return false;
            }
        });
    }

    /**
     * When a field gains focus while empty, this shows that field's full list, or hides the list
     * if there is nothing to offer.
     */
    @OnFocusChange({R.id.et_publish_add_brand, R.id.et_publish_add_grade})
    void OnFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.et_publish_add_brand:
                Log.e(TAG, "OnFocusChange:brand " + (hasFocus ? " True" : "False"));
                isBrandFocus = hasFocus;
                String brand = etPublishAddBrand.getText().toString().trim();
                if (hasFocus && TextUtils.isEmpty(brand)) {//品牌获得焦点切内容为空
                    if (brandList.size() > 0) {
                        showOrHideRecyclerview(true, true);
                        brandgradeAdapter.addAll(brandList);
                    } else {
                        showOrHideRecyclerview(true, false);
                    }
                }

                break;
            case R.id.et_publish_add_grade:
                Log.e(TAG, "OnFocusChange:grade " + (hasFocus ? " True" : "False"));
                isGradeFocus = hasFocus;
                if (hasFocus) {
                    String brandS = etPublishAddBrand.getText().toString().trim();
                    // With no brand entered only a hint toast appears, and the code continues to
                    // the grade list anyway.
                    if (TextUtils.isEmpty(brandS))
                        ToastUitl.showShort("请先输入品牌名");
                    String grade = etPublishAddGrade.getText().toString().trim();
                    if (TextUtils.isEmpty(grade)) {
                        brandgradeAdapter.clear();
                        if (gradeList.size() > 0) {
                            showOrHideRecyclerview(false, true);
                            brandgradeAdapter.addAll(gradeList);
                        } else {
                            showOrHideRecyclerview(false, false);
                        }

                    }


                }

                break;
            default:
        }
    }

    /**
     * Runs after every brand edit, including programmatic setText. Example: with brands Oak and
     * Pine, typing "oa" finds no map entry, so gradeList empties and the list shows only Oak.
     * Typing "Oak" also loads Oak's grades.
     */
    @OnTextChanged(value =R.id.et_publish_add_brand,callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onBrandAfterChanged(Editable editable){
        String brand = editable.toString().trim().toLowerCase();
        List<BaseBean> grades = gradeArr.get(brand);
        gradeList.clear();
        if (grades != null && grades.size() > 0) {
            gradeList.addAll(grades);
        }
        // Clearing the grade field fires onGradeAfterChanged first, which may fill the adapter
        // with all grades if that field is focused. The code below replaces that content whenever
        // the brand text is non-empty or the brand field is focused.
        etPublishAddGrade.setText("");
        if (!TextUtils.isEmpty(brand)) {
            //显示分类
            brandgradeAdapter.clear();
            List<BaseBean> queryList = getBrandorGradeList(brandList, brand);
            if (queryList.size() > 0) {
                showOrHideRecyclerview(true, true);
                brandgradeAdapter.addAll(queryList);
            } else {
                showOrHideRecyclerview(true, false);
            }
        } else {
            // An emptied brand field shows every brand only while it is focused.
            if (isBrandFocus) {
                brandgradeAdapter.clear();
                if (brandList.size() > 0) {
                    showOrHideRecyclerview(true, true);
                    brandgradeAdapter.addAll(brandList);
                } else {
                    showOrHideRecyclerview(true, false);
                }
            }
        }
    }

    /**
     * Filters the current brand's grades the same way brands are filtered. An empty grade field
     * shows all of those grades while it is focused.
     */
    @OnTextChanged(value =R.id.et_publish_add_grade,callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onGradeAfterChanged(Editable editable){
        String filterWord = editable.toString().trim().toLowerCase();
        if (!TextUtils.isEmpty(filterWord)) {
            //显示分类
            brandgradeAdapter.clear();
            List<BaseBean> queryList = getBrandorGradeList(gradeList, filterWord);
            if (queryList.size() > 0) {
                showOrHideRecyclerview(false, true);
                brandgradeAdapter.addAll(queryList);
            } else {
                showOrHideRecyclerview(false, false);
            }
        } else {
            if (isGradeFocus) {
                brandgradeAdapter.clear();
                if (gradeList.size() > 0) {
                    showOrHideRecyclerview(false, true);
                    brandgradeAdapter.addAll(gradeList);
                } else {
                    showOrHideRecyclerview(false, false);
                }
            }

        }
    }

    /**
     * Keeps, in input order, each item whose trimmed, lowercased name contains the filter, which
     * callers pass already lowercased. Blank names never match, and a null or empty source gives a
     * new empty list. Example: the filter "a" over the names "Grade A" and "B" keeps only "Grade
     * A".
     */
    private List<BaseBean> getBrandorGradeList(List<BaseBean> lagerbBaseBeanList, String filterByString) {
        List<BaseBean> querylist = new ArrayList<>();
        if (lagerbBaseBeanList == null || lagerbBaseBeanList.size() <= 0) {
            return querylist;
        } else {
            for (BaseBean baseBean : lagerbBaseBeanList) {
                String filterstring = baseBean.getDataname().trim().toLowerCase();
                if (!TextUtils.isEmpty(filterstring) && filterstring.indexOf(filterByString) != -1) {
                    querylist.add(baseBean);
                }
            }
        }
        return querylist;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_brand_grade;
    }

    /**
     * Fetches all brands with their grades using the stored user token. The response passes
     * through ServerResponseFunc, and failures reach _onError as an ApiException whose message is
     * shown in a toast.
     */
    private void getAllBrandGradeData() {
        String token = LoginManager.getUserToken();
        HttpManager.getInstance();
        HttpManager.getWoodApi().getBrandGradeList(token).map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc()).compose(RxSchedulers.io_main())
                .subscribe(new RxSubscribers<List<WoodBase.BrandBean>>(mContext, false) {
                    @Override
                    protected void _onNext(List<WoodBase.BrandBean> brandBeanList) {
                        if (brandBeanList != null) {
                            processBrandData(brandBeanList);
                            // If a brand is already typed, the brand handler runs again so
                            // gradeList picks up the new data. That handler empties the grade
                            // field, so the typed grade is saved first and then restored with the
                            // cursor at its end.
                            if (!TextUtils.isEmpty(etPublishAddBrand.getText().toString().trim())) {
                                String gradeName = etPublishAddGrade.getText().toString();
                                onBrandAfterChanged(etPublishAddBrand.getText());
                                etPublishAddGrade.setText(gradeName);
                                etPublishAddGrade.setSelection(gradeName.length());
                            }
                        }
                    }

                    @Override
                    protected void _onError(ApiException e) {
                        ToastUtils.showInCenter(mContext, e.getDisplayMessage());
                    }
                });
    }

    /**
     * Both names are required after trimming. They are not checked against the loaded lists, so
     * free text is accepted. The trimmed values return with RESULT_OK under the prefill keys, and
     * the screen closes.
     */
    @OnClick(R.id.bt_sure_ok)
    public void addBrandGrade(View view) {
        String brand = etPublishAddBrand.getText().toString().trim();
        String grde = etPublishAddGrade.getText().toString().trim();
        if (TextUtils.isEmpty(brand) || TextUtils.isEmpty(grde)) {
            ToastUitl.showShort("请填写品牌等级名称");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(BRANDNAME, brand);
        intent.putExtra(GRADENAME, grde);
        setResult(RESULT_OK, intent);
        finish();
    }
}
