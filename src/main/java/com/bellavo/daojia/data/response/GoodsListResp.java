/*
 * Response data for a titled goods list with image, link type and total, holding item entries;
 * Lombok @Data generates accessors, equals, hashCode and toString for the outer and nested
 * classes.
 */
package com.bellavo.daojia.data.response;

import java.util.List;

import lombok.Data;

@Data
public class GoodsListResp {

    private int id;
    private String image;
    private List<ItemList> itemList;
    private String linkType;
    private String title;
    private int total;

    @Data
    public class ItemList {
        /**
         * Activity and roolList reuse nested types from GroupItemDetailResp rather than declaring
         * their own.
         */
        private GroupItemDetailResp.Activity activity;
        private String image;
        private String itemId;
        private String itemName;
        private int memberPrice;
        private int originPrice;
        private int price;
        private List<GroupItemDetailResp.RoolList> roolList;

        private String shopId;
        private String spec;
        private String specUnit;
        private String title;

        /**
         * Each boolean is paired with the value after it: showReferencePrice with referencePrice,
         * wordTagFlag with wordTag.
         */
        private boolean showReferencePrice;
        private String referencePrice;
        private boolean wordTagFlag;
        private String wordTag;
    }
}
