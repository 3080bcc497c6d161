/*
 * Shows a two-column grid of score recharge packages, lets the user pick one, and starts a WeChat
 * payment for it. initView creates the WeChat API, sets up the title bar and adapter, subscribes
 * to the "WX_PAY_RESUTLY" event and asks the presenter for the package list. The presenter answers
 * in returnScoreInvestListData, which preselects recommended packages. The invest button finds the
 * selected package, checks that WeChat is installed and recent enough, and requests a payment
 * order. returnPayForIntegral turns that order into a PayReq for WeChat. A zero result code on the
 * event closes the screen with RESULT_OK.
 */
package com.garvavan.woodpersons.ui.user.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvavan.aliyuncommon.utils.ToastUtils;
import com.garvavan.woodpersons.MainActivity;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.bean.PayBean;
import com.garvavan.woodpersons.bean.ScoreInvestBean;
import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.common.baseapp.AppManager;
import com.garvavan.woodpersons.common.commonutils.FastClickUtil;
import com.garvavan.woodpersons.common.commonutils.SlideBackLayout;
import com.garvavan.woodpersons.common.commonwidget.LoadingTip;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;
import com.garvavan.woodpersons.irecyclerview.animation.ScaleInAnimation;
import com.garvavan.woodpersons.irecyclerview.universaladapter.ViewHolderHelper;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.garvavan.woodpersons.ui.user.contract.ScoreContract;
import com.garvavan.woodpersons.ui.user.model.ScoreModel;
import com.garvavan.woodpersons.ui.user.prensenter.ScoreProsenter;
import com.garvavan.woodpersons.utils.MyUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import rx.functions.Action1;

public class ScoreInvestActivity extends BaseActivity<ScoreProsenter, ScoreModel> implements ScoreContract.View {
    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.irc)
    IRecyclerView irc;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;

    /**
     * Created in initView and used both for the install and version checks and for sendReq, so
     * neither may run before initView.
     */
    private IWXAPI wxapi;
    /**
     * The selection flags on this adapter's beans are the only record of which package is chosen;
     * getCheckedScore reads them back.
     */
    private CommonRecycleViewAdapter<ScoreInvestBean> msgAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SlideBackLayout mSlideBackLayout = new SlideBackLayout(this);
        mSlideBackLayout.attach2Activity(this, null);
        super.onCreate(savedInstanceState);
    }

    /**
     * With a requestCode the caller receives RESULT_OK after a successful payment through
     * toBack(true). The Context overload starts the screen without asking for any result.
     */
    public static void setAction(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ScoreInvestActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void setAction(Context context) {
        Intent intent = new Intent(context, ScoreInvestActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_score_invest;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        initTitle();
        initMsgAdapter();
        //监听支付结果
        mRxManager.on("WX_PAY_RESUTLY", new Action1<Integer>() {
            @Override
            public void call(Integer errCode) {
                if (errCode == 0) {
                    toBack(true);
                }
            }
        });
        //请求充值列表数据
        mPresenter.getScoreInvestListRequest();

    }

    private void initMsgAdapter() {
        // Each cell's height is set to a third of the screen width. For example, 1080 px wide
        // gives 360 px; with integer division any remainder is dropped.
        final int msgAcImgHeight = MyUtils.getScreenWith() * 1 / 3;
        msgAdapter = new CommonRecycleViewAdapter<ScoreInvestBean>(this, R.layout.item_score_invest) {
            @Override
            public void convert(ViewHolderHelper helper, ScoreInvestBean item) {
                RelativeLayout ll_msg_root = (RelativeLayout) helper.getView(R.id.ll_msg_root);
                ViewGroup.LayoutParams imgParams = ll_msg_root.getLayoutParams();
                imgParams.height = msgAcImgHeight;
                ll_msg_root.setLayoutParams(imgParams);

                // The recommended badge appears only when getIsrecommend() is exactly 1; any other
                // value hides it.
                if (item.getIsrecommend() == 1) {
                    helper.setVisible(R.id.tv_score_recommend,true);
                } else {
                    helper.setVisible(R.id.tv_score_recommend,false);
                }

                // The highlight comes from the bean, not the view, so it survives view recycling
                // and is redrawn correctly by notifyItemChanged.
                ll_msg_root.setSelected(item.isIsselected());

                // The amount is followed by an enlarged black "元" written as HTML markup and
                // parsed by Html.fromHtml; the score label is plain text.
                String moneyStr = item.getMoney() + "<font color=\"#000000\"><big>元</big></font>";
                String scoreStr = item.getScore() + "积分";
                helper.setText(R.id.tv_score_money, Html.fromHtml(moneyStr));
                helper.setText(R.id.tv_score_value, scoreStr);
            }
        };
        irc.setAdapter(msgAdapter);
        irc.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        msgAdapter.openLoadAnimation(new ScaleInAnimation());
        // Keeps a single selection. Any other selected rows are cleared and redrawn, and the
        // tapped row is selected and redrawn.
        msgAdapter.setOnItemClickListener(new OnItemClickListener<ScoreInvestBean>() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View itemView, ScoreInvestBean item, int position) {
                // i is compared with position, so the tapped row is skipped here and is redrawn
                // only once, below.
                List<ScoreInvestBean> data = msgAdapter.getAll();
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).isIsselected()) {
                        if(i==position){
                            continue;
                        }
                        data.get(i).setIsselected(false);
                        msgAdapter.notifyItemChanged(i);
                    }
                }

                item.setIsselected(true);
                msgAdapter.notifyItemChanged(position);
            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View itemView, ScoreInvestBean item, int position) {
                return false;
            }
        });
    }

    private void initTitle() {
        ntb.setTitleText("积分充值");
        ntb.setRightImagVisibility(true);
        ntb.setRightImagSrc(R.drawable.ic_home_black_white);
        ntb.setTvLeftVisiable(true);
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toBack(false);
            }
        });
        ntb.setOnRightImagListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The home icon returns to MainActivity through AppManager and finishes this
                // screen without setting a result.
                AppManager.getAppManager().returnToActivity(MainActivity.class);
                finish();
            }
        });
    }

    @Override
    public void returnScoreInvestListData(List<ScoreInvestBean> data) {

        if (data != null && data.size() > 0) {

            for (ScoreInvestBean item : data) {
                if (item.getIsrecommend() == 1) {
                    item.setIsselected(true);
                }
            }
            msgAdapter.replaceAll(data);
        }
    }

    @Override
    public void returnPayForIntegral(PayBean resultBean) {
        if (resultBean != null) {
            if (resultBean.isResult()) {
                if ("money".equals(resultBean.getPaytype())) {
                    PayReq request = new PayReq();
                    request.appId = resultBean.getData().getAppid();//微信appid
                    request.partnerId = resultBean.getData().getPartnerid();//微信商户号
                    request.prepayId = resultBean.getData().getPrepayid();//微信预支付交易会话ID
                    request.nonceStr = resultBean.getData().getNoncestr();//随机串
                    request.timeStamp = resultBean.getData().getTimestamp();//时间戳
                    request.packageValue = resultBean.getData().getPackageX();
                    request.sign = resultBean.getData().getSign();//签名
                    wxapi.sendReq(request);
                } else {
                    ToastUtils.showInCenter(mContext, "积分充值失败！");
                }
            } else {
                ToastUtils.showInCenter(mContext, "积分充值失败！");
            }
        }
    }

    /**
     * Only true sets RESULT_OK with an empty intent. With false the activity finishes with
     * whatever result was set before, which is RESULT_CANCELED by default.
     */
    private void toBack(boolean isRefresh) {
        if (isRefresh) {
            setResult(RESULT_OK, new Intent());
        }

        finish();
    }

    /**
     * Returns the first selected bean in list order, or null when the list is empty or nothing is
     * selected.
     */
    private ScoreInvestBean getCheckedScore() {
        if (msgAdapter.getSize() > 0) {
            List<ScoreInvestBean> data = msgAdapter.getAll();
            for (ScoreInvestBean item : data) {
                if (item.isIsselected()) {
                    return item;
                }
            }
        }
        return null;
    }

    @OnClick(R.id.btn_to_invest)
    public void ScoreInvest() {
        // Repeated taps within FastClickUtil's window are ignored, on top of the binding's own
        // debouncing.
        if (FastClickUtil.isFastClick()) {
            return;
        }

        ScoreInvestBean mScoreInvestBean = getCheckedScore();
        if (mScoreInvestBean != null) {
            //请求充值价值
            if (!wxapi.isWXAppInstalled()) {
                ToastUtils.showInCenter(mContext, "您未安装最新版本微信");
                return;
            }
            int wxSdkVersion = wxapi.getWXAppSupportAPI();
            //微信支付sdk支持版本号
            if (wxSdkVersion < 570425345) {
                ToastUtils.showInCenter(mContext, "不支持微信支付，请安装或升级微信版本");
                return;
            }
            // Sends the pay type id, package id, the amount as a string and the fixed "WxPay"
            // channel; the presenter's reply arrives in returnPayForIntegral.
            mPresenter.payForIntegralRequest(mScoreInvestBean.getPaytypeid(), mScoreInvestBean.getId(), String.valueOf(mScoreInvestBean.getMoney()), "WxPay");
        } else {
            ToastUtils.showInCenter(mContext, "选择支付产品");
        }
    }


    /**
     * The loading and error callbacks are empty, so failed requests show nothing on this screen
     * and loadedTip is never updated here.
     */
    @Override
    public void showLoading(String title) {

    }

    @Override
    public void showErrorTip(int i, String msg) {

    }

    @Override
    public void stopLoading() {

    }
}
