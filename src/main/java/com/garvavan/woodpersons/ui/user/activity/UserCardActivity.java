/*
 * Shows one user's card and that user's message list for an int user id passed in the launch
 * intent. initView reads the id and asks the presenter for the card. The list is loaded page by
 * page through the pull-to-refresh and load-more listeners, and the presenter answers through the
 * HostCardContract.View callbacks. Card results are stored in mUserCardBean and drawn by
 * showUserCardData, while list results go to msgAdapter. The refresh flag on the adapter's page
 * bean, set by the two list listeners, tells each list callback whether a result replaces the list
 * or is appended to it.
 */
package com.garvavan.woodpersons.ui.user.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvavan.aliyuncommon.utils.ToastUtils;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.app.LocationManager;
import com.garvavan.woodpersons.app.VideoManager;
import com.garvavan.woodpersons.bean.HomeMsgBean;
import com.garvavan.woodpersons.bean.MsgBeanRsp;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.UserBean;
import com.garvavan.woodpersons.bean.UserCardBean;
import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.common.commonutils.ImageLoaderUtils;
import com.garvavan.woodpersons.common.commonwidget.LoadingTip;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;
import com.garvavan.woodpersons.irecyclerview.OnLoadMoreListener;
import com.garvavan.woodpersons.irecyclerview.OnRefreshListener;
import com.garvavan.woodpersons.irecyclerview.animation.ScaleInAnimation;
import com.garvavan.woodpersons.irecyclerview.widget.LoadMoreFooterView;
import com.garvavan.woodpersons.ui.main.adapter.HomeMsgAdapter;
import com.garvavan.woodpersons.ui.railway.activity.LoadFragmentActivity;
import com.garvavan.woodpersons.ui.user.contract.HostCardContract;
import com.garvavan.woodpersons.ui.user.model.HostCardModel;
import com.garvavan.woodpersons.ui.user.prensenter.HostCardProsenter;
import com.garvavan.woodpersons.ui.video.fragment.DetailFragment;
import com.garvavan.woodpersons.utils.WxShareUtils;

import java.util.List;

public class UserCardActivity extends BaseActivity<HostCardProsenter, HostCardModel> implements HostCardContract.View {
    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.tv_home_porname)
    TextView tvHomePorname;
    @BindView(R.id.tv_home_username)
    AppCompatTextView tvHomeUsername;
    @BindView(R.id.tv_card_conpany)
    TextView tvCardConpany;
    @BindView(R.id.tv_find_host_ramk_remark)
    AppCompatTextView tvHostCardRemark;
    @BindView(R.id.tv_card_rank)
    TextView tvCardRank;
    @BindView(R.id.ll_card_map_go)
    LinearLayout llCardMapGo;
    @BindView(R.id.tv_card_phone)
    TextView tvCardPhone;
    @BindView(R.id.tv_card_content)
    TextView tvCardContent;
    @BindView(R.id.tv_card_address)
    TextView tvCardAddress;
    @BindView(R.id.ll_card_edit)
    LinearLayout llCardEdit;
    @BindView(R.id.tv_card_focus)
    TextView tvCardFocus;
    @BindView(R.id.im_card_focus)
    ImageView imCardFocus;
    @BindView(R.id.irc_host)
    IRecyclerView msgRcv;
    @BindView(R.id.im_user_img)
    ImageView imUserImg;
    private HomeMsgAdapter msgAdapter;
    @BindView(R.id.loadedTip_main)
    LoadingTip loadedTip;
    /**
     * Intent extra keys written by both setAction overloads; initView reads only the user id key.
     */
    private static String ARG_FROM_USER_ID = "page_from_userid";
    private static String ARG_FROM_TYPE = "page_from_type";
    /**
     * Id of the user whose card is shown; it stays 0 when the extra is absent, and then initView
     * sends no request.
     */
    private int from_userid;
    /**
     * The last card received or returned by the editor; it is null until the first card arrives,
     * which most click cases check.
     */
    private UserCardBean mUserCardBean;
    /**
     * Paging cursor: mStartrow counts the pages received, and the other three repeat values from
     * the last list response; a refresh resets all four to 0 or an empty string before asking for
     * the first page.
     */
    private int mStartrow = 0;
    private int productid = 0;
    private int msgid = 0;
    private String posupdatetime = "";

    /**
     * Request code matched in onActivityResult to pick up the edited card.
     */
    private static int REQUEST_CODE_UPDATE_HOST_CARD = 1233;

    /**
     * When started from a plain Context, the type extra is 1; the Fragment overload below writes 2
     * and starts the activity through the fragment.
     */
    public static void setAction(Context context, int user_id) {
        Intent intent = new Intent(context, UserCardActivity.class);
        intent.putExtra(ARG_FROM_USER_ID, user_id);
        intent.putExtra(ARG_FROM_TYPE, 1);
        context.startActivity(intent);
    }

    public static void setAction(Fragment fragment, int user_id) {
        Intent intent = new Intent(fragment.getContext(), UserCardActivity.class);
        intent.putExtra(ARG_FROM_USER_ID, user_id);
        intent.putExtra(ARG_FROM_TYPE, 2);
        fragment.startActivity(intent);
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_card;
    }

    @Override
    public void initView() {
        initTitle();
        initHomeMsgAdapter();
        from_userid = getIntent().getIntExtra(ARG_FROM_USER_ID, 0);
        // Only a positive id triggers loading; the card request passes two empty strings along
        // with the id.
        if (from_userid > 0) {
            mPresenter.loadGetUserCardNewRequest(from_userid, "", "");
            msgRcv.setRefreshing(true);
        }


    }

    private void initTitle() {
        ntb.setTitleText("货主名片");
        ntb.setRightImagVisibility(false);
        ntb.setTvLeftVisiable(true);
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Sets up the message list: tapping an item opens a detail page with the message id and table
     * type, the other item callbacks do nothing, and the refresh and load-more listeners drive
     * paging.
     */
    private void initHomeMsgAdapter() {
        msgAdapter = new HomeMsgAdapter(mContext);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        msgRcv.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setAutoMeasureEnabled(true);
        msgRcv.setAdapter(msgAdapter);
        msgAdapter.openLoadAnimation(new ScaleInAnimation());
        msgAdapter.setOnItemClickListener(new HomeMsgAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, HomeMsgBean homeMsgBean) {
                //详情
                Bundle bundle = new Bundle();
                bundle.putInt("ARG_ID", homeMsgBean.getMsgid());
                bundle.putString("ARG_TABLE_TYPE", homeMsgBean.getTable_type());
                LoadFragmentActivity.lunchFragment(mContext, DetailFragment.class, bundle);
            }

            @Override
            public void onItemTopClick(View view, HomeMsgBean homeMsgBean) {

            }

            @Override
            public void onPicOrVideoClick(View view, HomeMsgBean homeMsgBean, int position) {

            }

            @Override
            public void onDiscussClick(View view, HomeMsgBean homeMsgBean) {

            }

            @Override
            public void onFocusClick(View view, HomeMsgBean homeMsgBean) {

            }
        });
        msgRcv.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(View loadMoreView) {
                Log.e(TAG, "onLoadMore: ");
                // Nothing happens when the list reports that it cannot load more; otherwise the
                // refresh flag is cleared first so that returnGetUserCardResult appends instead of
                // replacing.
                if (msgRcv.canLoadMore()) {
                    msgAdapter.getPageBean().setRefresh(false);
                    msgRcv.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
                    mPresenter.loadGetUserCardRequest(mStartrow, productid, msgid, from_userid, posupdatetime);
                }

            }
        });

        msgRcv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.e(TAG, "onRefresh: " + msgAdapter.getPageBean().isRefresh());
                // The flag is set and the adapter cleared before the request, so the response
                // replaces the list and showLoading sees an empty adapter. Example: after two
                // pages mStartrow is 2, and a refresh sends 0 again.
                msgAdapter.getPageBean().setRefresh(true);
                msgAdapter.clear();
                mStartrow = 0;
                productid = 0;
                msgid = 0;
                posupdatetime = "";
                mPresenter.loadGetUserCardRequest(mStartrow, productid, msgid, from_userid, posupdatetime);

            }
        });

    }


    /**
     * One handler serves six clickable rows; every case except phone and edit needs a loaded card.
     */
    @OnClick({R.id.ll_card_phone, R.id.ll_card_map_go, R.id.ll_card_edit, R.id.ll_card_focus, R.id.ll_card_share, R.id.ll_card_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_card_phone:
                // The number is read back from the shown text and trimmed; if that text is empty,
                // a toast appears instead of the dialer.
                if (!TextUtils.isEmpty(tvCardPhone.getText().toString().trim()))
                    callPhone(tvCardPhone.getText().toString().trim());
                else
                    ToastUtils.showInCenter(mContext, "无手机号");
                break;
            case R.id.ll_card_map_go:
                //地图导航
                if (mUserCardBean != null) {
                    LocationManager.openMap(mContext, mUserCardBean.getCompanyaddress(), mUserCardBean.getCompanylongitude(), mUserCardBean.getCompanylatitude());
                }
                break;
            // Opens the editor with the current card, which may still be null, and expects a reply
            // with REQUEST_CODE_UPDATE_HOST_CARD in onActivityResult.
            case R.id.ll_card_edit:
                //编辑

                UserCardEditActivity.setAction(mContext, mUserCardBean, REQUEST_CODE_UPDATE_HOST_CARD);
                break;
            case R.id.ll_card_focus:
                //点击关注
                if (mUserCardBean != null) {
                    // An isfocus of 1 means the user is already followed: cancelling sends the
                    // stored pid, while following sends the card's phone, and the result callback
                    // stores the new pid.
                    if (mUserCardBean.getIsfocus() == 1) {
                        mPresenter.loadCancelHostRssRequest(mUserCardBean.getPid());
                    } else {
                        mPresenter.loadAddHostRssRequest(mUserCardBean.getPhone());
                    }
                }
                break;
            case R.id.ll_card_share:
                // Both share cases build the same page address from from_userid and the title from
                // the username; they differ only in the last argument to WxShareUtils.shareWeb, 0
                // here and 1 below.
                if (mUserCardBean != null) {
                    String url="https://cards.example/index.php/Home/BusinessCard/hostcard/hostuserid/"+from_userid;
                    String contentTitle = mUserCardBean.getUsername()+"的名片";
                    WxShareUtils.shareWeb(mContext,url,contentTitle,"点击查看货主更多信息",null,0);
                }

                break;
            case R.id.ll_card_comment:
                if (mUserCardBean != null) {
                    String myurl="https://cards.example/index.php/Home/BusinessCard/hostcard/hostuserid/"+from_userid;
                    String contentTitle1 = mUserCardBean.getUsername()+"的名片";
                    WxShareUtils.shareWeb(mContext,myurl,contentTitle1,"点击查看货主更多信息",null,1);
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful reply from the editor is used, and only when it carries a non-null
        // card under the hostdata key; anything else leaves the shown card as it was.
        if (requestCode == REQUEST_CODE_UPDATE_HOST_CARD && resultCode == RESULT_OK) {
            if (data != null) {
                UserCardBean userCardBean = (UserCardBean) data.getSerializableExtra("hostdata");
                if (userCardBean != null) {
                    mUserCardBean = userCardBean;
                    showUserCardData();
                }
            }
        }

    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call itself;
     * if it can't be started, the error is printed and a toast is shown.
     */
    private void callPhone(String tel) {
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL,
                    Uri.parse("tel:" + tel));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showInCenter(mContext, "拨号失败！");
        }
    }

    /**
     * Redraws every card view from mUserCardBean and does nothing while it is null; it runs after
     * each card load, each edit result and each follow change.
     */
    private void showUserCardData() {
        if (mUserCardBean != null) {
            //头像
            String userpic = mUserCardBean.getUserpic();
            ImageLoaderUtils.displayRound(mContext, imUserImg, userpic);
            tvHomeUsername.setText(mUserCardBean.getUsername());
            // A rank of 0 or below shows a placeholder instead of the number.
            if (mUserCardBean.getRank() > 0) {
                tvCardRank.setText("全国排名:" + mUserCardBean.getRank());
            } else {
                tvCardRank.setText("全国排名:暂无");
            }

            // An empty city name leaves the previous city text unchanged.
            if (!TextUtils.isEmpty(mUserCardBean.getCityname())) {
                tvHomePorname.setText("城市：" + mUserCardBean.getCityname());
            }
            if (!TextUtils.isEmpty(mUserCardBean.getCompanyname())) {
                tvCardConpany.setText(mUserCardBean.getCompanyname());
                tvCardConpany.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the company line's space in the layout.
                tvCardConpany.setVisibility(View.INVISIBLE);
                tvCardConpany.setText("");
            }

            // An edit_sign of 1 shows the edit row and the remark and hides map navigation.
            // Otherwise the edit row is hidden, and the map row shows only when both longitude and
            // latitude are non-empty; if not, it stays invisible but keeps its place.
            if (mUserCardBean.getEdit_sign() == 1) {
                //可以编辑
                tvHostCardRemark.setVisibility(View.VISIBLE);
                llCardEdit.setVisibility(View.VISIBLE);
                llCardMapGo.setVisibility(View.GONE);
            } else {
                llCardEdit.setVisibility(View.GONE);
                if (TextUtils.isEmpty(mUserCardBean.getCompanylongitude()) || TextUtils.isEmpty(mUserCardBean.getCompanylatitude())) {
                    llCardMapGo.setVisibility(View.INVISIBLE);
                } else
                    llCardMapGo.setVisibility(View.VISIBLE);
                tvHostCardRemark.setVisibility(View.GONE);


            }

            tvCardPhone.setText(mUserCardBean.getPhone());
            tvCardContent.setText(mUserCardBean.getMainbusinessStr());
            // Whether the address shows depends on getCompanyaddress, but the text shown comes
            // from getCompanyaddressStr.
            if (!TextUtils.isEmpty(mUserCardBean.getCompanyaddress())) {
                tvCardAddress.setText(mUserCardBean.getCompanyaddressStr());
                tvCardAddress.setVisibility(View.VISIBLE);
            } else {
                tvCardAddress.setVisibility(View.GONE);
            }

            // An isfocus of 1 gets the unfocus drawable with the followed label; any other value
            // gets the focus drawable.
            if (mUserCardBean.getIsfocus() == 1) {
                //已经关注
                imCardFocus.setBackgroundResource(R.drawable.ic_user_card_unfocus);
                tvCardFocus.setText("已关注");
            } else {

                imCardFocus.setBackgroundResource(R.drawable.ic_user_card_focus);
                tvCardFocus.setText("关注");
            }
        }
    }

    /**
     * Result of the older card request; it is only logged and the card views are not touched.
     */
    @Override
    public void returnGetUserCardResult(UserBean userCardBean) {
        Log.e(TAG, "returnGetUserCardResult: 旧的数据");
    }

    @Override
    public void returnGetUserCardNewResult(UserCardBean userCardBean) {
        Log.e(TAG, "returnGetUserCardResult: 新的数据");
        // A null card is ignored, and whatever was shown before stays.
        if (userCardBean != null) {
            mUserCardBean = userCardBean;
            showUserCardData();
        }
    }

    @Override
    public void returnGetUserCardResult(MsgBeanRsp bean) {
        // The cursor fields advance on every response with non-null data, before the refresh
        // check, even when the list is empty. Example: a refresh sends startrow 0, this sets
        // mStartrow to 1, and the copied msgid, productid and posupdatetime go into the next
        // load-more.
        if (bean != null && bean.getData() != null) {
            mStartrow = mStartrow + 1;
            msgid = bean.getMsgid();
            productid = bean.getProductid();
            posupdatetime = bean.getPosupdatetime();
            if (msgAdapter.getPageBean().isRefresh()) {
                msgRcv.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);

                if (bean.getData() != null && bean.getData().size() > 0) {
                    List<HomeMsgBean> data = bean.getData();
                    for (HomeMsgBean homeMsgBean : data) {
                        // On refresh, each item's picture and video list passes through
                        // VideoManager.processData1 before the adapter contents are replaced;
                        // pages appended below are added as received.
                        if (homeMsgBean.getPicVideoBeanList() != null && homeMsgBean.getPicVideoBeanList().size() > 0) {
                            homeMsgBean.setPicVideoBeanList(VideoManager.processData1(homeMsgBean.getPicVideoBeanList()));
                        }
                    }
                    msgAdapter.replaceAll(data);
                } else {
                    msgAdapter.clear();
                }


            } else {
                if (bean.getData() != null && bean.getData().size() > 0) {
                    msgAdapter.addAll(bean.getData());
                    msgRcv.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                } else {
                    // An empty load-more page sets the footer to its end state.
                    msgRcv.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                }
            }

        }

    }

    @Override
    public void returnAddHostRssResult(ResultBean resultBean) {
        if (resultBean != null) {
            if (resultBean.isResult()) {
                // A successful follow stores the returned pid, which a later cancel request sends.
                mUserCardBean.setIsfocus(1);
                mUserCardBean.setPid(resultBean.getPid());
                showUserCardData();
                ToastUtils.showInCenter(mContext, "关注货主成功");
            } else {
                ToastUtils.showInCenter(mContext, "关注货主失败" + resultBean.getMsg());
            }
        }
    }

    @Override
    public void returnCancelHostRssResult(ResultBean resultBean) {
        if (resultBean != null) {
            if (resultBean.isResult()) {
                // Cancelling resets isfocus and pid to 0, so the next click follows again.
                mUserCardBean.setIsfocus(0);
                mUserCardBean.setPid(0);
                showUserCardData();

                ToastUtils.showInCenter(mContext, "取消关注货主成功");
            } else {
                ToastUtils.showInCenter(mContext, "取消关注货主失败" + resultBean.getMsg());
            }
        }
    }

    @Override
    public void showLoading(String msg) {
        // The full-screen loading tip shows only during a refresh with an empty list; load-more
        // relies on the footer instead.
        if (msgAdapter != null && msgAdapter.getPageBean().isRefresh()) {
            if (msgAdapter.getSize() <= 0) {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
            }

        }

    }

    @Override
    public void stopLoading() {
        // After a refresh, load-more is turned on only when the list holds items; otherwise the
        // empty tip shows and load-more is turned off.
        if (msgAdapter != null && msgAdapter.getPageBean().isRefresh()) {
            msgRcv.setRefreshing(false);
            msgRcv.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            if (msgAdapter.getSize() > 0) {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
                msgRcv.setLoadMoreEnabled(true);
            } else {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                msgRcv.setLoadMoreEnabled(false);
            }

        }
    }

    @Override
    public void showErrorTip(int code, String msg) {
        // During a refresh, the error tip shows only when the list is empty, and the refresh
        // indicator stops; a failed load-more sets the footer to its error state. The message is
        // shown as a toast even when the adapter is null.
        if (msgAdapter != null) {
            if (msgAdapter.getPageBean().isRefresh()) {
                if (msgAdapter.getSize() <= 0)
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);

                msgRcv.setRefreshing(false);
            } else
                msgRcv.setLoadMoreStatus(LoadMoreFooterView.Status.ERROR);
        }
        ToastUtils.showInCenter(mContext, msg);
    }
}
