/*
 * Shows a paged list of SwiperData loaded through the presenter, with pull-to-refresh and
 * load-more, and opens a dialog built from intent extras on start. initPresenter links the
 * presenter to this view and the model, and initView sets up the list and requests the page in
 * mStartPage. Results come back through the DemoContract.View callbacks. In each callback, the
 * adapter's page-bean refresh flag, set by onRefresh and onLoadMore, decides whether data replaces
 * or extends the list and which loading widget shows state.
 */
package com.garvavan.woodpersons.ui.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.bean.SwiperData;
import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.common.commonwidget.LoadingTip;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;
import com.garvavan.woodpersons.irecyclerview.OnLoadMoreListener;
import com.garvavan.woodpersons.irecyclerview.OnRefreshListener;
import com.garvavan.woodpersons.irecyclerview.universaladapter.ViewHolderHelper;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.garvavan.woodpersons.irecyclerview.widget.LoadMoreFooterView;
import com.garvavan.woodpersons.ui.main.contract.DemoContract;
import com.garvavan.woodpersons.ui.main.model.SwiperModel;
import com.garvavan.woodpersons.ui.main.presenter.SwiperProsenter;
import com.garvavan.woodpersons.ui.user.activity.LoginActivity;

import java.util.List;

public class Main2Activity extends BaseActivity<SwiperProsenter, SwiperModel> implements DemoContract.View, OnLoadMoreListener, OnRefreshListener {
    private static String TAG = "Main2Activity";
    private CommonRecycleViewAdapter<SwiperData> adapter;
    private static int SIZE = 20;
    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.irc)
    IRecyclerView irc;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;
    /**
     * Page number for the next request; it goes up by one after each non-null result and is reset
     * to 0 by onRefresh.
     */
    private int mStartPage = 11;//从11页开始加载

    public static void startAction(Context context) {
        Intent intent = new Intent(context, Main2Activity.class);
        // On API 21 and above the context starts the activity directly; below that the context
        // must be an Activity, or the cast throws ClassCastException.
        if (Build.VERSION.SDK_INT >= 21) {
            context.startActivity(intent);
        } else {
            ActivityCompat.startActivity((Activity) context, intent, null);
        }
    }

    public static void startAction(Activity activity) {
        Intent intent = new Intent(activity, Main2Activity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }


    @Override
    public void initPresenter() {
        Log.e(TAG, "initPresenter: ");
        // Gives the presenter this view and the model; the request made in initView reports back
        // through this link.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        Log.e(TAG, "initView: ");
        ntb.setTvLeftVisiable(false);
        ntb.setTitleText(getString(R.string.sdfsdf));
        adapter = new CommonRecycleViewAdapter<SwiperData>(this, R.layout.item_demo) {
            @Override
            public void convert(ViewHolderHelper viewHolderHelper, SwiperData item) {
                // tv_cscscs reads from the full list at adapter position minus 2, so position 2
                // maps to index 0 and it shows the same name as tv_title_position.
                TextView view = (TextView) viewHolderHelper.getView(R.id.tv_cscscs);
                view.setVisibility(View.VISIBLE);
                // the list has two header rows before the data
                view.setText(adapter.getAll().get(viewHolderHelper.getAdapterPosition() - 2).getPositionname());
                ((TextView) viewHolderHelper.getView(R.id.tv_title_position)).setText(item.getPositionname());
                ((TextView) viewHolderHelper.getView(R.id.tv_tdf_sdflog)).setText(item.getCapacity());


            }
        };
        // Scrolling to the end calls onLoadMore and pulling down calls onRefresh on this activity.
        irc.setAdapter(adapter);
        irc.setLayoutManager(new LinearLayoutManager(this));
        irc.setOnLoadMoreListener(this);
        irc.setOnRefreshListener(this);
        mPresenter.lodeSwiperDataRequest(mStartPage, "开始 ");

        adapter.setOnItemClickListener(new OnItemClickListener<SwiperData>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, SwiperData data, int position) {
                // A click only logs the item's spot position id; returning false from a long click
                // leaves it unconsumed.
                Log.e("onItemClick", "onItemClick: "+data.getSpotpositionid());
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, SwiperData data, int position) {
                return false;
            }
        });

        // Runs on every initView, so the dialog opens even when the intent carries no such extras.
        sdfasdf();
    }

    /**
     * Builds and shows an AlertDialog whose title and message come from the showmsg_title and
     * showmsg_message extras.
     */
    private void sdfasdf() {
        String title= getIntent().getStringExtra("showmsg_title");
        String msg= getIntent().getStringExtra("showmsg_message");
        byte[] thumb_data= getIntent().getByteArrayExtra("showmsg_thumb_data");

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(msg);
        // A null or empty byte array skips the image; decodeByteArray returns null for bytes it
        // cannot decode, which leaves the ImageView blank.
        if (thumb_data != null && thumb_data.length > 0) {
            ImageView imageView = new ImageView(this);
            imageView.setImageBitmap(BitmapFactory.decodeByteArray(thumb_data, 0, thumb_data.length));
            builder.setView(imageView);
        }
        builder.show();
    }

    @Override
    public void returnSwiperData(List<SwiperData> swiperDatas) {
        Log.e(TAG, "returnSwiperData: ");
        // A null list changes nothing, not even mStartPage.
        if (swiperDatas != null) {
            mStartPage++;
            // Refresh replaces all rows, while load-more appends, and an empty page sets the
            // footer to THE_END. For example, after onRefresh sets mStartPage to 0, a result
            // raises it to 1 and replaces the rows.
            if (adapter.getPageBean().isRefresh()) {
                irc.setRefreshing(false);
                adapter.replaceAll(swiperDatas);
            } else {
                if (swiperDatas.size() > 0) {
                    irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                    adapter.addAll(swiperDatas);
                } else {
                    irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                }

            }

        }
    }

    @Override
    public void showLoading(String content) {
        Log.e(TAG, "showLoading: ");
        // Only a refresh shows the full loading tip; load-more relies on the footer status set in
        // onLoadMore.
        if (adapter.getPageBean().isRefresh()) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        }
    }

    @Override
    public void stopLoading() {
        Log.e(TAG, "stopLoading: +dfgfgdfg");

        // The tip is marked finished in both modes.
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);

    }

    @Override
    public void showErrorTip(int code, String msg) {
        Log.e(TAG, "showErrorTip: " + msg);
        Log.e(TAG, "showErrorTip: " + code);
        // Code 1 passes msg to updateUserToken; code 2 logs out, opens LoginActivity and finishes
        // this screen. The tip or footer update below still runs for every code.
        if (code > 0) {
            if (code == 1) {
                LoginManager.updateUserToken(msg);
            } else if (code == 2) {
                LoginManager.exitLogin();
                startActivity(LoginActivity.class);
                finish();

            }
        }
        // On refresh, msg shows in the loading tip and the spinner stops; on load-more, the footer
        // shows ERROR instead.
        if (adapter.getPageBean().isRefresh()) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
            loadedTip.setTips(msg);
            irc.setRefreshing(false);
        } else {
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.ERROR);
        }
    }


    @Override
    public void onLoadMore(View loadMoreView) {
        Log.e(TAG, "onLoadMore: ");

        // The flag must be cleared before the request so the callbacks treat the result as an
        // append.
        adapter.getPageBean().setRefresh(false);
        irc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
        mPresenter.lodeSwiperDataRequest(mStartPage, "更多 ");

    }

    @Override
    public void onRefresh() {
        Log.e(TAG, "onRefresh: ");
        adapter.getPageBean().setRefresh(true);
        // Starting again at page 0 means the next result replaces the rows with page 0 and leaves
        // mStartPage at 1.
        mStartPage = 0;
        irc.setRefreshing(true);
        mPresenter.lodeSwiperDataRequest(mStartPage, "刷新");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main2;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
