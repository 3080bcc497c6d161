package com.garvavan.woodpersons.common.baseapp;

/**
 * Shared constants; the app's own extend it in MyAppConfig.
 */
public class AppConfig {
    /**
     * RxBus event that carries a DetailDataBean, the item a detail page is to show next.
     */
    public static final String DATA_TYPE = "DATA_TYPE";
}
