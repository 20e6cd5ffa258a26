/*
 * Describes one goods-list entry; Lombok's @Data generates accessors, equals, hashCode and
 * toString.
 */
package com.bellavo.daojia.data.response;

import lombok.Data;

@Data
public class NomalGoodsListResp {

    /**
     * Flag-and-value pairs such as wordTagFlag with wordTag are independent fields, and nothing
     * here keeps them consistent.
     */
    private boolean wordTagFlag;
    private String wordTag;
    private int saleStock;
    private int itemStatus;
    private String itemId;
    /**
     * Prices are ints, while referencePrice is a String.
     */
    private int originPrice;
    private int salePrice;
    private String saleName;
    private String itemCover;
    private String itemTitle;
    private boolean showReferencePrice;
    private String referencePrice;
    private String saleUnit;
    private String verifySpec;
    private String verifySpecUnit;
    private String saleSpecDesc;
    private String limitBuyTag;
    /**
     * Defaults to null until set, since no initializer exists here.
     */
    private PromotionActivityInfo itemActivityBase;
}
