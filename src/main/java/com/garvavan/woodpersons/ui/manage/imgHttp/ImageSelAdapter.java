/*
 * Fills the shared photo grid with wagon photo beans, each shown and previewed from the path the
 * bean holds.
 */
package com.garvavan.woodpersons.ui.manage.imgHttp;

import android.content.Context;

import com.garvavan.woodpersons.bean.CroPicBean;
import com.garvavan.woodpersons.ui.manage.PicGridAdapter;

/**
 * The photo grid of the wagon photo upload.
 */
public class ImageSelAdapter extends PicGridAdapter<CroPicBean> {

    public ImageSelAdapter(Context context, onAddPicClickListener onAddPicClickListener) {
        super(context, onAddPicClickListener);
    }

    @Override
    protected String pathOf(CroPicBean bean) {
        return bean.getPath();
    }
}
