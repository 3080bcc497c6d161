/*
 * Connects PicOcrResultDetailActivity to its layout. The constructor looks up the three required
 * views in the given root, or in the window's decor view by default, and assigns them to the
 * activity's fields. unbind later clears those fields and drops the activity reference. A second
 * unbind throws IllegalStateException, so bindings are released exactly once.
 */
package com.garvavan.woodpersons.ui.manage.imgHttp;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;

public class PicOcrResultDetailActivity_ViewBinding implements Unbinder {
    private PicOcrResultDetailActivity target;

    public PicOcrResultDetailActivity_ViewBinding(PicOcrResultDetailActivity target) {
        // The one-argument form searches the whole window, so setContentView has to run before
        // this is built.
        this(target, target.getWindow().getDecorView());
    }

    public PicOcrResultDetailActivity_ViewBinding(PicOcrResultDetailActivity target, View source) {
        this.target = target;

        target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
        target.imPicView = Utils.findRequiredViewAsType(source, R.id.imPicView, "field 'imPicView'", ImageView.class);
        target.irc_pic_result = Utils.findRequiredViewAsType(source, R.id.irc_pic_result, "field 'irc_pic_result'", IRecyclerView.class);
    }

    @Override
    public void unbind() {
        PicOcrResultDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ntb = null;
        target.imPicView = null;
        target.irc_pic_result = null;
    }
}
