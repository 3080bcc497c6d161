/*
 * Wires AliyunVideoListActivity's views and its page callback from a source view, and undoes that
 * wiring in unbind. The constructor looks up vp_pager and im_video_guide_show and stores them in
 * the activity's fields. It then adds a ViewPager listener that forwards only page selections to
 * target.onPageSelected. unbind clears those fields and removes the listener, and it can be called
 * only once.
 */
package com.garvavan.woodpersons.ui.video.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;

public class AliyunVideoListActivity_ViewBinding implements Unbinder {
    private AliyunVideoListActivity target;
    private View vpPagerView;
    /**
     * The view and the listener are kept so that unbind can remove this exact listener instance.
     */
    private ViewPager.OnPageChangeListener vpPagerOnPageChangeListener;

    public AliyunVideoListActivity_ViewBinding(AliyunVideoListActivity target) {
        // Without an explicit source view, lookups run against the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public AliyunVideoListActivity_ViewBinding(final AliyunVideoListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView requires vp_pager to exist in the source view. The description string
        // names the field and method that depend on it.
        view = Utils.findRequiredView(source, R.id.vp_pager, "field 'vpPager' and method 'onPageSelected'");
        target.vpPager = Utils.castView(view, R.id.vp_pager, "field 'vpPager'", ViewPager.class);
        vpPagerView = view;
        // onPageScrolled and onPageScrollStateChanged are left empty. Only selection events reach
        // the activity, where they drive the slide-back mode.
        vpPagerOnPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                target.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        ((ViewPager) view).addOnPageChangeListener(vpPagerOnPageChangeListener);
        target.imVideoGuideShow = Utils.findRequiredViewAsType(source, R.id.im_video_guide_show, "field 'imVideoGuideShow'", ImageView.class);
    }

    @Override
    public void unbind() {
        AliyunVideoListActivity target = this.target;
        // target is set to null on the first unbind, so a second call throws IllegalStateException
        // instead of unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vpPager = null;
        target.imVideoGuideShow = null;

        ((ViewPager) vpPagerView).removeOnPageChangeListener(vpPagerOnPageChangeListener);
        // Once the listener has been removed, the stored listener and view are dropped so the
        // binding holds no references to them.
        vpPagerOnPageChangeListener = null;
        vpPagerView = null;
    }
}
