// Stand-in for the Tencent map SDK (com.tencent.map:tencent-map-vector-sdk), whose map view needs native libraries: only the members this app calls. The map draws nothing; it holds its markers, camera and my-location.
package com.tencent.tencentmap.mapsdk.maps.model;

public final class Marker {
    private final LatLng position;
    private final String title;
    private Object tag;
    private BitmapDescriptor icon;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options) {
        position = options.position;
        title = options.title;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }
}
