// Stand-in for the Tencent location SDK (com.tencent.map.geolocation): a location device, not
// on this machine. The location comes from the Java system property "woodpersons.location",
// "lat,lng[,address]", read in TencentLocationManager alone. Only the members the app calls.
package com.tencent.map.geolocation;

/**
 * Options of a location request; the app passes none (null).
 */
public class TencentLocationRequest {
}
