/*
 * Collects timber specifications from a form, checks them, and hands them to the presenter either
 * as a batch of new specs or as one edited spec. The "from" extra picks the mode: 1 builds a list
 * of specs in the adapter and submits it with sort ids; 2 and 3 load one spec by id, show it in
 * the form and submit edits. The pickers read species, kind, material and brand lists that arrive
 * asynchronously in returnWoodBaseListResult. The fields stuffid, kindid, timberid, brandname,
 * gradename and isNormalWide hold the form's picker state, which verifyIsEmpty, verifyIsHave and
 * getSpecBean all read. Presenter callbacks end the screen through setResult and finish.
 */
package com.garvavan.woodpersons.ui.publish.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.garvavan.woodpersons.MainActivity;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.bean.AddSpecResult;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.SpecBean;
import com.garvavan.woodpersons.bean.WoodBase;
import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.common.baseapp.AppManager;
import com.garvavan.woodpersons.common.commonutils.DisplayUtil;
import com.garvavan.woodpersons.common.commonutils.DoubleArithUtil;
import com.garvavan.woodpersons.common.commonutils.FormatUtil;
import com.garvavan.woodpersons.common.commonutils.ToastUitl;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.dialog.ListDialogFragment;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;
import com.garvavan.woodpersons.irecyclerview.animation.ScaleInAnimation;
import com.garvavan.woodpersons.irecyclerview.universaladapter.ViewHolderHelper;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.garvavan.woodpersons.ui.publish.contract.AddSpecContract;
import com.garvavan.woodpersons.ui.publish.model.AddSpecModel;
import com.garvavan.woodpersons.ui.publish.presenter.AddSpecPresenter;
import com.garvavan.woodpersons.utils.RecyclerViewDivider;
import com.garvavan.woodpersons.widget.LinearHorizontalWithEditView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 添加/修改规格
 */
public class AddSpecActivity extends BaseActivity<AddSpecPresenter, AddSpecModel> implements AddSpecContract.View {

    /**
     * Extra key written by setAction and read back in initView; both sides must use the same
     * constant so the mode survives the launch.
     */
    private static String ARG_FROM = "from";

    private static String ARG_PSITION = "position";

    private static String ARG_SPEC_ID = "sepcid";

    private static String ARG_UPDATE_DATA = "update_data";

    //来源 1=添加(可以新增多规格),2=火速修改，3=货源修改（只能一个一个修改）
    private int from;

    //品牌等级选择请求码
    private static int PUBLIHS_BANDGRADE_REQUESTCODE = 31;

    @BindView(R.id.btn_publish_add_new_guige)
    Button btnPublishAddNewGuige;

    @BindView(R.id.rcy_publish_add_new_guige)
    IRecyclerView rcyPublishAddNewGuige;

    @BindView(R.id.tv_publish_add_nomal_width)
    TextView tvPublishAddNomalWidth;

    @BindView(R.id.et_publish_add_width)
    EditText etPublishAddWidth;

    /**
     * This custom row's getText returns a String directly, so its value is used below without
     * toString, unlike the plain EditText for width.
     */
    @BindView(R.id.et_publish_add_height)
    LinearHorizontalWithEditView etPublishAddHeight;

    @BindView(R.id.et_publish_add_jinji)
    LinearHorizontalWithEditView etPublishAddJinji;

    @BindView(R.id.et_publish_add_lenth)
    LinearHorizontalWithEditView etPublishAddLenth;

    @BindView(R.id.layout_publish_kinid)
    LinearHorizontalWithEditView tvPublishKind;

    @BindView(R.id.layout_publish_stuff)
    LinearHorizontalWithEditView tvPublishStuff;

    @BindView(R.id.layout_publish_timber)
    LinearHorizontalWithEditView tvPublishTimber;

    @BindView(R.id.layout_publish_brandgrade)
    LinearHorizontalWithEditView tvPublishBrandGrade;

    /**
     * Shown only when the kind id is 1 (diameter kind); isKindLayout swaps it with the
     * width/thickness block below.
     */
    @BindView(R.id.layout_publish_jingji)
    LinearLayout layoutPublishJingji;

    @BindView(R.id.layout_publish_kuan_hou)
    LinearLayout layoutPublishKuanHou;

    @BindView(R.id.ntb)
    NormalTitleBar ntb;

    //新增规格数据源
    private CommonRecycleViewAdapter<SpecBean> specAdapter;

    //货源规格修改时改变的参数
    private Map<String, Object> changdata = new HashMap<>();

    //树种列表
    private List<WoodBase.StuffBean> stuffBeanList = new ArrayList<>();

    //货种列表
    private List<WoodBase.KindBean> kindBeanList = new ArrayList<>();

    //材质列表
    private List<WoodBase.TimberBean> timberBeanList = new ArrayList<>();

    //品牌列表
    private List<WoodBase.BrandBean> brandBeanList = new ArrayList<>();

    //修改时的规格Id
    private int specid;

    //树种Id，货种Id，材质Id
    private int stuffid = 0, kindid = 0, timberid = 0;

    //是否选中自然宽
    private boolean isNormalWide = false;

    //品牌，等级
    private String brandname = "", gradename = "";

    //货源修改项之前的商品规格
    private SpecBean oldSpecBean;


    /**
     * Starts this screen for a result, so mContext must be an Activity because of the cast; the
     * caller receives "ADDSPEC" or "UPDSPEC" under requsetCode.
     */
    public static void setAction(Context mContext, int from, int position,
                                 int specid, SpecBean productSpecData, int requsetCode) {
        Intent intent = new Intent(mContext, AddSpecActivity.class);
        intent.putExtra(ARG_FROM, from);
        intent.putExtra(ARG_PSITION, position);
        intent.putExtra(ARG_SPEC_ID, specid);
        intent.putExtra(ARG_UPDATE_DATA, productSpecData);
        ((Activity) mContext).startActivityForResult(intent, requsetCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_spec;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // Defaults to 1, so a launch without this extra opens in add mode.
        from = getIntent().getIntExtra(ARG_FROM, 1);
        // Must run after from is read, since the title text depends on the mode.
        initTitle();
        // The picker lists stay empty until this request answers through returnWoodBaseListResult.
        mPresenter.getWoodBaseListRequest();
        // Builds specAdapter only in mode 1. In other modes the add button is hidden, and only
        // mode 1 reaches verifyIsHave, the list submit and returnAddSpecDataResult, which are the
        // paths that touch the adapter.
        changUI();
        // Falls back to 0 when no id was passed; modes 2 and 3 send this id to load the spec being
        // edited.
        specid = getIntent().getIntExtra(ARG_SPEC_ID, 0);
        if (from == 2) {
            mPresenter.getHostSpecDetailRequest(specid);
        } else if (from == 3) {
            mPresenter.getProductSpecDetailRequest(specid);
        }
        //径级文本变化监听
        etPublishAddJinji.setOnHorizontalEditListener(new LinearHorizontalWithEditView.OnHorizontalEditListener() {
            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rejects a leading zero once a second character is typed. For example, "05"
                // clears the field and shows a toast, while a lone "0" stays until verifyIsEmpty
                // checks the range.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    etPublishAddJinji.setText("");
                    etPublishAddJinji.setSelection(0);
                    ToastUitl.showShort("径级需大于10");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });
        //厚度文本变化监听
        etPublishAddHeight.setOnHorizontalEditListener(new LinearHorizontalWithEditView.OnHorizontalEditListener() {
            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same leading-zero rule as the diameter field: "08" is cleared at once.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    etPublishAddHeight.setText("");
                    etPublishAddHeight.setSelection(0);
                    ToastUitl.showShort("厚度需大于10mm");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });
    }

    /**
     * Only add mode can hold several specs, so the add button and the list appear only when from
     * is 1.
     */
    private void changUI() {
        if (from == 1) {
            btnPublishAddNewGuige.setVisibility(View.VISIBLE);
            rcyPublishAddNewGuige.setVisibility(View.VISIBLE);
            specAdapterConfig();
        } else {
            btnPublishAddNewGuige.setVisibility(View.GONE);
            rcyPublishAddNewGuige.setVisibility(View.GONE);
        }
    }

    /**
     * The back arrow just closes this screen. The right icon first pops the task back to
     * MainActivity through AppManager and then finishes this screen.
     */
    private void initTitle() {
        ntb.setRightImagVisibility(true);
        ntb.setRightImagSrc(R.drawable.ic_home_black_white);
        if (from == 1) {
            ntb.setTitleText("添加规格");
        } else {
            ntb.setTitleText("修改规格");
        }
        ntb.setTvLeftVisiable(true);
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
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

    /**
     * Each row shows a one-line summary built from the non-empty parts, joined by spaces. For
     * example, species "A", length "4米", kind "B" and spec "20*100" give "A 4米 B 20*100", followed
     * by brand and grade unless the kind id is 1.
     */
    private void specAdapterConfig() {
        specAdapter = new CommonRecycleViewAdapter<SpecBean>(this,
                R.layout.item_spec) {
            @Override
            public void convert(ViewHolderHelper helper, SpecBean bean) {
                AppCompatTextView tv = (AppCompatTextView) helper.getView(R.id.tv_spec_text);
                String stuffname = bean.getStuffname();
                String lenname = bean.getLenname();
                String kindname = bean.getKindname();
                String brandname = bean.getBrandname();
                String gradename = bean.getGradename();
                String spec = bean.getSpec();
                String text = "";
                if (!TextUtils.isEmpty(stuffname)) {
                    text += stuffname;
                }
                if (!TextUtils.isEmpty(lenname)) {
                    text += " " + lenname;
                }
                if (!TextUtils.isEmpty(kindname)) {
                    text += " " + kindname;
                }
                if (!TextUtils.isEmpty(spec)) {
                    text += " " + spec;
                }
                // Kind id 1 is the diameter kind everywhere in this class, and brand and grade
                // only apply to the other kinds.
                if (bean.getKindid() != 1) {       //不是径级，显示品牌，等级
                    if (!TextUtils.isEmpty(brandname)) {
                        text += " " + brandname;
                    }
                    if (!TextUtils.isEmpty(gradename)) {
                        text += " " + gradename;
                    }
                }
                tv.setText(text);
                helper.getView(R.id.iv_spec_clear).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the row by item reference rather than by position, so the
                        // listener still points at the right spec after other rows are removed.
                        specAdapter.remove(bean);
                    }
                });
            }
        };
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(false);
        linearLayoutManager.setStackFromEnd(true);
        // With reverse layout the last spec appended by the add button is drawn first, at the top.
        linearLayoutManager.setReverseLayout(true);
        rcyPublishAddNewGuige.setLayoutManager(linearLayoutManager);
        rcyPublishAddNewGuige.setAdapter(specAdapter);
        RecyclerViewDivider divider = new RecyclerViewDivider(mContext);
        divider.setDividerHeight(DisplayUtil.dip2px(5));
        divider.setDividerColor(Color.parseColor("#F2F2F2"));
        divider.setShowLastDivider(false);
        // Offsets the divider from the first and last two items; setShowLastDivider(false) keeps a
        // line off the final row.
        divider.setDividerStartAndEndOffsetCount(2, 2);
        rcyPublishAddNewGuige.addItemDecoration(divider);
        specAdapter.openLoadAnimation(new ScaleInAnimation());
    }

    /**
     * Keeps the width text and the natural-width toggle in step. The exact text "自然宽", which the
     * toggle writes, marks natural width. Any other non-empty text that FormatUtil rejects as a
     * non-negative number clears the field and turns the toggle off. For example, deleting one
     * character from "自然宽" leaves "自然", which is cleared. The setText("") call re-enters this
     * method with empty text, and that falls through with no effect.
     */
    @OnTextChanged(value = R.id.et_publish_add_width, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void oKuanduChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
            etPublishAddWidth.setText("");
            etPublishAddWidth.setSelection(0);
            ToastUitl.showShort("宽度需大于10mm");
        } else if (s.toString().equals("自然宽")) {
            tvPublishAddNomalWidth.setBackgroundColor(getResources().getColor(R.color.green));
            tvPublishAddNomalWidth.setTextColor(getResources().getColor(R.color.white));
            isNormalWide = true;
        } else {
            if (s.toString().trim().length() > 0 && !FormatUtil.isNoNegNumber(s.toString().trim())) {
                tvPublishAddNomalWidth.setBackgroundColor(getResources().getColor(R.color.color_b0b8b2));
                tvPublishAddNomalWidth.setTextColor(getResources().getColor(R.color.black));
                isNormalWide = false;
                etPublishAddWidth.setText("");
                etPublishAddWidth.setSelection(0);
            }
        }
    }

    //保存，新增商品规格
    @OnClick({R.id.btn_publish_add_new_guige, R.id.layout_publish_stuff, R.id.layout_publish_kinid, R.id.layout_publish_timber,
            R.id.layout_publish_brandgrade, R.id.tv_publish_add_nomal_width, R.id.btn_publish_commmit_guige})
    public void addOrCommit(View view) {
        switch (view.getId()) {
            // Toggling sets the field text, and that text fires oKuanduChanged again; its result
            // matches the flag set here ("自然宽" sets true, "" does nothing).
            case R.id.tv_publish_add_nomal_width:   //设置自然宽
                if (isNormalWide) {
                    isNormalWide = false;
                    tvPublishAddNomalWidth.setBackgroundColor(getResources().getColor(R.color.color_b0b8b2));
                    tvPublishAddNomalWidth.setTextColor(getResources().getColor(R.color.black));
                    etPublishAddWidth.setText("");
                } else {
                    isNormalWide = true;
                    tvPublishAddNomalWidth.setBackgroundColor(getResources().getColor(R.color.green));
                    tvPublishAddNomalWidth.setTextColor(getResources().getColor(R.color.white));
                    etPublishAddWidth.setText("自然宽");
                }
                break;
            case R.id.layout_publish_stuff:     //选择树种
                // Each picker casts the clicked item back to the bean type of the list it was
                // given, stores the id in the matching field and shows the name.
                ListDialogFragment.init().setDatas("选择树种", stuffBeanList).setOnClickListener(new ListDialogFragment.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, Object item, int position) {
                        WoodBase.StuffBean bean = (WoodBase.StuffBean) item;
                        Log.e(TAG, "onItemClick: " + bean.getStuffid());
                        stuffid = bean.getStuffid();
                        tvPublishStuff.setText(bean.getStuffname());
                    }
                }).show(getSupportFragmentManager(), Gravity.BOTTOM);
                break;
            case R.id.layout_publish_kinid:     //选择货种
                ListDialogFragment.init().setDatas("选择货种", 1, kindBeanList).setOnClickListener(new ListDialogFragment.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, Object item, int position) {
                        WoodBase.KindBean bean = (WoodBase.KindBean) item;
                        Log.e(TAG, "onItemClick: " + bean.getKindid());
                        // Runs before kindid is overwritten, because isKindLayout compares the new
                        // kind with the previous this.kindid to decide which fields to clear.
                        isKindLayout(bean.getKindid());
                        kindid = bean.getKindid();
                        tvPublishKind.setText(bean.getKindname());
                    }
                }).show(getSupportFragmentManager(), Gravity.BOTTOM);
                break;
            case R.id.layout_publish_timber:    //选择原木材质(径级有，厚宽度无)
                ListDialogFragment.init().setDatas("选择材质", 1, timberBeanList).setOnClickListener(new ListDialogFragment.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, Object item, int position) {
                        WoodBase.TimberBean bean = (WoodBase.TimberBean) item;
                        Log.e(TAG, "onItemClick: " + bean.getTimberid());
                        timberid = bean.getTimberid();
                        tvPublishTimber.setText(bean.getTimbername());
                    }
                }).show(getSupportFragmentManager(), Gravity.BOTTOM);
                break;
            case R.id.layout_publish_brandgrade:    //选择品牌等级(厚宽度有，径级无)
                // The chosen brand and grade come back through onActivityResult under request code
                // 31.
                BrandGradeActivity.setAction(mActivity, brandBeanList, brandname, gradename, PUBLIHS_BANDGRADE_REQUESTCODE);
                break;
            case R.id.btn_publish_add_new_guige:    //新增规格
                // A spec is appended only when the form passes both the required-field and the
                // duplicate checks; the form is not cleared afterwards.
                if (verifyIsEmpty() && verifyIsHave()) {
                    SpecBean specBean = getSpecBean();
                    specAdapter.add(specBean);
                }
                break;
            case R.id.btn_publish_commmit_guige:    //提交
                // In add mode, if the list already has items, only the list is submitted and the
                // current form content is not added. If the list is empty, the form is validated,
                // added as the single item and submitted. Sort ids 1..n follow list order so
                // returnAddSpecDataResult can match each returned specid to its spec.
                if (from == 1) {
                    //加入SortId进行排序，用于匹配返回的specid
                    SpecBean specBean;
                    if (specAdapter.getItemCount() > 0) {
                        List<SpecBean> datas = specAdapter.getAll();
                        for (int i = 0; i < datas.size(); i++) {
                            SpecBean specBean1 = datas.get(i);
                            specBean1.setSortid(i + 1);
                        }
                        mPresenter.addSpecDataRequest(datas);
                    } else {
                        if (verifyIsEmpty() && verifyIsHave()) {
                            specBean = getSpecBean();
                            specAdapter.add(specBean);
                            List<SpecBean> datas = specAdapter.getAll();
                            for (int i = 0; i < datas.size(); i++) {
                                SpecBean specBean1 = datas.get(i);
                                specBean1.setSortid(i + 1);
                            }
                            mPresenter.addSpecDataRequest(datas);
                        }
                    }
                } else if (from == 2) {
                    //火速商品规格更改与传递
                    if (verifyIsEmpty()) {
                        SpecBean specBean = getSpecBean();
                        mPresenter.editHostSpecRequest(specBean);
                    }
                } else if (from == 3) {
                    //货源规格更改
                    if (verifyIsEmpty()) {
                        getSpecBean();
                        Log.e(TAG, "addOrCommit: " + changdata.toString());
                        JSONObject jsonObject = new JSONObject(changdata);
                        Log.e(TAG, "addOrCommit: " + jsonObject.toString());
                    }
                }
                break;
        }
    }

    //编辑前的数据加载
    private void showDataWhenEdit(SpecBean specBean) {
        kindid = specBean.getKindid();
        isKindLayout(kindid);
        stuffid = specBean.getStuffid();
        tvPublishStuff.setText(specBean.getStuffname());
        tvPublishKind.setText(specBean.getKindname());
        etPublishAddLenth.setText(specBean.getProductlength());
        if (kindid == 1) {
            timberid = specBean.getTimberid();
            tvPublishTimber.setText(specBean.getTimbername());
            etPublishAddJinji.setText(specBean.getDiameterlen());
            tvPublishTimber.setText(specBean.getTimbername());
        } else {
            // A stored width of "1" means natural width, the reverse of the mapping in
            // getSpecBean. Writing "自然宽" triggers oKuanduChanged, which highlights the toggle and
            // sets isNormalWide.
            if (specBean.getWide().equals("1")) {
                etPublishAddWidth.setText("自然宽");
            } else {
                etPublishAddWidth.setText(specBean.getWide());
            }
            etPublishAddHeight.setText(specBean.getThinckness());
            brandname = specBean.getBrandname();
            gradename = specBean.getGradename();
            String text = "";
            // Grade is shown only together with a brand, separated by a full-width space; a grade
            // with no brand leaves the row text empty, although gradename is still kept.
            if(!TextUtils.isEmpty(brandname)){
                text+=brandname;
                if(!TextUtils.isEmpty(gradename)){
                    text+="　"+gradename;
                }
            }
            tvPublishBrandGrade.setText(text);
        }
    }


    //验证是否已经存在相同的规格
    private boolean verifyIsHave() {
        // The length is compared with temp.getProductlen, which getSpecBean fills with the same
        // text as productlength.
        String len = etPublishAddLenth.getText();
        String jin = etPublishAddJinji.getText();
        String wide = etPublishAddWidth.getText().toString().trim();
        String thick = etPublishAddHeight.getText();
        // Maps natural width to "1" so it compares equal to the stored wide of earlier items.
        if (wide.equals("自然宽")) {
            wide = "1";
        }
        if (specAdapter.getItemCount() > 0) {
            List<SpecBean> specBeanList = specAdapter.getAll();
            boolean isHave = false;
            for (SpecBean temp : specBeanList) {
                if (len.equals(temp.getProductlen()) && stuffid == temp.getStuffid() && kindid == temp.getKindid()) {
                    if (kindid == 1) {
                        if (jin.equals(temp.getDiameterlen()) && timberid == temp.getTimberid()) {
                            isHave = true;
                            break;
                        }
                    } else {
                        if (wide.equals(temp.getWide()) && thick.equals(temp.getThinckness())) {
                            if (!TextUtils.isEmpty(brandname) && !TextUtils.isEmpty(gradename)) {   //输入品牌，等级
                                if (!TextUtils.isEmpty(temp.getBrandname()) && brandname.equals(temp.getBrandname())
                                        && !TextUtils.isEmpty(temp.getGradename()) && gradename.equals(temp.getGradename())) {
                                    isHave = true;
                                    break;
                                }
                            } else if(!TextUtils.isEmpty(brandname) && TextUtils.isEmpty(gradename)){    //只有品牌
                                if(!TextUtils.isEmpty(temp.getBrandname()) && brandname.equals(temp.getBrandname())
                                        && TextUtils.isEmpty(temp.getGradename())){
                                    isHave = true;
                                    break;
                                }
                            }else if(TextUtils.isEmpty(brandname) && !TextUtils.isEmpty(gradename)){       //只有等级
                                if(TextUtils.isEmpty(temp.getBrandname())&&!TextUtils.isEmpty(temp.getGradename())
                                        &&gradename.equals(temp.getGradename())){
                                    isHave = true;
                                    break;
                                }
                            } else {    //都未选择
                                if(TextUtils.isEmpty(brandname)&&TextUtils.isEmpty(gradename)
                                        &&TextUtils.isEmpty(temp.getBrandname())&&TextUtils.isEmpty(temp.getGradename())){
                                    isHave = true;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            if (isHave) {
                ToastUitl.showShort("已添加相同的规格");
                return false;
            }
        }
        return true;
    }


    /**
     * Checks in a fixed order and stops at the first failure with a toast: kind, species, length,
     * then either diameter or width and thickness. Kind and species count as missing while their
     * ids are still 0, as they are before any pick.
     */
    private boolean verifyIsEmpty() {
        if (kindid == 0) {
            ToastUitl.showShort("货种不能为空");
            return false;
        }
        if (stuffid == 0) {
            ToastUitl.showShort("树种不能为空");
            return false;
        }
        String lenth = etPublishAddLenth.getText().toString().trim();
        if (TextUtils.isEmpty(lenth)) {
            ToastUitl.showShort("长度不能为空");
            return false;
        } else {
            if (!FormatUtil.isNoNegNumber(lenth)) {
                ToastUitl.showShort("长度输入格式错误");
                return false;
            }
            // Rejects the written-out zero forms. Other values are then scaled by 1000 and cast to
            // int, so "20" gives 20000 and passes, while "20.5" gives 20500 and is rejected.
            if(lenth.equals("0")||lenth.equals("0.0")||lenth.equals("0.00")||lenth.equals("0.000")){
                ToastUitl.showShort("长度不能为0");
                return false;
            }
            if ((int) DoubleArithUtil.mul(Double.valueOf(lenth), 1000) > 20000) {
                ToastUitl.showShort("长度范围0-20");
                return false;
            }
        }
        String jin = etPublishAddJinji.getText();
        String wide = etPublishAddWidth.getText().toString().trim();
        String thick = etPublishAddHeight.getText();
        if (kindid == 1) {    //径级
            if (TextUtils.isEmpty(jin)) {
                ToastUitl.showShort("径级不能为空");
                return false;
            } else {
                // The diameter must be a whole number from 10 to 80 inclusive.
                if (Integer.valueOf(jin) < 10 || Integer.valueOf(jin) > 80) {
                    ToastUitl.showShort("径级范围10—80cm");
                    return false;
                }
            }
        } else {
            if (TextUtils.isEmpty(wide)) {
                ToastUitl.showShort("宽度不能为空");
                return false;
            } else {
                // With natural width the width range and both thickness checks are skipped, so
                // thickness may be left empty.
                if (!wide.equals("自然宽")) {
                    if (Double.valueOf(wide) < 10 || Double.valueOf(wide) > 500) {
                        ToastUitl.showShort("宽度范围10—500mm");
                        return false;
                    }
                    if (TextUtils.isEmpty(thick)) {
                        ToastUitl.showShort("厚度不能为空");
                        return false;
                    }
                    if (Integer.valueOf(thick) < 10 || Integer.valueOf(thick) > 500) {
                        ToastUitl.showShort("厚度范围10—500mm");
                        return false;
                    }
                }
            }
        }
        return true;
    }


    //获取规格数据
    private SpecBean getSpecBean() {
        String lenth = etPublishAddLenth.getText();
        String jin = etPublishAddJinji.getText();
        String wide = etPublishAddWidth.getText().toString().trim();
        String thick = etPublishAddHeight.getText();
        if (wide.equals("自然宽")) {
            wide = "1";
        }
        SpecBean specBean = new SpecBean();
        specBean.setKindid(kindid);
        specBean.setKindname(tvPublishKind.getText().toString().trim());
        specBean.setStuffid(stuffid);
        specBean.setStuffname(tvPublishStuff.getText().toString().trim());
        specBean.setTimberid(timberid);
        specBean.setTimbername(tvPublishTimber.getText().toString().trim());
        specBean.setBrandname(brandname);
        specBean.setGradename(gradename);
        specBean.setProductlength(lenth);
        specBean.setProductlen(lenth);
        specBean.setLenname(lenth + "米");
        specBean.setWide(wide);
        specBean.setThinckness(thick);
        specBean.setDiameterlen(jin);
        if (from == 1) {
            specBean.setIsedit(true);
            specBean.setIsnewdata(true);
        } else if (from == 2) {
            specBean.setIsedit(true);
            specBean.setSpecid(specid);
            specBean.setIsnewdata(true);
        } else if (from == 3) {
            specBean.setIsedit(false);
            specBean.setProductspecid(specid);
            specBean.setIsnewdata(false);
        }
        // Builds the display text: kind 1 gives, for example, "30φ" plus a full-width space and
        // the timber name. Other kinds give thickness "*" width, such as "20*100" or "20*自然宽".
        String spec = "";
        if (kindid == 1) {
            spec = jin + "φ";
            if (!TextUtils.isEmpty(tvPublishTimber.getText().toString().trim())) {
                spec += "　" + tvPublishTimber.getText().toString().trim();
            }
        } else {
            spec = thick + "*";
            if (wide.equals("1")) {
                spec += "自然宽";
            } else {
                spec += wide;
            }
        }
        specBean.setSpec(spec);
        return specBean;
    }

    //产品规格编辑修改比较
    private void getChangeData(SpecBean newSpec) {
        changdata.clear();
        if (oldSpecBean.getKindid() != newSpec.getKindid()) {
            changdata.put("kindid", newSpec.getKindid());
        }
        if (oldSpecBean.getStuffid() != newSpec.getStuffid()) {
            changdata.put("stuffid", newSpec.getStuffid());
        }
        if (!newSpec.getProductlength().equals(oldSpecBean.getProductlength())) {
            changdata.put("productlength", newSpec.getProductlength());
        }
        if (!newSpec.getThinckness().equals(oldSpecBean.getThinckness())) {
            changdata.put("thinckness", newSpec.getThinckness());
        }
        if (!newSpec.getWide().equals(oldSpecBean.getWide())) {
            changdata.put("wide", newSpec.getWide());
        }
        if (!newSpec.getBrandname().equals(oldSpecBean.getBrandname()) ||
                !newSpec.getGradename().equals(oldSpecBean.getGradename())) {
            changdata.put("brandname", newSpec.getBrandname());
            changdata.put("gradename", newSpec.getGradename());
        }
        if (!newSpec.getDiameterlen().equals(oldSpecBean.getDiameterlen())) {
            changdata.put("diameterlen", newSpec.getDiameterlen());
        }
        if (oldSpecBean.getTimberid() != newSpec.getTimberid()) {
            changdata.put("timberid", newSpec.getTimberid());
        }
        if(changdata.size()>0) {
            changdata.put("id", newSpec.getProductspecid());
        }
    }

    /**
     * Shows the block that fits the kind and clears the other block's inputs only when the kind
     * group actually changes. Moving to kind 1 from any other kind clears thickness, width, brand,
     * grade and the natural-width toggle. Moving to another kind from kind 1 or from no kind (0)
     * clears diameter and timber.
     */
    private void isKindLayout(int kind) {
        if (kind == 1) {    //径级
            layoutPublishJingji.setVisibility(View.VISIBLE);
            layoutPublishKuanHou.setVisibility(View.GONE);
            if (this.kindid != 1) {    //选中货种之前，不是径级
                etPublishAddHeight.setText("");
                etPublishAddWidth.setText("");
                brandname = "";
                gradename = "";
                tvPublishBrandGrade.setText("");
                isNormalWide = false;
                tvPublishAddNomalWidth.setBackgroundColor(getResources().getColor(R.color.color_b0b8b2));
                tvPublishAddNomalWidth.setTextColor(getResources().getColor(R.color.black));
            }
        } else {           //不是径级
            layoutPublishJingji.setVisibility(View.GONE);
            layoutPublishKuanHou.setVisibility(View.VISIBLE);
            if (this.kindid == 1 || this.kindid == 0) {    //选中货种之前，是径级或未选择
                etPublishAddJinji.setText("");
                timberid = 0;
                tvPublishTimber.setText("");
            }
        }
    }


    //接收 品牌等级选择 返回值
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores a cancelled selection, so the brand and grade picked earlier stay in place.
        if (requestCode == PUBLIHS_BANDGRADE_REQUESTCODE && resultCode == Activity.RESULT_OK) {
            brandname = data.getStringExtra("BRANDNAME");
            gradename = data.getStringExtra("GRADENAME");
            // Joins brand and grade with two spaces for display; the separate fields are what
            // getSpecBean and verifyIsHave use.
            tvPublishBrandGrade.setText(brandname + "  " + gradename);
        }
    }


    /**
     * 添加规格请求的返回结果
     */
    @Override
    public void returnAddSpecDataResult(ResultBean<List<AddSpecResult>> result) {
        Log.e(TAG, "returnAddSpecDataResult: "+result.getData().toString());
        if (result.isResult()) {
            List<AddSpecResult> resultList = result.getData();
            List<SpecBean> specList = new ArrayList<>();
            // Pairs each submitted spec with the response entry that has the same sort id and
            // copies in the returned specid. Specs without a match are left out of the returned
            // list, and the output keeps the adapter's order.
            List<SpecBean> datas = specAdapter.getAll();
            for (SpecBean temp : datas) {
                for (AddSpecResult resultBean : resultList) {
                    if (resultBean.getSortid() == temp.getSortid()) {
                        temp.setSpecid(resultBean.getSpecid());
                        specList.add(temp);
                        break;
                    }
                }
            }
            Log.e(TAG, "returnAddSpecDataResult: "+specList.size() );
            if (specList.size() > 0) {
                Intent intent = new Intent();
                // specList is an ArrayList, which the cast lets travel as a Serializable extra
                // under "ADDSPEC".
                intent.putExtra("ADDSPEC", (Serializable) specList);
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                // Reached when the request succeeded but no returned sort id matched a submitted
                // spec.
                ToastUitl.showShort("提交的为空");
            }
        } else {
            ToastUitl.showShort(result.getMsg());
        }
    }

    //(火速)添加规格的返回，本界面不处理
    @Override
    public void returnAddHostSpecResult(ResultBean result) {

    }


    /**
     * result返回WoodBase实体，基础数据 ：品牌/货种/树种/材质
     */
    @Override
    public void returnWoodBaseListResult(WoodBase result) {
        // A null result leaves all four lists untouched. The stuff, kind and timber lists are
        // cleared before refilling, so a repeated response replaces them. Brands go through
        // processBrandData, which appends to its list without clearing it.
        if (result != null) {
            stuffBeanList.clear();
            stuffBeanList.addAll(result.getStuffBeansList());
            kindBeanList.clear();
            kindBeanList.addAll(result.getKindBeansList());
            timberBeanList.clear();
            timberBeanList.addAll(result.getTimberBeanList());
            processBrandData(result.getBrandBeanList());
        }
    }

    //(火速)请求单条原始数据的返回
    @Override
    public void returnHostSpecDetail(SpecBean result) {
        //加载原始数据到界面的各个信息上
        showDataWhenEdit(result);
    }

    //(货源)请求单条原始数据的返回
    @Override
    public void returnProductSpecDetail(SpecBean result) {
        // The loaded spec is kept as the baseline that getChangeData compares edits against.
        oldSpecBean = result;
        showDataWhenEdit(result);
    }

    /**
     * 备注：
     * (火速) 编辑后的反馈
     * (货源) 编辑后的反馈
     * 成功后返回修改后的规格，然后finish()
     */

    @Override
    public void returnEditHostSpecResult(ResultBean result) {
        // Rebuilds the spec from the form when the response arrives, so the caller gets the values
        // as they stand at that moment under "UPDSPEC".
        if (result.isResult()) {
            Intent it = new Intent();
            it.putExtra("UPDSPEC", getSpecBean());
            setResult(Activity.RESULT_OK, it);
            finish();
        } else {
            ToastUitl.showShort(result.getMsg());
        }
    }

    @Override
    public void returnEditProductSpecResult(ResultBean result) {
        if (result.isResult()) {
            Intent it = new Intent();
            it.putExtra("UPDSPEC", getSpecBean());
            setResult(Activity.RESULT_OK, it);
            finish();
        } else {
            ToastUitl.showShort(result.getMsg());
        }
    }





    /**
     * Appends each brand to the field list. The parameter shadows the field, which is why the
     * field is reached through this. A null or empty list leaves the field unchanged.
     */
    private void processBrandData(List<WoodBase.BrandBean> brandBeanList) {
        if (brandBeanList != null && brandBeanList.size() > 0) {
            for (WoodBase.BrandBean temp : brandBeanList) {
                this.brandBeanList.add(temp);
            }
        }
    }

    @Override
    public void showLoading(String title) {
        startProgressDialog(title);
    }

    @Override
    public void stopLoading() {
        stopProgressDialog();
    }

    @Override
    public void showErrorTip(int code, String msg) {
        // The error code is not used; only the message is shown.
        ToastUitl.showShort(msg);
    }


}
