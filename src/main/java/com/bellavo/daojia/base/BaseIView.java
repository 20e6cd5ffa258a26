/*
 * View contract for switching a screen between loading, error, empty and data states and tying Rx
 * subscriptions to its lifetime.
 */
package com.bellavo.daojia.base;

import io.reactivex.disposables.Disposable;

public interface BaseIView {
    void showLoading();

    void hideLoading();

    void showNetWorkErrorView();

    void showErrorView();

    void showEmptyView();

    void showDataView();

    void addRxDestroy(Disposable disposable);
}
