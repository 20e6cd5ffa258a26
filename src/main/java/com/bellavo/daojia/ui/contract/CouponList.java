/*
 * Coupon-list contract: getCouponList takes no arguments, and the View receives the coupons as a
 * List<NewComResp>, with a separate loading hook.
 */
package com.bellavo.daojia.ui.contract;

import com.bellavo.daojia.base.BaseIView;
import com.bellavo.daojia.data.response.NewComResp;

import java.util.List;

public interface CouponList {
    interface View extends BaseIView {
        void onSuccess(List<NewComResp> resp);
        void showLoading();
    }

    interface Presenter {
        void getCouponList();
    }
}
