package com.bellavo.daojia.data.response;

import lombok.Data;

/**
 * Plain response wrapper: code 200 means success, data holds the payload.
 */
@Data
public class BaseModel<T> {
    private int code;
    private String msg;
    private T data;
}
