/*
 * Runs the membership requests: the VIP service list, a VIP payment, and a user lookup by phone
 * number. Each request's result goes straight to a matching view callback, and failures go to
 * showErrorTip. None of them overrides onStart, so this presenter never calls showLoading or
 * stopLoading itself.
 */
package com.garvavan.woodpersons.ui.user.prensenter;

import com.garvavan.woodpersons.bean.PayBean;
import com.garvavan.woodpersons.bean.UserBean;
import com.garvavan.woodpersons.bean.VipBeanRsp;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;
import com.garvavan.woodpersons.ui.user.contract.VipContract;

/**
 * 描述：会员
 */
public class VipProsenter extends VipContract.Presenter {
    /**
     * 获取vip对应服务数据
     */
    @Override
    public void loadVipInvestListRequest() {
        // The first two requests pass true as the second RxSubscribers argument, and the phone
        // lookup passes false.
        mRxManage.add(mModel.loadVipInvestList()
                .subscribe(new RxSubscribers<VipBeanRsp>(mContext, true) {
                    @Override
                    protected void _onNext(VipBeanRsp data) {
                        mView.returnVipInvestListData(data);
                    }
                    @Override
                    protected void _onError(ApiException e) {
                        mView.showErrorTip(e.getCode(),e.getDisplayMessage());
                    }
                }));
    }

/**
 * 支付
 */
@Override
public void loadVipPaymentRequest(String payType, int vipType, int vipTime, double amout,
     int userId,int couponInfoId,String couponCode,double couponAmount, int isMore, String to_user, String vipRemark) {
    // The eleven arguments go to the model in the same order they were received. The PayBean
    // result is passed to the view unchanged.
    mRxManage.add(mModel.vipPayment(payType,vipType, vipTime, amout,
            userId,couponInfoId,couponCode,couponAmount, isMore, to_user, vipRemark)
            .subscribe(new RxSubscribers<PayBean>(mContext, true) {
                @Override
                protected void _onNext(PayBean data) {
                    mView.returnVipPaymentData(data);
                }
                @Override
                protected void _onError(ApiException e) {
                    mView.showErrorTip(e.getCode(),e.getDisplayMessage());
                }
            }));
    }

/**
 * 根据手机号码获取用户信息
 */
@Override
public void loadUserByPhoneRequest(String phone) {
    mRxManage.add(mModel.getUserByPhone(phone)
            .subscribe(new RxSubscribers<UserBean>(mContext, false) {
                @Override
                protected void _onNext(UserBean data) {
                    // The user found for the phone number is delivered through returnUserData, the
                    // same callback name that UserProsenter uses.
                    mView.returnUserData(data);
                }
                @Override
                protected void _onError(ApiException e) {
                    mView.showErrorTip(e.getCode(),e.getDisplayMessage());
                }
            }));
}
}
