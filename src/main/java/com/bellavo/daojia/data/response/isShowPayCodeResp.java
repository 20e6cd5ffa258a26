/*
 * Wraps one boolean that says whether the pay code should be shown.
 */
package com.bellavo.daojia.data.response;

import lombok.Data;

@Data
public class isShowPayCodeResp {

    boolean result;

    public boolean isResult() {
        return result;
    }
}
