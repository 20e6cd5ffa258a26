/*
 * Holds the data for the in-store self-pickup screen as a list of per-order entries, with Lombok
 * @Data generating accessors.
 */
package com.bellavo.daojia.data.response;

import java.util.List;

import lombok.Data;

/**
 * 到店自提取货界面数据
 */
@Data
public class OrderTakeResp {

    private List<OrderList> list;


    @Data
    public static class OrderList {

        private String mixCode;
        private Boolean canPickUp;
        private String pickUpDateDesc;
        private String pickUpDate;
        private String shopAddress;
        private String shopName;
        private List<String> itemImgs;
        private String orderId;
        public String shopLat;
        public String shopLng;
    }


    @Data
    public class Goodse{
        private String imgUrl;
        private String itemId;
        private String itemName;
        private String quantity;
        private String shopId;
        private String skuName;
        /**
         * Primitive int, so an unset unit price reads as 0 rather than null.
         */
        private int unitPrice;

    }

}
