/*
 * Fills PublishVideoActivity's six @BindView fields by looking each id up under a root view and
 * casting the view to the field's type; no click listeners are attached. unbind nulls those fields
 * and may be called once; a second call throws IllegalStateException.
 */
package com.garvavan.woodpersons.ui.publish.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.CustomRoundAngleImageView;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.widget.LinearHorizontalWithEditView;

public class PublishVideoActivity_ViewBinding implements Unbinder {
    private PublishVideoActivity target;

    /**
     * The decor view is the lookup root, so the activity's layout must already be set when this
     * binding is built.
     */
    public PublishVideoActivity_ViewBinding(PublishVideoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PublishVideoActivity_ViewBinding(PublishVideoActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view is not of the given
        // class, and the quoted field name appears in the message.
        target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
        target.etPublishContent = Utils.findRequiredViewAsType(source, R.id.et_publish_content, "field 'etPublishContent'", EditText.class);
        target.imVideo = Utils.findRequiredViewAsType(source, R.id.im_video, "field 'imVideo'", CustomRoundAngleImageView.class);
        target.imHomeVideoPlay = Utils.findRequiredViewAsType(source, R.id.im_home_video_play, "field 'imHomeVideoPlay'", ImageView.class);
        target.llPublishCity = Utils.findRequiredViewAsType(source, R.id.ll_publish_city, "field 'llPublishCity'", LinearHorizontalWithEditView.class);
        target.llPublishPhone = Utils.findRequiredViewAsType(source, R.id.ll_publish_phone, "field 'llPublishPhone'", LinearHorizontalWithEditView.class);
    }

    @Override
    public void unbind() {
        // Nulling target before clearing the fields makes any later unbind fail at the check
        // above.
        PublishVideoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ntb = null;
        target.etPublishContent = null;
        target.imVideo = null;
        target.imHomeVideoPlay = null;
        target.llPublishCity = null;
        target.llPublishPhone = null;
    }
}
