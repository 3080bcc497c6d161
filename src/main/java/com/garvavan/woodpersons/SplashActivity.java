/*
 * Shows a splash screen that fades in the name text and then routes the user onward. getLayoutId
 * supplies the layout, and initView logs the device's ABI list before starting a two-second fade.
 * When that animation ends, the stored user id decides whether the login screen or the main screen
 * opens, and the splash finishes in either case.
 */
package com.garvavan.woodpersons;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Build;
import android.util.Log;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.common.commonutils.SPUtils;
import com.garvavan.woodpersons.ui.user.activity.LoginNewActivity;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_name)
    TextView  tv_Name;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
        // Builds a comma-terminated ABI list such as "arm64-v8a,armeabi-v7a," with a trailing
        // comma; it feeds only the log line below.
        StringBuilder arch = new StringBuilder();
        // SUPPORTED_ABIS exists only from API 21, so older devices fall back to the two fields
        // CPU_ABI and CPU_ABI2.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            for (String s : Build.SUPPORTED_ABIS) {
                arch.append(s).append(',');
            }
        } else {
            arch.append(Build.CPU_ABI).append(',');
            arch.append(Build.CPU_ABI2).append(',');
        }
        Log.e(TAG, "initView: "+arch );
        startLoadAnimator();

    }

    private void startLoadAnimator() {
        SetTranslanteBar();
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha",
                0.3f, 1f);
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX",
                0.3f, 1.0f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY",
                0.3f, 1.0f);
        // Only the name text is animated, from 30% to full opacity; ivLogo is not animated here.
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(tv_Name, alpha);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(objectAnimator);
        // With AccelerateInterpolator the fade starts slowly and speeds up across the 2000 ms.
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.setDuration(2000);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A stored user id of 0 opens the login screen with action value 1, and any other
                // id opens the main screen; calling finish in both branches keeps the splash out
                // of the back stack.
                if (SPUtils.getSharedIntData("USER_USER_ID") == 0) {
                    LoginNewActivity.setAction(mContext, 1);
                    finish();
                } else {
                    MainActivity.setAction(mContext);
                    finish();
                }
            }
            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        animatorSet.start();

    }

    @Override
    public void initPresenter() {

    }


}
