// Stand-in for the Tencent location SDK (com.tencent.map.geolocation): a location device, not
// on this machine. The location comes from the Java system property "woodpersons.location",
// "lat,lng[,address]", read in TencentLocationManager alone. Only the members the app calls.
package com.tencent.map.geolocation;

/**
 * One location fix. The parts that the setting does not give are empty strings or 0.
 */
public interface TencentLocation {

    int ERROR_OK = 0;

    double getLatitude();

    double getLongitude();

    String getAddress();

    String getName();

    String getNation();

    String getProvince();

    String getCity();

    String getCityCode();

    String getCityPhoneCode();

    String getDistrict();

    String getTown();

    String getVillage();

    String getProvider();

    float getDirection();
}
