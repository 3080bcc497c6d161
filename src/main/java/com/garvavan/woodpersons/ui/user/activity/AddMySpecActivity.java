/*
 * Form for adding a new spec, or editing a stored one, chosen by the ARG_FROM extra: 1 adds, 2
 * edits. On start it asks the presenter for the stuff, kind, timber and brand lists and, when
 * editing, for the stored spec, which fills the form through returnHostSpecDetail. Choices made in
 * bottom list dialogs and the brand/grade screen are written into fields that validation and
 * request building both read. The chosen kind decides whether the diameter row or the
 * width/thickness rows apply. On submit, verifyIsEmpty gates the add or edit request, and a
 * successful reply returns a rebuilt SpecBean to the caller under UPDSPEC.
 */
package com.garvavan.woodpersons.ui.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.garvavan.woodpersons.common.commonutils.DoubleArithUtil;
import com.garvavan.woodpersons.common.commonutils.FormatUtil;
import com.garvavan.woodpersons.common.commonutils.ToastUitl;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.dialog.ListDialogFragment;
import com.garvavan.woodpersons.ui.publish.activity.BrandGradeActivity;
import com.garvavan.woodpersons.ui.publish.contract.AddSpecContract;
import com.garvavan.woodpersons.ui.publish.model.AddSpecModel;
import com.garvavan.woodpersons.ui.publish.presenter.AddSpecPresenter;
import com.garvavan.woodpersons.widget.LinearHorizontalWithEditView;

import java.util.ArrayList;
import java.util.List;

/**
 * @content: 添加自家规格
 */
public class AddMySpecActivity extends BaseActivity<AddSpecPresenter,AddSpecModel> implements AddSpecContract.View{
    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.layout_publish_stuff)
    LinearHorizontalWithEditView tvPublishStuff;
    @BindView(R.id.layout_publish_kinid)
    LinearHorizontalWithEditView tvPublishKind;
    @BindView(R.id.layout_publish_kuan_hou)
    LinearLayout layoutPublishKuanHou;
    @BindView(R.id.layout_publish_jingji)
    LinearLayout layoutPublishJingji;
    @BindView(R.id.layout_publish_timber)
    LinearHorizontalWithEditView tvPublishTimber;
    @BindView(R.id.et_publish_add_width)
    EditText etPublishAddWidth;
    @BindView(R.id.et_publish_add_height)
    LinearHorizontalWithEditView etPublishAddHeight;
    @BindView(R.id.tv_publish_add_nomal_width)
    TextView tvPublishAddNomalWidth;
    @BindView(R.id.layout_publish_brandgrade)
    LinearHorizontalWithEditView tvPublishBrandGrade;
    @BindView(R.id.et_publish_add_jinji)
    LinearHorizontalWithEditView etPublishAddJinji;
    @BindView(R.id.et_publish_add_lenth)
    LinearHorizontalWithEditView etPublishAddLenth;
    @BindView(R.id.layout_publish_sort)
    LinearHorizontalWithEditView layoutPublishSort;
    @BindView(R.id.btn_add_spec)
    Button btnAddSpec;

    /**
     * Mode flag: 1 means add and 2 means edit. It decides the titles, which request the submit
     * button sends, and whether getSpecBean marks the bean as edited.
     */
    private int from=1;
    private static String ARG_FROM="ARG_FROM";
    private static String ARG_SPECID="ARG_SPECID";
    private static int PUBLIHS_BANDGRADE_REQUESTCODE=21300;
    /**
     * Tracks whether the natural-width toggle is on; while on, the width field holds the marker
     * text 自然宽 instead of a number.
     */
    private boolean isNormalWide = false;
    private List<WoodBase.StuffBean> stuffBeanList=new ArrayList<>();
    private List<WoodBase.KindBean> kindBeanList=new ArrayList<>();
    private List<WoodBase.TimberBean> timberBeanList=new ArrayList<>();
    private List<WoodBase.BrandBean> brandBeanList=new ArrayList<>();
    /**
     * An id of 0 means nothing has been picked yet; verifyIsEmpty rejects a zero kindid or
     * stuffid, and isKindLayout treats kind 0 like a fresh form.
     */
    private int stuffid=0;
    private int kindid=0;
    private int timberid=0;
    /**
     * Filled only from the brand/grade screen result or from a loaded spec; they start empty, and
     * an empty value is sent as is.
     */
    private String brandname="";
    private String gradename="";
    /**
     * Read from the intent only in edit mode; in add mode it stays 0 and is never put into the
     * bean.
     */
    private int specid;

    /**
     * Opens the screen in add mode; the caller gets the result through onActivityResult with the
     * given request code.
     */
    public static void setAction(Activity activity,int requestcode){
        Intent intent = new Intent(activity, AddMySpecActivity.class);
         intent.putExtra(ARG_FROM,1);
        activity.startActivityForResult(intent,requestcode);
    }

    /**
     * Opens the screen in edit mode for the given spec id; initView then loads that spec from the
     * presenter.
     */
    public static void setAction(Activity activity,int specid,int requestcode){
        Intent intent = new Intent(activity, AddMySpecActivity.class);
        intent.putExtra(ARG_FROM,2);
        intent.putExtra(ARG_SPECID,specid);
        activity.startActivityForResult(intent,requestcode);
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
    }

    @Override
    public void initView() {
        // Must be read before initTitle, because the title and button text depend on the mode.
        from = getIntent().getIntExtra(ARG_FROM, 1);
        initTitle();
        mPresenter.getWoodBaseListRequest();
        if(from==2){
            specid = getIntent().getIntExtra(ARG_SPECID, 0);
            // The detail reply arrives later in returnHostSpecDetail. It may land before or after
            // the base lists, and the form fill does not depend on those lists.
            mPresenter.getHostSpecDetailRequest(specid);
        }
        setHorizonViewStyle();
    }

    /**
     * 径级、厚度输入不允许以0开头
     */
    private void setHorizonViewStyle() {
        etPublishAddJinji.setOnHorizontalEditListener(new LinearHorizontalWithEditView.OnHorizontalEditListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clears any entry of two or more characters that starts with 0, for example "05"
                // or "0.5". A lone "0" passes here but fails the 10 to 80 range check in
                // verifyIsEmpty.
                if(s.toString().startsWith("0")&&s.toString().trim().length()>1){
                    etPublishAddJinji.setText("");
                    etPublishAddJinji.setSelection(0);
                    ToastUitl.showShort("径级需大于10");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etPublishAddHeight.setOnHorizontalEditListener(new LinearHorizontalWithEditView.OnHorizontalEditListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same leading-zero rule as the diameter row: "08" is wiped, while "0" alone is
                // left for the range check to reject.
                if(s.toString().startsWith("0")&&s.toString().trim().length()>1){
                    etPublishAddHeight.setText("");
                    etPublishAddHeight.setSelection(0);
                    ToastUitl.showShort("厚度需大于10mm");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initTitle() {
        // The right icon jumps back to MainActivity, and the left back control only closes this
        // screen.
        ntb.setRightImagVisibility(true);
        ntb.setRightImagSrc(R.drawable.ic_home_black_white);
        if(from==1){
            ntb.setTitleText("添加规格");
            btnAddSpec.setText("添加规格");
        }else{
            ntb.setTitleText("修改规格");
            btnAddSpec.setText("修改规格");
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
                // returnToActivity unwinds to the main screen; finish then makes sure this screen
                // is closed as well.
                AppManager.getAppManager().returnToActivity(MainActivity.class);
                finish();
            }
        });
    }

    @OnTextChanged(value = R.id.et_publish_add_width,callback = OnTextChanged.Callback.TEXT_CHANGED)
    void oKuanduChanged(CharSequence s, int start, int before, int count){
        if(s.toString().startsWith("0")&&s.toString().trim().length()>1){
            etPublishAddWidth.setText("");
            etPublishAddWidth.setSelection(0);
            ToastUitl.showShort("宽度需大于10mm");
        }else if(s.toString().equals("自然宽")){
            tvPublishAddNomalWidth.setBackground(getResources().getDrawable(R.drawable.shape_corners_nomal_wide_check));
            tvPublishAddNomalWidth.setTextColor(getResources().getColor(R.color.white));
            isNormalWide=true;
        } else if(s.toString().trim().length()>0&&!FormatUtil.isNoNegNumber(s.toString().trim())){
            tvPublishAddNomalWidth.setBackground(getResources().getDrawable(R.drawable.shape_corners_nomal_wide_uncheck));
            tvPublishAddNomalWidth.setTextColor(getResources().getColor(R.color.color_1a1a1a));
            isNormalWide=false;
            etPublishAddWidth.setText("");
            etPublishAddWidth.setSelection(0);
        }
    }



    @OnClick({R.id.btn_add_spec,R.id.layout_publish_stuff,R.id.layout_publish_kinid,
            R.id.layout_publish_timber,R.id.layout_publish_brandgrade,R.id.tv_publish_add_nomal_width})
    public void addOrCommit(View view){
        switch (view.getId()) {
            // The spec is added or edited only after validation passes. Edit mode sends a full
            // SpecBean carrying the stored specid, while add mode passes the raw field values one
            // by one.
            case R.id.btn_add_spec://添加或修改规格
                if (verifyIsEmpty()){
                    if(from==1){//添加规格
                        addOrEditSpec();
                    }else{
                        SpecBean specBean = getSpecBean();
                        mPresenter.editHostSpecRequest(specBean);
                    }
                }
                break;
            case R.id.layout_publish_stuff://树种
                // Only the id and name are kept from the picked item; the list comes from
                // returnWoodBaseListResult and is empty until that reply arrives.
                ListDialogFragment.init().setDatas("选择树种", stuffBeanList)
                        .setOnClickListener(new ListDialogFragment.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, Object object, int position) {
                                WoodBase.StuffBean obj= (WoodBase.StuffBean) object;
                                Log.e(TAG, "onItemClick: "+obj.getStuffid());
                                stuffid = obj.getStuffid();
                                tvPublishStuff.setText(obj.getStuffname());
                            }
                        })
                        .show(getSupportFragmentManager(), Gravity.BOTTOM);
                break;
            case R.id.layout_publish_kinid://货种分类
                ListDialogFragment.init().setDatas("选择货种", 1,kindBeanList)
                        .setOnClickListener(new ListDialogFragment.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, Object object, int position) {
                                WoodBase.KindBean obj= (WoodBase.KindBean) object;
                                Log.e(TAG, "onItemClick: "+obj.getKindid());
                                // isKindLayout must run before kindid is overwritten, because it
                                // compares the new kind against the old field value to decide
                                // which inputs to reset.
                                isKindLayout(obj.getKindid());
                                kindid = obj.getKindid();
                                tvPublishKind.setText(obj.getKindname());
                            }
                        })
                        .show(getSupportFragmentManager(), Gravity.BOTTOM);
                break;
            case R.id.layout_publish_timber://选择材种
                ListDialogFragment.init().setDatas("选择材质", 1,timberBeanList)
                        .setOnClickListener(new ListDialogFragment.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, Object object, int position) {
                                WoodBase.TimberBean obj= (WoodBase.TimberBean) object;
                                Log.e(TAG, "onItemClick: "+obj.getTimberid());
                                timberid = obj.getTimberid();
                                tvPublishTimber.setText(obj.getTimbername());
                            }
                        })
                        .show(getSupportFragmentManager(), Gravity.BOTTOM);
                break;
            case R.id.layout_publish_brandgrade:
                // The picked brand and grade come back in onActivityResult under this request
                // code; the current names are passed so the chooser can show them.
                BrandGradeActivity.setAction(mActivity,brandBeanList,brandname,gradename,PUBLIHS_BANDGRADE_REQUESTCODE);
                break;

            case R.id.tv_publish_add_nomal_width://自然宽
                // Each tap flips the toggle. Writing text to the width field also fires
                // oKuanduChanged: the marker text sets isNormalWide to true again, and empty text
                // changes nothing.
                if (isNormalWide) {
                    isNormalWide = false;
                    tvPublishAddNomalWidth.setBackground(getResources().getDrawable(R.drawable.shape_corners_nomal_wide_uncheck));
                    tvPublishAddNomalWidth.setTextColor(getResources().getColor(R.color.color_1a1a1a));
                    etPublishAddWidth.setText("");
                } else {
                    isNormalWide = true;
                    tvPublishAddNomalWidth.setBackground(getResources().getDrawable(R.drawable.shape_corners_nomal_wide_check));
                    tvPublishAddNomalWidth.setTextColor(getResources().getColor(R.color.white));
                    etPublishAddWidth.setText("自然宽");
                }
                break;
            default:
                break;
        }
    }


    /**
     * Returns true only when every check passes and shows a toast for the first failure. The order
     * is kind, stuff, then length, followed by either the diameter (kind 1) or the width and
     * thickness (other kinds). Timber, brand, grade and sort are not checked here.
     */
    private boolean verifyIsEmpty() {
        if(kindid==0){
            ToastUitl.showShort("货种不能为空");
            return false;
        }
        if (stuffid == 0) {
            ToastUitl.showShort("树种不能为空");
            return false;
        }
        String items_lengths = etPublishAddLenth.getText().toString().trim();
        if (TextUtils.isEmpty(items_lengths)) {
            ToastUitl.showShort("长度不能为空");
            return false;
        }else if(!FormatUtil.isNoNegNumber(items_lengths)){
            ToastUitl.showShort("长度输入格式错误");
            return false;
        }else if(items_lengths.equals("0")||items_lengths.equals("0.0")
                ||items_lengths.equals("0.00")||items_lengths.equals("0.000")){
            ToastUitl.showShort("长度不能为0");
            return false;
        }else if((int) DoubleArithUtil.mul(Double.valueOf(items_lengths),1000)>20000){
            ToastUitl.showShort("长度范围0-20");
            return false;
        }
        String items_jingzhong = etPublishAddJinji.getText();
        String items_kuandu = etPublishAddWidth.getText().toString().trim();
        String items_gaodu = etPublishAddHeight.getText();

        // Kind 1 uses only the diameter row, with an integer from 10 to 80. Every other kind uses
        // width and thickness.
        if(kindid==1){
            if (TextUtils.isEmpty(items_jingzhong)) {
                ToastUitl.showShort("径级不能为空");
                return false;
            }
            if(Integer.valueOf(items_jingzhong)<10||Integer.valueOf(items_jingzhong)>80){
                ToastUitl.showShort("径级范围10—80cm");
                return false;
            }
        }else{
            if (TextUtils.isEmpty(items_kuandu)) {
                ToastUitl.showShort("宽度不能为空");
                return false;
            }
            // 自然宽时不校验宽度与厚度
            if(!items_kuandu.equals("自然宽")){
                if(Double.valueOf(items_kuandu)<10||Double.valueOf(items_kuandu)>500){
                    ToastUitl.showShort("宽度范围10—500mm");
                    return false;
                }
                if (TextUtils.isEmpty(items_gaodu)) {
                    ToastUitl.showShort("厚度不能为空");
                    return false;
                } else if(Integer.valueOf(items_gaodu)<10||Integer.valueOf(items_gaodu)>500){
                    ToastUitl.showShort("厚度范围10—500mm");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Add-mode submit. It reads the raw field text and sends the marker width as "1", so a
     * natural-width entry goes out with width "1". A real width of "1" cannot pass validation,
     * since widths must be at least 10.
     */
    private void addOrEditSpec() {
        String items_lengths = etPublishAddLenth.getText();
        String items_jingzhong = etPublishAddJinji.getText();
        String items_kuandu = etPublishAddWidth.getText().toString().trim();
        String items_gaodu = etPublishAddHeight.getText();
        String sort = layoutPublishSort.getText();
        Log.e(TAG, "getSpecBean:et_thinckness " + items_gaodu);
        if(items_kuandu.equals("自然宽")){
            items_kuandu="1";
        }
        mPresenter.addHostSpecRequest(kindid,stuffid, items_lengths,
                items_kuandu, items_gaodu, brandname,gradename,
                items_jingzhong,timberid,sort);
    }
    /**
     * Builds the bean from the current form for two uses: the edit request, and the UPDSPEC result
     * sent back after a successful add or edit. The spec label is diameter plus φ plus the timber
     * name for kind 1, and thickness*width otherwise. For example, thickness 20 with width "1"
     * gives "20*自然宽", and width 100 gives "20*100".
     */
    private SpecBean getSpecBean() {
        String items_lengths = etPublishAddLenth.getText();
        String items_jingzhong = etPublishAddJinji.getText();
        String items_kuandu = etPublishAddWidth.getText().toString().trim();
        String items_gaodu = etPublishAddHeight.getText();
        String sort = layoutPublishSort.getText();
        if(items_kuandu.equals("自然宽")){
            items_kuandu="1";
        }
        String spec="";
        SpecBean specBean = new SpecBean();
        specBean.setDisplay(sort);
        specBean.setKindid(kindid);
        specBean.setKindname(tvPublishKind.getText().toString().trim());
        specBean.setStuffid(stuffid);
        specBean.setStuffname(tvPublishStuff.getText().toString().trim());
        specBean.setTimberid(timberid);
        specBean.setTimbername(tvPublishTimber.getText().toString().trim());
        specBean.setBrandname(brandname);
        specBean.setGradename(gradename);
        specBean.setProductlen(items_lengths);
        // The display length appends 米 to the raw text, so length "6" becomes "6米".
        specBean.setLenname(items_lengths+"米");
        specBean.setWide(items_kuandu);
        specBean.setThinckness(items_gaodu);
        specBean.setDiameterlen(items_jingzhong);
        if(from==2){
            specBean.setIsedit(true);
            specBean.setSpecid(specid);
        }
        if(kindid==1){
            spec= items_jingzhong+"φ";
            // The timber name is appended after a full-width space only when one was picked;
            // otherwise the label is just, for example, "30φ".
            if(!TextUtils.isEmpty(tvPublishTimber.getText().toString().trim())){
                spec+="　"+tvPublishTimber.getText().toString().trim();
            }
        }else {
            spec=items_gaodu+"*";
            if(items_kuandu.equals("1")){
                spec+="自然宽";
            }else{
                spec+=items_kuandu;
            }
        }
        specBean.setSpec(spec);

        return specBean;
    }

    /**
     * Switches between the diameter layout and the width/thickness layout, using the parameter as
     * the new kind and this.kindid as the old one. Moving into kind 1 from any other kind clears
     * width, thickness, brand and grade and resets the natural-width toggle. Moving out of kind 1
     * or 0 clears the diameter and timber.
     */
    private void isKindLayout(int kindid) {
        if(kindid==1){
            layoutPublishJingji.setVisibility(View.VISIBLE);
            layoutPublishKuanHou.setVisibility(View.GONE);
            if(this.kindid!=1){
                etPublishAddHeight.setText("");
                etPublishAddWidth.setText("");
                brandname="";gradename="";
                tvPublishBrandGrade.setText("");
                isNormalWide=false;
                // Resets the toggle with a plain background color instead of the unchecked shape
                // drawable that the other reset paths use.
                tvPublishAddNomalWidth.setBackgroundColor(getResources().getColor(R.color.color_b0b8b2));
                tvPublishAddNomalWidth.setTextColor(getResources().getColor(R.color.black));
            }
        }else{
            layoutPublishJingji.setVisibility(View.GONE);
            layoutPublishKuanHou.setVisibility(View.VISIBLE);
            if(this.kindid==1||this.kindid==0){
                etPublishAddJinji.setText("");
                timberid=0;
                tvPublishTimber.setText("");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply for this request code is applied; a cancelled chooser keeps the
        // previous brand and grade.
        if(requestCode==PUBLIHS_BANDGRADE_REQUESTCODE&&resultCode==RESULT_OK){
            brandname = data.getStringExtra("BRANDNAME");
            gradename = data.getStringExtra("GRADENAME");
            tvPublishBrandGrade.setText(brandname+"  "+gradename);
        }
    }

    @Override
    public void returnWoodBaseListResult(WoodBase woodBase) {
        // The stuff, kind and timber lists are replaced in place, so the dialogs that reference
        // them see the new contents.
        if(woodBase!=null){
            stuffBeanList.clear();
            stuffBeanList.addAll(woodBase.getStuffBeansList());
            kindBeanList.clear();
            kindBeanList.addAll(woodBase.getKindBeansList());
            timberBeanList.clear();
            timberBeanList.addAll(woodBase.getTimberBeanList());
            processBrandData(woodBase.getBrandBeanList());
        }
    }

    private void processBrandData(List<WoodBase.BrandBean> brandBeans) {
        // Appends each brand to the list; a null or empty input leaves it unchanged.
        if(brandBeans!=null&&brandBeans.size()>0){
            for (WoodBase.BrandBean brandBean :brandBeans){
                brandBeanList.add(brandBean);
            }
        }
    }

    @Override
    public void returnAddSpecDataResult(ResultBean<List<AddSpecResult>> advertBanner) {

    }

    @Override
    public void returnProductSpecDetail(SpecBean specBean) {

    }

    @Override
    public void returnHostSpecDetail(SpecBean specBean) {
        showDataWhenEdit(specBean);
    }

    /**
     * Fills the form from a stored spec. kindid is set before isKindLayout so the right rows are
     * shown, and only the fields of that kind's layout are filled. A stored width of "1" is shown
     * as the marker text, which reverses the mapping used when sending.
     */
    private void showDataWhenEdit(SpecBean specBean) {
        kindid=specBean.getKindid();
        isKindLayout(kindid);
        stuffid=specBean.getStuffid();
        tvPublishStuff.setText(specBean.getStuffname());
        tvPublishKind.setText(specBean.getKindname());
        etPublishAddLenth.setText(specBean.getProductlen());//产品长
        if (kindid==1){
            timberid=specBean.getTimberid();
            tvPublishTimber.setText(specBean.getTimbername());
            etPublishAddJinji.setText(specBean.getDiameterlen());//径级
            layoutPublishSort.setText(specBean.getDisplay());
            tvPublishTimber.setText(specBean.getTimbername());
        }else{
            // Writing the marker text here also fires oKuanduChanged, which turns the
            // natural-width toggle on to match.
            if(specBean.getWide().equals("1")){
                etPublishAddWidth.setText("自然宽");
            }else{
                etPublishAddWidth.setText(specBean.getWide());
            }
            etPublishAddHeight.setText(specBean.getThinckness());
            brandname=specBean.getBrandname();
            gradename=specBean.getGradename();
            String brandgrade="";
            // The grade is shown only together with a brand; a grade alone leaves the row empty.
            if(!TextUtils.isEmpty(brandname)){
                brandgrade=brandname;
                if(!TextUtils.isEmpty(gradename)){
                    brandgrade+="　"+gradename;
                }
            }
            tvPublishBrandGrade.setText(brandgrade);
            layoutPublishSort.setText(specBean.getDisplay());
        }
    }

    @Override
    public void returnAddHostSpecResult(ResultBean resultBean) {
        // On success the caller gets a bean rebuilt from the form, not from the server reply. In
        // add mode that bean has no specid and is not marked as edited.
        if(resultBean!=null && resultBean.isResult()){
            ToastUitl.showShort("新增规格成功");
            Intent intent = new Intent();
            intent.putExtra("UPDSPEC",getSpecBean());
            setResult(RESULT_OK,intent);
            finish();
        }else  {
            ToastUitl.showShort("新增规格失败");
        }
    }

    @Override
    public void returnEditHostSpecResult(ResultBean resultBean) {
        // On failure the server message is shown and the screen stays open, so the user can
        // correct the form and submit again.
        if (resultBean.isResult()) {
            Intent intent = new Intent();
            intent.putExtra("UPDSPEC",getSpecBean());
            ToastUitl.showShort("修改成功");
            setResult(RESULT_OK,intent);
            finish();
        } else {
            ToastUitl.showShort(resultBean.getMsg());
        }
    }
    @Override
    public void returnEditProductSpecResult(ResultBean resultBean) {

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
        ToastUitl.showShort(msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_my_spec;
    }
}
