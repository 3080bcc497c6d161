/*
 * Shows the full detail page for one posting, chosen by a table type (message, buy request or
 * product kinds) and an id read from the fragment arguments. initView asks the presenter for the
 * posting, and the answer comes back through returnDetailInfoData, where ShowData fills the
 * header, the combined content text, the media grid, the related list and the list of focusable
 * specs. Later events can change the current id and type while the fragment is hidden. When it
 * becomes visible again, the page reloads only if that pair differs from the one last requested.
 * Visibility callbacks do nothing until initView has finished, so the order is initView first,
 * then setUserVisibleHint.
 */
package com.garvavan.woodpersons.ui.video.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvavan.aliyuncommon.utils.ToastUtils;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.app.SpecFocusManager;
import com.garvavan.woodpersons.app.VideoManager;
import com.garvavan.woodpersons.bean.DetailnfoRsp;
import com.garvavan.woodpersons.bean.HomeMsgBean;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.SpecBean;
import com.garvavan.woodpersons.common.base.BaseFragment;
import com.garvavan.woodpersons.common.baseapp.AppConfig;
import com.garvavan.woodpersons.common.basebean.DetailDataBean;
import com.garvavan.woodpersons.common.commonutils.DisplayUtil;
import com.garvavan.woodpersons.common.commonutils.FastClickUtil;
import com.garvavan.woodpersons.common.commonutils.ImageLoaderUtils;
import com.garvavan.woodpersons.common.commonwidget.LoadingTip;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.dialog.ShareDialogFragment;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;
import com.garvavan.woodpersons.irecyclerview.animation.ScaleInAnimation;
import com.garvavan.woodpersons.irecyclerview.universaladapter.ViewHolderHelper;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.garvavan.woodpersons.ui.main.activity.AlivcLittlePlayerActivity;
import com.garvavan.woodpersons.ui.main.adapter.HomeMsgAdapter;
import com.garvavan.woodpersons.ui.publishx.activity.PublishEditActivity;
import com.garvavan.woodpersons.ui.railway.activity.LoadFragmentActivity;
import com.garvavan.woodpersons.ui.railway.activity.RailwayListActivity;
import com.garvavan.woodpersons.ui.user.activity.UserCardActivity;
import com.garvavan.woodpersons.ui.video.contract.DetailEditContact;
import com.garvavan.woodpersons.ui.video.model.DetailEditModel;
import com.garvavan.woodpersons.ui.video.presenter.DetailEditPresenter;
import com.garvavan.woodpersons.utils.GlideEngine;
import com.garvavan.woodpersons.utils.MyUtils;
import com.garvavan.woodpersons.utils.WxShareUtils;
import com.garvavan.woodpersons.widget.WidgetCompanyLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * describe 详情内页
 */
public class DetailFragment extends BaseFragment<DetailEditPresenter, DetailEditModel> implements DetailEditContact.View {

    /**
     * Log tag used by every Log.e call in this class.
     */
    private static final String TAG = DetailFragment.class.getSimpleName();

    /**
     * These views are bound by ButterKnife from the ids in fragment_detail, so their names must
     * match the layout ids.
     */
    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.im_user_img)
    ImageView mUserImag;
    @BindView(R.id.tv_home_username)
    TextView tvHomeUsername;
    @BindView(R.id.tv_home_position)
    TextView tvHomePosition;
    @BindView(R.id.tv_home_company)
    TextView tvHomeCompany;
    @BindView(R.id.im_goods_marketsign)
    ImageView imGoodsMarketsign;
    @BindView(R.id.tv_home_porname)
    TextView tvHomePorname;
    @BindView(R.id.tv_home_content)
    TextView tvHomeContent;
    @BindView(R.id.irc)
    IRecyclerView irc;
    @BindView(R.id.tv_home_publishtime)
    TextView tvHomePublishtime;
    @BindView(R.id.tv_detail_more)
    TextView tv_detail_more;
    @BindView(R.id.tv_detail_edit)
    TextView tv_detail_edit;
    /**
     * Each loaded posting hands its agent object to this widget through addData, even when that
     * object is null.
     */
    @BindView(R.id.widget_company)
    WidgetCompanyLayout widget_company;

    @BindView(R.id.tv_detail_phone)
    TextView tvContactphone;
    @BindView(R.id.ll_detail_phone)
    LinearLayout llDetailPhone;//电话

    /**
     * Set to the finish state only when a response has at least one related posting.
     */
    @BindView(R.id.loadedTip_more)
    LoadingTip loadedTip;
    /**
     * Lists related postings through msgMoreAdapter. Tapping one opens another detail page.
     */
    @BindView(R.id.irc_msg)
    IRecyclerView ircMsg;

    @BindView(R.id.ll_detail_more)
    LinearLayout ll_detail_more;//更多

    @BindView(R.id.ll_detail_msg_botton)
    LinearLayout llDetailBotton;//底部按钮整体


    /**
     * Rebuilt by initHomeMsgAdapter for each response that has media, so the grid's column count
     * fits that response. initData sets it back to null.
     */
    private CommonRecycleViewAdapter<HomeMsgBean.PicVideoBean> msgAdapter;
    /**
     * Created once in initView and reused across reloads. It is only cleared and refilled, never
     * replaced.
     */
    private HomeMsgAdapter msgMoreAdapter;//更多
    /**
     * Created once in initView. Each tap on share installs a fresh listener before the dialog is
     * shown.
     */
    private ShareDialogFragment shareDialogFragment;

    /**
     * Read from ARG_FROM, with 0 when the key is missing. newInstance stores 1, while related-item
     * launches leave it at 0.
     */
    private int from = 0;//从哪跳过来的
    /**
     * The posting that should be on screen. A DATA_TYPE event can change this pair without a
     * request being made.
     */
    private int mCurrentMainId = 0;
    private String mCurrentTableType = "";
    /**
     * The pair sent in the last request. showDetailData compares it with the current pair to
     * decide whether a reload is needed.
     */
    private int mPreMainId = 0;
    private String mPreTableType = "";

    /**
     * Set at the very end of initView. Visibility callbacks that arrive before the views are ready
     * are ignored.
     */
    private boolean isInitView = false;

    /**
     * contentText is the body shown in tvHomeContent and is also used as the share title.
     * contentSpec holds only the spec part. Both are passed to the video player list.
     */
    private String contentText = "";
    private String contentSpec = "";

    /**
     * 详情数据
     */
    private DetailnfoRsp mDetailnfoRsp;

    /**
     * Focus choices handed to SpecFocusManager. After ShowData the order is: focusable specs
     * (inserted at index 0), then the car-number entry (type 3), then the contact entry (type 1).
     */
    private List<SpecBean> mSpecBeanList = new ArrayList<>();


    /**
     * Sets ARG_FROM to 1 and ARG_IS_SHOW_BACK to false, so this page has no back arrow. Bundles
     * built elsewhere without that flag fall back to true in initTitle and do show the arrow.
     */
    public static DetailFragment newInstance(String table_type, int id) {
        DetailFragment frag = new DetailFragment();
        Bundle b = new Bundle();
        b.putString("ARG_TABLE_TYPE", table_type); //t_product/t_msgrelease...
        b.putInt("ARG_ID", id); // productid / msgid / buyid...
        b.putInt("ARG_FROM", 1);
        b.putBoolean("ARG_IS_SHOW_BACK", false);
        frag.setArguments(b);
        return frag;
    }


    @Override
    public void initPresenter() {
        // Links this view and the model to the presenter. It must run before getDataRequest, which
        // calls mPresenter.
        mPresenter.setVM(this, mModel);
    }

    /**
     * 设置布局
     *
     * @return
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_detail;
    }

    /**
     * Sets up the title and the related list before the first request, because getDataRequest runs
     * initData, which clears msgMoreAdapter. Without arguments no request is made and the ids stay
     * 0.
     */
    @Override
    protected void initView() {
        //title
        initTitle();
        initMoreMsgAdapter();
        if (getArguments() != null) {
            mCurrentTableType = getArguments().getString("ARG_TABLE_TYPE");
            mCurrentMainId = getArguments().getInt("ARG_ID");
            from = getArguments().getInt("ARG_FROM", 0);
            // Does nothing when ARG_ID is missing or 0, because getDataRequest requires an id
            // above 0.
            getDataRequest();
        }
        shareDialogFragment = ShareDialogFragment.init();
        // A DATA_TYPE event only switches the current pair, and only when the id is above 0 and
        // the type is non-empty. The actual reload waits for showDetailData on the next visibility
        // change.
        mRxManager.on(AppConfig.DATA_TYPE, new Action1<DetailDataBean>() {
            @Override
            public void call(DetailDataBean detailDataBean) {
                int mainid = detailDataBean.getMainid();
                String table_type = detailDataBean.getTable_type();
                if (mainid > 0 && !TextUtils.isEmpty(table_type)) {
                    Log.e(TAG, "call: mainid  " + mainid + "  table_type " + table_type);
                    mCurrentMainId = mainid;
                    mCurrentTableType = table_type;
                }
            }
        });

        // Only the fragment the user currently sees reacts. true reloads the current posting, and
        // false finishes the host activity.
        mRxManager.on("IS_VIP", new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                Log.e(TAG, "222222222222 call:IS_VIP " + aBoolean);
                Log.e(TAG, "call 222222222222b1 : " + getUserVisibleHint());
                if (getUserVisibleHint()) {
                    if (aBoolean) {
                        getDataRequest();
                    } else {
                        getActivity().finish();
                    }
                }
            }
        });

        // Set last, so showDetailData skips any visibility change received during setup.
        isInitView = true;
    }

    /**
     * Makes the "more" header bold and shows the back arrow unless ARG_IS_SHOW_BACK is false. When
     * the key is absent it defaults to true.
     */
    private void initTitle() {
        ntb.setRightImagVisibility(false);
        ntb.setTitleText("详情页");
        tv_detail_more.getPaint().setFakeBoldText(true);

        Boolean isShowBackArrow = getArguments().getBoolean("ARG_IS_SHOW_BACK", true);
        if (isShowBackArrow) {
            ntb.setTvLeftVisiable(true);
            ntb.setOnBackListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The back arrow hands off to the host activity's normal back handling.
                    getActivity().onBackPressed();

                }
            });
        } else {
            ntb.setTvLeftVisiable(false);
        }

    }

    /**
     * 更多
     */
    private void initMoreMsgAdapter() {
        // Related items use HomeMsgAdapter with a vertical list. Only a whole-item tap does
        // anything: it opens a new DetailFragment inside LoadFragmentActivity with that item's id
        // and table type.
        msgMoreAdapter = new HomeMsgAdapter(getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        ircMsg.setLayoutManager(linearLayoutManager);
        // Lets the list size itself to its items, so it sits inside the page at full height.
        linearLayoutManager.setAutoMeasureEnabled(true);
        ircMsg.setAdapter(msgMoreAdapter);
        msgMoreAdapter.openLoadAnimation(new ScaleInAnimation());
        msgMoreAdapter.setOnItemClickListener(new HomeMsgAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, HomeMsgBean bean) {
                Bundle b = new Bundle();
                b.putInt("ARG_ID", bean.getMsgid()); // msgid或buyid
                b.putString("ARG_TABLE_TYPE", bean.getTable_type());
                // The bundle carries no ARG_FROM or ARG_IS_SHOW_BACK, so the new page gets from 0
                // and shows a back arrow.
                LoadFragmentActivity.lunchFragment(getContext(), DetailFragment.class, b);
            }

            // These callbacks are empty, so media, focus, discuss and top taps on related items do
            // nothing on this page.
            @Override
            public void onPicOrVideoClick(View view, HomeMsgBean bean, int position) {
            }

            @Override
            public void onFocusClick(View view, HomeMsgBean bean) {
            }

            @Override
            public void onDiscussClick(View view, HomeMsgBean bean) {
            }

            @Override
            public void onItemTopClick(View view, HomeMsgBean bean) {
            }
        });
    }


    /**
     * 重新整理数据
     */
    private void getDataRequest() {
        // An id of 0 means there is nothing to load. The pair is recorded before the request so
        // that a later visibility change with the same pair does not request again.
        if (mCurrentMainId > 0) {
            mPreMainId = mCurrentMainId;
            mPreTableType = mCurrentTableType;

            // Clears the previous posting first so its text, specs and lists do not mix with the
            // new one while the request is in flight.
            initData();
            Log.e(TAG, "getDataRequest: " + mCurrentTableType);
            // The answer arrives in returnDetailInfoData. Progress is shown through showLoading
            // and stopLoading, and failures go to showErrorTip.
            mPresenter.loadDetailInfoDataRequest(mCurrentMainId, mCurrentTableType);
        }

    }

    /**
     * Resets everything ShowData builds or appends to, so each response is drawn from an empty
     * state.
     */
    private void initData() {
        if (msgAdapter != null) {
            msgAdapter.clear();
            // Set to null so the next response with media builds a new adapter with its own column
            // count and item height.
            msgAdapter = null;
        }
        mDetailnfoRsp = null;
        // ShowData only appends to this list, so without clearing it every reload would duplicate
        // the focus entries.
        mSpecBeanList.clear();
        contentText = "";
        contentSpec = "";
        tvHomeContent.setText("");
        tvHomeCompany.setVisibility(View.GONE);
        tvHomePosition.setVisibility(View.GONE);
        tv_detail_edit.setVisibility(View.GONE);

        msgMoreAdapter.clear();
    }


    /**
     * 获取可以见状态
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Called by the pager as this page gains or loses visibility. The decision is passed to
        // showDetailData.
        super.setUserVisibleHint(isVisibleToUser);
        Log.e(TAG, "setUserVisibleHint:222 " + isVisibleToUser);
        showDetailData(isVisibleToUser);

    }

    /**
     * On becoming visible it reloads only if the pair changed. Example: with (t_buy, 5) last
     * requested and an event setting (t_buy, 7), it reloads; a second visit with (t_buy, 7) does
     * not. On becoming hidden it only dismisses the progress dialog.
     */
    private void showDetailData(boolean isVisibleToUser) {
        if (isInitView) {
            if (isVisibleToUser) {
                if (mCurrentTableType.equals(mPreTableType)) {
                    if (mCurrentMainId != mPreMainId) {
                        getDataRequest();
                    }
                } else {
                    getDataRequest();
                }

            } else {
                stopProgressDialog();
            }

        }
    }

    /**
     * Handles the avatar, focus and share buttons. The focus and share actions wait until a
     * response has been loaded.
     */
    @OnClick({R.id.im_user_img, R.id.ll_detail_focus, R.id.ll_detail_share})
    public void ClickItem(View view) {
        switch (view.getId()) {
            case R.id.im_user_img:
                if (mDetailnfoRsp != null && mDetailnfoRsp.getHostinfo() != null) {
                    // Only user ids above 1 open the user card. 0 and 1 are ignored.
                    if (mDetailnfoRsp.getHostinfo().getUserid() > 1) {
                        // A repeated rapid tap returns here, so only one card is opened.
                        if (FastClickUtil.isFastClick()) {
                            return;
                        }
                        UserCardActivity.setAction(getContext(), mDetailnfoRsp.getHostinfo().getUserid());
                    }
                }
                break;
            case R.id.ll_detail_focus:
                // 数据未返回时不处理
                if (mDetailnfoRsp == null || mDetailnfoRsp.getDetail() == null) {
                    break;
                }
                // The focus choices are the entries that ShowData and getWoodSpecText collected
                // into mSpecBeanList for this posting.
                SpecFocusManager.showSelectFocus(getContext(), mPresenter, mDetailnfoRsp.getDetail().getPortid(), mSpecBeanList);
                break;

            case R.id.ll_detail_share:
                // The listeners read mDetailnfoRsp when tapped, not when installed, so they use
                // whatever posting is loaded at that moment. The link depends on the table type:
                // t_msgrelease uses the msgid plus the host user id, t_buy uses the msgid, and
                // anything else needs a cdkey.
                shareDialogFragment.setOnClickListener(new ShareDialogFragment.OnSureCancleListener() {
                    @Override
                    public void clickWeixin() {
                        if (mDetailnfoRsp == null || mDetailnfoRsp.getDetail() == null) return;
                        String url = "";
                        String cometnsName = contentText;
                        if (mDetailnfoRsp.getDetail().getTable_type().equals("t_msgrelease")) {
                            // A message share also needs the host user id, so it is silently
                            // skipped without host info.
                            if (mDetailnfoRsp.getHostinfo() == null) return;
                            url = "https://mobile.woodshop.example/index.php/Home/MsgRelease/appMsgDetail/isapp/1/msgid/" +
                                    mDetailnfoRsp.getDetail().getMsgid() + "/hostuserid/" + mDetailnfoRsp.getHostinfo().getUserid();

                        } else if (mDetailnfoRsp.getDetail().getTable_type().equals("t_buy")) {
                            url = "https://mobile.woodshop.example/index.php/Home/Index/appBuyDetail/isapp/1/buyid/" +
                                    mDetailnfoRsp.getDetail().getMsgid();
                        } else {
                            // Products without a cdkey cannot build a link, so the user gets a
                            // toast and nothing is shared.
                            if (TextUtils.isEmpty(mDetailnfoRsp.getDetail().getCdkey())) {
                                ToastUtils.showInCenter(getContext(), "该货物不能分享");
                                return;
                            }
                            url = "https://mobile.woodshop.example/index.php/Home/Index/appProductDetail/isapp/1/cdkey/" +
                                    mDetailnfoRsp.getDetail().getCdkey();
                        }
                        Log.e(TAG, "clickComents: " + url);
                        // Both share buttons pass the same link, title and description. They
                        // differ only in the last argument: 0 here, 1 in clickComents.
                        WxShareUtils.shareWeb(getContext(), url, cometnsName, "点击查看详细信息。", null, 0);


                    }

                    @Override
                    public void clickComents() {
                        Log.e(TAG, "clickComents: ");
                        if (mDetailnfoRsp == null || mDetailnfoRsp.getDetail() == null) return;
                        String url = "";
                        String cometnsName = contentText;
                        if (mDetailnfoRsp.getDetail().getTable_type().equals("t_msgrelease")) {
                            if (mDetailnfoRsp.getHostinfo() == null) return;
                            url = "https://mobile.woodshop.example/index.php/Home/MsgRelease/appMsgDetail/isapp/1/msgid/" +
                                    mDetailnfoRsp.getDetail().getMsgid() + "/hostuserid/" + mDetailnfoRsp.getHostinfo().getUserid();

                        } else if (mDetailnfoRsp.getDetail().getTable_type().equals("t_buy")) {
                            url = "https://mobile.woodshop.example/index.php/Home/Index/appBuyDetail/isapp/1/buyid/" +
                                    mDetailnfoRsp.getDetail().getMsgid();
                        } else {
                            if (TextUtils.isEmpty(mDetailnfoRsp.getDetail().getCdkey())) {
                                ToastUtils.showInCenter(getContext(), "该货物不能分享");
                                return;
                            }
                            url = "https://mobile.woodshop.example/index.php/Home/Index/appProductDetail/isapp/1/cdkey/" +
                                    mDetailnfoRsp.getDetail().getCdkey();
                        }
                        Log.e(TAG, "clickComents: " + url);
                        // Same link building as clickWeixin. The trailing argument is 1.
                        WxShareUtils.shareWeb(getContext(), url, cometnsName, "点击查看详细信息。", null, 1);

                    }
                }).show(getFragmentManager(), Gravity.BOTTOM);

                break;
        }
    }


    /**
     * 显示详情数据
     */
    private void ShowData() {
        contentText = "";
        contentSpec = "";
        // Set only for products with goodtype 1. Together they decide whether the edit button can
        // appear when the host has no phone.
        int productid = 0;
        int goodType = 0;

        if (mDetailnfoRsp.getDetail() != null) {
            final DetailnfoRsp.DetailBean detail = mDetailnfoRsp.getDetail();
            if (detail.getTable_type().equals("t_msgrelease")) {
                contentText = detail.getContent();
                // For messages the sign shows for any status other than 1. For products it shows
                // only for status 3 or 4. Buy requests never show it.
                if (detail.getStatusid() != 1) {
                    imGoodsMarketsign.setVisibility(View.VISIBLE);
                } else {
                    imGoodsMarketsign.setVisibility(View.GONE);
                }
            } else if (detail.getTable_type().equals("t_buy")) {
                contentText = detail.getContent();
                imGoodsMarketsign.setVisibility(View.GONE);
            } else {
                if (detail.getGoodtype() == 1) {
                    goodType = detail.getGoodtype();
                    productid = detail.getMsgid();
                }


                if (detail.getStatusid() == 3 || detail.getStatusid() == 4) {
                    imGoodsMarketsign.setVisibility(View.VISIBLE);
                } else {
                    imGoodsMarketsign.setVisibility(View.GONE);
                }
                // The car number also becomes a type 3 focus entry. It is added before
                // getWoodSpecText puts the focusable specs in front of it.
                if (!TextUtils.isEmpty(detail.getCarnum())) {
                    contentText = contentText + "车皮号：" + detail.getCarnum();
                    mSpecBeanList.add(new SpecBean(3, detail.getCarnum()));
                }
                final String agent = detail.getAgent();
                if (TextUtils.isEmpty(agent)) {
                    tvHomeCompany.setVisibility(View.GONE);
                } else {
                    // 公司名只设置文字，控件保持隐藏
                    tvHomeCompany.setVisibility(View.GONE);
                    tvHomeCompany.setText(agent);
                }
            }


            if (mDetailnfoRsp.getAgent() == null) {
                Log.e(TAG, "ShowData:11111 ");
            } else {
                DetailnfoRsp.AgentBean agentBean = mDetailnfoRsp.getAgent();
                Log.e(TAG, "ShowData:2222222 " + agentBean.getAgentname());

            }
            // Passed on even when the agent is null. The null check above only chooses what gets
            // logged.
            widget_company.addData(mDetailnfoRsp.getAgent());


            final String portname = detail.getPortname();
            tvHomePorname.setText(portname);
            tvHomePublishtime.setText(detail.getRefreshtimeinfo());

            final String productposition = detail.getProductposition();
            if (!TextUtils.isEmpty(productposition)) {
                tvHomePosition.setVisibility(View.VISIBLE);
                // For goodtype 1 the position is drawn underlined in orange and opens the railway
                // list, but only when trainid is above 0. The host's phone falls back to
                // phone_back when phone is empty.
                if (detail.getGoodtype() == 1) {
                    final SpannableString spannableString = new SpannableString(productposition);
                    spannableString.setSpan(new UnderlineSpan(), 0, productposition.length(), 0);
                    tvHomePosition.setText(spannableString);
                    tvHomePosition.setTextColor(getResources().getColor(R.color.color_fe8700));
                    tvHomePosition.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (FastClickUtil.isFastClick()) return;
                            if (detail.getTrainid() > 0) {
                                DetailnfoRsp.HostinfoBean hostinfo = mDetailnfoRsp.getHostinfo();
                                String agentName = "";
                                String agentPhone = "";
                                if (hostinfo != null) {
                                    agentName = mDetailnfoRsp.getHostinfo().getUsername();
                                    agentPhone = TextUtils.isEmpty(mDetailnfoRsp.getHostinfo().getPhone()) ?
                                            mDetailnfoRsp.getHostinfo().getPhone_back() : mDetailnfoRsp.getHostinfo().getPhone();
                                }
                                RailwayListActivity.startAction(getContext(), detail.getTrainid(), detail.getCarnum(), agentName, agentPhone);
                            }
                        }
                    });
                } else {
                    tvHomePosition.setText(productposition);
                    tvHomePosition.setTextColor(getResources().getColor(R.color.black));
                    // Removes any listener left from an earlier posting shown in this same view.
                    tvHomePosition.setOnClickListener(null);
                }
            } else {
                tvHomePosition.setVisibility(View.GONE);
            }
        }


        // getWoodSpecText runs for every type and adds its focusable specs to mSpecBeanList. Its
        // text, however, joins the body only for t_product, t_train and t_store_product.
        if (mDetailnfoRsp.getSpecdata() != null && mDetailnfoRsp.getSpecdata().size() > 0) {
            final String contentSpecs = getWoodSpecText(mDetailnfoRsp.getSpecdata());

            if (mDetailnfoRsp.getDetail() != null) {
                if ("t_product".equals(mDetailnfoRsp.getDetail().getTable_type()) ||
                        "t_train".equals(mDetailnfoRsp.getDetail().getTable_type()) ||
                        "t_store_product".equals(mDetailnfoRsp.getDetail().getTable_type())) {
                    if (!TextUtils.isEmpty(contentSpecs)) {
                        contentSpec = contentSpecs;
                        // A newline is added only when earlier text exists, so a posting with no
                        // car number does not start with an empty line.
                        if (!TextUtils.isEmpty(contentText)) {
                            contentText += "\n";
                        }
                        contentText += contentSpecs;
                    }
                }
            }
        }
        //处理用户信息
        if (mDetailnfoRsp.getHostinfo() != null) {
            final DetailnfoRsp.HostinfoBean hostinfo = mDetailnfoRsp.getHostinfo();
            String userpic = hostinfo.getUserpic();
            ImageLoaderUtils.displayRound(getContext(), mUserImag, userpic);

            tvHomeUsername.setText(hostinfo.getUsername());
            final String username = hostinfo.getUsername();
            final String phone = hostinfo.getPhone();
            // Only phone is checked here, not phone_back. With a phone, the edit button stays
            // hidden, the contact becomes a type 1 focus entry, and tapping the phone row opens
            // the dialer.
            if (!TextUtils.isEmpty(phone)) {
                tv_detail_edit.setVisibility(View.GONE);
                mSpecBeanList.add(new SpecBean(1, username, phone));
                tvContactphone.setText(phone);
                llDetailPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (FastClickUtil.isFastClick()) return;
                        callPhone(phone);

                    }
                });
            } else {
                // Without a phone, edit is offered only for goodtype 1 products with an id. The
                // edit screen's OK result is handled in onActivityResult and reloads the page.
                if (goodType == 1 && productid > 0) {
                    tv_detail_edit.setVisibility(View.VISIBLE);
                    final int finalProductid = productid;
                    tv_detail_edit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PublishEditActivity.setEditAction(DetailFragment.this, 1, finalProductid, REQUEST_CODE_EDIT);
                        }
                    });
                }
                llDetailPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.showInCenter(getContext(), "手机号为空");
                    }
                });
            }

        }

        Log.e(TAG, "ShowData: " + contentText);
        // Set once, after the car number and spec text have both been appended.
        tvHomeContent.setText(contentText);


        //设置相册数据
        if (mDetailnfoRsp.getPicVideoBeanList() != null && mDetailnfoRsp.getPicVideoBeanList().size() > 0) {
            // The grid shows the list produced by processData1. Tap handling in
            // previewPicOrVideo_Product indexes the response's own list by the tapped position.
            final List<HomeMsgBean.PicVideoBean> picVideoBeanList = VideoManager.processData1(mDetailnfoRsp.getPicVideoBeanList());
            initHomeMsgAdapter(picVideoBeanList);
            msgAdapter.replaceAll(picVideoBeanList);
        }


        // The loading tip is finished only when related postings exist. Otherwise the section is
        // hidden and its list emptied.
        if (mDetailnfoRsp.getRelated() != null && mDetailnfoRsp.getRelated().size() > 0) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
            ll_detail_more.setVisibility(View.VISIBLE);
            msgMoreAdapter.clear();
            msgMoreAdapter.addAll(mDetailnfoRsp.getRelated());

        } else {
            msgMoreAdapter.clear();
            ll_detail_more.setVisibility(View.GONE);
        }
        Log.e(TAG, "ShowData: " + tvHomeContent.getText() + "   " + tvHomeCompany.getVisibility() + "  " + tvHomePosition.getVisibility());


    }

    /**
     * The item height comes from the screen width minus 40dp, and the column count from how many
     * items there are. Example: width 1080 and 40dp = 120 px give 960 px. One item gives 640 px in
     * 1 column, two give 320 px in 2 columns, three or more give 960*2/9 = 213 px in 3 columns,
     * with integer division.
     */
    private void initHomeMsgAdapter(List<HomeMsgBean.PicVideoBean> picVideoBeanList) {
        int h;
        int screenWith = MyUtils.getScreenWith();

        int spanCount = 3;//列

        if (picVideoBeanList.size() == 1) {
            h = (screenWith - DisplayUtil.dip2px(40)) * 2 / 3;
            spanCount = 1;
        } else if (picVideoBeanList.size() == 2) {
            h = (screenWith - DisplayUtil.dip2px(40)) / 3;
            spanCount = 2;
        } else {
            h = (screenWith - DisplayUtil.dip2px(40)) * 2 / 9;
        }

        Log.e(TAG, "initHomeMsgAdapter: " + h);

        final int height = h;

        msgAdapter = new CommonRecycleViewAdapter<HomeMsgBean.PicVideoBean>
                (getContext(), R.layout.item_video_pic) {
            @Override
            public void convert(ViewHolderHelper viewHolderHelper, HomeMsgBean.PicVideoBean picVideoBean) {
                // The height is set on every bind, because recycled item views may not have it
                // yet.
                final LinearLayout viewById = (LinearLayout) viewHolderHelper.getView(R.id.ll_pic_video);
                ViewGroup.LayoutParams layoutParams = viewById.getLayoutParams();
                layoutParams.height = height;
                viewById.setLayoutParams(layoutParams);

                // Filetype 1 is a video: the play icon and overlay are shown and the thumbnail is
                // loaded. Any other type loads filepath directly as an image.
                if (picVideoBean.getFiletype() == 1) {
                    //视频
                    viewHolderHelper.setVisible(R.id.im_home_video_play1, true);
                    viewHolderHelper.setVisible(R.id.view_show1, true);
                    viewHolderHelper.setImageRoundConnersUrl(R.id.im_home_one, picVideoBean.getThumbsname());
                } else {
                    viewHolderHelper.setVisible(R.id.im_home_video_play1, false);
                    viewHolderHelper.setVisible(R.id.view_show1, false);
                    viewHolderHelper.setImageRoundConnersUrl(R.id.im_home_one, picVideoBean.getFilepath());
                }
            }
        };
        // A new layout manager is set on each rebuild so the span count matches this response's
        // media count.
        irc.setLayoutManager(new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL));
        irc.setAdapter(msgAdapter);
        msgAdapter.setOnItemClickListener(new OnItemClickListener<HomeMsgBean.PicVideoBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, HomeMsgBean.PicVideoBean o, int position) {
                // Rapid repeat taps are dropped so the preview or player opens once.
                if (FastClickUtil.isFastClick()) return;

                previewPicOrVideo_Product(position);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, HomeMsgBean.PicVideoBean o, int position) {
                return false;
            }
        });
    }


    /**
     * Videos go to the player with the full video list; pictures go to the external preview. The
     * preview index counts the pictures before the tapped position. For example, with
     * a video at 0 and pictures at 1 and 2, tapping 2 opens picture index 1.
     */
    private void previewPicOrVideo_Product(int position) {
        // Left raw because the list goes into putParcelableArrayList for the player.
        ArrayList videoList = new ArrayList<>();
        List<LocalMedia> picList = new ArrayList<>();
        int videoNum = 0;
        // the player counts its position among the videos only
        int videoPosition = 0;
        int picPosition = 0;

        // The tapped item is matched by reference (==) against the element at the tapped position,
        // so equal-looking entries elsewhere do not match.
        for (HomeMsgBean.PicVideoBean picVideoBean : mDetailnfoRsp.getPicVideoBeanList()) {
            if (picVideoBean.getFiletype() == 1) {
                if (picVideoBean == mDetailnfoRsp.getPicVideoBeanList().get(position)) {
                    videoPosition = videoNum;
                }
                videoNum++;
                videoList.add(VideoManager.getVideoListBean(contentText, contentSpec, mDetailnfoRsp, picVideoBean));

            } else {
                if (picVideoBean == mDetailnfoRsp.getPicVideoBeanList().get(position)) {
                    picPosition = picList.size();
                }
                // Every non-video entry becomes a LocalMedia built from its file path, in list
                // order, so picPosition lines up with picList.
                picList.add(new LocalMedia(picVideoBean.getFilepath(), 0L, 1, "image/jpeg"));
            }
        }
        // The tapped item's own file type decides whether the player or the picture preview opens.
        if (mDetailnfoRsp.getPicVideoBeanList().get(position).getFiletype() == 1) {
            Intent intent = new Intent(getContext(), AlivcLittlePlayerActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("position", videoPosition);
            bundle.putInt("pageIndex", 0);
            bundle.putInt("from", 1);
            bundle.putParcelableArrayList("videoList", videoList);
            intent.putExtra("bundleData", bundle);
            intent.putExtra("type", 1);
            // Request code 555 does not match REQUEST_CODE_EDIT, so returning from the player does
            // not reload the page.
            startActivityForResult(intent, 555);
        } else {
            if (picList.size() > 0) {
                String[] urlList = new String[picList.size()];
                for (int i = 0; i < picList.size(); i++) {
                    urlList[i] = picList.get(i).getPath();

                }
                // Opens the preview at picPosition within the picture-only list built above.
                PictureSelector.create(this)
                        .themeStyle(R.style.picture_default_style)
                        .isNotPreviewDownload(false)
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(picPosition, picList);
            }
        }

    }

    /**
     * Joins each spec's non-empty fields with the ideographic space U+3000 in a fixed order:
     * stuff, length, kind, spec, brand, grade. Lines are separated by newlines with no trailing
     * one. Example: Pine with 4m, then Oak, gives Pine, space, 4m, newline, Oak. A spec with no
     * stuff name begins with the space.
     */
    private String getWoodSpecText(List<SpecBean> specList) {
        List<SpecBean> focusList = new ArrayList<>();
        String text = "";
        for (int i = 0; i < specList.size(); i++) {

            // Collects the specs SpecFocusManager accepts. They are stored once the loop ends.
            if (SpecFocusManager.isCanFocus(specList.get(i))) {
                focusList.add(specList.get(i));
            }

            String stuffname = specList.get(i).getStuffname();
            String lenname = specList.get(i).getLenname();
            String kindname = specList.get(i).getKindname();
            String spec = specList.get(i).getSpec();
            String brandname = specList.get(i).getBrandname();
            String gradename = specList.get(i).getGradename();
            String specOne = "";
            if (!TextUtils.isEmpty(stuffname)) {
                specOne += stuffname;
            }
            if (!TextUtils.isEmpty(lenname)) {
                specOne += ("\u3000" + lenname);
            }
            if (!TextUtils.isEmpty(kindname)) {
                specOne += ("\u3000" + kindname);
            }
            if (!TextUtils.isEmpty(spec)) {
                specOne += ("\u3000" + spec);
            }
            if (!TextUtils.isEmpty(brandname)) {
                specOne += ("\u3000" + brandname);
            }
            if (!TextUtils.isEmpty(gradename)) {
                specOne += ("\u3000" + gradename);
            }

            if (i < specList.size() - 1) {
                specOne += ("\n");
            }
            text += specOne;

        }
        if (focusList.size() > 0) {
            // Inserted at index 0, so the spec entries come before the car-number entry already
            // added by ShowData.
            mSpecBeanList.addAll(0, focusList);
        }
        return text;
    }


    /**
     * 详情返回
     *
     * @param detailnfoRsp
     */
    @Override
    public void returnDetailInfoData(DetailnfoRsp detailnfoRsp) {
        // A null response is ignored and the page stays as cleared by initData.
        if (detailnfoRsp != null) {
            this.mDetailnfoRsp = detailnfoRsp;
            ShowData();
        }

    }

    /**
     * 添加关注操作
     *
     * @param bean
     */
    @Override
    public void returnAddProductRssResult(ResultBean bean) {
        // A true result shows success, false shows the server's message, and a null bean shows a
        // generic failure.
        if (bean != null) {
            if (bean.isResult()) {
                ToastUtils.showInCenter(getContext(), "关注成功");
            } else {
                ToastUtils.showInCenter(getContext(), bean.getMsg());
            }
        } else {
            ToastUtils.showInCenter(getContext(), "关注失败");
        }

    }

    //拨号
    private void callPhone(String phoneNumber) {
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        // Any exception while starting it, such as no app that handles tel: links, ends in a
        // toast.
        Intent dialPhoneIntent;
        try {
            dialPhoneIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
            // NEW_TASK starts the dialer as its own task.
            dialPhoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(dialPhoneIntent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showInCenter(getContext(), "拨号失败！");
        }
    }

    @Override
    public void showLoading(String message) {
        // Hidden pages never open the progress dialog, so only the visible page shows loading.
        if (getUserVisibleHint()) {
            startProgressDialog(message);
        }

    }

    @Override
    public void stopLoading() {
        stopProgressDialog();
    }

    @Override
    public void showErrorTip(int code, String msg) {
        // The dialog is dismissed before the message so the toast is not left behind a spinner.
        stopProgressDialog();
        ToastUtils.showInCenter(getContext(), msg);
    }

    /**
     * The request code shared by the edit launch in ShowData and the check in onActivityResult.
     */
    private static int REQUEST_CODE_EDIT = 215;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful edit the same id and type are requested again. getDataRequest does
        // not compare with the previous pair.
        if (requestCode == REQUEST_CODE_EDIT && resultCode == Activity.RESULT_OK) {
            getDataRequest();

        }

    }
}
