// Stand-in for FlutterBoost (a host not served by Maven Central, not rebuilt): only the members this app calls.
package com.idlefish.flutterboost;

/** The app's way of opening a container screen for a Flutter route. */
public interface FlutterBoostDelegate {

    void pushFlutterRoute(FlutterBoostRouteOptions options);
}
