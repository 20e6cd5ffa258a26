package com.bellavo.daojia.data.rxbus;

import com.hwangjr.rxbus.Bus;

/**
 * Static access to the app's event bus (com.hwangjr.rxbus). Receivers use @Subscribe with @Tag.
 */
public class RxBus {

    public static Bus get() {
        return com.hwangjr.rxbus.RxBus.get();
    }

    /**
     * For posts from a background thread. It is the same bus: it accepts posts from any thread,
     * and each receiver's @Subscribe thread decides where it runs.
     */
    public static Bus getIO() {
        return com.hwangjr.rxbus.RxBus.get();
    }

    public static void register(Object object) {
        get().register(object);
    }

    public static void unregister(Object object) {
        get().unregister(object);
    }
}
