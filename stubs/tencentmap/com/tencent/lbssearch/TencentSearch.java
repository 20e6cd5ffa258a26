// Stand-in for the route search of the Tencent map SDK (com.tencent.map:tencent-map-vector-sdk): only the members this app calls. The web service can't be reached here, so every route request fails.
package com.tencent.lbssearch;

import android.content.Context;

import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.RoutePlanningParam;

public class TencentSearch {
    public TencentSearch(Context context) {
    }

    public <T> void getRoutePlan(RoutePlanningParam param, HttpResponseListener<T> listener) {
        listener.onFailure(-1, "route service unavailable", null);
    }
}
