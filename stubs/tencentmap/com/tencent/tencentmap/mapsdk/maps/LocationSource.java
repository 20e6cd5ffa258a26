// Stand-in for the Tencent map SDK (com.tencent.map:tencent-map-vector-sdk), whose map view needs native libraries: only the members this app calls. The map draws nothing; it holds its markers, camera and my-location.
package com.tencent.tencentmap.mapsdk.maps;

import android.location.Location;

public interface LocationSource {
    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}
