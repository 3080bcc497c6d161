/*
 * Shows a dialog where the user picks which entries of a spec list to follow, then sends the picks
 * to the presenter. showSelectFocus stores its context, presenter and port id in static fields and
 * fills a recycler list from the given beans. Tapping a row toggles its check flag. A rssType 2
 * row that lacks size data first opens a second dialog, where typed ranges are checked by the
 * validators before the row is marked edited and checked. OK in the first dialog runs
 * getFocusList, which turns the checked beans into three JSON strings for
 * loadAddProductRssRequest; the validators and the JSON builder read the static fields, so they
 * only work after showSelectFocus has set them.
 */
package com.garvavan.woodpersons.app;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.garvavan.aliyuncommon.utils.ToastUtils;
import com.garvavan.woodpersons.MyApp;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.bean.SpecBean;
import com.garvavan.woodpersons.common.commonutils.FormatUtil;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;
import com.garvavan.woodpersons.irecyclerview.universaladapter.ViewHolderHelper;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.garvavan.woodpersons.ui.video.presenter.DetailEditPresenter;
import com.garvavan.woodpersons.widget.CleanableEditText;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关注规格
 */

public class SpecFocusManager {
    /**
     * Context from the latest showSelectFocus call. The validators use it for their toasts, and
     * the second dialog is built on it.
     */
    private static Context context;
    /**
     * Presenter from the latest showSelectFocus call; getFocusList hands the finished request
     * strings to it.
     */
    private static DetailEditPresenter mPresenter;
    /**
     * Kept in a static field so the row click listeners inside the adapter can call replaceAt on
     * it to redraw their own row.
     */
    private static CommonRecycleViewAdapter adapter;
    /**
     * Port id from the latest call, written as a string under "portstr" into each rssType 2 entry
     * that is sent.
     */
    private static int portid;

    /**
     * Entry point: sets the shared static fields, then builds the first dialog and its list. Every
     * later step runs from click listeners on that dialog, so the method itself returns as soon as
     * the dialog is shown.
     */
    public static void showSelectFocus(final Context context1, final DetailEditPresenter mPresenter1, int portid1, final List<SpecBean> specBeanList) {
        context = context1;
        mPresenter = mPresenter1;
        portid = portid1;
        // An empty list only shows a toast, and no dialog is created.
        if(specBeanList.size() == 0) {
            ToastUtils.showInCenter(context,"没有可关注的信息");
            return;
        }
        View introView = View.inflate(MyApp.getAppContext(), R.layout.dialog_focus_one, null);
        // Not cancelable, so the dialog closes only through its own cancel and OK views, or
        // through the row flow that swaps it for the second dialog.
        final AlertDialog alertDialog1 = new AlertDialog.Builder(context)
                .setView(introView)
                .setCancelable(false)
                .create();
        alertDialog1.show();
        IRecyclerView irc_focus_list = (IRecyclerView) introView.findViewById(R.id.irc_focus_list);

        // Each row's label depends on rssType: 1 shows contact and phone, 2 shows the spec text
        // from setSpecShow, and any other value shows the car number.
        adapter = new CommonRecycleViewAdapter<SpecBean>(context,R.layout.item_detail_focus) {
            @Override
            public void convert(final ViewHolderHelper helper, final SpecBean specBean) {
                if (specBean.getRssType() == 1) {
                    helper.setText(R.id.tv_detail_focus_show,"货主: " + specBean.getContact() + " " + specBean.getPhone());
                }else if (specBean.getRssType() == 2) {
                    setSpecShow(specBean, helper);
                }else {
                    helper.setText(R.id.tv_detail_focus_show,"车皮号: " + specBean.getCarnum());
                }
                // The checkbox only mirrors the bean's flag. Taps are taken by the separate click
                // view below, which changes the flag and redraws the row.
                helper.setChecked(R.id.cb_detail_focus_check,specBean.isIscheck());
                helper.setOnClickListener(R.id.tv_detail_focus_click, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A spec row can be toggled directly only when isCompleteInfo finds its
                        // size data. Otherwise the user must enter ranges in the second dialog
                        // first.
                        if (specBean.getRssType() == 2) {
                            if (isCompleteInfo(specBean)) {
                                specBean.setIscheck(!specBean.isIscheck());
                                // Putting the same bean back at its position re-runs convert, so
                                // the checkbox shows the flipped flag.
                                adapter.replaceAt(helper.getCurrentPosition(),specBean);
                            }else {
                                // The first dialog is hidden while the second is open. It is shown
                                // again, with the same adapter and beans, on cancel or on a valid
                                // OK.
                                alertDialog1.dismiss();
                                View introView = View.inflate(MyApp.getAppContext(), R.layout.dialog_focus_two, null);
                                final AlertDialog alertDialog2 = new AlertDialog.Builder(context)
                                        .setView(introView)
                                        .setCancelable(false)
                                        .create();
                                alertDialog2.show();
                                TextView tv_focus_two_show = (TextView) introView.findViewById(R.id.tv_focus_two_show);
                                LinearLayout ll_focus_two_thickness = (LinearLayout) introView.findViewById(R.id.ll_focus_two_thickness);
                                final CleanableEditText et_focus_two_thicknessmin = (CleanableEditText) introView.findViewById(R.id.et_focus_two_thicknessmin);
                                final CleanableEditText et_focus_two_thicknessmax = (CleanableEditText) introView.findViewById(R.id.et_focus_two_thicknessmax);
                                LinearLayout ll_focus_two_wide = (LinearLayout) introView.findViewById(R.id.ll_focus_two_wide);
                                final CleanableEditText et_focus_two_widemin = (CleanableEditText) introView.findViewById(R.id.et_focus_two_widemin);
                                final CleanableEditText et_focus_two_widemax = (CleanableEditText) introView.findViewById(R.id.et_focus_two_widemax);
                                LinearLayout ll_focus_two_diameter = (LinearLayout) introView.findViewById(R.id.ll_focus_two_diameter);
                                final CleanableEditText et_focus_two_diametermin = (CleanableEditText) introView.findViewById(R.id.et_focus_two_diametermin);
                                final CleanableEditText et_focus_two_diametermax = (CleanableEditText) introView.findViewById(R.id.et_focus_two_diametermax);
                                // The dialog variant of setSpecShow shows only the input rows for
                                // the bean's kind: diameter for kind 1, thickness and width for
                                // any other kind.
                                setSpecShow(specBean,tv_focus_two_show,ll_focus_two_thickness,ll_focus_two_wide,ll_focus_two_diameter);

                                TextView tv_focus_two_cancel = (TextView) introView.findViewById(R.id.tv_focus_two_cancel);
                                tv_focus_two_cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Cancel leaves the bean unchanged, so the row stays
                                        // unchecked and still lacks size data.
                                        alertDialog2.dismiss();
                                        alertDialog1.show();
                                    }
                                });
                                TextView tv_focus_two_ok = (TextView) introView.findViewById(R.id.tv_focus_two_ok);
                                tv_focus_two_ok.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Kind 1 reads only the diameter boxes, and any other kind
                                        // reads only the thickness and width boxes, matching the
                                        // layouts made visible above.
                                        if(specBean.getKindid() == 1) {
                                            String diametermin = et_focus_two_diametermin.getText().toString().trim();
                                            String diametermax = et_focus_two_diametermax.getText().toString().trim();
                                            // On a failed check the validator has already shown a
                                            // toast, and the second dialog stays open for
                                            // correction.
                                            if (isCanCompleteSpecKind(diametermax,diametermin)) {
                                                specBean.setDiametermax(diametermax);
                                                specBean.setDiametermin(diametermin);
                                                // A single value is derived as the minimum if given,
                                                // else the maximum. For example, min "" and max "60"
                                                // gives "60". This makes isCompleteInfo true, so
                                                // later taps on this row toggle it directly instead
                                                // of reopening this dialog.
                                                specBean.setDiameterlen(TextUtils.isEmpty(diametermin) ? diametermax:diametermin);
                                                // The edited flag makes getFocusList and setSpecShow
                                                // use the min/max pair instead of the single derived
                                                // value.
                                                specBean.setIsedit(true);
                                                specBean.setIscheck(true);
                                                adapter.replaceAt(helper.getCurrentPosition(),specBean);
                                                alertDialog2.dismiss();
                                                alertDialog1.show();
                                            }
                                        }else {
                                            String widemax = et_focus_two_widemax.getText().toString().trim();
                                            String widemin = et_focus_two_widemin.getText().toString().trim();
                                            String thicknessmax = et_focus_two_thicknessmax.getText().toString().trim();
                                            String thicknessmin = et_focus_two_thicknessmin.getText().toString().trim();
                                            if(isCanCompleteSpecBroad(thicknessmax,thicknessmin,widemax,widemin)) {
                                                specBean.setThincknessmax(thicknessmax);
                                                specBean.setThincknessmin(thicknessmin);
                                                // Thickness and width get their single values by the
                                                // same rule as diameter: the minimum when present,
                                                // otherwise the maximum.
                                                specBean.setThinckness(TextUtils.isEmpty(thicknessmin) ? thicknessmax:thicknessmin);
                                                specBean.setWidthmax(widemax);
                                                specBean.setWidthmin(widemin);
                                                specBean.setWide(TextUtils.isEmpty(widemin) ? widemax:widemin);
                                                specBean.setIsedit(true);
                                                specBean.setIscheck(true);
                                                adapter.replaceAt(helper.getCurrentPosition(),specBean);
                                                alertDialog2.dismiss();
                                                alertDialog1.show();
                                            }
                                        }

                                    }
                                });
                            }
                        }else {
                            // Rows of rssType 1 or any type other than 2 have no size data, so a
                            // tap simply flips their flag.
                            specBean.setIscheck(!specBean.isIscheck());
                            adapter.replaceAt(helper.getCurrentPosition(),specBean);
                        }
                    }
                });
            }
        };
        irc_focus_list.setAdapter(adapter);
        irc_focus_list.setLayoutManager(new LinearLayoutManager(context));
        // getFocusList later reads the check flags from specBeanList itself, not from the adapter.
        adapter.replaceAll(specBeanList);

        TextView tv_focus_one_cancel = (TextView) introView.findViewById(R.id.tv_focus_one_cancel);
        tv_focus_one_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog1.dismiss();
            }
        });
        TextView tv_focus_one_ok = (TextView) introView.findViewById(R.id.tv_focus_one_ok);
        tv_focus_one_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first dialog closes here only when at least one entry is checked;
                // getFocusList decides that.
                getFocusList(specBeanList,alertDialog1);
            }
        });
    }

    /**
     * Walks the list once and sorts checked beans into three parts: a phone object, a car number
     * object, and an array with one object per checked rssType 2 bean. Unchecked beans are
     * skipped. Empty parts are still sent, as "{}" or "[]".
     */
    private static void getFocusList(List<SpecBean> specBeanList,AlertDialog dialog) {
        JSONObject objectphone = new JSONObject();
        JSONObject objectCarnum = new JSONObject();
        JSONArray rssdatas = new JSONArray();

        try {
            boolean isCheck = false;
            for (SpecBean bean : specBeanList) {
                if (bean.isIscheck()) {
                    isCheck = true;
                    if (bean.getRssType() == 1) {
                        // The "hostphone" key is overwritten by each checked rssType 1 bean, so
                        // with several checked only the last one in list order is sent.
                        objectphone.put("hostphone", bean.getPhone());
                    }else if(bean.getRssType() == 2) {
                        JSONObject rssdata = new JSONObject();
                        rssdata.put("portstr",String.valueOf(portid));
                        rssdata.put("stuffid",bean.getStuffid());
                        rssdata.put("kindid",bean.getKindid());
                        rssdata.put("rssType",2);
                        // The length goes out as the minimum, and the maximum is always sent
                        // empty.
                        rssdata.put("lenmin",bean.getProductlength());
                        rssdata.put("lenmax","");
                        // Edited beans send the min and max the user typed. Unedited beans send
                        // their single stored value as the minimum and an empty maximum.
                        if (bean.isIsedit()) {
                          if (bean.getKindid() == 1) {
                              rssdata.put("diameterMin",bean.getDiametermin());
                              rssdata.put("diameterMax",bean.getDiametermax());
                          }else {
                              rssdata.put("thincknessMin",bean.getThincknessmin());
                              rssdata.put("thincknessMax",bean.getThincknessmax());
                              rssdata.put("widthMin",bean.getWidthmin());
                              rssdata.put("widthMax",bean.getWidthmax());
                          }
                        }else {
                            if (bean.getKindid() == 1) {
                                rssdata.put("diameterMin",bean.getDiameterlen());
                                rssdata.put("diameterMax","");
                            }else {
                                rssdata.put("thincknessMin",bean.getThinckness());
                                rssdata.put("thincknessMax","");
                                rssdata.put("widthMin",bean.getWide());
                                rssdata.put("widthMax","");
                            }
                        }

                        rssdatas.put(rssdata);
                    } else {
                        // Reached for any rssType other than 1 or 2. As with the phone, only the
                        // last checked car number survives.
                        objectCarnum.put("carnum",bean.getCarnum());
                    }
                }
            }
            // With nothing checked, the dialog stays open and a toast asks the user to choose.
            if (isCheck) {
                dialog.dismiss();
                mPresenter.loadAddProductRssRequest(objectphone.toString(),objectCarnum.toString(),rssdatas.toString());
            }else {
                ToastUtils.showInCenter(context,"请选择关注");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Diameter check: each non-empty value must pass the number format check and lie in 10..80
     * inclusive, at least one value is required, and when both are given min must not exceed max.
     * The first failure shows its toast and returns false. For example, min "30" and max "20"
     * passes the range checks but fails the last test.
     */
    private static boolean isCanCompleteSpecKind(String diametermax, String diametermin) {
        if (!TextUtils.isEmpty(diametermax)) {
            if(!FormatUtil.isNoNegNumber(diametermax)) {
                ToastUtils.showInCenter(context,"径级最大值输入格式错误");
                return false;
            }
            if (Integer.valueOf(diametermax) > 80 || Integer.valueOf(diametermax) < 10) {
                ToastUtils.showInCenter(context,"径级输入范围10-80");
                return false;
            }
        }
        if (!TextUtils.isEmpty(diametermin)) {
            if(!FormatUtil.isNoNegNumber(diametermin)) {
                ToastUtils.showInCenter(context,"径级最小值输入格式错误");
                return false;
            }
            if (Integer.valueOf(diametermin) > 80 || Integer.valueOf(diametermin) < 10) {
                ToastUtils.showInCenter(context,"径级输入范围10-80");
                return false;
            }
        }
        // This test comes after the per-value checks, so an invalid value reports its own message
        // first.
        if(TextUtils.isEmpty(diametermax)  && TextUtils.isEmpty(diametermin)){
            ToastUtils.showInCenter(context,"至少填写一个值");
            return false;
        }
        if (!TextUtils.isEmpty(diametermax)&&!TextUtils.isEmpty(diametermin) && Integer.valueOf(diametermin) > Integer.valueOf(diametermax)) {
            ToastUtils.showInCenter(context,"径级最大值应该大等于最小值");
            return false;
        }
        return true;
    }

    /**
     * Thickness and width check: each non-empty value must pass the format check and lie in
     * 10..500 inclusive, and thickness needs at least one value. Width presence, width order and
     * the comparison with thickness are left to vertifyThicknessWide. Returns true only if every
     * check passes.
     */
    private static boolean isCanCompleteSpecBroad(String thicknessmax, String thicknessmin, String widemax, String widemin) {
        if (!TextUtils.isEmpty(thicknessmax)) {
            if(!FormatUtil.isNoNegNumber(thicknessmax)) {
                ToastUtils.showInCenter(context,"厚度最大值输入格式错误");
                return false;
            }
            if (Integer.valueOf(thicknessmax) > 500 || Integer.valueOf(thicknessmax) < 10) {
                ToastUtils.showInCenter(context,"厚度最大值输入范围10-500");
                return false;
            }
        }
        if (!TextUtils.isEmpty(thicknessmin)) {
            if(!FormatUtil.isNoNegNumber(thicknessmin)) {
                ToastUtils.showInCenter(context,"厚度最小值输入格式错误");
                return false;
            }
            if (Integer.valueOf(thicknessmin) > 500 || Integer.valueOf(thicknessmin) < 10) {
                ToastUtils.showInCenter(context,"厚度最小值输入范围10-500");
                return false;
            }
        }
        if (!TextUtils.isEmpty(widemax)) {
            if(!FormatUtil.isNoNegNumber(widemax)) {
                ToastUtils.showInCenter(context,"宽度最大值输入格式错误");
                return false;
            }
            if (Integer.valueOf(widemax) > 500 || Integer.valueOf(widemax) < 10) {
                ToastUtils.showInCenter(context,"宽度最大值输入范围10-500");
                return false;
            }
        }
        if (!TextUtils.isEmpty(widemin)) {
            if(!FormatUtil.isNoNegNumber(widemin)) {
                ToastUtils.showInCenter(context,"宽度最小值输入格式错误");
                return false;
            }
            if (Integer.valueOf(widemin) > 500 || Integer.valueOf(widemin) < 10) {
                ToastUtils.showInCenter(context,"宽度最小值输入范围10-500");
                return false;
            }
        }

        // Once this passes, at least one thickness value is non-empty. vertifyThicknessWide relies
        // on that when it falls back to thicknessmin.
        if(TextUtils.isEmpty(thicknessmax)  && TextUtils.isEmpty(thicknessmin)){
            ToastUtils.showInCenter(context,"厚度至少填写一个值");
            return false;
        }

        // The min-not-above-max test applies only when both thickness values are given. In every
        // case the width checks run next.
        if(!TextUtils.isEmpty(thicknessmax)  && !TextUtils.isEmpty(thicknessmin)){
            if (Integer.valueOf(thicknessmin) > Integer.valueOf(thicknessmax)) {
                ToastUtils.showInCenter(context,"厚度最大值应该大等于厚度最小值");
                return false;
            }
            if (!vertifyThicknessWide(thicknessmax,thicknessmin,widemax,widemin)) {
                return false;
            }
        } else {
            if (!vertifyThicknessWide(thicknessmax,thicknessmin,widemax,widemin)){
                return false;
            }
        }

        return true;
    }

    /**
     * Width must have at least one value, and min must not exceed max when both are given. The
     * smallest width entered must be at least the largest thickness entered, falling back to
     * thicknessmin when no thickness maximum exists. For example, thickness 20-40 with width
     * 30-100 fails because 40 > 30. Thickness 20 alone with width max 15 fails because 20 > 15.
     */
    private static boolean vertifyThicknessWide(String thicknessmax, String thicknessmin, String widemax, String widemin) {
        if(TextUtils.isEmpty(widemax)  && TextUtils.isEmpty(widemin)){
            ToastUtils.showInCenter(context,"宽度至少填写一个值");
            return false;
        }

        // With both widths present, the lower bound widemin is what must clear the thickness.
        if(!TextUtils.isEmpty(widemax)  && !TextUtils.isEmpty(widemin)){
            if (Integer.valueOf(widemin) > Integer.valueOf(widemax)) {
                ToastUtils.showInCenter(context,"宽度最大值应该大等于宽度最小值");
                return false;
            }
            if (!TextUtils.isEmpty(thicknessmax)) {
                if (Integer.valueOf(thicknessmax) > Integer.valueOf(widemin)) {
                    ToastUtils.showInCenter(context,"宽度最小值应该大等于厚度最大值");
                    return false;
                }
            }else {
                if (Integer.valueOf(thicknessmin) > Integer.valueOf(widemin)) {
                    ToastUtils.showInCenter(context,"宽度最小值应该大等于厚度最小值");
                    return false;
                }
            }

        } else {
            // Only one width is given, so that single value is compared with the thickness.
            if (!TextUtils.isEmpty(widemax)) {
                if (!TextUtils.isEmpty(thicknessmax)) {
                    if (Integer.valueOf(thicknessmax) > Integer.valueOf(widemax)) {
                        ToastUtils.showInCenter(context,"宽度最大值应该大等于厚度最大值");
                        return false;
                    }
                }else {
                    if (Integer.valueOf(thicknessmin) > Integer.valueOf(widemax)) {
                        ToastUtils.showInCenter(context,"宽度最大值应该大等于厚度最小值");
                        return false;
                    }
                }
            }else {
                if (!TextUtils.isEmpty(thicknessmax)) {
                    if (Integer.valueOf(thicknessmax) > Integer.valueOf(widemin)) {
                        ToastUtils.showInCenter(context,"宽度最小值应该大等于厚度最大值");
                        return false;
                    }
                }else {
                    if (Integer.valueOf(thicknessmin) > Integer.valueOf(widemin)) {
                        ToastUtils.showInCenter(context,"宽度最小值应该大等于厚度最小值");
                        return false;
                    }
                }
            }

        }
        return true;
    }

    /**
     * Row variant: writes the label into the list row through the helper. The layout arguments
     * stay null because flag 1 never touches them.
     */
    private static void setSpecShow(SpecBean specBean,ViewHolderHelper helper) {
        setSpecShow(1,specBean,helper,null,null,null,null);
    }

    /**
     * Dialog variant: sets the label text and switches input rows. The helper stays null because
     * flag 2 never uses it.
     */
    private static void setSpecShow(SpecBean specBean,TextView show,LinearLayout thickness,LinearLayout wide,LinearLayout diameter) {
        setSpecShow(2,specBean,null,show,thickness,wide,diameter);
    }

    /**
     * Builds the label from the "规格:" prefix, then adds the stuff name when stuffid > 0, the
     * length name when a product length exists, the kind name when kindid > 0, and finally the
     * size part chosen by kind and edited state.
     */
    private static void setSpecShow(int flag,SpecBean specBean,ViewHolderHelper helper,TextView show,LinearLayout thickness,LinearLayout wide,LinearLayout diameter) {
        String spec = "规格:";
        if (specBean.getStuffid() > 0) {
            spec += " " + specBean.getStuffname();
        }

        if (!TextUtils.isEmpty(specBean.getProductlength())) {
            spec += " " + specBean.getLenname();
        }

        if(specBean.getKindid() > 0) {
            spec += " " + specBean.getKindname();
        }

        // Kind 1 shows diameters with a fixed suffix character. When edited, both values give a
        // labelled "min-max" range, and one value alone is shown bare. When not edited, the single
        // diameter is shown only if present.
        if (specBean.getKindid() == 1) {
            if (specBean.isIsedit()) {
                if (!TextUtils.isEmpty(specBean.getDiametermin())) {
                    if (!TextUtils.isEmpty(specBean.getDiametermax())) {
                        spec += " 径："+specBean.getDiametermin()+"-"+specBean.getDiametermax()+"\u0424";
                    }else {
                        spec += " "+specBean.getDiametermin()+"\u0424";
                    }
                }else {
                    spec += " "+specBean.getDiametermax()+"\u0424";
                }
            }else {
                if (!TextUtils.isEmpty(specBean.getDiameterlen())){
                    spec += " "+specBean.getDiameterlen()+"\u0424";
                }
            }
        }else {
            if (specBean.isIsedit()) {
                // Edited boards show each dimension as a range when both ends exist. Otherwise
                // they show whichever end was entered. For example, thickness min "20" and max
                // "40" adds " 厚:20-40", and min "20" alone adds " 厚:20".
                if (!TextUtils.isEmpty(specBean.getThincknessmax()) && !TextUtils.isEmpty(specBean.getThincknessmin())) {
                    spec += " 厚:"+specBean.getThincknessmin()+"-" + specBean.getThincknessmax();
                }else {
                    String tn = TextUtils.isEmpty(specBean.getThincknessmin()) ? specBean.getThincknessmax():specBean.getThincknessmin();
                    spec += " 厚:"+tn;
                }
                if (!TextUtils.isEmpty(specBean.getWidthmax()) && !TextUtils.isEmpty(specBean.getWidthmin())) {
                    spec += " 宽:"+specBean.getWidthmin()+"-" + specBean.getWidthmax();
                }else {
                    String tn = TextUtils.isEmpty(specBean.getWidthmin()) ? specBean.getWidthmax():specBean.getWidthmin();
                    spec += " 宽:"+tn;
                }
            }else {
                // Unedited boards show "thickness*width" only when both values exist. A width of
                // "1" prints "自然宽" instead of a number. For example, thickness "25" with width
                // "150" adds " 25*150", and with width "1" adds " 25*自然宽".
                if (!TextUtils.isEmpty(specBean.getWide()) && !TextUtils.isEmpty(specBean.getThinckness())){
                    if (specBean.getWide().equals("1")) {
                        spec += " " + specBean.getThinckness() + "*自然宽";
                    }else {
                        spec += " " + specBean.getThinckness() + "*"+specBean.getWide();
                    }
                }
            }
        }

        // Flag 1 fills the list row. Any other flag updates the second dialog, hiding the inputs
        // that do not apply to this kind.
        if(flag == 1) {
            helper.setText(R.id.tv_detail_focus_show,spec);
        }else {
            if (specBean.getKindid() == 1) {
                thickness.setVisibility(View.GONE);
                wide.setVisibility(View.GONE);
                diameter.setVisibility(View.VISIBLE);
            }else {
                thickness.setVisibility(View.VISIBLE);
                wide.setVisibility(View.VISIBLE);
                diameter.setVisibility(View.GONE);
            }
            show.setText(spec);
        }
    }

    /**
     * Size data counts as complete when a kind 1 bean has a diameter value, or when any other kind
     * has both a width and a thickness. After a valid OK in the second dialog, the derived single
     * values make this true.
     */
    private static boolean  isCompleteInfo(SpecBean specBean) {
        if (specBean.getKindid() == 1) {
           if (TextUtils.isEmpty(specBean.getDiameterlen())) {
               return false;
           }
        }else {
            if (TextUtils.isEmpty(specBean.getWide()) || TextUtils.isEmpty(specBean.getThinckness())) {
                return false;
            }
        }
        return true;
    }

    /**
     * A bean can be followed only if it has a nonzero kind, a nonzero stuff id and a product
     * length, and is not a kind above 1 whose width is "1". For example, kindid 2 with wide "1"
     * returns false even when all other fields are set.
     */
    public static boolean isCanFocus(SpecBean specBean) {
        if (specBean.getKindid() == 0) {
            return false;
        }
        if (specBean.getStuffid() == 0) {
            return false;
        }
        if (TextUtils.isEmpty(specBean.getProductlength())) {
            return false;
        }
        if (specBean.getKindid() > 1 && specBean.getWide().equals("1")) {
            return false;
        }
        return true;
    }
}
