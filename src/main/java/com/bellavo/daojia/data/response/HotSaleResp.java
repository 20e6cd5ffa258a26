package com.bellavo.daojia.data.response;

import com.bellavo.daojia.ui.home.model.HotSaleBaseInfo;
import com.bellavo.daojia.ui.home.model.NeighborBuyProductInfo;

import java.util.List;

import lombok.AccessLevel;
import lombok.Data;
import lombok.Getter;
import lombok.Setter;

@Data
public class HotSaleResp {

    /**
     * Paging state for the list; isEnd is a boxed Boolean, so it can be null when the response
     * leaves it out.
     */
    public PageInfo pageInfo;
    public HotSale result;
    public Boolean success;
    public Boolean show;
    public Error error;
    /**
     * Error details reuse the nested ErrorResult type of PaymentOrderResp, next to the separate
     * error field.
     */
    public PaymentOrderResp.ErrorResult errorResult;

    /**
     * Declared as a non-static inner class, so each instance belongs to an enclosing HotSaleResp
     * instance.
     */
    @Data
    public class PageInfo {

        public Boolean isEnd;
        public int page;
        public int pageSize;

    }


    @Data
    public class HotSale {

        /**
         * Two lists sit side by side: contents holds the Content type declared below, while
         * hotSales holds NeighborBuyProductInfo from the home model package.
         */
        public List<Content> contents;
        public Head head;
        public List<NeighborBuyProductInfo> hotSales;



        /**
         * Only getters and setters are generated here, not equals, hashCode or toString, so two
         * Content objects are equal only when they are the same instance; fields inherited from
         * HotSaleBaseInfo come along too.
         */
        @Getter
        @Setter
        public class Content extends HotSaleBaseInfo {
            public String branchShop;
            public String buttonName;
            public int followNum;
            public ItemModel item;
            public String itemSupplier;
            public String videoUrl;
            public String linkUrl;
            public String pickUpTime;
            public String scenePic;
            public String shopName;
            public String specialAreaTitle;
            public String contentId;
            public int todaySoldStock;
            public List<String> userImage;
            public int preLimitNum;
            public int preSaleNum;
            public int cartNum;
            public String cartId;

            /**
             * Lombok generates a getter but no setter for resourceTag, though the public field can
             * still be assigned directly.
             */
            @Setter(AccessLevel.NONE)
            public HotSaleResourceTag resourceTag;
            /**
             * Lombok generates no accessor for resourceWordTag, so this declaration leaves only
             * the public field.
             */
            @Getter(AccessLevel.NONE)
            @Setter(AccessLevel.NONE)
            public List<HotSaleResourceWordTag> resourceWordTag;

            public ActivityModel activity;

            @Getter
            @Setter
            public class Coupon {
                public int type;
                public String desc;

            }

            @Data
            public class ActivityModel {
                /**
                 * activityId : 活动ID
                 */
                public String activityId;
                /**
                 * activityPrice : 活动价
                 */
                public int activityPrice;
                /**
                 * activityStock : 活动库存
                 */
                public int activityStock;
                public int activityType;
                /**
                 * endTimestamp : 结束时间的时间戳
                 */
                public long endTimestamp;
                /**
                 * startTimestamp : 开始时间的时间戳
                 */
                public long startTimestamp;
                /**
                 * activityStatus : 活动状态
                 */
                public String activityStatus;
                /**
                 * currentTimestamp : 当前时间戳
                 */
                public long currentTimestamp;
                public long preSaleTimeStamp;

            }

            @Data
            public class ItemModel {

                public int originPrice;
                public String itemId;
                public String saleName;
                public String shipType;
                public int salePrice;
                public String saleUnit;
                public int stock;
                public int activityItemStock;
                public int itemStatus;
                public boolean showReferencePrice;
                public String referencePrice;
                public String couponDesc;
                public String limitBuyTag;
                public String itemCover;
                /**
                 * Coupon is the inner class declared in Content, so every ItemModel coupon uses
                 * that same Content-level type.
                 */
                public Coupon coupon;
            }
        }


    }

    /**
     * Head is declared at the top level of HotSaleResp rather than inside HotSale, although
     * HotSale.head refers to it.
     */
    @Data
    public class Head {

        public String contentId;
        public String layoutPic;

    }
}
