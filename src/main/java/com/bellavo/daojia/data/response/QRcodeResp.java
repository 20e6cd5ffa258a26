/*
 * Response holding a pay code, its state and description, and remaining times.
 */
package com.bellavo.daojia.data.response;

import lombok.Data;

@Data
public class QRcodeResp {
    private String payCode;
    private String frozeLeftTime;
    private String state;
    private String stateDesc;
    int expireLeftTime;
}
