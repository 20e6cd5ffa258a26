/*
 * Carries the data of an order submission as twenty mutable fields: string ids, codes and time
 * values, int amounts and type codes, a list of goods items, a list of promotion ids and two
 * flags. Callers fill it through the setters and read it back through the getters; no setter
 * checks its value or ties the amounts to one another. equals, hashCode and toString each read all
 * twenty fields through the getters, so two requests with the same field values are equal and hash
 * alike, and a new field must be added to all three.
 */
package com.bellavo.daojia.data.request;

import java.util.List;

public class OrderSubmitReq {
    private String activityId;
    private String cityCode;
    private String deliveryShopId;
    private int discountPrice;
    private int extraPrice;
    private String groupId;
    private int itemPrice;
    /**
     * Compared and hashed as a whole list, so the order of the items matters.
     */
    private List<GoodsItem> items;
    private int payPrice;
    private int shipPrice;
    private String shipType;
    private int totalPrice;
    private int tradeType;
    private List<String> promotionIds;
    /**
     * The three time values are kept as raw strings and never parsed in this class, so equality on
     * them is exact text equality.
     */
    private String pickUpTimestamp;
    private String pickUpTimeRanges;
    private String previewTimestamp;
    private String addressId;
    /**
     * Starts at 1, so a request built without calling setIsNewEdition still reads and compares as
     * 1 rather than the int default of 0.
     */
    private int isNewEdition = 1;
    /**
     * The accessors drop the field's prefix: the setter is setListStyle and the getter is
     * isListStyle, and both work on this field.
     */
    private boolean isListStyle;

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setDeliveryShopId(String deliveryShopId) {
        this.deliveryShopId = deliveryShopId;
    }

    public void setDiscountPrice(int discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setExtraPrice(int extraPrice) {
        this.extraPrice = extraPrice;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setIsNewEdition(int isNewEdition) {
        this.isNewEdition = isNewEdition;
    }

    public void setItemPrice(int itemPrice) {
        this.itemPrice = itemPrice;
    }

    /**
     * The list stored here is the caller's own object, not a copy, so later changes the caller
     * makes to it show up in equals, hashCode and toString.
     */
    public void setItems(List<GoodsItem> items) {
        this.items = items;
    }

    public void setListStyle(boolean listStyle) {
        isListStyle = listStyle;
    }

    public void setPayPrice(int payPrice) {
        this.payPrice = payPrice;
    }

    public void setPickUpTimeRanges(String pickUpTimeRanges) {
        this.pickUpTimeRanges = pickUpTimeRanges;
    }

    public void setPickUpTimestamp(String pickUpTimestamp) {
        this.pickUpTimestamp = pickUpTimestamp;
    }

    public void setPreviewTimestamp(String previewTimestamp) {
        this.previewTimestamp = previewTimestamp;
    }

    public void setPromotionIds(List<String> promotionIds) {
        this.promotionIds = promotionIds;
    }

    public void setShipPrice(int shipPrice) {
        this.shipPrice = shipPrice;
    }

    public void setShipType(String shipType) {
        this.shipType = shipType;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setTradeType(int tradeType) {
        this.tradeType = tradeType;
    }

    @Override
    public String toString() {
        // Renders every field as name=value in declaration order; unset strings and lists print as
        // null, and each element of items appears as its own toString gives it.
        return "OrderSubmitReq(activityId=" + this.getActivityId() + ", cityCode=" + this.getCityCode() + ", deliveryShopId=" + this.getDeliveryShopId() + ", discountPrice=" + this.getDiscountPrice() + ", extraPrice=" + this.getExtraPrice() + ", groupId=" + this.getGroupId() + ", itemPrice=" + this.getItemPrice() + ", items=" + this.getItems() + ", payPrice=" + this.getPayPrice() + ", shipPrice=" + this.getShipPrice() + ", shipType=" + this.getShipType() + ", totalPrice=" + this.getTotalPrice() + ", tradeType=" + this.getTradeType() + ", promotionIds=" + this.getPromotionIds() + ", pickUpTimestamp=" + this.getPickUpTimestamp() + ", pickUpTimeRanges=" + this.getPickUpTimeRanges() + ", previewTimestamp=" + this.getPreviewTimestamp() + ", addressId=" + this.getAddressId() + ", isNewEdition=" + this.getIsNewEdition() + ", isListStyle=" + this.isListStyle() + ")";
    }

    /**
     * equals asks the other object's canEqual whether it accepts this one, so a subclass that
     * overrides canEqual to require its own type is never equal to a plain OrderSubmitReq from
     * either side, which keeps equals symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof OrderSubmitReq;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof OrderSubmitReq)) return false;
        OrderSubmitReq other = (OrderSubmitReq) o;
        // The second half of the symmetry check: instanceof alone would let a base instance equal
        // a subclass instance that refuses it.
        if (!other.canEqual((Object) this)) return false;
        Object this$activityId = this.getActivityId();
        Object other$activityId = other.getActivityId();
        // Each reference field follows the same rule: two nulls match, a null and a non-null
        // differ, and otherwise the value's own equals decides; the first mismatch returns false
        // at once.
        if (this$activityId == null ? other$activityId != null : !this$activityId.equals(other$activityId))
            return false;
        Object this$cityCode = this.getCityCode();
        Object other$cityCode = other.getCityCode();
        if (this$cityCode == null ? other$cityCode != null : !this$cityCode.equals(other$cityCode)) return false;
        Object this$deliveryShopId = this.getDeliveryShopId();
        Object other$deliveryShopId = other.getDeliveryShopId();
        if (this$deliveryShopId == null ? other$deliveryShopId != null : !this$deliveryShopId.equals(other$deliveryShopId))
            return false;
        // Int and boolean fields are compared directly with !=, so a discountPrice set to 0 and
        // one never set cannot be told apart.
        if (this.getDiscountPrice() != other.getDiscountPrice()) return false;
        if (this.getExtraPrice() != other.getExtraPrice()) return false;
        Object this$groupId = this.getGroupId();
        Object other$groupId = other.getGroupId();
        if (this$groupId == null ? other$groupId != null : !this$groupId.equals(other$groupId)) return false;
        if (this.getItemPrice() != other.getItemPrice()) return false;
        Object this$items = this.getItems();
        Object other$items = other.getItems();
        // For the two lists this is List equality: same size and equal elements in the same order,
        // so [a, b] and [b, a] differ.
        if (this$items == null ? other$items != null : !this$items.equals(other$items)) return false;
        if (this.getPayPrice() != other.getPayPrice()) return false;
        if (this.getShipPrice() != other.getShipPrice()) return false;
        Object this$shipType = this.getShipType();
        Object other$shipType = other.getShipType();
        if (this$shipType == null ? other$shipType != null : !this$shipType.equals(other$shipType)) return false;
        if (this.getTotalPrice() != other.getTotalPrice()) return false;
        if (this.getTradeType() != other.getTradeType()) return false;
        Object this$promotionIds = this.getPromotionIds();
        Object other$promotionIds = other.getPromotionIds();
        if (this$promotionIds == null ? other$promotionIds != null : !this$promotionIds.equals(other$promotionIds))
            return false;
        Object this$pickUpTimestamp = this.getPickUpTimestamp();
        Object other$pickUpTimestamp = other.getPickUpTimestamp();
        if (this$pickUpTimestamp == null ? other$pickUpTimestamp != null : !this$pickUpTimestamp.equals(other$pickUpTimestamp))
            return false;
        Object this$pickUpTimeRanges = this.getPickUpTimeRanges();
        Object other$pickUpTimeRanges = other.getPickUpTimeRanges();
        if (this$pickUpTimeRanges == null ? other$pickUpTimeRanges != null : !this$pickUpTimeRanges.equals(other$pickUpTimeRanges))
            return false;
        Object this$previewTimestamp = this.getPreviewTimestamp();
        Object other$previewTimestamp = other.getPreviewTimestamp();
        if (this$previewTimestamp == null ? other$previewTimestamp != null : !this$previewTimestamp.equals(other$previewTimestamp))
            return false;
        Object this$addressId = this.getAddressId();
        Object other$addressId = other.getAddressId();
        if (this$addressId == null ? other$addressId != null : !this$addressId.equals(other$addressId)) return false;
        // isNewEdition takes part in equality, so two otherwise identical requests differ if one
        // keeps the default 1 and the other was set to 0.
        if (this.getIsNewEdition() != other.getIsNewEdition()) return false;
        if (this.isListStyle() != other.isListStyle()) return false;
        return true;
    }

    /**
     * Folds all twenty fields in the same order as equals, multiplying the running value by 59
     * before adding each field's part, so requests that are equal always produce the same hash.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Object $activityId = this.getActivityId();
        // A null reference contributes the constant 43 in place of a hash; with activityId unset,
        // this first step gives 1 * 59 + 43 = 102.
        result = result * PRIME + ($activityId == null ? 43 : $activityId.hashCode());
        Object $cityCode = this.getCityCode();
        result = result * PRIME + ($cityCode == null ? 43 : $cityCode.hashCode());
        Object $deliveryShopId = this.getDeliveryShopId();
        result = result * PRIME + ($deliveryShopId == null ? 43 : $deliveryShopId.hashCode());
        // Int fields are added as they are; the int arithmetic wraps silently on overflow, which
        // still gives the same value for equal objects.
        result = result * PRIME + this.getDiscountPrice();
        result = result * PRIME + this.getExtraPrice();
        Object $groupId = this.getGroupId();
        result = result * PRIME + ($groupId == null ? 43 : $groupId.hashCode());
        result = result * PRIME + this.getItemPrice();
        Object $items = this.getItems();
        result = result * PRIME + ($items == null ? 43 : $items.hashCode());
        result = result * PRIME + this.getPayPrice();
        result = result * PRIME + this.getShipPrice();
        Object $shipType = this.getShipType();
        result = result * PRIME + ($shipType == null ? 43 : $shipType.hashCode());
        result = result * PRIME + this.getTotalPrice();
        result = result * PRIME + this.getTradeType();
        Object $promotionIds = this.getPromotionIds();
        result = result * PRIME + ($promotionIds == null ? 43 : $promotionIds.hashCode());
        Object $pickUpTimestamp = this.getPickUpTimestamp();
        result = result * PRIME + ($pickUpTimestamp == null ? 43 : $pickUpTimestamp.hashCode());
        Object $pickUpTimeRanges = this.getPickUpTimeRanges();
        result = result * PRIME + ($pickUpTimeRanges == null ? 43 : $pickUpTimeRanges.hashCode());
        Object $previewTimestamp = this.getPreviewTimestamp();
        result = result * PRIME + ($previewTimestamp == null ? 43 : $previewTimestamp.hashCode());
        Object $addressId = this.getAddressId();
        result = result * PRIME + ($addressId == null ? 43 : $addressId.hashCode());
        result = result * PRIME + this.getIsNewEdition();
        // The flag contributes 79 when true and 97 when false rather than 1 or 0.
        result = result * PRIME + (this.isListStyle() ? 79 : 97);
        return result;
    }

    public String getActivityId() {
        return this.activityId;
    }

    public String getCityCode() {
        return this.cityCode;
    }

    public String getDeliveryShopId() {
        return this.deliveryShopId;
    }

    public int getDiscountPrice() {
        return this.discountPrice;
    }

    public int getExtraPrice() {
        return this.extraPrice;
    }

    public String getGroupId() {
        return this.groupId;
    }

    public int getItemPrice() {
        return this.itemPrice;
    }

    public List<GoodsItem> getItems() {
        return this.items;
    }

    public int getPayPrice() {
        return this.payPrice;
    }

    public int getShipPrice() {
        return this.shipPrice;
    }

    public String getShipType() {
        return this.shipType;
    }

    public int getTotalPrice() {
        return this.totalPrice;
    }

    public int getTradeType() {
        return this.tradeType;
    }

    public List<String> getPromotionIds() {
        return this.promotionIds;
    }

    public String getPickUpTimestamp() {
        return this.pickUpTimestamp;
    }

    public String getPickUpTimeRanges() {
        return this.pickUpTimeRanges;
    }

    public String getPreviewTimestamp() {
        return this.previewTimestamp;
    }

    public String getAddressId() {
        return this.addressId;
    }

    public int getIsNewEdition() {
        return this.isNewEdition;
    }

    public boolean isListStyle() {
        return this.isListStyle;
    }
}
