/*
 * Limits an EditText to max characters, trimming pasted or typed text to the room left and showing
 * toastStr once the field is full.
 */
package com.bellavo.daojia.utils

import android.content.Context
import android.text.InputFilter
import android.text.Spanned

/**
 *      EditText 通用
 *
 */
class EdittextLengthFilter(max: Int, private val context: Context, private val toastStr: String) :
    InputFilter {
    var max = max
        private set

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // keep is the room left after the replaced range is removed. For max 10, 8 existing chars
        // and 2 replaced, keep = 10 - 6 = 4.
        val keep = max - (dest!!.length - (dend - dstart))
        return if (keep <= 0) {
            T.show(toastStr)
            ""
        } else if (keep >= end - start) {
            null
        } else {
            var events = start + keep
            // If the cut ends on a high surrogate, it is dropped so a surrogate pair is not split.
            // An empty result means no room.
            if (Character.isHighSurrogate(source!![events - 1])) {
                if (--events == start) {
                    return ""
                }
            }
            source.subSequence(start, events)
        }
    }
}
