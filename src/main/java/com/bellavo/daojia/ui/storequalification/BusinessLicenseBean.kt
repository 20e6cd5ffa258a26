/*
 * Response payload carrying a merchant's business license image URL.
 */
package com.bellavo.daojia.ui.storequalification

data class BusinessLicenseBean(
    val businessLicenseUrl: String
)
