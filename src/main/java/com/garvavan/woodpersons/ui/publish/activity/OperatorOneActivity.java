/*
 * Lets an operator or a store user start a goods publication. It loads base wood data for the
 * chosen mode, lets the user pick a store, and hands the collected values to OperatorTwoActivity.
 * setAction and setAction2 start it with a from value of 1 or 2. initView reads that value, shows
 * the matching input row and starts getData1 or getData2. The responses fill the shared fields
 * isGet, portid, portname and the stuff and kind lists, plus position_list in store mode.
 * ClickItem reads those fields, so Next only proceeds after a load has succeeded.
 */
package com.garvavan.woodpersons.ui.publish.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvavan.aliyuncommon.utils.FastClickUtil;
import com.garvavan.aliyuncommon.utils.ToastUtils;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.bean.AllPositionBean;
import com.garvavan.woodpersons.bean.CityBean;
import com.garvavan.woodpersons.bean.PositionPickerBean;
import com.garvavan.woodpersons.bean.WoodBase;
import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.utils.Convert;
import com.garvavan.woodpersons.utils.ServerResponseFunc;
import com.garvavan.woodpersons.widget.LinearHorizontalWithEditView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.ArrayList;
import java.util.List;

public class OperatorOneActivity extends BaseActivity {

    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.layout_publish_port)
    LinearHorizontalWithEditView layoutPublishPort;
    @BindView(R.id.layout_publish_position)
    LinearHorizontalWithEditView layoutPublishPosition;

    /**
     * Mode from the intent: 1 is operator publishing, and any other value is handled as store
     * publishing.
     */
    private int from;

    private CityBean cityBean = new CityBean(352, "太仓市");
    /**
     * Port id and name stay 0 and empty unless a response carries user info; either way they are
     * forwarded as they are.
     */
    private int portid = 0;
    private String portname = "";
    /**
     * Set true by a non-null response and false by a null one or an error; the Next button does
     * nothing while it is false.
     */
    private boolean isGet = false;//仓库信息是否反馈成功

    /**
     * These lists are replaced only when a response brings a non-empty list, so an empty or
     * missing list keeps the previous contents, which start empty.
     */
    private List<WoodBase.StuffBean> stuffBeanList = new ArrayList<>();
    private List<WoodBase.KindBean> kindBeanList = new ArrayList<>();

    @BindView(R.id.layout_publish_store)
    LinearHorizontalWithEditView layoutPublishStore;
    private PositionPickerBean linkPosition;
    /**
     * position_list is the top level of the store tree from getData2. currentPositionList is the
     * level shown in the open picker. selectPostion is the chosen leaf and stays null until a leaf
     * is picked.
     */
    private List<AllPositionBean> position_list;
    private List<AllPositionBean> currentPositionList;
    private AllPositionBean selectPostion = null;

    public static void setAction(Context context) {
        Intent i = new Intent(context, OperatorOneActivity.class);
        i.putExtra("from", 1);//操作员发货
        context.startActivity(i);
    }

    public static void setAction2(Context context) {
        Intent i = new Intent(context, OperatorOneActivity.class);
        i.putExtra("from", 2);//仓库发货
        context.startActivity(i);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_operator_one;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        //判断是操作员还是仓库
        from = getIntent().getIntExtra("from", 1);

        initTitle();

        // Example: setAction2 passes 2, so the position row is hidden, the store row is shown and
        // getData2 runs; a missing extra defaults to 1, the operator path.
        if (from == 1) {
            layoutPublishPosition.setVisibility(View.VISIBLE);
            layoutPublishStore.setVisibility(View.GONE);
            //操作员数据
            getData1();
        } else {
            layoutPublishPosition.setVisibility(View.GONE);
            layoutPublishStore.setVisibility(View.VISIBLE);
            //仓库数据
            getData2();
        }
    }

    private void initTitle() {
        if (from == 1) {
            ntb.setTitleText("操作员散货发布");
        } else {
            ntb.setTitleText("仓库货物发布");
        }
        ntb.setRightImagVisibility(false);
        ntb.setTvLeftVisiable(false);
    }


    /**
     * Shows one level of the store tree at a time. Picking an entry with children replaces
     * currentPositionList by those children and reopens the dialog, so a parent with three child
     * stores leads to a list of those three. Picking an entry without children records it as
     * selectPostion and writes its name into the store row. Dialog indexes match
     * currentPositionList because getPosArr builds the labels in list order.
     */
    private void showPostion() {
        String[] posArr = getPosArr(currentPositionList);
        new XPopup.Builder(mContext)
                .asCenterList("请选择仓库", posArr, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        if (currentPositionList.get(position).getChildren() != null && currentPositionList.get(position).getChildren().size() > 0) {
                            Log.e(TAG, "onItemClick: " + currentPositionList.get(position).getStore_name());
                            List<AllPositionBean> tempList = currentPositionList.get(position).getChildren();
                            currentPositionList = tempList;
                            showPostion();
                        } else {
                            String name = currentPositionList.get(position).getStore_name();
                            selectPostion = currentPositionList.get(position);
                            layoutPublishStore.setText(name);
                        }
                    }
                })
                .show();
    }

    /**
     * 描述：将数据list转为字符串数组
     *
     * @param list 数据list
     * @return 字符串数组
     */
    private String[] getPosArr(List<AllPositionBean> list) {
        // One label per entry at the same index, so an empty list yields an empty array and an
        // empty dialog.
        String[] posArr = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            posArr[i] = list.get(i).getStore_name();
        }
        return posArr;
    }

    /**
     * Handles both the Next button and the store row, told apart by view id.
     */
    @OnClick({R.id.btn_operator_next, R.id.layout_publish_store})
    public void ClickItem(View v) {
        switch (v.getId()) {
            case R.id.btn_operator_next:
                // Ignored until a load has succeeded, or while FastClickUtil reports a fast click.
                // Operator mode sends the position row's typed text. Store mode sends the chosen
                // store as JSON, or stops with a toast when none is chosen. Both send the stuff
                // and kind lists as JSON along with port id, port name and from.
                if (isGet && !FastClickUtil.isFastClick()) {
                    if (from == 1) {
                        OperatorTwoActivity.setAction(mContext, portid, portname, layoutPublishPosition.getText(), Convert.toJson(stuffBeanList), Convert.toJson(kindBeanList), from);
                    } else {
                        if (selectPostion != null) {
                            String linkPosStr = Convert.toJson(selectPostion);
                            OperatorTwoActivity.setAction(mContext, portid, portname, linkPosStr, Convert.toJson(stuffBeanList), Convert.toJson(kindBeanList), from);
                        } else {
                            ToastUtils.showInCenter(mContext, "仓库不能为空");
                        }
                    }
                }
                break;
            case R.id.layout_publish_store:
                // Does nothing until getData2 has stored position_list, which never happens in
                // operator mode; resetting currentPositionList here makes each open start the
                // drill-down from the top level.
                if (position_list != null) {
                    currentPositionList = position_list;
                    showPostion();
                }
                break;
        }
    }

    /**
     * Loads operator base data. The result is mapped through ServerResponseFunc, errors go to
     * HttpResponseFunc through onErrorResumeNext, and the RxSchedulers.io_main transformer is
     * applied. RxSubscribers then delivers the body to _onNext or an ApiException to _onError.
     */
    private void getData1() {
        String token = LoginManager.getUserToken();
        HttpManager.getInstance().getOperatorApi().getWoodInfoList(token)
                .map(new ServerResponseFunc<WoodBase>())
                .onErrorResumeNext(new HttpResponseFunc<WoodBase>())
                .compose(RxSchedulers.<WoodBase>io_main())
                .subscribe(new RxSubscribers<WoodBase>(mContext, true) {
                    @Override
                    protected void _onNext(WoodBase base) {
                        // A null body counts as failure; a non-null one counts as success even if
                        // every list in it is empty.
                        if (base != null) {
                            isGet = true;

                            if (base.getStuffBeansList() != null && base.getStuffBeansList().size() > 0) {
                                stuffBeanList.clear();
                                stuffBeanList.addAll(base.getStuffBeansList());
                            }
                            if (base.getKindBeansList() != null && base.getKindBeansList().size() > 0) {
                                kindBeanList.clear();
                                kindBeanList.addAll(base.getKindBeansList());
                            }
                            // The port fields and the port row change only when user info is
                            // present; otherwise they keep their earlier values.
                            if (base.getUser_msg() != null && base.getUser_msg().getUserInfo() != null) {
                                WoodBase.UserMsgBean.UserInfoBean userInfoBean = base.getUser_msg().getUserInfo();
                                portid = userInfoBean.getPortidX();
                                portname = userInfoBean.getPortnameX();
                                //赋值给编辑框
                                layoutPublishPort.setText(portname);
                            }
                        } else {
                            isGet = false;
                        }
                    }

                    @Override
                    protected void _onError(ApiException e) {
                        isGet = false;
                        //出现异常信息
                        ToastUtils.showInCenter(mContext, e.getDisplayMessage());
                    }
                });
    }

    /**
     * Same flow as getData1 against the store endpoint, with one extra step: a non-null position
     * list is kept for the store picker, and a null one leaves any earlier list in place.
     */
    private void getData2() {
        String token = LoginManager.getUserToken();
        HttpManager.getInstance().getOperatorApi().getBaseInfoForStoreOperator(token)
                .map(new ServerResponseFunc<WoodBase>())
                .onErrorResumeNext(new HttpResponseFunc<WoodBase>())
                .compose(RxSchedulers.<WoodBase>io_main())
                .subscribe(new RxSubscribers<WoodBase>(mContext, true) {
                    @Override
                    protected void _onNext(WoodBase base) {
                        if (base != null) {
                            isGet = true;

                            if (base.getStuffBeansList() != null && base.getStuffBeansList().size() > 0) {
                                stuffBeanList.clear();
                                stuffBeanList.addAll(base.getStuffBeansList());
                            }
                            if (base.getKindBeansList() != null && base.getKindBeansList().size() > 0) {
                                kindBeanList.clear();
                                kindBeanList.addAll(base.getKindBeansList());
                            }
                            if (base.getUser_msg() != null && base.getUser_msg().getUserInfo() != null) {
                                WoodBase.UserMsgBean.UserInfoBean userInfoBean = base.getUser_msg().getUserInfo();
                                portid = userInfoBean.getPortidX();
                                portname = userInfoBean.getPortnameX();
                                //赋值给编辑框
                                layoutPublishPort.setText(portname);
                            }
                            if (base.getPosition_list() != null) {
                                position_list = base.getPosition_list();
                            }
                        } else {
                            isGet = false;
                        }
                    }

                    @Override
                    protected void _onError(ApiException e) {
                        // Clearing isGet keeps Next inactive after a failed reload, even if an
                        // earlier load succeeded.
                        isGet = false;
                        //出现异常信息
                        ToastUtils.showInCenter(mContext, e.getDisplayMessage());
                    }
                });
    }
}
