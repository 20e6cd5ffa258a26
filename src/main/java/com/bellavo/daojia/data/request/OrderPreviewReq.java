/*
 * Order preview input with Lombok getters and setters.
 */
package com.bellavo.daojia.data.request;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class OrderPreviewReq {
    private String activityId;
    private String cityCode;
    private String deliveryShopId;
    private String groupId;
    /**
     * For this boolean, Lombok names the accessors isListStyle() and setListStyle().
     */
    private boolean isListStyle;
    private List<GoodsItem> items;
    private int shipType;
    private int tradeType;
}
