/*
 * Holds one item's normal detail response as plain fields. Lombok's @Data generates the getters,
 * setters, equals, hashCode and toString, and images are kept as a list of nested single-field
 * ImageUrl objects.
 */
package com.bellavo.daojia.data.response;

import java.util.List;

import lombok.Data;

@Data
public class GoodsDetailNormalResp {
    private String cornerMarker;
    private String description;
    private List<ImageUrl> imageUrls;
    private int isFrontShow;
    private String itemId;
    private String itemName;
    private int memberPrice;
    private int originPrice;
    private String performanceChannel;
    private int price;
    private String producingArea;
    private String saleStock;
    private String sales;
    private String shopId;
    private String spec;
    private String specUnit;
    private String status;
    private String storageCondition;
    /**
     * Typed as Object, so any value shape can be stored here, and callers must cast or inspect it
     * before use.
     */
    private Object tags;
    private String title;
    private String type;
    private List<GroupItemDetailResp.Promotions> itemPromotions;

    @Data
    public class ImageUrl{
        private String image;
    }
}
