/*
 * Carries the home screen floor content as a serializable data object: banner, card and navigation
 * lists of Banner entries, two NavigationInfo lists, one SkyEyePosition, a common resource and
 * order buy records. Lombok's @Data supplies the accessors, and Banner entries may nest ItemList
 * product rows with prices, cart and stock counts.
 */
package com.bellavo.daojia.data.response;

import com.bellavo.daojia.ui.home.model.BugHintInfo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class HomeFloorResp implements Serializable {
    private List<Banner> banner;
    private List<Banner> card;
    private List<Banner> navigation;
    private List<NavigationInfo> navigationInfo;
    private List<NavigationInfo> postNavigationInfo;
    private SkyEyePosition skyEye;
    private CommonResourceResp.CommonResource commonResource;
    public List<BugHintInfo> orderBuyRecord;

    @Data
    public static class Banner implements Serializable {
        private String image;
        private String linkId;
        private String linkType;
        private String title;
        private String subtitle;
        private List<String> moduleItemImage;
        private String contentId;
        public List<ItemList> itemList;
        private String linkTarget;
        private String startColour;
        private String endColour;
    }

    /**
     * Unlike the other nested types this class is not static, so each instance keeps a reference
     * to an enclosing HomeFloorResp and needs one to be created.
     */
    @Data
    public class ItemList implements Serializable {
        public String itemId;
        public String itemName;
        public int salePrice;
        public int originPrice;
        public String saleUnit;
        public String subsidyDesc;
        public String image;
        public int limitQuantity;
        public String cartId;
        public int cartNum;
        public int stockNum;
    }

    @Data
    public static class NavigationInfo implements Serializable {
        private String title;
        private String image;
        private String linkUrl;
        private int contentId;
        /**
         * Each new instance starts with businessType 1 rather than 0 until a setter or
         * deserializer replaces it.
         */
        private int businessType = 1;
        private String linkId;
        private int linkType;
    }

    @Data
    public static class SkyEyePosition implements Serializable {
        private String image;
        private String title;
        private String linkUrl;
        private String contentId;
    }

}
