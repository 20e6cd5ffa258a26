package com.bellavo.daojia.data.request;

import lombok.Data;

@Data
public class BindingMobileReq {

    private String encryptData;
    private String iv;
    /**
     * mobile is an int, so it can only hold values up to 2147483647.
     */
    private int mobile;
    private String userId;

}
