// Stand-in for the route search of the Tencent map SDK (com.tencent.map:tencent-map-vector-sdk): only the members this app calls. The web service can't be reached here, so every route request fails.
package com.tencent.lbssearch.object.param;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public abstract class RoutePlanningParam {
    LatLng from, to;

    public RoutePlanningParam from(LatLng from) {
        this.from = from;
        return this;
    }

    public RoutePlanningParam to(LatLng to) {
        this.to = to;
        return this;
    }

    public abstract String getUrl();

    public abstract Class<?> getResultClass();
}
