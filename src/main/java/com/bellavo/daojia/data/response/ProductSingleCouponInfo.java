/*
 * Serializable bean for a product's single-coupon state, with hand-written getters and setters. It
 * records whether one coupon applies, the price after that coupon and a description.
 */
package com.bellavo.daojia.data.response;

import java.io.Serializable;

public class ProductSingleCouponInfo implements Serializable {
    private boolean singleCoupon;
    /**
     * Plain int with no bounds check; the setter stores any value as given.
     */
    private int postCouponPrice;
    private String couponDesc;

    public boolean isSingleCoupon() {
        return singleCoupon;
    }

    public void setSingleCoupon(boolean singleCoupon) {
        this.singleCoupon = singleCoupon;
    }

    public int getPostCouponPrice() {
        return postCouponPrice;
    }

    public void setPostCouponPrice(int postCouponPrice) {
        this.postCouponPrice = postCouponPrice;
    }

    public String getCouponDesc() {
        return couponDesc;
    }

    public void setCouponDesc(String couponDesc) {
        this.couponDesc = couponDesc;
    }
}
