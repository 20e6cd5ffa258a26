/*
 * Reports whether the app market may be used, with a tip interval held as raw text.
 */
package com.bellavo.daojia.data.response;

import lombok.Data;

@Data
public class isAppMarketAvaiable {

    boolean canUse;
    String tipsTimeInterval;

    public boolean isCanUse() {
        return canUse;
    }

    public String getTipsTimeInterval() {
        return tipsTimeInterval;
    }

}
