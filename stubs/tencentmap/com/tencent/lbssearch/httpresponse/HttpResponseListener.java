// Stand-in for the route search of the Tencent map SDK (com.tencent.map:tencent-map-vector-sdk): only the members this app calls. The web service can't be reached here, so every route request fails.
package com.tencent.lbssearch.httpresponse;

public interface HttpResponseListener<T> {
    void onSuccess(int status, T result);

    void onFailure(int status, String message, Throwable error);
}
