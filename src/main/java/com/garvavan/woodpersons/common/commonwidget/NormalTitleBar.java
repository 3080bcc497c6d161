/*
 * Inflates the bar_normal layout into this RelativeLayout and keeps references to four of its
 * child views. Callers then set text, visibility, images, backgrounds and click listeners through
 * these setters instead of looking the views up themselves. Each setter changes exactly one of the
 * four views and leaves the others alone, so the setters can be called in any order.
 */
package com.garvavan.woodpersons.common.commonwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavan.woodpersons.common.R;

/**
 * The screens' title bar: a back button on the left (shown by default), the title in the middle,
 * and on the right an image button and a text button (both hidden by default).
 */
public class NormalTitleBar extends RelativeLayout {
    private final TextView tvBack;
    private final TextView tvTitle;
    private final ImageView ivRight;
    private final TextView tvRight;

    public NormalTitleBar(Context context) {
        this(context, null);
    }

    public NormalTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the inflated views become children of this bar. The
        // findViewById calls below rely on that; without the inflate they would return null.
        LayoutInflater.from(context).inflate(R.layout.bar_normal, this, true);
        tvBack = findViewById(R.id.tv_back);
        tvTitle = findViewById(R.id.tv_title);
        ivRight = findViewById(R.id.iv_right);
        tvRight = findViewById(R.id.tv_right);
    }

    public void setTitleText(String text) {
        tvTitle.setText(text);
    }

    /**
     * 左侧返回按钮是否显示
     */
    public void setTvLeftVisiable(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden view gives up its space in the layout.
        tvBack.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnBackListener(OnClickListener listener) {
        tvBack.setOnClickListener(listener);
    }

    public void setRightImagVisibility(boolean visible) {
        // Same rule as the back button: hidden views take no room, so the title can use the space.
        ivRight.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightImagSrc(int resId) {
        ivRight.setImageResource(resId);
    }

    public void setOnRightImagListener(OnClickListener listener) {
        ivRight.setOnClickListener(listener);
    }

    public void setRightTitleVisibility(boolean visible) {
        tvRight.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightTitle(String text) {
        tvRight.setText(text);
    }

    public void setOnRightTextListener(OnClickListener listener) {
        tvRight.setOnClickListener(listener);
    }

    /**
     * 右侧文字按钮的背景色
     */
    public void setRightTitleBackground(int color) {
        // Takes a colour value such as 0xFFFF0000, not a resource id; use the resource variant for
        // drawables.
        tvRight.setBackgroundColor(color);
    }

    /**
     * 右侧文字按钮的背景资源
     */
    public void setRightTitleBackgroundRes(int resId) {
        tvRight.setBackgroundResource(resId);
    }
}
