/*
 * Builds two animators that scale the view's X and Y from 0.5 to 1. They are returned unstarted,
 * and CommonRecycleViewAdapter sets their 300 ms duration and starts them.
 */
package com.garvavan.woodpersons.irecyclerview.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Rows appear by growing from half size to full size.
 */
public class ScaleInAnimation {
    private static final float DEFAULT_SCALE_FROM = .5f;

    public Animator[] getAnimators(View view) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", DEFAULT_SCALE_FROM, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", DEFAULT_SCALE_FROM, 1f);
        return new ObjectAnimator[]{scaleX, scaleY};
    }
}
