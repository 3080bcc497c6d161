// Stand-in for the Tencent location SDK (com.tencent.map.geolocation): a location device, not
// on this machine. The location comes from the Java system property "woodpersons.location",
// "lat,lng[,address]", read in TencentLocationManager alone. Only the members the app calls.
package com.tencent.map.geolocation;

/**
 * Receives location fixes and provider status.
 */
public interface TencentLocationListener {

    void onLocationChanged(TencentLocation location, int error, String reason);

    void onStatusUpdate(String name, int status, String desc);
}
