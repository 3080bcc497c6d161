/*
 * Lets a user view, add, edit and delete wood specification subscriptions, with one fragment class
 * serving three modes chosen by the from argument. In list mode it asks the presenter for the
 * subscription list and then shows either that list or an empty add form. In add mode it starts
 * with the user's current city, and in edit mode it fetches one subscription and fills the form
 * from it. Input goes through verifyData before any add request, and presenter callbacks update
 * the screen; add and edit pages are new instances of this same fragment opened for a result, and
 * the list instance reloads when they report success. Fields woodtype, stuffid, cityBeanList and
 * oldSubBean carry form state between click handlers, picker results and the request builders.
 */
package com.garvavan.woodpersons.ui.subscribe.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.garvavan.aliyuncommon.utils.ToastUtils;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.bean.BaseBean;
import com.garvavan.woodpersons.bean.CityBean;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.SubBean;
import com.garvavan.woodpersons.common.base.BaseFragment;
import com.garvavan.woodpersons.common.commonutils.FastClickUtil;
import com.garvavan.woodpersons.common.commonutils.FormatUtil;
import com.garvavan.woodpersons.common.commonutils.ToastUitl;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;
import com.garvavan.woodpersons.irecyclerview.animation.ScaleInAnimation;
import com.garvavan.woodpersons.irecyclerview.universaladapter.ViewHolderHelper;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.garvavan.woodpersons.ui.city.CityCsActivity;
import com.garvavan.woodpersons.ui.railway.activity.LoadFragmentActivity;
import com.garvavan.woodpersons.ui.search.activity.SelectSubActivity;
import com.garvavan.woodpersons.ui.subscribe.activity.SubItemActivity;
import com.garvavan.woodpersons.ui.subscribe.contract.SubSpecContract;
import com.garvavan.woodpersons.ui.subscribe.model.SubSpecModel;
import com.garvavan.woodpersons.ui.subscribe.presenter.SubSpecProsenter;
import com.garvavan.woodpersons.utils.Convert;
import com.garvavan.woodpersons.utils.MyUtils;
import com.garvavan.woodpersons.widget.LinearHorizontalWithEditView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds the presenter and model types through BaseFragment; mPresenter, mModel and mRxManager used
 * below are inherited rather than declared here.
 */
public class SubSpecFragment extends BaseFragment<SubSpecProsenter, SubSpecModel> implements SubSpecContract.View {


    private static String TAG="SubSpecFragment";
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.radio_kind)
    RadioButton radioKind;
    @BindView(R.id.radio_record)
    RadioButton radioRecord;
    @BindView(R.id.layout_select_port)
    LinearHorizontalWithEditView layoutSelectPort;
    @BindView(R.id.layout_select_stuff)
    LinearHorizontalWithEditView layoutSelectStuff;
    @BindView(R.id.et_sub_length_min)
    EditText etSubLengthMin;
    @BindView(R.id.et_sub_length_max)
    EditText etSubLengthMax;
    @BindView(R.id.et_sub_wide_min)
    EditText etSubWideMin;
    @BindView(R.id.et_sub_wide_max)
    EditText etSubWideMax;
    @BindView(R.id.et_sub_thickness_min)
    EditText etSubThicknessMin;
    @BindView(R.id.et_sub_thickness_max)
    EditText etSubThicknessMax;
    @BindView(R.id.et_sub_diamter_min)
    EditText etSubDiamterMin;
    @BindView(R.id.et_sub_diamter_max)
    EditText etSubDiamterMax;
    @BindView(R.id.btn_sub_add)
    Button btnSubAdd;
    @BindView(R.id.irc_sub)
    IRecyclerView ircSub;
    @BindView(R.id.ll_sub_wide)
    LinearLayout llSubWide;
    @BindView(R.id.ll_sub_thickness)
    LinearLayout llSubThickness;
    @BindView(R.id.ll_sub_diamter)
    LinearLayout llSubDiamter;
    @BindView(R.id.ll_sub_length)
    LinearLayout llSubLength;
    @BindView(R.id.tv_sub_top)
    TextView tvSubTop;
    @BindView(R.id.ll_add_new_spec)
    LinearLayout llAddNewSpec;

    /**
     * Selected spec group: 1 (radio_kind) shows the diameter fields, 2 (radio_record) shows width
     * and thickness; it decides which fields verifyData, isSpecHaveChange and getEditData look at,
     * and is sent as the kind id.
     */
    private int woodtype=2;
    /**
     * Request codes that onActivityResult uses to tell apart the add page, the edit page, the port
     * picker and the species picker.
     */
    private final static int REQUESTCODE_ADDSPEC=20156;
    private final static int REQUESTCODE_UPDSPEC=20157;
    private final static int SELECT_CITY_REQUEST=20158;
    private final static int SELECT_STUFF=20159;

    /**
     * Argument keys; ARG_FROM and ARG_ID match the "from" and ARG_ID keys put into the bundles for
     * the add and edit pages, so initView reads them back.
     */
    private static final String ARG_FROM = "from";
    private static final String ARG_CITYBEAN = "citybean";
    private static final String ARG_ID = "id";
    /**
     * 1 while the empty add form is shown, 2 while a non-empty list is shown; set by changUI and
     * read by the submit button to choose between submitting this form and opening a separate add
     * page.
     */
    private int showModel = 1;
    private CityBean cityBean=null;
    /**
     * Selected species id; 0 means none chosen, which verifyData rejects.
     */
    private int stuffid=0;
    /**
     * Current species choice, passed as JSON to the species picker so it can show what is already
     * selected; null sends an empty string instead.
     */
    private BaseBean stuffBean=null;
    /**
     * Ports chosen for the subscription; their port ids are joined for add requests and diffed
     * against the loaded ones for updates, and their city names label layoutSelectPort.
     */
    private List<CityBean> cityBeanList =new ArrayList<>();
    /**
     * Port ids of the loaded subscription, refilled in returnGetSubDetaiInfoResult.
     */
    private List<String> oldPortidlist =new ArrayList<>();
    // 进入方式：1 列表进入   2 新增规格   3 修改规格
    private int from = 1 ;
    private CommonRecycleViewAdapter<SubBean> msgAdapter;
    /**
     * Subscription id being edited in mode 3, read from the arguments (0 when absent) and sent as
     * pid in every update operation.
     */
    private int id=1;
    /**
     * Server copy of the subscription in edit mode, set by returnGetSubDetaiInfoResult;
     * getEditData and isSpecHaveChange compare the form against it, so that callback has to run
     * before an edit is submitted.
     */
    private SubBean oldSubBean;

    /**
     *
     * @param from 标记进入方式
     */
    public static SubSpecFragment newInstance(int from) {
        // Only the mode is stored here; an edit-mode id has to come through the ARG_ID argument,
        // as the edit button's bundle supplies it.
        SubSpecFragment fragment = new SubSpecFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_FROM, from);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initPresenter() {
        // Hands the view and model to the presenter; every load request below goes through it.
        mPresenter.setVM(this, mModel);
    }



    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_sub_spec;
    }

    @Override
    protected void initView() {
        // The id defaults to 0, so edit mode without an id skips the detail request and leaves the
        // form empty.
        if (getArguments() != null) {
            from = getArguments().getInt(ARG_FROM,1);
            id = getArguments().getInt(ARG_ID,0);
        }

        // The adapter is created before any request so the list callbacks always have msgAdapter
        // to fill.
        initAdapter();
        if (from ==1 ){
            // List mode: the answer arrives in returnSubList, which decides between showing the
            // list and the add form; the same argument 2 is used on every list reload in this
            // class.
            mPresenter.loadSubListRequest(2);
        }else if(from == 2){
            // 默认绑定当前城市
            CityBean city= LoginManager.getUserCurrentCity();
            // Add mode preselects the user's current city as the only port, and selectWoodType
            // shows the form with the default width and thickness group.
            cityBeanList.add(city);
            selectWoodType();
            layoutSelectPort.setText(city.getCity());
        }else if (from == 3 ){
            // Edit mode loads only when an id was passed; the form is filled later in
            // returnGetSubDetaiInfoResult, and the button label switches to the edit wording.
            if (id>0){
                selectWoodType();
                btnSubAdd.setText("修改规格订阅");
                Log.e(TAG, "initView: id =>"+id);
                mPresenter.loadGetSubDetailInfoRequest(id,2);
            }
        }

        // Registered after the mode setup; switching the radio button sets woodtype and reapplies
        // selectWoodType, which also clears the fields of the group being hidden. radioGroup.check
        // in returnGetSubDetaiInfoResult reaches this listener too when it changes the selection.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if( checkedId== R.id.radio_kind){
                    woodtype = 1;
                }else{
                    woodtype=2;
                }
                selectWoodType();
            }
        });


    }

    private void initAdapter() {
        int i = MyUtils.getScreenWith() * 2 / 3;
        // Each row shows length name, species, thickness and width joined by full-width spaces,
        // then a line break and the port names; empty parts are left out, so a row with only
        // length and species has just those two before the line break.
        msgAdapter = new CommonRecycleViewAdapter<SubBean>(getContext(), R.layout.item_sub_item) {
            @Override
            public void convert(final ViewHolderHelper helper, final SubBean subBean) {
                // The expiry label is always hidden in this list.
                helper.setVisible(R.id.tv_sub_overdate,false);
                String s="";
                if (!TextUtils.isEmpty(subBean.getLenname())){
                    s= s+subBean.getLenname();
                }
                if (!TextUtils.isEmpty(subBean.getStuffname())){
                    s= s+"　"+subBean.getStuffname();
                }
                if (!TextUtils.isEmpty(subBean.getThinckness())){
                    s= s+"　"+subBean.getThinckness();
                }
                if (!TextUtils.isEmpty(subBean.getWidth())){
                    s= s+"　"+subBean.getWidth();
                }
                s=s+"\n";
                if (!TextUtils.isEmpty(subBean.getPortnamestr())){
                    s= s+subBean.getPortnamestr();
                }
                helper.setText(R.id.tv_sub_item, s);

                // Delete goes straight to the presenter with no confirmation step;
                // returnDeleteSubResult reloads the list on success.
                helper.setOnClickListener(R.id.btn_sub_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.e(TAG, "onClick: 删除");
                        mPresenter.loadDeleteSubRequest(subBean.getId());
                    }
                });
                helper.setOnClickListener(R.id.btn_sub_edit, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.e(TAG, "onClick: 修改");
                        // Opens another instance of this fragment in edit mode with the tapped
                        // subscription id; onActivityResult reloads this list when that page
                        // returns updspec=1.
                        Bundle bundle=new Bundle();
                        bundle.putInt("from",3);
                        bundle.putInt(ARG_ID,subBean.getId());
                        bundle.putString("RAILWAY_SPOTPOSNAME","修改规格订阅");
                        LoadFragmentActivity.lunchFragmentForResult(SubSpecFragment.this, SubSpecFragment.class,bundle,REQUESTCODE_UPDSPEC);

                    }
                });
            }
        };
        // Rows use the item_sub_item layout in a vertical linear layout with a scale-in animation.
        ircSub.setAdapter(msgAdapter);
        ircSub.setLayoutManager(new LinearLayoutManager(getContext()));
        msgAdapter.openLoadAnimation(new ScaleInAnimation());
        //点击事件
        msgAdapter.setOnItemClickListener(new OnItemClickListener<SubBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, SubBean o, int position) {
                // Ignores taps that FastClickUtil reports as too quick, so a double tap does not
                // open the detail screen twice.
                if (!FastClickUtil.isFastClick()) {
                    SubItemActivity.setAction(getContext(),o);
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, SubBean o, int position) {
                // Returning false leaves long clicks unhandled.
                return false;
            }

        });

    }

    /**
     * Shows the form and toggles the two field groups by woodtype. Hidden fields are emptied
     * because the add request always sends all eight values, so stale text in a hidden group would
     * otherwise be submitted with the other group.
     */
    private void selectWoodType(){
        llAddNewSpec.setVisibility(View.VISIBLE);
        if ( woodtype == 2 ){
            llSubWide.setVisibility(View.VISIBLE);
            llSubThickness.setVisibility(View.VISIBLE);
            llSubDiamter.setVisibility(View.GONE);
            etSubDiamterMax.setText("");
            etSubDiamterMin.setText("");
        }else{
            llSubWide.setVisibility(View.GONE);
            llSubThickness.setVisibility(View.GONE);
            llSubDiamter.setVisibility(View.VISIBLE);
            etSubWideMax.setText("");
            etSubWideMin.setText("");
            etSubThicknessMax.setText("");
            etSubThicknessMin.setText("");
        }
    }

    @OnClick({R.id.layout_select_port, R.id.layout_select_stuff, R.id.btn_sub_add})
    public void addSub(View view) {
        switch (view.getId()) {
            // Opens the port picker with the current selection; its result arrives under
            // SELECT_CITY_REQUEST.
            case R.id.layout_select_port:
                //选择货运站

                CityCsActivity.startAction(SubSpecFragment.this, 1,cityBeanList, SELECT_CITY_REQUEST);
                break;
            // Opens the species picker with stuffBean as the preselection; its result arrives
            // under SELECT_STUFF.
            case R.id.layout_select_stuff:
                // 选择树种

                SelectSubActivity.startAction(this,1,false, stuffBean==null?"":Convert.toJson(stuffBean),SELECT_STUFF);

                break;
            // Submit button; what it does depends on from and showModel.
            case R.id.btn_sub_add:
                // 订阅按钮
                Log.e(TAG, "addSub: from =》"+from + "  showModel=》"+showModel );
                // 列表已有订阅时直接跳转新增页面，否则先校验输入
                if ( (from==1 && showModel==2) || verifyData() ){
                    // Reached either in list mode while a list is shown, where the short-circuit
                    // skips verifyData, or after verifyData passed in any mode.
                    if ( from==1 ){
                        // List mode with no subscriptions: the form on this page is submitted
                        // directly.
                        if( showModel==1){
                            // 点击新增规格按钮
                            Log.e(TAG, "addSub: " );
                            // At least one port is required before the request is built.
                            if (cityBeanList.size()==0){
                                ToastUtils.showInCenter(getContext(),"请选择城市");
                                return;
                            }
                            // Joins port ids with commas, for example ports 3 and 7 give "3,7";
                            // the empty check keeps a comma off the front.
                            String  portid="";
                            for (CityBean cityBean:cityBeanList ){
                                if (TextUtils.isEmpty(portid)){
                                    portid=portid+cityBean.getPortid();
                                }else{
                                    portid=portid+","+cityBean.getPortid();
                                }
                            }

                            // Each value is the trimmed field text or an empty string;
                            // returnAddSubSpecResult handles the answer and, outside mode 2,
                            // reloads the list.
                            mPresenter.loadAddSubSpecDataRequest(portid, stuffid,
                                    woodtype,
                                    TextUtils.isEmpty(etSubLengthMin.getText().toString().trim())?"":etSubLengthMin.getText().toString().trim(),
                                    TextUtils.isEmpty(etSubLengthMax.getText().toString().trim())?"":etSubLengthMax.getText().toString().trim(),
                                    TextUtils.isEmpty(etSubWideMin.getText().toString().trim())?"":etSubWideMin.getText().toString().trim(),
                                    TextUtils.isEmpty(etSubWideMax.getText().toString().trim())?"":etSubWideMax.getText().toString().trim(),
                                    TextUtils.isEmpty(etSubThicknessMin.getText().toString().trim())?"":etSubThicknessMin.getText().toString().trim(),
                                    TextUtils.isEmpty(etSubThicknessMax.getText().toString().trim())?"":etSubThicknessMax.getText().toString().trim(),
                                    TextUtils.isEmpty(etSubDiamterMin.getText().toString().trim())?"":etSubDiamterMin.getText().toString().trim(),
                                    TextUtils.isEmpty(etSubDiamterMax.getText().toString().trim())?"":etSubDiamterMax.getText().toString().trim());
                        }else{
                            // A list already exists, so a separate add page is opened in mode 2;
                            // it finishes with addspec=1 on success, which onActivityResult turns
                            // into a list reload.
                            Bundle bundle=new Bundle();
                            // 表示   列表进入添加规格
                            bundle.putInt("from",2);
                            bundle.putString("RAILWAY_SPOTPOSNAME","新增规格订阅");
                            LoadFragmentActivity.lunchFragmentForResult(SubSpecFragment.this, SubSpecFragment.class,bundle,REQUESTCODE_ADDSPEC);
                        }
                    }else if (from == 2 ){
                        // Add mode builds the same request as the list-mode form, including the
                        // port check.
                        if (cityBeanList.size()==0){
                            ToastUtils.showInCenter(getContext(),"请选择城市");
                            return;
                        }
                        String  portid="";
                        for (CityBean cityBean:cityBeanList ){
                            if (TextUtils.isEmpty(portid)){
                                portid=portid+cityBean.getPortid();
                            }else{
                                portid=portid+","+cityBean.getPortid();
                            }
                        }
                        mPresenter.loadAddSubSpecDataRequest(portid, stuffid,
                                woodtype,
                                TextUtils.isEmpty(etSubLengthMin.getText().toString().trim())?"":etSubLengthMin.getText().toString().trim(),
                                TextUtils.isEmpty(etSubLengthMax.getText().toString().trim())?"":etSubLengthMax.getText().toString().trim(),
                                TextUtils.isEmpty(etSubWideMin.getText().toString().trim())?"":etSubWideMin.getText().toString().trim(),
                                TextUtils.isEmpty(etSubWideMax.getText().toString().trim())?"":etSubWideMax.getText().toString().trim(),
                                TextUtils.isEmpty(etSubThicknessMin.getText().toString().trim())?"":etSubThicknessMin.getText().toString().trim(),
                                TextUtils.isEmpty(etSubThicknessMax.getText().toString().trim())?"":etSubThicknessMax.getText().toString().trim(),
                                TextUtils.isEmpty(etSubDiamterMin.getText().toString().trim())?"":etSubDiamterMin.getText().toString().trim(),
                                TextUtils.isEmpty(etSubDiamterMax.getText().toString().trim())?"":etSubDiamterMax.getText().toString().trim());

                    }else if (from == 3 ){
                        // 提交修改
                        String s=getEditData();
                        // Edit mode sends the operation list built by getEditData;
                        // returnUpdSubSpecDataResult closes the page on success.
                        mPresenter.loadUpdSubSpecDataRequest(s);
                    }
                }

                break;
        }

    }

    /**
     * Builds a JSON array of change operations: an "add" entry with newly selected port ids, a
     * "del" entry with port ids no longer selected, and an "update" entry when species or spec
     * changed, in that order, each carrying pid = id. For example, old ports "3,5" and current
     * ports 5 and 7 with nothing else changed give
     * [{type:add,data:{pid,portarr:[7]}},{type:del,data:{pid,portarr:[3]}}]; with no change at all
     * the result is "[]".
     */
    private String getEditData() {
        JSONArray jsonArray=new JSONArray();
        try {
            JSONObject editObj=new JSONObject();
            // 长度    宽度   厚度  直径   发生改变的参数
            String lenmin= TextUtils.isEmpty(etSubLengthMin.getText().toString().trim())?"":etSubLengthMin.getText().toString().trim();
            String lenmax= TextUtils.isEmpty(etSubLengthMax.getText().toString().trim())?"":etSubLengthMax.getText().toString().trim();
            String widthmin= TextUtils.isEmpty(etSubWideMin.getText().toString().trim())?"":etSubWideMin.getText().toString().trim();
            String widthmax= TextUtils.isEmpty(etSubWideMax.getText().toString().trim())?"":etSubWideMax.getText().toString().trim();
            String thicknessmin= TextUtils.isEmpty(etSubThicknessMin.getText().toString().trim())?"":etSubThicknessMin.getText().toString().trim();
            String thicknessmax= TextUtils.isEmpty(etSubThicknessMax.getText().toString().trim())?"":etSubThicknessMax.getText().toString().trim();
            String diametemin= TextUtils.isEmpty(etSubDiamterMin.getText().toString().trim())?"":etSubDiamterMin.getText().toString().trim();
            String diametemax= TextUtils.isEmpty(etSubDiamterMax.getText().toString().trim())?"":etSubDiamterMax.getText().toString().trim();
            // Species is included only when it differs from the loaded subscription.
            if (stuffid!=oldSubBean.getStuffid()){
                //树种发生变化
                editObj.put("stuffid",stuffid);
            }
            // When any spec value or the wood type changed, both length values, the kind id and
            // every field of the current group are sent together, not only the changed ones.
            if (isSpecHaveChange()){
                editObj.put("lenmax",lenmax);
                editObj.put("lenmin",lenmin);
                editObj.put("kindid",woodtype);
                if (woodtype==1){
                    editObj.put("diameterMax",diametemax);
                    editObj.put("diameterMin",diametemin);
                }else {
                    editObj.put("thincknessMin",thicknessmin);
                    editObj.put("thincknessMax",thicknessmax);
                    editObj.put("widthMin",widthmin);
                    editObj.put("widthMax",widthmax);
                }
            }
            Log.e(TAG, "getEditData:长度  "+editObj.length());
            Log.e(TAG, "getEditData:数据 "+editObj.toString());

            //订阅货站发生变化
            List<String> oldlist=getOldPortidList();
            List<String> newlist=getNowPortidList();
            JSONArray newjsonArray=new JSONArray();
            JSONArray deljsonArray=new JSONArray();
            //oldlist  减去    newlist  的   差集（删除的货站）
            for (String s:oldlist){
                if (!newlist.contains(s)){
                    // Port ids go into the JSON as integers.
                    deljsonArray.put(Integer.valueOf(s));
                }
            }
            //newlist  减去    oldlist  的   差集（新增的货站）
            for (String s:newlist){
                if (!oldlist.contains(s)){
                    newjsonArray.put(Integer.valueOf(s));
                }
            }
            Log.e(TAG, "getEditData:增加 "+newjsonArray.toString() );
            Log.e(TAG, "getEditData:删除 "+deljsonArray.toString());

            // An empty diff adds no entry, so unchanged ports produce no add or del operation.
            if (newjsonArray.length()>0){
                JSONObject jsonObject=new JSONObject();
                JSONObject dataObj=new JSONObject();
                dataObj.put("pid",id);
                dataObj.put("portarr",newjsonArray);
                jsonObject.put("type","add");
                jsonObject.put("data",dataObj);
                jsonArray.put(jsonObject);
            }
            if (deljsonArray.length()>0){
                JSONObject jsonObject=new JSONObject();
                JSONObject dataObj=new JSONObject();
                dataObj.put("pid",id);
                dataObj.put("portarr",deljsonArray);
                jsonObject.put("type","del");
                jsonObject.put("data",dataObj);
                jsonArray.put(jsonObject);
            }
            // The update entry also lists every currently selected port id under portarr, not only
            // the changed ones, and is added only when species or spec changed.
            if (editObj.length()>0){
                editObj.put("pid",id);
                JSONArray deljsonArray1=new JSONArray();
                if (cityBeanList.size() >0){
                    for (CityBean cityBean:cityBeanList){
                        deljsonArray1.put(cityBean.getPortid());
                    }
                }
                if (deljsonArray1.length()>0){
                    editObj.put("portarr",deljsonArray1);
                }

                JSONObject jsonObject=new JSONObject();
                jsonObject.put("type","update");
                jsonObject.put("data",editObj);
                jsonArray.put(jsonObject);
            }
            Log.e(TAG, "ll_add_norms: ： " +jsonArray.toString());

        } catch (JSONException e) {
            e.printStackTrace();

        }


        return jsonArray.toString();
    }

    /**
     * Compares the trimmed form text with the loaded subscription as strings, so "5" against a
     * stored "5.0" counts as a change. Length is checked first, then the wood type, then only the
     * fields of the current group; fields of the hidden group are never compared.
     */
    private boolean isSpecHaveChange() {
        String lenmin= TextUtils.isEmpty(etSubLengthMin.getText().toString().trim())?"":etSubLengthMin.getText().toString().trim();
        String lenmax= TextUtils.isEmpty(etSubLengthMax.getText().toString().trim())?"":etSubLengthMax.getText().toString().trim();
        String widthmin= TextUtils.isEmpty(etSubWideMin.getText().toString().trim())?"":etSubWideMin.getText().toString().trim();
        String widthmax= TextUtils.isEmpty(etSubWideMax.getText().toString().trim())?"":etSubWideMax.getText().toString().trim();
        String thicknessmin= TextUtils.isEmpty(etSubThicknessMin.getText().toString().trim())?"":etSubThicknessMin.getText().toString().trim();
        String thicknessmax= TextUtils.isEmpty(etSubThicknessMax.getText().toString().trim())?"":etSubThicknessMax.getText().toString().trim();
        String diametemin= TextUtils.isEmpty(etSubDiamterMin.getText().toString().trim())?"":etSubDiamterMin.getText().toString().trim();
        String diametemax= TextUtils.isEmpty(etSubDiamterMax.getText().toString().trim())?"":etSubDiamterMax.getText().toString().trim();
        if ( !lenmax.equals(oldSubBean.getLenmax()) || !lenmin.equals(oldSubBean.getLenmin())){
            return true;
        }
        if( oldSubBean.getKindid()!=woodtype ){
            return true;
        }
        if ( woodtype==1){
            if ( !diametemin.equals(oldSubBean.getDiameterMin()) || !diametemax.equals(oldSubBean.getDiameterMax()) ){
                return true;
            }
        }else {
            if ( !thicknessmax.equals(oldSubBean.getThincknessMax()) || !thicknessmin.equals(oldSubBean.getThincknessMin()) || !widthmax.equals(oldSubBean.getWidthMax())
                    ||  !widthmin.equals(oldSubBean.getWidthMin()) )
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Splits the loaded subscription's comma string, for example "3,5" into ["3","5"]; the list
     * returned is fixed-size and backed by the split array.
     */
    private List<String> getOldPortidList(){
        String portidstr=oldSubBean.getPortidstr();
        String[] portidarr=portidstr.split(",");
        return Arrays.asList(portidarr);
    }

    /**
     * Port ids of the current selection as strings, in selection order, so they compare directly
     * with getOldPortidList.
     */
    private List<String> getNowPortidList(){
        List<String> resultList=new ArrayList<>();
        for (CityBean cityBean :cityBeanList){
            Log.e(TAG, "getEditData:新 "+cityBean.getCity() );
            Log.e(TAG, "getEditData:新 "+cityBean.getPortid() );
            resultList.add(String.valueOf(cityBean.getPortid()));
        }
        return resultList;
    }

    /**
     * Shows msg and returns true only for non-empty text that FormatUtil.isNoNegNumber rejects;
     * empty text passes, so callers check for emptiness separately.
     */
    private boolean isBadFormat(EditText et, String msg) {
        String s = et.getText().toString().trim();
        if (!TextUtils.isEmpty(s) && !FormatUtil.isNoNegNumber(s)) {
            ToastUitl.showShort(msg);
            return true;
        }
        return false;
    }

    /**
     * Checks the form and shows a toast for the first problem found, returning false. Values are
     * scaled by 10000 and cut to int before range checks, so "20" gives 200000 and passes the
     * length limit while "20.0001" gives 200001 and fails; a species must be chosen first of all.
     */
    private boolean verifyData() {

        if ( stuffid == 0 ){
            ToastUitl.showLong("请选择树种");
            return false;
        }
        // At least one of the two length bounds must be given.
        if (  TextUtils.isEmpty(etSubLengthMin.getText().toString().trim())  && TextUtils.isEmpty(etSubLengthMax.getText().toString().trim()) ){
            ToastUitl.showLong("请输入长度");
            etSubLengthMin.requestFocus();
            return false;
        }
        // Both length bounds: each must be a non-negative number in (0, 20] and min must not
        // exceed max; a value of 0 scales to 0 and is rejected by the <=0 test.
        if ( !TextUtils.isEmpty(etSubLengthMin.getText().toString().trim())  && !TextUtils.isEmpty(etSubLengthMax.getText().toString().trim())) {
            if (!FormatUtil.isNoNegNumber(etSubLengthMin.getText().toString().trim())){
                ToastUitl.showShort("长度最小值输入格式错误");
                return false;
            }
            if (!FormatUtil.isNoNegNumber(etSubLengthMax.getText().toString().trim())){
                ToastUitl.showShort("长度最大值输入格式错误");
                return false;
            }
            int minLength = (int)(Float.valueOf(etSubLengthMin.getText().toString().trim())*10000);
            int maxLength = (int)(Float.valueOf(etSubLengthMax.getText().toString().trim())*10000);
            if (  minLength<=0 || minLength>200000 ){
                ToastUitl.showShort("长度最小值范围为0-20");
                return false;
            }

            if (  maxLength<=0 || maxLength>200000 ){
                ToastUitl.showShort("长度最大值范围为0-20");
                return false;
            }
            if ( minLength>maxLength ){
                ToastUitl.showShort("长度最大值必须大等于最小值");
                return false;
            }

        }
        // Single-bound cases apply the same format and (0, 20] range check to whichever length
        // bound is present.
        if (!TextUtils.isEmpty(etSubLengthMax.getText().toString().trim())  && TextUtils.isEmpty(etSubLengthMin.getText().toString().trim()) ) {
            if (!FormatUtil.isNoNegNumber(etSubLengthMax.getText().toString().trim())){
                ToastUitl.showShort("长度最大值输入格式错误");
                return false;
            }
            int maxLength = (int)(Float.valueOf(etSubLengthMax.getText().toString().trim())*10000);
            if ( maxLength<=0 || maxLength>200000 ){
                ToastUitl.showShort("长度最大值范围为0-20");
                return false;
            }

        }
        if( !TextUtils.isEmpty(etSubLengthMin.getText().toString().trim())  && TextUtils.isEmpty(etSubLengthMax.getText().toString().trim()) ){
            if (!FormatUtil.isNoNegNumber(etSubLengthMin.getText().toString().trim())){
                ToastUitl.showShort("长度最小值输入格式错误");
                return false;
            }
            int minLength = (int)(Float.valueOf(etSubLengthMin.getText().toString().trim())*10000);
            if (  minLength<=0 || minLength>200000 ){
                ToastUitl.showShort("长度最小值范围为0-20");
                return false;
            }
        }

        // Diameter group: at least one bound, then format, then range (10, 80]; "10" scales to
        // 100000 and is rejected by <=100000, while "10.5" gives 105000 and passes.
        if ( woodtype==1 ){
            if ( TextUtils.isEmpty(etSubDiamterMin.getText().toString().trim())  && TextUtils.isEmpty(etSubDiamterMax.getText().toString().trim()) ){
                ToastUitl.showLong("请输入径级");
                etSubDiamterMin.requestFocus();
                return false;
            }
            // Format is checked before the Float.valueOf calls below, so those parse only text
            // that passed isNoNegNumber.
            if (isBadFormat(etSubDiamterMax, "径级最大值输入格式错误") || isBadFormat(etSubDiamterMin, "径级最小值输入格式错误")) {
                return false;
            }
            if ( !TextUtils.isEmpty(etSubDiamterMax.getText().toString().trim())   && !TextUtils.isEmpty(etSubDiamterMin.getText().toString().trim()) ) {

                int maxDiameter = (int)(Float.valueOf(etSubDiamterMax.getText().toString().trim())*10000);
                if (  maxDiameter<=100000 || maxDiameter>800000 ){
                    ToastUitl.showShort("径级最大值范围为10-80cm");
                    return false;
                }
                int minDiameter = (int)(Float.valueOf(etSubDiamterMin.getText().toString().trim())*10000);
                if (  minDiameter<=100000 || minDiameter>800000 ){
                    ToastUitl.showShort("径级最小值范围为10-80cm");
                    return false;
                }
                if ( minDiameter>maxDiameter ){
                    ToastUitl.showShort("径级最大值必须大等于最小值");
                    return false;
                }

            }

            if ( !TextUtils.isEmpty(etSubDiamterMax.getText().toString().trim()) && TextUtils.isEmpty(etSubDiamterMin.getText().toString().trim())) {

                int maxDiameter = (int)(Float.valueOf(etSubDiamterMax.getText().toString().trim())*10000);
                if ( maxDiameter<=100000 || maxDiameter>800000 ){
                    ToastUitl.showShort("径级最大值范围为10-80cm");
                    return false;
                }
            }

            if( TextUtils.isEmpty(etSubDiamterMax.getText().toString().trim())   && !TextUtils.isEmpty(etSubDiamterMin.getText().toString().trim())){

                int minDiameter = (int)(Float.valueOf(etSubDiamterMin.getText().toString().trim())*10000);
                if (  minDiameter<=100000 || minDiameter>800000 ){
                    ToastUitl.showShort("径级最小值范围为10-80cm");
                    return false;
                }
            }
        }else {

            // Width and thickness group: each needs at least one bound, and all four fields are
            // format-checked before any parsing.
            if ( TextUtils.isEmpty(etSubThicknessMin.getText().toString().trim())  && TextUtils.isEmpty(etSubThicknessMax.getText().toString().trim()) ){
                ToastUitl.showLong("请输入厚度");
                etSubThicknessMin.requestFocus();
                return false;
            }
            if ( TextUtils.isEmpty(etSubWideMin.getText().toString().trim())  && TextUtils.isEmpty(etSubWideMax.getText().toString().trim()) ){
                ToastUitl.showLong("请输入宽度");
                etSubWideMin.requestFocus();
                return false;
            }
            if (isBadFormat(etSubThicknessMax, "厚度最大值输入格式错误") || isBadFormat(etSubThicknessMin, "厚度最小值输入格式错误")
                    || isBadFormat(etSubWideMax, "宽度最大值输入格式错误") || isBadFormat(etSubWideMin, "宽度最小值输入格式错误")) {
                return false;
            }
            // Both thickness bounds: each in [10, 500] (100000 to 5000000 after scaling), min not
            // above max, and the width must fit: the width min, or the width max when only that is
            // given, must be at least the thickness max. For example thickness 20 to 40 with width
            // 30 to 100 fails because 400000 > 300000.
            if ( !TextUtils.isEmpty(etSubThicknessMax.getText().toString().trim())  && !TextUtils.isEmpty(etSubThicknessMin.getText().toString().trim()) ) {
                int maxthickness = (int)(Float.valueOf(etSubThicknessMax.getText().toString().trim())*10000);
                if (  maxthickness<100000 ||  maxthickness> 5000000 ){
                    ToastUitl.showShort("厚度最大值范围为10-500mm");
                    return false;
                }
                int minthickness = (int)(Float.valueOf(etSubThicknessMin.getText().toString().trim())*10000);
                if (  minthickness<100000 ||  minthickness> 5000000  ){
                    ToastUitl.showShort("厚度最小值范围为10-500mm");
                    return false;
                }
                if ( minthickness>maxthickness ){
                    ToastUitl.showShort("厚度最大值必须大等于最小值");
                    return false;
                }

                if (  !TextUtils.isEmpty(etSubWideMax.getText().toString().trim())  && !TextUtils.isEmpty(etSubWideMin.getText().toString().trim()) ) {
                    int maxwidth = (int)(Float.valueOf(etSubWideMax.getText().toString().trim())*10000);
                    if (  maxwidth<100000 ||  maxwidth> 5000000 ){
                        ToastUitl.showShort("宽度最大值范围为10-500mm");
                        return false;
                    }
                    int minwidth = (int)(Float.valueOf(etSubWideMin.getText().toString().trim())*10000);
                    if (  minwidth<100000 ||  minwidth> 5000000 ){
                        ToastUitl.showShort("宽度最小值范围为10-500mm");
                        return false;
                    }

                    if ( minwidth>maxwidth ){
                        ToastUitl.showShort("宽度最大值必须大等于最小值");
                        return false;
                    }
                    if ( maxthickness>minwidth ){
                        ToastUitl.showShort("宽度最小值必须大等于厚度最大值");
                        return false;
                    }

                }
                if (  !TextUtils.isEmpty(etSubWideMax.getText().toString().trim())  && TextUtils.isEmpty(etSubWideMin.getText().toString().trim()) ) {

                    int maxwidth = (int)(Float.valueOf(etSubWideMax.getText().toString().trim())*10000);
                    if (  maxwidth<100000 ||  maxwidth> 5000000 ){
                        ToastUitl.showShort("宽度最大值范围为10-500mm");
                        return false;
                    }

                    if ( maxthickness>maxwidth ){
                        ToastUitl.showShort("宽度最大值必须大等于厚度最大值");
                        return false;
                    }
                }
                if ( TextUtils.isEmpty(etSubWideMax.getText().toString().trim())  && !TextUtils.isEmpty(etSubWideMin.getText().toString().trim()) ) {
                    int minwidth = (int)(Float.valueOf(etSubWideMin.getText().toString().trim())*10000);
                    if (  minwidth<100000 ||  minwidth> 5000000 ){
                        ToastUitl.showShort("宽度最小值范围为10-500mm");
                        return false;
                    }

                    if ( maxthickness>minwidth ){
                        ToastUitl.showShort("宽度最小值必须大等于厚度最大值");
                        return false;
                    }
                }

            }
            // Only the thickness max is given: the same width checks run against that max.
            if ( !TextUtils.isEmpty(etSubThicknessMax.getText().toString().trim())  && TextUtils.isEmpty(etSubThicknessMin.getText().toString().trim()) ) {
                int maxthickness = (int)(Float.valueOf(etSubThicknessMax.getText().toString().trim())*10000);
                if (  maxthickness<100000 ||  maxthickness> 5000000 ){
                    ToastUitl.showShort("厚度最大值范围为10-500mm");
                    return false;
                }
                if (  !TextUtils.isEmpty(etSubWideMax.getText().toString().trim())  && !TextUtils.isEmpty(etSubWideMin.getText().toString().trim()) ) {
                    int maxwidth = (int)(Float.valueOf(etSubWideMax.getText().toString().trim())*10000);
                    if (  maxwidth<100000 ||  maxwidth> 5000000 ){
                        ToastUitl.showShort("宽度最大值范围为10-500mm");
                        return false;
                    }
                    int minwidth = (int)(Float.valueOf(etSubWideMin.getText().toString().trim())*10000);
                    if (  minwidth<100000 ||  minwidth> 5000000 ){
                        ToastUitl.showShort("宽度最小值范围为10-500mm");
                        return false;
                    }

                    if ( minwidth>maxwidth ){
                        ToastUitl.showShort("宽度最大值必须大等于最小值");
                        return false;
                    }
                    if ( maxthickness>minwidth ){
                        ToastUitl.showShort("宽度最小值必须大等于厚度最大值");
                        return false;
                    }

                }
                if (  !TextUtils.isEmpty(etSubWideMax.getText().toString().trim())  && TextUtils.isEmpty(etSubWideMin.getText().toString().trim()) ) {

                    int maxwidth = (int)(Float.valueOf(etSubWideMax.getText().toString().trim())*10000);
                    if (  maxwidth<100000 ||  maxwidth> 5000000 ){
                        ToastUitl.showShort("宽度最大值范围为10-500mm");
                        return false;
                    }

                    if ( maxthickness>maxwidth ){
                        ToastUitl.showShort("宽度最大值必须大等于厚度最大值");
                        return false;
                    }
                }
                if ( TextUtils.isEmpty(etSubWideMax.getText().toString().trim())  && !TextUtils.isEmpty(etSubWideMin.getText().toString().trim()) ) {
                    int minwidth = (int)(Float.valueOf(etSubWideMin.getText().toString().trim())*10000);
                    if (  minwidth<100000 ||  minwidth> 5000000 ){
                        ToastUitl.showShort("宽度最小值范围为10-500mm");
                        return false;
                    }

                    if ( maxthickness>minwidth ){
                        ToastUitl.showShort("宽度最小值必须大等于厚度最大值");
                        return false;
                    }
                }

            }
            // Only the thickness min is given: width bounds are compared with the thickness min
            // instead, for example thickness min 50 with width max 40 fails because 500000 >
            // 400000.
            if ( TextUtils.isEmpty(etSubThicknessMax.getText().toString().trim())  && !TextUtils.isEmpty(etSubThicknessMin.getText().toString().trim()) ) {
                int minthickness = (int)(Float.valueOf(etSubThicknessMin.getText().toString().trim())*10000);
                if (  minthickness<100000 ||  minthickness> 5000000 ){
                    ToastUitl.showShort("厚度最小值范围为10-500mm");
                    return false;
                }
                if (  !TextUtils.isEmpty(etSubWideMax.getText().toString().trim())  && !TextUtils.isEmpty(etSubWideMin.getText().toString().trim()) ) {
                    int maxwidth = (int)(Float.valueOf(etSubWideMax.getText().toString().trim())*10000);
                    if (  maxwidth<100000 ||  maxwidth> 5000000 ){
                        ToastUitl.showShort("宽度最大值范围为10-500mm");
                        return false;
                    }
                    int minwidth = (int)(Float.valueOf(etSubWideMin.getText().toString().trim())*10000);
                    if (  minwidth<100000 ||  minwidth> 5000000 ){
                        ToastUitl.showShort("宽度最小值范围为10-500mm");
                        return false;
                    }

                    if ( minwidth>maxwidth ){
                        ToastUitl.showShort("宽度最大值必须大等于最小值");
                        return false;
                    }
                    if ( minthickness>minwidth ){
                        ToastUitl.showShort("宽度最小值必须大等于厚度最小值");
                        return false;
                    }

                }
                if (  !TextUtils.isEmpty(etSubWideMax.getText().toString().trim())  && TextUtils.isEmpty(etSubWideMin.getText().toString().trim()) ) {

                    int maxwidth = (int)(Float.valueOf(etSubWideMax.getText().toString().trim())*10000);
                    if (  maxwidth<100000 ||  maxwidth> 5000000 ){
                        ToastUitl.showShort("宽度最大值范围为10-500mm");
                        return false;
                    }

                    if ( minthickness>maxwidth ){
                        ToastUitl.showShort("宽度最大值必须大等于厚度最小值");
                        return false;
                    }
                }
                if ( TextUtils.isEmpty(etSubWideMax.getText().toString().trim())  && !TextUtils.isEmpty(etSubWideMin.getText().toString().trim()) ) {
                    int minwidth = (int)(Float.valueOf(etSubWideMin.getText().toString().trim())*10000);
                    if (  minwidth<100000 ||  minwidth> 5000000 ){
                        ToastUitl.showShort("宽度最小值范围为10-500mm");
                        return false;
                    }

                    if ( minthickness>minwidth ){
                        ToastUitl.showShort("宽度最小值必须大等于厚度最小值");
                        return false;
                    }
                }

            }

        }



        // Every check that applies to the current group passed.
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //新增规格
        if (requestCode == REQUESTCODE_ADDSPEC && resultCode == Activity.RESULT_OK) {
            // The add and edit pages report success with an extra set to 1; any other value leaves
            // the list as it is.
            int aa=data.getIntExtra("addspec",0);
            Log.e("sdfsdfsdfsd", "onActivityResult:2 "+aa );
            if ( aa==1){
                mPresenter.loadSubListRequest(2);
            }
        }
        //修改规格
        if (requestCode == REQUESTCODE_UPDSPEC && resultCode == Activity.RESULT_OK) {
            int updspec=data.getIntExtra("updspec",0);
            Log.e("sdfsdfsdfsd", "onActivityResult:3 "+updspec );
            if ( updspec==1){
                mPresenter.loadSubListRequest(2);
            }
        }
        //选择城市
        if( requestCode== SELECT_CITY_REQUEST && resultCode == Activity.RESULT_OK){
            // An empty result clears the ports; otherwise the list is replaced and the label shows
            // the city names joined with "/", for example two cities A and B give "A/B".
            if ( data!=null ){
                String cityslisstr=data.getStringExtra("CityBeanList");
                Log.e(TAG, "onActivityResult:  "+cityslisstr );
                if (TextUtils.isEmpty(cityslisstr)){
                    cityBeanList.clear();
                    layoutSelectPort.setText("");
                }else {
                    // The JSON is parsed back into CityBean objects through Gson's TypeToken so
                    // the list has typed elements.
                    List<CityBean> citylist= (List<CityBean>) Convert.fromJson(cityslisstr,new TypeToken<List<CityBean>>(){}.getType());
                    cityBeanList.clear();
                    cityBeanList.addAll(citylist);
                    String name="";
                    for (CityBean bean:cityBeanList){
                        if (TextUtils.isEmpty(name)){
                            name=name+bean.getCity();
                        }else{
                            name=name+"/"+bean.getCity();
                        }
                    }
                    layoutSelectPort.setText(name);
                }

            }
        }
        //选择树种
        if( requestCode== SELECT_STUFF && resultCode == Activity.RESULT_OK){
            if ( data!=null ){
                // This local from is the picker's mode and hides the field of the same name; only
                // mode 1 changes the species.
                int from=data.getIntExtra("from",0);
                String selectdata=data.getStringExtra("selectdata");
                // An empty result leaves the current species unchanged.
                if (TextUtils.isEmpty(selectdata)){
                    Log.e(TAG, "onActivityResult: skong " );
                }else {
                    List<BaseBean> selectlist=(List<BaseBean>) Convert.fromJson(selectdata,new TypeToken<List<BaseBean>>(){}.getType());
                    if ( from==1){
                        // 树种变
                        if (selectlist!=null && selectlist.size() > 0 ){
                            // Only the first selected item is used; an empty list resets the
                            // species to 0, which verifyData then rejects.
                            stuffid=selectlist.get(0).getId();
                            Log.e(TAG, "onActivityResult: "+stuffid );
                            stuffBean=null;
                            stuffBean=new BaseBean(stuffid,selectlist.get(0).getDisplay_name());
                            layoutSelectStuff.setText(selectlist.get(0).getDisplay_name());
                        }else{
                            stuffid=0;
                            stuffBean=null;
                            layoutSelectStuff.setText("");
                        }
                    }
                }
            }
        }
    }

    @Override
    public void showLoading(String message) {
        // The progress dialog is shown and hidden only while the fragment is visible to the user.
        if (getUserVisibleHint()) {
            startProgressDialog(message);
        }
    }

    @Override
    public void stopLoading() {
        if (getUserVisibleHint()) {
            stopProgressDialog();
        }
    }

    @Override
    public void showErrorTip(int code, String msg) {
        ToastUitl.showShort(msg);
    }

    /**
     * true shows the list header with the item count, hides the form and sets showModel to 2;
     * false empties the adapter, resets the ports to the user's current city, shows the hint text
     * and the form, and sets showModel to 1 for the submit button.
     */
    private void changUI(boolean b){
        if (b){
            // The count is read from the adapter, so replaceAll has to run before this call.
            tvSubTop.setText(String.format(getResources().getString(R.string.sub_spec_listsize),msgAdapter.getAll().size()));
            //  显示已订阅列表
            showModel =2;
            llAddNewSpec.setVisibility(View.GONE);
        }else {
            //没有订阅数据
            showModel=1;
            msgAdapter.clear();
            cityBeanList.clear();
            CityBean city=LoginManager.getUserCurrentCity();
            cityBeanList.add(city);
            layoutSelectPort.setText(city.getCity());
            tvSubTop.setText(getResources().getString(R.string.sub_spec_remark));
            selectWoodType();
        }
    }

    @Override
    public void returnSubList(List<SubBean> subBeanList) {
        // A null or empty list switches to the add form.
        if (subBeanList!=null && subBeanList.size()>0){
            if (subBeanList.size()>0){
                msgAdapter.replaceAll(subBeanList);
                changUI(true);
            }else{
                changUI(false);
            }
        }else {
            changUI(false);
        }
    }

    @Override
    public void returnAddSubSpecResult(ResultBean resultBean) {
        // Success posts the home refresh event; in add mode the page then closes with addspec=1
        // for the list page, otherwise this page reloads its own list.
        if ( resultBean != null ){
            if ( resultBean.isResult() ){
                notifyRefreshData();
                if (from == 2 ){
                    ToastUitl.showShort("新增规格成功");
                    Intent intent = new Intent();
                    intent.putExtra("addspec",1);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }else{
                    mPresenter.loadSubListRequest(2);
                }

            }else {
                ToastUitl.showLong("新增订阅失败");
            }
        }else {
            ToastUitl.showLong("新增订阅失败");
        }
    }

    @Override
    public void returnGetSubDetaiInfoResult(SubBean subBean) {
        // Keeps the loaded subscription for later comparison, then rebuilds the ports and the form
        // from it.
        if (subBean!=null){
            oldSubBean=subBean;
            String portidstr=subBean.getPortidstr();
            String portnamestr=subBean.getPortnamestr();
            String[] portidarr=portidstr.split(",");
            String[] portnamearr=portnamestr.split(",");
            Log.e(TAG, "returnGetSubDetaiInfoResult:portidarr "+portidarr.toString() );
            Log.e(TAG, "returnGetSubDetaiInfoResult:portnamearr "+portnamearr.toString() );
            // Ports are rebuilt only when ids and names split into the same number of parts, for
            // example "3,5" with "A,B" gives two CityBean entries and the label "A/B"; a mismatch
            // keeps the current ports.
            if ( portidarr.length>0 && portnamearr.length > 0 && portidarr.length==portnamearr.length ){
                oldPortidlist.clear();
                cityBeanList.clear();
                String portname="";
                for (int i=0;i<portidarr.length;i++){
                    oldPortidlist.add(portidarr[i]);
                    Log.e(TAG, "returnGetSubDetaiInfoResult: "+portidarr[i]);
                    cityBeanList.add(new CityBean(Integer.valueOf(portidarr[i]), portnamearr[i]));
                    if (TextUtils.isEmpty(portname)){
                        portname=portname+portnamearr[i];
                    }else{
                        portname=portname+"/"+portnamearr[i];
                    }
                }
                layoutSelectPort.setText(portname);
            }
            int kindid=subBean.getKindid();
            //回显树种和规格
            stuffid= subBean.getStuffid();
            layoutSelectStuff.setText(subBean.getStuffname());
            etSubLengthMax.setText(subBean.getLenmax());
            etSubLengthMin.setText(subBean.getLenmin());
            if ( kindid==1){
                // When the check changes the selection, the listener sets woodtype and clears the
                // other group; this group's fields are filled after it so that clearing does not
                // wipe them.
                radioGroup.check(R.id.radio_kind);
                etSubDiamterMax.setText(subBean.getDiameterMax());
                etSubDiamterMin.setText(subBean.getDiameterMin());
            }else {
                radioGroup.check(R.id.radio_record);
                etSubWideMax.setText(subBean.getWidthMax());
                etSubWideMin.setText(subBean.getWidthMin());
                etSubThicknessMax.setText(subBean.getThincknessMax());
                etSubThicknessMin.setText(subBean.getThincknessMin());
            }
        }

    }

    @Override
    public void returnUpdSubSpecDataResult(ResultBean resultBean) {
        // On success the home refresh event is posted and the page closes with updspec=1 so the
        // list page reloads; a failed result shows the server's message.
        if ( resultBean != null ){
            if (resultBean.isResult()){
                notifyRefreshData();
                ToastUitl.showShort("修改成功");
                Intent intent=new Intent();
                intent.putExtra("updspec",1);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }else {
                ToastUitl.showShort(resultBean.getMsg());
            }
        }else {
            ToastUitl.showShort("修改失败");
        }
    }

    @Override
    public void returnDeleteSubResult(ResultBean resultBean) {
        // A successful delete reloads the list, which switches to the add form if the list is now
        // empty.
        if( resultBean != null ){
            if ( resultBean.isResult() ){
                notifyRefreshData();
                mPresenter.loadSubListRequest(2);

            }else {
                ToastUitl.showShort("删除失败"+resultBean.getMsg());
            }
        }else {
            ToastUitl.showShort("删除失败");
        }
    }

    /**
     * Posts true on the "HOME_FOCUS_REFRESH" event through mRxManager, after each successful add,
     * update or delete, so screens listening on that event can refresh.
     */
    private void notifyRefreshData() {
        mRxManager.post("HOME_FOCUS_REFRESH",true);
    }
}
