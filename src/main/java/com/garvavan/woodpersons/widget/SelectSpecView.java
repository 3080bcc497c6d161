/*
 * Provides a compound form view for entering a product spec: a stuff, a kind, a timber choice, a
 * brand and grade, a length, and min/max ranges for diameter, width and thickness. Tapping a
 * selector row opens a picker screen. Picks come back through the public selectReturnData and
 * selectReturnBrandgradeData methods, which store them as BaseBean or string fields and as row
 * text. The chosen kind drives changUI: kind id 1 shows the diameter and timber rows, any other id
 * shows width, thickness and brand/grade, and clearing the kind hides them all. getInputSpecData
 * validates the form through verifyData and packs it into a SpecBeanReq, or returns null.
 */
package com.garvavan.woodpersons.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.gson.reflect.TypeToken;
import com.garvavan.aliyuncommon.utils.ToastUtils;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.app.SpecVerifyManager;
import com.garvavan.woodpersons.bean.BaseBean;
import com.garvavan.woodpersons.bean.SpecBeanReq;
import com.garvavan.woodpersons.common.commonutils.DoubleArithUtil;
import com.garvavan.woodpersons.common.commonutils.FormatUtil;
import com.garvavan.woodpersons.ui.publish.activity.BrandGradeActivity;
import com.garvavan.woodpersons.ui.search.activity.SelectSubActivity;
import com.garvavan.woodpersons.utils.Convert;

import java.util.List;

public class SelectSpecView extends LinearLayout {

    /**
     * Request code passed to BrandGradeActivity.setAction when the brand/grade row is tapped.
     */
    public static final int SELECT_BRANDGRADE = 159;
    /**
     * Request code passed to SelectSubActivity.startAction for the stuff, kind and timber pickers.
     */
    public static final int SELECT_SPEC = 20159;
    private static final String TAG = "SelectSpecView";
    /**
     * Used for inflation, for starting the pickers and for every validation toast.
     */
    private Context mContext;
    /**
     * Bound by ButterKnife in init. Most LinearHorizontalWithEditView rows act as tappable
     * selectors, but the length row's text is read, validated and sent as the length.
     */
    @BindView(R.id.layout_select_stuff)
    LinearHorizontalWithEditView layoutSelectStuff;
    @BindView(R.id.layout_select_brandgrade)
    LinearHorizontalWithEditView layoutSelectBrandgrade;
    @BindView(R.id.et_sub_diamter_min)
    EditText etSubDiamterMin;
    @BindView(R.id.et_sub_diamter_max)
    EditText etSubDiamterMax;
    @BindView(R.id.line_select_diamter)
    View lineSelectDiamter;
    @BindView(R.id.layout_select_timber)
    LinearHorizontalWithEditView layoutSelectTimber;
    @BindView(R.id.layout_select_diamter)
    LinearLayout layoutSelectDiamter;
    @BindView(R.id.et_sub_wide_min)
    EditText etSubWideMin;
    @BindView(R.id.et_sub_wide_max)
    EditText etSubWideMax;
    @BindView(R.id.line_select_wide)
    View lineSelectWide;
    @BindView(R.id.et_sub_thickness_min)
    EditText etSubThicknessMin;
    @BindView(R.id.et_sub_thickness_max)
    EditText etSubThicknessMax;
    @BindView(R.id.line_select_thickness)
    View lineSelectThickness;
    @BindView(R.id.layout_select_lenth)
    LinearHorizontalWithEditView layoutSelectLenth;
    @BindView(R.id.line_select_lenth)
    View lineSelectLenth;
    @BindView(R.id.layout_select_kind)
    LinearHorizontalWithEditView layoutSelectKind;
    @BindView(R.id.layout_select_wide)
    LinearLayout layoutSelectWide;
    @BindView(R.id.layout_select_thickness)
    LinearLayout layoutSelectThickness;

    /**
     * Current picks; null means nothing is chosen, and select serialises a non-null one to JSON so
     * the picker can open on it.
     */
    private BaseBean stuffBean = null;
    private BaseBean kindBean = null;
    private BaseBean timberBean = null;//原木
    /**
     * Brand and grade are either both set or both empty, because selectReturnBrandgradeData and
     * changUI always assign them together.
     */
    private String brandname = "";
    private String gradename = "";


    public SelectSpecView(Context context) {
        this(context, null);
    }

    public SelectSpecView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor funnels here, so each instance inflates and binds its layout once.
     */
    public SelectSpecView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    private void init() {
        // Inflating with attachToRoot true adds the layout under this view. Binding must come
        // after it, or ButterKnife would find none of the ids.
        LayoutInflater.from(mContext).inflate(R.layout.widget_spec_layout, this, true);
        ButterKnife.bind(this);
    }

    /**
     * Each of the six range fields routes its text changes through processZero.
     */
    @OnTextChanged(value = R.id.et_sub_diamter_min)
    void et_sub_diamter_min(CharSequence text, int start, int before, int count) {
        processZero(text, etSubDiamterMin);
    }

    @OnTextChanged(value = R.id.et_sub_diamter_max)
    void et_sub_diamter_max(CharSequence text, int start, int before, int count) {
        processZero(text, etSubDiamterMax);
    }


    @OnTextChanged(value = R.id.et_sub_thickness_min)
    void et_sub_thickness_min(CharSequence text, int start, int before, int count) {
        processZero(text, etSubThicknessMin);
    }


    @OnTextChanged(value = R.id.et_sub_thickness_max)
    void et_sub_thickness_max(CharSequence text, int start, int before, int count) {
        processZero(text, etSubThicknessMax);
    }

    @OnTextChanged(value = R.id.et_sub_wide_max)
    void et_sub_wide_max(CharSequence text, int start, int before, int count) {
        processZero(text, etSubWideMax);
    }

    @OnTextChanged(value = R.id.et_sub_wide_min)
    void et_sub_wide_min(CharSequence text, int start, int before, int count) {
        processZero(text, etSubWideMin);
    }

    // Strips leading zeros such as "05" down to "0", but keeps decimals like "0.5"
    private void processZero(CharSequence text, EditText editText) {
        // The trim check lets "0 " through untouched. With "05" the second character is not a dot,
        // so the text becomes "0"; that re-fires this watcher, which stops here at length 1.
        if (text.toString().startsWith("0") && text.toString().trim().length() > 1) {
            if (!text.toString().substring(1, 2).equals(".")) {
                editText.setText(text.subSequence(0, 1));
                // Places the cursor after the single zero so typing continues from there.
                editText.setSelection(1);
            }
        }
    }

    @OnClick({R.id.layout_select_brandgrade, R.id.layout_select_timber, R.id.layout_select_kind, R.id.layout_select_stuff})
    public void select(View view) {
        // Stuff, kind and timber open SelectSubActivity with type 1, 6 and 7, and selectReturnData
        // matches the same numbers as its from argument. Each call passes the JSON of the current
        // bean, or "" when there is none.
        switch (view.getId()) {
            case R.id.layout_select_stuff:   //树种
                String s1 = "";
                if (stuffBean != null) {
                    s1 = Convert.toJson(stuffBean);
                }
                SelectSubActivity.startAction(mContext, 1, false, s1, SELECT_SPEC);
                break;
            case R.id.layout_select_kind://货种
                String s2 = "";
                if (kindBean != null) {
                    s2 = Convert.toJson(kindBean);
                }
                SelectSubActivity.startAction(mContext, 6, false, s2, SELECT_SPEC);
                break;
            case R.id.layout_select_timber:  //原木
                String s3 = "";
                if (timberBean != null) {
                    s3 = Convert.toJson(timberBean);
                }
                SelectSubActivity.startAction(mContext, 7, false, s3, SELECT_SPEC);
                break;
            case R.id.layout_select_brandgrade:
                // Passes the current brand and grade, which are empty when unset.
                BrandGradeActivity.setAction(mContext, brandname, gradename, SELECT_BRANDGRADE);
                break;
            default:
                break;
        }
    }

    /**
     * Prefills the form with diameter-style data. changUI(1) runs while kindBean still holds the
     * previous kind, so it rebuilds only when that kind was absent or not 1. A timberid of zero or
     * less leaves timberBean and the timber row as they were.
     */
    public void setInitKindData(int stuffid, String stuffname, int kindid, String kindname, String lenth, String diamterMin, String diamterMax, int timberid, String timebername) {
        changUI(1);
        setCommonData(stuffid, stuffname, kindid, kindname, lenth);
        etSubDiamterMax.setText(diamterMax);
        etSubDiamterMin.setText(diamterMin);
        if (timberid > 0) {
            timberBean = new BaseBean(timberid, timebername);
            layoutSelectTimber.setText(timebername);
        }
    }

    /**
     * Replaces stuff and kind and sets the length, stuff and kind rows without touching
     * visibility. Callers run changUI first, because it compares against the old kindBean.
     */
    private void setCommonData(int stuffid, String stuffname, int kindid, String kindname, String lenth) {
        stuffBean = new BaseBean(stuffid, stuffname);
        kindBean = new BaseBean(kindid, kindname);
        layoutSelectLenth.setText(lenth);
        layoutSelectStuff.setText(stuffname);
        layoutSelectKind.setText(kindname);
    }

    /**
     * changUI(2) skips the rebuild when the previous kind was already non-1, but the width and
     * thickness texts are overwritten below either way. Brand and grade go through
     * selectReturnBrandgradeData, so one empty name clears both.
     */
    public void setInitBoardData(int stuffid, String stuffname, int kindid, String kindname, String lenth, String wideMin, String wideMax, String thicknessMin, String thicknessMax, String brandname, String gradename) {
        changUI(2);
        setCommonData(stuffid, stuffname, kindid, kindname, lenth);
        etSubWideMin.setText(wideMin);
        etSubWideMax.setText(wideMax);
        etSubThicknessMin.setText(thicknessMin);
        etSubThicknessMax.setText(thicknessMax);
        selectReturnBrandgradeData(brandname, gradename);
    }

    /**
     * Applies a picker's JSON list result. An empty string returns at once and changes nothing,
     * while a list that parses to null or empty clears the matching choice. Only the first element
     * is used.
     */
    public void selectReturnData(int from, String selectdata) {
        Log.e(TAG, "selectReturnData: from=" + from);
        Log.e(TAG, "selectReturnData: selectdata=" + selectdata);
        if (TextUtils.isEmpty(selectdata)) return;
        // Gson builds the BaseBean elements from the list type carried by the TypeToken.
        List<BaseBean> beans = (List<BaseBean>) Convert.fromJson(selectdata, new TypeToken<List<BaseBean>>() {
        }.getType());
        if (from == 1) {
            if (beans != null && beans.size() > 0) {
                stuffBean = new BaseBean(beans.get(0).getId(), beans.get(0).getDisplay_name());
                layoutSelectStuff.setText(beans.get(0).getDisplay_name());
            } else {
                stuffBean = null;
                layoutSelectStuff.setText("");
            }
        } else if (from == 6) {
            if (beans != null && beans.size() > 0) {
                // changUI runs before kindBean is replaced so it can compare the old and new
                // groups. For example, with stored id 3 and new id 5, the board fields and their
                // text are kept. With stored id 3 and new id 1, the view switches to the diameter
                // layout and clears width, thickness and brand/grade.
                if (beans.get(0).getId() == 1) {
                    changUI(1);
                } else {
                    changUI(2);
                }

                kindBean = new BaseBean(beans.get(0).getId(), beans.get(0).getDisplay_name());
                layoutSelectKind.setText(beans.get(0).getDisplay_name());
            } else {
                // changUI(0) always rebuilds. It hides every spec row and clears every range
                // field, the timber choice and brand/grade.
                changUI(0);
                kindBean = null;
                layoutSelectKind.setText("");
            }
        } else if (from == 7) {
            if (beans != null && beans.size() > 0) {
                timberBean = new BaseBean(beans.get(0).getId(), beans.get(0).getDisplay_name());
                layoutSelectTimber.setText(beans.get(0).getDisplay_name());
            } else {
                timberBean = null;
                layoutSelectTimber.setText("");
            }
        }
    }

    public void selectReturnBrandgradeData(String brandname, String gradename) {
        // Both names must be non-empty; if either is empty, both are cleared. Otherwise the row
        // shows them joined by a single space.
        if (TextUtils.isEmpty(brandname) || TextUtils.isEmpty(gradename)) {
            this.brandname = "";
            this.gradename = "";
            layoutSelectBrandgrade.setText("");
        } else {
            this.brandname = brandname;
            this.gradename = gradename;
            layoutSelectBrandgrade.setText(brandname + " " + gradename);
        }
    }


    /**
     * Skips the rebuild when the stored kind already matches the requested layout, so re-picking a
     * kind of the same group keeps what was typed. Callers invoke this before replacing kindBean,
     * so the check is against the previous kind; with no kind stored it always rebuilds. When the
     * stored kind is 1, only a type other than 1 gets through; otherwise only type 1 or 0 does.
     */
    private void changUI(int type) {
        if (kindBean != null) {
            if (kindBean.getId() == 1 && type == 1) return;
            if (kindBean.getId() != 1 && type == 2) return;
        }

        // Diameter layout: width, thickness and brand/grade are hidden and cleared, while diameter
        // and timber values are kept.
        if (type == 1) {//原木
            lineSelectLenth.setVisibility(VISIBLE);
            layoutSelectThickness.setVisibility(GONE);
            lineSelectThickness.setVisibility(GONE);
            layoutSelectWide.setVisibility(GONE);
            lineSelectWide.setVisibility(GONE);
            layoutSelectBrandgrade.setVisibility(GONE);
            layoutSelectDiamter.setVisibility(VISIBLE);
            lineSelectDiamter.setVisibility(VISIBLE);
            layoutSelectTimber.setVisibility(VISIBLE);

            etSubThicknessMax.setText("");
            etSubThicknessMin.setText("");
            etSubWideMax.setText("");
            etSubWideMin.setText("");
            layoutSelectBrandgrade.setText("");
            this.brandname = "";
            this.gradename = "";

        } else if (type == 2) {//板方
            lineSelectLenth.setVisibility(VISIBLE);
            layoutSelectThickness.setVisibility(VISIBLE);
            lineSelectThickness.setVisibility(VISIBLE);
            layoutSelectWide.setVisibility(VISIBLE);
            lineSelectWide.setVisibility(VISIBLE);
            layoutSelectBrandgrade.setVisibility(VISIBLE);
            layoutSelectDiamter.setVisibility(GONE);
            lineSelectDiamter.setVisibility(GONE);
            layoutSelectTimber.setVisibility(GONE);

            etSubDiamterMax.setText("");
            etSubDiamterMin.setText("");

            timberBean = null;
        } else {
            lineSelectLenth.setVisibility(GONE);
            layoutSelectThickness.setVisibility(GONE);
            lineSelectThickness.setVisibility(GONE);
            layoutSelectWide.setVisibility(GONE);
            lineSelectWide.setVisibility(GONE);
            layoutSelectBrandgrade.setVisibility(GONE);
            layoutSelectDiamter.setVisibility(GONE);
            lineSelectDiamter.setVisibility(GONE);
            layoutSelectTimber.setVisibility(GONE);


            etSubThicknessMax.setText("");
            etSubThicknessMin.setText("");
            etSubWideMax.setText("");
            etSubWideMin.setText("");
            layoutSelectBrandgrade.setText("");
            this.brandname = "";
            this.gradename = "";

            etSubDiamterMax.setText("");
            etSubDiamterMin.setText("");
            timberBean = null;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each showing a centred toast.
     * Length failures also move focus to the length field.
     */
    private boolean verifyData() {
        if (stuffBean == null) {
            ToastUtils.showInCenter(mContext, "请选择树种！");
            return false;
        }
        if (kindBean == null) {
            ToastUtils.showInCenter(mContext, "请选择货种！");
            return false;
        }
        if (TextUtils.isEmpty(layoutSelectLenth.getText())) {
            ToastUtils.showInCenter(mContext, "请输入长度!");
            layoutSelectLenth.requestEditFocus();
            return false;
        }

        // The format check comes before Double.valueOf, so the parse only sees text that
        // FormatUtil accepted.
        if (!FormatUtil.isNoNegNumber(layoutSelectLenth.getText())) {
            ToastUtils.showInCenter(mContext, "长度输入格式错误");
            layoutSelectLenth.requestEditFocus();
            return false;
        }

        // Length is scaled by 1000 and truncated to int. For example, "20" gives 20000 and passes,
        // while "20.001" gives 20001 and is rejected.
        int lenth = (int) DoubleArithUtil.mul(Double.valueOf(layoutSelectLenth.getText()), 1000d);
        if (lenth > 20000) {
            ToastUtils.showInCenter(mContext, "长度范围0-20");
            layoutSelectLenth.requestEditFocus();
            return false;
        }

        // These literal zero spellings are refused here, after the range check above has already
        // let them through.
        if (layoutSelectLenth.getText().equals("0") || layoutSelectLenth.getText().equals("0.")
                || layoutSelectLenth.getText().equals("0.0") || layoutSelectLenth.getText().equals("0.00")
                || layoutSelectLenth.getText().equals("0.000")) {
            ToastUtils.showInCenter(mContext, "长度不能为0");
            layoutSelectLenth.requestEditFocus();
            return false;
        }

        // The range check follows the stored kind: id 1 checks diameter min/max, and any other id
        // checks thickness and width.
        if (kindBean.getId() == 1) {//原木
            if (!SpecVerifyManager.isCanCompleteSpecKind(mContext, etSubDiamterMax, etSubDiamterMin)) {
                return false;
            }
        } else {
            if (!SpecVerifyManager.isCanCompleteSpecBroad(mContext, etSubThicknessMax, etSubThicknessMin, etSubWideMax, etSubWideMin)) {
                return false;
            }
        }

        return true;
    }


    /**
     * Returns null when verifyData fails, after it has shown its toast, so callers must handle
     * null. Every range field is copied whatever the kind, so fields hidden by changUI contribute
     * whatever text is left in them, usually empty after its clearing.
     */
    public SpecBeanReq getInputSpecData() {
        Log.e(TAG, "getInputSpecData: qqqqqqqqqqq");
        if (verifyData()) {
            SpecBeanReq specBeanReq = new SpecBeanReq();
            specBeanReq.setStuffid(this.stuffBean.getId());
            specBeanReq.setKindid(this.kindBean.getId());
            specBeanReq.setProductlength(layoutSelectLenth.getText());
            specBeanReq.setWide(etSubWideMin.getText().toString().trim());
            specBeanReq.setWideMax(etSubWideMax.getText().toString().trim());
            specBeanReq.setThinckness(etSubThicknessMin.getText().toString().trim());
            specBeanReq.setThincknessMax(etSubThicknessMax.getText().toString().trim());
            specBeanReq.setDiameterlen(etSubDiamterMin.getText().toString().trim());
            specBeanReq.setDiameterlenMax(etSubDiamterMax.getText().toString().trim());
            // A missing timber choice is sent as id 0.
            if (timberBean == null) {
                specBeanReq.setTimberid(0);
            } else {
                specBeanReq.setTimberid(this.timberBean.getId());
            }
            specBeanReq.setBrandname(this.brandname);
            specBeanReq.setGradename(this.gradename);
            return specBeanReq;
        } else {
            return null;
        }
    }
}
