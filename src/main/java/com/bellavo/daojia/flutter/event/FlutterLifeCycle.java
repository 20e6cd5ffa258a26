/*
 * Gathers a lifecycle status code (one of the four ON_ constants, 0 to 3) under "status" and a
 * page name under "pageName" in one map; calling a setter again overwrites its earlier value.
 */
package com.bellavo.daojia.flutter.event;

import java.util.HashMap;
import java.util.Map;

/**
 * flutter lifecycle bean
 */
public class FlutterLifeCycle {

    public static final String NATIVE_TO_FLUTTER_LIFECYCLE="native_lifecycle";

    public final static int ON_CREATE = 0;
    public final static int ON_RESUME = 1;
    public final static int ON_PAUSE = 2;
    public final static int ON_DESTROY = 3;

    /**
     * Public and returned as is by getMap, so every caller shares and can change this same map.
     */
    public Map<String, Object> map = new HashMap<>();

    public void setStatus(int status) {
        map.put("status", status);
    }

    public void setPageName(String pageName) {
        map.put("pageName", pageName);
    }

    public Map<String, Object> getMap() {
        return map;
    }

}
