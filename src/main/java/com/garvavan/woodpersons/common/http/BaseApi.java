/*
 * Empty marker type that Retrofit service interfaces given to getHttpApi extend.
 */
package com.garvavan.woodpersons.common.http;

public interface BaseApi {
}
