/*
 * Holds the uploaded front and back identity image URLs, empty until set.
 */
package com.bellavo.daojia.ui.viewmodel

class BindIdPic {
    var urlFront = ""
    var urlBack = ""
}
