package com.bellavo.daojia.data.response;

import lombok.Data;

/**
 * WeChat mini-program code image, Base64 encoded.
 */
@Data
public class MiniWxCodeResponse {
    private String buffer;
}
