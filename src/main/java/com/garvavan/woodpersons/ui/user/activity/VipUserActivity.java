/*
 * Runs the membership top-up screen for a phone number, where the user can pay part of the price
 * with points. On start it asks the presenter for the plan list, the exchange rate and the points
 * balance. Picking a plan, changing the month count or toggling the points box all recompute
 * finalPayMoney and finalPayScore through getPayScore. Typing a valid 11-digit number runs a user
 * lookup, and only a successful lookup sets isCanPay. Pay sends the order, and the reply either
 * opens a WeChat payment or finishes as a success. Every exit goes through toBack, including the
 * "WX_PAY_RESUTLY" payment event.
 */
package com.garvavan.woodpersons.ui.user.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.garvavan.aliyuncommon.utils.ToastUtils;
import com.garvavan.woodpersons.MainActivity;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.bean.PayBean;
import com.garvavan.woodpersons.bean.UserBean;
import com.garvavan.woodpersons.bean.VipBean;
import com.garvavan.woodpersons.bean.VipBeanRsp;
import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.common.baseapp.AppManager;
import com.garvavan.woodpersons.common.commonutils.DoubleArithUtil;
import com.garvavan.woodpersons.common.commonutils.FormatUtil;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.common.commonwidget.SimpleNumberPicker;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;
import com.garvavan.woodpersons.irecyclerview.animation.ScaleInAnimation;
import com.garvavan.woodpersons.irecyclerview.universaladapter.ViewHolderHelper;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.garvavan.woodpersons.ui.user.contract.VipContract;
import com.garvavan.woodpersons.ui.user.model.VipModel;
import com.garvavan.woodpersons.ui.user.prensenter.VipProsenter;
import com.garvavan.woodpersons.utils.EmptyUtil;
import com.garvavan.woodpersons.utils.MyUtils;
import com.garvavan.woodpersons.widget.CleanableEditText;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import rx.functions.Action1;

public class VipUserActivity extends BaseActivity<VipProsenter, VipModel> implements VipContract.View {
    @BindView(R.id.ntb)
    NormalTitleBar                  ntb;
    @BindView(R.id.et_user_phone)
    CleanableEditText               etUserPhone;
    @BindView(R.id.tv_vip_username)
    TextView                        tvUserUsername;
    @BindView(R.id.tb_vip_show)
    TextView                        tvVipShow;
    @BindView(R.id.tv_vip_change_score)
    TextView                        tvChangeScoreShow;
    @BindView(R.id.irc)
    IRecyclerView                   irc;
    @BindView(R.id.ck_user_score)
    CheckBox                        ck_user_score;
    @BindString(R.string.user_vip_name)
    String                          user_name_format;
    @BindView(R.id.ll_changescore)
    LinearLayout                    llChangeScore;
    @BindString(R.string.user_score_money)
    String                          user_score_money_format;
    @BindString(R.string.user_pay_money)
    String                          user_pay_money_format;
    @BindString(R.string.user_pay_item_money)
    String                          user_pay_item_money_format;
    private CommonRecycleViewAdapter<VipBean> msgAdapter;
    /**
     * Money value of one point, taken from the plan list response. getPayScore divides the price
     * by it.
     */
    private double                            exchange;
    /**
     * The currently selected plan. It stays null until the list loads or a row is chosen, and
     * getPayScore does nothing while it is null.
     */
    private VipBean                           mVipBean     = null;
    /**
     * Points balance from the plan list response. It caps how many points one order can use.
     */
    private int                               userScore    = 0;
    /**
     * Both final values are rewritten by every getPayScore call and sent as the amount and score
     * in the payment request.
     */
    private double                            finalPayMoney = 0;//最终支付金额
    private int                               finalPayScore = 0;//抵扣积分
    /**
     * Set only by a successful lookup in returnUserData and cleared on every edit of the phone
     * field. Pay refuses to continue while it is false.
     */
    private boolean                           isCanPay     = false;
    private IWXAPI wxapi;

    public static void setAction(Context context) {
        context.startActivity(new Intent(context, VipUserActivity.class));
    }

    /**
     * toBack always finishes with RESULT_OK, so a caller of either result variant learns the
     * outcome from the "IS_VIP" event, not from the result code.
     */
    public static void setAction(Activity context,int requestCode) {
        context.startActivityForResult(new Intent(context, VipUserActivity.class),requestCode);
    }
    public static void setAction(Fragment context,int requestCode) {
        context.startActivityForResult(new Intent(context.getContext(), VipUserActivity.class),requestCode);
    }



    @Override
    public void initPresenter() {
        // Links the presenter to this view and model so that its responses reach the return*
        // callbacks below.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        Log.e(TAG, "initView3333333333: "+this);

        /*
         * 初始化微信api
         */
        wxapi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        // The adapter has to exist before the list request is sent, because
        // returnVipInvestListData calls replaceAll on it.
        initTitle();
        initMsgAdapter();
    mPresenter.loadVipInvestListRequest();
        ck_user_score.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                getPayScore();
            }
        });

        // A payment result of 0 finishes as a success, and any other code finishes as a failure.
        mRxManager.on("WX_PAY_RESUTLY", new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                if (integer == 0) {
                    toBack(true);
                } else {
                    toBack(false);
                }

            }
        });
    }

    @OnTextChanged(value = R.id.et_user_phone, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable s) {
        Log.e(TAG, "afterTextChanged: " + s);
        tvUserUsername.setText(HtmlCompat.fromHtml(String.format(user_name_format, ""), HtmlCompat.FROM_HTML_MODE_LEGACY));
        isCanPay = false;
        if (s.toString().trim().length() == 11) {
            //验证手机号是否存在
            if (!FormatUtil.isMobileNO(s.toString().trim())) {
                ToastUtils.showInCenter(mContext, "请输入正确手机号");
            } else {
                // The presenter looks up the number, and the answer arrives in returnUserData.
                hideKeyboard(etUserPhone.getWindowToken());
                mPresenter.loadUserByPhoneRequest(s.toString().trim());
            }

        }
    }

    private void initTitle() {
        ntb.setTitleText("会员充值");
        ntb.setRightImagVisibility(true);
        ntb.setRightImagSrc(R.drawable.ic_home_black_white);
        ntb.setTvLeftVisiable(true);
        // The title-bar back button uses the same path as the hardware back key.
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toBack(false);
            }
        });
        ntb.setOnRightImagListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns to the MainActivity already in the stack, then closes this screen
                // without posting any result.
                AppManager.getAppManager().returnToActivity(MainActivity.class);
                finish();
            }
        });
    }

    private void initMsgAdapter() {
        int itemWidth = MyUtils.getScreenWith() * 2 / 3;
        msgAdapter = new CommonRecycleViewAdapter<VipBean>(this, R.layout.item_user_vip) {
            @Override
            public void convert(ViewHolderHelper helper, VipBean vipBean) {
                Log.e(BaseActivity.TAG, "convert: "+vipBean.getType()+" getAdapterPosition "+helper.getAdapterPosition()+"  getPosition:"+getPosition(helper));
                // The monthly plan shows a month picker whose price follows the chosen count.
                // Every other plan shows a fixed price with its period and unit.
                if (vipBean.getProductdesc().equals("月会员")) {
                    helper.setVisible(R.id.rl_per_month, true);
                    helper.setVisible(R.id.tv_user_vip_date, false);
                    helper.setText(R.id.tv_user_vip_price, HtmlCompat.fromHtml(String.format(user_pay_item_money_format, String.valueOf(vipBean.getPrice())), HtmlCompat.FROM_HTML_MODE_LEGACY));
                    helper.setFrameLayoutSelected(R.id.fl_item_root, vipBean.isIsselected());
                    helper.setVisible(R.id.im_select_now, vipBean.isIsselected());
                    SimpleNumberPicker simpleNumberPicker = helper.getView(R.id.picker_number);
                    // The listener is set again on every bind, so a recycled row drives only the
                    // plan it currently shows. For example, 3 months at a per_price of 19.9 gives
                    // a price of 59.7, rounded to 2 decimals. setSelected then marks this row and
                    // reprices the order.
                    simpleNumberPicker.setOnNumberChangeListener(new SimpleNumberPicker.OnNumberChangeListener() {
                        @Override
                        public void onNumberChanged(int number) {
                            Log.e("adapter", "onNumberChanged: " + number);
                            vipBean.setPeriod(number);
                            vipBean.setPrice(DoubleArithUtil.round(DoubleArithUtil.mul(number,vipBean.getPer_price()),2));
                            VipUserActivity.this.setSelected(vipBean,getPosition(helper));
                        }

                    });
                } else {
                    helper.setVisible(R.id.rl_per_month, false);
                    helper.setVisible(R.id.tv_user_vip_date, true);
                    helper.setText(R.id.tv_user_vip_date,vipBean.getPrice()+"元/"+vipBean.getPeriod()+vipBean.getPeriodunit());
                    helper.setText(R.id.tv_user_vip_price, HtmlCompat.fromHtml(String.format(user_pay_item_money_format, String.valueOf(vipBean.getPrice())), HtmlCompat.FROM_HTML_MODE_LEGACY));
                    helper.setFrameLayoutSelected(R.id.fl_item_root, vipBean.isIsselected());
                    helper.setVisible(R.id.im_select_now, vipBean.isIsselected());
                }
            }
        };
        irc.setAdapter(msgAdapter);
        irc.setLayoutManager(new LinearLayoutManager(this));
        msgAdapter.openLoadAnimation(new ScaleInAnimation());
        // Tapping a row selects that plan and recomputes the totals.
        msgAdapter.setOnItemClickListener(new OnItemClickListener<VipBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, final VipBean vipBean, final int position) {
                VipUserActivity.this.setSelected(vipBean,position);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, VipBean o, int position) {
                return false;
            }
        });
    }

    /**
     * Clears the flag on every plan and then sets it on this one, so exactly one row shows as
     * selected. The whole list is redrawn, and the plan becomes mVipBean before the totals are
     * recomputed. position is only logged.
     */
    private  void setSelected(VipBean vipBean ,int position){
        Log.e(TAG, "onItemClick:getType "+vipBean.getType());
        Log.e(TAG, "onItemClick:getPrice "+vipBean.getPrice());
        Log.e(TAG, "onItemClick:position "+position );
        Log.e(TAG, "onItemClick:isIsselected "+vipBean.isIsselected() );
        for (VipBean bean : msgAdapter.getAll()) {
            bean.setIsselected(false);
        }
        vipBean.setIsselected(true);
        msgAdapter.notifyDataSetChanged();

        mVipBean = vipBean;
        getPayScore();
    }

    /**
     * Works out how many points the plan price could absorb and caps them at the balance. For
     * example, price 30 with exchange 0.1 needs 300 points. With 120 points, the user pays 30 - 12
     * = 18 and uses 120 points. With 500 points, the user pays 0 and uses 300.
     */
    private void getPayScore() {
        if (mVipBean != null) {
            double price = mVipBean.getPrice();
            Log.e(TAG, "getPayScore:price "+price);
            Log.e(TAG, "getPayScore:exchange "+exchange);
            //需要积分=y/r   购买价格为y     汇率为r
            double needScore = DoubleArithUtil.div(price, exchange);
            Log.e(TAG, "getPayScore:needScore "+needScore);
            // Rounding down keeps the point discount from exceeding the price. For example, price
            // 30.05 needs 300.5 points, which becomes 300, leaving 0.05 to pay in money.
            double floor = Math.floor(needScore);
            Log.e(TAG, "getPayScore:floor "+floor);
            int needPayScore = (int)floor;
            Log.e(TAG, "getPayScore:needPayScore "+needPayScore);
            Log.e(TAG, "getPayScore:userScore "+userScore);
            double payMoney ;
            // When the needed points equal the balance, both branches give the same result.
            if (needPayScore >= userScore) {
                payMoney = DoubleArithUtil.sub(price,DoubleArithUtil.mul(userScore,exchange));
                needPayScore = userScore;
                Log.e(TAG, "getPayScore1:payMoney "+payMoney+"   payScore "+needPayScore);
                tvChangeScoreShow.setText(HtmlCompat.fromHtml(String.format(user_score_money_format, userScore, String.valueOf(DoubleArithUtil.mul(userScore, exchange))), HtmlCompat.FROM_HTML_MODE_LEGACY));
            } else {
                payMoney = DoubleArithUtil.sub(price,DoubleArithUtil.mul(needPayScore,exchange));
                tvChangeScoreShow.setText(HtmlCompat.fromHtml(String.format(user_score_money_format, needPayScore, String.valueOf(DoubleArithUtil.mul(needPayScore, exchange))), HtmlCompat.FROM_HTML_MODE_LEGACY));
                Log.e(TAG, "getPayScore2:payMoney "+payMoney+"   payScore "+needPayScore);
            }
            Log.e(TAG, "getPayScore:payMoney "+payMoney+"   payScore "+needPayScore);
            // The discount text is refreshed in either case, and the checkbox only decides whether
            // that discount is applied to the final totals.
            if (ck_user_score.isChecked()) {
                finalPayMoney = payMoney;
                /*
                需要支付的积分
                 */
                finalPayScore = needPayScore;//可支付的积分与可抵扣的金额
            } else {
                finalPayMoney = price;
                finalPayScore = 0;
            }
            Log.e(TAG, "getPayScore:finalPayMoney "+finalPayMoney );
            Log.e(TAG, "getPayScore:finalPayScore "+finalPayScore );
            tvVipShow.setText(HtmlCompat.fromHtml(String.format(user_pay_money_format, String.valueOf(finalPayMoney)), HtmlCompat.FROM_HTML_MODE_LEGACY));
        }
    }

    @OnClick({R.id.ll_changescore, R.id.ll_vip_doc, R.id.tv_to_pay})
    public void clik(View clik) {
        switch (clik.getId()) {

            case R.id.ll_changescore:
                // Tapping the row flips the checkbox, and its listener then calls getPayScore.
                ck_user_score.setChecked(!ck_user_score.isChecked());
                break;
            case R.id.ll_vip_doc://会员协议
                UserDocInfoActivity.setAction(mContext, 15);
                break;
            case R.id.tv_to_pay://充值会员

                if (TextUtils.isEmpty(etUserPhone.getText().toString().trim())) {
                    ToastUtils.showInCenter(mContext, "手机号为空");
                    return;
                }
                /**
                 * 判断手机号是否正确
                 */
                if (!isCanPay) {
                    if (FormatUtil.isMobileNO(etUserPhone.getText().toString().trim())) {
                        ToastUtils.showInCenter(mContext, "手机号未注册");
                    } else {
                        ToastUtils.showInCenter(mContext, "请输入正确手机号");
                    }
                    return;
                }
                /**
                 * 判断订单金额是否大于0
                 * 判断微信是否支持
                 */
                if (finalPayMoney > 0) {
                    if (!wxapi.isWXAppInstalled()) {
                        ToastUtils.showInCenter(mContext, "您未安装最新版本微信");
                        return;
                    }
                    // The order is refused when the installed app reports an API level below this
                    // fixed minimum.
                    if (wxapi.getWXAppSupportAPI() < 570425345) {
                        ToastUtils.showInCenter(mContext, "不支持微信支付，请安装或升级微信版本");
                        return;
                    }
                }
                Log.e(TAG, "clik: "+mVipBean.toString() );
                int paytypeid = mVipBean.getPaytypeid();
                int productid =  mVipBean.getProductid();
                // amount is the points-adjusted total, while price is the plan's own price, and
                // score is the number of points used.
                double amount = finalPayMoney;
                int period = mVipBean.getPeriod();
                String phone = etUserPhone.getText().toString().trim();
                double price = mVipBean.getPrice();
                int score = finalPayScore;

                Log.e(TAG, "clik:amount: "+amount);
                mPresenter.loadVipPaymentRequest("会员充值",paytypeid,productid,amount,period,1,phone,price,score,"WxPay","APP");
                break;
        }
    }

    @Override
    public void returnVipInvestListData(final VipBeanRsp rsp) {
        if (rsp != null) {
            exchange = rsp.getExchange();
            userScore = rsp.getScore();
            if (EmptyUtil.isNotEmpty(rsp.getDetail())) {
               String phone = rsp.getDetail().getPhone();
               String username = rsp.getDetail().getUsername();
               if(!TextUtils.isEmpty(phone)){
                   // setText fires afterTextChanged, which clears the name and, for a valid
                   // 11-digit number, starts a lookup. That is why the username is written only
                   // after the text has been set.
                   etUserPhone.setText(phone);
                   etUserPhone.setSelection(phone.length());

               }
                tvUserUsername.setText(HtmlCompat.fromHtml(String.format(user_name_format, username), HtmlCompat.FROM_HTML_MODE_LEGACY));
            }

            if (rsp.getList() != null && rsp.getList().size() > 0) {
                Log.e(TAG, "returnVipInvestListData: "+rsp.getList().size() );
                List<VipBean> list = rsp.getList();
                // A plan with recommend equal to 1 is preselected and becomes mVipBean, and every
                // other plan is unselected.
                for (VipBean bean : list) {
                    if (bean.getRecommend() == 1) {
                        mVipBean = bean;
                        bean.setIsselected(true);
                    } else {
                        bean.setIsselected(false);
                    }
                    // A one-month plan's price becomes its per-month price, which the month picker
                    // multiplies.
                    if (bean.getPeriod()==1) {
                        bean.setPer_price(bean.getPrice());
                    }
                }
                msgAdapter.replaceAll(list);
                getPayScore();
            }
        }
    }

    @Override
    public void returnVipPaymentData(PayBean bean) {
        Log.e(TAG, "returnVipPaymentData: "+bean.toString() );
        if (bean != null) {
            if (bean.isResult()) {
                // For "money", the server's signed order fields are copied into a PayReq and
                // handed to WeChat, and the outcome returns later through "WX_PAY_RESUTLY". Any
                // other paytype counts as already completed.
                if("money".equals(bean.getPaytype())){
                    PayReq req = new PayReq();
                    req.appId = bean.getData().getAppid();
                    req.partnerId = bean.getData().getPartnerid();
                    req.prepayId = bean.getData().getPrepayid();
                    req.nonceStr = bean.getData().getNoncestr();
                    req.timeStamp = bean.getData().getTimestamp();
                    req.packageValue = bean.getData().getPackageX();
                    req.sign = bean.getData().getSign();
                    wxapi.sendReq(req);
                }else {
                    ToastUtils.showInCenter(mContext,"充值会员成功！");
                    toBack(true);
                }
            }

        }
    }

    @Override
    public void returnUserData(UserBean bean) {
        if (bean.isResult()) {
            isCanPay = true;
            tvUserUsername.setText(HtmlCompat.fromHtml(String.format(user_name_format, bean.getUsername()), HtmlCompat.FROM_HTML_MODE_LEGACY));
            Log.e(TAG, "returnUserData: "+bean.getUsername() );
            Log.e(TAG, "returnUserData: "+bean.getPhone() );
        }else {
            ToastUtils.showInCenter(mContext,"未注册");
        }
    }

    @Override
    public void showLoading(String content) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(int errorCode, String msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_user;
    }

    /**
     * Posts the outcome on "IS_VIP" for any subscriber and always finishes with RESULT_OK and an
     * empty Intent.
     */
    private void toBack(boolean isSuccess) {
        mRxManager.post("IS_VIP", isSuccess);
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onBackPressed() {
        toBack(false);
    }
}
