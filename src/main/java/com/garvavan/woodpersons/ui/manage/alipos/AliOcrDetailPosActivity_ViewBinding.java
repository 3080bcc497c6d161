/*
 * ButterKnife binding that looks up the activity's title bar, photo view and result list by id,
 * assigns them to its fields, and clears them on unbind. The one-argument constructor uses the
 * window's decor view as the lookup root. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.garvavan.woodpersons.ui.manage.alipos;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;

public class AliOcrDetailPosActivity_ViewBinding implements Unbinder {
    private AliOcrDetailPosActivity target;

    public AliOcrDetailPosActivity_ViewBinding(AliOcrDetailPosActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AliOcrDetailPosActivity_ViewBinding(AliOcrDetailPosActivity target, View source) {
        this.target = target;

        // Required lookups throw if the id is absent from the layout or the view is of a different
        // type.
        target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
        target.imPicView = Utils.findRequiredViewAsType(source, R.id.imPicView, "field 'imPicView'", ImageView.class);
        target.irc_pic_result = Utils.findRequiredViewAsType(source, R.id.irc_pic_result, "field 'irc_pic_result'", IRecyclerView.class);
    }

    @Override
    public void unbind() {
        AliOcrDetailPosActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a repeated unbind hits the check above.
        this.target = null;

        target.ntb = null;
        target.imPicView = null;
        target.irc_pic_result = null;
    }
}
