/*
 * Holds four strings sent together: encryptData, iv, mobile and userId, with Lombok accessors.
 */
package com.bellavo.daojia.data.request;

import lombok.Data;

@Data
public class BindingMobileReq {

    private String encryptData;
    private String iv;
    private String mobile;
    private String userId;

}
