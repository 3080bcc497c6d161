// Stand-in for the Tencent location SDK (com.tencent.map.geolocation): a location device, not
// on this machine. The location comes from the Java system property "woodpersons.location",
// "lat,lng[,address]", read in TencentLocationManager alone. Only the members the app calls.
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Answers a single location request from the "woodpersons.location" setting, or with
 * ERROR_NO_LOCATION when the setting is missing or unreadable.
 */
public class TencentLocationManager {

    public static final String LOCATION_PROPERTY = "woodpersons.location";
    /** The error code of a request that found no location. */
    public static final int ERROR_NO_LOCATION = 404;

    private static TencentLocationManager instance;

    private TencentLocationManager() {
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager();
        }
        return instance;
    }

    public static void setUserAgreePrivacy(boolean agree) {
    }

    /**
     * The setting already gives the coordinates that the app uses, so nothing is converted.
     */
    public void setCoordinateType(int coordinateType) {
    }

    /**
     * Posts one fix to the listener on the looper's thread; returns 0 when the request was taken.
     */
    public int requestSingleFreshLocation(TencentLocationRequest request, final TencentLocationListener listener, Looper looper) {
        final String setting = System.getProperty(LOCATION_PROPERTY);
        new Handler(looper != null ? looper : Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Fix fix = Fix.parse(setting);
                if (fix == null) {
                    listener.onLocationChanged(new Fix(0, 0, ""), ERROR_NO_LOCATION, "no location set");
                } else {
                    listener.onLocationChanged(fix, TencentLocation.ERROR_OK, "OK");
                }
            }
        });
        return 0;
    }

    /**
     * A fix read from the setting "lat,lng[,address]".
     */
    private static class Fix implements TencentLocation {
        private final double latitude;
        private final double longitude;
        private final String address;

        Fix(double latitude, double longitude, String address) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.address = address;
        }

        static Fix parse(String setting) {
            if (setting == null) {
                return null;
            }
            String[] parts = setting.split(",", 3);
            if (parts.length < 2) {
                return null;
            }
            try {
                return new Fix(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()),
                        parts.length > 2 ? parts[2].trim() : "");
            } catch (NumberFormatException e) {
                return null;
            }
        }

        @Override
        public double getLatitude() {
            return latitude;
        }

        @Override
        public double getLongitude() {
            return longitude;
        }

        @Override
        public String getAddress() {
            return address;
        }

        @Override
        public String getName() {
            return address;
        }

        @Override
        public String getNation() {
            return "";
        }

        @Override
        public String getProvince() {
            return "";
        }

        @Override
        public String getCity() {
            return "";
        }

        @Override
        public String getCityCode() {
            return "";
        }

        @Override
        public String getCityPhoneCode() {
            return "";
        }

        @Override
        public String getDistrict() {
            return "";
        }

        @Override
        public String getTown() {
            return "";
        }

        @Override
        public String getVillage() {
            return "";
        }

        @Override
        public String getProvider() {
            return "setting";
        }

        @Override
        public float getDirection() {
            return 0;
        }

        @Override
        public String toString() {
            return latitude + "," + longitude + "," + address;
        }
    }
}
