// Stand-in for the Tencent location SDK (com.tencent.map.geolocation:TencentLocationSdk-openplatform), which needs a device: only the members this app calls. The location it reports is the one the system property daojia.location=lat,lng gives; without it every request fails.
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class TencentLocationManager {
    private static final TencentLocationManager INSTANCE = new TencentLocationManager();
    private final List<TencentLocationListener> listeners = new ArrayList<>();

    private TencentLocationManager() {
    }

    public static TencentLocationManager getInstance(Context context) {
        return INSTANCE;
    }

    /** Reports once, on the main looper, to a listener that is still registered then. */
    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!listeners.contains(listener)) return;
            String setting = System.getProperty("daojia.location", "");
            String[] latLng = setting.split(",");
            if (latLng.length != 2) {
                listener.onLocationChanged(null, TencentLocation.ERROR_UNKNOWN, "no location (daojia.location unset)");
                return;
            }
            double lat = Double.parseDouble(latLng[0].trim()), lng = Double.parseDouble(latLng[1].trim());
            listener.onLocationChanged(new TencentLocation() {
                public double getLatitude() {
                    return lat;
                }

                public double getLongitude() {
                    return lng;
                }

                public float getAccuracy() {
                    return 10f;
                }

                public String getProvider() {
                    return "network";
                }
            }, TencentLocation.ERROR_OK, "OK");
        });
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        listeners.remove(listener);
    }
}
