// Stand-in for the Tencent map SDK (com.tencent.map:tencent-map-vector-sdk), whose map view needs native libraries: only the members this app calls. The map draws nothing; it holds its markers, camera and my-location.
package com.tencent.tencentmap.mapsdk.maps.model;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
