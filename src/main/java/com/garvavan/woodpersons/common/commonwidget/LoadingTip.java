/*
 * Inflates loading_tip into itself and switches between four states by showing or hiding the whole
 * view, the spinner and the picture. Each visible state also resets the message to that state's
 * string resource, so a custom message from setTips has to be set after the state. finish only
 * hides the view and leaves the inner views as they were, so the next visible state sets them
 * again.
 */
package com.garvavan.woodpersons.common.commonwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garvavan.woodpersons.common.R;

/**
 * A page's load state over its list: a spinner while loading, a picture with a message when the
 * list is empty or loading failed, and nothing once loading has finished. Until a state is set it
 * shows nothing.
 */
public class LoadingTip extends LinearLayout {
    private final ProgressBar progress;
    private final ImageView imgTip;
    private final TextView tvTips;

    public enum LoadStatus {
        loading, empty, error, finish
    }

    public LoadingTip(Context context) {
        this(context, null);
    }

    public LoadingTip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaches the inflated children directly to this LinearLayout, so the findViewById calls
        // below find them.
        LayoutInflater.from(context).inflate(R.layout.loading_tip, this, true);
        progress = findViewById(R.id.pb_loading_tip);
        imgTip = findViewById(R.id.img_loading_tip);
        tvTips = findViewById(R.id.tv_loading_tip);
    }

    /**
     * 切换状态；提示文字恢复为该状态的默认文字，之后可用 setTips 替换
     */
    public void setLoadingTip(LoadStatus status) {
        // A null status throws here, since a switch on an enum reads its ordinal.
        switch (status) {
            case loading:
                setVisibility(VISIBLE);
                progress.setVisibility(VISIBLE);
                imgTip.setVisibility(GONE);
                tvTips.setText(R.string.loading_tip_loading);
                break;
            case empty:
                setVisibility(VISIBLE);
                progress.setVisibility(GONE);
                imgTip.setVisibility(VISIBLE);
                imgTip.setImageResource(R.drawable.ic_loading_tip_empty);
                tvTips.setText(R.string.loading_tip_empty);
                break;
            case error:
                setVisibility(VISIBLE);
                progress.setVisibility(GONE);
                imgTip.setVisibility(VISIBLE);
                imgTip.setImageResource(R.drawable.ic_loading_tip_error);
                tvTips.setText(R.string.loading_tip_error);
                break;
            case finish:
                setVisibility(GONE);
                break;
        }
    }

    /**
     * Replaces only the text; the current state and its picture stay as they are.
     */
    public void setTips(String tips) {
        tvTips.setText(tips);
    }
}
