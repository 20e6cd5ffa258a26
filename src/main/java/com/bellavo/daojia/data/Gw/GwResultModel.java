/*
 * Same envelope shape as GwBaseResp; here the result is private and reached through Lombok
 * accessors.
 */
package com.bellavo.daojia.data.Gw;

import lombok.Data;

@Data
public class GwResultModel<T> {
    public Boolean success;
    private T result;
    private ErrorModel error;

    @Data
    public class ErrorModel{
        private int code;
        private String message;
    }
}
