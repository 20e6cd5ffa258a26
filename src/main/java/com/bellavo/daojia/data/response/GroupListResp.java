/*
 * Carries one page of activity items along with paging fields. Lombok's @Data generates getters,
 * setters, equals, hashCode and toString for every field.
 */
package com.bellavo.daojia.data.response;

import java.util.List;

import lombok.Data;

@Data
public class GroupListResp {

    private int page;
    private int pageSize;
    /**
     * Because this boolean field starts with "is", Lombok names its accessors isEnd() and
     * setEnd().
     */
    boolean isEnd;
    private List<GroupActivityResp> activityItem;
    /**
     * Not static, so each instance needs an enclosing GroupListResp instance.
     */
    @Data
    public class GroupActivityResp{
        private String itemId;
        private String itemImage;
        private String itemName;
        private String itemTitle;
        private int itemPrice;
        private int discountPrice;
        private boolean showReferencePrice;
        private int referencePrice;
        private String saleSpecDesc;
        private String verifySpec;
        private String verifySpecUnit;
        private String wordTagFlag;
        private String wordTag;
        private String limitBuyTag;
        private int activityStock;
        private int saleStock;
    }
}
