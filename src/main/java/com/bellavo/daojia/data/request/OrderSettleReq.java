/*
 * Holds settlement input: cart ids, chosen discounts, shop and sku line items, buy, settlement and
 * ship types and an address id, with Lombok @Data accessors.
 */
package com.bellavo.daojia.data.request;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class OrderSettleReq implements Serializable {
    private int buyType;
    private List cartIds;
    private List<Discount> discounts;
    private int groupId;
    private List<Item> items;
    private int settlementType;
    private int shipType;
    private int userAddrId;
    /**
     * Each discount pairs an id with an integer type code.
     */
    @Data
    public class Discount {
        private int discountId;
        private int discountType;
    }
    @Data
    public class Item {
        private int count;
        private int itemId;
        private String shopCode;
        private int shopId;
        private int skuId;
    }
}
