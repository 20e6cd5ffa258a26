/*
 * Loads the logged-in user's order status counts, coupon count, account balance, pay-code
 * visibility and sharer summary, and hands each result to the OrderCount view. Each request builds
 * a parameter map, partly from values stored in AppPrefs, sends it through GwApi with an RxHelper
 * transformer, and reports the outcome through a matching view callback. checkIsShare and
 * requestSharerInfo form a chain: a valid sharer record is stored in mSharerInfo and shown first,
 * then requestSharerInfo re-calls showShare with the summary data. getCount, getCouponCount,
 * getUserAccountBalance and checkIsShare return early when no user is logged in; ShowPayCode and
 * requestSharerInfo do not check.
 */
package com.bellavo.daojia.ui.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.bellavo.daojia.base.BasePresenter;
import com.bellavo.daojia.data.Gw.GwApi;
import com.bellavo.daojia.data.response.AccountBalanceResp;
import com.bellavo.daojia.data.response.DgResult;
import com.bellavo.daojia.data.response.MineSharerInfo;
import com.bellavo.daojia.data.response.MineSumData;
import com.bellavo.daojia.data.response.OrderStatusCountResp;
import com.bellavo.daojia.data.response.isShowPayCodeResp;
import com.bellavo.daojia.data.rxjava.RxHelper;
import com.bellavo.daojia.data.rxjava.RxSubscribe;
import com.bellavo.daojia.ui.contract.OrderCount;
import com.bellavo.daojia.utils.AppPrefs;
import com.bellavo.daojia.utils.T;
import com.bellavo.daojia.utils.UserInfoUtils;

import java.util.HashMap;
import java.util.Map;

public class OrderCountPresenter extends BasePresenter<OrderCount.View> implements OrderCount.Presenter {

    /**
     * Holds the sharer record from the last accepted checkIsShare response. It stays null until
     * one arrives or setSharerInfo sets it, and a later failed check does not clear it.
     */
    private MineSharerInfo mSharerInfo;

    public OrderCountPresenter(Activity context, OrderCount.View view) {
        super(context, view);
    }

    /**
     * Its subscriber is built with a null context and view, unlike getCount and the other requests
     * here. Both an invalid record and a request error end in showShare(false, null).
     */
    public void checkIsShare() {
        if (!UserInfoUtils.getUserIsLogin()) return;
        Map<String, Object> map = new HashMap<>();
        GwApi.get().getMineSharerInfo(map)
                .compose(RxHelper.handleResultGw())
                .subscribe(new RxSubscribe<DgResult<MineSharerInfo>>(null, null) {
                    @Override
                    public void _onNext(DgResult<MineSharerInfo> result) {
                        // A record counts as valid only when shareId is non-empty and is not the
                        // string "0". For example, shareId "0" takes the else branch and hides
                        // sharing.
                        if (result != null && result.data != null && !TextUtils.isEmpty(result.data.shareId) &&
                                !TextUtils.equals(result.data.shareId, "0")) {
                            mSharerInfo = result.data;
                            // The view is told right away, with null data. requestSharerInfo later
                            // calls showShare again with the summary.
                            mView.showShare(true, null);
                            requestSharerInfo();
                        } else {
                            mView.showShare(false, null);
                        }
                    }

                    @Override
                    public void _onError(String message) {
                        mView.showShare(false, null);
                    }
                });
    }

    /**
     * Sends shareType "2" and the stored home shop id, or a fixed default id when none is stored.
     * The result goes to showShare(true, data). An error is only passed to T.show, so the view
     * keeps the earlier showShare(true, null) state.
     */
    public void requestSharerInfo() {
        HashMap<String, Object> param = new HashMap<String, Object>();

        param.put("shareType", "2");
        param.put("shopId", AppPrefs.getInstance().getString("home_shop_id", "362"));

        GwApi.get().getMineSumData(param)
                .compose(RxHelper.handleResultGw())
                .subscribe(new RxSubscribe<DgResult<MineSumData>>(null, null) {
                    @Override
                    public void _onNext(DgResult<MineSumData> resultList) {
                        mView.showShare(true, resultList.data);
                    }

                    @Override
                    public void _onError(String msg) {
                        T.show(msg);
                    }
                });
    }

    /**
     * On failure the message goes to T.show first, and then the view's onFailed is called.
     */
    @Override
    public void getCount(int shipType) {
        if (!UserInfoUtils.getUserIsLogin()) return;
        Map<String, Object> map = new HashMap<>();
        map.put("shipType", shipType);
        GwApi.get().orderStatusCount(map)
                .compose(RxHelper.handleResultGw2())
                .subscribe(new RxSubscribe<OrderStatusCountResp>(mContext, mView) {
                    @Override
                    public void _onNext(OrderStatusCountResp resp) {
                        mView.onSuccess(resp);
                    }

                    @Override
                    public void _onError(String message) {
                        T.show(message);
                        mView.onFailed();
                    }
                });
    }

    @Override
    public void getCouponCount() {
        if (!UserInfoUtils.getUserIsLogin()) return;
        Map<String, Object> map = new HashMap<>();
        // The city code and shop id come from AppPrefs, each with a fixed default when nothing is
        // stored. The count arrives as a String and is passed on unchanged.
        map.put("cityCode", AppPrefs.getInstance().getString("home_city_code", "C350100"));
        map.put("shopId", AppPrefs.getInstance().getString("home_shop_id", "362"));
        GwApi.get().getCouponCount(map)
                .compose(RxHelper.handleResultGw2())
                .subscribe(new RxSubscribe<String>(mContext, mView) {
                    @Override
                    public void _onNext(String count) {
                        mView.onCouponCountSuccess(count);
                    }

                    // A failed request calls no view method.
                    @Override
                    public void _onError(String message) {
                    }
                });
    }

    /**
     * Sends an empty parameter map. The result reaches the view through onSuccess, the method name
     * getCount also uses, here with an AccountBalanceResp.
     */
    @Override
    public void getUserAccountBalance() {
        if (!UserInfoUtils.getUserIsLogin()) return;
        HashMap<String, Object> param = new HashMap<String, Object>();
        GwApi.get().queryUserAccountBalance(param)
                .compose(RxHelper.handleResultGw2())
                .subscribe(new RxSubscribe<AccountBalanceResp>(mContext, mView) {
                    @Override
                    public void _onNext(AccountBalanceResp resp) {
                        mView.onSuccess(resp);
                    }

                    @Override
                    public void _onError(String message) {
                    }
                });
    }

    /**
     * Uses handleResultGw rather than handleResultGw2, and sends the real_city_code preference, or
     * an empty string when unset.
     */
    @Override
    public void ShowPayCode() {
        Map<String, Object> map = new HashMap<>();
        map.put("cityCode", AppPrefs.getInstance().getString("real_city_code", ""));
        GwApi.get().isShowPayCode(map)
                .compose(RxHelper.handleResultGw())
                .subscribe(new RxSubscribe<isShowPayCodeResp>(mContext,mView) {
                    @Override
                    public void _onNext(isShowPayCodeResp resp) {
                        mView.onShowPayCodeSuccess(resp);
                    }

                    @Override
                    public void _onError(String message) {
                        mView.onShowPayCodeFailed();
                    }
                });
    }

    public MineSharerInfo getSharerInfo() {
        return mSharerInfo;
    }

    public void setSharerInfo(MineSharerInfo sharerInfo) {
        this.mSharerInfo = sharerInfo;
    }
}
