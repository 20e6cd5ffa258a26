/*
 * Callback pair for a stream's value and its error message.
 */
package com.bellavo.daojia.data.rxjava;

public interface RxNextListener<T> {
    void onNext(T t);

    void onError(String msg);
}
