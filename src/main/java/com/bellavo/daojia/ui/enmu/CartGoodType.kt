/*
 * Cart item types keyed by the string codes "1" to "4".
 */
package com.bellavo.daojia.ui.enmu

//新人专享 普通 满减 全场换购
enum class CartGoodType(val type: String, val supplement: String) {
    NEW_PERSON("1", "新人专享"),
    ORDINARY("2", "普通"),
    FULL_REDUCTION("3", "满减"),
    PREMIUM_BUY("4", "全场换购");

    companion object {

        /**
         * Matching is exact string equality, so "01" or " 1" returns "" just like an unknown code.
         */
        @JvmStatic
        fun getName(type: String): String = when (type) {
            NEW_PERSON.type -> NEW_PERSON.supplement
            ORDINARY.type -> ORDINARY.supplement
            FULL_REDUCTION.type -> FULL_REDUCTION.supplement
            PREMIUM_BUY.type -> PREMIUM_BUY.supplement
            else -> ""
        }
    }
}
