/*
 * Shows an agent company's name with an expandable panel of two phone grids; the whole block stays
 * hidden until addData supplies data. The constructor inflates the layout into this view and binds
 * views, drawables and the header click before anything else touches them. It then sets up two
 * two-column staggered grids with their adapters. addData fills in the name, decides which grids
 * and whether the arrow appear, and loads the lists. Clicking the header toggles the detail panel,
 * and tapping a mobile number opens the dialer with it.
 */
package com.garvavan.woodpersons.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvavan.aliyuncommon.utils.ToastUtils;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.bean.DetailnfoRsp;
import com.garvavan.woodpersons.bean.PhoneBean;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;
import com.garvavan.woodpersons.irecyclerview.universaladapter.ViewHolderHelper;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;

import java.util.List;

/**
 * describe:公司的详情 组合控件
 */
public class WidgetCompanyLayout extends LinearLayout {
    /**
     * Set by addData to whether at least one phone list has entries; while false, clicks on the
     * header are ignored.
     */
    boolean isShowRigthButton = false;

    @BindView(R.id.tv_home_company)
    TextView tvHomeCompany;//公司名称
    @BindView(R.id.im_weget_company)
    ImageView imWegetCompany;//朝向
    @BindView(R.id.irc_company_phone)
    IRecyclerView ircCompanyPhone;//代理商手机
    @BindView(R.id.irc_company_host)
    IRecyclerView ircCompanyHost;//座机
    @BindView(R.id.ll_wedget_company_detail)
    LinearLayout ll_wedget_company_detail;
    @BindView(R.id.ll_wedget_company_detail1)
    LinearLayout ll_wedget_company_detail1;

    @BindView(R.id.ll_wedget_company_detail2)
    LinearLayout ll_wedget_company_detail2;
    @BindView(R.id.ll_wedget_company)
    LinearLayout llWedgetCompany;
    @BindView(R.id.ll_root_company)
    LinearLayout llRootCompany;
    private Context mContext;

    private CommonRecycleViewAdapter<PhoneBean> phoneAdapter;//代理商手机
    private CommonRecycleViewAdapter<PhoneBean> hostAdapter;// 座机


    /**
     * Does nothing until addData has found numbers. showUpDown true means collapsed, so the first
     * click shows the up arrow and the panel, and the next click shows the down arrow and hides
     * the panel.
     */
    @OnClick({R.id.ll_wedget_company})
    public void onViewClicked() {
        if (isShowRigthButton) {
            if (showUpDown) {
                showUpDown = false;
                imWegetCompany.setImageDrawable(ic_company_up);
                ll_wedget_company_detail.setVisibility(VISIBLE);
            } else {
                showUpDown = true;
                imWegetCompany.setImageDrawable(ic_company_down);
                ll_wedget_company_detail.setVisibility(GONE);
            }
        }
    }

    @BindDrawable(R.drawable.ic_company_down)
    Drawable ic_company_down;
    @BindDrawable(R.drawable.ic_company_up)
    Drawable ic_company_up;

    public WidgetCompanyLayout(Context context) {
        this(context, null);

    }

    public WidgetCompanyLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WidgetCompanyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        // Inflated with this view as parent so the children attach directly; ButterKnife.bind must
        // follow, since it looks up the ids just inflated.
        inflate(mContext, R.layout.weget_company_layout, this);
        ButterKnife.bind(this);
        // The whole block stays hidden until addData gets a non-null agent.
        llRootCompany.setVisibility(GONE);
        initPhoneAdapter();
        initHostAdapter();
        Log.e("1111111111111", "init: 初始化代理公司模块");
    }

    private void initHostAdapter() {
        // Landline grid: each cell shows the item's host number as plain text, with no click
        // action.
        hostAdapter = new CommonRecycleViewAdapter<PhoneBean>(getContext(), R.layout.item_wedget_company_phone) {
            @Override
            public void convert(ViewHolderHelper helper, PhoneBean phoneBean) {
                helper.setText(R.id.tv_company_phone, phoneBean.getHostphone());
            }
        };
        ircCompanyHost.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        ircCompanyHost.setAdapter(hostAdapter);
    }

    private void initPhoneAdapter() {
        phoneAdapter = new CommonRecycleViewAdapter<PhoneBean>(getContext(), R.layout.item_wedget_company_phone) {
            @Override
            public void convert(ViewHolderHelper helper, PhoneBean phoneBean) {
                // Mobile cells show the whole number underlined in the color_fe8700 colour and
                // dial it on tap. The span covers index 0 to the string's full length.
                TextView view = (TextView) helper.getView(R.id.tv_company_phone);
                SpannableString spannableString = new SpannableString(phoneBean.getPhone());
                UnderlineSpan underlineSpan = new UnderlineSpan();
                spannableString.setSpan(underlineSpan, 0, phoneBean.getPhone().length(), 0);
                view.setText(spannableString);
                view.setTextColor(getResources().getColor(R.color.color_fe8700));
                OnClickListener onClickListener = new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callPhone(phoneBean.getPhone());
                    }
                };
                helper.setOnClickListener(R.id.tv_company_phone, onClickListener);
            }
        };
        ircCompanyPhone.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        ircCompanyPhone.setAdapter(phoneAdapter);
    }

    private void callPhone(String phone) {
        try {
            // ACTION_DIAL only opens the dialer with the number filled in, so no call starts
            // without the user. FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity
            // context.
            Intent intent1 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent1);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showInCenter(getContext(), "拨号失败！");
        }
    }

    boolean showUpDown = true;// 图片朝向，true 时详情收起、点击后展开

    public void addData(DetailnfoRsp.AgentBean agent) {
        // On null the block is hidden, and the adapters and flags keep their previous contents.
        if (agent == null) {
            llRootCompany.setVisibility(GONE);
            return;
        }
        // The panel's open or closed state from earlier clicks is left as it is.
        tvHomeCompany.setText(agent.getAgentname());
        llRootCompany.setVisibility(VISIBLE);
        List<PhoneBean> agentphone = agent.getAgentphone();
        List<PhoneBean> hostphone = agent.getHostphone();
        // For example, an empty mobile list with one landline gives true: the arrow shows, the
        // mobile grid is hidden, and only the landline grid is filled.
        isShowRigthButton = (agentphone != null && agentphone.size() > 0) ||
                (hostphone != null && hostphone.size() > 0);

        if (isShowRigthButton) {
            imWegetCompany.setVisibility(VISIBLE);
        } else {
            imWegetCompany.setVisibility(GONE);
        }
        // An empty or null list hides its grid but does not clear its adapter, so old entries
        // remain behind the hidden container.
        if (agentphone != null && agentphone.size() > 0) {
            ll_wedget_company_detail1.setVisibility(VISIBLE);
            phoneAdapter.replaceAll(agentphone);
        } else {
            ll_wedget_company_detail1.setVisibility(GONE);
        }
        if (hostphone != null && hostphone.size() > 0) {
            ll_wedget_company_detail2.setVisibility(VISIBLE);
            hostAdapter.replaceAll(hostphone);
        } else {
            ll_wedget_company_detail2.setVisibility(GONE);
        }
    }
}
