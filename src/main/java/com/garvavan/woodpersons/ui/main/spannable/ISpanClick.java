/*
 * Callback contract that reports which position's clickable text span was tapped.
 */
package com.garvavan.woodpersons.ui.main.spannable;

/**
 * 设置点击的接口和位置
 */

public interface ISpanClick {
    void onClick(int position);
}
