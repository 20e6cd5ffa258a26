/*
 * Holds the challenge, seccode and validate strings returned once a Geetest captcha is solved.
 */
package com.bellavo.daojia.data.response;

import java.io.Serializable;

import lombok.Data;

@Data
public class ProcessResp implements Serializable {

    private String geetest_challenge;
    private String geetest_seccode;
    private String geetest_validate;
}
