/*
 * Serializable record of one product offered in the exclusive activity, stored in the itemList of
 * NewUserExclusiveResponse. It carries identifiers, display text, price fields, specification
 * pairs, tags, two stock counts, a status code and a promotion object. Each field has a plain
 * getter and setter that store and return values unchanged. Unset numbers are 0, booleans false
 * and references null.
 */
package com.bellavo.daojia.ui.home.model;

import com.bellavo.daojia.data.response.PromotionActivityInfo;

import java.io.Serializable;

public class NewUserExclusiveProductInfo implements Serializable {
    
    /**
     * itemId is a String here, as in NeighborBuyProductInfo, while HomeListType keys its entries
     * by a long contentId.
     */
    private String itemId;
    private String itemImage;
    private String itemName;
    private String itemTitle;
    /**
     * itemPrice is an int but discountPrice is a String, so any arithmetic between them needs
     * parsing first; a null discountPrice stays null.
     */
    private int itemPrice;
    private String discountPrice;
    /**
     * The flag and the referencePrice text are independent; setting the flag false leaves any
     * stored reference price in place.
     */
    private boolean showReferencePrice;
    private String referencePrice;
    private String saleSpecDesc;
    private String saleUnit;
    /**
     * verifySpec and verifySpecUnit are set separately, so one may be null while the other holds a
     * value.
     */
    private String verifySpec;
    private String verifySpecUnit;
    /**
     * wordTagFlag does not force wordTag to be non-null, so readers check both.
     */
    private boolean wordTagFlag;
    private String wordTag;
    private String limitBuyTag;
    /**
     * activityStock and saleStock are distinct counters with no link between them; neither setter
     * rejects negative numbers.
     */
    private int activityStock;
    private int saleStock;
    private int itemStatus;
    /**
     * The setter keeps the given PromotionActivityInfo reference, so later changes to that object
     * show through this getter.
     */
    private PromotionActivityInfo itemActivityBase;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemImage() {
        return itemImage;
    }

    public void setItemImage(String itemImage) {
        this.itemImage = itemImage;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public int getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(int itemPrice) {
        this.itemPrice = itemPrice;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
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

    public String getVerifySpec() {
        return verifySpec;
    }

    public void setVerifySpec(String verifySpec) {
        this.verifySpec = verifySpec;
    }

    public String getVerifySpecUnit() {
        return verifySpecUnit;
    }

    public void setVerifySpecUnit(String verifySpecUnit) {
        this.verifySpecUnit = verifySpecUnit;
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

    public String getLimitBuyTag() {
        return limitBuyTag;
    }

    public void setLimitBuyTag(String limitBuyTag) {
        this.limitBuyTag = limitBuyTag;
    }

    public int getActivityStock() {
        return activityStock;
    }

    public void setActivityStock(int activityStock) {
        this.activityStock = activityStock;
    }

    public int getSaleStock() {
        return saleStock;
    }

    public void setSaleStock(int saleStock) {
        this.saleStock = saleStock;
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

}
