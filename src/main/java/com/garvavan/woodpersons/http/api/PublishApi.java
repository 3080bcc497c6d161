/*
 * Declares no endpoints, so no request can be built from it.
 */
package com.garvavan.woodpersons.http.api;

public interface PublishApi {
}
