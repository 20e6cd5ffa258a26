/*
 * Presenter for the recharge screen that runs four independent gateway calls: listing gift cards
 * for the saved city and shop, creating a gift-card order, reading the user's account balance, and
 * listing payment types for an order id. Each call builds a string map of request fields, sends it
 * through GwApi, applies an RxHelper result transformer and hands the payload to the
 * Recharge.View. Every failure message is shown as a toast.
 */
package com.bellavo.daojia.ui.presenter;

import android.app.Activity;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.bellavo.daojia.base.BasePresenter;
import com.bellavo.daojia.data.Gw.GwApi;
import com.bellavo.daojia.data.response.AccountBalanceResp;
import com.bellavo.daojia.data.response.GiftCardResp;
import com.bellavo.daojia.data.response.OrderCreateBasicResponse;
import com.bellavo.daojia.data.response.OrderCreateResponse;
import com.bellavo.daojia.data.response.OrderPreviewResp;
import com.bellavo.daojia.data.rxjava.RxHelper;
import com.bellavo.daojia.data.rxjava.RxSubscribe;
import com.bellavo.daojia.ui.contract.Recharge;
import com.bellavo.daojia.utils.AppPrefs;
import com.bellavo.daojia.utils.T;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RechargePresenter extends BasePresenter<Recharge.View> implements Recharge.Presenter {
    private IWXAPI mWxapi;

    public RechargePresenter(Activity context, Recharge.View view) {
        super(context, view);
    }

    @Override
    public void queryGiftCardList() {
        Map<String, String> map = new HashMap<>();
        // City code and shop id come from the home_city_code and home_shop_id preferences, falling
        // back to the literal defaults passed to getString.
        map.put("cityCode", AppPrefs.getInstance().getString("home_city_code", "C350100"));
        map.put("shopId", AppPrefs.getInstance().getString("home_shop_id", "362"));

        GwApi.get().queryGiftCardList(map)

                .compose(RxHelper.handleResultGw2())
                .subscribe(new RxSubscribe<List<GiftCardResp>>(mContext, mView) {
                    @Override
                    public void _onNext(List<GiftCardResp> resp) {
                        mView.onSuccess(resp);
                    }

                    @Override
                    public void _onError(String msg) {
                        T.show(msg);
                    }
                });
    }

    @Override
    public void createOrder(String mCardId, String mCardPrice) {
        Map<String, String> map = new HashMap<>();
        // Unlike queryGiftCardList, city and shop fall back to empty strings here, so an unset
        // preference sends empty values rather than the fixed defaults.
        map.put("cityCode", AppPrefs.getInstance().getString("home_city_code", ""));

        map.put("giftCardConfigId", mCardId);
        map.put("giftCardPrice", mCardPrice);
        // payType and tradeType are fixed codes sent with every gift-card order, whatever card is
        // chosen.
        map.put("payType", "2");
        map.put("tradeType", "3");
        map.put("deliveryShopId", AppPrefs.getInstance().getString("home_shop_id", ""));
        // handleResultGw is used here instead of handleResultGw2, so the subscriber receives the
        // whole response envelope and checks success itself.
        GwApi.get().createOrder(map)
                .compose(RxHelper.handleResultGw())
                .subscribe(new RxSubscribe<OrderCreateBasicResponse>(mContext, mView) {
                    @Override
                    public void _onNext(OrderCreateBasicResponse response) {
                        // A successful envelope with a null result and a failed envelope with no
                        // error object both end silently: the view is not called and no toast
                        // appears.
                        if (response.isSuccess()) {
                            if (response.getResult() != null) {
                                OrderCreateResponse resp = response.getResult();
                                mView.onCreateOrderSuccess(resp);
                            }
                        } else if (response.getError() != null)
                            T.show(response.getError().getMessage());
                    }

                    @Override
                    public void _onError(String msg) {
                        T.show(msg);
                    }
                });
    }

    @Override
    public void getUserAccountBalance() {

        // The balance request carries no fields, but an empty map is still sent.
        HashMap<String, String> map = new HashMap<>();
        GwApi.get().queryUserAccountBalance(map)
                .compose(RxHelper.handleResultGw2())
                .subscribe(new RxSubscribe<AccountBalanceResp>(mContext, mView) {
                    @Override
                    public void _onNext(AccountBalanceResp resp) {
                        // Both this method and queryGiftCardList report through mView.onSuccess,
                        // each with a different payload type.
                        mView.onSuccess(resp);
                    }

                    @Override
                    public void _onError(String msg) {
                        T.show(msg);
                    }
                });
    }

    @Override
    public void queryPayList(String orderId) {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);

        GwApi.get().queryPayTypeList(map)

                .compose(RxHelper.handleResultGw2())
                .subscribe(new RxSubscribe<List<OrderPreviewResp.payType>>(mContext, null) {
                    @Override
                    public void _onNext(List<OrderPreviewResp.payType> userAddressResps) {
                        if (mView != null) {
                            mView.onPayListSuccess(userAddressResps);
                        }
                    }

                    @Override
                    public void _onError(String msg) {
                        T.show(msg);
                    }
                });
    }


}
