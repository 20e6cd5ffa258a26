/*
 * Takes an order from the chosen pay method to a payment result. goToPay sends balance payments
 * (payType "4") to a password fragment and all other types straight to paymentOrder. For balance,
 * the entered password passes through getPublicKeyAndPay and then getNonce, which encrypts it and
 * calls paymentOrder again with payType "4". A successful gateway reply goes to the private
 * goToPay, which starts Alipay or WeChat or finishes a balance payment; balance success and every
 * Alipay outcome are broadcast on the RxBus "wx_pay" channel. Gift card binding reuses the same
 * public-key-then-nonce sequence before calling bindGiftCard.
 */
package com.bellavo.daojia.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.bellavo.daojia.R;
import com.bellavo.daojia.common.StatisticalManager;
import com.bellavo.daojia.constant.AppConstant;
import com.bellavo.daojia.data.Gw.GwApi;
import com.bellavo.daojia.data.response.PaymentOrderResp;
import com.bellavo.daojia.data.response.PublicKey;
import com.bellavo.daojia.data.response.WxPayResp;
import com.bellavo.daojia.data.response.bindGiftCardResp;
import com.bellavo.daojia.data.rxbus.RxBus;
import com.bellavo.daojia.data.rxjava.RxHelper;
import com.bellavo.daojia.data.rxjava.RxSubscribe;
import com.bellavo.daojia.router.PageRouter;
import com.bellavo.daojia.ui.activity.OrderListActivity;
import com.bellavo.daojia.ui.activity.RechargeResultActivity;
import com.bellavo.daojia.ui.fragment.PayFragment;
import com.bellavo.daojia.ui.view.PayPwdView;
import com.bellavo.daojia.ui.view.SettingPassWordDialog;

import java.util.HashMap;
import java.util.Map;

public class PayHelpUtil {

    /**
     * Optional: every callback is null-checked, and paymentOrder's error path shows a toast
     * instead when no listener is set.
     */
    private OnPayResultListener mOnPayResultListener;
    private Context mContext;
    /**
     * Assigned only in payByBalance, so it stays null for Alipay and WeChat flows and the clear
     * and dismiss calls on it are skipped. A later balance payment replaces it.
     */
    private PayFragment mPayFragment;


    /**
     * Used to build gateway subscriptions and WeChat API objects, to start activities, and,
     * through CommonUtil, to find an Activity to finish.
     */
    public PayHelpUtil(Context context) {
        this.mContext = context;
    }

    public PayFragment getPayFragment() {
        return mPayFragment;
    }

    public void setOnPayResultListener(OnPayResultListener onPayResultListener) {
        mOnPayResultListener = onPayResultListener;
    }

    //根据选择的支付方式去支付
    public void goToPay(Map<String, Object> map, FragmentManager fragmentManager, boolean hasSetPassword, String balance, String orderId) {
        // Without a payType key nothing happens at all. Every value other than "4", including "1"
        // and "2", goes to paymentOrder, and the value must be a String or the cast throws.
        if (map.containsKey("payType")) {
            if (TextUtils.equals((String) map.get("payType"), "4")) {
                //余额支付
                payByBalance(fragmentManager, hasSetPassword, balance, orderId);
            } else {
                paymentOrder(map);
            }
        }
    }

    /**
     * Checks that the needed pay app is installed, then posts the map to the gateway. A successful
     * reply starts payment in goToPay, and the listener then receives the response.
     */
    public void paymentOrder(Map<String, Object> map) {
        IWXAPI api = null;
        if (map.containsKey("payType") && TextUtils.equals((String) map.get("payType"), "2")) {
            // Returning here means no gateway request is made; onAppNotInstall gets true for
            // WeChat and false for Alipay below.
            api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true);
            if (!api.isWXAppInstalled()) {
                T.show("您尚未安装微信");
                if (mOnPayResultListener != null) {
                    mOnPayResultListener.onAppNotInstall(true);
                }
                return;
            }
        }
        if (map.containsKey("payType") && TextUtils.equals((String) map.get("payType"), "1")) {
            if (!checkAliPayInstalled(mContext)) {
                T.show("您尚未安装支付宝");
                if (mOnPayResultListener != null) {
                    mOnPayResultListener.onAppNotInstall(false);
                }
                return;
            }
        }

        // Reset before each request so a flag from an earlier order can't survive a reply that
        // carries no result; a successful reply with a result overwrites it.
        AppPrefs.getInstance().putBoolean("isOrderSplit", false);
        GwApi.get().paymentOrder(map).compose(RxHelper.
                <PaymentOrderResp>handleResultGw()).subscribe(new RxSubscribe<PaymentOrderResp>(mContext, null) {
            @Override
            public void _onNext(PaymentOrderResp respBean) {
                if (null != respBean) {
                    if (respBean.getSuccess()) {
                        if (respBean.getResult() != null) {
                            AppPrefs.getInstance().putBoolean("isOrderSplit", respBean.getResult().isOrderSplit());
                        }
                        goToPay(respBean.getResult());
                    } else {
                        // For -30803 the message is built from the remaining attempt count, so a
                        // verify count of 2 shows "支付密码错误，剩余2次". Every other code shows the
                        // server's message.
                        if (respBean.getError().getCode() == -30802) {
                            T.show(respBean.getError().getMessage());
                        } else if (respBean.getError().getCode() == -30803) {
                            T.show("支付密码错误，剩余" + respBean.getErrorResult().getVerifyCount() + "次");
                        } else {
                            T.show(respBean.getError().getMessage());
                        }

                        //清除支付密码框内容
                        if (mPayFragment != null) {
                            mPayFragment.clearInput();
                        }
                    }
                }

                // Runs for success, failure and even a null reply, after any third-party payment
                // has already been started.
                if (mOnPayResultListener != null) {
                    mOnPayResultListener.onResult(respBean);
                }
            }

            @Override
            public void _onError(String error) {
                if (mOnPayResultListener != null) {
                    mOnPayResultListener.onError(error);
                } else {
                    T.show(error);
                }

                //清除支付密码框内容
                if (mPayFragment != null) {
                    mPayFragment.clearInput();
                }
            }
        });
        // Recorded for every balance request whatever the gateway replies.
        if (map.containsKey("payType") && TextUtils.equals((String) map.get("payType"), "4")) {
            StatisticalManager.onEvent(mContext, "order_balance_payway");
        }
    }

    /**
     * Receives only the result of a successful reply. It returns silently when there is no result
     * or the context doesn't unwrap to an Activity, and it switches on the server's integer pay
     * type, not the request map's string.
     */
    private void goToPay(PaymentOrderResp.Result result) {
        Activity activity = CommonUtil.getActivityFromContextWrap(mContext);
        if (result == null || activity == null) {
            return;
        }
        switch (result.getPayType()) {
            case 1://支付宝
                aliPay(activity, result.getAliPayInfo().getPackages());
                break;
            case 2://微信
                wxPay(result.getWeChatPayInfo());
                break;
            case 4://余额
                StatisticalManager.onEvent(mContext, "payment_code_success");
                // The order list screen is kept open; any other screen is finished. Posting "0" on
                // "wx_pay" lets subscribers treat balance success the same way as Alipay success.
                if (!(activity instanceof OrderListActivity))
                    activity.finish();
                RxBus.get().post("wx_pay", "0");

                // Any exception from dismissing the fragment is ignored, so balance success
                // handling ends quietly even if the fragment can't be closed.
                try {
                    if (mPayFragment != null) {
                        mPayFragment.dismiss();
                    }
                } catch (Exception ignore) {
                }
                break;
            default:
                return;
        }
    }

    //去支付
    public void payByBalance(FragmentManager fragmentManager, boolean hasSetPassword, String balance, String orderId) {
        // Without a payment password, a dialog is shown instead. Its button closes the order
        // progress through RxBus and opens the H5 password page with the user's mobile number.
        if (hasSetPassword) {
            Bundle options = new Bundle();
            // The balance string is handed to the fragment as its "extra_content" argument.
            options.putString("extra_content", balance);

            mPayFragment = new PayFragment();
            mPayFragment.setArguments(options);

            // Once input is finished, the raw password starts the key fetch and then the nonce
            // fetch.
            mPayFragment.setPaySuccessCallBack(new PayPwdView.InputCallBack() {
                @Override
                public void onInputFinish(String result) {
                    //调用获取公钥
                    getPublicKeyAndPay(result, orderId);
                }
            });
            mPayFragment.show(fragmentManager, "Pay");
        } else {
            SettingPassWordDialog settingPassWordDialog = new SettingPassWordDialog(mContext, R.style.CommonDialog);
            settingPassWordDialog.show();
            settingPassWordDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RxBus.get().post("close_order_progress", "close");
                    settingPassWordDialog.dismiss();
                    PageRouter.openH5Page(mContext, AppConstant.H5_HOST_MARKET + "/password.html#/?mobile=" + UserInfoUtils.getUserMobile());
                }
            });


        }
    }

    //获取公钥
    public void getPublicKeyAndPay(final String payPwd, final String orderId) {
        // Step one of the balance chain; on success the key is handed to getNonce. A failure here
        // shows a toast and calls onError, but leaves the password input as it is.
        GwApi.get()
                .getPublicKey()
                .compose(RxHelper.<PublicKey>handleResultGw2())
                .subscribe(new RxSubscribe<PublicKey>(mContext, null) {
                    @Override
                    public void _onNext(PublicKey data) {
                        getNonce(payPwd, data.getKey(), orderId);
                    }

                    @Override
                    public void _onError(String msg) {
                        T.show(msg);
                        if (mOnPayResultListener != null) {
                            mOnPayResultListener.onError(msg);
                        }
                    }
                });
    }

    //获取随机数并发起余额支付
    public void getNonce(String payPwd, String pubKey, String orderId) {
        GwApi.get()
                .getNonce()
                .compose(RxHelper.<PublicKey>handleResultGw2())
                .subscribe(new RxSubscribe<PublicKey>(mContext, null) {
                    @Override
                    public void _onNext(PublicKey data) {
                        // PasswordUtil combines the password, the server nonce and the public key.
                        // A null result is sent as an empty string, so encryptPwd is always
                        // present.
                        String pwdKey = PasswordUtil.getKeyByte(payPwd, data.getNonce(), pubKey);
                        Map<String, Object> mRequestMap = new HashMap<>();
                        mRequestMap.put("orderId", orderId);
                        mRequestMap.put("payType", "4");
                        mRequestMap.put("encryptPwd", pwdKey == null ? "" : pwdKey);
                        // Re-enters paymentOrder with payType "4", which skips both app checks and
                        // leads to case 4 of goToPay when the reply succeeds.
                        paymentOrder(mRequestMap);
                    }

                    @Override
                    public void _onError(String msg) {
                        T.show(msg);
                        if (mOnPayResultListener != null) {
                            mOnPayResultListener.onError(msg);
                        }
                    }
                });
    }


    //支付宝支付
    public void aliPay(final Activity activity, final String orderInfo) {
        // With no order string no thread is started, and the error is both shown and reported.
        if (TextUtils.isEmpty(orderInfo)) {
            T.show("系统异常");
            if (mOnPayResultListener != null) {
                mOnPayResultListener.onError("系统异常");
            }
            return;
        }

        // payV2 blocks until the Alipay flow ends, so it runs on a new thread, and its outcome is
        // posted back to the UI thread for the toast and the RxBus event.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                final Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.e("支付结果", result.get("result"));

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Success is detected only by the "result" value containing "Success"; any
                        // other outcome shows the cancel message and posts "-1".
                        if (result.get("result").contains("Success")) {
                            RxBus.get().post("wx_pay", "0");
                        } else {
                            T.show("用户取消支付");
                            RxBus.get().post("wx_pay", "-1");
                        }
                    }
                });
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * A null response is shown and reported as a system error, and no WeChat request is built.
     */
    public void wxPay(final WxPayResp resp) {
        if (resp == null) {
            T.show("系统异常");
            if (mOnPayResultListener != null) {
                mOnPayResultListener.onError("系统异常");
            }
            return;
        }

        //初始化微信API
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");

        if (msgApi.isWXAppInstalled()) {
            // A new HandlerThread is started for each payment and quits right after sendReq, so it
            // handles exactly this one request.
            final HandlerThread handlerThread = new HandlerThread("mybackthread");
            handlerThread.start();
            new Handler(handlerThread.getLooper()).post(new Runnable() {
                @Override
                public void run() {
                    PayReq req = new PayReq();
                    // Every signing field is copied from the server response. This method reports
                    // no outcome itself; it only hands the request to WeChat.
                    req.appId = "YOUR_WECHAT_APP_ID";                            //appid
                    req.packageValue = resp.getPackages();
                    req.nonceStr = resp.getNonceStr();                           //随机字符串
                    req.timeStamp = resp.getTimeStamp();                         //时间戳
                    req.sign = resp.getPaySign();                                //签名
                    req.signType = resp.getSignType();
                    req.partnerId = resp.getPartnerId();                         //商户ID
                    req.prepayId = resp.getPrepayId();                              //预支付订单号
                    msgApi.sendReq(req);
                    handlerThread.quit();
                }
            });
        } else {
            T.show("您还未安装微信");
        }
    }

    /**
     * onAppNotInstall takes true for WeChat and false for Alipay. onResult receives every gateway
     * reply, and onError receives request errors and missing pay data.
     */
    public interface OnPayResultListener {

        void onAppNotInstall(boolean isWeChat);

        void onResult(PaymentOrderResp resp);

        void onError(String errorMsg);
    }

    //判断是否安装了支付宝
    public static boolean checkAliPayInstalled(Context context) {
        // Alipay counts as installed when some activity resolves the alipays scheme intent.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    //绑定礼品卡，获取公钥
    public void getPublicKeyBindCard(final String cardno) {
        // Same public key then nonce sequence as the balance payment, but the card number is what
        // gets encrypted, and errors only show a toast.
        GwApi.get()
                .getPublicKey()
                .compose(RxHelper.<PublicKey>handleResultGw2())
                .subscribe(new RxSubscribe<PublicKey>(mContext, null) {
                    @Override
                    public void _onNext(PublicKey data) {
                        getBindCardNonce(cardno, data.getKey());
                    }

                    @Override
                    public void _onError(String msg) {
                        T.show(msg);
                    }
                });
    }

    public void getBindCardNonce(final String cardno, final String pubKey) {
        GwApi.get()
                .getNonce()
                .compose(RxHelper.<PublicKey>handleResultGw2())
                .subscribe(new RxSubscribe<PublicKey>(mContext, null) {
                    @Override
                    public void _onNext(PublicKey data) {
                        // The encrypted card number becomes cardCode as returned, without the
                        // empty-string substitution used for passwords.
                        String pwdKey = PasswordUtil.getKeyByte(cardno, data.getNonce(), pubKey);
                        bindGiftCard(pwdKey);
                    }

                    @Override
                    public void _onError(String msg) {
                        T.show(msg);
                    }
                });
    }

    public void bindGiftCard(String pwd) {
        Map<String, Object> map = new HashMap<>();
        // The city comes from the saved "home_city_code" preference, or an empty string when none
        // is stored.
        map.put("cityCode", AppPrefs.getInstance().getString("home_city_code", ""));
        map.put("cardCode", pwd);
        GwApi.get()
                .bindGiftCard(map)
                .compose(RxHelper.<bindGiftCardResp>handleResultGw2())
                .subscribe(new RxSubscribe<bindGiftCardResp>(mContext, null) {
                    @Override
                    public void _onNext(bindGiftCardResp data) {
                        //跳转绑卡成功页面
                        Intent intent = new Intent(mContext, RechargeResultActivity.class);
                        intent.putExtra("has_pwd", data.isHasPayPwd());
                        // The amount is treated as cents and shown with two decimals, so 5000
                        // becomes "50.00".
                        intent.putExtra("recharge_balance", String.format("%.2f", Double.valueOf(data.getRechargeAmount()) / 100.0));
                        mContext.startActivity(intent);
                        // The result screen is opened first, then the current activity is finished
                        // if the context unwraps to one.
                        Activity activity = CommonUtil.getActivityFromContextWrap(mContext);
                        if (activity != null) {
                            activity.finish();
                        }
                    }

                    @Override
                    public void _onError(String msg) {
                        T.show(msg);
                    }
                });
    }

}
