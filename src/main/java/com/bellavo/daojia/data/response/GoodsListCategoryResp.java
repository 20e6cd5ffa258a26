/*
 * Holds one goods entry of a category listing, with price, spec, tag, stock, promotion, coupon and
 * cart fields, plus nested HotFloor and Coupon holders. Implementing MultiItemEntity lets a
 * multi-type list adapter from the BaseRecyclerViewAdapterHelper library ask each entry for its
 * view type, which getItemType takes straight from styleType. The fields are public and also have
 * accessors, so both routes read and write the same state.
 */
package com.bellavo.daojia.data.response;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import lombok.Data;

@Data
public class GoodsListCategoryResp implements MultiItemEntity {
    //普通商品不带楼层
    public static final int NORMAL = 0;
    //热销楼层
    public static final int HOT_FLOOR = 1;

    public String itemId;
    /**
     * Both prices are whole ints, while referencePrice below is a String; this class does no
     * conversion or formatting between them.
     */
    public int originPrice;
    public int salePrice;
    public String saleName;
    public String itemCover;
    public String itemTitle;
    /**
     * This flag and referencePrice are separate fields, and nothing here keeps them in step; the
     * same holds for wordTagFlag and wordTag.
     */
    public boolean showReferencePrice;
    public String referencePrice;
    public String saleSpecDesc;
    public String saleUnit;
    public String verifySpec;
    public String verifySpecUnit;
    public boolean wordTagFlag;
    public String wordTag;
    public String limitBuyTag;//是否限购
    public int saleStock;
    public PromotionActivityInfo itemActivityBase;
    public int itemStatus;
    /**
     * Also serves as the adapter view type, so its value should be one the adapter registers, such
     * as NORMAL (0) or HOT_FLOOR (1).
     */
    public int styleType;
    /**
     * No default is assigned, so this stays null unless it is set, and readers must allow for
     * that.
     */
    public HotFloor hotFloor;
    public String couponDesc;
    public Coupon coupon;
    /**
     * Defaults to 0, and cartId defaults to null, until they are set.
     */
    public int cartNum;
    public String cartId;
    public HotSaleResourceTag resourceImageTag;
    /**
     * Not initialised, so it is null rather than empty until a list is assigned.
     */
    public List<HotSaleResourceWordTag> resourceWordTag;

    /**
     * Returns styleType unchanged with no range check: styleType 1 gives HOT_FLOOR, 0 gives
     * NORMAL, and any other value passes straight to the adapter.
     */
    @Override
    public int getItemType() {
        return styleType;
    }

    public String getItemId() {
        return itemId;
    }

    public int getOriginPrice() {
        return originPrice;
    }

    public int getSalePrice() {
        return salePrice;
    }

    public String getSaleName() {
        return saleName;
    }

    public String getItemCover() {
        return itemCover;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public boolean isShowReferencePrice() {
        return showReferencePrice;
    }

    public String getReferencePrice() {
        return referencePrice;
    }

    public String getSaleSpecDesc() {
        return saleSpecDesc;
    }

    public String getSaleUnit() {
        return saleUnit;
    }

    public String getVerifySpec() {
        return verifySpec;
    }

    public String getVerifySpecUnit() {
        return verifySpecUnit;
    }

    public boolean isWordTagFlag() {
        return wordTagFlag;
    }

    public String getWordTag() {
        return wordTag;
    }

    public String getLimitBuyTag() {
        return limitBuyTag;
    }

    public int getSaleStock() {
        return saleStock;
    }

    public PromotionActivityInfo getItemActivityBase() {
        return itemActivityBase;
    }

    public int getItemStatus() {
        return itemStatus;
    }

    public int getStyleType() {
        return styleType;
    }

    public HotFloor getHotFloor() {
        return hotFloor;
    }

    public String getCouponDesc() {
        return couponDesc;
    }

    public Coupon getCoupon() {
        return coupon;
    }

    public int getCartNum() {
        return cartNum;
    }

    public String getCartId() {
        return cartId;
    }

    public HotSaleResourceTag getResourceImageTag() {
        return resourceImageTag;
    }

    /**
     * Returns the stored list reference itself, so callers that change it change this entry's
     * list.
     */
    public List<HotSaleResourceWordTag> getResourceWordTag() {
        return resourceWordTag;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setOriginPrice(int originPrice) {
        this.originPrice = originPrice;
    }

    public void setSalePrice(int salePrice) {
        this.salePrice = salePrice;
    }

    public void setSaleName(String saleName) {
        this.saleName = saleName;
    }

    public void setItemCover(String itemCover) {
        this.itemCover = itemCover;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public void setShowReferencePrice(boolean showReferencePrice) {
        this.showReferencePrice = showReferencePrice;
    }

    public void setReferencePrice(String referencePrice) {
        this.referencePrice = referencePrice;
    }

    public void setSaleSpecDesc(String saleSpecDesc) {
        this.saleSpecDesc = saleSpecDesc;
    }

    public void setSaleUnit(String saleUnit) {
        this.saleUnit = saleUnit;
    }

    public void setVerifySpec(String verifySpec) {
        this.verifySpec = verifySpec;
    }

    public void setVerifySpecUnit(String verifySpecUnit) {
        this.verifySpecUnit = verifySpecUnit;
    }

    public void setWordTagFlag(boolean wordTagFlag) {
        this.wordTagFlag = wordTagFlag;
    }

    public void setWordTag(String wordTag) {
        this.wordTag = wordTag;
    }

    public void setLimitBuyTag(String limitBuyTag) {
        this.limitBuyTag = limitBuyTag;
    }

    public void setSaleStock(int saleStock) {
        this.saleStock = saleStock;
    }

    public void setItemActivityBase(PromotionActivityInfo itemActivityBase) {
        this.itemActivityBase = itemActivityBase;
    }

    public void setItemStatus(int itemStatus) {
        this.itemStatus = itemStatus;
    }

    /**
     * Because getItemType reads this same field, setting it also changes the view type the adapter
     * sees on its next lookup.
     */
    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    public void setHotFloor(HotFloor hotFloor) {
        this.hotFloor = hotFloor;
    }

    public void setCouponDesc(String couponDesc) {
        this.couponDesc = couponDesc;
    }

    public void setCoupon(Coupon coupon) {
        this.coupon = coupon;
    }

    public void setCartNum(int cartNum) {
        this.cartNum = cartNum;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public void setResourceImageTag(HotSaleResourceTag resourceImageTag) {
        this.resourceImageTag = resourceImageTag;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show up
     * here.
     */
    public void setResourceWordTag(List<HotSaleResourceWordTag> resourceWordTag) {
        this.resourceWordTag = resourceWordTag;
    }

    /**
     * Static nested, so it can be created with no enclosing GoodsListCategoryResp, unlike Coupon
     * below.
     */
    public static class HotFloor {
        public String tagImgUrl; // 热销标签;
        public String itemImgUrl; //商品图片;
        /**
         * Held as an int, and todaySoldStock below likewise, so each defaults to 0 when not set.
         */
        public int followNum; //关注数;
        public String pickUpTime; //最近一次提货时间;
        public int todaySoldStock; //今日已售份数;
        /**
         * Null until assigned, and the getter and setter pass the same list reference in and out.
         */
        public List<String> userImage; //最近提货客户头像列表;

        public String getTagImgUrl() {
            return tagImgUrl;
        }

        public void setTagImgUrl(String tagImgUrl) {
            this.tagImgUrl = tagImgUrl;
        }

        public String getItemImgUrl() {
            return itemImgUrl;
        }

        public void setItemImgUrl(String itemImgUrl) {
            this.itemImgUrl = itemImgUrl;
        }

        public int getFollowNum() {
            return followNum;
        }

        public void setFollowNum(int followNum) {
            this.followNum = followNum;
        }

        public String getPickUpTime() {
            return pickUpTime;
        }

        public void setPickUpTime(String pickUpTime) {
            this.pickUpTime = pickUpTime;
        }

        public int getTodaySoldStock() {
            return todaySoldStock;
        }

        public void setTodaySoldStock(int todaySoldStock) {
            this.todaySoldStock = todaySoldStock;
        }

        public List<String> getUserImage() {
            return userImage;
        }

        public void setUserImage(List<String> userImage) {
            this.userImage = userImage;
        }
    }

    /**
     * A non-static inner class: each instance keeps a hidden reference to an enclosing
     * GoodsListCategoryResp, and code outside it can only build one as outer.new Coupon().
     */
    public class Coupon{
        /**
         * Defaults to 0 until set; this class puts no limit on which values are allowed.
         */
        public int type;
        public String desc;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
