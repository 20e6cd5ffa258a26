/*
 * Holds the detail of a group-buy item as plain fields, with an Activity and its Groups, RoolList
 * entries and Promotions nested inside it. Lombok's @Data generates the getters, setters, equals,
 * hashCode and toString for the outer class and for each nested class.
 */
package com.bellavo.daojia.data.response;

import java.util.List;

import lombok.Data;

@Data
public class GroupItemDetailResp {

    private Activity activity;
    private String description;
    private String[] imageList;
    private String itemId;
    private String itemName;
    /**
     * These prices are primitive ints, so an unset price reads 0 rather than null.
     */
    private int memberPrice;
    private int originPrice;
    private int price;
    private String producingArea;
    private List<RoolList> roolList;
    private String saleStock;
    private String shopId;
    private String spec;
    private String specUnit;
    private String storageCondition;
    private String title;
    private List<Promotions> itemPromotions;

    /**
     * Group and the other nested classes are non-static inner classes, so each instance needs an
     * enclosing GroupItemDetailResp instance to be created.
     */
    @Data
    public class Group {
        private long effectiveTiemEnd;
        private String groupId;
        private String groupMans;
        private String hasMans;
        private String lackMans;
        private String userImg;
        private String userName;
    }

    @Data
    public class Activity {
        private String count;
        private String deliveryCycle;
        private String deliveryDate;
        private long endTime;
        private List<Group> group;
        private String id;
        private String mans;
        private String planSize;
        private String purchaseLimit;
        private String title;
    }

    @Data
    public class RoolList {
        private String desc;
        private String userImg;
        private String userName;
    }

    @Data
    public class Promotions {
        private String promotionId;
        private String promotionName;
        private String promotionDesc;
        private String promotionExtraType;
        private String promotionTargetId;
        private String promotionDiscountType;
        private String promotionUserType;
    }

}
