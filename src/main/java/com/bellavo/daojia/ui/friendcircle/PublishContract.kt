/*
 * Declares the publish screen's submit-result callbacks and an empty presenter interface.
 */
package com.bellavo.daojia.ui.friendcircle

import com.bellavo.daojia.base.BaseIView

class PublishContract {
    interface View : BaseIView {
        fun onSubmitSuccess()
        fun onSubmitFiled()
    }

    interface Presenter
}
