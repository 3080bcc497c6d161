package com.garvavan.woodpersons.ui.manage.aliagent;

import android.content.Context;

import com.garvavan.woodpersons.bean.OcrPicBean;
import com.garvavan.woodpersons.ui.manage.PicGridAdapter;

/**
 * The photo grid of the OCR screens: the photos sent for recognition.
 */
public class ImageSelOcrAdapter extends PicGridAdapter<OcrPicBean> {

    public ImageSelOcrAdapter(Context context, onAddPicClickListener onAddPicClickListener) {
        super(context, onAddPicClickListener);
    }

    @Override
    protected String pathOf(OcrPicBean bean) {
        return bean.getPath();
    }
}
