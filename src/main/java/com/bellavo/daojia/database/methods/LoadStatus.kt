/*
 * Names three upload states, each carrying an Int code (0, 1, 2) in type.
 */
package com.bellavo.daojia.database.methods

enum class LoadStatus(val type: Int) {
    UN_UPLOAD(0),
    ING_UPLOAD(1),
    ED_UPLOAD(2)
}
