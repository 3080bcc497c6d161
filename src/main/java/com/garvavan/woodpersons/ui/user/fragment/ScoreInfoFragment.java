/*
 * Shows the user's score history as a list and offers a button that opens the score top-up screen.
 * Nothing is loaded here directly. initView subscribes to a bus event, and each list that arrives
 * on it is turned into a fresh adapter. The adapter's first row can be a header entry, styled
 * differently from the score entries below it.
 */
package com.garvavan.woodpersons.ui.user.fragment;

import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.bean.ScoreBean;
import com.garvavan.woodpersons.common.base.BaseFragment;
import com.garvavan.woodpersons.common.commonutils.FastClickUtil;
import com.garvavan.woodpersons.common.commonwidget.LoadingTip;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;
import com.garvavan.woodpersons.irecyclerview.animation.ScaleInAnimation;
import com.garvavan.woodpersons.irecyclerview.universaladapter.ViewHolderHelper;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.garvavan.woodpersons.ui.user.activity.ScoreInvestActivity;
import com.garvavan.woodpersons.ui.user.activity.UserScoreActivity;
import com.garvavan.woodpersons.utils.MyUtils;

import java.util.List;

import rx.functions.Action1;

public class ScoreInfoFragment extends BaseFragment {

    @BindView(R.id.irc)
    IRecyclerView irc;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;
    private CommonRecycleViewAdapter<ScoreBean.ListBean> msgAdapter;

    public static ScoreInfoFragment newInstance() {
        return new ScoreInfoFragment();
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_score_info;
    }

    @Override
    protected void initView() {
        // Every event carrying a list replaces the adapter completely, so the list shown is always
        // the most recent one posted. A null list would fail at the size check in initMsgAdapter.
        mRxManager.on("user_score_my_score_list", new Action1<List<ScoreBean.ListBean>>() {
            @Override
            public void call(List<ScoreBean.ListBean> list) {
                initMsgAdapter(list);
            }
        });
    }

    /**
     * Builds a new adapter on each call and attaches it to the list.
     */
    private void initMsgAdapter(List<ScoreBean.ListBean> msgList) {
        // An empty list switches the tip to the empty state but still builds an empty adapter.
        // A non-empty list hides the tip again.
        if (msgList.size() == 0) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
        } else {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        }
        int widthPixels = MyUtils.getScreenWith() * 2 / 3;
        // Each row is bound by convert. Rows are recycled between header and entry styling, so
        // every branch sets visibility, size and colour explicitly.
        msgAdapter = new CommonRecycleViewAdapter<ScoreBean.ListBean>(getContext(), R.layout.item_score, msgList) {
            @Override
            public void convert(ViewHolderHelper helper, ScoreBean.ListBean item) {
                TextView title = helper.getView(R.id.tv_score_title);
                TextView time = helper.getView(R.id.tv_score_time);
                TextView value = helper.getView(R.id.tv_score_value);
                // The tag is absent only on a view's first bind. That first bind records the
                // layout's original title size in pixels and the value's colour list, and later
                // binds restore from these saved values.
                if (title.getTag(R.id.tv_score_title) == null) {
                    title.setTag(R.id.tv_score_title, title.getTextSize());
                    value.setTag(R.id.tv_score_value, value.getTextColors());
                }
                // The header row hides the time, shows fixed labels, enlarges the title to 18sp,
                // and restores the layout's default value colour.
                if (item.isIsfirst()) {
                    time.setVisibility(View.GONE);
                    title.setText("明细");
                    title.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
                    title.setTextColor(getResources().getColor(R.color.black));
                    value.setTextColor((ColorStateList) value.getTag(R.id.tv_score_value));
                    value.setText("近30天");
                } else {
                    time.setVisibility(View.VISIBLE);
                    time.setText(item.getUpdatetime());
                    title.setText(item.getDesc());
                    // The saved size is in pixels, so COMPLEX_UNIT_PX puts back exactly what the
                    // layout gave. This undoes any 18sp header styling left on a recycled view.
                    title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (Float) title.getTag(R.id.tv_score_title));
                    title.setTextColor(getResources().getColor(R.color.black));
                    // A positive score gets a plus sign and an orange colour, while a negative one
                    // keeps its own sign and turns black. For example, "5" shows as "+5" and "-3"
                    // as "-3". "0" or an empty string also gets the plus sign.
                    if (!item.getScore().startsWith("-")) {
                        value.setTextColor(getResources().getColor(R.color.color_fe8700));
                        value.setText("+" + item.getScore());
                    } else {
                        value.setTextColor(getResources().getColor(R.color.color_black));
                        value.setText(item.getScore());
                    }
                }
            }
        };
        irc.setAdapter(msgAdapter);
        irc.setLayoutManager(new LinearLayoutManager(getContext()));
        msgAdapter.openLoadAnimation(new ScaleInAnimation());
    }

    /**
     * Opens the top-up screen only when isFastClick returns false. The request code comes from
     * UserScoreActivity, so the result returns to the hosting activity.
     */
    @OnClick(R.id.btn_score_invest)
    public void ScoreInvest() {
        if (!FastClickUtil.isFastClick()) {
            ScoreInvestActivity.setAction(getActivity(), UserScoreActivity.USER_SCORE_REQUESTCODE);
        }
    }
}
