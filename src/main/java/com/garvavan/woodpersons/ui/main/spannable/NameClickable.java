/*
 * Clickable text span that, when tapped, hands its stored position to an ISpanClick listener, and
 * draws its text in the app's main colour with no underline or shadow.
 */
package com.garvavan.woodpersons.ui.main.spannable;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.baseapp.BaseApplication;

public class NameClickable extends ClickableSpan implements View.OnClickListener {
    private final ISpanClick mListener;
    private int mPosition;

    public NameClickable(ISpanClick iSpanClick, int position) {
        mListener = iSpanClick;
        mPosition = position;
    }


    @Override
    public void onClick(View view) {
        mListener.onClick(mPosition);
    }

    /**
     * 重写 updateDrawState ，可以改变span文字的颜色、样式是否有下划线。
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        // The superclass sets the default link colour and underline first; the lines after it
        // override the colour, remove the underline and clear any shadow.
        super.updateDrawState(ds);
        ds.setColor(BaseApplication.getAppResources().getColor(R.color.main_color));
        ds.setUnderlineText(false);
        ds.clearShadowLayer();
    }
}
