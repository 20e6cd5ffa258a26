/*
 * Gson model of the cart. Available lines are grouped in cartModules, each with a description
 * header; unavailable lines come as a flat list, and the add-on area holds both offered and chosen
 * lines. All of these reuse CartItem. Totals arrive as Strings, while the item count is an int.
 */
package com.bellavo.daojia.data.response;

import com.bellavo.daojia.ui.cart.CartModuleDescInfo;
import com.bellavo.daojia.ui.cart.CartPromotionsInfo;

import java.util.List;

import lombok.Data;

/**
 * Shopping cart: modules of available items, unavailable items, the add-on purchase area and
 * the totals. Prices are in cents unless they are Strings.
 */
@Data
public class ShoppingCartListResp {
    private List<CartModuleInfo> cartModules;
    private List<CartItem> unavailableItems;
    private AdditionalPurchase additionalPurchase;
    private List<CartPromotionsInfo> promotions;
    private String totalPrice;
    private String itemTotalPrice;
    private String itemDiscountPrice;
    private int cartTotalCount;
    private String limitCartMsg;

    @Data
    public static class CartModuleInfo {
        private CartModuleDescInfo moduleDesc;
        private List<CartItem> item;
    }

    @Data
    public static class CartItem {
        /**
         * Cart line id.
         */
        private String id;
        private String itemId;
        private String itemName;
        private String categoryId;
        private String thumbnail;
        private int num;
        /**
         * price and originPrice are int cents. isChoose is an int, while selected is a nullable
         * Boolean, so an absent field stays null rather than false.
         */
        private int price;
        private int originPrice;
        private int isChoose;
        private Boolean selected;
        private String extMessage;
        private String limitNumTag;
        private String couponDesc;
        private String limitBuyMaxNumMsg;
        private int saleStock;
        private int itemStatus;
        private ItemActivityInfo itemActivityBase;
    }

    @Data
    public static class ItemActivityInfo {
        /**
         * The fields are public, so callers can read them without going through the Lombok
         * getters.
         */
        public int activityType;
        public long endTimestamp;
        public long currentTimestamp;
    }

    @Data
    public static class AdditionalPurchase {
        private String tips;
        private CartModuleDescInfo moduleDesc;
        private List<CartItem> item;
        private List<CartItem> chosenItems;
    }

    @Data
    public static class PromotionItem {
        private String tag;
        private String desc;
        private String jumpDesc;
    }
}
