/*
 * Declares a View role that extends BaseIView, adding showToast(String) and an explicit
 * showLoading().
 */
package com.bellavo.daojia.ui.view;

import com.bellavo.daojia.base.BaseIView;

public interface TestApiView {

    interface View extends BaseIView {
        void showToast(String s);

        @Override
        void showLoading();
    }

}
