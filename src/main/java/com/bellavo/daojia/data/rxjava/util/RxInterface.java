package com.bellavo.daojia.data.rxjava.util;

/**
 * Callbacks used by RxHelper.
 */
public class RxInterface {

    /**
     * Decides whether RxHelper.retryWhen retries after an error.
     */
    public interface reTryWhen {
        boolean isRetry(Throwable throwable);
    }
}
