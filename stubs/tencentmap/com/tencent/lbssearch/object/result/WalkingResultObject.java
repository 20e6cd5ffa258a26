// Stand-in for the route search of the Tencent map SDK (com.tencent.map:tencent-map-vector-sdk): only the members this app calls. The web service can't be reached here, so every route request fails.
package com.tencent.lbssearch.object.result;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.List;

public class WalkingResultObject {
    public Result result;

    public static class Result {
        public List<Route> routes;
    }

    public static class Route {
        public List<LatLng> polyline;
    }
}
