/*
 * Carries app update details and implements Serializable so instances can go through Java
 * serialization.
 */
package com.bellavo.daojia.data.response;

import java.io.Serializable;

import lombok.Data;

@Data
public class NewUpDateMode implements Serializable {

    /**
     * Kept as an int, not a boolean.
     */
    private int forceUpdate;
    private String downloadUrl;
    private String updateDesc;
    private String appVersion;
}
