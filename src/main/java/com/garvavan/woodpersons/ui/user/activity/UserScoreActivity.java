/*
 * Shows the signed-in user's current score above a tabbed pager whose titles come from the
 * score_tabs_names string array. Pages are created in initHomeTabs, and once the pager has been
 * laid out getData requests the score list and rules with the user's token. Results are not handed
 * to the pages directly: getData posts them through mRxManager under the names
 * "user_score_my_score_list" and "user_score_rule". If a screen started with
 * USER_SCORE_REQUESTCODE returns RESULT_OK, the data is reloaded and leaving through toBack
 * reports RESULT_OK to this screen's own caller.
 */
package com.garvavan.woodpersons.ui.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.garvavan.aliyuncommon.utils.ToastUtils;
import com.garvavan.woodpersons.MainActivity;
import com.garvavan.woodpersons.MyApp;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.bean.ScoreBean;
import com.garvavan.woodpersons.bean.ScoreRsp;
import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.common.base.BaseFragment;
import com.garvavan.woodpersons.common.base.BaseFragmentAdapter;
import com.garvavan.woodpersons.common.baseapp.AppManager;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;
import com.garvavan.woodpersons.common.commonutils.SlideBackLayout;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.ui.user.fragment.ScoreInfoFragment;
import com.garvavan.woodpersons.ui.user.fragment.ScoreRuleFragment;
import com.garvavan.woodpersons.utils.ServerResponseFunc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UserScoreActivity extends BaseActivity {
    /**
     * onActivityResult matches only this code, so a child screen must be started with 567 for its
     * RESULT_OK to trigger a reload.
     */
    public static int USER_SCORE_REQUESTCODE = 567;
    private static String ARG_SCORE = "SCORE";
    @BindView(R.id.tv_user_current_score)
    TextView tvUserCurrentScore;
    @BindView(R.id.appbarlayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.score_tabs)
    TabLayout scoreTabs;
    @BindView(R.id.score_view_pager)
    ViewPager scoreViewPager;
    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    /**
     * Index of the selected page, written by the page-change listener in initHomeTabs.
     */
    private int currentposition = 0;
    private BaseFragmentAdapter fragmentAdapter;
    /**
     * Set only by onActivityResult; toBack reads it to decide whether the caller gets RESULT_OK.
     */
    private boolean isHaveInvest = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_score;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The slide-back layout is attached to this activity before the base class's onCreate
        // runs.
        SlideBackLayout slideBack = new SlideBackLayout(this);
        slideBack.attach2Activity(this, null);
        super.onCreate(savedInstanceState);
    }

    /**
     * Starts this screen for a result, so the caller's onActivityResult receives requestCode along
     * with whatever toBack sets.
     */
    public static void setAction(Fragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), UserScoreActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void setAction(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, UserScoreActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initView() {
        /**
         * 设置 AppBarLayout （兼容5.0 阴影）
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Removing the outline provider drops the shadow that elevation draws on API 21 and
            // above; the version check keeps this call off older devices.
            mAppBarLayout.setOutlineProvider(null);
        }
        initTitle();
        initHomeTabs();
    }

    /**
     * 初始化HomeTab
     */
    private void initHomeTabs() {
        // One page is made per title, so the page count equals the length of the string array.
        List<String> tabslist = Arrays.asList(MyApp.getAppContext().getResources().getStringArray(R.array.score_tabs_names));
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < tabslist.size(); i++) {
            fragments.add(createListFragments(tabslist.get(i), i));
        }
        // When initHomeTabs runs again, the existing adapter is given the new lists instead of a
        // new adapter being built.
        if (fragmentAdapter == null) {
            fragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments, tabslist);
        } else {
            fragmentAdapter.setFragments(getSupportFragmentManager(), fragments, tabslist);
        }
        scoreViewPager.setAdapter(fragmentAdapter);
        // A limit of 2 keeps up to two pages on each side alive, so with two tabs both pages stay
        // created and can receive posted data.
        scoreViewPager.setOffscreenPageLimit(2);
        // The tab labels are taken from the pager's adapter, which was given tabslist.
        scoreTabs.setupWithViewPager(scoreViewPager);
        scoreViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                currentposition = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The pages that listen for the answer exist once the pager has laid them out.
        scoreViewPager.post(new Runnable() {
            @Override
            public void run() {
                getData();
            }
        });
    }

    /**
     * Fetches score and rule data with the current user token. Success goes to _onNext and
     * failures reach _onError as an ApiException. It is called from the posted runnable and again
     * after a child screen returns OK.
     */
    private void getData() {
        HttpManager.getInstance().getUserApi()
                .getUserScoreListAndRule(LoginManager.getUserToken())
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc<ScoreRsp>())
                .compose(RxSchedulers.<ScoreRsp>io_main())
                .subscribe(new RxSubscribers<ScoreRsp>(mContext, false) {
                    @Override
                    protected void _onNext(ScoreRsp rsp) {
                        // getList returns a single ScoreBean carrying both the total score and the
                        // list of entries.
                        if (rsp != null) {
                            if (rsp.getList() != null) {
                                ScoreBean scoreMsgBean = rsp.getList();
                                int score = scoreMsgBean.getScore();
                                tvUserCurrentScore.setText(score + "");
                                //获取积分列表数据
                                if (scoreMsgBean.getList() != null) {
                                    List<ScoreBean.ListBean> sublis = scoreMsgBean.getList();
                                    // A header entry is inserted at index 0 of the list taken from
                                    // the response. For example, 3 server entries are posted as 4
                                    // items with the header first.
                                    sublis.add(0, new ScoreBean.ListBean("近30天", true));
                                    mRxManager.post("user_score_my_score_list", sublis);
                                } else {
                                    // With no entries, an empty list without the header is still
                                    // posted, so the list page gets an update.
                                    List<ScoreBean.ListBean> sublis = new ArrayList<>();
                                    mRxManager.post("user_score_my_score_list", sublis);
                                }
                            }

                            // The rules are posted only when present; otherwise nothing is sent
                            // under "user_score_rule" and the rules page keeps what it had.
                            if (rsp.getContent() != null) {
                                ScoreRsp.ContentBean contentBean = rsp.getContent();
                                mRxManager.post("user_score_rule", contentBean);
                            }
                        }
                    }

                    @Override
                    protected void _onError(ApiException e) {
                        // A failed request only shows a centred toast, and the score text stays
                        // unchanged.
                        ToastUtils.showInCenter(mContext, e.getDisplayMessage());
                    }
                });
    }

    /**
     * The page is chosen by position only: 0 is the score list, 1 is the rules, and any later
     * index gets another score list. With three titles the pages would be list, rules, list.
     */
    private BaseFragment createListFragments(String title, int index) {
        if (index == 0) {
            return ScoreInfoFragment.newInstance();
        } else if (index == 1) {
            return ScoreRuleFragment.newInstance();
        } else {
            return ScoreInfoFragment.newInstance();
        }
    }

    /**
     * This is the path for both the system back button and the title bar's back control.
     */
    private void toBack() {
        if (isHaveInvest) {
            // The result intent carries no extras; the caller learns only that a child returned
            // OK. Without that, no result is set before finish.
            Intent intent = new Intent();
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        toBack();
    }

    private void initTitle() {
        ntb.setTitleText("我的积分");
        ntb.setRightImagVisibility(true);
        ntb.setRightImagSrc(R.drawable.ic_home_black_white);
        ntb.setTvLeftVisiable(true);
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toBack();
            }
        });

        // Returns to MainActivity and finishes without calling toBack, so this path never sets
        // RESULT_OK.
        ntb.setOnRightImagListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppManager.getAppManager().returnToActivity(MainActivity.class);
                finish();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A matching OK result marks that the caller should also get RESULT_OK, and reloads the
        // score and rules.
        if (requestCode == USER_SCORE_REQUESTCODE && resultCode == RESULT_OK) {
            isHaveInvest = true;
            getData();
        }
    }
}
