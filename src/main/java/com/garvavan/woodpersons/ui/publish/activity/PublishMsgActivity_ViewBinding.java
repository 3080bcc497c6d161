/*
 * Binds PublishMsgActivity's views by id under a root view and stores them on the activity. Two of
 * them, the video play image and the city row, get debounced click listeners that both call the
 * activity's ll_choose_city with the clicked view. unbind clears the stored views and detaches
 * those two listeners, and it throws if the binding was already cleared.
 */
package com.garvavan.woodpersons.ui.publish.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.CustomRoundAngleImageView;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.widget.LinearHorizontalWithEditView;

public class PublishMsgActivity_ViewBinding implements Unbinder {
    private PublishMsgActivity target;

    /**
     * Held only so unbind can remove the listener set on the play image; view2131297086 does the
     * same for the city row.
     */
    private View view2131296837;
    private View view2131297086;

    /**
     * Looks views up under the window's decor view, so the content view has to be in place before
     * this runs.
     */
    public PublishMsgActivity_ViewBinding(PublishMsgActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PublishMsgActivity_ViewBinding(final PublishMsgActivity target, View source) {
        this.target = target;

        View view;
        target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
        target.flShowVideo = Utils.findRequiredViewAsType(source, R.id.fl_show_video, "field 'flShowVideo'", FrameLayout.class);
        target.imVideo = Utils.findRequiredViewAsType(source, R.id.im_video, "field 'imVideo'", CustomRoundAngleImageView.class);
        // Both clickable views call ll_choose_city, so that method has to tell them apart by its
        // View argument if it needs to.
        view = Utils.findRequiredView(source, R.id.im_show_video_play, "field 'imShowVideoPlay' and method 'll_choose_city'");
        target.imShowVideoPlay = Utils.castView(view, R.id.im_show_video_play, "field 'imShowVideoPlay'", ImageView.class);
        view2131296837 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_choose_city(p0);
            }
        });
        // A missing id or a view of the wrong type makes each required lookup throw, and the
        // message names the field.
        target.etPublishContent = Utils.findRequiredViewAsType(source, R.id.et_publish_content, "field 'etPublishContent'", EditText.class);
        target.rcyPicView = Utils.findRequiredViewAsType(source, R.id.rcyPicView, "field 'rcyPicView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_publish_city, "field 'llPublishCity' and method 'll_choose_city'");
        target.llPublishCity = Utils.castView(view, R.id.ll_publish_city, "field 'llPublishCity'", LinearHorizontalWithEditView.class);
        view2131297086 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_choose_city(p0);
            }
        });
        target.llPublishPhone = Utils.findRequiredViewAsType(source, R.id.ll_publish_phone, "field 'llPublishPhone'", LinearHorizontalWithEditView.class);
    }

    @Override
    public void unbind() {
        // The target is read and then nulled before anything else, so a second unbind fails at the
        // null check.
        PublishMsgActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ntb = null;
        target.flShowVideo = null;
        target.imVideo = null;
        target.imShowVideoPlay = null;
        target.etPublishContent = null;
        target.rcyPicView = null;
        target.llPublishCity = null;
        target.llPublishPhone = null;

        // Removing the listeners releases the activity reference captured by the anonymous
        // listeners.
        view2131296837.setOnClickListener(null);
        view2131296837 = null;
        view2131297086.setOnClickListener(null);
        view2131297086 = null;
    }
}
