/*
 * Screen for publishing a new wood purchase request or editing an existing one, with the mode set
 * by the extra its static launchers put in the intent. On start it asks the presenter for prefill
 * data, passing id 0 when adding or the buy id when editing, and returnEnterBuyWithDataReault
 * fills the form from the reply. The delivery city comes back from the city picker through
 * onActivityResult. On commit, publish gathers the spec widget's data and the form fields into a
 * SpecBeanReq, verifyData checks them, a confirmation dialog is shown, and toPublish sends an add
 * or an edit request. The result callbacks toast the outcome and finish with RESULT_OK on success,
 * while every back press goes through a discard dialog.
 */
package com.garvavan.woodpersons.ui.buy;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvavan.aliyuncommon.utils.ToastUtils;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.bean.BuyBean;
import com.garvavan.woodpersons.bean.CityBean;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.SpecBeanReq;
import com.garvavan.woodpersons.bean.WoodBuyBaseBean;
import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.dialog.LinCustomDialogFragment;
import com.garvavan.woodpersons.ui.city.CityListActivity;
import com.garvavan.woodpersons.widget.LinearHorizontalWithEditView;
import com.garvavan.woodpersons.widget.SelectSpecView;

/**
 * Serves as the OperView of WoodBuyOperPresenter; from, buyid, buystatusid and cityBean carry
 * state between the launch intent, the server prefill and the commit path.
 */
public class WoodBuyOperActivity extends BaseActivity<WoodBuyOperPresenter, WoodBuyOperModel> implements WoodBuyContract.OperView{
    private static String TAG = "WoodBuyOperActivity";

    /**
     * Request code for the city picker; onActivityResult matches on it to read the chosen CityBean
     * back.
     */
    private final static int PUBLIHS_CITY_REQUESTCODE = 320;
    private static String ARG_BUY_ID = "buyid";
    private static String ARG_FROM="page_from";//1 是 发布求购  2 修改


    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.widget_select_spec)
    SelectSpecView widgetSelectSpec;
    @BindView(R.id.layout_publish_buy_port)
    LinearHorizontalWithEditView layoutPublishBuyPort;
    @BindView(R.id.layout_publish_buy_position)
    LinearHorizontalWithEditView layoutPublishBuyPosition;
    @BindView(R.id.layout_publish_buy_username)
    LinearHorizontalWithEditView layoutPublishBuyUsername;
    @BindView(R.id.layout_publish_buy_phone)
    LinearHorizontalWithEditView layoutPublishBuyPhone;
    @BindView(R.id.layout_publish_buy_price)
    LinearHorizontalWithEditView layoutPublishBuyPrice;
    @BindView(R.id.layout_publish_buy_refcapacity)
    LinearHorizontalWithEditView layoutPublishBuyRefcapacity;
    @BindView(R.id.cb_publish_buy_checkbox)
    CheckBox cbPublishBuyCheckbox;
    @BindView(R.id.et_publish_buy_content)
    EditText etPublishBuyContent;

    /**
     * Delivery city. It starts as a preset default in initView and is replaced by profile data,
     * the edited record or the picker result; its port id is what commit sends.
     */
    private CityBean cityBean = null;
    /**
     * One dialog instance is reused for both the confirm and the discard prompts, and each use
     * resets the title, content and listener before show.
     */
    private LinCustomDialogFragment comDialog;

    private int from;//1 是 发布求购  2 修改
    private int buyid;//求购修改的id
    /**
     * Status of the edited record, taken from the server detail. It stays 1 when adding, so an add
     * request always carries status 1.
     */
    private int buystatusid=1;

    /**
     * Starts add mode (1) without asking for a result, so the caller is not told when a publish
     * succeeds.
     */
    public static void setAddAction(Context context) {

        Intent intent = new Intent(context, WoodBuyOperActivity.class);
        intent.putExtra(ARG_FROM,1);
        context.startActivity(intent);
    }


    /**
     * Add mode launched from a fragment; the fragment receives RESULT_OK under requestCode after a
     * successful publish.
     */
    public static void setAddForResultAction(Fragment fragment,int requestCode) {

        Intent intent = new Intent(fragment.getContext(), WoodBuyOperActivity.class);
        intent.putExtra(ARG_FROM,1);
        fragment.startActivityForResult(intent,requestCode);
    }

    /**
     * Edit mode (2) for the record buyId; initView reads this id only in edit mode.
     */
    public static void setEditForResultAction(Fragment fragment,int buyId,int requestCode) {

        Intent intent = new Intent(fragment.getContext(), WoodBuyOperActivity.class);
        intent.putExtra(ARG_FROM,2);
        intent.putExtra(ARG_BUY_ID,buyId);
        fragment.startActivityForResult(intent,requestCode);
    }


    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {

        // A missing extra defaults to 1, so the screen falls back to add mode.
        from = getIntent().getIntExtra(ARG_FROM,1);   //1 是 发布求购  2 修改

        comDialog = LinCustomDialogFragment.init();
        // Preset default city, shown until the prefill reply or the picker replaces it.
        cityBean = new CityBean(1, "满洲里");
        layoutPublishBuyPort.setText(cityBean.getCity());

        initTitle();

        // Add mode asks for prefill with id 0. Edit mode passes the id from the intent, or 0 if
        // that extra is absent.
        if (from == 1){
            mPresenter.loadEnterBuyWithDataRequest(0);
        }else {
            buyid = getIntent().getIntExtra(ARG_BUY_ID,0);
            mPresenter.loadEnterBuyWithDataRequest(buyid);
        }

    }

    /**
     * The title depends on from, so initView must set from before it calls this.
     */
    private void initTitle() {
        ntb.setRightImagVisibility(true);
        ntb.setRightImagSrc(R.drawable.ic_home_black_white);

        if (from == 1){
            ntb.setTitleText("发布求购");
        }else {
            ntb.setTitleText("求购修改");
        }
        ntb.setTvLeftVisiable(true);
        // The title bar's back button shares the discard prompt with onBackPressed.
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toBack();
            }
        });
    }


    /**
     * Confirms before sending. When adding, or when editing a record whose status is 1, the dialog
     * has a title and adds a note about subscribing via the checked box; in all other cases it
     * shows only the question. Both branches call toPublish only on confirm, and cancel leaves the
     * form untouched.
     */
    private void toPublishShow(SpecBeanReq specBean) {


        if (from == 1 || (from == 2 && buystatusid == 1)){

            comDialog.setTitle("是否确认"+(from==1?"发布？":"修改？"))
                    .setContent("选中订阅木材人信息,将订阅此规格木材信息")
                    .setType(2)
                    .setOnClickListener(new LinCustomDialogFragment.OnSureCancleListener() {

                        @Override
                        public void clickSure(String btnText) {
                            toPublish(specBean);
                        }

                        @Override
                        public void clickCancle() {
                        }
                    }).show(getSupportFragmentManager());
        }else {

            comDialog.setTitle("")
                    .setContent("是否确认" + (from == 1 ? "发布？" : "修改？"))
                    .setType(2)
                    .setOnClickListener(new LinCustomDialogFragment.OnSureCancleListener() {

                        @Override
                        public void clickSure(String btnText) {
                            toPublish(specBean);
                        }

                        @Override
                        public void clickCancle() {
                        }
                    }).show(getSupportFragmentManager());

        }





    }

    /**
     * Add mode serializes with toReqString. Edit mode first stamps the record id and then uses
     * toEditReqString, so setBuyid has to come before serialization.
     */
    private void toPublish(SpecBeanReq specBeanReq) {
        if (from == 1){
            mPresenter.loadAddBuyDataRequest(specBeanReq.toReqString());
        }else {
            specBeanReq.setBuyid(buyid);
            mPresenter.loadEditBuyDataRequest(specBeanReq.toEditReqString());
        }

    }

    /**
     * Only the confirm button finishes the activity, so a back press never leaves the screen
     * directly.
     */
    private void toBack() {
        comDialog.setTitle("")
                .setContent("是否放弃" + (from == 1 ? "发布？" : "修改？"))
                .setType(2)
                .setOnClickListener(new LinCustomDialogFragment.OnSureCancleListener() {

                    @Override
                    public void clickSure(String btnText) {
                        finish();
                    }

                    @Override
                    public void clickCancle() {
                    }
                }).show(getSupportFragmentManager());
    }


    /**
     * Routes picker results by request code: spec and brand/grade results go to the spec widget,
     * and a city result replaces cityBean. Non-OK results or null data are ignored, which keeps
     * the previous selection.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult: ");


        //返回筛选的木材规格信息
        if (widgetSelectSpec != null && requestCode == 20159
                && resultCode == RESULT_OK && data != null) {
            // This local from holds the spec picker's extra and is handed to the widget; it is not
            // the activity's mode field.
            int from = data.getIntExtra("from", 0);
            String selectData = data.getStringExtra("selectdata");
            widgetSelectSpec.selectReturnData(from, selectData);
        }

        //返回品牌等级信息
        if (widgetSelectSpec != null && requestCode == 159
                && resultCode == RESULT_OK && data != null) {

            String brandName = data.getStringExtra("BRANDNAME");
            String gradeName = data.getStringExtra("GRADENAME");
            widgetSelectSpec.selectReturnBrandgradeData(brandName, gradeName);
        }

        //返回城市信息
        if (requestCode == PUBLIHS_CITY_REQUESTCODE && resultCode == RESULT_OK && data != null) {
            Log.e(TAG, "onActivityResult: publish");
            // The picked city replaces the previous one, so its port id is what commit sends.
            cityBean = (CityBean) data.getSerializableExtra("CityBean");
            layoutPublishBuyPort.setText(cityBean.getCity());
        }


    }


    /**
     * One click handler for the city row, the subscribe row and the commit button, all wired up by
     * the view binding.
     */
    @OnClick({R.id.layout_publish_buy_port, R.id.ll_publish_buy_rsstype, R.id.btn_publish_buy_commit})
    public void publish(View view) {

        switch (view.getId()) {

            case R.id.layout_publish_buy_port://交货地

                // Opens the city picker with the current city; its answer arrives in
                // onActivityResult under PUBLIHS_CITY_REQUESTCODE.
                if (cityBean != null) {
                    CityListActivity.setAction(this, cityBean, PUBLIHS_CITY_REQUESTCODE);
                }
                break;

            case R.id.ll_publish_buy_rsstype:

                // Tapping anywhere on the row toggles the subscribe box, and its state becomes
                // rsstype 1 or 0 on commit.
                cbPublishBuyCheckbox.setChecked(!cbPublishBuyCheckbox.isChecked());
                break;

            case R.id.btn_publish_buy_commit:

                // If the spec widget returns null, commit stops here and only the log line runs.
                SpecBeanReq specBeanReq = widgetSelectSpec.getInputSpecData();
                if (specBeanReq != null) {
                    // Fields are copied only after verifyData passes, which also guarantees that
                    // cityBean is non-null on the next line.
                    if (verifyData()) {
                        specBeanReq.setPortid(cityBean.getPortid());
                        specBeanReq.setBuyposition(layoutPublishBuyPosition.getText());
                        specBeanReq.setContact(layoutPublishBuyUsername.getText());
                        specBeanReq.setContactphone(layoutPublishBuyPhone.getText());

                        specBeanReq.setPrice(layoutPublishBuyPrice.getText());
                        specBeanReq.setRefcapacity(layoutPublishBuyRefcapacity.getText());
                        specBeanReq.setRsstype(cbPublishBuyCheckbox.isChecked() ? 1 : 0);
                        // Trimmed, so a note made only of spaces is sent as empty.
                        specBeanReq.setContent(etPublishBuyContent.getText().toString().trim());
                        // An edit keeps the status loaded from the server, while an add sends the
                        // default 1.
                        specBeanReq.setBuystatus(buystatusid);
                        toPublishShow(specBeanReq);

                    }
                } else
                    Log.e(TAG, "publish:333333333333333");

        }
    }

    /**
     * Checks only the city and the phone. An empty phone shows a centred toast and blocks commit;
     * every other field may be left empty.
     */
    private boolean verifyData() {
        if(cityBean==null){
            ToastUtils.showInCenter(mContext,"请选择交货地");
            return  false;
        }
        if(TextUtils.isEmpty(layoutPublishBuyPhone.getText())){
            ToastUtils.showInCenter(mContext,"请输入手机号");
            return false;
        }
        return true;
    }









    /**
     * Add mode takes the user's profile data only when its port id is above 0, replacing the
     * default city, contact name and phone. Edit mode copies the record detail into every field
     * and restores the spec widget. A null result changes nothing.
     */
    @Override
    public void returnEnterBuyWithDataReault(WoodBuyBaseBean result) {
        if(result!=null){

            if (from == 1){

                if (result.getUserdata() != null&&result.getUserdata().getPortid()>0){

                    cityBean = new CityBean(result.getUserdata().getPortid(), result.getUserdata().getPortname());
                    layoutPublishBuyPort.setText(cityBean.getCity());

                    layoutPublishBuyUsername.setText(result.getUserdata().getUsername());

                    layoutPublishBuyPhone.setText(result.getUserdata().getPhone());
                }

            }else if (from == 2){


                if (result.getDetail() != null){

                    BuyBean buyBean = result.getDetail();

                    int kindid = buyBean.getKindid();

                    // The city is replaced only when the record names a port; otherwise the
                    // current city stays.
                    if (!TextUtils.isEmpty(buyBean.getPortname())){
                        cityBean = new CityBean(buyBean.getPortid(), buyBean.getPortname());
                        layoutPublishBuyPort.setText(cityBean.getCity());
                    }
                    // Stored for toPublishShow and for the commit request, so the edited record
                    // keeps its status.
                    buystatusid = buyBean.getBuystatusid();

                    layoutPublishBuyPosition.setText(buyBean.getBuyposition());

                    layoutPublishBuyUsername.setText(buyBean.getContact());

                    layoutPublishBuyPhone.setText(buyBean.getContactphone());

                    layoutPublishBuyPrice.setText(buyBean.getPrice());

                    layoutPublishBuyRefcapacity.setText(buyBean.getRefcapacity());

                    // rsstype 1 checks the box, and any other value leaves it unchecked.
                    cbPublishBuyCheckbox.setChecked(buyBean.getRsstype() == 1);

                    etPublishBuyContent.setText(buyBean.getRemark());




                    // Kind 1 restores a diameter-based spec with timber, and any other kind
                    // restores a width and thickness spec with brand and grade.
                    if (kindid == 1) {

                        widgetSelectSpec.setInitKindData(buyBean.getStuffid(),buyBean.getStuffname(),kindid,buyBean.getKindname(),
                                buyBean.getProductlength(), buyBean.getDiameterlen(),buyBean.getDiameterlenMax(),buyBean.getTimberid(), buyBean.getTimbername());


                    } else {

                        widgetSelectSpec.setInitBoardData(buyBean.getStuffid(),buyBean.getStuffname(),kindid,buyBean.getKindname(),
                                buyBean.getProductlength(), buyBean.getWide(),buyBean.getWideMax(), buyBean.getThinckness(),buyBean.getThincknessMax(), buyBean.getBrandname(), buyBean.getGradename());
                    }


                }

            }



        }

    }

    /**
     * On success it sets RESULT_OK for the launching fragment and closes. On failure it appends
     * the server message, or nothing when result is null, and stays open so the user can retry.
     */
    @Override
    public void returnAddBuyDataReault(ResultBean result) {
        if(result!=null&&result.isResult()){
            ToastUtils.showInCenter(mContext,"发布成功");
            setResult(RESULT_OK);
            finish();
        }else {
            ToastUtils.showInCenter(mContext,"发布失败"+(result != null ? result.getMsg() : ""));
        }

    }

    /**
     * Handles the edit result the same way as the add result.
     */
    @Override
    public void returnEditBuyDataReault(ResultBean result) {
        if(result!=null&&result.isResult()){
            ToastUtils.showInCenter(mContext,"修改成功");
            setResult(RESULT_OK);
            finish();
        }else {
            ToastUtils.showInCenter(mContext,"修改失败"+(result != null ? result.getMsg() : ""));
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

    /**
     * Also closes the progress dialog, so the spinner does not stay up after an error.
     */
    @Override
    public void showErrorTip(int code, String msg) {
        stopProgressDialog();
        ToastUtils.showInCenter(mContext,msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wood_buy_oper;
    }

    /**
     * System back goes to the discard prompt instead of closing at once.
     */
    @Override
    public void onBackPressed() {
        toBack();
    }
}
