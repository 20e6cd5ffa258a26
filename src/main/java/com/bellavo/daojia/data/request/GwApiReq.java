/*
 * Gateway request envelope: api, version, token, nonce, timestamp and sign strings, an untyped
 * params map, and three behavior fields.
 */
package com.bellavo.daojia.data.request;

import java.util.Map;

import lombok.Data;

@Data
public class GwApiReq {
    private String api;
    private String version;
    private String token;
    private String nonce;
    private String timestamp;
    private String sign;
    private Map params;
    private String behaviorChallenge;
    private String behaviorValidate;
    private String behaviorSeccode;

}
