/*
 * Displays the score rules as formatted HTML and offers the same top-up button as the score list.
 * Like the list screen, it loads nothing itself. initView subscribes to a bus event, and each
 * payload received replaces the text.
 */
package com.garvavan.woodpersons.ui.user.fragment;

import android.text.Spanned;
import android.util.Log;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.bean.ScoreRsp;
import com.garvavan.woodpersons.common.base.BaseFragment;
import com.garvavan.woodpersons.common.commonutils.FastClickUtil;
import com.garvavan.woodpersons.ui.user.activity.ScoreInvestActivity;
import com.garvavan.woodpersons.ui.user.activity.UserScoreActivity;

import rx.functions.Action1;

public class ScoreRuleFragment extends BaseFragment {


    @BindView(R.id.tv_score_rule)
    TextView tvScoreRule;

    public static ScoreRuleFragment newInstance() {
        return new ScoreRuleFragment();
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_score_rule;
    }

    @Override
    protected void initView() {
        // A null payload is ignored and leaves the previous text in place. A non-null payload with
        // null content would fail at the replace calls.
        mRxManager.on("user_score_rule", new Action1<ScoreRsp.ContentBean>() {
            @Override
            public void call(ScoreRsp.ContentBean s) {
                if (s != null) {
                    String news_content = s.getNews_content();
                Log.e("111111111111", "call: "+news_content);
                    // The content holds escaped HTML, which is unescaped before parsing so the
                    // tags render. "&amp;" is replaced last, so "&amp;lt;" becomes "&lt;" and then
                    // shows as a literal "<". Flag 0 is HtmlCompat.FROM_HTML_MODE_LEGACY.
                    Spanned spanned = HtmlCompat.fromHtml(news_content.replace("&lt;", "<")
                            .replace("&gt;", ">").replace("&quot;", "\"")
                            .replace("&amp;", "&")
                            .replace("&nbsp;", " "), 0);
                    // Each new event overwrites the text instead of appending to it.
                    tvScoreRule.setText(spanned);
                }
            }
        });
    }

    /**
     * Starts the top-up screen only when isFastClick returns false, using the request code from
     * UserScoreActivity.
     */
    @OnClick(R.id.btn_score_invest)
    public void ScoreInvest() {
        if (!FastClickUtil.isFastClick()) {
            ScoreInvestActivity.setAction(getActivity(), UserScoreActivity.USER_SCORE_REQUESTCODE);
        }
    }
}
