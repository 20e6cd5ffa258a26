/*
 * Response envelope with Lombok-generated accessors, whose business payload arrives as a plain
 * String.
 */
package com.bellavo.daojia.data.response;

import lombok.Data;

@Data
public class BaseStringResp<T> {

    private Boolean success; //是否请求成功
    private String errorCode; //错误码
    private String errorMessage; //错误提示
    private String model; //业务数据
}
