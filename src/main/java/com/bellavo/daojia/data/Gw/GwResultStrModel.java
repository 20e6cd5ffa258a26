/*
 * Response envelope whose result is kept as a raw String instead of a typed value.
 */
package com.bellavo.daojia.data.Gw;

import lombok.Data;

@Data
public class GwResultStrModel {
    private Boolean success;
    private String result;
    private ErrorModel error;

    @Data
    public class ErrorModel{
        private int code;
        private String message;
    }
}
