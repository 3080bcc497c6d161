/*
 * Builds a wood search query from a filter screen and hands it to SelectResultActivity. Each
 * criterion row opens its own picker for a result, passing the current selection as JSON. The
 * picker sends back a JSON list, and onActivityResult uses the returned "from" code to store it in
 * the matching field and label. The radio group switches between raw-log and board searches,
 * hiding the criteria that do not apply and clearing their stored values. The search button joins
 * all stored selections into comma-separated id strings for the result screen.
 */
package com.garvavan.woodpersons.ui.search.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.garvavan.aliyuncommon.utils.ToastUtils;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.bean.BaseBean;
import com.garvavan.woodpersons.bean.CityBean;
import com.garvavan.woodpersons.bean.WoodBase;
import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;
import com.garvavan.woodpersons.common.commonutils.SlideBackLayout;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.ui.city.CityCsActivity;
import com.garvavan.woodpersons.ui.main.activity.SelectBrandActivity;
import com.garvavan.woodpersons.utils.Convert;
import com.garvavan.woodpersons.utils.ServerResponseFunc;
import com.garvavan.woodpersons.widget.LinearHorizontalWithEditView;

import java.util.ArrayList;
import java.util.List;

public class SelectMainActivity extends BaseActivity {

    @BindView(R.id.ntb)
    NormalTitleBar ntb;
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
     * Request code shared by every SelectSubActivity and SelectBrandActivity launch; the "from"
     * extra in the result, not this code, tells which field the data belongs to.
     */
    private static final int SELECT_REQUEST = 12012;
    /**
     * Separate request code for the city picker, whose result carries a "CityBeanList" extra
     * instead of "from".
     */
    private static final int SELECT_CITY_REQUEST = 12042;

    /**
     * Selected brand grades; replaced wholesale on each brand picker result and cleared when
     * switching to raw-log search.
     */
    private List<WoodBase.GradeBean> brandGradeList = new ArrayList<>();
    /**
     * Selected port cities, seeded in initView with the user's current city, so a search sent
     * without opening the city picker still filters by that city's port.
     */
    private List<CityBean> cityBeanList = new ArrayList<>();
    /**
     * Multi-selection for material; emptied and refilled on each picker result with from == 1.
     */
    private List<BaseBean> stuffBeanList = new ArrayList<>();
    /**
     * Multi-selection for length; emptied and refilled on each picker result with from == 2.
     */
    private List<BaseBean> lengthBeanList = new ArrayList<>();
    /**
     * Single selections for width, thickness and log diameter; null means no filter, and the
     * search then sends an empty id for that criterion.
     */
    private BaseBean wideBean, thincknessBean, diameterlenBean;
    /**
     * 1 selects raw-log search (diameter row shown) and 2 board search (width, thickness and brand
     * rows shown); passed unchanged as the first search argument.
     */
    private int woodtype = 2;//默认查板材

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SlideBackLayout slideBackLayout = new SlideBackLayout(this);
        slideBackLayout.attach2Activity(this, null);
        super.onCreate(savedInstanceState);
    }

    private static final String ARG_PARAM1 = "param1";

    /**
     * Opens this screen with PageType stored under ARG_PARAM1 in the intent extras.
     */
    public static void startAction(Context context, int PageType) {
        Intent intent = new Intent(context, SelectMainActivity.class);
        intent.putExtra(ARG_PARAM1, PageType);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_main;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Sets up the title bar, shows the current city as the default port and wires the radio group;
     * selectWoodType runs only when the checked button changes.
     */
    @Override
    public void initView() {
        initTitle();
        CityBean cityBean = LoginManager.getUserCurrentCity();
        cityBeanList.add(cityBean);
        layoutSelectPort.setText(cityBean.getCity());
        // Checking radio_kind switches to raw-log search (1); any other id, including
        // radio_record, switches to board search (2), after which the visible criteria are
        // rebuilt.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                switch (id) {
                    case R.id.radio_kind:
                        woodtype = 1;
                        Log.e(TAG, "onCheckedChanged:原木 ");
                        break;
                    default:
                        woodtype = 2;
                        Log.e(TAG, "onCheckedChanged:板材 ");
                        break;
                }
                selectWoodType();
            }
        });
    }

    /**
     * 显示不同的搜索条件
     */
    private void selectWoodType() {
        // Hidden criteria are blanked on screen and also nulled or cleared in state, because the
        // search button reads the stored beans and lists, not row visibility. For example,
        // switching to raw-log search clears width, thickness and brand, so they are sent as empty
        // strings.
        if (woodtype == 2) {//板材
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

    /**
     * Shows the right image and left text on the title bar; the back action closes this screen.
     */
    private void initTitle() {
        ntb.setRightImagVisibility(true);
        ntb.setTitleText("筛选");
        ntb.setTvLeftVisiable(true);
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Each picker launch passes the current selection as JSON, or "" when there is none, so the
     * picker can show it. The int argument (1 material, 2 length, 3 width, 4 thickness, 5
     * diameter, 6 brand) matches the "from" values that onActivityResult dispatches on.
     */
    @OnClick({R.id.layout_select_port, R.id.layout_select_stuff, R.id.layout_select_len, R.id.layout_select_diametor, R.id.layout_select_brand, R.id.layout_select_wide, R.id.layout_select_thiness, R.id.btn_select_wood})
    public void clickselect(View view) {
        switch (view.getId()) {
            case R.id.layout_select_port:
                // The city picker receives the current city list itself and uses its own request
                // code, so its result takes the CityBeanList branch.
                CityCsActivity.startAction(this.mActivity, 1, cityBeanList, SELECT_CITY_REQUEST);
                break;
            case R.id.layout_select_stuff:
                String datastuff = "";
                if (stuffBeanList != null && stuffBeanList.size() > 0) {
                    datastuff = Convert.toJson(stuffBeanList);
                }
                // true is passed only for the two list-backed fields, material and length; the
                // single-bean fields below pass false.
                SelectSubActivity.startAction(this.mActivity, 1, true, datastuff, SELECT_REQUEST);
                break;
            case R.id.layout_select_len:
                String datalen = "";
                if (lengthBeanList != null && lengthBeanList.size() > 0) {
                    datalen = Convert.toJson(lengthBeanList);
                }
                SelectSubActivity.startAction(this.mActivity, 2, true, datalen, SELECT_REQUEST);
                break;
            case R.id.layout_select_wide:
                String datawide = "";
                if (wideBean != null) {
                    datawide = Convert.toJson(wideBean);
                }
                SelectSubActivity.startAction(this.mActivity, 3, false, datawide, SELECT_REQUEST);
                break;
            case R.id.layout_select_thiness:
                String datathincness = "";
                if (thincknessBean != null) {
                    datathincness = Convert.toJson(thincknessBean);
                }
                SelectSubActivity.startAction(this.mActivity, 4, false, datathincness, SELECT_REQUEST);
                break;
            case R.id.layout_select_diametor:
                String datadia = "";
                if (diameterlenBean != null) {
                    datadia = Convert.toJson(diameterlenBean);
                }
                SelectSubActivity.startAction(this.mActivity, 5, false, datadia, SELECT_REQUEST);
                break;
            case R.id.layout_select_brand:
                // The brand picker receives the list object itself rather than a JSON string.
                SelectBrandActivity.startAction(this.mActivity, 6, brandGradeList, SELECT_REQUEST);
                break;
            case R.id.btn_select_wood: {
                String portdata = "";
                String stuffdata = "";
                String lenid = "";
                String wideid = "";
                String thicknessid = "";
                String specificationid = "";
                String gradelist = "";
                // Length key values are joined with commas; for example, key values 10 and 12 give
                // "10,12". An empty list leaves lenid as "". Because the separator test is
                // TextUtils.isEmpty, an empty first key value adds no comma before the next one.
                if (lengthBeanList != null && lengthBeanList.size() > 0) {
                    for (BaseBean b : lengthBeanList) {
                        if (TextUtils.isEmpty(lenid)) {
                            lenid = b.getKeyvalue();
                        } else {
                            lenid = lenid + "," + b.getKeyvalue();
                        }
                    }
                }
                // Each single-bean filter contributes its key value, or stays "" when unset.
                if (wideBean != null) {
                    wideid = wideBean.getKeyvalue();
                    Log.e(TAG, "clickselect: " + wideBean.getDisplay_name() + " wideBean " + wideBean.getKeyvalue());
                }
                if (thincknessBean != null) {
                    thicknessid = thincknessBean.getKeyvalue();
                    Log.e(TAG, "clickselect: " + thincknessBean.getDisplay_name() + " thincknessBean " + thincknessBean.getKeyvalue());
                }
                if (diameterlenBean != null) {
                    specificationid = diameterlenBean.getKeyvalue();
                    Log.e(TAG, "clickselect: " + diameterlenBean.getDisplay_name() + " diameterlenBean " + diameterlenBean.getKeyvalue());
                }
                // Material is joined by numeric id rather than key value; for example, ids 3 and 7
                // give "3,7".
                if (stuffBeanList != null && stuffBeanList.size() > 0) {
                    for (BaseBean b : stuffBeanList) {
                        if (TextUtils.isEmpty(stuffdata)) {
                            stuffdata = String.valueOf(b.getId());
                        } else {
                            stuffdata = stuffdata + "," + b.getId();
                        }
                        Log.e(TAG, "clickselect: getStuffname " + b.getDisplay_name() + "  getStuffid=> " + b.getId());
                    }
                }
                // Ports are joined by port id; with only the default current city, this is that
                // one city's port id.
                if (cityBeanList != null && cityBeanList.size() > 0) {
                    for (CityBean b : cityBeanList) {
                        if (TextUtils.isEmpty(portdata)) {
                            portdata = String.valueOf(b.getPortid());
                        } else {
                            portdata = portdata + "," + b.getPortid();
                        }
                        Log.e(TAG, "clickselect: getStuffname " + b.getPortid());
                    }
                }

                // Brand grades are sent as JSON of the whole list even when it is empty, unlike
                // the other criteria, which stay "" when unset.
                gradelist = Convert.toJson(brandGradeList);
                SelectResultActivity.startAction(this, woodtype, portdata, stuffdata,
                        lenid, wideid, thicknessid, specificationid, gradelist);
            }
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // total is shared by both branches below, but the two request codes differ, so at most one
        // branch runs per call and total starts empty there.
        super.onActivityResult(requestCode, resultCode, data);
        String total = "";
        if (requestCode == SELECT_REQUEST
                && resultCode == RESULT_OK && data != null) {
            int from = data.getIntExtra("from", 0);
            Log.e(TAG, "onActivityResult:from " + from);
            String selectdata = data.getStringExtra("selectdata");
            Log.e(TAG, "onActivityResult:selectdata " + selectdata);
            // from 6 comes from the brand picker, whose JSON decodes to GradeBean; every other
            // positive from decodes to BaseBean.
            if (from > 0) {
                if (from == 6) {
                    List<WoodBase.GradeBean> gradeBeanList = Convert.fromJson(selectdata, new TypeToken<List<WoodBase.GradeBean>>() {
                    }.getType());
                    // The label joins "brandname brandgradename" pairs with commas; for example,
                    // two grades give "A 1,B 2".
                    for (WoodBase.GradeBean bean : gradeBeanList) {
                        if (TextUtils.isEmpty(total)) {
                            total = total + bean.getBrandname() + " " + bean.getBrandgradename();
                        } else {
                            total = total + "," + bean.getBrandname() + " " + bean.getBrandgradename();
                        }
                    }
                    layoutSelectBrand.setText(total);
                    // The stored list is replaced after the label is built, so brandGradeList
                    // mirrors the last returned selection.
                    brandGradeList.clear();
                    brandGradeList.addAll(gradeBeanList);
                } else {
                    List<BaseBean> baseBeanList = Convert.fromJson(selectdata, new
                            TypeToken<List<BaseBean>>() {
                            }.getType());
                    if (baseBeanList.size() > 0) {
                        Log.e(TAG, "onActivityResult: " + baseBeanList.get(0).getKeyvalue());
                        Log.e(TAG, "onActivityResult: " + baseBeanList.get(0).getDisplay_name());
                        Log.e(TAG, "onActivityResult: " + baseBeanList.get(0).getId());
                    }
                    // Material and length keep every returned bean and label them joined with "/",
                    // for example "Pine/Oak". An empty result clears both the list and the label.
                    if (from == 1) {
                        stuffBeanList.clear();
                        if (baseBeanList.size() > 0) {
                            for (BaseBean bean : baseBeanList) {
                                if (TextUtils.isEmpty(total)) {
                                    total = total + bean.getDisplay_name();
                                } else {
                                    total = total + "/" + bean.getDisplay_name();
                                }
                            }
                            stuffBeanList.addAll(baseBeanList);
                        }
                        layoutSelectStuff.setText(total);
                    } else if (from == 2) {
                        lengthBeanList.clear();
                        if (baseBeanList.size() > 0) {
                            for (BaseBean bean : baseBeanList) {
                                if (TextUtils.isEmpty(total)) {
                                    total = total + bean.getDisplay_name();
                                } else {
                                    total = total + "/" + bean.getDisplay_name();
                                }
                            }
                            lengthBeanList.addAll(baseBeanList);
                        }
                        layoutSelectLen.setText(total);
                    } else if (from == 3) {
                        // Width, thickness and diameter keep only the first returned bean; an
                        // empty list resets the bean to null and the label to "".
                        wideBean = null;
                        if (baseBeanList.size() > 0) {
                            total = baseBeanList.get(0).getDisplay_name();
                            wideBean = baseBeanList.get(0);
                        }
                        layoutSelectWide.setText(total);
                    } else if (from == 4) {
                        thincknessBean = null;
                        if (baseBeanList.size() > 0) {
                            total = baseBeanList.get(0).getDisplay_name();
                            thincknessBean = baseBeanList.get(0);
                        }
                        layoutSelectThiness.setText(total);
                    } else if (from == 5) {
                        diameterlenBean = null;
                        if (baseBeanList.size() > 0) {
                            total = baseBeanList.get(0).getDisplay_name();
                            diameterlenBean = baseBeanList.get(0);
                        }
                        layoutSelectDiametor.setText(total);
                    }
                }
            }
        }
        // An empty CityBeanList extra means no port: the list and label are cleared, and the
        // search then sends an empty port string.
        if (requestCode == SELECT_CITY_REQUEST &&
                resultCode == RESULT_OK && data != null) {
            String cityDATA = data.getStringExtra("CityBeanList");
            if (!TextUtils.isEmpty(cityDATA)) {
                List<CityBean> cityBeans = Convert.fromJson(cityDATA, new TypeToken<List<CityBean>>() {
                }.getType());
                cityBeanList.clear();
                cityBeanList.addAll(cityBeans);
                // City names are joined with "/" for the label, while the search button joins
                // their port ids with commas.
                for (CityBean b : cityBeanList) {
                    if (TextUtils.isEmpty(total)) {
                        total = total + b.getCity();
                    } else {
                        total = total + "/" + b.getCity();
                    }
                }
                layoutSelectPort.setText(total);
            } else {
                layoutSelectPort.setText("");
                cityBeanList.clear();
            }
        }
    }

    /**
     * Requests the brand grade list with the user's token. ServerResponseFunc unwraps the server
     * envelope, HttpResponseFunc turns failures into ApiException, and the io_main transformer
     * from RxSchedulers is applied before subscribing.
     */
    private void getData() {
        String token = LoginManager.getUserToken();
        HttpManager.getInstance().getWoodApi().getBrandGradeList(token)
                .map(new ServerResponseFunc<List<WoodBase.BrandBean>>())
                .onErrorResumeNext(new HttpResponseFunc<List<WoodBase.BrandBean>>())
                .compose(RxSchedulers.<List<WoodBase.BrandBean>>io_main())
                .subscribe(new RxSubscribers<List<WoodBase.BrandBean>>(this.mContext, false) {
                    @Override
                    protected void _onError(ApiException ex) {
                        // Errors reaching the subscriber are shown as a centered toast with the
                        // exception's display message.
                        ToastUtils.showInCenter(mContext, ex.getDisplayMessage());
                    }

                    @Override
                    protected void _onNext(List<WoodBase.BrandBean> baseBeen) {
                    }
                });
    }
}
