/*
 * Sends add, quantity-change and delete requests for cart goods through GwApi, then keeps the rest
 * of the app in step: on success it stores the returned cart total in AppPrefs under cart_count
 * and posts a ProductCartEventInfo on RxBus with the tag change_product_cart_count. Each request
 * first needs a logged-in user and otherwise opens LoginActivity; add and edit also drop calls
 * that AntiShake reports as fast clicks. Decreasing a quantity of 1 becomes a delete, optionally
 * behind a confirmation dialog. The methods are synchronized, but results arrive later in
 * subscribers, so the lock covers only building and issuing each request.
 */
package com.bellavo.daojia.ui.cart;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import com.bellavo.daojia.base.BaseActivity;
import com.bellavo.daojia.data.Gw.GwApi;
import com.bellavo.daojia.data.request.GoodsItem;
import com.bellavo.daojia.data.response.AddCartResp;
import com.bellavo.daojia.data.rxbus.RxBus;
import com.bellavo.daojia.data.rxjava.RxHelper;
import com.bellavo.daojia.data.rxjava.RxSubscribe;
import com.bellavo.daojia.ui.activity.LoginActivity;
import com.bellavo.daojia.utils.AntiShake;
import com.bellavo.daojia.utils.AppManager;
import com.bellavo.daojia.utils.AppPrefs;
import com.bellavo.daojia.utils.ListUtil;
import com.bellavo.daojia.utils.T;
import com.bellavo.daojia.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CartHelper {
    /**
     * Posts a NORMAL event holding a single change built from the four arguments; callers pass 1
     * as count after an add and 1 or -1 after an edit.
     */
    public static void notifyCartNormalChanged(String itemId, String cartId, int count, int quantity) {
        List<ProductCartChangedInfo> list = new ArrayList<>();
        list.add(new ProductCartChangedInfo(itemId, cartId, count, quantity));
        ProductCartEventInfo eventInfo = new ProductCartEventInfo();
        eventInfo.setChangedList(list);
        eventInfo.setEventType(ProductCartEventInfo.EventType.NORMAL);
        RxBus.get().post("change_product_cart_count", eventInfo);
    }

    /**
     * Posts a DELETE event with the caller's list as given; an empty list posts nothing, so
     * listeners never receive an empty delete.
     */
    public static void notifyCartDeleteChanged(List<ProductCartChangedInfo> changeList) {
        if (ListUtil.isEmpty(changeList)) {
            return;
        }
        ProductCartEventInfo eventInfo = new ProductCartEventInfo();
        eventInfo.setChangedList(changeList);
        eventInfo.setEventType(ProductCartEventInfo.EventType.DELETE);
        RxBus.get().post("change_product_cart_count", eventInfo);
    }

    /**
     * Each disabled goods item becomes one change with an empty cartId and 0, all sent together as
     * one ORDER_SUBMIT event; an empty list posts nothing.
     */
    public static void notifyOrderSubmitChanged(List<GoodsItem> disabledList) {
        if (ListUtil.isEmpty(disabledList)) {
            return;
        }
        List<ProductCartChangedInfo> list = new ArrayList<>();
        for (int i = 0; i < disabledList.size(); i++) {
            String itemId = disabledList.get(i).getItemId();
            list.add(new ProductCartChangedInfo(itemId, "", 0));
        }
        ProductCartEventInfo eventInfo = new ProductCartEventInfo();
        eventInfo.setChangedList(list);
        eventInfo.setEventType(ProductCartEventInfo.EventType.ORDER_SUBMIT);
        RxBus.get().post("change_product_cart_count", eventInfo);
    }

    /**
     * Works only when context is a BaseActivity; any other context makes the cast throw, the
     * exception is caught, and the request goes ahead with no loading indicator.
     */
    private static void showDialog(Context context) {
        try {
            ((BaseActivity) context).showLoading();
        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * Uses the same cast guard as showDialog, so hiding is skipped for contexts that are not a
     * BaseActivity.
     */
    private static void cancelDialog(Context context) {
        try {
            ((BaseActivity) context).hideLoading();
        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * Passes an empty activityId and -1 as businessType, which the full overload treats as absent
     * and leaves out of the request.
     */
    public synchronized static void processAddCart(final Context context, final String itemId, AddCartCallBack addCartCallBack) {
        processAddCart(context, itemId, "", -1, addCartCallBack);
    }

    /**
     * 添加购物车 改变全局数度
     *
     * @param context
     * @param itemId
     * @param addCartCallBack
     */
    public synchronized static void processAddCart(final Context context, final String itemId, String activityId, int businessType, AddCartCallBack addCartCallBack) {
        // A call judged a fast click returns without a request or any callback, so callers should
        // not rely on the callback to reset their UI.
        if (AntiShake.isFastClick()) {
            return;
        }
        if (!UserInfoUtils.getUserIsLogin()) {
            AppManager.start(context, LoginActivity.class);
            return;
        }

        // Always adds one unit; shop and city come from the home selection in AppPrefs, falling
        // back to fixed defaults when none was saved.
        HashMap<String, Object> params = new HashMap<>();
        params.put("itemId", itemId);
        params.put("num", "1");
        params.put("shopId", AppPrefs.getInstance().getString("home_shop_id", "362"));
        params.put("cityCode", AppPrefs.getInstance().getString("home_city_code", "C350100"));
        if (!TextUtils.isEmpty(activityId)) {
            params.put("activityId", activityId);
        }
        if (-1 != businessType) {
            params.put("businessType", businessType);
        }
        GwApi.get().cartAddGoods(params)
                .compose(RxHelper.handleResultGw2())
                .subscribe(new RxSubscribe<AddCartResp>(null, null) {
                    @Override
                    public void _onNext(AddCartResp body) {
                        // The count and the event are updated only for a non-null body, yet the
                        // callback runs either way, so onAddSuccess may receive null.
                        if (body != null) {
                            AppPrefs.getInstance().putString("cart_count", body.getCartTotalCount());
                            CartHelper.notifyCartNormalChanged(itemId, body.getCartId(), 1, body.getQuantity());
                        }
                        if (addCartCallBack != null) {
                            addCartCallBack.onAddSuccess(body);
                        }
                    }

                    // On failure no callback is made; the message is passed to T.show.
                    @Override
                    public void _onError(String message) {
                        T.show(message);
                    }
                });

    }

    /**
     * 编辑购物车数量 改变全局数度
     *
     * @param context
     * @param isAdd    true加   false减
     * @param callBack
     */
    public synchronized static void processEditCart(final Context context, final String itemId, final String cartId, final int currentNum, boolean isAdd, EditCartCallBack callBack) {
        // Overload with isLoadDialog false: no loading indicator and no delete confirmation.
        processEditCart(context, itemId, cartId, currentNum, isAdd, false, callBack);
    }

    public synchronized static void processEditCart(final Context context, final String itemId, final String cartId, final int currentNum, boolean isAdd, boolean isLoadDialog, EditCartCallBack editCartCallBack) {
        if (AntiShake.isFastClick()) {
            return;
        }
        if (!UserInfoUtils.getUserIsLogin()) {
            AppManager.start(context, LoginActivity.class);
            return;
        }
        // 减到0时改为删除该商品
        if (!isAdd && currentNum == 1) {
            List<String> ids = new ArrayList<>();
            ids.add(cartId);
            List<ProductCartChangedInfo> changedList = new ArrayList<>();
            changedList.add(new ProductCartChangedInfo(itemId, cartId, 0));
            // With isLoadDialog the delete waits for the positive button; the negative button
            // leaves the cart unchanged and calls no callback.
            if (isLoadDialog) {
                new AlertDialog.Builder(context)
                        .setTitle("提示")
                        .setMessage("确定将删除这个商品")
                        .setNegativeButton("取消", (dialog, which) -> {
                        })
                        .setPositiveButton("确定", (dialog, which) -> cartDeleteGoods(context, ids, changedList, editCartCallBack))
                        .create()
                        .show();
            } else {
                cartDeleteGoods(context, ids, changedList, editCartCallBack);
            }
            return;
        }
        // The loading indicator is shown only on this quantity path, and both subscriber branches
        // hide it again when isLoadDialog is set.
        if (isLoadDialog) {
            showDialog(context);
        }
        HashMap<String, String> params = new HashMap<>();
        // The step is sent as a signed string next to the current count, e.g. currentNum 3 with
        // isAdd false sends num -1 and currentNum 3.
        params.put("num", isAdd ? "1" : "-1");
        params.put("cartId", cartId);
        params.put("currentNum", String.valueOf(currentNum));
        params.put("shopId", AppPrefs.getInstance().getString("home_shop_id", "362"));
        params.put("cityCode", AppPrefs.getInstance().getString("home_city_code", "C350100"));
        GwApi.get().cartPutGoodsNum(params)
                .compose(RxHelper.handleResultGw2())
                .subscribe(new RxSubscribe<AddCartResp>(null, null) {
                    @Override
                    public void _onNext(AddCartResp body) {
                        if (isLoadDialog) {
                            cancelDialog(context);
                        }
                        if (body != null) {
                            AppPrefs.getInstance().putString("cart_count", body.getCartTotalCount());
                            // Uses the same step, 1 or -1, as the event's count delta; the
                            // callback below runs even when body is null.
                            CartHelper.notifyCartNormalChanged(itemId, body.getCartId(), isAdd ? 1 : -1, body.getQuantity());
                        }
                        if (editCartCallBack != null) {
                            editCartCallBack.onEditSuccess(body);
                        }
                    }

                    @Override
                    public void _onError(String message) {
                        if (isLoadDialog) {
                            cancelDialog(context);
                        }
                        T.show(message);
                    }
                });
    }

    /**
     * Has no fast-click check, so a confirmed dialog always reaches the login check and the
     * request.
     */
    public synchronized static void cartDeleteGoods(Context context, List<String> ids, List<ProductCartChangedInfo> changedList, EditCartCallBack editCartCallBack) {
        if (!UserInfoUtils.getUserIsLogin()) {
            AppManager.start(context, LoginActivity.class);
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        // The cart ids go as a list value; shipType is fixed and shop and city use the same
        // AppPrefs defaults as add and edit.
        params.put("ids", ids);
        params.put("shipType", "1");
        params.put("shopId", AppPrefs.getInstance().getString("home_shop_id", "362"));
        params.put("cityCode", AppPrefs.getInstance().getString("home_city_code", "C350100"));
        GwApi.get().cartDeleteGoods(params)
                .compose(RxHelper.handleResultGw2())
                .subscribe(new RxSubscribe<CartDeleteResponse>(null, null) {
                    @Override
                    public void _onNext(CartDeleteResponse body) {
                        // The delete event is posted only for a non-null body, but onDeleteSuccess
                        // runs regardless and may receive null.
                        if (body != null) {
                            AppPrefs.getInstance().putString("cart_count", body.getCartTotalCount());
                            CartHelper.notifyCartDeleteChanged(changedList);
                        }
                        if (editCartCallBack != null) {
                            editCartCallBack.onDeleteSuccess(body);
                        }
                    }

                    @Override
                    public void _onError(String message) {
                        // String concatenation turns a null message into the text null rather than
                        // passing null on.
                        T.show("" + message);
                    }
                });
    }


}
