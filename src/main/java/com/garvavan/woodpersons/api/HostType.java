/*
 * Keys that ApiConstants.getHost switches on and that Api uses to index its SparseArray caches.
 */
package com.garvavan.woodpersons.api;

public class HostType {
    public static final int MCR_HOST_TYPE = 0x01;
    public static final int WX_HOST_TYPE = 0x02;
    public static final int TYPE_COUNT = 2;
}
