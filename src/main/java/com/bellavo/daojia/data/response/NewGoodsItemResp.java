/*
 * Holds the data of one goods item as plain Lombok data classes with no logic of their own. The
 * outer class ties together item detail, activity, promotion, sharing, coupon and buy-record data,
 * and a nested class models each part. Lombok gives every class a no-argument constructor, and
 * accessors where the class is annotated for them. The classes share no state and need no call
 * order. Several nested classes are inner (non-static), so each of their instances belongs to an
 * enclosing NewGoodsItemResp instance.
 */
package com.bellavo.daojia.data.response;

import com.bellavo.daojia.ui.home.model.BugHintInfo;

import java.util.List;
import java.util.Map;

import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
@Data
public class NewGoodsItemResp {

    /**
     * Marked deprecated, while itemActivityInfo below holds the same element type, GroupActivity.
     */
    @Deprecated
    private List<GroupActivity> groupActivity;
    private List<GroupActivity> itemActivityInfo;
    private ItemDetail itemDetail;
    private List<ItemPromotion> itemPromotion;
    private String pickUpTips;
    private List<BugHintInfo> orderBuyRecord;
    private ItemShareActivity itemShareActivity;
    private QrCode qrCode;
    private ShareImage shareImage;
    private String canNotBuyMsg;
    private Promotions promotions;

    @NoArgsConstructor
    @Data
    public static class Promotions {
        public String activityId;
        public String info;
        public String typeDesc;
        public int suitAllItem;
    }

    @NoArgsConstructor
    public static class ItemShareActivity {

        public int predictMoney;
        public String itemId;
    }

    @NoArgsConstructor
    @Data
    public static class QrCode {

        private String zip;

    }

    @NoArgsConstructor
    @Data
    public static class ShareImage {

        private String itemImageUrl;
        private String shareImageUrl;
        private int originPrice;
        private int salePrice;
        private String button;
        private String activityTag;
        private String shopId;
        private String merchantItemSkuId;
        private int bestCouponPrice;

    }

    @NoArgsConstructor
    @Data
    public class GroupActivity {

        private String activityDesc;
        private String activityId;
        private String activityName;
        private int activityPrice;
        private int activityStock;
        private int activityType;
        private String endTime;
        private GroupInfo groupInfo;
        private List<String> shopId;
        private long startTimestamp;
        private long currentTimestamp;
        private long endTimestamp;
        private BargainPriceInfo bargainPriceInfo;
        private String newUserWordTag;
        private String activityStatus;
        private long preSaleTimeStamp;

    }

    @NoArgsConstructor
    @Data
    public class GroupInfo {

        private List<GroupUser> groupUser;
        private int planSize;
        private String[] userImage;
        private int groupUserNum;
    }

    @NoArgsConstructor
    @Data
    public static class GroupUser {
        private long effectiveTimeEnd;
        private String groupId;
        private String groupMans;
        private String hasMans;
        private String lackMans;
        private String userImg;
        private String userName;
    }

    @NoArgsConstructor
    @Data
    public class BargainPriceInfo {

        private int saleNum;
        private String[] userImage;
    }

    @NoArgsConstructor
    @Data
    public class ItemDetail {
        /**
         * For a boolean field named isGroupItem, Lombok generates the getter isGroupItem() and the
         * setter setGroupItem(), without a doubled prefix.
         */
        private boolean isGroupItem;
        private List<ItemDesc> itemDesc;
        private String itemId;
        private List<String> itemImage;
        private String itemName;
        /**
         * Raw Map type: its keys and values are untyped, so readers must cast what they take out.
         */
        private Map itemProperty;
        private String itemTitle;
        private int originPrice;
        private int salePrice;
        private String saleSpec;
        private boolean showReferencePrice;
        private String referencePrice;
        private String saleSpecDesc;
        private String saleUnit;
        private String verifySpec;
        private String verifySpecUnit;
        private String specDesc;
        private String limitBuyTag;
        private int saleStock;
        private int itemStatus;
        private String specificationDesc;
        private int preSaleNum;
        @Deprecated
        private ProductSingleCouponInfo singleCouponExtra;
        public OptimalCoupon optimalCoupon;
        public List<Coupons> coupons;
        public String categoryId;
        public String merchantId;
    }

    @NoArgsConstructor
    @Data
    public class ItemDesc {

        private int type;
        private String value;
    }

    @NoArgsConstructor
    @Data
    public static class ItemPromotion {

        private String promotionDesc;
        private int promotionDiscountType;
        private int promotionExtraType;
        private String promotionId;
        private String promotionName;
        private String promotionTargetId;
        private int promotionUserType;
    }

    @NoArgsConstructor
    @Getter
    @Setter
    public static class OptimalCoupon {
        /**
         * Lombok names this boolean's getter isSingleCoupon().
         */
        private boolean singleCoupon;
        private int postCouponPrice;
    }

    @NoArgsConstructor
    @Getter
    @Setter
    public static class Coupons {
        private int type;
        private String desc;
    }
}
