/*
 * Drives the order detail screen: it loads one order's goods details, confirms receipt, cancels an
 * order, and shows two dialogs, one that places a phone call and one that shows refund text. The
 * network actions send a small map keyed by the order id through GwApi with handleResultGw2, and
 * report back through OrderDetails.View callbacks. Error messages are passed to T.show. Both
 * dialogs are built on the Activity given to the constructor.
 */
package com.bellavo.daojia.ui.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.bellavo.daojia.base.BasePresenter;
import com.bellavo.daojia.data.Gw.GwApi;
import com.bellavo.daojia.data.response.NoResp;
import com.bellavo.daojia.data.response.OrderGoodsDetailResp;
import com.bellavo.daojia.data.rxjava.RxHelper;
import com.bellavo.daojia.data.rxjava.RxSubscribe;
import com.bellavo.daojia.ui.contract.OrderDetails;
import com.bellavo.daojia.utils.AppPrefs;
import com.bellavo.daojia.utils.T;

import java.util.HashMap;
import java.util.Map;

public class OrderDetailsPresenter extends BasePresenter<OrderDetails.View> implements OrderDetails.Presenter {

    public OrderDetailsPresenter(Activity context, OrderDetails.View view) {
        super(context, view);
    }

    /**
     * shopId is the stored home shop id, or an empty string when none is stored. Only the order id
     * comes from the caller.
     */
    @Override
    public void orderDetailNormal(String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("shopId", AppPrefs.getInstance().getString("home_shop_id", ""));
        map.put("orderId", orderId);
        GwApi.get().orderDetail(map)
                .compose(RxHelper.handleResultGw2())
                .subscribe(new RxSubscribe<OrderGoodsDetailResp>(mContext, mView) {
                    @Override
                    public void _onNext(OrderGoodsDetailResp resp) {
                        mView.onSuccess(resp);
                    }

                    @Override
                    public void _onError(String message) {
                        T.show(message);
                    }
                });

    }

    @Override
    public void confirmReceipt(String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        GwApi.get().confirmReceipt(map)
                .compose(RxHelper.handleResultGw2())
                .subscribe(new RxSubscribe<NoResp>(mContext, mView) {
                    @Override
                    public void _onNext(NoResp noResp) {
                        // confirmReceiptSuccess is skipped when the view field is null at the time
                        // the response arrives.
                        if (mView != null) {
                            mView.confirmReceiptSuccess();
                        }
                    }

                    @Override
                    public void _onError(String message) {
                        T.show(message);
                    }
                });
    }

    /**
     * Shows a dialog titled "呼叫" that displays the number. Only the positive button starts the
     * call; the negative button's listener does nothing beyond the default dismiss.
     */
    @Override
    public void callPhone(final String phoneNum) {
        new AlertDialog.Builder(mContext).setTitle("呼叫")
                .setMessage(phoneNum)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 点击"确认"后的操作
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        // ACTION_CALL places the call directly rather than opening the dialer, and
                        // Android requires the CALL_PHONE permission for it. The number is
                        // appended to "tel:" exactly as given.
                        Uri data = Uri.parse("tel:" + phoneNum);
                        intent.setData(data);
                        mContext.startActivity(intent);
                    }
                })
                .create().show();
    }

    /**
     * The Boolean result is not read, so success here means only that the request completed
     * without error. On failure the view's onError runs before the message is passed to T.show.
     */
    @Override
    public void cancleOrder(String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        GwApi.get().orderCancel(map)
                .compose(RxHelper.handleResultGw2())
                .subscribe(new RxSubscribe<Boolean>(mContext, mView) {
                    @Override
                    public void _onNext(Boolean aBoolean) {
                        mView.onCancleSuccess();
                    }

                    @Override
                    public void _onError(String message) {
                        mView.onError();
                        T.show(message);
                    }
                });
    }

    /**
     * Shows refoundDescText in a dialog titled "退款说明" with one button. That button's listener does
     * nothing, so clicking it only triggers the dialog's default dismiss.
     */
    @Override
    public void showAlertDialog(String refoundDescText) {
        AlertDialog alertDialog = new AlertDialog.Builder(mContext)
                .setTitle("退款说明")
                .setMessage(refoundDescText)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create();
        alertDialog.show();
    }
}
