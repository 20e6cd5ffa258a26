package com.bellavo.daojia.ui.enmu

//提货方式： (1:用户自提, 2:包邮)
enum class ShipType(val type: Int) {
    /**
     * 1 means self pickup and 2 means free shipping. type is ordinal plus one.
     */
    STORE_LIFT(1),
    PACKAGE_MAIN(2);
}
