/*
 * Lists help document titles fetched from the user API and opens a document's detail page when a
 * row is tapped. Two bottom-bar entries lead to other pages. onCreate attaches a slide-back layout
 * before the base class's onCreate runs. initView sets up the title bar, the adapter and the row
 * click, then calls getData, which moves loadedTip from loading to finish, empty or error. The
 * @BindView fields must already be bound when initView runs, since it uses ntb, irc and loadedTip
 * directly.
 */
package com.garvavan.woodpersons.ui.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.bean.HelpDocBean;
import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;
import com.garvavan.woodpersons.common.commonutils.FastClickUtil;
import com.garvavan.woodpersons.common.commonutils.SlideBackLayout;
import com.garvavan.woodpersons.common.commonwidget.LoadingTip;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;
import com.garvavan.woodpersons.irecyclerview.universaladapter.ViewHolderHelper;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.garvavan.woodpersons.utils.ServerResponseFunc;

import java.util.List;

/**
 * 帮助中心: the help documents (Document/directionForUse) by title, each opening
 * UserDocInfoActivity; the bottom bar leads to the illustrated 使用说明 list (UserDocsListActivity)
 * and to 关于我们 (AboutMeActivity).
 */
public class HelpActivity extends BaseActivity {

    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.irc)
    IRecyclerView irc;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;
    @BindView(R.id.ll_help_bottom_left)
    LinearLayout llHelpBottomLeft;
    @BindView(R.id.rl_help_bottom_right)
    RelativeLayout rlHelpBottomRight;

    private CommonRecycleViewAdapter<HelpDocBean> docAdapter;

    public static void setAction(Context context) {
        context.startActivity(new Intent(context, HelpActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the slide-back layout is attached before the base class's
        // own setup.
        new SlideBackLayout(this).attach2Activity(this, null);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        ntb.setTitleText("帮助中心");
        ntb.setTvLeftVisiable(true);
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each row shows only the document title. The rest of the bean is used just for the id on
        // click.
        docAdapter = new CommonRecycleViewAdapter<HelpDocBean>(this, R.layout.item_help) {
            @Override
            public void convert(ViewHolderHelper helper, HelpDocBean item) {
                helper.setText(R.id.tv_help_title, item.getNews_title());
            }
        };
        irc.setAdapter(docAdapter);
        irc.setLayoutManager(new LinearLayoutManager(this));
        // A tap opens UserDocInfoActivity with that document's id. The long-press callback returns
        // false, so long presses are not consumed.
        docAdapter.setOnItemClickListener(new OnItemClickListener<HelpDocBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, HelpDocBean item, int position) {
                UserDocInfoActivity.setAction(mContext, item.getId());
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, HelpDocBean item, int position) {
                return false;
            }
        });
        // The request starts only after the adapter and the click listener are in place, so the
        // result can be shown and tapped at once.
        getData();
    }

    private void getData() {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        HttpManager.getUserApi()
                .directionForUse(LoginManager.getUserToken())
                .map(new ServerResponseFunc<List<HelpDocBean>>())
                .onErrorResumeNext(new HttpResponseFunc<List<HelpDocBean>>())
                .compose(RxSchedulers.<List<HelpDocBean>>io_main())
                .subscribe(new RxSubscribers<List<HelpDocBean>>(mContext, false) {
                    @Override
                    protected void _onNext(List<HelpDocBean> docs) {
                        // The empty branch clears the adapter, so rows from an earlier load don't
                        // stay behind the empty tip.
                        if (docs != null && docs.size() > 0) {
                            docAdapter.replaceAll(docs);
                            loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
                        } else {
                            docAdapter.clear();
                            loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                        }
                    }

                    @Override
                    protected void _onError(ApiException ex) {
                        // The error text goes into the tip itself, with no toast.
                        loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                        loadedTip.setTips(ex.getDisplayMessage());
                    }
                });
    }

    /**
     * Both bottom-bar views share this handler, and it branches on the clicked view's id.
     */
    @OnClick({R.id.ll_help_bottom_left, R.id.rl_help_bottom_right})
    public void onViewClicked(View view) {
        // Taps that FastClickUtil flags as too quick are ignored, so a double tap does not open
        // two pages.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        // An id other than the two listed falls through the switch and does nothing.
        switch (view.getId()) {
            case R.id.ll_help_bottom_left:
                UserDocsListActivity.setAction(mContext);
                break;
            case R.id.rl_help_bottom_right:
                AboutMeActivity.setAction(mContext);
                break;
        }
    }
}
