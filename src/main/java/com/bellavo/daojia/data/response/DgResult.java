/*
 * Generic HTTP reply pairing a typed data payload with a Result holding the success flag, numeric
 * error code and message.
 */
package com.bellavo.daojia.data.response;

/**
 * http回执
 */
public class DgResult<T> {

    public T data;

    public Result result;

    public static class Result {
        public boolean success;
        public int errorCode;
        public String errorMsg;
    }
}
