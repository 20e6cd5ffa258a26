/*
 * Models one page of goods as plain data classes: the outer bean holds a success flag, a
 * PageInfoBean and the result entries, and each Result nests an optional activity, cart, item and
 * tags. No logic lives here, so callers read the fields directly.
 */
package com.bellavo.daojia.ui.marketpeferential

import com.bellavo.daojia.data.response.PageInfoBean

data class MarketGoodsBean(
    var success: Boolean,
    var pageInfo: PageInfoBean,
    var result: List<Result>
) {
    /**
     * Each nested object may be null and must be checked before use; todaySoldStock is the only
     * non-null field.
     */
    data class Result(
        var activity: Activity?,
        var cart: Cart?,
        var item: Item?,
        var resourceTag: ResourceTag?,
        var resourceWordTag: List<ResourceTag>?,
        var itemSupplier: String?,
        var pickUpTime: String?,
        var todaySoldStock: Int
    )

    /**
     * Timestamps are nullable strings, so comparing them needs parsing first.
     */
    data class Activity(
        var activityId: String?,
        var activityItemStock: Int,
        var activityStatus: Int,
        var activityType: Int,
        var currentTimestamp:String?,
        var endTimestamp:String?,
        var limitBuyTag: String?,
        var newUserWordTag: String?,
        var startTimestamp: String?
    )

    data class Cart(
        var cartId: String?,
        var cartNum: Int
    )

    /**
     * originPrice and salePrice are Doubles, while referencePrice is a nullable String.
     */
    data class Item(
        var couponDesc: String?,
        var itemCover: String?,
        var itemSkuId: String?,
        var itemStatus: Int,
        var originPrice: Double,
        var referencePrice: String?,
        var saleName: String?,
        var salePrice: Double,
        var saleUnit: String?,
        var shipType: Int,
        var showReferencePrice: Boolean,
        var stock: Int
    )

    /**
     * Serves both the single resourceTag and each resourceWordTag entry.
     */
    data class ResourceTag(
        var tagId: String?,
        var tagValue: String?
    )
}
