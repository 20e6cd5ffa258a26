package com.bellavo.daojia.data.response;

import lombok.Data;

/**
 * Login answer: the user and the session token.
 */
@Data
public class WxLoginResp {
    private UserInfoResp user;
    private String token;
}
