/*
 * Maps the numeric coupon type codes 1 to 6 onto enum constants that each carry a display label,
 * and resolves a code to its label.
 */
package com.bellavo.daojia.ui.coupons.enummethod

enum class CouponsType(val type: Int, val supplement: String){
    COUPONS_SINGLE(1, "单品券"),
    COUPONS_ACTIVITY(2, "活动券"),
    COUPONS_ALL(3, "通用券"),
    COUPONS_CATEGORY(4, "品类券"),
    COUPONS_BRAND(5, "品牌券"),
    COUPONS_MORE_PRODUCT(6, "多品券");

    companion object {
        /**
         * Compares the code with each constant's type in turn, so getName(4) returns the label of
         * COUPONS_CATEGORY, while a code outside 1 to 6, such as 0, returns an empty string.
         */
        fun getName(type: Int): String {
            return when (type) {
                COUPONS_SINGLE.type -> COUPONS_SINGLE.supplement
                COUPONS_ACTIVITY.type -> COUPONS_ACTIVITY.supplement
                COUPONS_ALL.type -> COUPONS_ALL.supplement
                COUPONS_CATEGORY.type -> COUPONS_CATEGORY.supplement
                COUPONS_BRAND.type -> COUPONS_BRAND.supplement
                COUPONS_MORE_PRODUCT.type -> COUPONS_MORE_PRODUCT.supplement
                else -> ""
            }
        }
    }
}
