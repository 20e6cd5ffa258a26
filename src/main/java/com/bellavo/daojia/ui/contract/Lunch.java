/*
 * MVP contract pairing a view that can show loading with a presenter offering two parameterless
 * calls.
 */
package com.bellavo.daojia.ui.contract;

import com.bellavo.daojia.base.BaseIView;

public interface Lunch {
    interface View extends BaseIView {
        @Override
        void showLoading();
    }

    interface Presenter {
        void layoutList();
        void appIndex();
    }
}
