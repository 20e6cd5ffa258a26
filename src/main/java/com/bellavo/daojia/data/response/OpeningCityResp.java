package com.bellavo.daojia.data.response;

import lombok.Data;

/**
 * A city where the service is open.
 */
@Data
public class OpeningCityResp {
    private String name;
    private String code;
    private String realCode;
    private String merchantScope;
    /**
     * UI marker set by the city picker (1/2), not sent by the server.
     */
    private int localStatus;
}
