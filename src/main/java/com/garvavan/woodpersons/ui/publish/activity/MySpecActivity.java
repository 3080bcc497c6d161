/*
 * Lets the user browse saved wood specifications grouped by length. In mode 1, the default, the
 * user picks several specs and hands them back to a publish screen; in mode 2 the specs are
 * managed from the user's page. The presenter delivers a MySpecData, and returnPublishMySpecList
 * turns its length strings into rows of the left list. It also splits the specs into one list per
 * row, stored in allSpecData by row index. Each row click replaces the container's fragment with a
 * MySpecFragment built for that row's list. Select, delete and edit requests arrive as MYSPEC_SEL,
 * MYSPEC_DEL and MYSPEC_UPD events, which update the shared check flags, the per-row counters and
 * checkedArr.
 */
package com.garvavan.woodpersons.ui.publish.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvavan.woodpersons.MainActivity;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.bean.CheckBean;
import com.garvavan.woodpersons.bean.LengthBean;
import com.garvavan.woodpersons.bean.MySpecData;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.SpecBean;
import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.common.baseapp.AppManager;
import com.garvavan.woodpersons.common.baserx.RxBus;
import com.garvavan.woodpersons.common.commonutils.FastClickUtil;
import com.garvavan.woodpersons.common.commonutils.ToastUitl;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;
import com.garvavan.woodpersons.irecyclerview.universaladapter.ViewHolderHelper;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.garvavan.woodpersons.ui.publish.contract.PublishMySpecContract;
import com.garvavan.woodpersons.ui.publish.fragment.MySpecFragment;
import com.garvavan.woodpersons.ui.publish.model.PublishMySpecModel;
import com.garvavan.woodpersons.ui.publish.presenter.PublishMySpecPresenter;
import com.garvavan.woodpersons.ui.publishx.activity.AddSpecEditActivity;
import com.garvavan.woodpersons.ui.user.activity.AddMySpecActivity;
import com.garvavan.woodpersons.utils.EmptyUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 我的常用规格，选择规格
 * from
 * 1--发布选择规格
 * 2---我的页面进入常用规格
 */
public class MySpecActivity extends BaseActivity<PublishMySpecPresenter, PublishMySpecModel> implements PublishMySpecContract.View {

    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.ir_my_len)
    IRecyclerView irMyLen;
    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;
    @BindView(R.id.btn_add_spec)
    Button btnAddSpec;
    @BindView(R.id.btn_myspec_commit)
    Button btnMySpecCommit;

    private List<LengthBean> lengthList = new ArrayList<>();//规格长度列表
    private CommonRecycleViewAdapter<LengthBean> adapter;  // 规格长度的recycleview

    /**
     * The key is the row index in the length list. Index 0 holds the full spec list passed to
     * processSpecData; the other keys hold filtered lists that reference the same SpecBean
     * objects.
     */
    private SparseArray<List<SpecBean>> allSpecData = new SparseArray<>();//所有的规格数据
    /**
     * Keyed by specid, so selecting the same spec twice keeps one entry; this is the collection
     * that finishToPublish sends back.
     */
    private SparseArray<SpecBean> checkedArr = new SparseArray<>();//记录选中的新的规格集合
    /**
     * Indexes both the adapter and allSpecData, and is reset to 0 on every reload.
     */
    private int mCurrentPosition = 0;  //当前选中长度
    private String titlename = "选择规格";

    private static String ARG_FROM = "myspec_from";
    private int from;
    //1--发布选择规格  2---我的页面进入常用规格

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //在super.onCreate 之前处理from
        from = this.getIntent().getIntExtra(ARG_FROM, 1);
        // Any value other than 2, including the default 1 used when the extra is absent, keeps the
        // selection title.
        if (from == 2) {
            titlename = "我的常用规格";
        }
        // initTitle later reads titlename and from, so both are taken from the intent first.
        super.onCreate(savedInstanceState);
    }

    /**
     * @param activity
     * @param request_code 发布页返回规格
     */
    public static void setSelectAction(Activity activity, int request_code) {
        Intent intent = new Intent(activity, MySpecActivity.class);
        intent.putExtra(ARG_FROM, 1);
        // The publish page later receives result code 21 from finishToPublish, or 22 with
        // forwarded data after a spec is added.
        activity.startActivityForResult(intent, request_code);
    }

    //请求码，修改规格
    private static int EDIT_MY_SPEC = 21430;

    /**
     * @param activity 修改常用规格
     */
    public static void setMySpecAction(Context activity) {
        Intent intent = new Intent(activity, MySpecActivity.class);
        intent.putExtra(ARG_FROM, 2);
        // Started without asking for a result, so this mode returns nothing to its caller.
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_spec;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // The adapter must exist before the list request, because returnPublishMySpecList clears
        // and fills it.
        initTitle();
        initLengthAdaper();
        selectSpecListener();
        delSpecListener();
        updSpecListener();
        mPresenter.loadPublishMySpecListRequest();
    }

    private void initTitle() {
        ntb.setRightImagVisibility(true);
        ntb.setRightImagSrc(R.drawable.ic_home_black_white);
        ntb.setTitleText(titlename);
        ntb.setTvLeftVisiable(true);
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MySpecActivity.this.finish();
            }
        });
        ntb.setOnRightImagListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to MainActivity through AppManager, then closes this screen as well.
                AppManager.getAppManager().returnToActivity(MainActivity.class);
                MySpecActivity.this.finish();
            }
        });
        // In selection mode both buttons show and the lower one submits. In management mode the
        // add button is hidden, and the lower one opens AddMySpecActivity instead.
        if (from == 1) {
            btnAddSpec.setVisibility(View.VISIBLE);
            btnMySpecCommit.setText("提交");
        } else {
            btnAddSpec.setVisibility(View.GONE);
            btnMySpecCommit.setText("新增规格");
        }
    }

    private void initLengthAdaper() {
        adapter = new CommonRecycleViewAdapter<LengthBean>(this, R.layout.item_myspec_len) {

            @Override
            public void convert(ViewHolderHelper viewHolderHelper, LengthBean lengthBean) {
                View last_view = viewHolderHelper.getView(R.id.iv_length_line);
                LinearLayout layout = (LinearLayout) viewHolderHelper.getView(R.id.ll_spec_item);
                // A checked row gets the color_f5f5f5 background and a visible color_fe8700 marker
                // line. Other rows revert to white, with the line hidden but still taking space.
                if (lengthBean.isIschecked()) {
                    layout.setBackgroundColor(getResources().getColor(R.color.color_f5f5f5));
                    last_view.setBackgroundColor(getResources().getColor(R.color.color_fe8700));
                    last_view.setVisibility(View.VISIBLE);
                } else {
                    layout.setBackgroundColor(getResources().getColor(R.color.white));
                    last_view.setVisibility(View.INVISIBLE);
                }
                ((TextView) viewHolderHelper.getView(R.id.tv_simple_text)).setText(lengthBean.getLength_name());
                TextView text = (TextView) viewHolderHelper.getView(R.id.tv_sel_count);
                text.setText(String.valueOf(lengthBean.getSel_count()));
                // The count badge appears only when at least one spec of that length is selected,
                // so a zero count leaves the row unmarked.
                if (lengthBean.getSel_count() > 0) {
                    text.setVisibility(View.VISIBLE);
                } else {
                    text.setVisibility(View.INVISIBLE);
                }
            }
        };
        irMyLen.setAdapter(adapter);
        irMyLen.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClickListener(new OnItemClickListener<LengthBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, LengthBean length, int position) {
                // Tapping the current row only logs, which avoids rebuilding the same fragment.
                if (position == mCurrentPosition) {
                    Log.e(MySpecActivity.TAG, "onItemClick: " + length.getSel_count());
                    return;
                }
                // The old row is unchecked by its index before mCurrentPosition moves, so only the
                // new row stays marked.
                adapter.get(mCurrentPosition).setIschecked(false);
                mCurrentPosition = position;
                adapter.get(position).setIschecked(true);
                adapter.notifyDataSetChanged();
                switchFragment(position);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, LengthBean length, int position) {
                return false;
            }
        });
    }

    //选择了规格事件
    private void selectSpecListener() {
        mRxManager.on("MYSPEC_SEL", new Action1<CheckBean>() {
            @Override
            public void call(CheckBean checkBean) {
                Log.e(MySpecActivity.TAG, "call: getSpecid" + checkBean.getSpecBean().getSpecid() + " getPosition " + checkBean.getPosition() + " getLenname" + checkBean.getSpecBean().getLenname());
                editCheckStatus(checkBean);
            }
        });
    }

    //修改  规格也选选中状态,存储选中列表，长度上的选中状态
    private void editCheckStatus(CheckBean checkBean) {
        // Example: lengths ["4","6"] give rows 全部(0), 4米(1) and 6米(2). If a spec with productlen
        // "6" is checked on row 2, its flag is set in lists 2 and 0, checkedArr gains it by
        // specid, and row 2's count goes up by one. If it is checked on row 0 instead, list 2 is
        // not walked, but row 2's count is still found by matching productlen.
        int position = checkBean.getPosition();
        int specid = checkBean.getSpecBean().getSpecid();
        boolean ischeck = checkBean.isIscheck();
        // Position 0 is the full list, so it is handled once by the call below rather than twice.
        if (position != 0) {// 0是全部
            List<SpecBean> specList = allSpecData.get(position);
            changCheckStatus(specid, ischeck, specList);
        }
        //所有列表对应的修改选中状态
        changCheckStatus(specid, ischeck, allSpecData.get(0));
        //同时修改选中规格列表
        updCheckedList(specid, ischeck, checkBean.getSpecBean());
        //修改具体长度的选中数目
        updCheckedCount(position, ischeck, checkBean.getSpecBean().getProductlen());
    }

    //修改选中数据,全部列表选中的选中状态修改，对应的长度也对应修改
    private void updCheckedCount(int position, boolean ischeck, String productlen) {
        // On the full list the position says nothing about length. The row is therefore found by
        // matching the spec's productlen against each row's lenstr, and only the first match is
        // changed.
        if (position == 0) {
            //修改指定的
            List<LengthBean> alldata = adapter.getAll();
            for (int i = 0; i < alldata.size(); i++) {
                if (productlen.equals(alldata.get(i).getLenstr())) {
                    adapter.get(i).incOrDecSelCount(ischeck);
                    break;
                }
            }
        } else {
            // From a length tab, the position already names the row whose counter changes.
            adapter.get(position).incOrDecSelCount(ischeck);
        }
        adapter.notifyDataSetChanged();
    }

    //修改当前列表的选中状态
    private void changCheckStatus(int specid, boolean ischeck, List<SpecBean> specList) {
        // Every entry with a matching specid is updated; if none matches, the list is left
        // unchanged.
        for (SpecBean spec : specList) {
            if (spec.getSpecid() == specid) {
                spec.setIscheck(ischeck);
            }
        }
    }

    //选中则添加，没选中则移除
    private void updCheckedList(int specid, boolean ischeck, SpecBean spec) {
        // put replaces any earlier entry for the same specid, and remove ignores an absent key, so
        // repeated events create no duplicates.
        if (ischeck) {
            checkedArr.put(specid, spec);
        } else {
            checkedArr.remove(specid);
        }
    }

    //删除，规格
    private void delSpecListener() {
        mRxManager.on("MYSPEC_DEL", new Action1<Integer>() {
            @Override
            public void call(Integer specid) {
                // Only the request is sent here. The local lists change in returnDelPublishMySpec
                // once the presenter reports success.
                mPresenter.loadDelPublishMySpecRequest(specid);
            }
        });
    }

    private void updSpecListener() {
        mRxManager.on("MYSPEC_UPD", new Action1<Integer>() {
            @Override
            public void call(Integer specid) {
                // Uses EDIT_MY_SPEC, so a successful edit triggers a full reload in
                // onActivityResult.
                AddMySpecActivity.setAction(mActivity, specid, EDIT_MY_SPEC);
            }
        });
    }

    //移除在主列表的规格
    private String delMainSpec(int specid, List<SpecBean> arrSpec) {
        // Returns the productlen of the removed spec, or an empty string when the list is null,
        // empty or holds no matching specid.
        String productlen = "";
        if (arrSpec == null || arrSpec.size() <= 0) {
            return productlen;
        }
        //遍历列表
        for (int i = 0; i < arrSpec.size(); i++) {
            //移除指定的
            if (arrSpec.get(i).getSpecid() == specid) {
                productlen = arrSpec.get(i).getProductlen();
                arrSpec.remove(i);
            }
        }
        return productlen;
    }

    //删除所有列表分类的规格，以及已选中的，拉取对应长度的，以及右边对应修改
    private void delSpecProcess(int specid) {
        //移除对应选项卡的
        if (mCurrentPosition != 0) {
            // Removes the spec from the filtered list of the tab on screen.
            delMainSpec(specid, allSpecData.get(mCurrentPosition));
        }
        // The full list is always updated, and the spec removed from it supplies productlen for
        // the counter update.
        String productlen = delMainSpec(specid, allSpecData.get(0));
        //移除已选择
        boolean wasChecked = checkedArr.get(specid) != null;
        checkedArr.remove(specid);
        if (wasChecked) {
            updCheckedCount(mCurrentPosition, false, productlen);
        }
        // Rebuilds the fragment from the updated list so the deleted spec disappears from the
        // visible tab.
        switchFragment(mCurrentPosition);
        //发布也要处理，规格返回数组修改
        RxBus.getInstance().post("PUBLIHS_DEL", specid);
    }

    @OnClick({R.id.btn_add_spec, R.id.btn_myspec_commit})
    public void spec_commit(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.btn_add_spec:
                // FastClickUtil's check stops a rapid second tap from opening the editor twice.
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                bundle = new Bundle();
                bundle.putInt("from", 1);
                // onActivityResult watches for this request code.
                AddSpecEditActivity.setAction(mContext, PUBLIHS_ADD_REQUESTCODE);
                break;
            case R.id.btn_myspec_commit:
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                // Mode 1 submits the selection. Mode 2 opens AddMySpecActivity under EDIT_MY_SPEC,
                // so that saving a new spec reloads the list.
                if (from == 1) {
                    finishToPublish();
                } else {
                    AddMySpecActivity.setAction(mActivity, EDIT_MY_SPEC);
                }
                break;
        }
    }

    //回到发布页面
    private void finishToPublish() {
        // An empty selection shows a prompt and keeps the screen open.
        if (checkedArr.size() == 0) {
            ToastUitl.showShort("选择规格");
            return;
        }
        // The selected specs travel to the publish page as the checkedArr object on the
        // PUBLIHS_SEL event; result code 21 only signals that a selection was made.
        mRxManager.post("PUBLIHS_SEL", checkedArr);
        setResult(21);
        finish();
    }

    /**
     * Has the same value as the result code set by finishToPublish, but is used here as the
     * request code for AddSpecEditActivity.
     */
    private static int PUBLIHS_ADD_REQUESTCODE = 21;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A spec newly added from here is passed straight back to the caller with result code 22,
        // and this screen closes.
        if (requestCode == PUBLIHS_ADD_REQUESTCODE && resultCode == RESULT_OK) {
            setResult(22, data);
            finish();
        }
        // A reload needs a non-null data intent as well as RESULT_OK.
        if (requestCode == EDIT_MY_SPEC && resultCode == RESULT_OK && data != null) {
            //刷新规格
            mPresenter.loadPublishMySpecListRequest();
        }
    }

    //全部集合数组,处理所有规格，分列表
    @Override
    public void returnPublishMySpecList(MySpecData mySpecData) {
        if (EmptyUtil.isNotEmpty(mySpecData)) {
            Log.e(TAG, "returnPublishMySpecList:1 ");
            // Every reload discards the previous selection and returns to the 全部 row, because all
            // row and spec objects are rebuilt.
            checkedArr.clear();//清空所有
            mCurrentPosition = 0;
            adapter.clear();
            // Lengths must be processed first, because processSpecData iterates lengthList and
            // marks adapter row 0.
            processLenData(mySpecData.getLenarray());
            processSpecData(mySpecData.getSpecdata());
        } else {
            Log.e(TAG, "returnPublishMySpecList: 3");
        }
    }

    @Override
    public void returnDelPublishMySpec(ResultBean bean) {
        Log.e(TAG, "returnDelPublishMySpec:MySpec " + bean.getMsg());
        if (bean != null && bean.isResult()) {
            // getPk is used as the id of the deleted spec.
            delSpecProcess(bean.getPk());
        }
    }

    //处理规格，按照对应的长度分列表，只有第一个长度的全部
    private void processSpecData(List<SpecBean> arrSpec) {
        allSpecData.clear();
        for (int i = 0; i < lengthList.size(); i++) {
            if (i == 0) {//全部
                // Row 0 holds the received list itself, so removals in delMainSpec change that
                // list.
                allSpecData.put(i, arrSpec);
            } else {//其余的
                List<SpecBean> specList = new ArrayList<>();
                // After the clear, get falls back to the new empty list.
                specList = allSpecData.get(i, specList);
                for (int j = 0; j < arrSpec.size(); j++) {
                    // Example: with rows 全部, 4米 and 6米, a spec whose productlen is "6" lands in
                    // list 0 and list 2. A spec whose length matches no row appears only in list
                    // 0.
                    if (lengthList.get(i).getLenstr().equals(arrSpec.get(j).getProductlen())) {
                        specList.add(arrSpec.get(j));
                    }
                }
                allSpecData.put(i, specList);
            }
        }
        // Row 0 is the 全部 row that processLenData always adds, so it exists even when there are no
        // lengths.
        adapter.get(0).setIschecked(true);
        adapter.notifyDataSetChanged();
        switchFragment(mCurrentPosition);
    }

    //显示当前长度的规格数据
    private void switchFragment(int position) {
        Log.e(TAG, "switchFragment: " + position);
        //传入当前的视图发生的位置和对应的集合ArrayList
        MySpecFragment fragment = MySpecFragment.newInstance(position, from, allSpecData.get(position));
        //开始事务
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        //替换
        ft.replace(R.id.fragment_container, fragment);
        // Each call builds a new fragment and swaps it in. commit is scheduled, so the swap
        // happens after this method returns.
        ft.commit();
    }

    //处理长度，先全部添加所有的
    private void processLenData(List<String> lenarray) {
        lengthList.clear();
        // Row 0 is always 全部. Each length string, such as "6", then becomes a row built from "6米"
        // and "6"; the second value is what productlen is matched against.
        lengthList.add(new LengthBean(0, "全部"));
        // With no lengths, only the "全部" row is added before returning.
        if (lenarray.size() <= 0) {
            adapter.addAll(lengthList);
            return;
        }
        //添加各个长度
        for (int i = 0; i < lenarray.size(); i++) {
            lengthList.add(new LengthBean(lenarray.get(i) + "米", lenarray.get(i)));
        }
        adapter.addAll(lengthList);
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
    public void showErrorTip(int flag, String msg) {
        Log.e(TAG, "showErrorTip: " + flag + "  msg" + msg);
        // The presenter's message is shown to the user as a toast.
        ToastUitl.showShort(msg);
    }

}
