/*
 * Holds login input, a code, encryptData and iv plus device details, with Lombok @Data generating
 * accessors, equals, hashCode and toString.
 */
package com.bellavo.daojia.data.request;

import java.io.Serializable;

import lombok.Data;

@Data
public class LoginReq implements Serializable {
    private String code;
    private String encryptData;
    private String iv;
    private UserEquipmentDTO userEquipmentDTO;

    /**
     * Device details are all kept as Strings, numeric ones such as screen height and width
     * included.
     */
    @Data
    public class UserEquipmentDTO {
        private String benchmarkLevel;
        private String brand;
        private String language;
        private String model;
        private String pixelRatio;
        private String platform;
        private String screenHeight;
        private String screenWidth;
        private String sdkversion;
        private String system;
        private String version;
    }
}
