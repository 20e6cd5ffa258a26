/*
 * Holds the string keys that the address screens use to pass address, city and coordinate values
 * to each other.
 */
package com.bellavo.daojia.ui.address

/**
 * 传递数据的常量
 *
 */
object AddressConst {
    const val ADDRESS = "address"
    const val CITY_NAME = "city_name"
    const val REAL_CITY_CODE = "real_city_code"
    const val LATITUDE = "latitude"
    const val LONGITUDE = "longitude"
    const val LATITUDE_TYPE = "latitude_type"
}
