package com.bellavo.daojia.ui.home;

/**
 * Callback with one no-argument hook, here used to stop countdowns on teardown.
 */
public interface OnDestroyCallBack {
    void onDestroy();
}
