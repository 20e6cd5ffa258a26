/*
 * Maps numeric marketing-activity codes to their labels. The codes skip values, so they cannot be
 * used as ordinals.
 */
package com.bellavo.daojia.ui.enmu

//营销活动类型（1优惠券、2普通、3拼团、4限时特惠、20包邮品牌、26预售、34满减、35换购）
enum class ActivityType(val type: Int, val supplement: String) {
    COUPONS(1, "优惠券活动"),
    ORDINARY(2, "普通活动"),
    GROUP(3, "拼团活动"),
    TIME_LIMIT(4, "限时特惠活动"),
    PACKAGE_MAIL(20, "包邮品牌活动类型"),
    PRE_SALES(26, "预售活动"),
    FULL_REDUCTION(34, "满减"),
    PREMIUM_BUY(35, "换购");


    companion object {

        @JvmStatic
        fun getName(type: Int): String = when (type) {
            COUPONS.type -> COUPONS.supplement
            ORDINARY.type -> ORDINARY.supplement
            GROUP.type -> GROUP.supplement
            TIME_LIMIT.type -> TIME_LIMIT.supplement
            PACKAGE_MAIL.type -> PACKAGE_MAIL.supplement
            PRE_SALES.type -> PRE_SALES.supplement
            FULL_REDUCTION.type -> FULL_REDUCTION.supplement
            PREMIUM_BUY.type -> PREMIUM_BUY.supplement
            else -> ""
        }
    }
}
