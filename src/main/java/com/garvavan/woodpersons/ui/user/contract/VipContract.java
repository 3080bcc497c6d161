/*
 * Declares the model-view-presenter contract for VIP purchase. It covers loading the VipBeanRsp
 * options, looking up a user through getUserByPhone and submitting a payment that yields a
 * PayBean.
 */
package com.garvavan.woodpersons.ui.user.contract;

import com.garvavan.woodpersons.bean.PayBean;
import com.garvavan.woodpersons.bean.UserBean;
import com.garvavan.woodpersons.bean.VipBeanRsp;
import com.garvavan.woodpersons.common.base.BaseModel;
import com.garvavan.woodpersons.common.base.BasePresenter;
import com.garvavan.woodpersons.common.base.BaseView;

import rx.Observable;

public interface VipContract
{
    interface Model extends BaseModel {
        Observable<VipBeanRsp> loadVipInvestList();
        Observable<UserBean> getUserByPhone(String name);
        /**
         * This call has eleven positional parameters of mixed int, double and String types, and
         * loadVipPaymentRequest uses the same order. Adding or moving one means changing both
         * signatures and every caller in step.
         */
        Observable<PayBean> vipPayment(String batchNumber,int jywyUserId,int vipCombo,double payPrice,int payType,
                int couponId,String couponName,double couponPrice,int vipId,String mobile,String name);
    }

    interface View extends BaseView {
        void returnVipInvestListData(VipBeanRsp mVipBeanRsp);
        void returnUserData(UserBean data);
        void returnVipPaymentData(PayBean data);
    }

    abstract class Presenter extends BasePresenter<View,Model>{
        public abstract void loadVipInvestListRequest();
        public abstract void loadUserByPhoneRequest(String name);
        public abstract void loadVipPaymentRequest(String batchNumber,int jywyUserId,int vipCombo,double payPrice,int payType,
                                                   int couponId,String couponName,double couponPrice,int vipId,String mobile,String name);
    }
}
