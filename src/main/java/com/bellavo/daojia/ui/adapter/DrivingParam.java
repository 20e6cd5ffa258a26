/*
 * Route planning parameter that sends the map search request to the driving directions endpoint
 * and parses its reply as a WalkingResultObject.
 */
package com.bellavo.daojia.ui.adapter;

import com.tencent.lbssearch.object.param.RoutePlanningParam;
import com.tencent.lbssearch.object.result.WalkingResultObject;

public class DrivingParam extends RoutePlanningParam {

    @Override
    public String getUrl() {
        return "https://apis.map.qq.com/ws/direction/v1/driving";
    }

    @Override
    public Class<WalkingResultObject> getResultClass() {
        return WalkingResultObject.class;
    }

}
