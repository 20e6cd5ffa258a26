/*
 * Holds the data returned when a refund is applied for: the item, any existing refund order, the
 * reasons and ratios to choose from, the shop, preset refund amounts, and date and time choices.
 * Lombok @Data generates accessors, equals, hashCode and toString for the outer class and each
 * nested class. The nested classes are non-static, so creating one needs an enclosing
 * ApplayForRefundResp instance.
 */
package com.bellavo.daojia.data.response;

import java.util.List;

import lombok.Data;

@Data
public class ApplayForRefundResp {
    private RefundGoodItem refundItem;
    private RefundOrder refundOrder;
    private List<RefundReason> refundReason;
    private List<RefundRatio> refundRatio;
    private ShopInfo shopInfo;
    /**
     * Each entry pairs a quantity and a ratio with a money amount kept as a String.
     */
    private List<preRefundItem> preRefundMoney;
    private DateSelections dateSelections;

    @Data
    public class preRefundItem {
        private int quantity;
        private int ratio;
        private String money;
    }

    @Data
    public class ShopInfo {
        private String shopId;
        private String shopName;
        private String shopAddress;
        private String shopTel;
        private String shopLat;
        private String shopLng;
    }

    @Data
    public class RefundRatio {
        int ratio;
        String desc;
    }

    @Data
    public class RefundGoodItem {
        private String itemId;
        private String itemName;
        private String specDesc;
        private String specUnitDesc;
        private String image;
        private String unitPrice;
        private int quantity;
        private String totalPrice;
        private List<Refund> refundList;
        private String shopId;
    }

    @Data
    public class DateSelections {
        private List<Dates> dates;
        /**
         * A timeRanges list exists here and also on each Dates entry.
         */
        private List<String> timeRanges;
    }

    @Data
    public class Dates {
        private String date;
        private String timestamp;
        private List<String> timeRanges;
    }

    @Data
    public class RefundReason {
        int code;
        String desc;
    }

    @Data
    public class Refund {
        private String type;
        private String desc;
        private String refundTips;
    }

    @Data
    public class RefundOrder {
        private String refundId;
        private int refundStatus;
        private String orderId;
        private int quantity;
        private int remainQuantity;
        private int ratio;
        private String money;
        private String returnTime;
        private String shopId;
        private String reason;
        private String desc;
        private String itemId;
        private int itemWeighType;
        private String itemImage;
        /**
         * Typed as Object[], so the element type is not fixed here.
         */
        private Object[] screenshots;
    }
}
