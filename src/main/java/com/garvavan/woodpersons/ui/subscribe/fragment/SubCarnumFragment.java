/*
 * Lists, adds, edits, deletes and renews car-number subscriptions (type 3) on one screen, whose
 * mode comes from the from argument. In list mode it asks the presenter for the list, and
 * returnSubList switches the layout through changUI between a list of rows and an inline entry
 * form, recording the choice in showModel. Depending on the mode, the add button either opens
 * another instance of this fragment in add mode through LoadFragmentActivity, or sends the form to
 * the presenter once verifyData passes. Add-mode and edit-mode instances hand a result back and
 * finish, and onActivityResult then reloads the list.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.SubBean;
import com.garvavan.woodpersons.common.base.BaseFragment;
import com.garvavan.woodpersons.common.commonutils.FastClickUtil;
import com.garvavan.woodpersons.common.commonutils.TimeUtil;
import com.garvavan.woodpersons.common.commonutils.ToastUitl;
import com.garvavan.woodpersons.dialog.LinCustomDialogFragment;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;
import com.garvavan.woodpersons.irecyclerview.animation.ScaleInAnimation;
import com.garvavan.woodpersons.irecyclerview.universaladapter.ViewHolderHelper;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.garvavan.woodpersons.ui.railway.activity.LoadFragmentActivity;
import com.garvavan.woodpersons.ui.subscribe.activity.SubItemActivity;
import com.garvavan.woodpersons.ui.subscribe.contract.SubCarnumContract;
import com.garvavan.woodpersons.ui.subscribe.model.SubCarnumModel;
import com.garvavan.woodpersons.ui.subscribe.presenter.SubCarnumProsenter;
import com.garvavan.woodpersons.utils.MyUtils;
import com.garvavan.woodpersons.widget.LinearHorizontalWithEditView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as the SubCarnumContract view; mPresenter, mModel and mRxManager used below come from
 * BaseFragment.
 */
public class SubCarnumFragment extends BaseFragment<SubCarnumProsenter, SubCarnumModel> implements SubCarnumContract.View {
    private static String TAG = "SubCarnumFragment";
    private static final String ARG_FROM = "from";
    private static final String ARG_ID = "id";
    @BindView(R.id.tv_sub_top)
    TextView tvSubTop;
    @BindView(R.id.ll_sub_carnum)
    LinearHorizontalWithEditView llSubCarnum;
    @BindView(R.id.iv_right_go)
    ImageView ivRightGo;
    @BindView(R.id.et_sub_carnum_startdate)
    TextView etSubCarnumStartdate;
    @BindView(R.id.et_sub_carnum_enddate)
    TextView etSubCarnumEnddate;
    @BindView(R.id.ll_sub_carnum_date)
    LinearLayout llSubCarnumDate;
    @BindView(R.id.btn_sub_add)
    Button btnSubAdd;
    @BindView(R.id.irc_sub_carnum)
    IRecyclerView ircSubCarnum;
    private CommonRecycleViewAdapter<SubBean> msgAdapter;
    private int from  = 1;//1 列表 2 新增 3 修改
    private int id = 0;//订阅id
    private int showModel = 1;//1=编辑2=列表
    private static final int REQUESTCODE_ADDCARNUM = 20276;//请求码新增车皮
    private static final int REQUESTCODE_UPDCARNUM = 20277;//请求码修改车皮
    private LinCustomDialogFragment comDialog;//提示框

    /**
     * Only ARG_FROM is stored, so an instance made here has no id argument and initView falls back
     * to 0.
     */
    public static SubCarnumFragment newInstance(int from) {
        SubCarnumFragment fragment = new SubCarnumFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_FROM, from);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_sub_carnum;
    }

    @Override
    protected void initView() {
        // When arguments are absent, the field defaults keep list mode (1) and id 0.
        if (getArguments() != null) {
            this.from = getArguments().getInt(ARG_FROM, 1);
            this.id = getArguments().getInt(ARG_ID, 0);
        }
        // One dialog instance is created here and reused for every renew prompt.
        comDialog = LinCustomDialogFragment.init();
        initMsgAdapter();

        // List mode fetches data and add mode only prefills the dates. Edit mode fetches the
        // stored record only when a positive id was passed; otherwise the form stays empty.
        if (from == 1) {
            mPresenter.loadSubListRequest(3);//type 3 车皮
        } else if (from == 2) {
            etSubCarnumStartdate.setText(TimeUtil.getCurrentDate(TimeUtil.dateFormatYMD));
            // The end date comes from TimeUtil, using today with offsets 5 and 15; changUI applies
            // the same defaults when it resets the form.
            etSubCarnumEnddate.setText(TimeUtil.getCurrentDateByOffset(TimeUtil.dateFormatYMD, 5, 15));
        } else if (from == 3) {
            if (id > 0) {
                btnSubAdd.setText("修改车皮订阅");
                Log.e(TAG, "initView: id =>" + id);
                mPresenter.loadGetSubDetailInfoRequest(id,3);
            }
        }
    }

    private void initMsgAdapter() {
        int with = MyUtils.getScreenWith() * 2 / 3;
        msgAdapter = new CommonRecycleViewAdapter<SubBean>(getContext(), R.layout.item_sub_item) {
            @Override
            public void convert(ViewHolderHelper helper, SubBean item) {
                helper.setText(R.id.tv_sub_overdate, item.getRsstype_chs());
                // Each row shows the car number after full-width spaces (or only the spaces when
                // it is blank), then a line break, then the end date.
                StringBuilder builder = new StringBuilder();
                String carnum = item.getCarnum();
                if (!TextUtils.isEmpty(carnum)) {
                    builder.append("　　　").append(carnum + "\n");
                } else {
                    builder.append("　　　").append("\n");
                }
                builder.append(item.getEndDate());
                helper.setText(R.id.tv_sub_item, builder.toString());
                // Delete goes to the presenter with no confirmation, unlike renew; the list
                // reloads in returnDeleteSubResult.
                helper.setOnClickListener(R.id.btn_sub_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e(TAG, "onClick: 删除");
                        mPresenter.loadDeleteSubRequest(item.getId());
                    }
                });
                // The edit button is hidden on every row, so a row can only be deleted, renewed or
                // opened.
                helper.setVisible(R.id.btn_sub_edit, false);
                // 续订按钮只在 rsstype_sign 为 0 时显示
                if (item.getRsstype_sign() == 0) {
                    helper.setVisible(R.id.btn_sub_rss, true);
                }else{
                    helper.setVisible(R.id.btn_sub_rss, false);
                }
                // The listener is set on every row, but it can only fire where the button was made
                // visible above.
                helper.setOnClickListener(R.id.btn_sub_rss, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only clickSure sends the renew request; cancelling just logs and changes
                        // nothing.
                        comDialog.setTitle("").setContent("是否续订该车皮号？")
                                .setType(2)
                                .setOnClickListener(new LinCustomDialogFragment.OnSureCancleListener() {
                                    @Override
                                    public void clickSure(String type) {
                                        mPresenter.loadRenewSubRequest(item.getId());
                                    }

                                    @Override
                                    public void clickCancle() {
                                        Log.e(TAG, "clickCancle: ");
                                    }
                                })
                                .show(getChildFragmentManager());
                    }
                });
            }
        };
        ircSubCarnum.setAdapter(msgAdapter);
        ircSubCarnum.setLayoutManager(new LinearLayoutManager(getContext()));
        msgAdapter.openLoadAnimation(new ScaleInAnimation());
        msgAdapter.setOnItemClickListener(new OnItemClickListener<SubBean>() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, SubBean subBean, int i) {
                // Ignores rapid repeated taps so the detail screen is not opened twice.
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                SubItemActivity.setAction(getContext(), subBean);
            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, SubBean subBean, int i) {
                return false;
            }
        });

    }

    /**
     * Handles the add button and both date fields; tapping a date field opens its picker.
     */
    @OnClick({R.id.btn_sub_add,R.id.et_sub_carnum_startdate,R.id.et_sub_carnum_enddate})
    public void addSub(View view) {
        switch (view.getId()){
            case R.id.et_sub_carnum_startdate://开始日期
                openStartDatePicker();
                break;
            case R.id.et_sub_carnum_enddate://截止日期
                openEndDatePicker();
                break;
            case R.id.btn_sub_add://新增/修改
                Log.e(TAG, "addSub: from =》"+from+"  showModel=》"+showModel);
                // While rows are shown, the form fields are hidden, so the button opens a separate
                // add screen at once and skips validation.
                if (from==1&&showModel==2) {//显示订阅
                        Bundle bundle = new Bundle();
                        bundle.putInt("from", 2);
                        bundle.putString("RAILWAY_SPOTPOSNAME","新增车皮号订阅");
                        LoadFragmentActivity.lunchFragmentForResult(this, SubCarnumFragment.class, bundle, REQUESTCODE_ADDCARNUM);
                    return;
                }
                // Otherwise the form is visible and must pass verifyData before anything is sent.
                if(verifyData()){
                    if(from==1){//列表
                        // In list mode with no subscriptions (showModel 1), the inline form is
                        // used; the list then reloads from returnAddSubCarnumResult.
                        if (showModel == 1) {
                            Log.e(TAG, "addSub: ");
                            mPresenter.loadAddSubCarnumDataRequest(llSubCarnum.getText(),
                                    etSubCarnumStartdate.getText().toString().trim(),
                                    etSubCarnumEnddate.getText().toString().trim());
                        }else{
                            Bundle bundle = new Bundle();
                            bundle.putInt("from", 2);
                            bundle.putString("RAILWAY_SPOTPOSNAME","新增车皮号订阅");
                            LoadFragmentActivity.lunchFragmentForResult(this, SubCarnumFragment.class, bundle, REQUESTCODE_ADDCARNUM);
                        }
                    }else if(from==2){//新增
                        // In an add-mode instance, success returns addcarnum 1 to the caller and
                        // closes the screen.
                        mPresenter.loadAddSubCarnumDataRequest(llSubCarnum.getText(),
                                etSubCarnumStartdate.getText().toString().trim(),
                                etSubCarnumEnddate.getText().toString().trim());
                    }else if(from==3){//修改
                        // Edit mode sends the id read from the arguments together with the form
                        // values.
                        mPresenter.loadUpdSubCarnumDataRequest(id, llSubCarnum.getText(),
                                etSubCarnumStartdate.getText().toString().trim(),
                                etSubCarnumEnddate.getText().toString().trim());
                    }

                }
                break;
        }
    }
    /**
     * Rejects an empty car number, then accepts only a length of exactly 8. For example,
     * "12345678" passes, while 7 or 9 characters show the length toast.
     */
    private boolean verifyData() {
        String carnum = llSubCarnum.getText();
        if (TextUtils.isEmpty(carnum)) {
            ToastUitl.showShort("车皮号不能为空");
            return false;
        }
        if(carnum.length()<=8&&carnum.length()>=8){
            return  true;
        }else{
            ToastUitl.showShort("请输入正确的8位车皮号");
            return  false;
        }
    }
    /**
     * Seeds the picker with the start field's current text, parsed using dateFormatYMD.
     */
    private void openStartDatePicker() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(TimeUtil.getDateByFormat(etSubCarnumStartdate.getText().toString().trim(), TimeUtil.dateFormatYMD));
        new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Log.e(TAG, "onTimeSelect: " + TimeUtil.getStringByFormat(date, TimeUtil.dateFormatYMD));
                // Compares the end field with the picked date. A negative result shows the toast
                // and reopens the picker, so the field keeps its old value until a date passes.
                int result = TimeUtil.compare_date(etSubCarnumEnddate.getText().toString().trim(), TimeUtil.getStringByFormat(date, TimeUtil.dateFormatYMD), TimeUtil.dateFormatYMD);
                Log.e(TAG, "onTimeSelect: " + TimeUtil.getStringByFormat(date, TimeUtil.dateFormatYMD));
                if (result < 0) {
                    ToastUitl.showShort("开始日期需小等于截止日期");
                    openStartDatePicker();
                } else {
                    etSubCarnumStartdate.setText(TimeUtil.getStringByFormat(date, TimeUtil.dateFormatYMD));
                }
            }
        }).setTitleText("选择开始日期").setDate(calendar).build().show();
    }

    private void openEndDatePicker() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(TimeUtil.getDateByFormat(etSubCarnumEnddate.getText().toString().trim(), TimeUtil.dateFormatYMD));
        new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The arguments are swapped compared with the start picker: the picked end date
                // comes first, then the current start date, so in both pickers the later date of
                // the range comes first.
                int result = TimeUtil.compare_date(TimeUtil.getStringByFormat(date, TimeUtil.dateFormatYMD),
                        etSubCarnumStartdate.getText().toString().trim(), TimeUtil.dateFormatYMD);
                Log.e(TAG, "onTimeSelect: " + TimeUtil.getStringByFormat(date, TimeUtil.dateFormatYMD));
                if (result < 0) {
                    ToastUitl.showShort("截止日期需大等于开始日期");
                    openEndDatePicker();
                } else {
                    etSubCarnumEnddate.setText(TimeUtil.getStringByFormat(date, TimeUtil.dateFormatYMD));
                }
            }
        }).setTitleText("选择截止日期").setDate(calendar).build().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The add screen launched from addSub sets addcarnum to 1 on success, which triggers a
        // fresh type 3 list load here.
        if (requestCode == REQUESTCODE_ADDCARNUM) {
            if (resultCode == Activity.RESULT_OK) {
                int addcarnum = data.getIntExtra("addcarnum", 0);
                Log.e("sdfsdfsdfsd", "onActivityResult:2 " + addcarnum);
                if (addcarnum == 1) {
                    mPresenter.loadSubListRequest(3);
                }
            }
        }
        // An update result carrying updcarnum 1 gets the same reload.
        if (requestCode == REQUESTCODE_UPDCARNUM) {
            if (resultCode == Activity.RESULT_OK) {
                int updcarnum = data.getIntExtra("updcarnum", 0);
                Log.e("sdfsdfsdfsd", "onActivityResult:3 " + updcarnum);
                if (updcarnum == 1) {
                    mPresenter.loadSubListRequest(3);
                }
            }
        }
    }

    @Override
    public void showLoading(String msg) {
        // Progress dialogs are shown and dismissed only while the fragment is marked visible to
        // the user.
        if (getUserVisibleHint()) {
            startProgressDialog(msg);
        }
    }

    @Override
    public void stopLoading() {
        if (getUserVisibleHint()) {
            stopProgressDialog();
        }

    }

    @Override
    public void showErrorTip(int msgCode, String error) {
        ToastUitl.showShort(error);
    }

    @Override
    public void returnSubList(List<SubBean> datas) {
        // A non-empty list fills the adapter and switches to list mode. A null or empty list
        // switches to the entry form, which also clears the adapter.
        if (datas != null && datas.size() > 0) {
            if (datas.size() > 0) {
                msgAdapter.replaceAll(datas);
                changUI(true);//显示
            } else {
                changUI(false);//编辑
            }
        } else {
            changUI(false);
        }

    }
    /**
     * true selects list mode (field value 2) and false selects the form (value 1); addSub reads
     * that field to choose what the add button does.
     */
    private void changUI(boolean showModel) {
        if (showModel) {
            this.showModel = 2;
            // The header is formatted with the current row count; for example, three subscriptions
            // put 3 into the sub_spec_listsize format.
            tvSubTop.setText(String.format(getResources().getString(R.string.sub_spec_listsize), msgAdapter.getAll().size()));
            llSubCarnum.setVisibility(View.GONE);
            llSubCarnumDate.setVisibility(View.GONE);
        } else {
            this.showModel = 1;
            // Form mode drops any old rows and resets the car number and both dates to the
            // defaults of a fresh add screen.
            msgAdapter.clear();
            etSubCarnumStartdate.setText(TimeUtil.getCurrentDate(TimeUtil.dateFormatYMD));
            etSubCarnumEnddate.setText(TimeUtil.getCurrentDateByOffset(TimeUtil.dateFormatYMD, 5, 15));
            tvSubTop.setText(getResources().getString(R.string.sub_carnum_remark));
            llSubCarnum.setVisibility(View.VISIBLE);
            llSubCarnum.setText("");
            llSubCarnum.clearFocus();
            llSubCarnumDate.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void returnAddSubCarnumResult(ResultBean datas) {
        if (datas != null) {
            // On success the home refresh is posted first. An add-mode instance then reports back
            // and finishes, while a list-mode instance reloads its own list, which switches it to
            // list mode once the new entry arrives.
            if (datas.isResult()) {
                notifyRefreshData();
                if (from == 2) {
                    ToastUitl.showShort("新增订阅成功");
                    Intent intent = new Intent();
                    intent.putExtra("addcarnum", 1);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                } else {
                    mPresenter.loadSubListRequest(3);//type 3=车皮
                }
            }else{
                ToastUitl.showLong("新增订阅失败");
            }
        } else {
            ToastUitl.showLong("新增订阅失败");
        }
    }

    @Override
    public void returnGetSubDetaiInfoResult(SubBean datas) {
        if (datas != null) {
            // Null or empty fields from the detail are shown as blank text.
            llSubCarnum.setText(TextUtils.isEmpty(datas.getCarnum()) ? "" : datas.getCarnum());
            etSubCarnumStartdate.setText(TextUtils.isEmpty(datas.getStartDate()) ? "" : datas.getStartDate());
            etSubCarnumEnddate.setText(TextUtils.isEmpty(datas.getEndDate()) ? "" : datas.getEndDate());
        }

    }

    @Override
    public void returnUpdSubCarnumDataResult(ResultBean datas) {
        if (datas != null) {
            // Success closes the edit screen with updcarnum 1; a failed result shows the server
            // message instead.
            if (datas.isResult()) {
                notifyRefreshData();
                ToastUitl.showShort("修改成功");
                Intent intent = new Intent();
                intent.putExtra("updcarnum", 1);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }else{
                ToastUitl.showShort(datas.getMsg());
            }
        } else {
            ToastUitl.showShort("修改失败");
        }
    }

    @Override
    public void returnDeleteSubResult(ResultBean datas) {
        if (datas != null) {
            // Success reloads the type 3 list, so deleting the last entry brings back the form
            // through returnSubList.
            if (datas.isResult()) {
                notifyRefreshData();
                ToastUitl.showShort("删除成功");
                mPresenter.loadSubListRequest(3);//type 3=车皮
            } else {
                ToastUitl.showShort("删除失败" + datas.getMsg());
            }
        } else {
            ToastUitl.showShort("删除失败");
        }

    }
    @Override
    public void returnRenewSubResult(ResultBean datas) {
        if (datas != null) {
            // Success reloads the list, so the rows are rebuilt and the renew button's visibility
            // is set again from the fresh rsstype_sign.
            if (datas.isResult()) {
                notifyRefreshData();
                ToastUitl.showShort("续订成功");
                mPresenter.loadSubListRequest(3);//type 3=车皮
            } else {
                ToastUitl.showShort("续订失败" + datas.getMsg());
            }
        } else {
            ToastUitl.showShort("续订失败");
        }

    }
    //主页的消息订阅页面更新
    private void notifyRefreshData() {
        // Posted with true after each successful add, update, delete and renew.
        mRxManager.post("HOME_FOCUS_REFRESH", true);
    }
}
