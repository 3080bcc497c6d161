/*
 * Shows a three-column grid of ScaleBook entries, each with a diameter length and a cubage. The
 * entries are fetched from the server for the calculator type passed when the screen is started.
 * setAction puts that type in the intent. initView reads it into from, uses it both in the title
 * text and as the request id, builds the grid adapter and then requests the list. The request's
 * success callback replaces the adapter's contents, so the adapter must exist before getData runs.
 */
package com.garvavan.woodpersons.ui.calculator.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.garvavan.aliyuncommon.utils.ToastUtils;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.bean.ScaleBook;
import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;
import com.garvavan.woodpersons.common.commonutils.SlideBackLayout;
import com.garvavan.woodpersons.common.commonwidget.LoadingTip;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;
import com.garvavan.woodpersons.irecyclerview.animation.ScaleInAnimation;
import com.garvavan.woodpersons.irecyclerview.universaladapter.ViewHolderHelper;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.garvavan.woodpersons.utils.MyUtils;
import com.garvavan.woodpersons.utils.ServerResponseFunc;

import java.util.List;

public class ScaleBookCommonActivity extends BaseActivity {


    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.tv_calculator_type)
    TextView tv_calculator_type;
    @BindView(R.id.msgRcv)
    IRecyclerView msgRcv;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;


    /**
     * Calculator type from the intent. It is both the number formatted into the title and the id
     * sent with the list request.
     */
    private int from;
    private String showTitle;
    private static String ARG_TYPE = "ARG_TYPE";

    /**
     * Entry point for other screens. The given type travels as an int extra under ARG_TYPE.
     */
    public static void setAction(Context context, int type) {
        Intent intent = new Intent(context, ScaleBookCommonActivity.class);
        intent.putExtra(ARG_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scale_book_commoncs;
    }

    @Override
    public void initPresenter() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The slide-back layout is attached before super.onCreate runs.
        SlideBackLayout mSlideBackUtils = new SlideBackLayout(this);
        mSlideBackUtils.attach2Activity(this,null);
        super.onCreate(savedInstanceState);
    }

    private CommonRecycleViewAdapter<ScaleBook> msgAdapter;

    @Override
    public void initView() {
        // Falls back to 4 when the intent carries no type.
        from = getIntent().getIntExtra(ARG_TYPE, 4);
        initTitle();
        initAdapter();
        // Runs after initAdapter because the request's callback writes into msgAdapter.
        getData();
    }

    private void initAdapter() {
        int itemwidth = (MyUtils.getScreenWith() * 2) / 3;
        msgAdapter = new CommonRecycleViewAdapter<ScaleBook>(mContext, R.layout.item_scale_book_showcs) {

            @Override
            public void convert(ViewHolderHelper helper, ScaleBook item) {
                Log.e(TAG, "convert:helper.getCurrentPosition() " + helper.getCurrentPosition());

                // Picks the cell's divider lines from position % 3, that is, which of the three
                // columns it sits in. The left line is hidden in every case, and the right line is
                // hidden only for the third column. For example, position 5 gives 5 % 3 = 2, so
                // that cell shows both bottom lines and no right line.
                if (helper.getCurrentPosition() % 3 == 0) {
                    Log.e(TAG, "convert: 1");
                    helper.setVisible(R.id.view_line_left, false);
                    helper.setVisible(R.id.view_line_bottom1, true);
                    helper.setVisible(R.id.view_line_bottom2, true);
                    helper.setVisible(R.id.view_line_right, true);
                } else if (helper.getCurrentPosition() % 3 == 1) {
                    Log.e(TAG, "convert: 23");
                    helper.setVisible(R.id.view_line_left, false);
                    helper.setVisible(R.id.view_line_bottom1, true);
                    helper.setVisible(R.id.view_line_bottom2, true);
                    helper.setVisible(R.id.view_line_right, true);

                } else if (helper.getCurrentPosition() % 3 == 2) {
                    Log.e(TAG, "convert: 23");
                    helper.setVisible(R.id.view_line_left, false);
                    helper.setVisible(R.id.view_line_bottom1, true);
                    helper.setVisible(R.id.view_line_bottom2, true);
                    helper.setVisible(R.id.view_line_right, false);

                }
                // getDiameterlen is turned into text with String.valueOf, while getCubage is
                // passed to setText as it is.
                helper.setText(R.id.tv_scale_diameterlen, String.valueOf(item.getDiameterlen()));
                helper.setText(R.id.tv_scale_cubage, item.getCubage());

            }

        };

        msgRcv.setAdapter(msgAdapter);
        // Three spans in a vertical staggered grid match the three-way position split in convert.
        msgRcv.setLayoutManager(new StaggeredGridLayoutManager(3,
                OrientationHelper.VERTICAL));

        // New items appear with a scale-in animation.
        msgAdapter.openLoadAnimation(new ScaleInAnimation());
    }

    private void initAdapter2() {
        int itemwidth = (MyUtils.getScreenWith() * 2) / 3;
        msgAdapter = new CommonRecycleViewAdapter<ScaleBook>(mContext, R.layout.item_scale_book_show) {

            @Override
            public void convert(ViewHolderHelper helper, ScaleBook item) {
                Log.e(TAG, "convert:helper.getCurrentPosition() " + helper.getCurrentPosition());
                // Variant layout: only the first row, positions 0 to 2, shows the column titles.
                // Position 3 and later hide them.
                if (helper.getCurrentPosition() == 0 || helper.getCurrentPosition() == 1 || helper.getCurrentPosition() == 2) {
                    helper.setVisible(R.id.tv_scale_diameterlen_title, true);
                    helper.setVisible(R.id.tv_scale_cubage_title, true);
                } else {
                    helper.setVisible(R.id.tv_scale_diameterlen_title, false);
                    helper.setVisible(R.id.tv_scale_cubage_title, false);
                }
                // Here the first column gets a left line and every cell keeps its right line. For
                // example, position 4 gives 4 % 3 = 1, so it has no left line.
                if (helper.getCurrentPosition() % 3 == 0) {
                    Log.e(TAG, "convert: 1");
                    helper.setVisible(R.id.view_line_left, true);
                    helper.setVisible(R.id.view_line_bottom1, true);
                    helper.setVisible(R.id.view_line_bottom2, true);
                    helper.setVisible(R.id.view_line_right, true);
                } else {
                    Log.e(TAG, "convert: 23");
                    helper.setVisible(R.id.view_line_left, false);
                    helper.setVisible(R.id.view_line_bottom1, true);
                    helper.setVisible(R.id.view_line_bottom2, true);
                    helper.setVisible(R.id.view_line_right, true);
                }
                helper.setText(R.id.tv_scale_diameterlen, String.valueOf(item.getDiameterlen()));
                helper.setText(R.id.tv_scale_cubage, item.getCubage());

            }

        };

        msgRcv.setAdapter(msgAdapter);
        msgRcv.setLayoutManager(new StaggeredGridLayoutManager(3,
                OrientationHelper.VERTICAL));

        msgAdapter.openLoadAnimation(new ScaleInAnimation());
    }

    private void initTitle() {
        // The resource string is a format pattern that receives the int from. With from equal to
        // 4, the 4 is inserted into the title. The same text goes into the header view and the
        // title bar.
        showTitle = String.format(getResources().getString(R.string.scale_book_common), from);

        tv_calculator_type.setText(showTitle);
        Log.e(TAG, "initTitle: " + showTitle);
        ntb.setTitleText(showTitle);
        // The title bar hides its right image, shows its left item, and closes the screen on back.
        ntb.setRightImagVisibility(false);
        ntb.setTvLeftVisiable(true);
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void getData() {

        String usertoken = LoginManager.getUserToken();
        int calculatorId = from;
        // The server reply is mapped by ServerResponseFunc. Errors are turned by HttpResponseFunc
        // into a resumed stream, so failures reach _onError as an ApiException with a display
        // message. RxSchedulers.io_main is applied before subscribing.
        HttpManager.getWoodComputerApi().getScaleBookList(usertoken, calculatorId)
                .map(new ServerResponseFunc<List<ScaleBook>>()).onErrorResumeNext(new HttpResponseFunc<List<ScaleBook>>())
                .compose(RxSchedulers.<List<ScaleBook>>io_main()).subscribe(new RxSubscribers<List<ScaleBook>>(mContext, true) {

            @Override
            protected void _onNext(List<ScaleBook> scaleBooks) {
                Log.e(TAG, "_onNext: " + scaleBooks.size());
                // replaceAll swaps the whole list, so a repeated load shows only the newest
                // entries, not an appended set.
                msgAdapter.replaceAll(scaleBooks);
            }

            @Override
            protected void _onError(ApiException ex) {
                // Failures surface only as a centered toast, and the grid keeps whatever it
                // already showed.
                ToastUtils.showInCenter(mContext, ex.getDisplayMessage());
            }
        });

    }

}
