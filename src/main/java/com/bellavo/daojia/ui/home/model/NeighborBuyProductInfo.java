/*
 * Mutable, serializable record of one product entry: identifiers, display text, prices, stock,
 * tags, cart state and an attached promotion object. Every field is reached only through its
 * getter and setter pair. None of these validates or converts, so whatever the caller stores is
 * returned unchanged. Unset numbers read as 0, booleans as false and references as null.
 */
package com.bellavo.daojia.ui.home.model;

import com.bellavo.daojia.data.response.PromotionActivityInfo;

import java.io.Serializable;

public class NeighborBuyProductInfo implements Serializable{
    private String itemId;
    private String saleName;
    private String itemCover;
    private String itemTitle;
    /**
     * originPrice and salePrice are whole numbers, while referencePrice below is kept as text, so
     * code that compares them must convert first.
     */
    private int originPrice;
    private int salePrice;
    /**
     * showReferencePrice is a separate flag; nothing here clears referencePrice when it is false,
     * so readers decide which one to honor.
     */
    private boolean showReferencePrice;
    private String referencePrice;
    private String saleSpecDesc;
    private String saleUnit;
    /**
     * saleStock and saleCount are separate counters; nothing here keeps them in step or rejects
     * negative values.
     */
    private int saleStock;
    private String limitBuyTag;
    /**
     * wordTagFlag and wordTag are stored separately, so the flag can be true while wordTag is
     * still null.
     */
    private boolean wordTagFlag;
    private String wordTag;
    private int itemStatus;
    /**
     * The setter stores the argument as is, so this field holds a reference to the caller's
     * PromotionActivityInfo object rather than a copy.
     */
    private PromotionActivityInfo itemActivityBase;
    /**
     * styleType is a plain int with no range check; any value set is kept.
     */
    private int styleType;
    private String couponDesc;
    /**
     * cartNum and cartId start at 0 and null and change only through their setters, so a reused
     * instance keeps its old cart values until they are reset.
     */
    private int cartNum;
    private String cartId;
    private int saleCount;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getSaleName() {
        return saleName;
    }

    public void setSaleName(String saleName) {
        this.saleName = saleName;
    }

    public String getItemCover() {
        return itemCover;
    }

    public void setItemCover(String itemCover) {
        this.itemCover = itemCover;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public int getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(int originPrice) {
        this.originPrice = originPrice;
    }

    public int getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(int salePrice) {
        this.salePrice = salePrice;
    }

    public boolean isShowReferencePrice() {
        return showReferencePrice;
    }

    public void setShowReferencePrice(boolean showReferencePrice) {
        this.showReferencePrice = showReferencePrice;
    }

    public String getReferencePrice() {
        return referencePrice;
    }

    public void setReferencePrice(String referencePrice) {
        this.referencePrice = referencePrice;
    }

    public String getSaleSpecDesc() {
        return saleSpecDesc;
    }

    public void setSaleSpecDesc(String saleSpecDesc) {
        this.saleSpecDesc = saleSpecDesc;
    }

    public String getSaleUnit() {
        return saleUnit;
    }

    public void setSaleUnit(String saleUnit) {
        this.saleUnit = saleUnit;
    }

    public int getSaleStock() {
        return saleStock;
    }

    public void setSaleStock(int saleStock) {
        this.saleStock = saleStock;
    }

    public String getLimitBuyTag() {
        return limitBuyTag;
    }

    public void setLimitBuyTag(String limitBuyTag) {
        this.limitBuyTag = limitBuyTag;
    }

    public boolean isWordTagFlag() {
        return wordTagFlag;
    }

    public void setWordTagFlag(boolean wordTagFlag) {
        this.wordTagFlag = wordTagFlag;
    }

    public String getWordTag() {
        return wordTag;
    }

    public void setWordTag(String wordTag) {
        this.wordTag = wordTag;
    }

    public int getItemStatus() {
        return itemStatus;
    }

    public void setItemStatus(int itemStatus) {
        this.itemStatus = itemStatus;
    }

    public PromotionActivityInfo getItemActivityBase() {
        return itemActivityBase;
    }

    public void setItemActivityBase(PromotionActivityInfo itemActivityBase) {
        this.itemActivityBase = itemActivityBase;
    }

    public int getStyleType() {
        return styleType;
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    public String getCouponDesc() {
        return couponDesc;
    }

    public void setCouponDesc(String couponDesc) {
        this.couponDesc = couponDesc;
    }

    public int getCartNum() {
        return cartNum;
    }

    public void setCartNum(int cartNum) {
        this.cartNum = cartNum;
    }

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public int getSaleCount() {
        return saleCount;
    }

    public void setSaleCount(int saleCount) {
        this.saleCount = saleCount;
    }

}
