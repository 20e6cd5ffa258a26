/*
 * Generic response envelope: a success flag, a typed result, and an error code with message.
 */
package com.bellavo.daojia.data.Gw;

import lombok.Data;

@Data
public class GwBaseResp<T> {
    public Boolean success;
    private ErrorModel error;
    public T result;

    @Data
    public class ErrorModel{
        private int code;
        private String message;
    }
}
