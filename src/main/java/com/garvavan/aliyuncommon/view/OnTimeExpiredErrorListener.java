/*
 * Single-method callback for reporting a time-expired error.
 */
package com.garvavan.aliyuncommon.view;

public interface OnTimeExpiredErrorListener {
    void onTimeExpiredError();
}
