// Stand-in for the route search of the Tencent map SDK (com.tencent.map:tencent-map-vector-sdk): only the members this app calls. The web service can't be reached here, so every route request fails.
package com.tencent.lbssearch.object.param;

import com.tencent.lbssearch.object.result.WalkingResultObject;

public class WalkingParam extends RoutePlanningParam {
    @Override
    public String getUrl() {
        return "https://apis.map.qq.com/ws/direction/v1/walking";
    }

    @Override
    public Class<WalkingResultObject> getResultClass() {
        return WalkingResultObject.class;
    }
}
