/*
 * Drives a search screen that first shows hot and history keyword labels and, once a keyword is
 * submitted, swaps to a paged result list filled by the presenter. A search can start from the
 * keyboard search action, the search button or a tapped label; each goes through searchData, which
 * resets the paging cursor fields and requests the first page. Each reply to
 * returnSearchDataByKeyResult advances the cursor (row counter, message id, product id, position
 * time), so the next load-more request continues from it. The page bean's refresh flag, set before
 * each request, decides whether a reply replaces or appends the list and how the loading, error
 * and footer states are shown.
 */
package com.garvavan.woodpersons.ui.search.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.garvavan.aliyuncommon.utils.ToastUtils;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.bean.HomeMsgBean;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.SearchBeanRsp;
import com.garvavan.woodpersons.bean.SearchHostHistoryBean;
import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.common.commonutils.FastClickUtil;
import com.garvavan.woodpersons.common.commonutils.SlideBackLayout;
import com.garvavan.woodpersons.common.commonwidget.LoadingTip;
import com.garvavan.woodpersons.dialog.LinCustomDialogFragment;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;
import com.garvavan.woodpersons.irecyclerview.OnLoadMoreListener;
import com.garvavan.woodpersons.irecyclerview.OnRefreshListener;
import com.garvavan.woodpersons.irecyclerview.animation.ScaleInAnimation;
import com.garvavan.woodpersons.irecyclerview.widget.LoadMoreFooterView;
import com.garvavan.woodpersons.ui.main.adapter.HomeMsgAdapter;
import com.garvavan.woodpersons.ui.railway.activity.LoadFragmentActivity;
import com.garvavan.woodpersons.ui.search.contract.SearchContract;
import com.garvavan.woodpersons.ui.search.model.SearchModel;
import com.garvavan.woodpersons.ui.search.presenter.SearchPresenter;
import com.garvavan.woodpersons.ui.video.fragment.DetailFragment;
import com.garvavan.woodpersons.widget.CleanableEditText;
import com.garvavan.woodpersons.widget.LabelList;

import java.util.ArrayList;
import java.util.List;

public class SearchHomeActivity extends BaseActivity<SearchPresenter, SearchModel>
        implements SearchContract.View {

    @BindView(R.id.et_search)
    CleanableEditText etSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.fl_search_result)
    FrameLayout flSearchResult;
    @BindView(R.id.irc)
    IRecyclerView msgRcv;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;
    @BindView(R.id.labels)
    LabelList mLabelList;
    @BindView(R.id.rl_search_history)
    RelativeLayout rlSearchHistory;
    @BindView(R.id.tv_search_title)
    TextView tv_search_title;
    private HomeMsgAdapter msgAdapter;
    private LinCustomDialogFragment comDialog;
    /**
     * Paging cursor sent with each search request; it is zeroed on every new search or
     * pull-to-refresh and incremented once per non-null reply, so after two pages it is 2.
     */
    private int mStartrow = 0;
    /**
     * Port id of the user's current city, read in initView and sent with every search request.
     */
    private int portid = 0;
    /**
     * mMsgid, mProductid and mPosupdatetime are copied from the last reply and sent back on the
     * next load-more; a fresh search or refresh resets them to 0 and empty.
     */
    private int mMsgid = 0;
    private int mProductid = 0;
    private String mPosupdatetime = "";
    /**
     * Trimmed text captured when a search or refresh starts; load-more reuses it, so editing the
     * box without searching does not change the query for the next page.
     */
    private String mKeyword = "";
    private int pageSize = 20;          //一次请求数据量

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_home_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SlideBackLayout slideBackLayout = new SlideBackLayout(this);
        slideBackLayout.attach2Activity(this,null);
        super.onCreate(savedInstanceState);
    }

    public static void startAction(Context context) {
        Intent intent = new Intent(context, SearchHomeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    /**
     * Starts in history mode, reads the city for the title and the portid, wires the input, list
     * and label listeners, and then requests the hot and history labels.
     */
    @Override
    public void initView() {

        showHistoryView(true);
        portid = LoginManager.getUserCurrentCity().getPortid();
        String city = LoginManager.getUserCurrentCity().getCity();
        tv_search_title.setText("在"+city+"搜索");
        etSearch.setHint("输入车皮号或关键词(多关键词以空格隔开)");
        etSearch.requestFocus();
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {             //绑定的 EditText 添加键盘监听
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action runs a search and consumes the event; any other
                // action returns false so its default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {                                      //判断点击的是搜索
                    Log.e(TAG, "onEditorAction: ");
                    searchData();
                    return true;
                }
                return false;
            }
        });

        comDialog = LinCustomDialogFragment.init();

        initMsgAdapter();

        mLabelList.setOnLabelClickListener(new LabelList.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // Rapid repeat taps are ignored. Setting the text fires
                // etSearchOnAfterTextChanged, which does nothing for a non-empty keyword, so the
                // switch to results comes only from searchData.
                if (!FastClickUtil.isFastClick()){
                    String keyWord = ((SearchHostHistoryBean) data).getKeyword();
                    etSearch.setText(keyWord);
                    etSearch.setSelection(keyWord.length());
                    searchData();
                }
            }
        });

        mPresenter.loadSearchHotAndHistoryRequest();
    }

    /**
     * 显示热门 和历史搜索view
     * @param show
     */
    private void showHistoryView(boolean show){
        // Exactly one of the history panel and the result frame is visible at any time.
        if (show){
            rlSearchHistory.setVisibility(View.VISIBLE);
            flSearchResult.setVisibility(View.GONE);
        }else {
            rlSearchHistory.setVisibility(View.GONE);
            flSearchResult.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the result adapter and list, opens a detail screen on item tap, and sets load-more
     * and pull-to-refresh handlers that both call loadSearchDataRequest with the shared cursor
     * fields.
     */
    private void initMsgAdapter() {
        msgAdapter = new HomeMsgAdapter(mContext,1);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        msgRcv.setLayoutManager(layoutManager);
        layoutManager.setAutoMeasureEnabled(true);

        msgRcv.setAdapter(msgAdapter);
        msgAdapter.openLoadAnimation(new ScaleInAnimation());

        msgAdapter.setOnItemClickListener(new HomeMsgAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, HomeMsgBean msgBean) {
                Bundle bundle = new Bundle();
                // The detail screen receives the message id under ARG_ID and the table type under
                // ARG_TABLE_TYPE.
                bundle.putInt("ARG_ID",msgBean.getMsgid());
                bundle.putString("ARG_TABLE_TYPE",msgBean.getTable_type());
                LoadFragmentActivity.lunchFragment(mContext, DetailFragment.class, bundle);
            }

            @Override
            public void onFocusClick(View v, HomeMsgBean msgBean) {

            }

            @Override
            public void onItemTopClick(View v, HomeMsgBean homeData) {

            }

            @Override
            public void onPicOrVideoClick(View v, HomeMsgBean msgBean, int position) {

            }

            @Override
            public void onDiscussClick(View v, HomeMsgBean msgBean) {

            }
        });

        msgRcv.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(View loadMoreView) {
                Log.e(TAG, "onLoadMore: " );
                // Loads another page only when the list allows it; clearing the refresh flag makes
                // the reply append instead of replace and sends errors to the footer.
                if (msgRcv.canLoadMore()) {
                    Log.e(TAG, "onLoadMore: " );
                    msgAdapter.getPageBean().setRefresh(false);
                    msgRcv.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
                    mPresenter.loadSearchDataRequest(portid,mStartrow,mProductid,mMsgid,
                            mPosupdatetime,mKeyword);
                }
            }
        });

        msgRcv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.e(TAG, "onRefresh: "+msgAdapter.getPageBean().isRefresh());
                // Resets the cursor like searchData but does not switch views or reject blank
                // text, and rereads the box so the refresh uses the text present now.
                msgAdapter.getPageBean().setRefresh(true);
                msgAdapter.clear();
                mStartrow = 0;
                mProductid = 0;
                mMsgid = 0;
                mPosupdatetime = "";
                mKeyword = etSearch.getText().toString().trim();
                mPresenter.loadSearchDataRequest(portid,mStartrow,mProductid,mMsgid,
                        mPosupdatetime,mKeyword);
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.btn_to_search,R.id.im_select_clear})
    void toClick(View view) {
        // Back, search and clear-history share this handler; search and clear are also guarded by
        // FastClickUtil.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_to_search:
                if (!FastClickUtil.isFastClick()){
                    searchData();
                }
                break;
            case R.id.im_select_clear:
                if (!FastClickUtil.isFastClick()){
                    // Asks for confirmation first; only the sure button calls
                    // loadClearHistoryRequest, whose reply arrives in returnClearHistoryResult.
                    comDialog.setTitle("").setContent("是否清空历史记录？").setType(2)
                            .setOnClickListener(new LinCustomDialogFragment.OnSureCancleListener() {
                                @Override
                                public void clickSure(String txt) {
                                    mPresenter.loadClearHistoryRequest();
                                }

                                @Override
                                public void clickCancle() {
                                    Log.e(TAG, "clickCancle: " );
                                }
                            }).show(getSupportFragmentManager());
                }
                break;
        }
    }

    @OnFocusChange(R.id.et_search)
    void onFocusChangesdf(boolean hasFocus) {
        // The search bar's selected state follows the field's focus, so its selected styling shows
        // only while typing.
        llSearch.setSelected(hasFocus);
    }

    @OnTextChanged(value = R.id.et_search, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void etSearchOnAfterTextChanged(Editable editable) {
        Log.e(TAG, "etSearchOnAfterTextChanged: "+editable );
        // An empty or whitespace-only box returns the screen to history mode and reloads the
        // labels; non-empty edits never start a search here.
        if (TextUtils.isEmpty(editable.toString().trim())){
            showHistoryView(true);
            mPresenter.loadSearchHotAndHistoryRequest();
        }
    }

    /**
     * Blank or whitespace-only input shows a toast and leaves all state untouched.
     */
    private void searchData(){
        if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
            ToastUtils.showInCenter(mContext,"请输入搜索词");
            return;
        }
        //数据复位
        showHistoryView(false);
        hideKeyboard(etSearch);
        // The list is cleared and the refresh flag set before the request, so showLoading sees an
        // empty refreshing list and shows the full loading tip.
        msgAdapter.clear();
        msgAdapter.getPageBean().setRefresh(true);
        mStartrow = 0;
        mProductid = 0;
        mMsgid = 0;
        mPosupdatetime = "";
        mKeyword = etSearch.getText().toString().trim();
        mPresenter.loadSearchDataRequest(portid,mStartrow,mProductid,mMsgid,
                mPosupdatetime,mKeyword);
    }

    @Override
    public void hideKeyboard(View v) {
        // Hides the soft keyboard using the window token of the given view.
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    public void returnSearchHotAndHistoryData(List<SearchHostHistoryBean> list) {
        // A null or empty list keeps the labels already shown.
        if (list != null && list.size() > 0){
            mLabelList.setLabels(list, new LabelList.LabelTextProvider<SearchHostHistoryBean>() {
                @Override
                public CharSequence getLabelText(TextView label, int position, SearchHostHistoryBean data) {
                    return data.getKeyword();
                }
            });
        }
    }

    @Override
    public void returnClearHistoryResult(ResultBean resultBean) {
        // Only a successful result empties the labels by passing an empty list; a failed or null
        // result keeps the old ones.
        if (resultBean != null && resultBean.isResult()){
            ArrayList<SearchHostHistoryBean> list = new ArrayList<>();
            mLabelList.setLabels(list, new LabelList.LabelTextProvider<SearchHostHistoryBean>() {
                @Override
                public CharSequence getLabelText(TextView label, int position, SearchHostHistoryBean data) {
                    return data.getKeyword();
                }
            });
        }
    }

    @Override
    public void returnSearchDataByKeyResult(SearchBeanRsp searchBeanRsp) {
        // A null reply or null data is dropped without moving the cursor. Otherwise the row
        // counter grows by one and the reply's ids and time become the next cursor, even for an
        // empty page.
        if (searchBeanRsp != null && searchBeanRsp.getData()!= null){
            mStartrow++;
            mMsgid = searchBeanRsp.getMsgid();
            mProductid = searchBeanRsp.getProductid();
            mPosupdatetime = searchBeanRsp.getPosupdatetime();

            // Refresh mode: the footer is hidden, a non-empty page replaces the adapter contents
            // and an empty page clears them.
            if (msgAdapter.getPageBean().isRefresh()){      //刷新
                msgRcv.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                if (searchBeanRsp.getData() != null && searchBeanRsp.getData().size() > 0) {
                    List<HomeMsgBean> list = searchBeanRsp.getData();
                    for(HomeMsgBean bean:list){
                        // Each message's media list goes through processData before display, so
                        // video entries get cover and play URLs.
                        if(bean.getPicVideoBeanList() != null && bean.getPicVideoBeanList().size() > 0){
                            bean.setPicVideoBeanList(processData(bean.getPicVideoBeanList()));
                        }
                    }
                    msgAdapter.replaceAll(list);
                } else {
                    msgAdapter.clear();
                }
            }else {  //加载更多
                // Load-more mode: a non-empty page is appended and the footer hidden; an empty
                // page sets the footer to the end state.
                if (searchBeanRsp.getData() != null && searchBeanRsp.getData().size() > 0){
                    List<HomeMsgBean> newlist = searchBeanRsp.getData();
                    for(HomeMsgBean bean:newlist){
                        if(bean.getPicVideoBeanList() != null && bean.getPicVideoBeanList().size() > 0){
                            bean.setPicVideoBeanList(processData(bean.getPicVideoBeanList()));
                        }
                    }
                    msgAdapter.addAll(newlist);
                    msgRcv.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                }else {
                    msgRcv.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                }
            }
        }

    }

    /**
     * 数据处理，视频模式
     * @param list 列表集合
     * @return 返回补充视频封面的列表集合
     */
    private List<HomeMsgBean.PicVideoBean> processData(List<HomeMsgBean.PicVideoBean> list){
        // Items are changed in place and the same list is returned. Only filetype 1 entries whose
        // path ends in ".mp4" or ".MOV" (case as written, so ".mov" is skipped) change: productpic
        // becomes the picvideoid as text, the thumbnail is the media host plus path plus a
        // snapshot query, and the play URL is the host plus path.
        for (HomeMsgBean.PicVideoBean bean: list) {
            if (bean.getFiletype() == 1){
                String filepath = bean.getFilepath();
                int picvideoid = bean.getPicvideoid();
                if (filepath.endsWith(".mp4") || filepath.endsWith(".MOV")){
                    bean.setProductpic(String.valueOf(picvideoid));
                    bean.setThumbsname("https://media-bucket.example/" + filepath
                            + "?x-oss-process=video/snapshot,t_500,f_jpg,w_0,h_0,m_fast,ar_auto");
                    bean.setUrlpath("https://media-bucket.example/" + filepath);
                }
            }
        }
        return list;
    }

    @Override
    public void showLoading(String msg) {
        // The full loading tip appears only for a refresh over an empty list; load-more and
        // refreshes over existing items rely on the list's own indicators.
        if (null != msgAdapter && msgAdapter.getPageBean().isRefresh()
                && msgAdapter.getSize() <= 0){ //刷新
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        }
    }

    @Override
    public void stopLoading() {
        // Only refreshes are handled: the spinner stops, the footer hides, and load-more is
        // enabled only when the list holds items, otherwise the empty tip shows. Load-more footer
        // states are set in returnSearchDataByKeyResult.
        if (null != msgAdapter && msgAdapter.getPageBean().isRefresh()){      //刷新
            msgRcv.setRefreshing(false);
            msgRcv.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            if (msgAdapter.getSize() > 0){
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
                msgRcv.setLoadMoreEnabled(true);
            }else {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                msgRcv.setLoadMoreEnabled(false);        }
        }
    }

    @Override
    public void showErrorTip(int type, String msg) {
        // A refresh failure stops the spinner and shows the error tip only when the list is empty;
        // a load-more failure sets the footer to error. The toast shows in every case, even before
        // the adapter exists.
        if (null != msgAdapter){
            if (msgAdapter.getPageBean().isRefresh()){      //刷新
                if (msgAdapter.getSize() <= 0) loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                msgRcv.setRefreshing(false);
            } else {
                msgRcv.setLoadMoreStatus(LoadMoreFooterView.Status.ERROR);
            }
        }
        ToastUtils.showInCenter(mContext,msg);
    }
}
