/*
 * Lets the user edit one profile field and sends the new value to the server. The caller chooses
 * one of three modes with the type extra: 1 shows a free-text field, 2 shows a city label backed
 * by a CityBean, and 3 shows a second text field. initView reads the extras and shows the matching
 * panel. The right-hand button calls saveData, which turns the current input into a string and
 * posts it with user_key and the login token. In mode 2, tapping the city label opens
 * CityListActivity, and onActivityResult writes the chosen city back into cityBean.
 */
package com.garvavan.woodpersons.ui.user.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvavan.aliyuncommon.utils.ToastUtils;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.bean.CityBean;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;
import com.garvavan.woodpersons.common.commonutils.ToastUitl;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.ui.city.CityListActivity;
import com.garvavan.woodpersons.utils.ServerResponseFunc;

public class UserEditActivity extends BaseActivity {
    @BindView(R.id.ll_user_edit1)
    LinearLayout llUserEdit1;

    @BindView(R.id.ll_user_edit2)
    LinearLayout llUserEdit2;
    @BindView(R.id.tv_user_edit)
    TextView tvUserEdit;
    /**
     * The current city in mode 2. initView sets it and onActivityResult replaces it. saveData
     * reads its port id, so it must be non-null before a save in mode 2.
     */
    private CityBean cityBean;

    @BindView(R.id.ll_user_edit3)
    LinearLayout llUserEdit3;
    @BindView(R.id.et_user_edit3)
    EditText etUserEdit3;


   @BindView(R.id.tv_title)
   TextView tvTitle;
    /**
     * These intent extra keys are shared by the setAction launchers and initView, so both sides
     * must use the same names.
     */
    private static String USER_TITLE = "user_title";
    private static String USER_KEY = "user_key";
      /**
       * Mode read in initView, defaulting to 1. For any value outside 1 to 3, no panel visibility
       * changes and saveData sends an empty string.
       */
      private int type;
      @BindView(R.id.tv_right)
   TextView tvRight;
    /**
     * Field name passed to editUser. initView calls equals on it in mode 1, so a mode 1 launch
     * without this extra fails there.
     */
    private String user_key;
    private static String USER_TYPE = "user_type";
    /**
     * Request code that links the CityListActivity launch in save to the check in
     * onActivityResult.
     */
    private static int  PUBLIHS_CITY_REQUESTCODE=21034;
    private static String USER_VALUE1 = "user_value1";
    @BindView(R.id.et_user_edit)
   EditText etUserEdit;
    private static String USER_VALUE2 = "user_value2";
    /**
     * Starts mode 1 for a result, so the caller receives RESULT_OK after a successful save. The
     * context must be an Activity because of the cast.
     */
    public static void setAction(Context mContext,  String user_title,String user_key,String value1,int requestCode){
        Intent intent=new Intent(mContext,UserEditActivity.class);
        intent.putExtra(USER_TYPE,1);
        intent.putExtra(USER_TITLE,user_title);
        intent.putExtra(USER_KEY,user_key);
        intent.putExtra(USER_VALUE1,value1);
        ((Activity)mContext).startActivityForResult(intent,requestCode);
    }
    /**
     * Starts in whatever mode the caller passes, without waiting for a result. value2 is read only
     * in mode 2, as the city's port id.
     */
    public static void setAction(Context mContext , int type, String user_title,String user_key,String value1,int value2){
        Intent intent=new Intent(mContext,UserEditActivity.class);
        intent.putExtra(USER_TYPE,type);
        intent.putExtra(USER_TITLE,user_title);
        intent.putExtra(USER_KEY,user_key);
        intent.putExtra(USER_VALUE1,value1);
        intent.putExtra(USER_VALUE2,value2);
        ((Activity)mContext).startActivity(intent);
    }

    /**
     * Starts mode 2 with a city name and port id, without waiting for a result.
     */
    public static void setAction(Context mContext,  String user_title,String user_key,String value1,int value2,int requestId){
        Intent intent=new Intent(mContext,UserEditActivity.class);
        intent.putExtra(USER_TYPE,2);
        intent.putExtra(USER_TITLE,user_title);
        intent.putExtra(USER_KEY,user_key);
        intent.putExtra(USER_VALUE1,value1);
        intent.putExtra(USER_VALUE2,value2);
        ((Activity)mContext).startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_user_edit;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

        user_key=getIntent().getStringExtra(USER_KEY);
        // If the extra is missing, the mode defaults to 1.
        type = getIntent().getIntExtra(USER_TYPE, 1);
        if(type==1){
            llUserEdit1.setVisibility(View.VISIBLE);
            llUserEdit2.setVisibility(View.GONE);
            llUserEdit3.setVisibility(View.GONE);
            String value1 = getIntent().getStringExtra(USER_VALUE1);
            if(!TextUtils.isEmpty(value1)){
                etUserEdit.setText(value1);
            }
            // For the keys "phone1" and "phone2" the keyboard switches to phone input. Any other
            // key keeps the layout's input type.
            if(user_key.equals("phone1")||user_key.equals("phone2")){

                etUserEdit.setInputType(InputType.TYPE_CLASS_PHONE);
            }

        }else if(type==2){
            llUserEdit1.setVisibility(View.GONE);
            llUserEdit2.setVisibility(View.VISIBLE);
            llUserEdit3.setVisibility(View.GONE);
            String value1 = getIntent().getStringExtra(USER_VALUE1);
            if(!TextUtils.isEmpty(value1)){
                tvUserEdit.setText(value1);
                // The port id defaults to 0 when no value2 extra was put.
                int value2 = getIntent().getIntExtra(USER_VALUE2, 0);
                cityBean=new CityBean(value2,value1);
            }else {
                // With no city name given, it falls back to a fixed default city with port id 1,
                // so saveData always has a cityBean to read in this mode.
                tvUserEdit.setText("满洲里");
                cityBean=new CityBean(1,"满洲里");
            }

        }else if (type==3){
            llUserEdit1.setVisibility(View.GONE);
            llUserEdit2.setVisibility(View.GONE);
            llUserEdit3.setVisibility(View.VISIBLE);
            String value1 = getIntent().getStringExtra(USER_VALUE1);
            if(!TextUtils.isEmpty(value1)){
                etUserEdit3.setText(value1);
            }
        }
        String user_title1 = getIntent().getStringExtra(USER_TITLE);
        tvTitle.setText(user_title1);

    }


    /**
     * A single handler serves three views: back closes without saving, the right button saves, and
     * the city label opens the picker.
     */
    @OnClick({R.id.tv_back, R.id.tv_right, R.id.tv_user_edit})
    void save(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_right:
                saveData();

                break;
            case R.id.tv_user_edit:
                // Passes the current selection to the picker. The reply comes back to
                // onActivityResult under this request code.
                CityListActivity.setAction(this,cityBean,PUBLIHS_CITY_REQUESTCODE);
                break;
        }
    }
    private void saveData() {
        String userToken = LoginManager.getUserToken();
        // Stays empty when type is outside 1 to 3, so an empty value is sent.
        String value="";
        if(type==1){
            value = etUserEdit.getText().toString().trim();
        }else if(type==2){
            // Mode 2 sends the port id as text, so port id 1 becomes "1".
            value=""+cityBean.getPortid();
        }else if(type==3){
            value = etUserEdit3.getText().toString().trim();
        }

         // Sends the token, field key and value. The response is mapped by ServerResponseFunc, and
         // failures go through HttpResponseFunc before they reach _onError.
         HttpManager.getInstance().getUserApi()
                 .editUser(userToken,user_key,value)
                 .map(new ServerResponseFunc<>())
                 .onErrorResumeNext(new HttpResponseFunc())
                 .compose(RxSchedulers.io_main())
                 .subscribe(new RxSubscribers<ResultBean>(mContext,false) {
                     @Override
                     protected void _onNext(ResultBean bean) {
                         Log.e(TAG, "_onNext: "+bean.isResult());
                         Log.e(TAG, "_onNext: "+bean.getMsg());
                         // On success it returns RESULT_OK and closes. Otherwise the screen stays
                         // open and shows the server's message, so the user can try again.
                         if(bean.isResult()){
                             ToastUitl.showShort("修改成功");
                             setResult(RESULT_OK);
                             finish();
                         }else {
                             ToastUitl.showShort(bean.getMsg());
                         }
                     }

                     @Override
                     protected void _onError(ApiException e) {
                         // Failures show the exception's display message centred on screen, and
                         // the activity stays open.
                         ToastUtils.showInCenter(mContext,e.getDisplayMessage());
                     }
                 });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores replies to other request codes, cancelled picks and replies with no data.
        if(requestCode==PUBLIHS_CITY_REQUESTCODE&&resultCode== RESULT_OK&&data!=null){
            Log.e(TAG, "onActivityResult: userEdit");
            // This local variable shadows the field; the field is assigned below.
            CityBean cityBean = (CityBean) data.getSerializableExtra("CityBean");


            // The pick replaces the field and label only when a selection already exists. In mode
            // 2, initView always sets one on both branches.
            if(this.cityBean!=null){
               this.cityBean=cityBean;
                tvUserEdit.setText(cityBean.getCity());
            }

        }
    }
}
