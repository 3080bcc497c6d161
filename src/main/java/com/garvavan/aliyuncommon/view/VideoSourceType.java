/*
 * Enumerates four video source kinds, three described inline.
 */
package com.garvavan.aliyuncommon.view;

public enum VideoSourceType {
    TYPE_URL,   //远程URL
    TYPE_STS,   //STS鉴权
    TYPE_LIVE,  //直播
    TYPE_ERROR_NOT_SHOW,
    ;

}
