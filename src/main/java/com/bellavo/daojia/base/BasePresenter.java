package com.bellavo.daojia.base;

import android.app.Activity;

/**
 * Base of the presenters: holds the page Activity and the contract view until the page detaches.
 */
public class BasePresenter<V extends BaseIView> {
    protected Activity mContext;
    protected V mView;

    public BasePresenter(Activity activity, BaseIView view) {
        this.mContext = activity;
        this.mView = (V) view;
    }

    /**
     * Called when the page is destroyed; drops the references to it.
     */
    public void onDetachView() {
        mView = null;
        mContext = null;
    }
}
