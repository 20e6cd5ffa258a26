/*
 * Launch screen that holds back all setup until the privacy agreement is accepted. On the first
 * launch a dialog is shown; agreeing records the flag, runs the app-wide initialisation and
 * continues, while refusing routes to an exit page. Once accepted, initView loads shared settings,
 * common dialogs, announcements and a default shop, and init then opens the ad screen or the
 * welcome guide based on a cached value before finishing this activity.
 */
package com.bellavo.daojia.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.barlibrary.ImmersionBar;
import com.bellavo.daojia.MyApplication;
import com.bellavo.daojia.R;
import com.bellavo.daojia.common.DialogManager;
import com.bellavo.daojia.common.GlobalAPITools;
import com.bellavo.daojia.common.ShopInfoManager;
import com.bellavo.daojia.constant.AppConstant;
import com.bellavo.daojia.router.PageRouter;
import com.bellavo.daojia.ui.notice.AnnouncementApi;
import com.bellavo.daojia.ui.privacyagreement.PrivacyAgreementDialog;
import com.bellavo.daojia.utils.ACache;
import com.bellavo.daojia.utils.AppPrefs;

public class LunchActivity extends AppCompatActivity {

    private PrivacyAgreementDialog privacyAgreementDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);
        privacyInterceptor();
    }

    /**
     * 用户协议隐私协议拦截
     */
    private void privacyInterceptor() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .fitsSystemWindows(false)
                .init();
        // The flag defaults to false, so a fresh install always sees the dialog.
        boolean isShowPrivacy = AppPrefs.getInstance().getBoolean("isShowPrivacy", false);
        if (!isShowPrivacy) {
            privacyAgreementDialog = new PrivacyAgreementDialog(this);
            privacyAgreementDialog.show();
            privacyAgreementDialog.setIsFinishListener(new PrivacyAgreementDialog.IsFinishListener() {
                @Override
                public void onAgree() {
                    // The flag is stored before initialisation so later launches skip the dialog.
                    AppPrefs.getInstance().putBoolean("isShowPrivacy", true);
                    // App-wide initialisation runs only after consent and before initView, which
                    // relies on it.
                    MyApplication.getInstance().initializeAll();
                    initView();
                }

                @Override
                public void onUnAgree() {
                    PageRouter.openPageByUrl(LunchActivity.this, "yp://appExit");
                }
            });
        } else {
            initView();
        }
    }


    protected void initView() {
        // The shared H5 hosts are set here before any later screen reads them.
        AppConstant.H5_HOST_MARKET = GlobalAPITools.getH5MarketHost();
        AppConstant.H5_PAGE_SQUARE = GlobalAPITools.getH5PageSquare();
        //公用弹框管理
        DialogManager.getInstance().getUpdateInfo(this, true);
        DialogManager.getInstance().getCommonResource(this, true);
        AnnouncementApi.getAnnouncementData();
        //设置默认店铺
        if (TextUtils.isEmpty(AppPrefs.getInstance().getString("home_shop_id", ""))) {
            ShopInfoManager.setShopInfo();
        }
        init();
    }

    private void init() {
        try {
            String key_welcome_resp = ACache.get(LunchActivity.this).getAsString("key_welcome_resp");
            // A cached "show" opens the ad screen; null or any other value opens the welcome
            // guide.
            if (key_welcome_resp != null && key_welcome_resp.equals("show")) {
                startActivity(new Intent(LunchActivity.this, AdvertisementActivity.class));
            } else {
                startActivity(new Intent(LunchActivity.this, WelcomeGuideActivity.class));
            }
            finish();
        } catch (Exception e) {
            startActivity(new Intent(LunchActivity.this, AdvertisementActivity.class));
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the dialog manager's state when the launch screen goes away.
        DialogManager.reset();
        try {
            // A dialog still on screen is cancelled so its window does not outlive the activity;
            // any error during that is ignored.
            if (privacyAgreementDialog != null && privacyAgreementDialog.isShowing())
                privacyAgreementDialog.cancel();
        } catch (Exception e) {

        }
    }
}
