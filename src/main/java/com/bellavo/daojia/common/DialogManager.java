/*
 * Keeps one process-wide manager that queues the home-screen popups (advertisement, new-user
 * promotion, closed-shop alert and coupon red packet) so only one is visible at a time, and
 * fetches the server data that triggers them. The usual chain is getNewUserWelfare, then
 * getCommonResource(false) or couponsGet, and getCommonResource then also calls couponsGet, so
 * popups are queued in that order. Every queued dialog is appended to mDialogList, and its dismiss
 * method removes it and calls showNextDialog, which shows whatever is now at the head. When no
 * popup applies and the user is not a new member, the "home_doorwarn_dialog_show" event is posted
 * on RxBus instead. The coupon claim runs two network calls and a CountDownTimer that share the
 * ListCoupons, isHttpError, isCouponsTimeOut and isManualClose fields; the update check shows its
 * own dialog outside the queue.
 */
package com.bellavo.daojia.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.bellavo.daojia.MyApplication;
import com.bellavo.daojia.R;
import com.bellavo.daojia.analyse.AnalyseManager;
import com.bellavo.daojia.base.BaseDialog;
import com.bellavo.daojia.data.Gw.GwApi;
import com.bellavo.daojia.data.response.AdContentModel;
import com.bellavo.daojia.data.response.ContentResource;
import com.bellavo.daojia.data.response.NewUpDateMode;
import com.bellavo.daojia.data.response.UpDate;
import com.bellavo.daojia.data.rxbus.RxBus;
import com.bellavo.daojia.data.rxjava.RxHelper;
import com.bellavo.daojia.data.rxjava.RxSubscribe;
import com.bellavo.daojia.router.PageRouter;
import com.bellavo.daojia.ui.address.RecentlyAddressActivity;
import com.bellavo.daojia.ui.coupons.CouponsDialog;
import com.bellavo.daojia.ui.coupons.model.GetCouponDTO;
import com.bellavo.daojia.ui.coupons.model.HomeWindowsCouponAsyncGetBean;
import com.bellavo.daojia.ui.coupons.model.HomeWindowsCouponBean;
import com.bellavo.daojia.ui.coupons.model.HomeWindowsCouponQueryAsyncGetBean;
import com.bellavo.daojia.ui.home.NewUserPromotionDialog;
import com.bellavo.daojia.ui.home.model.NewUserWelfareResponse;
import com.bellavo.daojia.ui.view.AdvertisementDialog;
import com.bellavo.daojia.ui.view.ForceUpdataDialog;
import com.bellavo.daojia.utils.ACache;
import com.bellavo.daojia.utils.AppPrefs;
import com.bellavo.daojia.utils.AppUtils;
import com.bellavo.daojia.utils.CommonUtil;
import com.bellavo.daojia.utils.ListUtil;
import com.bellavo.daojia.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Looper下只允许存在一个dialog，不能同时弹出多个
 */
public class DialogManager {

    private static final String TAG = "DialogManager";


    /**
     * Kept only so the cancel button's listener can dismiss it; it is never put in mDialogList, so
     * it can appear on top of a queued popup.
     */
    private ForceUpdataDialog forceUpdataDialog;
    /**
     * Callbacks check this for null and stop when reset() has cleared it, so no popup is shown
     * after a reset until getInstance() creates a new manager.
     */
    private static DialogManager mInstance;

    private AlertDialog failureShopAlertDialog;
    private AdvertisementDialog advertisementDialog;
    private NewUserPromotionDialog mNewUserPromotionDialog;
    private CouponsDialog mCouponsDialog;
    private CountDownTimer countDownTimer;
    /**
     * Coupon claim state, reset in redPackOpen and then written by the network callbacks and read
     * by the countdown timer.
     */
    private int totalCount;
    /**
     * Stays null until a status query reports status 2 with a non-empty coupon list.
     */
    private List<HomeWindowsCouponBean> ListCoupons;
    /**
     * Set by the timer's onFinish; both claim callbacks return early once it is true, which also
     * stops the polling loop.
     */
    private boolean isCouponsTimeOut;
    private boolean isHttpError;
    /**
     * Set when onTick has already shown the result, so onFinish does nothing.
     */
    private boolean isManualClose;
    /**
     * Set by goLogin and cleared on the next promotion dismissal, which skips showNextDialog
     * exactly once.
     */
    private boolean mIsOtherDialogNeedAwait;//其他dialog需要等待，暂不显示

    /**
     * Queue of dialog objects compared by identity with the fields above; element 0 is the one
     * showNextDialog shows, and it stays in the list until its dismiss method removes it.
     */
    private List<Object> mDialogList = new ArrayList<>();

    /**
     * Lazily creates the single instance; synchronized so two threads calling it first cannot
     * build two managers.
     */
    public static synchronized DialogManager getInstance() {
        if (mInstance == null) {
            mInstance = new DialogManager();
        }
        return mInstance;
    }

    /**
     * Set to true once the welfare response has promotions; while true, the door-warn event is not
     * posted except in getCommonResource's error path. Nothing in this class sets it back to
     * false.
     */
    boolean ifNewMember = false;
    /**
     * 显示广告图片页面
     */
    public void showAdvertisementDialog(final Context mContext, final AdContentModel content, final String contentId) {
        // The preference holds the image URL of the last advertisement recorded, so an image
        // already seen is skipped.
        String key = AppPrefs.getInstance().getString("key_is_show_ad", "123");
        // Returns without queuing when there is no instance, no content or image, or the image was
        // seen before, posting the door-warn event so the home page is not left waiting.
        if (mInstance == null || content == null || content.getImage() == null || content.getImage().contains(key)) {
            //如果不是新用户
            if (!ifNewMember){
                RxBus.get().post("home_doorwarn_dialog_show", "1");
            }
            return;
        }
        // Recorded before showing, so a second call with the same image returns early even if the
        // dialog was never shown.
        AppPrefs.getInstance().putString("key_is_show_ad", content.getImage());
        // While an advertisement dialog already exists, the new content is neither shown nor
        // queued, although its image key has already been stored above.
        if (advertisementDialog == null) {
            advertisementDialog = new AdvertisementDialog(mContext, content.getImage(),R.style.CommonDialog);
            //点击关闭按钮
            advertisementDialog.onCancelClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissAdvertisementDialog();
                }
            });
            //点击广告图片
            advertisementDialog.onImageViewClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismiss first so the queue advances before the page router navigates away.
                    dismissAdvertisementDialog();
                    StatisticalManager.onEvent(mContext, "popup_click");
                    HashMap<String, String> params = new HashMap<>();
                    params.put("contentId", contentId);
                    AnalyseManager.INSTANCE.onEvent(mContext, "v2_popup_click", params);
                    if (!TextUtils.isEmpty(content.getJumpTypeValue())) {
                        PageRouter.openPageByUrl(mContext, content.getJumpTypeValue());
                    }
                }
            });

            //没有其他弹窗显示时直接显示，否则排队等待
            if (!checkHasDialogShow()) {
                // Added to the queue even when shown at once, so checkHasDialogShow sees it and
                // dismissAdvertisementDialog can remove it.
                mDialogList.add(advertisementDialog);
                StatisticalManager.onEvent(mContext, "popup_pv");
                HashMap<String, String> params = new HashMap<>();
                params.put("contentId", contentId);
                AnalyseManager.INSTANCE.onEvent(mContext, "v2_popup_pv", params);
                advertisementDialog.show();
            } else {
                // Only queued; the pv events above are sent only when the dialog is shown
                // immediately, not when showNextDialog shows it later.
                mDialogList.add(advertisementDialog);
            }
        }
    }

    /**
     * Shows the queue head without removing it. For example, with [promotion, advertisement]
     * queued, closing the promotion removes it, so the advertisement becomes head and is shown
     * here. Exceptions are swallowed.
     */
    public void showNextDialog() {
        try {
            if (mInstance == null || mDialogList == null || mDialogList.size() == 0) {
                if (!ifNewMember){
                    RxBus.get().post("home_doorwarn_dialog_show", "1");
                }
                return;
            }
            // Identity comparison against the current fields; a head that matches none of them
            // falls through to the else branch.
            if (mDialogList.get(0) == mNewUserPromotionDialog) {
                mNewUserPromotionDialog.show();
            } else if (mDialogList.get(0) == advertisementDialog) {
                advertisementDialog.show();
            } else if (mDialogList.get(0) == failureShopAlertDialog) {
                failureShopAlertDialog.show();
            }else if(mDialogList.get(0)==mCouponsDialog){
                // The coupon dialog goes through showDialogCoupons so its window background and
                // full-screen layout are applied too.
                showDialogCoupons();
            } else {
                if (!ifNewMember){
                    RxBus.get().post("home_doorwarn_dialog_show", "1");
                }
                // An unrecognised head empties the whole queue, dropping anything still waiting
                // behind it.
                mDialogList = new ArrayList<>();
            }
        } catch (Exception e) {

        }
    }

    /**
     * 取消广告图片页面
     */
    private void dismissAdvertisementDialog() {
        // Removed before showNextDialog runs so this dialog is not shown again as head; the field
        // is nulled only if it was showing.
        mDialogList.remove(advertisementDialog);
        if (advertisementDialog != null && advertisementDialog.isShowing()) {
            advertisementDialog.dismiss();
            advertisementDialog = null;
        }
        showNextDialog();
    }

    /**
     * The next getInstance() builds a fresh manager with an empty queue, and pending callbacks
     * that check mInstance stop while it is null.
     */
    public static void reset() {
        mInstance = null;
    }

    /**
     * 取消新人好礼页面
     */
    private void dismissNewPeopleWelfareDialog() {
        // Same removal-then-advance order as dismissAdvertisementDialog, except that the advance
        // can be skipped by the await flag.
        mDialogList.remove(mNewUserPromotionDialog);
        if (mNewUserPromotionDialog != null && mNewUserPromotionDialog.isShowing()) {
            mNewUserPromotionDialog.dismiss();
            mNewUserPromotionDialog = null;
        }
        // On the goLogin path the next popup is held back once and the flag is cleared, so the
        // following dismissal advances normally.
        if (!mIsOtherDialogNeedAwait) {
            showNextDialog();
        } else {
            mIsOtherDialogNeedAwait = false;
        }
    }


    /**
     * Builds the dialog and its listeners only once and refreshes its data on every call, then
     * shows or queues it.
     */
    private void showNewUserWelfareDialog(Context context, NewUserWelfareResponse response) {
        if (mInstance == null) return;
        if (mNewUserPromotionDialog == null) {
            mNewUserPromotionDialog = new NewUserPromotionDialog(context);
            //点击叉号
            mNewUserPromotionDialog.setOnClickListener(new NewUserPromotionDialog.OnClickListener() {
                @Override
                public void onClose() {
                    dismissNewPeopleWelfareDialog();
                }

                @Override
                public void goLogin() {
                    //去登录时不立即显示下一个dialog
                    mIsOtherDialogNeedAwait = true;
                    dismissNewPeopleWelfareDialog();
                }
            });
            mNewUserPromotionDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    // The show time is stored only for logged-in users; getNewUserWelfare reads it
                    // for the 24-hour rule.
                    if (UserInfoUtils.getUserIsLogin()) {
                        AppPrefs.getInstance().putLong("key_new_user_promotion_show_time", System.currentTimeMillis());
                    }
                }
            });
        }
        mNewUserPromotionDialog.refreshNewData(response);
        //没有其他弹窗显示时直接显示，否则排队等待
        if (!checkHasDialogShow()) {
            mDialogList.add(mNewUserPromotionDialog);
            mNewUserPromotionDialog.show();
        } else {
            mDialogList.add(mNewUserPromotionDialog);
        }
    }


    /**
     * Reports whether any queued entry is showing; dialogs outside the queue, such as the update
     * dialog, are not considered, and entries that are neither Dialog nor BaseDialog are ignored.
     */
    private boolean checkHasDialogShow() {
        if (ListUtil.isEmpty(mDialogList)) {
            return false;
        }
        for (Object o : mDialogList) {
            if (o instanceof Dialog) {
                if (((Dialog) o).isShowing()) {
                    return true;
                }
            } else if (o instanceof BaseDialog) {
                if (((BaseDialog) o).isShowing()) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Skipped entirely when the "home_default_v2" preference is true or the manager was reset;
     * otherwise the chain continues to getCommonResource(false) or couponsGet on both success and
     * error.
     */
    public void getNewUserWelfare(Context context, boolean isNeedCommonResource) {
        boolean ifHomeV2=AppPrefs.getInstance().getBoolean("home_default_v2",false);
        if (mInstance == null || ifHomeV2) return;
        Map<String, Object> params = new HashMap<>();
        // Fallback city and shop codes are used when none are stored.
        params.put("cityCode", AppPrefs.getInstance().getString("home_city_code", "C350100"));
        params.put("shopId",AppPrefs.getInstance().getString("home_shop_id", "362"));
        GwApi.get().getNewUserWelfare(params)
                .compose(RxHelper.handleResultGw2())
                .subscribe(new RxSubscribe<NewUserWelfareResponse>(null,null) {
                    @Override
                    public void _onNext(NewUserWelfareResponse response) {
                        if (mInstance == null) return;
                        if (response != null && !ListUtil.isEmpty(response.getPromotions())) {
                            //拥有新人专享
                            //判断距上次显示是否已超过24小时
                            boolean intervalMoreOneDay = System.currentTimeMillis() - AppPrefs.getInstance().getLong("key_new_user_promotion_show_time", 0) > 1000 * 60 * 60 * 24;
                            //已经登录并且小于24小时,不显示
                            if (!UserInfoUtils.getUserIsLogin() || intervalMoreOneDay) {
                                showNewUserWelfareDialog(context, response);
                            }
                            // Marked as a new member even when the 24-hour rule suppressed the
                            // dialog.
                            ifNewMember=true;
                        }

                        if (!ifNewMember){
                            RxBus.get().post("home_doorwarn_dialog_show", "1");
                        }

                        if (isNeedCommonResource) {
                            getCommonResource(context, false);
                        } else {
                            couponsGet(context);
                        }
                    }

                    @Override
                    public void _onError(String message) {
                        if (isNeedCommonResource) {
                            getCommonResource(context, false);
                        } else {
                            couponsGet(context);
                        }
                    }
                });
    }

    /**
     * With startPage true it refreshes the cached splash content in ACache; with false it shows or
     * queues the popup advertisement and then calls couponsGet, so the coupon dialog queues behind
     * the advertisement.
     */
    public void getCommonResource(Context mContext, final boolean startPage) {
        Map<String, Object> params = new HashMap<>();
        List<String> configTypeList = new ArrayList<>();
        if (startPage) {
            configTypeList.add("startPage");
        } else {
            configTypeList.add("popUpPage");
        }

        params.put("configType", configTypeList);
        params.put("cityCode", AppPrefs.getInstance().getString("home_city_code", "C350100"));
        params.put("shopId",AppPrefs.getInstance().getString("home_shop_id", "362"));
        GwApi.get().newCommonResource(params)
                .compose(RxHelper.handleResultGw2())
                .subscribe(new RxSubscribe<ContentResource>(null, null) {

                    @Override
                    public void _onNext(ContentResource result) {
                        if (result == null) return;
                        if (startPage) {
                            // Old entries are removed first, so a response without start-page
                            // content clears the cached splash.
                            ACache.get(MyApplication.getContext()).remove("key_start_page");
                            ACache.get(MyApplication.getContext()).remove("key_start_page_id");
                            if (result.getStartPage() != null && result.getStartPage().getContentList() != null && result.getStartPage().getContentList().size() > 0) {
                                // Only the first content item is used, its metaValue parsed as
                                // JSON; the id is cached even when the parsed model is null.
                                AdContentModel adContent = new Gson().fromJson(result.getStartPage().getContentList().get(0).getMetaValue(), AdContentModel.class);
                                if (adContent != null) {
                                    ACache.get(MyApplication.getContext()).put("key_start_page", adContent);
                                }
                                ACache.get(MyApplication.getContext()).put("key_start_page_id", result.getStartPage().getContentList().get(0).getContentId() + "");
                            }
                        } else {
                            if (result.getPopUpPage() != null && result.getPopUpPage().getContentList() != null && result.getPopUpPage().getContentList().size() > 0) {
                                AdContentModel adContentModel = new Gson().fromJson(result.getPopUpPage().getContentList().get(0).getMetaValue(), AdContentModel.class);
                                // The response arrives asynchronously, so the activity may already
                                // be destroyed and must not host a dialog.
                                if (mInstance != null && adContentModel != null && !CommonUtil.activityIsDestroy(mContext)) {
                                    showAdvertisementDialog(mContext, adContentModel, result.getPopUpPage().getContentList().get(0).getContentId() + "");
                                }
                            } else {
                                if (!ifNewMember){
                                    RxBus.get().post("home_doorwarn_dialog_show", "1");
                                }
                            }
                            couponsGet(mContext);
                        }
                    }

                    @Override
                    public void _onError(String e) {
                        // Unlike the other paths, this posts the door-warn event whether or not
                        // the user is a new member.
                        RxBus.get().post("home_doorwarn_dialog_show", "1");
                        if (!startPage)
                            couponsGet(mContext);
                    }
                });
    }

    /**
     * 显示失效店铺页面
     */
    public void showFailureShopAlertDialog(Context mContext) {
        try {
            if (mInstance == null) return;
            if (failureShopAlertDialog == null) {
                failureShopAlertDialog = new AlertDialog.Builder(mContext)
                        .setTitle("暂停营业")
                        .setMessage("当前门店已暂停营业,请重新选择")
                        .setCancelable(false)
                        .setPositiveButton("重新选择", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dismissFailureShopAlertDialog();
                                mContext.startActivity(new Intent(mContext, RecentlyAddressActivity.class));
                            }
                        })
                        .create();
            }
            if (!checkHasDialogShow()) {
                mDialogList.add(failureShopAlertDialog);
                failureShopAlertDialog.show();
            } else {
                mDialogList.add(failureShopAlertDialog);
            }
        } catch (Exception e) {
        }
    }

    private void dismissFailureShopAlertDialog() {
        try {
            mDialogList.remove(failureShopAlertDialog);
            if (failureShopAlertDialog != null && failureShopAlertDialog.isShowing()) {
                failureShopAlertDialog.dismiss();
                failureShopAlertDialog = null;
            }
            showNextDialog();
        } catch (Exception e) {

        }

    }

    /**
     * 获取更新信息
     */
    public void getUpdateInfo(final Context mContext, final boolean isCacheData) {
        Map<String, Object> param = new HashMap<>();
        param.put("appVersion", AppUtils.getVersionName());
        param.put("appId", "erp-app-ypsx");
        GwApi.get().checkUpdate(param)
                .compose(RxHelper.handleResultGw())
                .subscribe(new RxSubscribe<NewUpDateMode>(null, null) {
                    @Override
                    public void _onNext(NewUpDateMode mode) {
                        UpDate update = new UpDate();
                        if (mode.getDownloadUrl() != null && !mode.getDownloadUrl().isEmpty()) {
                            update.setDownloadUrl(mode.getDownloadUrl());
                            update.setUpdateInfo(mode.getUpdateDesc());
                            update.setNewestVersion(mode.getAppVersion());
                            if (mode.getForceUpdate()==0) {
                                update.setStatus("2");
                            } else {
                                update.setStatus("3");
                            }
                        } else {
                            update.setStatus("1");
                            update.setUpdateInfo("");
                            update.setDownloadUrl("");
                            update.setNewestVersion("");
                        }

                        if (isCacheData) {
                            ACache.get(MyApplication.getContext()).put("key_update", update);
                        } else {
                            if (mInstance == null) return;
                            if (update.getStatus().equals("3")) {
                                showUpdateDialog(mContext, true, update);
                            } else if (update.getStatus().equals("2")) {
                                showUpdateDialog(mContext, false, update);
                            }
                        }
                    }

                    @Override
                    public void _onError(String message) {
                    }
                });
    }

    /**
     * style true marks a forced update. A new dialog is built on every call and is shown directly
     * without the queue.
     */
    private void showUpdateDialog(Context context, boolean style, UpDate update) {
        if (mInstance == null) return;
        forceUpdataDialog = new ForceUpdataDialog(context, update, style, R.style.CommonDialog)
                .setCancelBtnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        forceUpdataDialog.dismiss();
                    }
                });
        forceUpdataDialog.show();
    }

    /**
     * 获取红包数据
     */
    public void couponsGet(Context mContext) {
        if (!UserInfoUtils.getUserIsLogin()) {
            return;
        }
        //一天只显示一次
        long couponsTime = AppPrefs.getInstance().getLong("coupons_show_time", -1);
        if (couponsTime != -1) {
            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTime(new Date(couponsTime));
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTime(new Date());
            // Compares year and day of year in the device's time zone; last shown at 23:50 and
            // checked at 00:10 the next day gives different DAY_OF_YEAR values, so it proceeds.
            if (startCalendar.get(Calendar.YEAR) == endCalendar.get(Calendar.YEAR)
                    && startCalendar.get(Calendar.DAY_OF_YEAR) == endCalendar.get(Calendar.DAY_OF_YEAR)) {
                return;
            }
            AppPrefs.getInstance().putLong("coupons_show_time", System.currentTimeMillis());
        } else {
            AppPrefs.getInstance().putLong("coupons_show_time", System.currentTimeMillis());
        }

        Map<String, String> params = new HashMap<>();
        params.put("shopId", AppPrefs.getInstance().getString("home_shop_id", "362"));
        // A stored user id is expected; the fallback value is sent when none is stored.
        params.put("userId", AppPrefs.getInstance().getString("key_user_id", "362"));
        params.put("status", "1");
        params.put("showScene", "1");
        GwApi.get().queryCouponList(params)
                .compose(RxHelper.handleResultGw2())
                .subscribe(new RxSubscribe<List<HomeWindowsCouponBean>>(null, null) {
                    @Override
                    public void _onNext(List<HomeWindowsCouponBean> listCoupns) {
                        // An empty or null list shows nothing and leaves the queue untouched.
                        if (listCoupns == null || listCoupns.size() == 0) return;
                        //展示 红包弹窗
                        dialogCoupons(mContext, listCoupns);
                    }

                    @Override
                    public void _onError(String message) {
                    }
                });
    }

    /**
     * The dialog and listener are created only on the first call, so redPackOpen claims the list
     * captured from that first call, not from later calls.
     */
    private void dialogCoupons(Context context, List<HomeWindowsCouponBean> listCoupons) {
        if (mCouponsDialog == null) {
            mCouponsDialog = new CouponsDialog(context);
            mCouponsDialog.setCouponsOnclick(new CouponsDialog.CouponsOnclick() {
                @Override
                public void closeDialogToOther() {
                    cancelDialogCoupons(false);
                }

                @Override
                public void closeDialogOnly() {
                    cancelDialogCoupons(true);
                }

                @Override
                public void redPackOpen() {
                    // Clears the previous attempt's state before starting the claim request and
                    // the timer, which both read these fields.
                    ListCoupons = null;
                    totalCount = 0;
                    isCouponsTimeOut = false;
                    isHttpError = false;
                    isManualClose = false;
                    asyncGetCoupon(listCoupons);
                    countdownQuery();
                }

            });
        }
        // Shown before it is added to the queue; the add still happens in both cases so dismissal
        // can remove it.
        if (!checkHasDialogShow()) {
            showDialogCoupons();
        }
        mDialogList.add(mCouponsDialog);
    }

    /**
     * The isShowing guard stops a second show when showNextDialog reaches a dialog already
     * visible; -1 is MATCH_PARENT for width and height, with a transparent background.
     */
    private void showDialogCoupons() {
        if (mInstance != null&&mCouponsDialog!=null) {
            if (!mCouponsDialog.isShowing()) {
                mCouponsDialog.show();
                mCouponsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                mCouponsDialog.getWindow().setLayout(-1, -1);
            }
        }
    }

    /**
     * showFlag false, from closeDialogToOther, removes the dialog without advancing the queue.
     */
    private void cancelDialogCoupons(boolean showFlag) {
        mDialogList.remove(mCouponsDialog);
        if (mCouponsDialog != null && mCouponsDialog.isShowing()) {
            mCouponsDialog.dismiss();
            mCouponsDialog = null;
        }
        if (showFlag) {
            showNextDialog();
        }
    }

    /**
     * 查询队列延迟
     */
    private void countdownQuery() {

        countDownTimer = new CountDownTimer(3000, 500) {
            public void onTick(long millisUntilFinished) {
                //动画结束后若已有结果则提前展示
                if (mCouponsDialog != null && mCouponsDialog.isRotationOver()) {
                    // Coupons take precedence over an error flag when both are set.
                    if (ListCoupons != null) {
                        isManualClose = true;
                        mCouponsDialog.couponsSuccess(ListCoupons, totalCount);
                        countDownTimer.cancel();
                    } else if (isHttpError) {
                        isManualClose = true;
                        mCouponsDialog.couponsFail();
                        countDownTimer.cancel();
                    }
                }
            }

            public void onFinish() {
                if (isManualClose) {
                    return;
                }
                // Set before the null check so the network callbacks stop even when the dialog is
                // already gone.
                isCouponsTimeOut = true;
                if (mCouponsDialog == null) {
                    return;
                }
                if (ListCoupons == null) {
                    mCouponsDialog.couponsFail();
                } else {
                    mCouponsDialog.couponsSuccess(ListCoupons, totalCount);
                }
            }
        };

        countDownTimer.start();
    }

    /**
     * Sends one GetCouponDTO per coupon id; the response carries a key used to poll the claim
     * status. An error only sets isHttpError, which the next tick picks up.
     */
    private void asyncGetCoupon(List<HomeWindowsCouponBean> list) {
        List<GetCouponDTO> mList = new ArrayList<>();
        mList.clear();
        for (HomeWindowsCouponBean item : list) {
            mList.add(new GetCouponDTO(item.getId(), 1));
        }
        Map<String, Object> params = new HashMap<>();
        params.put("shopId",AppPrefs.getInstance().getString("home_shop_id", "362"));
        params.put("userId",AppPrefs.getInstance().getString("key_user_id", "362"));
        params.put("getCoupon", mList);

        GwApi.get().asyncGetCoupon(params)
                .compose(RxHelper.handleResultGw2())
                .subscribe(new RxSubscribe<HomeWindowsCouponAsyncGetBean>(null, null) {
                    @Override
                    public void _onNext(HomeWindowsCouponAsyncGetBean bean) {
                        // After the timeout the result is ignored and no polling starts.
                        if (isCouponsTimeOut) {
                            return;
                        }
                        queryCouponsStatus(bean.getKey());
                    }

                    @Override
                    public void _onError(String message) {
                        isHttpError = true;
                    }
                });
    }

    /**
     * Polls the claim with the key: status 1 queries again after 500 ms, status 2 stores the
     * coupons and total for the timer, and other statuses store nothing. Polling ends on the
     * timeout flag, a null result or an error.
     */
    private void queryCouponsStatus(String key) {
        Map<String, Object> params = new HashMap<>();
        params.put("shopId", AppPrefs.getInstance().getString("home_shop_id", "362"));
        params.put("userId", AppPrefs.getInstance().getString("key_user_id", "362"));
        params.put("key", key);

        GwApi.get().queryAsyncGetCoupon(params)
                .compose(RxHelper.handleResultGw2())
                .subscribe(new RxSubscribe<HomeWindowsCouponQueryAsyncGetBean>(null, null) {
                    @Override
                    public void _onNext(HomeWindowsCouponQueryAsyncGetBean result) {
                        if (isCouponsTimeOut) {
                            return;
                        }
                        if (result == null) return;
                        if (result.getStatus() == 1) {
                            new Handler().postDelayed(() -> {
                                queryCouponsStatus(key);
                            }, 500);
                        } else if (result.getStatus() == 2) {
                            // Status 2 with an empty coupon list leaves ListCoupons null, so
                            // onFinish reports failure.
                            if (result.getCoupon() != null && result.getCoupon().size() != 0) {
                                totalCount = result.getTotalCount();
                                ListCoupons = result.getCoupon();
                            }
                        }
                    }

                    @Override
                    public void _onError(String message) {
                        isHttpError = true;
                    }
                });

    }

}
