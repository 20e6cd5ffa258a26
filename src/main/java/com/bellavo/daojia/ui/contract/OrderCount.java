/*
 * Account-summary contract: the Presenter requests order counts by type, the balance, the coupon
 * count and pay-code visibility, and the View has a success callback for each and failure
 * callbacks for some.
 */
package com.bellavo.daojia.ui.contract;

import com.bellavo.daojia.base.BaseIView;
import com.bellavo.daojia.data.response.AccountBalanceResp;
import com.bellavo.daojia.data.response.MineSumData;
import com.bellavo.daojia.data.response.OrderStatusCountResp;
import com.bellavo.daojia.data.response.isShowPayCodeResp;

import java.util.List;

public interface OrderCount {
    interface View extends BaseIView {
        void onFailed();

        /**
         * The two onSuccess overloads are told apart by argument type; a bare null matches both
         * and does not compile.
         */
        void onSuccess(OrderStatusCountResp resp);

        void showViewFlipper(List<String> data);

        void showShare(boolean isShare, MineSumData resp);

        void onCouponCountSuccess(String couponCount);

        void onSuccess(AccountBalanceResp accountBalanceResp);

        void onShowPayCodeSuccess(isShowPayCodeResp payCodeResp);

        void onShowPayCodeFailed();

        void showLoading();
    }


    interface Presenter {

        void getCount(int type);

        void getUserAccountBalance();

        void getCouponCount();

        void ShowPayCode();

    }
}
