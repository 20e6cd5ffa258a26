/*
 * Carries a Geetest captcha setup reply: status, gt id, challenge and new-captcha flag.
 */
package com.bellavo.daojia.data.response;

import java.io.Serializable;

import lombok.Data;

@Data
public class PreProcessResp implements Serializable {

    private int success;
    private String gt;
    private String challenge;
    private Boolean newCaptcha;
}
