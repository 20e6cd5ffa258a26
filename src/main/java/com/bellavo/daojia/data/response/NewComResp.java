/*
 * Holds one promotion's details as plain strings, with Lombok's @Data generating getters, setters,
 * equals, hashCode and toString.
 */
package com.bellavo.daojia.data.response;

import lombok.Data;

@Data
public class NewComResp {

    private String promotionType;
    private String promotionId;
    private String promotionName;
    /**
     * Fee and end date are plain text, so callers must parse them before any arithmetic or date
     * comparison.
     */
    private String promotionFee;
    private String promotionDesc;
    private String promotionUserType;
    private String promotionExtraType;
    private String promotionStatus;
    private String promotionEndDate;
    private String promotionTargetId;
    private String expireNote;
}
