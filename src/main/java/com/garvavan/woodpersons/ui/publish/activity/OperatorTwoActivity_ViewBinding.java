/*
 * Wires OperatorTwoActivity's layout into its fields. The constructor looks up each required view
 * by id under a root view, casts it to the field's type and stores it on the activity. Four of
 * these views also get a debounced click listener that forwards to the activity's onViewClicked,
 * and those four are kept in fields of this class so unbind can detach the listeners later. unbind
 * clears every view field on the activity and those listeners, and may run only once per binding;
 * a second call throws.
 */
package com.garvavan.woodpersons.ui.publish.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.CustomRoundAngleImageView;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.widget.LinearHorizontalWithEditView;

public class OperatorTwoActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, and that is how a repeated unbind is
     * detected.
     */
    private OperatorTwoActivity target;

    /**
     * Holds the layout_publish_stuff view only so unbind can remove its listener; the other three
     * view fields below do the same for their views.
     */
    private View view2131297074;
    private View view2131297064;
    private View view2131297126;
    private View view2131296403;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set, or the required lookups fail.
     */
    public OperatorTwoActivity_ViewBinding(OperatorTwoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OperatorTwoActivity_ViewBinding(final OperatorTwoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if no view with this id exists under source or if it is
        // not a NormalTitleBar; the quoted text only names the field in that error message.
        target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
        // Clickable views are looked up untyped first so the same View can be stored on the
        // activity, via castView, and also given a listener.
        view = Utils.findRequiredView(source, R.id.layout_publish_stuff, "field 'layoutPublishStuff' and method 'onViewClicked'");
        target.layoutPublishStuff = Utils.castView(view, R.id.layout_publish_stuff, "field 'layoutPublishStuff'", LinearHorizontalWithEditView.class);
        view2131297074 = view;
        // The debouncing listener drops a click that comes right after an earlier one, so a double
        // tap reaches onViewClicked once. The activity tells the four clickable views apart by the
        // View passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_publish_kinid, "field 'layoutPublishKinid' and method 'onViewClicked'");
        target.layoutPublishKinid = Utils.castView(view, R.id.layout_publish_kinid, "field 'layoutPublishKinid'", LinearHorizontalWithEditView.class);
        view2131297064 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The views from here to the video row get no listener and are only stored on the
        // activity.
        target.etPublishAddLenth = Utils.findRequiredViewAsType(source, R.id.et_publish_add_lenth, "field 'etPublishAddLenth'", LinearHorizontalWithEditView.class);
        target.etPublishAddJinji = Utils.findRequiredViewAsType(source, R.id.et_publish_add_jinji, "field 'etPublishAddJinji'", LinearHorizontalWithEditView.class);
        target.layoutPublishJingji = Utils.findRequiredViewAsType(source, R.id.layout_publish_jingji, "field 'layoutPublishJingji'", LinearLayout.class);
        target.etPublishAddHeight = Utils.findRequiredViewAsType(source, R.id.et_publish_add_height, "field 'etPublishAddHeight'", LinearHorizontalWithEditView.class);
        target.etPublishAddWidth = Utils.findRequiredViewAsType(source, R.id.et_publish_add_width, "field 'etPublishAddWidth'", LinearHorizontalWithEditView.class);
        target.etPublishAddBrand = Utils.findRequiredViewAsType(source, R.id.et_publish_add_brand, "field 'etPublishAddBrand'", LinearHorizontalWithEditView.class);
        target.etPublishAddGrade = Utils.findRequiredViewAsType(source, R.id.et_publish_add_grade, "field 'etPublishAddGrade'", LinearHorizontalWithEditView.class);
        target.layoutPublishKuanHou = Utils.findRequiredViewAsType(source, R.id.layout_publish_kuan_hou, "field 'layoutPublishKuanHou'", LinearLayout.class);
        target.etPublishAddPhone = Utils.findRequiredViewAsType(source, R.id.et_publish_add_phone, "field 'etPublishAddPhone'", LinearHorizontalWithEditView.class);
        target.imVideo = Utils.findRequiredViewAsType(source, R.id.im_video, "field 'imVideo'", CustomRoundAngleImageView.class);
        target.imShowVideoPlay = Utils.findRequiredViewAsType(source, R.id.im_show_video_play, "field 'imShowVideoPlay'", ImageView.class);
        target.flShowVideo = Utils.findRequiredViewAsType(source, R.id.fl_show_video, "field 'flShowVideo'", FrameLayout.class);
        target.tvOperatorShowVideo = Utils.findRequiredViewAsType(source, R.id.tv_operator_show_video, "field 'tvOperatorShowVideo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_operator_video, "field 'llOperatorVideo' and method 'onViewClicked'");
        target.llOperatorVideo = Utils.castView(view, R.id.ll_operator_video, "field 'llOperatorVideo'", LinearLayout.class);
        view2131297126 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The commit button goes through the same onViewClicked as the three views above.
        view = Utils.findRequiredView(source, R.id.btn_operator_commit, "field 'btnOperatorCommit' and method 'onViewClicked'");
        target.btnOperatorCommit = Utils.castView(view, R.id.btn_operator_commit, "field 'btnOperatorCommit'", Button.class);
        view2131296403 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads the target and then clears it, so a second unbind hits the null check and throws
        // instead of touching fields again.
        OperatorTwoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields lets the views be released even if the activity
        // object stays alive.
        target.ntb = null;
        target.layoutPublishStuff = null;
        target.layoutPublishKinid = null;
        target.etPublishAddLenth = null;
        target.etPublishAddJinji = null;
        target.layoutPublishJingji = null;
        target.etPublishAddHeight = null;
        target.etPublishAddWidth = null;
        target.etPublishAddBrand = null;
        target.etPublishAddGrade = null;
        target.layoutPublishKuanHou = null;
        target.etPublishAddPhone = null;
        target.imVideo = null;
        target.imShowVideoPlay = null;
        target.flShowVideo = null;
        target.tvOperatorShowVideo = null;
        target.llOperatorVideo = null;
        target.btnOperatorCommit = null;

        // Removing each listener drops the activity reference captured by the anonymous class; the
        // view field is then cleared too.
        view2131297074.setOnClickListener(null);
        view2131297074 = null;
        view2131297064.setOnClickListener(null);
        view2131297064 = null;
        view2131297126.setOnClickListener(null);
        view2131297126 = null;
        view2131296403.setOnClickListener(null);
        view2131296403 = null;
    }
}
