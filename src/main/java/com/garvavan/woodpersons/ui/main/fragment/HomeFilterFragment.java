/*
 * Lets the user build a wood search from filter rows and then opens a result screen with the
 * chosen criteria. Each row opens a picker screen and shows the values picked there. clickselect
 * sends the current picks as JSON so the picker can preselect them. The picker's reply comes back
 * through onActivityResult, which decodes the JSON, stores it in the list or single-value fields
 * and writes the names into the row. The radio group sets woodtype, and selectWoodType shows only
 * the rows for that type and clears the hidden ones. The submit button joins the stored picks into
 * comma-separated strings.
 */
package com.garvavan.woodpersons.ui.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.bean.BaseBean;
import com.garvavan.woodpersons.bean.CityBean;
import com.garvavan.woodpersons.bean.WoodBase;
import com.garvavan.woodpersons.common.base.BaseFragment;
import com.garvavan.woodpersons.ui.city.CityCsActivity;
import com.garvavan.woodpersons.ui.main.activity.SelectBrandActivity;
import com.garvavan.woodpersons.ui.search.activity.SelectResultActivity;
import com.garvavan.woodpersons.ui.search.activity.SelectSubActivity;
import com.garvavan.woodpersons.utils.Convert;
import com.garvavan.woodpersons.widget.LinearHorizontalWithEditView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class HomeFilterFragment extends BaseFragment {
    private static String TAG = "HomeFilterFragment";
    /**
     * Request code shared by the five attribute pickers and the brand picker. The reply's "from"
     * extra tells them apart.
     */
    private static final int SELECT_REQUEST = 12012;
    /**
     * Request code for the city picker, whose reply arrives under a different extra key.
     */
    private static final int SELECT_CITY_REQUEST = 12042;

    @BindView(R.id.layout_select_port)
    LinearHorizontalWithEditView layoutSelectPort;
    @BindView(R.id.layout_select_stuff)
    LinearHorizontalWithEditView layoutSelectStuff;
    @BindView(R.id.layout_select_len)
    LinearHorizontalWithEditView layoutSelectLen;
    @BindView(R.id.layout_select_wide)
    LinearHorizontalWithEditView layoutSelectWide;
    @BindView(R.id.layout_select_thiness)
    LinearHorizontalWithEditView layoutSelectThiness;
    @BindView(R.id.layout_select_diametor)
    LinearHorizontalWithEditView layoutSelectDiametor;
    @BindView(R.id.layout_select_brand)
    LinearHorizontalWithEditView layoutSelectBrand;

    @BindView(R.id.radio_kind)
    RadioButton radioKind;
    @BindView(R.id.radio_record)
    RadioButton radioRecord;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;

    /**
     * Picks that can hold several values are lists. Width, thickness and diameter each hold at
     * most one value, and are null when nothing is picked.
     */
    private List<WoodBase.GradeBean> brandGradeList = new ArrayList<>();
    private List<CityBean> cityBeanList = new ArrayList<>();
    private List<BaseBean> stuffBeanList = new ArrayList<>();
    private List<BaseBean> lengthBeanList = new ArrayList<>();
    private BaseBean wideBean, thincknessBean, diameterlenBean;
    /**
     * Set to 1 when radio_kind is checked, otherwise 2. The starting value 2 matches the branch
     * that shows width, thickness and brand.
     */
    private int woodtype = 2;

    public static HomeFilterFragment newInstance() {
        HomeFilterFragment fragment = new HomeFilterFragment();
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_filter;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        // The user's current city is the starting port choice, so a search works before the city
        // picker is ever opened.
        CityBean currentCity = LoginManager.getUserCurrentCity();
        cityBeanList.add(currentCity);
        layoutSelectPort.setText(currentCity.getCity());
        // initView does not call selectWoodType, so row visibility changes only after the first
        // check change.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radio_kind) {
                    woodtype = 1;
                } else {
                    woodtype = 2;
                }
                selectWoodType();
            }
        });

    }

    /**
     * For type 2 the diameter row is hidden and its value cleared. For any other type, width,
     * thickness and brand are hidden and cleared. Clearing matters because the submit branch of
     * clickselect sends every stored field, hidden or not.
     */
    private void selectWoodType() {
        if (woodtype == 2) {
            layoutSelectWide.setVisibility(View.VISIBLE);
            layoutSelectThiness.setVisibility(View.VISIBLE);
            layoutSelectBrand.setVisibility(View.VISIBLE);
            layoutSelectDiametor.setVisibility(View.GONE);
            diameterlenBean = null;
            layoutSelectDiametor.setText("");
        } else {
            layoutSelectWide.setVisibility(View.GONE);
            layoutSelectThiness.setVisibility(View.GONE);
            layoutSelectBrand.setVisibility(View.GONE);
            layoutSelectDiametor.setVisibility(View.VISIBLE);
            wideBean = null;
            thincknessBean = null;
            brandGradeList.clear();
            layoutSelectWide.setText("");
            layoutSelectThiness.setText("");
            layoutSelectBrand.setText("");
        }
    }

    @OnClick({R.id.layout_select_port, R.id.layout_select_stuff, R.id.layout_select_len, R.id.layout_select_thiness, R.id.layout_select_wide, R.id.layout_select_diametor, R.id.layout_select_brand, R.id.btn_select_wood})
    public void clickselect(View view) {
        // Stays empty when nothing is picked, and the picker receives that as no preselection.
        String datas = "";
        switch (view.getId()) {
            case R.id.layout_select_port: {
                // The city picker gets the list itself and replies with a JSON list under
                // CityBeanList.
                CityCsActivity.startAction(this, 1, cityBeanList, SELECT_CITY_REQUEST);
                break;
            }
            case R.id.layout_select_stuff: {
                // The numbers 1 to 5 passed below come back as the "from" extra and choose the
                // branch in onActivityResult. true allows several picks, false only one.
                datas = stuffBeanList != null && stuffBeanList.size() > 0 ? Convert.toJson(stuffBeanList) : datas;
                SelectSubActivity.startAction(this, 1, true, datas, SELECT_REQUEST);
                break;
            }
            case R.id.layout_select_len: {
                datas = lengthBeanList != null && lengthBeanList.size() > 0 ? Convert.toJson(lengthBeanList) : datas;
                SelectSubActivity.startAction(this, 2, true, datas, SELECT_REQUEST);
                break;
            }
            case R.id.layout_select_wide: {
                datas = wideBean != null ? Convert.toJson(wideBean) : datas;
                SelectSubActivity.startAction(this, 3, false, datas, SELECT_REQUEST);
                break;
            }
            case R.id.layout_select_thiness: {
                datas = thincknessBean != null ? Convert.toJson(thincknessBean) : datas;
                SelectSubActivity.startAction(this, 4, false, datas, SELECT_REQUEST);
                break;
            }
            case R.id.layout_select_diametor: {
                datas = diameterlenBean != null ? Convert.toJson(diameterlenBean) : datas;
                SelectSubActivity.startAction(this, 5, false, datas, SELECT_REQUEST);
                break;
            }
            case R.id.layout_select_brand: {
                // Code 6 routes the reply to the brand branch, which decodes GradeBean entries
                // instead of BaseBean.
                SelectBrandActivity.startAction(this, 6, brandGradeList, SELECT_REQUEST);
                break;
            }
            case R.id.btn_select_wood: {
                // Key values are joined with commas, e.g. picks with key values 4 and 6 give
                // "4,6". With no picks the string stays empty.
                String length = "";
                if (lengthBeanList != null && lengthBeanList.size() > 0) {
                    for (BaseBean c : lengthBeanList) {
                        if (TextUtils.isEmpty(length)) {
                            length = c.getKeyvalue();
                        } else {
                            length += "," + c.getKeyvalue();
                        }
                    }
                }
                String width = "";
                if (wideBean != null) {
                    Log.e(TAG, "clickselect: " + wideBean.getDisplay_name() + " wideBean " + wideBean.getKeyvalue());
                    width = wideBean.getKeyvalue();
                }
                String thins = "";
                if (thincknessBean != null) {
                    Log.e(TAG, "clickselect: " + thincknessBean.getDisplay_name() + " thincknessBean " + thincknessBean.getKeyvalue());
                    thins = thincknessBean.getKeyvalue();
                }
                String dialen = "";
                if (diameterlenBean != null) {
                    Log.e(TAG, "clickselect: " + diameterlenBean.getDisplay_name() + " diameterlenBean " + diameterlenBean.getKeyvalue());
                    dialen = diameterlenBean.getKeyvalue();
                }
                // Stuff is sent by id, not by key value, e.g. ids 3 and 7 give "3,7".
                String stuffid = "";
                if (stuffBeanList != null && stuffBeanList.size() > 0) {
                    for (BaseBean c : stuffBeanList) {
                        if (TextUtils.isEmpty(stuffid)) {
                            stuffid = c.getId() + "";
                        } else {
                            stuffid += "," + c.getId();
                        }
                        Log.e(TAG, "clickselect: getStuffname " + c.getDisplay_name() + "  getStuffid=> " + c.getId());
                    }
                }

                // This string is filled with the port ids of the chosen cities, joined with commas
                // in the same way.
                String brand = "";
                if (cityBeanList != null && cityBeanList.size() > 0) {
                    for (CityBean c : cityBeanList) {
                        if (TextUtils.isEmpty(brand)) {
                            brand = c.getPortid() + "";
                        } else {
                            brand += "," + c.getPortid();
                        }
                        Log.e(TAG, "clickselect: getStuffname " + c.getPortid());
                    }
                }

                // The brand grades go as a JSON list, not as a joined string, even when the list
                // is empty.
                String brandgrade = Convert.toJson(brandGradeList);
                SelectResultActivity.startAction(getContext(), woodtype, brand, stuffid, length, width, thins, dialen, brandgrade);
                break;
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a null intent leaves all picks unchanged.
        if (requestCode == SELECT_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
            int from = data.getIntExtra("from", 0);
            Log.e(TAG, "onActivityResult:from " + from);
            String selectdata = data.getStringExtra("selectdata");
            Log.e(TAG, "onActivityResult:selectdata " + selectdata);
            // A from value of 0, the default when the extra is missing, is ignored.
            if (from > 0) {
                String selectname = "";
                // Each brand label pairs brand name and grade name, and labels are joined with
                // commas, e.g. two grades give "A X,B Y".
                if (from == 6) {
                    Type type3 = new TypeToken<List<WoodBase.GradeBean>>() {
                    }.getType();
                    List<WoodBase.GradeBean> list = Convert.fromJson(selectdata, type3);
                    for (WoodBase.GradeBean c : list) {
                        if (TextUtils.isEmpty(selectname)) {
                            selectname += c.getBrandname() + " " + c.getBrandgradename();
                        } else {
                            selectname += "," + c.getBrandname() + " " + c.getBrandgradename();
                        }
                    }
                    layoutSelectBrand.setText(selectname);
                    // The list is cleared before adding, so each reply replaces the earlier brand
                    // picks instead of adding to them.
                    brandGradeList.clear();
                    brandGradeList.addAll(list);
                } else {
                    Type type4 = new TypeToken<List<BaseBean>>() {
                    }.getType();
                    List<BaseBean> list = Convert.fromJson(selectdata, type4);
                    if (list.size() > 0) {
                        Log.e(TAG, "onActivityResult: " + list.get(0).getKeyvalue());
                        Log.e(TAG, "onActivityResult: " + list.get(0).getDisplay_name());
                        Log.e(TAG, "onActivityResult: " + list.get(0).getId());
                    }
                    // Multi-pick replies replace the list and show names joined with "/". An empty
                    // reply clears both the list and the row text.
                    if (from == 1) {//stuff
                        stuffBeanList.clear();
                        if (list.size() > 0) {
                            for (BaseBean c : list) {
                                if (TextUtils.isEmpty(selectname)) {
                                    selectname += c.getDisplay_name();
                                } else {
                                    selectname += "/" + c.getDisplay_name();
                                }
                            }
                            stuffBeanList.addAll(list);
                        }
                        layoutSelectStuff.setText(selectname);
                    } else if (from == 2) {//length
                        lengthBeanList.clear();
                        if (list.size() > 0) {
                            for (BaseBean c : list) {
                                if (TextUtils.isEmpty(selectname)) {
                                    selectname += c.getDisplay_name();
                                } else {
                                    selectname += "/" + c.getDisplay_name();
                                }
                            }
                            lengthBeanList.addAll(list);
                        }
                        layoutSelectLen.setText(selectname);
                    } else if (from == 3) {
                        // Single-pick replies keep only the first element. An empty list resets
                        // the field to null and blanks the row.
                        wideBean = null;
                        if (list.size() > 0) {
                            selectname = list.get(0).getDisplay_name();
                            wideBean = list.get(0);
                        }
                        layoutSelectWide.setText(selectname);
                    } else if (from == 4) {
                        thincknessBean = null;
                        if (list.size() > 0) {
                            selectname = list.get(0).getDisplay_name();
                            thincknessBean = list.get(0);
                        }
                        layoutSelectThiness.setText(selectname);
                    } else if (from == 5) {
                        diameterlenBean = null;
                        if (list.size() > 0) {
                            selectname = list.get(0).getDisplay_name();
                            diameterlenBean = list.get(0);
                        }
                        layoutSelectDiametor.setText(selectname);
                    }
                }
            }
        } else if (requestCode == SELECT_CITY_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
            // An empty or missing city JSON clears the port choice in the else branch.
            String cityjson = data.getStringExtra("CityBeanList");
            if (!TextUtils.isEmpty(cityjson)) {
                Type type = new TypeToken<List<CityBean>>() {
                }.getType();
                List<CityBean> list = Convert.fromJson(cityjson, type);
                cityBeanList.clear();
                cityBeanList.addAll(list);
                String name = "";
                // City names are joined with "/", e.g. two cities A and B show as "A/B".
                for (CityBean c : cityBeanList) {
                    if (TextUtils.isEmpty(name)) {
                        name += c.getCity();
                    } else {
                        name += "/" + c.getCity();
                    }
                }
                layoutSelectPort.setText(name);
            } else {
                cityBeanList.clear();
                layoutSelectPort.setText("");
            }
        }
    }
}
