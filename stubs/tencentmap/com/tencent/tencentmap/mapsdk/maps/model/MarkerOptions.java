// Stand-in for the Tencent map SDK (com.tencent.map:tencent-map-vector-sdk), whose map view needs native libraries: only the members this app calls. The map draws nothing; it holds its markers, camera and my-location.
package com.tencent.tencentmap.mapsdk.maps.model;

public final class MarkerOptions {
    LatLng position;
    String title;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }
}
