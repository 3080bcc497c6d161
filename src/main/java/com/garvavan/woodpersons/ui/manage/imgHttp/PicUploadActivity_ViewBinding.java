/*
 * Connects PicUploadActivity to its layout. The constructor fills seven view fields and routes
 * clicks on the position row and on the commit button to the activity's publish method, through
 * debounced listeners. It keeps both clickable views so unbind can remove those listeners again.
 * unbind nulls every field and the target, and it throws IllegalStateException if called twice.
 */
package com.garvavan.woodpersons.ui.manage.imgHttp;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;

public class PicUploadActivity_ViewBinding implements Unbinder {
    private PicUploadActivity target;

    /**
     * The two clickable views are kept only so unbind can detach their listeners.
     */
    private View view7f0900cb;

    private View view7f090311;

    public PicUploadActivity_ViewBinding(PicUploadActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PicUploadActivity_ViewBinding(final PicUploadActivity target, View source) {
        this.target = target;

        target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
        target.rcyPicView = Utils.findRequiredViewAsType(source, R.id.rcyPicView, "field 'rcyPicView'", RecyclerView.class);
        target.irc_pic_result = Utils.findRequiredViewAsType(source, R.id.irc_pic_result, "field 'irc_pic_result'", IRecyclerView.class);
        target.ll_ocr_port = Utils.findRequiredViewAsType(source, R.id.ll_ocr_port, "field 'll_ocr_port'", LinearLayout.class);
        target.tv_ocr_port = Utils.findRequiredViewAsType(source, R.id.tv_ocr_port, "field 'tv_ocr_port'", TextView.class);
        // The position row is fetched once and used both as a field and as a click source;
        // castView checks its type against LinearLayout.
        View view = Utils.findRequiredView(source, R.id.ll_ocr_position, "field 'll_ocr_position' and method 'publish'");
        target.ll_ocr_position = Utils.castView(view, R.id.ll_ocr_position, "field 'll_ocr_position'", LinearLayout.class);
        view7f090311 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both listeners call the same publish, so the activity tells the two sources
                // apart by the View it is passed.
                target.publish(p0);
            }
        });
        target.tv_ocr_position = Utils.findRequiredViewAsType(source, R.id.tv_ocr_position, "field 'tv_ocr_position'", TextView.class);
        // The commit button is looked up only to attach the click handler and is not stored in any
        // activity field.
        view = Utils.findRequiredView(source, R.id.btn_pic_commit, "method 'publish'");
        view7f0900cb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.publish(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PicUploadActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ntb = null;
        target.rcyPicView = null;
        target.irc_pic_result = null;
        target.ll_ocr_port = null;
        target.tv_ocr_port = null;
        target.ll_ocr_position = null;
        target.tv_ocr_position = null;

        // Each listener captures the final target, so removing it drops the views' last hold on
        // the activity.
        view7f090311.setOnClickListener(null);
        view7f090311 = null;
        view7f0900cb.setOnClickListener(null);
        view7f0900cb = null;
    }
}
