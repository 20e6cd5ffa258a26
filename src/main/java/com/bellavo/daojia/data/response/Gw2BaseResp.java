/*
 * Wraps a success flag, an error with code and message, and a GwResultModel result, with
 * Lombok-generated accessors.
 */
package com.bellavo.daojia.data.response;

import com.bellavo.daojia.data.Gw.GwResultModel;

import lombok.Data;

@Data
public class Gw2BaseResp {

    private Boolean success;
    private ErrorModel error;
    private GwResultModel result;

    @Data
    public class ErrorModel{
        private int code;
        private String message;
    }
}
