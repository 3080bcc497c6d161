/*
 * Shows the list of help documents, fetched in a single request with the user's token, and opens a
 * document's detail screen when an item is tapped. initView builds the adapter and then calls
 * getData. Each result either replaces the list or is appended to it, depending on the adapter's
 * page-bean refresh flag. loadedTip shows the loading, empty, finish or error states. showLoading,
 * stopLoading and showErrorTip change that full-screen tip only while refreshing an empty list.
 */
package com.garvavan.woodpersons.ui.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.bean.HelpDocBean;
import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;
import com.garvavan.woodpersons.common.commonutils.DisplayUtil;
import com.garvavan.woodpersons.common.commonutils.SlideBackLayout;
import com.garvavan.woodpersons.common.commonwidget.LoadingTip;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;
import com.garvavan.woodpersons.irecyclerview.animation.ScaleInAnimation;
import com.garvavan.woodpersons.irecyclerview.universaladapter.ViewHolderHelper;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.garvavan.woodpersons.irecyclerview.widget.LoadMoreFooterView;
import com.garvavan.woodpersons.utils.MyUtils;
import com.garvavan.woodpersons.utils.RecyclerViewDivider;
import com.garvavan.woodpersons.utils.ServerResponseFunc;

import java.util.List;

/**
 * @Describe 帮助文档列表界面
 */

public class UserDocsListActivity extends BaseActivity {

    @BindView(R.id.irc)
    IRecyclerView irc;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;

    private CommonRecycleViewAdapter<HelpDocBean> msgAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_docs_list;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        new SlideBackLayout(this).attach2Activity(this, null);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

    }

    public static void setAction(Context context) {
        context.startActivity(new Intent(context, UserDocsListActivity.class));
    }

    @Override
    public void initView() {
        initAdapter();
        getData();
    }

    private void initAdapter() {
        int with = MyUtils.getScreenWith();
        final int img_with = 2 * with / 3;
        msgAdapter = new CommonRecycleViewAdapter<HelpDocBean>(this, R.layout.item_doc_help) {
            @Override
            public void convert(ViewHolderHelper helper, HelpDocBean item) {
                // The icon image is loaded from the item's news URL field.
                helper.setImageUrl(R.id.im_doc_icon,item.getNews_url());
                helper.setText(R.id.tv_doc_title, item.getNews_title());
                helper.setText(R.id.tv_doc_abstract,item.getNews_abstract());
            }
        };
        irc.setAdapter(msgAdapter);
        irc.setLayoutManager(new LinearLayoutManager(this));
        msgAdapter.openLoadAnimation(new ScaleInAnimation());

        RecyclerViewDivider decor = new RecyclerViewDivider(mContext);
        // 设置分割线高度
        decor.setDividerHeight(DisplayUtil.dip2px(10F));
        //显示最后一个分隔符
        decor.setShowLastDivider(true);
        //设置分割线开始和结束的偏移数量
        decor.setDividerStartAndEndOffsetCount(1, 0);
        // Spacing between items is 10dp converted to pixels, and a gap also follows the last item.
        irc.addItemDecoration(decor);

        msgAdapter.setOnItemClickListener(new OnItemClickListener<HelpDocBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, HelpDocBean item, int position) {
                // Passes only the item id, so the detail screen takes its id path with enlarged
                // text.
                UserDocInfoActivity.setAction(mContext,item.getId());
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, HelpDocBean item, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });

    }

    private void getData() {
        // The text argument is not used by showLoading, which shows the loading tip only when
        // refreshing with an empty list.
        showLoading("查询中");
        String token = LoginManager.getUserToken();
        // Fetches the list with the token, maps the server reply to a List, and routes failures
        // through HttpResponseFunc so that _onError receives an ApiException.
        HttpManager.getUserApi()
                .directionForUse(token)
                .map(new ServerResponseFunc<List<HelpDocBean>>())
                .onErrorResumeNext(new HttpResponseFunc())
                .compose(RxSchedulers.<List<HelpDocBean>>io_main())
                .subscribe(new RxSubscribers<List<HelpDocBean>>(mContext, false) {
                    @Override
                    protected void _onNext(List<HelpDocBean> responses) {
                        // Runs before the list is filled, so on a first load the adapter is still
                        // empty and the tip switches from loading to finish.
                        UserDocsListActivity.this.stopLoading();
                        Log.e(BaseActivity.TAG, "returnSelectResultData:111 ");
                        // A null response changes nothing further, and the refresh indicator is
                        // not stopped in that case.
                        if (responses != null) {
                            if (msgAdapter.getPageBean().isRefresh()) {
                                irc.setRefreshing(false);
                                irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                                if (responses.size() > 0) {
                                    msgAdapter.replaceAll(responses);
                                } else {
                                    // An empty refresh result clears the list, shows the empty tip
                                    // and turns off load-more.
                                    msgAdapter.clear();
                                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                                    irc.setLoadMoreEnabled(false);
                                }
                            } else {
                                Log.e(BaseActivity.TAG, "returnSelectResultData: 3333 ");
                                // When appending, a non-empty page is added to the list, and an
                                // empty page marks the footer as THE_END and stops further
                                // load-more.
                                if (responses.size() > 0) {
                                    Log.e(BaseActivity.TAG, "returnSelectResultData: 4444 ");
                                    irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                                    msgAdapter.addAll(responses);
                                } else {
                                    Log.e(BaseActivity.TAG, "returnSelectResultData: 555 ");
                                    irc.setLoadMoreEnabled(false);
                                    irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                                }
                            }
                        }
                    }

                    @Override
                    protected void _onError(ApiException ex) {
                        UserDocsListActivity.this.stopLoading();
                        // Both the code and the display message reach showErrorTip, which uses
                        // only the message.
                        UserDocsListActivity.this.showErrorTip(ex.getCode(), ex.getDisplayMessage());
                    }
                });

    }

    public void showLoading(String loadingTips) {
        Log.e(TAG, "showLoading: ");
        // For example, a first load with zero items shows the loading tip, while a refresh over
        // existing items shows nothing here.
        if (msgAdapter.getPageBean().isRefresh()) {
            Log.e(TAG, "showLoading:1111111111 ");
            if (msgAdapter.getSize() <= 0) {
                Log.e(TAG, "showLoading:333333333333 ");
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
            }
        }
    }

    public void stopLoading() {
        Log.e(TAG, "stopLoading: ");
        if (msgAdapter.getPageBean().isRefresh()) {
            if (msgAdapter.getSize() <= 0) {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
            }
        }
    }

    public void showErrorTip(int errorno, String error) {
        Log.e(TAG, "showErrorTip: ");

        // While refreshing, the error text appears only if the list is empty, but the refresh
        // spinner is stopped either way; otherwise the load-more footer shows ERROR.
        if (msgAdapter.getPageBean().isRefresh()) {
            //下拉的情况下
            Log.e(TAG, "showErrorTip: 11111");
            if (msgAdapter.getSize() <= 0) {
                Log.e(TAG, "showErrorTip: 22222");
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                loadedTip.setTips(error);
            }
            //结束刷新
            irc.setRefreshing(false);
        } else {
            Log.e(TAG, "showErrorTip: 3333");
            //上拉的情况下
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.ERROR);
        }
    }

}
