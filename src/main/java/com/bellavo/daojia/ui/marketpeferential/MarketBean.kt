/*
 * Mutable data class holding one item's prices, status and display text, with value-based equals,
 * hashCode and copy generated.
 */
package com.bellavo.daojia.ui.marketpeferential

/**
 * Only the image, name and title accept null, so the id and every numeric field need a value at
 * construction.
 */
data class MarketBean(
    var activityType:Int,
    var buyType:Int,
    var itemId:String,
    var itemMainImage:String?,
    var itemName:String?,
    var itemStatus:Int,
    var itemTitle:String?,
    var itemType:Int,
    var jumpType:Int,
    var originPrice:Double,
    var salePrice:Double,
    var savePrice:Double,
    var sellOut:Int


)
