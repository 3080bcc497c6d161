package com.garvavan.woodpersons.common.base;

/**
 * The view side that every contract's View extends: a loading indicator and an error tip.
 */
public interface BaseView {
    /**
     * Shows the loading indicator with the given text.
     */
    void showLoading(String title);

    void stopLoading();

    /**
     * code is the server's code for a refused request, or a negative local code for a network or
     * parse failure (see HttpResponseFunc); msg is the text to show.
     */
    void showErrorTip(int code, String msg);
}
